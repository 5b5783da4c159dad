/*
 * An ImageView subclass that adds nothing; only its class name sets it apart.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image ProgressAnimation animates.
 */
public class ProgressImageView extends ImageView {
	public ProgressImageView(Context context) {
		super(context);
	}
}
