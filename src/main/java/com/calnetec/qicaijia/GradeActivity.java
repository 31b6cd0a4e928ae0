/*
 * Presents a service rating form of eighteen colored rating bars, three per section over six
 * sections, each section with its own free-text box. onCreate binds all views and then picks one
 * of two modes from the launch intent. When a "graded" list is present, it fills the form from
 * that list through showGraded and stops there. Otherwise it attaches the shared rating listener
 * to every bar, builds the request parameter map and the ordered bar list, and attaches the submit
 * listener to the confirm button. The activity registers itself with ActivityRegistry on create
 * and unregisters on destroy.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.model.Grade;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.view.ColoredRatingBar;
import com.calnetec.view.OnRatingChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评价页面。
 */
public class GradeActivity extends SwipeBackActivity {

    /**
     * Labels and bars are paired by number, and bar n belongs to section (n-1)/3+1, so bars 1 to 3
     * go with contentEdit1 and bars 16 to 18 go with contentEdit6.
     */
    TextView gradeLabel1;
    private ColoredRatingBar ratingBar1;
    TextView gradeLabel2;
    private ColoredRatingBar ratingBar2;
    TextView gradeLabel3;
    private ColoredRatingBar ratingBar3;
    TextView gradeLabel4;
    private ColoredRatingBar ratingBar4;
    TextView gradeLabel5;
    private ColoredRatingBar ratingBar5;
    TextView gradeLabel6;
    private ColoredRatingBar ratingBar6;
    TextView gradeLabel7;
    private ColoredRatingBar ratingBar7;
    TextView gradeLabel8;
    private ColoredRatingBar ratingBar8;
    TextView gradeLabel9;
    private ColoredRatingBar ratingBar9;
    TextView gradeLabel10;
    private ColoredRatingBar ratingBar10;
    TextView gradeLabel11;
    private ColoredRatingBar ratingBar11;
    TextView gradeLabel12;
    private ColoredRatingBar ratingBar12;
    TextView gradeLabel13;
    private ColoredRatingBar ratingBar13;
    TextView gradeLabel14;
    private ColoredRatingBar ratingBar14;
    TextView gradeLabel15;
    private ColoredRatingBar ratingBar15;
    TextView gradeLabel16;
    private ColoredRatingBar ratingBar16;
    TextView gradeLabel17;
    private ColoredRatingBar ratingBar17;
    TextView gradeLabel18;
    private ColoredRatingBar ratingBar18;
    private LinearLayout headerLeft;
    private Button confirmButton;
    /**
     * Taken from the "month" extra and copied into params; it stays null when the intent has no
     * extras.
     */
    private String month;
    /**
     * Set only from the "graded" extra, and non-null means display mode, in which showGraded
     * expects at least six entries.
     */
    private List<Grade> grades;

    /**
     * One free-text box per section, in the same order as the six Grade entries.
     */
    EditText contentEdit1, contentEdit2, contentEdit3, contentEdit4, contentEdit5, contentEdit6;

    /**
     * Built only in entry mode, in bar order 1 to 18, so index i holds ratingBar(i+1); it stays
     * null in display mode.
     */
    List<ColoredRatingBar> ratingBars;

    /**
     * Five labels, ordered from most dissatisfied to most satisfied.
     */
    final String[] ratingLabels = new String[]{"非常不满意", "不满意", "一般", "满意", "非常满意"};

    /**
     * One listener instance, created with this activity, is shared by all eighteen bars.
     */
    OnRatingChangedListener ratingListener = new RatingChangeListener(this);
    /**
     * Request fields for entry mode, filled at the end of onCreate; the map stays null in display
     * mode.
     */
    Map<String, String> params;

    /**
     * One touch listener is shared by all bars, and only showGraded installs it.
     */
    View.OnTouchListener touchListener = new TouchBlockListener(this);

    /**
     * Back finishes through finishWithAnimation instead of the default back handling.
     */
    public void onBackPressed() {
        finishWithAnimation();
    }

