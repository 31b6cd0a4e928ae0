/*
 * Builds a vote option in one of two shapes, chosen by constructor. The title-only constructor
 * makes a clickable horizontal row with a non-clickable radio mark and the title; toggle() flips
 * its state and colors. The title-and-percent constructor makes a vertical block with the title
 * over a gray track, a green fill sized by layout weight, and a percent label. The two shapes
 * share only titleView and newText.
 */
package com.calnetec.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnetec.qicaijia.R;
import com.calnetec.util.DimenUtils;

/**
 * One vote option. Made with a title only it is a choice row with a radio mark that toggle()
 * checks and unchecks; made with a share it shows the title over a bar filled to that percent.
 */
public class VoteResultBar extends LinearLayout {

    /**
     * Present in both shapes; toggle() recolors it.
     */
    private TextView titleView;

    /**
     * Set only by the choice constructor, so toggle() on a result bar would hit a null mark.
     */
    private RadioButton checkView;

    /**
     * Starts false, so a new choice row is unchecked.
     */
    private boolean checked;

    public VoteResultBar(Context context, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row itself takes the taps, as its mark does not.
        setClickable(true);
        int pad = DimenUtils.dpToPx(context, 12);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(getResources().getColor(R.color.white));
        // The mark only shows the state; taps go to the row's own listener.
        checkView = new RadioButton(context);
        checkView.setClickable(false);
        checkView.setFocusable(false);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        titleView = newText(context, title, 16, R.color.black_text);
        // Width 0 with weight 1 lets the title take all width left after the mark.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * percent is expected in 0 to 100, since it is used as the fill's weight against a sum of 100.
     */
    public VoteResultBar(Context context, String title, int percent) {
        super(context);
        setOrientation(VERTICAL);
        int pad = DimenUtils.dpToPx(context, 12);
        setPadding(pad, pad / 2, pad, pad / 2);
        titleView = newText(context, title, 15, R.color.black_text);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout track = new LinearLayout(context);
        track.setOrientation(HORIZONTAL);
        track.setBackgroundColor(getResources().getColor(R.color.gray_e));
        // With a weight sum of 100 the fill takes percent/100 of the track: for 35, the green part
        // is 35 percent wide and the rest shows the gray background.
        track.setWeightSum(100);
        View fill = new View(context);
        fill.setBackgroundColor(getResources().getColor(R.color.green_bd));
        track.addView(fill, new LayoutParams(0, LayoutParams.MATCH_PARENT, percent));
        // The track is 10 dp tall and takes the row's width less the percent label.
        row.addView(track, new LayoutParams(0, DimenUtils.dpToPx(context, 10), 1));
        TextView percentView = newText(context, percent + "%", 13, R.color.gray_9);
        percentView.setGravity(Gravity.RIGHT);
        // A fixed 48 dp label, right-aligned, keeps the tracks of several options the same length.
        row.addView(percentView, new LayoutParams(DimenUtils.dpToPx(context, 48),
                LayoutParams.WRAP_CONTENT));
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // 4 dp of space between the title and the bar row.
        rowParams.topMargin = DimenUtils.dpToPx(context, 4);
        addView(row, rowParams);
    }

    /**
     * Text size is in sp and color is a resource id, resolved here through the view's resources.
     */
    private TextView newText(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(color));
        return view;
    }

    /**
     * Flips the choice: a checked option becomes unchecked and the other way round.
     */
    public void toggle() {
        // The flag, the radio mark and the title color change together, green when checked and
        // black text when not.
        checked = !checked;
        checkView.setChecked(checked);
        titleView.setTextColor(getResources().getColor(
                checked ? R.color.green_bd : R.color.black_text));
    }

}
