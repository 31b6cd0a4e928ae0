package com.calnetec.view;

/**
 * Callback invoked when the rating of a {@link ColoredRatingBar} changes.
 */
public interface OnRatingChangedListener {
	/**
	 * @param ratingBar the <code>ratingBar</code> whose rating was changed
	 * @param rating the current rating
	 * @param fromUser <code>true</code> if the rating was changed by user's touch action; <code>false</code> if it was changed programatically
	 */
	public void onRatingChanged(ColoredRatingBar ratingBar, int rating, boolean fromUser);

}
