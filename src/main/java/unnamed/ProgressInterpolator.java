/*
 * Linear interpolator scaled by 1.25 that reaches 1 at input 0.8 and holds there, remembering each
 * output; for example, input 0.4 gives 0.5.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public class ProgressInterpolator extends LinearInterpolator {

	private float lastValue = 0.0f;

	public float getLastValue() {
		return lastValue;
	}

	@Override
	public float getInterpolation(float input) {
		if (input <= 0.8f) {
			lastValue = super.getInterpolation(input * 1.25f);
			return lastValue;
		} else {
			lastValue = 1.0f;
			return 1.0f;
		}
	}
}
