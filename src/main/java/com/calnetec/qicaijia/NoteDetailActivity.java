/*
 * Shows one notice's title, time and content. They are loaded once in onCreate by the notice id
 * from the intent, and the callback fills the three text views. Back navigation, by the header or
 * the system back key, finishes with an animation.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

public class NoteDetailActivity extends BaseListActivity {

    ImageView imageView;

    private String detailUrlBase = "notification_detail?id=";

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        activity = this;

        imageView = (ImageView) findViewById(R.id.iv_img);


        ((LinearLayout) findViewById(R.id.header_left)).setOnClickListener(
                new NoteDetailBackClickListener(this));

        Intent intent = getIntent();
        // A missing "id" extra falls back to 1.
        int id = intent.getIntExtra("id", 1);


        TextView title = (TextView) findViewById(R.id.txt_title);
        TextView dateTime = (TextView) findViewById(R.id.txt_addtime);
        TextView content = (TextView) findViewById(R.id.txt_content);

        // The URL carries the notice id and the stored uid. Example:
        // notification_detail?id=5&uid=7.
        String url = AppUtils.buildApiUrl(detailUrlBase + id + "&uid=" + PreferenceHelper.getInstance().getUid());
        // The three text views are passed to the callback so that it can fill them when the
        // response arrives.
        VolleyRequests.get(url, "str_obj_note_detail", new NoteDetailCallback(this, activity, title, dateTime, content));

        // The activity itself serves as the touch listener for the li_touch area.
        findViewById(R.id.li_touch).setOnTouchListener(this);
    }
}
