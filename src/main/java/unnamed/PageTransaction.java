package unnamed;

import android.support.v4.app.Fragment;

/**
 * Transaction over fragments. The mutators return a PageTransaction so calls chain, and both
 * commit methods return an int.
 */
public abstract class PageTransaction {

    public abstract int commitAllowingStateLoss();

    public abstract int commit();

    public abstract PageTransaction hide(Fragment current);

    public abstract PageTransaction show(Fragment next);

    public abstract PageTransaction add(int id, Fragment add, String s);

    public abstract PageTransaction remove(Fragment remove);

    public abstract PageTransaction detach(Fragment remove);

    public abstract PageTransaction attach(Fragment remove);
}
