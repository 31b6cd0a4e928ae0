package com.calnetec.picpick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Expands the GridView to its full height so that all of its items are shown
 */
public class ExpandedGridView extends GridView {
    public ExpandedGridView(Context context) {
        super(context);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = 
        		MeasureSpec.makeMeasureSpec(
        		        Integer.MAX_VALUE >> 2,
        				MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
