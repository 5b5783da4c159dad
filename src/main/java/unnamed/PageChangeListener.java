package unnamed;

import android.support.v4.view.ViewPager;

/**
 * The support ViewPager's page change listener, under the name the guide pages use.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
