/*
 * Records the list's window attach count when a press runnable is posted and compares it when the
 * runnable runs. Subclasses call rememberWindowAttachCount before posting and isPressStillValid
 * when they run.
 */
package unnamed;

import com.rennevel.mychebao.personaledition.weight.HorizontalListView;

/**
 * Base of the runnables that HorizontalListView posts for a press: a press stays valid only while
 * the list keeps window focus and has not been re-attached since the runnable was posted.
 */
public class PressRunnableBase {
    private final HorizontalListView listView;
    private int originalAttachCount;

    public PressRunnableBase(HorizontalListView listView) {
        this.listView = listView;
    }

    public void rememberWindowAttachCount() {
        originalAttachCount = HorizontalListView.getWindowAttachCountOf(listView);
    }

    protected boolean isPressStillValid() {
        // A detach and re-attach changes the count, so a press from an earlier attachment is
        // dropped even after focus returns.
        return listView.hasWindowFocus()
                && HorizontalListView.getWindowAttachCountOf(listView) == originalAttachCount;
    }
}
