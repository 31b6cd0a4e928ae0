/*
 * Detail screen for one bill. onCreate reads the bill id and title from the intent and binds the
 * views. It routes header, pay and grade taps to one shared AccountDetailClickListener, then
 * requests "user_bill_detail" with the bill id and the stored uid, and AccountDetailCallback fills
 * the views. showRated switches the examine area into its already-rated state.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Fee;
import com.calnetec.model.Grade;
import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.VolleyRequests;

import java.util.List;

/**
 * Detail view for one bill; loads it by id and pays the amount due through OrderPaymentRequest.
 */
public class MyAccountDetailActivity extends BaseListActivity {
    TextView elevatorText;
    TextView facilityText;
    TextView managerText;
    private TextView accountTextD;
    Fee fee=null;
    int billId=0;
    TextView securityText;
    TextView cleaningText;
    TextView greeningText;
    private TextView statusTextJ;
    TextView payTimeText;
    TextView createTimeText;
    TextView titleText;
    TextView numberText;
    TextView payAllText;
    int selectedStatus=-1;
    String feeTitle;
    int feeType;
    Button payButton;
    TextView isPayText;
    int securityStars;
    int cleaningStars;
    int greeningStars;
    int elevatorStars;
    int facilityStars;
    int managerStars;
    private ImageView iconView;
    private TextView examineText;
    private TextView evaluatedText;
    private List<Grade> grades;
    private LinearLayout examineLayout;
    private LinearLayout headerLeft;
    LinearLayout payTimeLine;
    LinearLayout detailLayout;
    View gradeView;
   
    /**
     * One listener serves the header, pay button and grade view, so it has to tell them apart by
     * the tapped view.
     */
    public View.OnClickListener clickListener=new AccountDetailClickListener(this);
    Handler handler3=new AccountDetailHandler(this);

	/**
	 * Marks this month's service as rated by showing the examine layout and icon with green "已评分"
	 * text.
	 */
	private void showRated(){
        this.examineText.setVisibility(View.GONE);
        this.examineLayout.setVisibility(View.VISIBLE);
		this.evaluatedText.setTextColor(this.getResources().getColor(R.color.green_bd));
		evaluatedText.setText("已评分");
		this.iconView.setVisibility(View.VISIBLE);
        this.examineText.setText("本月服务已评分");
        this.examineLayout.setVisibility(View.VISIBLE);
	}

	@Override
    public void onBackPressed(){
        this.finishWithAnimation();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
      this.activity=this;
	  this.setContentView(R.layout.activity_myaccount_detail);
      this.payButton=(Button)findViewById(R.id.btn_payment);
      this.headerLeft=(LinearLayout)findViewById(R.id.header_left);
      this.payTimeLine=(LinearLayout)findViewById(R.id.line_paytime);
      this.detailLayout=(LinearLayout)findViewById(R.id.li_item);
      this.payTimeText=(TextView)findViewById(R.id.tv_paytime);
      this.createTimeText=(TextView)findViewById(R.id.tv_create_time);
      this.numberText=(TextView)findViewById(R.id.tv_payNo);
      this.payAllText=(TextView)findViewById(R.id.tv_payall);
      this.isPayText=(TextView)findViewById(R.id.tv_ispay);
	  this.titleText=(TextView)findViewById(R.id.tv_month);
      this.examineText=(TextView)findViewById(R.id.tv_examine);
      this.gradeView=findViewById(R.id.btn_grade);
      Intent intent=this.getIntent();
      // A missing id extra defaults to 0, and 0 is then sent as the bill id.
      this.billId=intent.getIntExtra("id",0);
      this.feeTitle=intent.getStringExtra("title");
      this.headerLeft.setOnClickListener(this.clickListener);
      this.payButton.setOnClickListener(this.clickListener);
      this.gradeView.setOnClickListener(this.clickListener);
	  // Example: bill 42 and stored uid 7 give "user_bill_detail?id=42&uid=7".
	  String action="user_bill_detail?id="+this.billId+"&uid="+ PreferenceHelper.getInstance().getUid();
      AccountDetailCallback loadCallback=new AccountDetailCallback(this,activity);
      String tag="str_obj_bills_month";
      VolleyRequests.get(AppUtils.buildApiUrl(action),tag,loadCallback);
	  // The activity itself handles touches on the outer touch area.
	  this.findViewById(R.id.li_touch).setOnTouchListener(this);
	}

	@Override
    protected void onResume(){
        super.onResume();
    }
}
