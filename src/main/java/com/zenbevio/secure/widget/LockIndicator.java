/*
 * A fixed-size view that draws nine dots in a 3x3 grid. setPattern and setDisplayMode change how
 * the dots look, and reset returns to an empty pattern in the Correct state; each of these calls
 * redraws the view.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ValidationState;

/**
 * A small 3x3 grid that shows a pattern's cells (0-8): grey when empty, else blue, red in the
 * Wrong mode.
 */
public class LockIndicator extends View {
	/**
	 * The list is untyped, and onDraw's contains(i) boxes i to an Integer, so only Integer cells
	 * light up.
	 */
	private final List<Object> pattern = new ArrayList<Object>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValidationState mode = ValidationState.Correct;

	public LockIndicator(Context context) {
		super(context);
	}

	public void reset() {
		pattern.clear();
		mode = ValidationState.Correct;
		invalidate();
	}

	public void setPattern(List cells) {
		pattern.clear();
		pattern.addAll(cells);
		invalidate();
	}

	public void setDisplayMode(ValidationState mode) {
		this.mode = mode;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and is always 36 dp square.
		int side = AppUtils.dpToPx(getContext(), 36);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / 3f;
		for (int i = 0; i < 9; i++) {
			paint.setColor(!pattern.contains(i) ? Color.parseColor("#CCCCCC")
					: Color.parseColor(mode == ValidationState.Wrong ? "#E53935" : "#1E88E5"));
			// Circles sit at cell centres with a radius of a quarter cell. At width 108 the cell
			// is 36, so cell 4 is drawn at (54, 54) with radius 9.
			canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
		}
	}
}
