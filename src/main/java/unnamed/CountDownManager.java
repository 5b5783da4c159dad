/*
 * Caches one manager per integer id and hands each a SmsCountDownTimer plus a CountDownListener.
 * getInstance creates on first use, and clearAll drops every cached manager. reset swaps in a
 * fresh timer and calls its onFinish at once, so the listener hears finish and isFinished returns
 * true.
 */
package unnamed;

import android.util.SparseArray;

public class CountDownManager {
	/**
	 * 按编号缓存的实例
	 */
	private static SparseArray instances = new SparseArray();
	private SmsCountDownTimer timer;
	private CountDownListener callback = null;

	private CountDownManager() {
		this.timer = new SmsCountDownTimer();
	}

	public static synchronized CountDownManager getInstance(int pid) {
		if (instances.get(pid) == null) {
			instances.put(pid, new CountDownManager());
		}
		return (CountDownManager) instances.get(pid);
	}

	public static synchronized void clearAll() {
		instances.clear();
	}

	public void setCallback(CountDownListener callback) {
		this.callback = callback;
		if (timer != null) {
			timer.setCallback(callback);
		}
	}

	public boolean isFinished() {
		return timer.finished;
	}

	public void start() {
		timer.startTimer();
	}

	public void reset() {
		timer.setCallback(null);
		timer = new SmsCountDownTimer();
		timer.setCallback(callback);
		timer.onFinish();
	}
}
