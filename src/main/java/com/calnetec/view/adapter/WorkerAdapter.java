/*
 * Lists workers in an adapter view, each row showing a name and an avatar, with one optional
 * highlighted row. getView inflates the item layout only when no recycled view is passed, keeps
 * the row's child views in a WorkerViewHolder stored as the view's tag, and rebinds every field on
 * each call so recycled rows show no stale data. setSelectedPosition moves the highlight and asks
 * the view to redraw.
 */
package com.calnetec.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Worker;
import com.calnetec.qicaijia.R;
import com.calnetec.util.AppUtils;
import com.calnetec.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WorkerAdapter extends BaseAdapter {

	private Context context = null;

	private List<Worker> workers = null;

	private LayoutInflater inflater = null;

	/**
	 * -1 means no row is highlighted, since no list position equals it.
	 */
	private int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		// Choosing the already selected position skips the redraw.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	public WorkerAdapter(Context c, List<Worker> workers) {
		inflater = LayoutInflater.from(c);
		context = c;
		this.workers = workers;
	}

	@Override
	public int getCount() {
		return workers.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WorkerViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gallery, null);
			holder = new WorkerViewHolder(this);
			holder.background = (LinearLayout) convertView.findViewById(R.id.background);
			holder.head = (CircleImageView) convertView.findViewById(R.id.head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (WorkerViewHolder) convertView.getTag();
		}
		try {
			// Both branches set a background, so a recycled row that was highlighted loses its
			// highlight.
			if (position == selectedPosition) {
				holder.background.setBackgroundResource(R.drawable.gray_9);
			} else {
				holder.background.setBackgroundResource(R.drawable.white);
			}
			holder.name.setText(workers.get(position).getName());
			String url = workers.get(position).getAvtar();
			// A blank avatar path falls back to the default head image; otherwise the path is
			// turned into a full image URL and handed to the image loader, which fills the view
			// asynchronously.
			if (!AppUtils.isBlank(url)) {
				String imageUrl = AppUtils.buildUploadImageUrl(url);
				ImageLoader.getInstance().displayImage(imageUrl, holder.head);
			} else {
				holder.head.setImageResource(R.drawable.default_head);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
