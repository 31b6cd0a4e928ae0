/*
 * Supplies the oval mask that MaskedImageView applies to the image.
 */
package com.calnetec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Round image view (avatars): the image is cut by an oval mask the size of the view.
 */
public class CircleImageView extends MaskedImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap getBitmap() {
		// A new mask is built on each call at the view's current size; it must run after layout,
		// since createBitmap rejects a width or height of 0.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		// Only the alpha matters here: pixels inside the oval are opaque and those outside stay
		// transparent, so a square view gives a circle.
		canvas.drawOval(new RectF(0.0f, 0.0f, getWidth(), getHeight()), paint);
		return mask;
	}
}
