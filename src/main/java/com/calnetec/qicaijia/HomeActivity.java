/*
 * Drives the home screen, showing the cached profile and verification state from PreferenceHelper
 * and routing every menu tap through one shared HomeMenuClickListener. It listens for the
 * "cn.calnetec.pushsend" broadcast from onCreate until onDestroy. Each onResume calls
 * refreshUserData, which rereads the uid and posts two requests, one for the profile and one for
 * the index counts, whose listeners receive this activity. updateBadges turns a counts JSON object
 * into menu badges and dots. The static instance field holds the live activity between onCreate
 * and onDestroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetec.AppController;
import com.calnetec.util.AppUtil;
import com.calnetec.util.AppUtils;
import com.calnetec.util.BadgeUtil;
import com.calnetec.util.ImageCache;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.calnetec.view.BadgeView;
import com.calnetec.view.CircleImageView;
import com.calnetec.view.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeActivity extends SwipeBackActivity {

    private LinearLayout consultLayout;
    private LinearLayout bagLayout;
    private LinearLayout circleLayout;
    private LinearLayout accountLayout;

    CircleImageView avatarView;
    ImageView typeIcon;
    ImageView locationIcon;

    TextView nameView;
    TextView addressView;
    TextView typeLabel;

    private BadgeView consultBadge;
    private BadgeView bagBadge;
    private BadgeView accountBadge;
    private BadgeView quanBadge;
    private ImageView dotIcon;
    /**
     * Set in onCreate and cleared in onDestroy, so other code sees null when no home screen
     * exists.
     */
    public static HomeActivity instance = null;

    /**
     * userId starts from the intent extra and is replaced by the stored uid on every refresh;
     * within this class, status is read from preferences only in onCreate.
     */
    int userId = 0, status = 0, houseId = 0;
    /**
     * Key passed to AppUtils.buildApiUrl for the profile request.
     */
    private String userKey = "user";
    private HomePushReceiver receiver;

    View.OnClickListener clickListener = new HomeMenuClickListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activity = this;
        instance = this;

        // A uid of 0 (missing extra) sends the user to login.
        userId = getIntent().getIntExtra("uid", 0);
        houseId = PreferenceHelper.getInstance().getInt("hid");

        // finish() does not end onCreate, so the views and the receiver below are still set up,
        // and the receiver that onDestroy unregisters has been registered.
        if (userId == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            AppUtil.startActivityNoAnim(activity, intent);
            finish();
        }

        avatarView = (CircleImageView) findViewById(R.id.user_avtar);
        typeIcon = (ImageView) findViewById(R.id.iv_user_type);
        locationIcon = (ImageView) findViewById(R.id.iv_location);
        circleLayout = (LinearLayout) findViewById(R.id.img_circle);
        dotIcon = (ImageView) findViewById(R.id.iv_dot);

        nameView = (TextView) findViewById(R.id.txt_name);
        addressView = (TextView) findViewById(R.id.txt_address);

        //认证状态标签
        typeLabel = (TextView) findViewById(R.id.tv_user_type);

        ((LinearLayout) findViewById(R.id.line_modify)).setOnClickListener(clickListener);

        String headImg = PreferenceHelper.getInstance().getHeadImg();
        // An empty stored head image skips the image load and leaves the avatar view as laid out.
        if (!headImg.equals("")) {
            ImageCache.refreshImage(activity, avatarView, headImg);
        }
        nameView.setText(PreferenceHelper.getInstance().getName());
        addressView.setText(PreferenceHelper.getInstance().getAddress());

        status = PreferenceHelper.getInstance().getStatus();
        int type = PreferenceHelper.getInstance().getInt("type");
        // Only status 2 switches the header to the verified look: the text label hides and the
        // type icon shows, with type 1 and type 2 picking different images. Any other type leaves
        // the icon visible with no image set here.
        if (status == 2) {
            typeLabel.setVisibility(View.GONE);
            locationIcon.setBackgroundResource(R.drawable.iv_location);
            typeIcon.setVisibility(View.VISIBLE);
            if (type == 1) {
                typeIcon.setImageResource(R.drawable.iv_zuhu);
            } else if (type == 2) {
                typeIcon.setImageResource(R.drawable.iv_yezhu);
            }
        }

        //意见反馈
        ((LinearLayout) findViewById(R.id.li_feedback)).setOnClickListener(clickListener);
        //客服
        ((LinearLayout) findViewById(R.id.li_call)).setOnClickListener(clickListener);
        //物业评价
        ((LinearLayout) findViewById(R.id.li_appraisal)).setOnClickListener(clickListener);
        //我的欠缴
        ((LinearLayout) findViewById(R.id.li_mythrough)).setOnClickListener(clickListener);
        //问答
        consultLayout = (LinearLayout) findViewById(R.id.li_consult);
        consultLayout.setOnClickListener(clickListener);
        //设置
        ((LinearLayout) findViewById(R.id.li_setting)).setOnClickListener(clickListener);
        //首页
        ((RelativeLayout) findViewById(R.id.line_index)).setOnClickListener(clickListener);
        //我的圈子
        ((RelativeLayout) findViewById(R.id.line_circle)).setOnClickListener(clickListener);
        //所有任务
        ((LinearLayout) findViewById(R.id.li_tasks_all)).setOnClickListener(clickListener);
        bagLayout = (LinearLayout) findViewById(R.id.li_mybag);
        accountLayout = (LinearLayout) findViewById(R.id.li_account);
        //抽奖活动
        ((LinearLayout) findViewById(R.id.li_lottery)).setOnClickListener(clickListener);
        //我的抽奖
        ((LinearLayout) findViewById(R.id.li_mylottery)).setOnClickListener(clickListener);
        bagLayout.setOnClickListener(clickListener);
        accountLayout.setOnClickListener(clickListener);

        // The receiver gets this activity, and registering it here pairs with unregisterReceiver
        // in onDestroy.
        receiver = new HomePushReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.calnetec.pushsend");
        registerReceiver(receiver, filter);

    }

    private void loadUserInfo(String id) {
        Map<String, String> p = new HashMap<>();
        p.put("id", id);
        // Posts the id under the request tag "str_obj_user", and HomeProfileResponseListener
        // handles the reply.
        VolleyRequests.post(AppUtils.buildApiUrl(userKey), "str_obj_user", p, new HomeProfileResponseListener(this, activity));
    }


    /**
     * 读取首页的消息。
     */
    final void loadIndexCount() {
        // Each value is joined to an empty string, so ints become decimal text and a null house
        // code becomes the text "null".
        Map<String, String> p = new HashMap<>();
        p.put("uid", "" + userId);
        p.put("house_id", "" + PreferenceHelper.getInstance().getInt("hid"));
        p.put("zone_id", "" + PreferenceHelper.getInstance().getInt("zone_id"));
        p.put("house_code", "" + PreferenceHelper.getInstance().getHouseCode());

        VolleyRequests.post(AppUtils.buildApiUrl("index_count"), "index_count", p, new HomeRefreshListener(this, activity));
    }

    /**
     * Returns true when the user is not yet verified and the caller should stop. Status 0 opens a
     * ConfirmDialog, while status 1 or any value below zero shows a waiting message. Status 2 or
     * above returns false and shows nothing.
     */
    final boolean checkVerified() {
        if (status <= 1) {
            if (status == 0) {
                new ConfirmDialog(activity, userId);
            } else {
                AppController.getInstance().showMessage("认证中，请耐心等待");
            }
            return true;
        }
        return false;
    }

    /**
     * Parses the counts object and updates four badges and two dots. optInt yields 0 for a missing
     * or non-numeric key, so an absent count takes the hide branch. Each badge is created on its
     * first positive count and reused afterwards. A malformed string fails at parse time and is
     * caught and printed, so no badge changes.
     */
    public void updateBadges(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);

            // Key names differ from the variables: "reply" drives the consult badge, "mybills"
            // drives the account badge and dot, "express" drives the bag badge, and "feed" and
            // "quan" drive the circle indicators.
            int consult = json.optInt("reply");
            int unpaid = json.optInt("mybills");
            int bag = json.optInt("express");
            int quan = json.optInt("feed");
            int quanan = json.optInt("quan");
            //账户
            if (unpaid > 0) {
                if (null == accountBadge) {
                    accountBadge = BadgeUtil.createBadge(activity, accountLayout);
                }
                BadgeUtil.hideWithBadge(activity, accountBadge, R.id.iv_account, unpaid + "");
            } else {
                BadgeUtil.showTarget(activity, accountBadge, R.id.iv_account);
            }
            //问答
            if (consult > 0) {
                if (null == consultBadge) {
                    consultBadge = BadgeUtil.createBadge(activity, consultLayout);
                }
                BadgeUtil.hideWithBadge(activity, consultBadge, R.id.iv_consult, consult + "");
            } else {
                BadgeUtil.showTarget(activity, consultBadge, R.id.iv_consult);
            }

            if (bag > 0) {
                if (null == bagBadge) {
                    bagBadge = BadgeUtil.createBadge(activity, bagLayout);
                }
                BadgeUtil.hideWithBadge(activity, bagBadge, R.id.iv_mybag, bag + "");
            } else {
                BadgeUtil.showTarget(activity, bagBadge, R.id.iv_mybag);
            }

            // The unpaid count drives this dot as well as the account badge.
            if (unpaid > 0) {
                dotIcon.setVisibility(View.VISIBLE);
            } else {
                dotIcon.setVisibility(View.GONE);
            }
            // A positive "quan" count shows a number badge and takes precedence. Only when it is
            // zero does the unread dot compare "feed" with the locally stored count.
            if (quanan > 0) {
                //圈圈系统消息
                if (null == quanBadge) {
                    quanBadge = new BadgeView(activity, circleLayout);
                    quanBadge.setTextSize(10);
                    quanBadge.setBadgeMargin(5);
                }
                quanBadge.setText(quanan + "");
                quanBadge.show();
            } else {
                if (quanBadge != null) {
                    quanBadge.hide();
                }
                //本地有缓存之数量
                int local = PreferenceHelper.getInstance().getCircleCount();
                // Example: feed 5 with a stored count of 3 gives 2 > 0, so iv_dot2 shows. Feed 3
                // with a stored 3 gives 0 and hides the dot with INVISIBLE, which keeps its space
                // in the layout.
                if (quan - local > 0) {
                    findViewById(R.id.iv_dot2).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_dot2).setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void refreshUserData() {
        // Rereads the uid from preferences before both requests, so they use the stored user
        // rather than the launch extra.
        userId = PreferenceHelper.getInstance().getUid();
        loadUserInfo(String.valueOf(userId));
        loadIndexCount();
    }

    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so the home screen stays
        // alive.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate and runs before instance is cleared.
        unregisterReceiver(receiver);
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the profile and counts current after the user returns
        // from other screens.
        refreshUserData();
    }
}
