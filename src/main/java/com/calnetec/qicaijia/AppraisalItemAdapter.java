/*
 * Binds one appraisal record, a JSON object, into a list row. The image names img1 to img5 become
 * full URLs. Only the first is shown in the row, but every non-blank one goes to the image viewer
 * when that thumbnail is tapped. The row also shows the formatted time, the content, an underlined
 * item label with an optional ename suffix, and a refer marker whose visibility depends on the
 * owning fragment's type and on refer_id.
 */
package com.calnetec.qicaijia;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.view.adapter.BaseListAdapter;
import com.calnetec.view.adapter.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AppraisalItemAdapter extends BaseListAdapter {
    final AppraisalResponseListener responseListener;

    @Override
    public void bindItem(ViewHolder holder, JSONObject data) {
        try {
            // Collects the full URL of each non-blank image in order, so the viewer gets only real
            // images; with only img1 and img3 set it holds two entries.
            ArrayList<String> imgs = new ArrayList<String>();
            String img1 = data.getString("img1");
            ImageView img1View = (ImageView) holder
                    .findView(R.id.img_1);
            // A blank img1 hides the thumbnail with GONE, so the row leaves no gap for it.
            if (!AppUtils.isBlank(img1)) {
                String url = AppUtils.buildImageUrl(img1);
                imgs.add(url);
                img1View.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url,
                        img1View);
            } else {
                img1View.setVisibility(View.GONE);
            }

            // getString throws for a missing key, and the catch below then skips binding all later
            // fields of the row.
            String img2 = data.getString("img2");
            if (!AppUtils.isBlank(img2)) {
                String url = AppUtils.buildImageUrl(img2);
                imgs.add(url);
            }
            String img3 = data.getString("img3");
            if (!AppUtils.isBlank(img3)) {
                String url = AppUtils.buildImageUrl(img3);
                imgs.add(url);
            }
            String img4 = data.getString("img4");
            if (!AppUtils.isBlank(img4)) {
                String url = AppUtils.buildImageUrl(img4);
                imgs.add(url);
            }
            String img5 = data.getString("img5");
            if (!AppUtils.isBlank(img5)) {
                String url = AppUtils.buildImageUrl(img5);
                imgs.add(url);
            }
            // The tap handler is attached only when at least one URL was collected.
            if (imgs.size() > 0) {
                img1View.setOnClickListener(new ImageClickListener(this,
                        imgs));
            }

            // 日期
            holder.setText(R.id.txt_time, AppUtils.formatTimestamp(data.get("create_at")
                    .toString(), "yyyy-MM-dd HH:mm:ss"));
            // 评论内容
            holder.setText(R.id.txt_content,
                    data.getString("content"));
            String item = data.getString("item");
            // Commas become spaces for display, so "a,b" shows as "a b".
            item = item.replace(",", " ");
            TextView itemView = (TextView) holder
                    .findView(R.id.txt_item);
            itemView.setText(item);
            itemView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // optInt yields 0 when refer_id is absent or not a number, and the checks below treat
            // 0 as no reference.
            int referId = data.optInt("refer_id");
            // Fragment type 0 clears both title views and shows the refer marker for rows with a
            // positive refer_id.
            if (responseListener.fragment.type == 0) {
                holder.setText(R.id.date_title, "");
                holder.setText(R.id.txt_title,
                        "");
                if (referId > 0) {
                    holder.findView(
                            R.id.txt_refer).setVisibility(View.VISIBLE);
                }

            }
            // A nonzero eid adds the ename after an at sign, e.g. item "a b" with ename "x" reads
            // "a b @x".
            if (data.optInt("eid") == 0) {
                itemView.setText(item);
            }
            else {
                String ename = data.optString("ename");
                itemView.setText(item + " @" + ename);
            }
            itemView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // A row with no reference hides the marker whatever the fragment type.
            if (referId == 0) {
                holder.findView(
                        R.id.txt_refer).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    AppraisalItemAdapter(AppraisalResponseListener listener,
                                Context context, JSONArray items, int layoutId) {
        super(context, items, layoutId);
        responseListener = listener;
    }
}
