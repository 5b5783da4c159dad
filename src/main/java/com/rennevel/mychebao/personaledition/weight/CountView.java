/*
 * Shows a countdown as HH:MM:SS text, read from one static remaining-seconds value that every
 * instance shares. Attaching to a window creates a Handler and a CountDownTask built with this
 * view, then runs the task once; detaching only raises the detached flag. The static ...Of methods
 * give code outside the class access to each instance's context, handler, ticker, timing fields,
 * listener and detached flag.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import unnamed.ClockListener;
import unnamed.CountDownTask;

public class CountView extends TextView {
	private Context context;
	private Handler handler;
	private Runnable tickRunnable;
	/**
	 * Because this is static, setRemainingSeconds changes what every CountView shows at its next
	 * updateDisplay.
	 */
	private static long remainingSeconds;
	private long endTime;
	private long clockOffset;
	private ClockListener clockListener;
	private boolean detached = false;

	public static Context getContextOf(CountView instance) {
		return instance.context;
	}

	public static Handler getHandlerOf(CountView instance) {
		return instance.handler;
	}

	public static Runnable getTickerOf(CountView instance) {
		return instance.tickRunnable;
	}

	public static void setRemainingSeconds(long seconds) {
		remainingSeconds = seconds;
	}

	public static long getRemainingSeconds() {
		return remainingSeconds;
	}

	public static long getEndTimeOf(CountView instance) {
		return instance.endTime;
	}

	public static long getClockOffsetOf(CountView instance) {
		return instance.clockOffset;
	}

	public CountView(Context context) {
		super(context);
		this.context = context;
	}

	public static void setDetachedOf(CountView instance, boolean detached) {
		instance.detached = detached;
	}

	public static boolean isDetachedOf(CountView instance) {
		return instance.detached;
	}

	public static ClockListener getClockListenerOf(
			CountView instance) {
		return instance.clockListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// new Handler() binds to the looper of the thread that attaches the view. Each attach
		// replaces the handler and task, and the task's run is called directly here.
		handler = new Handler();
		tickRunnable = new CountDownTask(this);
		tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// onAttachedToWindow does not reset this flag; only setDetachedOf sets it again.
		detached = true;
	}

	public void setClockListener(ClockListener listener) {
		this.clockListener = listener;
	}

	public void updateDisplay() {
		// Hours are taken within a day, so whole days never reach the text: 90061 s (1 d 1 h 1 min
		// 1 s) shows "01:01:01". Each field below 10 gets a leading zero.
		long days = remainingSeconds / (1 * 24 * 60 * 60);// 天
		long hours = (remainingSeconds % (1 * 24 * 60 * 60)) / (60 * 60);// 小时
		long mins = ((remainingSeconds % (1 * 24 * 60 * 60)) % (60 * 60)) / 60;// 分钟
		long secs = ((remainingSeconds % (1 * 24 * 60 * 60)) % (60 * 60)) % 60;// 秒

		StringBuilder sBuilder = new StringBuilder();
		if (hours < 10) {
			sBuilder.append("0" + String.valueOf(hours)).append(":");
		} else {
			sBuilder.append(String.valueOf(hours)).append(":");
		}
		if (mins < 10) {
			sBuilder.append("0" + String.valueOf(mins)).append(":");
		} else {
			sBuilder.append(String.valueOf(mins)).append(":");
		}
		if (secs < 10) {
			sBuilder.append("0" + String.valueOf(secs));
		} else {
			sBuilder.append(String.valueOf(secs) );
		}

		setText(sBuilder.toString());
	}
}
