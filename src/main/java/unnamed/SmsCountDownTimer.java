/*
 * CountDownTimer with a finished flag and an optional listener. The flag is true from construction
 * until startTimer and again after onFinish. While it is set, onTick does not notify the listener.
 */
package unnamed;

import android.os.CountDownTimer;

/**
 * 倒计时计时器，60 秒，每 500 毫秒回调一次。
 */
class SmsCountDownTimer extends CountDownTimer {

	private CountDownListener callback = null;
	boolean finished;

	SmsCountDownTimer() {
		super(60000, 500);
		finished = true;
	}

	public void startTimer() {
		finished = false;
		super.start();
	}

	public void setCallback(CountDownListener callback) {
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		finished = true;
		if (callback != null) {
			callback.onTimerFinish();
		}
	}

	@Override
	public void onTick(long until) {
		if (callback != null && !finished) {
			callback.onTimerTick(until);
		}
	}

}
