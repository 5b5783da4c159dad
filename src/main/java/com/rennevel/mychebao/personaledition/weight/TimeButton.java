/*
 * Button that, on each click, disables itself and counts down from countdownMillis, showing the
 * remaining seconds followed by textAfter, then restores textBefore and enables itself again. Set
 * the texts before the first click; setTextBefore also shows its text at once.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒计时按钮：按下后不可用并显示“N秒后…”，倒计时结束恢复原文字
 */
public class TimeButton extends Button {

	private String textAfter = "";
	private String textBefore = "";
	private long countdownMillis = 60000L;

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeButton setTextAfter(String textAfter) {
		this.textAfter = textAfter;
		return this;
	}

	public TimeButton setTextBefore(String textBefore) {
		this.textBefore = textBefore;
		setText(textBefore);
		return this;
	}

	public void setCountdownMillis(long countdownMillis) {
		this.countdownMillis = countdownMillis;
	}

	@Override
	public boolean performClick() {
		setEnabled(false);
		new CountDownTimer(countdownMillis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 999 rounds up, so with 59001 ms left the button shows 60, not 59.
				setText((millisUntilFinished + 999) / 1000 + textAfter);
			}

			@Override
			public void onFinish() {
				setText(textBefore);
				setEnabled(true);
			}
		}.start();
		return super.performClick();
	}
}
