/*
 * Fixed app settings: an integer version, the build stage, and the external-storage folder where
 * CrashHandler writes its crash logs.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConfig {
    public static final Integer version = 1;

    // 构建阶段
    public static final BuildStage stage = BuildStage.PRODUCTION;

    // 崩溃日志存放路径
    public static final String crashDir = Environment.getExternalStorageDirectory() + File.separator
            + "personaledition" + File.separator + "crash" + File.separator;
}
