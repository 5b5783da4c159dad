/*
 * Image view that draws its drawable through its own Matrix: the image is first fitted whole and
 * centred, then pinch gestures scale it and one-finger moves pan it. After every change
 * fixTranslation re-centres or clamps the translation and pushes the matrix to the view. zoom
 * counts scale relative to the fitted size, so fitImage resets it to 1 whenever the drawable or
 * the view size changes.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的图片：图片先按视图大小居中缩放显示，可放大到其3倍，拖动不越过图片边缘
 */
public class TouchImageView extends ImageView {
	private static final float MAX_ZOOM = 3f;

	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final PointF last = new PointF();
	private ScaleGestureDetector scaleDetector;
	private float zoom = 1f;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so zoom stays within 1 to MAX_ZOOM: at zoom 2.5 a gesture factor
				// of 1.5 becomes 3 / 2.5 = 1.2, landing exactly on 3.
				float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * 整张图片居中显示在视图内
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// Before layout the width is 0; onSizeChanged repeats the fit once the size is known.
		if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
			return;
		}
		float fit = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
				(float) getHeight() / drawable.getIntrinsicHeight());
		zoom = 1f;
		matrix.setScale(fit, fit);
		fixTranslation();
	}

	/**
	 * 比视图小的一边居中，比视图大的一边不留空白
	 */
	private void fixTranslation() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		matrix.getValues(values);
		float dx = fix(values[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]);
		float dy = fix(values[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	private static float fix(float trans, float viewSize, float imageSize) {
		if (imageSize <= viewSize) {
			// The image fits on this axis, so centre it: with view 1000, image 600 and current
			// shift 100, this returns 200 - 100 = 100 more, ending at 200.
			return (viewSize - imageSize) / 2 - trans;
		}
		// The image is larger, so keep the shift between viewSize - imageSize and 0 and no gap
		// shows at either edge: with view 1000, image 1500 and shift 100, this returns -100,
		// ending at 0.
		return Math.max(viewSize - imageSize, Math.min(trans, 0)) - trans;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				fixTranslation();
			}
			// This is updated even while scaling, so the first drag after a pinch starts from the
			// current finger position and does not jump.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 松开的若是第一个手指，之后从另一手指的位置继续拖动
			int other = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(other), event.getY(other));
			break;
		}
		return true;
	}

	/**
	 * 图片能否继续向direction方向移动：负数向左（显示左边更多内容），正数向右
	 */
	public boolean canScrollImage(int direction) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return false;
		}
		matrix.getValues(values);
		float x = values[Matrix.MTRANS_X];
		float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
		if (direction < 0) {
			// One pixel of slack keeps float rounding after a clamp from reporting a scroll that
			// is not there.
			return x < -1;
		}
		return x + imageWidth > getWidth() + 1;
	}
}
