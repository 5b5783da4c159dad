/*
 * Runs one tick of a CountView countdown. It compares the time against the view's end time and
 * notifies the listener at five minutes left and at zero. Otherwise it redraws and reposts the
 * view's ticker for the next whole second. A detached view makes the tick do nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.rennevel.mychebao.personaledition.weight.CountView;

public class CountDownTask implements Runnable {

    final CountView view;

    public CountDownTask(CountView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!CountView.isDetachedOf(view)) {
            // Wall-clock time is shifted by the clock offset before any comparison.
            long now = System.currentTimeMillis() + CountView.getClockOffsetOf(view);
            // five minutes before the end
            if ((now / 1000) == (CountView.getEndTimeOf(view) / 1000) - 60 * 5) {
                if (CountView.getClockListenerOf(view) != null){
                    CountView.getClockListenerOf(view).onFiveMinutesLeft();
                }
            }

            CountView.setRemainingSeconds(CountView.getEndTimeOf(view) - now);
            // Milliseconds are truncated to seconds, so 999 ms left counts as 0 and ends the
            // countdown.
            CountView.setRemainingSeconds(CountView.getRemainingSeconds() / 1000);
            if (CountView.getRemainingSeconds() <= 0) {
                view.setText("00:00:00");
                synchronized (CountView.getContextOf(view)) {
                    if (CountView.getClockListenerOf(view) != null)
                        CountView.getClockListenerOf(view).onTimeUp();
                }
                CountView.setDetachedOf(view, true);
            } else {
                view.updateDisplay();
                view.invalidate();

                long uptimeMillis = SystemClock.uptimeMillis();
                // Aligns the tick to the next whole second of uptime: 12345 gives 13000, and 13000
                // gives 14000.
                long nextTick = uptimeMillis + (1000 - uptimeMillis % 1000);
                CountView.getHandlerOf(view).postAtTime(
                        CountView.getTickerOf(view), nextTick);
            }
        }
    }
}
