/*
 * Shows the vote list for the current zone in a pull-to-refresh list and loads it again each time
 * the screen resumes. The back header and the refresh gesture each have their own listener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class VoteActivity extends BaseListActivity {

    PullToRefreshListView listView;
    private String votePath = "user_vote_list";
    private int userId;

    final void loadVotes() {
        // zone_id from preferences joins the path before buildApiUrl, and uid is appended after
        // it, so zone 3 and uid 7 give buildApiUrl("user_vote_list?zone_id=3") + "&uid=7".
        String url = votePath + "?zone_id=" + PreferenceHelper.getInstance().getInt("zone_id");
        url = AppUtils.buildApiUrl(url);
        url += "&uid=" + userId;
        VolleyRequests.get(url, "str_note_list", new VoteLoadCallback(this, activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vote);
        activity = this;
        listView = (PullToRefreshListView) findViewById(R.id.pts_list);
        Intent intent = getIntent();
        // A missing uid extra gives 0.
        userId = intent.getIntExtra("uid", 0);
        LinearLayout left_layout = (LinearLayout) this
                .findViewById(R.id.header_left);
        left_layout.setOnClickListener(new VoteBackListener(
                this));
        listView.setOnRefreshListener(new VoteRefreshListener(
                this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVotes();


    }

}
