/*
 * Base for pages hosted by a BaseActivity. Each helper forwards to the attached activity, and
 * subclasses supply the lifecycle and key callbacks. attach must run before any helper, because
 * they all read the activity field, which is null until then.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

public abstract class BasePage {
    public BaseActivity activity;

    /**
     * Searches the whole activity window, not only this page's own view.
     */
    public View findView(int i) {
        return this.activity.getWindow().findViewById(i);
    }

    public abstract void onStart();

    public abstract void onActivityResult(int i, int i2, Intent intent);

    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int i) {
        this.activity.startActivityForResult(intent, i);
    }

    public void setBackground(Drawable drawable) {
        this.activity.setBackground(drawable);
    }

    public abstract void onCreate(Bundle bundle);

    public void setContentView(View view) {
        this.activity.setContentView(view);
    }

    public void attach(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void setTitle(CharSequence charSequence) {
        this.activity.setTitle(charSequence);
    }

    protected void setHomeEnabled(boolean z) {
        this.activity.setHomeEnabled(z);
    }

    public abstract boolean onKeyDown(int i, KeyEvent keyEvent);

    public abstract void onResume();

    public void setStep(int i) {
        this.activity.setStep(i);
    }

    public abstract void onSaveState(Bundle bundle);

    public abstract void onDestroy();

    public void finish() {
        this.activity.finish();
    }

    /**
     * Unlike the other hooks, this one is optional and does nothing by default.
     */
    public void onPause() {
    }
}
