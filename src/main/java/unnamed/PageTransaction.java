/*
 * Abstract transaction over support-library fragments. The add, remove, show, hide, attach and
 * detach methods return the transaction so calls can be chained, and the two commit methods finish
 * it and return an int.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class PageTransaction {

    public abstract int commitAllowingStateLoss();

    public abstract int commit();

    public abstract PageTransaction hide(Fragment fragment);

    public abstract PageTransaction show(Fragment fragment);

    public abstract PageTransaction add(int containerId, Fragment fragment, String tag);

    public abstract PageTransaction remove(Fragment fragment);

    public abstract PageTransaction detach(Fragment fragment);

    public abstract PageTransaction attach(Fragment fragment);
}
