/*
 * Callback for CountView's five-minutes-left and time-up events.
 */
package unnamed;

/**
 * Callbacks of a CountView countdown.
 */
public interface ClockListener {
    void onFiveMinutesLeft();

    void onTimeUp();
}
