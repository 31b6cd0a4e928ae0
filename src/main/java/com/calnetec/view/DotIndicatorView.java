/*
 * Shows one page-indicator dot by inflating a layout that holds a single view and swapping that
 * view's background between the focused and normal drawables. All three constructors run the same
 * inflation, so the view works when built in code or from XML.
 */
package com.calnetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetec.qicaijia.R;

public class DotIndicatorView extends LinearLayout {

    private View dot;

    private boolean focused = false;

    public DotIndicatorView(Context context) {
        super(context);
        initView(context);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DotIndicatorView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dot_view, this);
        dot = findViewById(R.id.dot);
    }

    /**
     * Changes only this dot. Other indicators keep their drawable until their own showNormal runs,
     * so callers switching focus must reset the previous dot themselves.
     */
    public void showFocused() {
        dot.setBackgroundResource(R.drawable.dot_focused);
    }

    public void showNormal() {
        dot.setBackgroundResource(R.drawable.dot_normal);
    }

}
