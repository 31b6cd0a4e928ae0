/*
 * Shows one discussion entry as a row, built by inflating one of two layouts into this
 * LinearLayout and binding the avatar, name, text and time. The constructor chosen picks the
 * layout. The context-only one just inflates and finds the views. The five-argument one also fills
 * the basic layout. The seven-argument one fills the detail layout with an optional reply target
 * and keeps the nick and id for the getters, so on the other paths those stay null and 0.
 */
package com.calnetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.qicaijia.R;
import com.calnetec.util.AppUtils;
import com.calnetec.util.ImageCache;

public class DiscussItemView extends LinearLayout {

    /**
     * Public so callers can fill or change the row after construction, which the context-only
     * constructor needs because it binds no data.
     */
    public TextView nameView, contentView, timeView;

    public CircleImageView avatarView;

    private String tnick;

    private int tid;

    public DiscussItemView(Context context) {
        super(context);
        initView(context);
    }

    public DiscussItemView(Context context, String timg, String tnick,
            String reply, int tid, String tsubject, String ttime) {
        super(context);
        bindDetail(context, timg, tnick, reply, tid, tsubject, ttime);
    }

    public DiscussItemView(Context context, String timgUrl, String tnick,
            String tsubject, String ttime) {
        super(context);
        bindBasic(context, timgUrl, tnick, tsubject, ttime);
    }

    private void initView(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_discuss, this);
        nameView = (TextView) findViewById(R.id.tv_name);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        avatarView = (CircleImageView) findViewById(R.id.iv_img);
    }

    /**
     * Fills the reply-capable layout. reply must not be null because equals is called on it. A
     * value of "0" or "" hides both the reply label and the target name. Any other value is shown
     * with a trailing colon, so "abc" becomes "abc:".
     */
    private void bindDetail(Context context, String timg, String tnick,
            String reply, int tid, String tsubject, String ttime) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_discuss_detail, this);
        nameView = (TextView) findViewById(R.id.tv_name);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        TextView replyView = (TextView) findViewById(R.id.tv_toname);
        avatarView = (CircleImageView) findViewById(R.id.iv_img);
        // A blank image URL leaves the avatar at the layout's default image.
        if (!AppUtils.isBlank(timg))
            ImageCache.displayImage(context, avatarView, timg);
        this.tnick = tnick;
        nameView.setText(this.tnick);
        this.tid = tid;
        if (reply.equals("0") || reply.equals(""))
        {
            findViewById(R.id.tv_reply).setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
        }
        else
            replyView.setText(reply + ":");
        contentView.setText(tsubject);
        // The timestamp is formatted as month-day hour:minute. A blank time leaves whatever text
        // the layout defines.
        if (!AppUtils.isBlank(ttime))
            timeView.setText(AppUtils.formatTimestamp(ttime, "MM-dd HH:mm"));
    }

    private void bindBasic(Context context, String timgUrl, String tnick,
            String tsubject, String ttime) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_discuss, this);
        nameView = (TextView) findViewById(R.id.tv_name);
        contentView = (TextView) findViewById(R.id.tv_content);
        timeView = (TextView) findViewById(R.id.tv_time);
        avatarView = (CircleImageView) findViewById(R.id.iv_img);
        if (!AppUtils.isBlank(timgUrl)) {
            ImageCache.displayImage(context, avatarView, timgUrl);
        }
        nameView.setText(tnick);
        contentView.setText(tsubject);
        if (!AppUtils.isBlank(ttime))
            timeView.setText(AppUtils.formatTimestamp(ttime, "MM-dd HH:mm"));
    }

    /**
     * Only the detail constructor sets this, so rows built any other way return 0.
     */
    public int getTid() {
        return tid;
    }

    public String getTnick() {
        return tnick;
    }

}
