/*
 * Declares one callback for each scroll direction; neither one reports how far the content moved.
 */
package unnamed;

/**
 * Told by ObScrollView which way its content was scrolled.
 */
public interface OnScrollListener {
    void onScrolledUp();

    void onScrolledDown();
}
