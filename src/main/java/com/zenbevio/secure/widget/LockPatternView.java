/*
 * Collects a pattern drawn by touch: cellAt maps each touch point to a cell, add keeps new cells
 * in order, and onDraw paints the dots and the path. The listener hears onPatternCleared when a
 * stroke begins, onPatternStart and onPatternCellAdded as cells join, and onPatternDetected on
 * lift. It always receives copies of the list.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PatternListener;

/**
 * A 3x3 grid of dots that takes a pattern drawn with a finger: the cells (0-8, row by row) touched
 * in order, each once. It tells its PatternListener as the pattern starts, grows and ends.
 */
public class LockPatternView extends View {
	private final List<Object> pattern = new ArrayList<Object>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;

	public LockPatternView(Context context) {
		super(context);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	/** A square as wide as it may be, 300 dp at most. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int side = AppUtils.dpToPx(getContext(), 300);
		// The width spec bounds the 300 dp first and the height spec then bounds that result; both
		// sides take the final value, so the view stays square.
		side = resolveSize(resolveSize(side, widthMeasureSpec), heightMeasureSpec);
		setMeasuredDimension(side, side);
	}

	/** The cell whose dot the point hits; -1 between dots. */
	private int cellAt(float x, float y) {
		float cell = getWidth() / 3f;
		int column = (int) (x / cell), row = (int) (y / cell);
		// A hit must land within 0.35 of a cell width from the dot's centre. With width 300 the
		// cell is 100: (160, 140) is about 14 from (150, 150), so it gives cell 4, while (195,
		// 150) is 45 away and gives -1.
		if (column < 0 || column > 2 || row < 0 || row > 2
				|| Math.hypot(x - (column + 0.5f) * cell, y - (row + 0.5f) * cell) > cell * 0.35f) {
			return -1;
		}
		return row * 3 + column;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				clearPattern();
				add(cellAt(event.getX(), event.getY()));
				// Returning true on down is what makes the view receive the move and up events
				// that follow.
				return true;
			case MotionEvent.ACTION_MOVE:
				add(cellAt(event.getX(), event.getY()));
				return true;
			case MotionEvent.ACTION_UP:
				if (!pattern.isEmpty() && listener != null) {
					// The listener is told only if at least one dot was hit.
					listener.onPatternDetected(new ArrayList<Object>(pattern));
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private void add(int cell) {
		// Gaps between dots and cells already drawn are dropped, so each cell appears once.
		if (cell < 0 || pattern.contains(cell)) {
			return;
		}
		pattern.add(cell);
		invalidate();
		if (listener != null) {
			if (pattern.size() == 1) {
				listener.onPatternStart();
			}
			listener.onPatternCellAdded(new ArrayList<Object>(pattern));
		}
	}

	/** Grey dots; the drawn ones blue, joined by a blue line in drawing order. */
	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / 3f;
		paint.setStrokeWidth(cell / 12);
		paint.setColor(Color.parseColor("#1E88E5"));
		// Lines are drawn before the dots so the dots cover the line ends.
		for (int i = 1; i < pattern.size(); i++) {
			int from = (Integer) pattern.get(i - 1), to = (Integer) pattern.get(i);
			canvas.drawLine((from % 3 + 0.5f) * cell, (from / 3 + 0.5f) * cell, (to % 3 + 0.5f) * cell, (to / 3 + 0.5f) * cell, paint);
		}
		for (int i = 0; i < 9; i++) {
			paint.setColor(pattern.contains(i) ? Color.parseColor("#1E88E5") : Color.parseColor("#BBBBBB"));
			canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 6, paint);
		}
	}
}