    /**
     * Fills the form from grades and locks it. Grade k (zero-based) supplies item1 to item3 to
     * bars 3k+1 to 3k+3 and its content to contentEdit(k+1). For example, grades.get(2) feeds bars
     * 7, 8 and 9 and contentEdit3. A list with fewer than six entries throws
     * IndexOutOfBoundsException partway through, after the earlier sections are already filled.
     */
    private void showGraded() {
        // Hiding the confirm button first leaves no way to submit while stored grades are shown.
        confirmButton.setVisibility(View.GONE);
        Grade grade1 = grades.get(0);
        // Each item value is cast to float because setRating takes a float, so a value of 4
        // becomes 4.0.
        ratingBar1.setRating((float) grade1.getItem1());
        ratingBar2.setRating((float) grade1.getItem2());
        ratingBar3.setRating((float) grade1.getItem3());
        contentEdit1.setText(grade1.getContent());
        Grade grade2 = grades.get(1);
        ratingBar4.setRating((float) grade2.getItem1());
        ratingBar5.setRating((float) grade2.getItem2());
        ratingBar6.setRating((float) grade2.getItem3());
        contentEdit2.setText(grade2.getContent());
        Grade grade3 = grades.get(2);
        ratingBar7.setRating((float) grade3.getItem1());
        ratingBar8.setRating((float) grade3.getItem2());
        ratingBar9.setRating((float) grade3.getItem3());
        contentEdit3.setText(grade3.getContent());
        Grade grade4 = grades.get(3);
        ratingBar10.setRating((float) grade4.getItem1());
        ratingBar11.setRating((float) grade4.getItem2());
        ratingBar12.setRating((float) grade4.getItem3());
        contentEdit4.setText(grade4.getContent());
        Grade grade5 = grades.get(4);
        ratingBar13.setRating((float) grade5.getItem1());
        ratingBar14.setRating((float) grade5.getItem2());
        ratingBar15.setRating((float) grade5.getItem3());
        contentEdit5.setText(grade5.getContent());
        Grade grade6 = grades.get(5);
        ratingBar16.setRating((float) grade6.getItem1());
        ratingBar17.setRating((float) grade6.getItem2());
        ratingBar18.setRating((float) grade6.getItem3());
        contentEdit6.setText(grade6.getContent());

        // Clearing both focus flags keeps the text box from taking focus, so the stored comment
        // cannot be edited by tapping it.
        contentEdit1.setFocusable(false);
        contentEdit1.setFocusableInTouchMode(false);

        contentEdit2.setFocusable(false);
        contentEdit3.setFocusableInTouchMode(false);

        contentEdit3.setFocusable(false);
        contentEdit3.setFocusableInTouchMode(false);

        contentEdit4.setFocusable(false);
        contentEdit4.setFocusableInTouchMode(false);

        contentEdit5.setFocusable(false);
        contentEdit5.setFocusableInTouchMode(false);

        contentEdit6.setFocusable(false);
        contentEdit6.setFocusableInTouchMode(false);

        // The rating listener is not attached in this mode, so touchListener is the only handler
        // these bars get here.
        ratingBar1.setOnTouchListener(touchListener);
        ratingBar2.setOnTouchListener(touchListener);
        ratingBar3.setOnTouchListener(touchListener);
        ratingBar4.setOnTouchListener(touchListener);
        ratingBar5.setOnTouchListener(touchListener);
        ratingBar6.setOnTouchListener(touchListener);
        ratingBar7.setOnTouchListener(touchListener);
        ratingBar8.setOnTouchListener(touchListener);
        ratingBar9.setOnTouchListener(touchListener);
        ratingBar10.setOnTouchListener(touchListener);
        ratingBar11.setOnTouchListener(touchListener);
        ratingBar12.setOnTouchListener(touchListener);
        ratingBar13.setOnTouchListener(touchListener);
        ratingBar14.setOnTouchListener(touchListener);
        ratingBar15.setOnTouchListener(touchListener);
        ratingBar16.setOnTouchListener(touchListener);
        ratingBar17.setOnTouchListener(touchListener);
        ratingBar18.setOnTouchListener(touchListener);

    }

    /**
     * In the shown code this listener is attached only to headerLeft.
     */
    View.OnClickListener clickListener = new GradeHeaderClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        // activity is assigned before registration, so the registry and onDestroy see the same
        // reference.
        activity = this;
        // Registration happens before the mode check, so display mode is registered as well, and
        // onDestroy's unregister covers both modes.
        ActivityRegistry.getInstance().register(activity);
        headerLeft = (LinearLayout) findViewById(R.id.header_left);
        headerLeft.setOnClickListener(clickListener);

