/*
 * Shows one vote and its options, chosen by the vid extra, and holds the selection state that the
 * vote click listener reads. onCreate wires the back header and the vote button, then requests the
 * detail and passes the title view to the load callback.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.VolleyRequests;
import org.json.JSONArray;

public class VoteDetailActivity extends BaseListActivity {

    JSONArray options;
    LinearLayout voteList;
    View.OnClickListener clickListener;
    private String detailPath = "user_vote_detail?id=";
    /**
     * -1 means no option is selected yet.
     */
    int selectedIndex;
    int voteId;
    int optionId;
    int itemId;

    public VoteDetailActivity() {
        selectedIndex = -1;
        // Built in the constructor, so the listener already exists when onCreate attaches it to
        // the vote button.
        clickListener = new VoteSubmitClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        activity = this;
        LinearLayout bLayout = (LinearLayout) findViewById(R.id.header_left); // 关闭按钮
        bLayout.setOnClickListener(new VoteDetailBackListener(
                this));

        Intent intent = getIntent();
        // A missing vid extra loads vote 1.
        int detailId = intent.getIntExtra("vid", 1);
        View voteButton = findViewById(R.id.btn_vote);
        voteButton.setOnClickListener(clickListener);
        TextView title = (TextView) findViewById(R.id.txt_title);
        voteList = (LinearLayout) findViewById(R.id.li_votelist);
        String url = detailPath + detailId;
        url = AppUtils.buildApiUrl(url);
        VolleyRequests.get(url, "str_obj_note_detail",
                new VoteDetailLoadCallback(this, activity, title));
        // The activity itself serves as the touch listener for this area.
        this.findViewById(R.id.li_touch).setOnTouchListener(this);
    }

}
