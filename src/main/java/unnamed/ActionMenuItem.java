/*
 * Menu item contract that adds a setter for a support-library ActionProvider returning this type,
 * and redeclares four MenuItem methods without changing them.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public interface ActionMenuItem extends MenuItem {
    ActionMenuItem setSupportActionProvider(ActionProvider actionProvider);

    @Override
    boolean expandActionView();

    @Override
	MenuItem setActionView(int resId);

	@Override
    MenuItem setActionView(View paramView);

    @Override
	void setShowAsAction(int actionEnum);
}
