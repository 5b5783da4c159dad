/*
 * Robolectric tests for standalone helpers in this package: XPath compiling, task-stack and
 * parent-activity lookups, ArrayMapCollection's view of an ArrayMap, LoaderTask delivery and
 * ParcelableCreators. addActivity registers activities with the shadow package manager so the
 * navigation tests can find parents, either through parentActivityName or through
 * NavUtils.PARENT_ACTIVITY meta-data. Each test builds its own data and shares no state with the
 * others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NavUtils;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

	@Test
	public void xpathCompilesIntoStepsAndRejectsMalformedPaths() throws Exception {
		XPathExpression xpath = XPathExpression.compile("//shop/item[@id='7']/@price");
		// Compiling the same text twice returns the same instance, so compiled expressions are
		// reused by their text.
		assertSame(xpath, XPathExpression.compile("//shop/item[@id='7']/@price"));
		assertEquals("//shop/item[@id='7']/@price", xpath.toString());
		assertTrue(xpath.isAbsolute());
		assertTrue(xpath.endsWithAttribute());
		// There are three steps: shop, item with its predicate, and @price. The first step carries
		// the leading // as its double-slash flag.
		assertEquals(3, Collections.list(xpath.getSteps()).size());
		assertTrue(((LocationStep) xpath.getSteps().nextElement()).isDoubleSlash());

		// Spaces around tokens are dropped and the double-quoted literal is printed back with
		// single quotes; a clone prints the same text.
		XPathExpression relative = XPathExpression.compile(" a / * [ 2 ]//text()[text() != \"x\"] ");
		assertFalse(relative.isAbsolute());
		assertFalse(relative.endsWithAttribute());
		assertEquals("a/*[2]//text()[text()!='x']", relative.clone().toString());

		// Each of these must throw XPathException: a closing bracket with no opening one, a
		// trailing slash, an attribute with no name, an unquoted comparison value and a bare @.
		for (String bad : new String[] { "/a]", "a/", "a[@]", "a[@id=7]", "@" }) {
			try {
				XPathExpression.compile(bad);
				fail(bad);
			} catch (XPathException expected) {
			}
		}
	}

	/**
	 * Registers an activity with the shadow package manager. The parent goes in
	 * parentActivityName, and metaParent, when given, goes in the meta-data under
	 * NavUtils.PARENT_ACTIVITY.
	 */
	private static void addActivity(String name, String parent, String metaParent) {
		Application app = RuntimeEnvironment.getApplication();
		ActivityInfo info = new ActivityInfo();
		info.packageName = app.getPackageName();
		info.name = name;
		info.parentActivityName = parent;
		if (metaParent != null) {
			info.metaData = new Bundle();
			info.metaData.putString(NavUtils.PARENT_ACTIVITY, metaParent);
		}
		shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
	}

	@Test
	public void taskStackBuilderStartsTheParentChainRootFirst() {
		Application app = RuntimeEnvironment.getApplication();
		// Builds the chain Activity -> Middle (through parentActivityName) -> Root (through a
		// ".Root" meta-data entry, which the expected class name shows is resolved against the
		// app's package).
		addActivity("com.rennevel.mychebao.personaledition.Root", null, null);
		addActivity("unnamed.Middle", null, ".Root");
		addActivity(Activity.class.getName(), "unnamed.Middle", null);
		Activity child = Robolectric.buildActivity(Activity.class).create().get();

		TaskStackBuilder builder = TaskStackBuilder.create(app).addParentActivities(child);
		// Only the two parents are started, not the child itself.
		builder.startActivities();
		// the most recent start comes first
		assertEquals("unnamed.Middle", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Intent root = shadowOf(app).getNextStartedActivity();
		assertEquals("com.rennevel.mychebao.personaledition.Root", root.getComponent().getClassName());
		// The root of the chain is started as a main-action intent that clears the task.
		assertEquals(Intent.ACTION_MAIN, root.getAction());
		assertTrue((root.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		PendingIntent pending = builder.getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE);
		// The pending intent holds the same two parent intents and starts activities.
		assertEquals(2, shadowOf(pending).getSavedIntents().length);
		assertTrue(shadowOf(pending).isActivity());
	}

	@Test
	public void arrayMapCollectionReadsAndChangesTheMap() {
		ArrayMap<String, Object> map = new ArrayMap<String, Object>();
		map.put("a", 1);
		map.put("b", 2);
		map.put(null, null);
		ArrayMapCollection collection = new ArrayMapCollection(map);
		// Indices follow the map's own order, so the test looks them up instead of assuming them;
		// column 0 of getEntry is the key and column 1 is the value.
		int b = collection.indexOfKey("b");
		assertEquals("b", collection.getEntry(b, 0));
		assertEquals(2, collection.getEntry(b, 1));
		assertEquals(b, collection.indexOfValue(2));
		// A null key with a null value is found by both lookups at the same index, and a value
		// that is absent gives -1.
		assertEquals(collection.indexOfKey(null), collection.indexOfValue(null));
		assertEquals(-1, collection.indexOfValue(3));

		// setValueAt returns the old value and writes the new one into the map; removeAt likewise
		// removes from the map, leaving two of the three entries.
		assertEquals(2, collection.setValueAt(b, 5));
		assertEquals(5, map.get("b"));
		collection.removeAt(collection.indexOfKey("a"));
		assertEquals(2, collection.getSize());
		assertFalse(map.containsKey("a"));
	}

	@Test
	public void loaderTaskDeliversTheLoadedValue() {
		final Object[] delivered = new Object[1];
		AsyncTaskLoader<Object> loader = new AsyncTaskLoader<Object>(RuntimeEnvironment.getApplication()) {
			@Override
			public Object loadInBackground() {
				return "loaded";
			}
		};
		// The listener records what the loader delivers, so the test can see when the value
		// arrives.
		loader.registerListener(0, (l, data) -> delivered[0] = data);
		new LoaderTask(loader).executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
		// Delivery needs main-looper work to run, so the loop idles the looper in 10 ms steps, at
		// most 500 times, and yields so the pool thread can run the load.
		for (int i = 0; i < 500 && delivered[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			Thread.yield();
		}
		assertEquals("loaded", delivered[0]);
	}

	@Test
	public void parentActivityFallsBackToTheMetaData() throws Exception {
		addActivity("com.rennevel.mychebao.personaledition.Root", null, null);
		// Here the child has no parentActivityName, only meta-data, so the parent can come only
		// from the meta-data.
		addActivity(Activity.class.getName(), null, ".Root");
		Activity child = Robolectric.buildActivity(Activity.class).create().get();
		ActivityInfo info = child.getPackageManager().getActivityInfo(child.getComponentName(), PackageManager.GET_META_DATA);
		NavigationImplJellyBean navigation = new NavigationImplJellyBean();
		assertEquals("com.rennevel.mychebao.personaledition.Root", navigation.getParentActivityName(child, info));
		Intent up = navigation.getParentActivityIntent(child);
		assertEquals("com.rennevel.mychebao.personaledition.Root", up.getComponent().getClassName());
	}

	@Test
	public void parcelableCreatorHandsTheClassLoaderToTheCallbacks() {
		final ClassLoader[] seen = new ClassLoader[1];
		// The callbacks record the class loader they are given, which must be the same one passed
		// to the creator.
		Parcelable.Creator<String> creator = ParcelableCreators.createCreator(new ParcelableCompatCreatorCallbacks<String>() {
			public String createFromParcel(Parcel in, ClassLoader loader) {
				seen[0] = loader;
				return in.readString();
			}

			public String[] newArray(int size) {
				return new String[size];
			}
		});
		Parcel parcel = Parcel.obtain();
		parcel.writeString("card");
		// Rewinds the parcel so that the read starts at the string just written.
		parcel.setDataPosition(0);
		ClassLoader loader = getClass().getClassLoader();
		// The cast works only if createCreator returns a ClassLoaderCreator, whose
		// createFromParcel passes the loader on to the callbacks.
		assertEquals("card", ((Parcelable.ClassLoaderCreator<String>) creator).createFromParcel(parcel, loader));
		assertSame(loader, seen[0]);
		assertEquals(2, creator.newArray(2).length);
	}
}
