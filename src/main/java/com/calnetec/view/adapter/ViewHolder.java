package com.calnetec.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Wraps one inflated item view. The root view's tag points back to this holder, and obtain relies
 * on that for reuse.
 */
public class ViewHolder {

	/**
	 * A caller-defined value, separate from the root view's own tag.
	 */
	private int tag = -1;

	/**
	 * Cached child views, keyed by view id.
	 */
	private final SparseArray<View> views;

	/**
	 * root view.
	 */
	private View rootView;
	
	/**
	 * Set when the holder is created and again each time obtain reuses it.
	 */
	private int position;

	/**
	 * Instantiates a new view holder.
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 * @param layoutId
	 *            the layout id
	 * @param position
	 *            the position
	 */
	private ViewHolder(Context context, ViewGroup parent, int layoutId,int position) {
		this.position=position;
		this.views = new SparseArray<View>();
		// Passing the parent with attach false applies its layout params without adding the view.
		// The AdapterView adds it.
		rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		rootView.setTag(this);
	}

	/**
	 * get ViewHolder object from the convertView.
	 * @param context
	 *            the context
	 * @param convertView
	 *            item view
	 * @param parent
	 *            the parent
	 * @param layoutId
	 *            the layout id
	 * @param position
	 *            the position
	 * @return the view holder
	 */
	public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId,position);
		} else {
			// Assumes convertView was made by this class. Any other tag fails the cast.
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	/**
	 * get root view.
	 * @return the root view
	 */
	public View getRootView() {
		return rootView;
	}

	/**
	 * Finds a view given its identifier.
	 * @param <T>
	 *            view generic type must be subclass of {@code android.view.View}
	 * @param viewId
	 *            The identifier for the view
	 * @return The view with the specified id, or <code>null</code> if no such view exists.
	 */
	public <T extends View> T findView(int viewId) {
		// Lookups are cached per holder. A missing id stores null, so it is searched again on
		// every call.
		View view = views.get(viewId);
		if (view == null) {
			view = rootView.findViewById(viewId);
			views.put(viewId, view);
		}
		// This cast is unchecked, so a wrong target type fails at the caller's assignment.
		return (T) view;
	}

	/**
	 * Set custom view cache.
	 * @param <T>
	 *            view generic type must be subclass of {@code android.view.View}
	 * @param viewId
	 *            the view id
	 * @param view
	 *            the view
	 * @return the cached view
	 */
	public <T extends View> T cacheView(int viewId, View view) {
		// The first view cached for an id wins. Later calls return it and ignore the argument.
		View v = views.get(viewId);
		if (v == null) {
			views.put(viewId, view);
		} else {
			view = v;
		}
		return (T) view;
	}

	/**
	 * Sets the image resource of an ImageView.
	 * @param viewId
	 *            the view id
	 * @param resId
	 *            the res id
	 * @return this holder
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		((ImageView) findView(viewId)).setImageResource(resId);
		return this;
	}

	/**
	 * Sets the image bitmap.
	 * @param viewId
	 *            the view id
	 * @param bitmap
	 *            the bitmap
	 * @return this holder
	 */
	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		((ImageView) findView(viewId)).setImageBitmap(bitmap);
		return this;
	}

	/**
	 * Sets the text.
	 * @param viewId
	 *            the view id
	 * @param text
	 *            the text
	 * @return this holder
	 */
	public ViewHolder setText(int viewId, String text) {
		((TextView) findView(viewId)).setText(text);
		return this;
	}

	public int getTag() {
		return tag;
	}

	public ViewHolder setTag(int tag) {
		this.tag = tag;
		return this;
	}

	public ViewHolder loadImage(int viewId, String url) {
		ImageView view = findView(viewId);
		ImageLoader.getInstance().displayImage(url, view);
		return this;
	}

	public int getPosition() {
		return position;
	}
	
	public void hideView(int viewId){
		// GONE also removes the view from layout, so it takes no space.
		findView(viewId).setVisibility(View.GONE);
	}

}
