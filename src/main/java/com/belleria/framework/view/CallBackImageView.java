/*
 * An ImageView that also serves as an ImageLoader callback, showing each loaded bitmap as soon as
 * it is delivered.
 */
package com.belleria.framework.view;

import app.net.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CallBackImageView extends ImageView implements ImageLoader.ImageCallback {
	public CallBackImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CallBackImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String imagename) {
		// The image name is not checked, so whatever bitmap arrives last replaces the current one.
		setImageBitmap(bitmap);
	}
}
