package com.calnetec.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a JSONArray whose elements are expected to be JSONObjects. Subclasses only fill
 * views in bindItem.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/** The context **/
	protected Context context;

	/** The inflater **/
	protected LayoutInflater inflater;

	protected final int layoutId;

	/** The data **/
	protected JSONArray data;

	/**
	 * Instantiates a new base list adapter.
	 * @param context
	 *            the context
	 * @param data
	 *            the data
	 * @param layoutId
	 *            the item layout id
	 */
	public BaseListAdapter(Context context, JSONArray data, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.data = data;
		this.layoutId = layoutId;
	}

	private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.obtain(context, convertView, parent, layoutId, position);
	}

	@Override
	public int getCount() {
		// The array must be non-null. Its length is the row count.
		return data.length();
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		try {
			// An index out of range raises JSONException here, so null is returned instead.
			obj = data.get(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = createViewHolder(position, convertView, parent);
		// An element that is not a JSONObject fails this cast. A null item reaches bindItem as
		// null.
		bindItem(holder, (JSONObject) getItem(position));
		return holder.getRootView();
	}

	/**
	 * Binds one item's data to its views.
	 * @param viewHolder
	 *            the view holder
	 * @param jsonObject
	 *            the item data
	 */
	public abstract void bindItem(ViewHolder viewHolder, JSONObject jsonObject);

}
