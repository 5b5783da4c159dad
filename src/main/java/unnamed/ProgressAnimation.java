/*
 * Animation subclass that only keeps a ProgressImageView and overrides none of Animation's
 * behavior.
 */
package unnamed;

import android.view.animation.Animation;

import com.zenbevio.secure.widget.ProgressImageView;

public class ProgressAnimation extends Animation {

	final ProgressImageView view;

	public ProgressAnimation(ProgressImageView imageView) {
		view = imageView;
	}

}
