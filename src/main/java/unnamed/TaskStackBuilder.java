/*
 * Builds an ordered list of intents for a back stack and launches them as one new task.
 * addParentActivities and addParentStack follow NavUtils parent metadata and put ancestors ahead
 * of their child, so index 0 is the root. startActivities and getPendingIntent both need at least
 * one intent. They copy the first intent with task-reset flags so the stored list is left
 * unchanged. getPendingIntent uses an implementation picked once, when the class loads, by API
 * level.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskStackBuilder implements Iterable<Intent> {

	/**
	 * Index 0 is the bottom of the stack and the last intent is the one the user sees.
	 */
	private final ArrayList<Intent> intents = new ArrayList<Intent>();
	private final Context context;
    /**
     * Chosen once in the static block: the Honeycomb version from API 11 up, the base one below.
     */
    private static TaskStackBuilderImpl impl;

	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			impl = new TaskStackBuilderImplHoneycomb();
		} else {
			impl = new TaskStackBuilderImplBase();
		}
	}

	private TaskStackBuilder(Context context) {
		this.context = context;
	}

	public static TaskStackBuilder create(Context context) {
		return new TaskStackBuilder(context);
	}

	@Override
	public Iterator<Intent> iterator() {
		return intents.iterator();
	}

	public TaskStackBuilder addIntent(Intent intent) {
		intents.add(intent);
		return this;
	}

	/**
	 * Takes the parent intent from the activity itself when it is a ParentActivityProvider,
	 * otherwise from NavUtils. That parent's ancestors are added before it.
	 */
	public TaskStackBuilder addParentActivities(Activity sourceActivity) {
		Intent intent = null;
		if (sourceActivity instanceof ParentActivityProvider) {
			intent = ((ParentActivityProvider) sourceActivity).getParentActivityIntent();
		}
		if (intent == null) {
            intent = NavUtils.getParentActivityIntent(sourceActivity);
		}

		if (intent != null) {
			ComponentName target = intent.getComponent();
			// An intent with no explicit component is resolved through the package manager to find
			// the activity whose parents should be walked.
			if (target == null) {
				target = intent.resolveActivity(context.getPackageManager());
			}
			// Ancestors go in before the parent intent itself, so the parent ends up above them.
			addParentStack(target);
			addIntent(intent);
		}
		return this;
	}

	public TaskStackBuilder addParentStack(ComponentName sourceActivityName) {
		// insertAt stays fixed, so each higher ancestor is inserted in front of the ones added
		// before it. For example, with [X] and the chain C to B to A, B goes in at 1 giving [X,
		// B], then A at 1 giving [X, A, B].
		int insertAt = intents.size();
		try {
            Intent parent = NavUtils.getParentActivityIntent(context, sourceActivityName);
			while (parent != null) {
				intents.add(insertAt, parent);
				parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	public void startActivities() {
		startActivities(null);
	}

	public void startActivities(Bundle options) {
		if (intents.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
		}
		Intent[] intents = new Intent[this.intents.size()];
		this.intents.toArray(intents);
		// Copies the first intent before adding flags so the builder's stored intent is unchanged.
		// New task, clear task and task on home start a fresh task that goes back to the home
		// screen.
		intents[0] = new Intent(intents[0]);
		intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		// When ContextCompat.startActivities returns false, only the top intent is started, in a
		// new task.
		if (!ContextCompat.startActivities(context, intents, options)) {
			Intent topIntent = new Intent(intents[intents.length - 1]);
			topIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(topIntent);
		}
	}

	/**
	 * The stack as one PendingIntent, made by the implementation chosen for this API level.
	 */
	public PendingIntent getPendingIntent(int requestCode, int flags) {
		if (intents.isEmpty()) {
			throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
		}
		Intent[] intents = this.intents.toArray(new Intent[this.intents.size()]);
		// Same copy-and-flag step as startActivities, so the stored first intent keeps its own
		// flags.
		intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
		return impl.getPendingIntent(context, intents, requestCode, flags);
	}
}
