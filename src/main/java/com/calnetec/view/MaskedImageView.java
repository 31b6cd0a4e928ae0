/*
 * Abstract ImageView that draws its drawable clipped by a mask bitmap the subclass supplies.
 * onDraw renders the drawable at view size into an ARGB_8888 bitmap, applies the mask with DST_IN,
 * and keeps the result behind a WeakReference, so later draws reuse it until it is collected or
 * recycled. invalidate() drops that cache and recycles the mask, which forces getBitmap() and a
 * rebuild on the next draw.
 */
package com.calnetec.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 用 getBitmap() 返回的遮罩图裁剪显示的图片.
 */
public abstract class MaskedImageView extends ImageView {

	protected Context context;
	private final static String TAG = MaskedImageView.class.getSimpleName();
	/**
	 * DST_IN keeps the drawn image only where the mask has alpha, scaling each pixel's alpha by
	 * the mask's.
	 */
	private final static Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	/**
	 * Held weakly so the masked bitmap can be reclaimed; a cleared reference just triggers a
	 * rebuild.
	 */
	private WeakReference<Bitmap> cachedBitmap;
	private Bitmap maskBitmap;
	private Paint paint;

	public MaskedImageView(Context context) {
		super(context);
		init(context);
	}

	public MaskedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(final Context context) {
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public abstract Bitmap getBitmap();

	@Override
	public void invalidate() {
		cachedBitmap = null;
		if (maskBitmap != null) {
			maskBitmap.recycle();
		}
		super.invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (isInEditMode()) {
			super.onDraw(canvas);
			return;
		}

		// The saved count is restored in finally, so every exit, including the early return,
		// balances this save.
		int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
				| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		try {
			Bitmap bitmap = cachedBitmap != null ? cachedBitmap.get() : null;
			if (bitmap == null || bitmap.isRecycled()) {
				Drawable drawable = getDrawable();
				if (drawable != null) {
					bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					Canvas bitmapCanvas = new Canvas(bitmap);
					drawable.setBounds(0, 0, getWidth(), getHeight());
					drawable.draw(bitmapCanvas);

					if (maskBitmap == null || maskBitmap.isRecycled()) {
						maskBitmap = getBitmap();
					}

					paint.reset();
					paint.setFilterBitmap(false);
					paint.setXfermode(DST_IN_XFERMODE);
					// The mask is drawn at the origin without scaling, so it lines up with the
					// image only when its size matches the view.
					bitmapCanvas.drawBitmap(maskBitmap, 0, 0, paint);
					cachedBitmap = new WeakReference<Bitmap>(bitmap);
				}
			}

			if (bitmap == null) return;
			
			paint.setXfermode(null);
			canvas.drawBitmap(bitmap, 0, 0, paint);
		} catch (Exception e) {
			// On any exception a garbage collection is requested and the error is logged, leaving
			// this frame without the image.
			System.gc();
			Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
		} finally {
			canvas.restoreToCount(sc);
		}
	}
}
