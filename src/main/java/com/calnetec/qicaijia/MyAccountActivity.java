/*
 * Bill list for the current house. onCreate binds the pull-to-refresh list and registers the push
 * receiver, which onDestroy unregisters. onResume loads the bills once through the isFirstLoad
 * flag, and loadBills runs again when the data comes back empty. requestPayBack shows a blocking
 * dialog and sends a GET to "payback" for a stored order key.
 */
package com.calnetec.qicaijia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calnetec.AppController;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Bill list for the signed-in user, refreshed when a "cn.calnetec.pushsend" broadcast arrives and
 * retrying a failed payment on resume.
 */
public class MyAccountActivity extends BaseListActivity {
    PullToRefreshListView billListView;
    public static final int TYPE_PAYMENT=3;
    public static final int TYPE_REFUND=2;
    public static final int TYPE_CHARGE=5;
    public static final int TYPE_DEDUCT=4;
    public static final int TYPE_ADJUST=6;
    public static final int TYPE_OTHER=7;
    /**
     * Static, so the flag is shared by every instance. onCreate sets it and the next onResume
     * clears it after the first load.
     */
    public static boolean isFirstLoad=false;
    private int uid=0;
    private ThroughListReceiver pushReceiver;
    protected ProgressDialog progressDialog2;

    /**
     * The house is identified from preferences, not from uid. Example: zone_id 3 and house_code 12
     * give "mybills?zone_id=3&house_code=12", passed to buildApiUrl.
     */
    final void loadBills(){
        int zoneId=PreferenceHelper.getInstance().getInt("zone_id");
        int houseCode=PreferenceHelper.getInstance().getInt("house_code");
        String params="?zone_id="+zoneId+"&house_code="+houseCode;
        String url="mybills"+params;
        MyAccountLoadCallback loadCallback=new MyAccountLoadCallback(this,activity);
        String tag="str_feedback_replay_list";
        VolleyRequests.get(AppUtils.buildApiUrl(url),tag,loadCallback);
    }

    public void requestPayBack(String orderId){
        showProgress();
        // The order id is appended as the key parameter exactly as stored, with no encoding.
        String url=AppUtils.buildApiUrl("payback?key="+orderId);
        StringRequest myRequest=new StringRequest(Request.Method.GET,url,new DismissDialogResponseListener(this),new MyAccountErrorListener(this));
        AppController.getInstance().addToRequestQueueWithTag(myRequest, "payBack");
    }

    @Override
    protected void showProgress(){
        if(progressDialog2!=null){
            progressDialog2.dismiss();
        }
        progressDialog2=new ProgressDialog(activity);
        progressDialog2.setMessage("请稍后");
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    @Override
    protected void onDataEmpty(){
        super.onDataEmpty();
        this.loadBills();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_myaccount);
        this.activity=this;
        this.billListView=(PullToRefreshListView)findViewById(R.id.pts_list);
        Intent intent=this.getIntent();
        this.uid=intent.getIntExtra("uid",0);
        this.isFirstLoad=true;
        // onCreate carries on after finishing, so the receiver below is still registered and the
        // unregister in onDestroy stays balanced.
        if(this.uid==0){
            this.finishWithAnimation();
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.header_left);
        linearLayout.setOnClickListener(new MyAccountBackClickListener(this));
        this.billListView.setOnRefreshListener(new MyAccountRefreshListener(this));
        this.pushReceiver = new ThroughListReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.calnetec.pushsend");
        // The action registered here must match the broadcast the receiver expects. It is paired
        // with unregisterReceiver in onDestroy.
        this.registerReceiver(pushReceiver, filter);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        this.unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // uid is replaced from preferences on every resume, overriding the intent value.
        this.uid=PreferenceHelper.getInstance().getUid();
        if(this.isFirstLoad){
            this.loadBills();
            this.isFirstLoad=false;
        }
        // The pay-back retry is sent on every resume for as long as the stored fail flag stays
        // set.
        if(PreferenceHelper.getInstance().isTaskPayFail()){
            String orderId=PreferenceHelper.getInstance().getPayBackTaskKey();
            this.requestPayBack(orderId);
        }
    }
}
