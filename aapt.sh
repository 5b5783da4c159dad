#!/bin/sh
# Unpacks the AARs, puts their classes beside ours, links our resources with theirs:
# writes the R.java files, the resource apk and Robolectric's test_config.properties.
set -e
t=$PWD/target
res="" pkgs=""
mkdir -p $t/classes
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf $a)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf $d/classes.jar)
  [ -d $d/res ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf $t/classes/META-INF
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "${pkgs#:}" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" com.rennevel.mychebao.personaledition > $t/test-classes/com/android/tools/test_config.properties
