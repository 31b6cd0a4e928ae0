package com.calnetec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnetec.qicaijia.R;
import com.calnetec.util.DimenUtils;

/**
 * A row of five stars drawn on the canvas. Touching or dragging over the row sets the rating to
 * the star under the finger (1 to 5). getRating() is -1 until a rating is set, so callers can tell
 * an untouched bar. Every change is reported to the OnRatingChangedListener, with fromUser true
 * for touches and false for setRating.
 */
public class ColoredRatingBar extends View {

	private static final int STAR_COUNT = 5;
	/** Inner radius of a star as a share of its outer radius. */
	private static final float INNER_RATIO = 0.4f;

	/**
	 * -1 means unrated and draws every star in the off color.
	 */
	private float rating = -1;
	private OnRatingChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path star = new Path();
	private int starSize;
	private int starGap;
	private int colorOn;
	private int colorOff;

	public ColoredRatingBar(Context context) {
		super(context);
		init(context);
	}

	public ColoredRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ColoredRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		starSize = DimenUtils.dpToPx(context, 28);
		starGap = DimenUtils.dpToPx(context, 6);
		colorOn = getResources().getColor(R.color.btn_yellow);
		colorOff = getResources().getColor(R.color.gray_b3);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setOnRatingBarChangeListener(OnRatingChangedListener listener) {
		this.listener = listener;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		updateRating(rating, false);
	}

	private void updateRating(float newRating, boolean fromUser) {
		// Repeated values are ignored, so dragging across one star reports a single change.
		if (newRating == rating) {
			return;
		}
		rating = newRating;
		invalidate();
		if (listener != null) {
			// The listener gets the rating rounded, e.g. 3.5 is reported as 4, while onDraw lights
			// only 3 stars.
			listener.onRatingChanged(this, Math.round(rating), fromUser);
		}
	}

	/** Star number (1 to 5) under the horizontal position x. */
	private int ratingAt(float x) {
		// Each star plus its gap is one slot, so a touch in a gap counts as the star to its left.
		// E.g. a 84px star, 18px gap and x = 120 give 120 / 102 = 1, plus 1, so star 2.
		int n = (int) ((x - getPaddingLeft()) / (starSize + starGap)) + 1;
		// Clamping gives touches in the padding or past the last star a rating of 1 or 5.
		return Math.max(1, Math.min(STAR_COUNT, n));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Returning true for every action, including DOWN, keeps the MOVE and UP events of the
		// gesture coming. CANCEL leaves the rating unchanged.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			updateRating(ratingAt(event.getX()), true);
			return true;
		case MotionEvent.ACTION_UP:
			updateRating(ratingAt(event.getX()), true);
			// A lift also counts as a click, so click listeners and accessibility services see the
			// tap.
			performClick();
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five stars and four gaps plus padding, e.g. 5 × 84 + 4 × 18 = 492px at density 3.
		// resolveSize then fits this to the parent's limits.
		int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize
				+ (STAR_COUNT - 1) * starGap;
		int height = getPaddingTop() + getPaddingBottom() + starSize;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float outer = starSize / 2f;
		float inner = outer * INNER_RATIO;
		float cy = getPaddingTop() + outer;
		for (int i = 0; i < STAR_COUNT; i++) {
			float cx = getPaddingLeft() + i * (starSize + starGap) + outer;
			star.reset();
			// Ten points, alternating outer and inner radius, starting at the top.
			for (int p = 0; p < 10; p++) {
				// Steps of 36°, starting at -90°, so the first point is straight up.
				double angle = Math.PI / 5 * p - Math.PI / 2;
				float r = (p % 2 == 0) ? outer : inner;
				float x = cx + (float) (r * Math.cos(angle));
				float y = cy + (float) (r * Math.sin(angle));
				if (p == 0) {
					star.moveTo(x, y);
				} else {
					star.lineTo(x, y);
				}
			}
			star.close();
			// Star i lights when i + 1 ≤ rating, so a rating of 3.5 lights three stars.
			paint.setColor(i + 1 <= rating ? colorOn : colorOff);
			canvas.drawPath(star, paint);
		}
	}
}
