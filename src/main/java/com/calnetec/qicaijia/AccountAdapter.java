/*
 * Lists account entries from a JSON array for MonthListFragment and, when the fragment's type is
 * not 3, appends one summary row showing the fragment's total. getCount sets itemCount, and
 * getView later uses that value to tell which position is the summary row, so getCount must run
 * before getView. Type 3 rows show a house-building-door label with a user name and total. Other
 * rows show a title and an amount, colored by the entry's own type. Each finished row calls
 * fragment.dismissProgress, and any exception calls fragment.showFailure.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

class AccountAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private JSONArray items;

	/**
	 * Caches the count that getCount last returned; getView compares positions against it to find
	 * the summary row.
	 */
	private int itemCount = 0;
	final MonthListFragment fragment;

	@SuppressWarnings("static-access")
	public AccountAdapter(MonthListFragment fragment, Context context,
			JSONArray arrays) {
		inflater = inflater.from(context);
		this.items = arrays;		
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return itemCount;
		} else {
			// For example, with 5 entries and a type other than 3, itemCount becomes 6 and
			// position 5 is the summary row.
			itemCount = items.length();
			if(fragment.type !=3){
				this.itemCount++;// 额外添加一个item为统计行
			}
			return itemCount;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject dataObj = null;
			// 最后一行显示合计
			if(fragment.type != 3 && position == itemCount - 1) {
				// Rounds the total half-up to two decimal places, so a total of 7.5 shows as 7.50.
				BigDecimal total = new BigDecimal(fragment.total).setScale(2, BigDecimal.ROUND_HALF_UP);
				convertView = inflater.inflate(R.layout.item_account_last, null);				
				// Id 2 marks a summary view, and data rows get id 1, so the check below will not
				// reuse a summary view as a data row.
				convertView.setId(2);
				TextView txtView = (TextView) convertView.findViewById(R.id.textview);
				//设置文字
				if(fragment.type == 1) {//收入
					txtView.setText("总收入：￥"+total);
				}else {//支出
					txtView.setText("总支出：￥"+total);
				}
				fragment.dismissProgress();
				return convertView;
			}else {
				dataObj = (JSONObject) items.get(position);				
			}
			// Inflates a fresh data row when there is no view to recycle or the recycled one is a
			// summary row, which has no holder in its tag.
			if (convertView == null || convertView != null
					&& convertView.getId() != 1) {
				convertView = inflater.inflate(R.layout.item_account, null);
				AccountViewHolder holder = new AccountViewHolder(fragment); // 获得item层
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_account_name);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_account_num);
				
				// 把获取的数据保存在convertView里边
				convertView.setTag(holder);
				convertView.setId(1);
			}
			
		    AccountViewHolder holder = (AccountViewHolder) convertView.getTag();
		    
		    // getString and getDouble throw when a key is missing, and that sends the row to
		    // showFailure.
		    if(fragment.type ==3) {
		    	String door = dataObj.getString("door");
		    	Double total = dataObj.getDouble("total");
		    	String house = dataObj.getString("house");
		    	String building = dataObj.getString("building");
		    	String uname = dataObj.getString("uname");		    	
		    	holder.nameView.setText(house+"-"+building+"-"+door+" "+uname);
				holder.contentView.setText("￥"+total);				
				fragment.dismissProgress();
		        return convertView;
		    }else {
		    	String title = dataObj.getString("title");
		    	Double money = dataObj.getDouble("money");
		    	// optInt yields 0 when "type" is absent, and that value takes the black branch.
		    	int type = dataObj.optInt("type");
		    	
		        // Entries of type 3 or 4 are drawn in green; every other type is black.
		        if(type == 3 || type == 4){
		        	holder.nameView.setTextColor(fragment.getResources().getColor(R.color.green_bd));
		        }else{
		        	holder.nameView.setTextColor(fragment.getResources().getColor(R.color.black_6));
		        }
		        holder.nameView.setText(title);
		        holder.contentView.setText("￥"+money);
		        fragment.dismissProgress();
		        return convertView;
		    }
			
		} catch (Exception e) {
			// After a failure the method returns convertView as it stood at that point, which may
			// be the caller's view, a newly inflated one or null.
			fragment.showFailure();
		}
		
    	return convertView;		
	}

}