        gradeLabel1 = (TextView) findViewById(R.id.tv_grade1);
        ratingBar1 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar1);
        gradeLabel2 = (TextView) findViewById(R.id.tv_grade2);
        ratingBar2 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar2);
        gradeLabel3 = (TextView) findViewById(R.id.tv_grade3);
        ratingBar3 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar3);

        gradeLabel4 = (TextView) findViewById(R.id.tv_grade4);
        ratingBar4 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar4);
        gradeLabel5 = (TextView) findViewById(R.id.tv_grade5);
        ratingBar5 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar5);
        gradeLabel6 = (TextView) findViewById(R.id.tv_grade6);
        ratingBar6 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar6);

        gradeLabel7 = (TextView) findViewById(R.id.tv_grade7);
        ratingBar7 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar7);
        gradeLabel8 = (TextView) findViewById(R.id.tv_grade8);
        ratingBar8 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar8);
        gradeLabel9 = (TextView) findViewById(R.id.tv_grade9);
        ratingBar9 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar9);

        gradeLabel10 = (TextView) findViewById(R.id.tv_grade10);
        ratingBar10 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar10);
        gradeLabel11 = (TextView) findViewById(R.id.tv_grade11);
        ratingBar11 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar11);
        gradeLabel12 = (TextView) findViewById(R.id.tv_grade12);
        ratingBar12 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar12);

        gradeLabel13 = (TextView) findViewById(R.id.tv_grade13);
        ratingBar13 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar13);
        gradeLabel14 = (TextView) findViewById(R.id.tv_grade14);
        ratingBar14 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar14);
        gradeLabel15 = (TextView) findViewById(R.id.tv_grade15);
        ratingBar15 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar15);

        gradeLabel16 = (TextView) findViewById(R.id.tv_grade16);
        ratingBar16 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar16);
        gradeLabel17 = (TextView) findViewById(R.id.tv_grade17);
        ratingBar17 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar17);
        gradeLabel18 = (TextView) findViewById(R.id.tv_grade18);
        ratingBar18 = (ColoredRatingBar) findViewById(R.id.coloredRatingBar18);

        contentEdit1 = (EditText) findViewById(R.id.etx_content1);
        contentEdit2 = (EditText) findViewById(R.id.etx_content2);
        contentEdit3 = (EditText) findViewById(R.id.etx_content3);
        contentEdit4 = (EditText) findViewById(R.id.etx_content4);
        contentEdit5 = (EditText) findViewById(R.id.etx_content5);
        contentEdit6 = (EditText) findViewById(R.id.etx_content6);

        confirmButton = (Button) findViewById(R.id.confirm_button);

        Intent intent = getIntent();
        // bid defaults to 1 when the intent has no extras or the "bid" extra is absent.
        int bid = 1;
        if (intent.getExtras() != null) {
            // The cast is unchecked; a list holding other element types only fails later, when
            // showGraded reads a Grade.
            grades = (List<Grade>) intent.getSerializableExtra("graded");
            // Display mode returns here, so the rating listeners, params, ratingBars and submit
            // handler below are never set up.
            if (grades != null) {
                showGraded();
                return;
            }
            // This line is reached only when extras exist but carry no "graded" list.
            month = intent.getExtras().getString("month");
            bid = intent.getExtras().getInt("bid", 1);
        }
        //注入观察者
        ratingBar1.setOnRatingBarChangeListener(ratingListener);
        ratingBar2.setOnRatingBarChangeListener(ratingListener);
        ratingBar3.setOnRatingBarChangeListener(ratingListener);
        ratingBar4.setOnRatingBarChangeListener(ratingListener);
        ratingBar5.setOnRatingBarChangeListener(ratingListener);
        ratingBar6.setOnRatingBarChangeListener(ratingListener);
        ratingBar7.setOnRatingBarChangeListener(ratingListener);
        ratingBar8.setOnRatingBarChangeListener(ratingListener);
        ratingBar9.setOnRatingBarChangeListener(ratingListener);
        ratingBar10.setOnRatingBarChangeListener(ratingListener);
        ratingBar11.setOnRatingBarChangeListener(ratingListener);
        ratingBar12.setOnRatingBarChangeListener(ratingListener);
        ratingBar13.setOnRatingBarChangeListener(ratingListener);
        ratingBar14.setOnRatingBarChangeListener(ratingListener);
        ratingBar15.setOnRatingBarChangeListener(ratingListener);
        ratingBar16.setOnRatingBarChangeListener(ratingListener);
        ratingBar17.setOnRatingBarChangeListener(ratingListener);
        ratingBar18.setOnRatingBarChangeListener(ratingListener);

        // params is built after month and bid are settled; with no extras, month is null and is
        // stored as a null value, which HashMap accepts.
        params = new HashMap<>();
        // zone_id is fixed at "2" here rather than read from preferences.
        params.put("zone_id", "2");
        // uid comes from the stored preference, not from the intent.
        params.put("uid", String.valueOf(PreferenceHelper.getInstance().getUid()));
        params.put("month", month);
        // bid is stored as its decimal string, so the default 1 becomes "1".
        params.put("bid", "" + bid);

        // The list order fixes each bar's index as its bar number minus one.
        ratingBars = new ArrayList<>();
        ratingBars.add(ratingBar1);
        ratingBars.add(ratingBar2);
        ratingBars.add(ratingBar3);
        ratingBars.add(ratingBar4);
        ratingBars.add(ratingBar5);
        ratingBars.add(ratingBar6);
        ratingBars.add(ratingBar7);
        ratingBars.add(ratingBar8);
        ratingBars.add(ratingBar9);
        ratingBars.add(ratingBar10);
        ratingBars.add(ratingBar11);
        ratingBars.add(ratingBar12);
        ratingBars.add(ratingBar13);
        ratingBars.add(ratingBar14);
        ratingBars.add(ratingBar15);
        ratingBars.add(ratingBar16);
        ratingBars.add(ratingBar17);
        ratingBars.add(ratingBar18);

        // The submit listener is attached last, after params and ratingBars exist.
        confirmButton.setOnClickListener(new GradeSubmitListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same reference that onCreate registered, then clears it.
        ActivityRegistry.getInstance().unregister(activity);
        activity = null;
    }
}
