package unnamed;

/**
 * 倒计时回调。
 */
public interface CountDownListener {
	/**
	 * 计数完成。
	 */
	public void onTimerFinish();

	/**
	 * 计数中。
	 * 
	 * @param millisUntilFinished 剩余毫秒数
	 */
	public void onTimerTick(long millisUntilFinished);
}
