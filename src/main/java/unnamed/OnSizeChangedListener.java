/*
 * Gets the new width and height first, then the previous pair.
 */
package unnamed;

/**
 * Told by InputMethodLayot of each size change, as when the soft keyboard opens or closes.
 */
public interface OnSizeChangedListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
