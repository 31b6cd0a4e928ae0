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

    public ExpandedGridView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        int expandSpec = 
        		MeasureSpec.makeMeasureSpec(
        		        Integer.MAX_VALUE >> 2,
        				MeasureSpec.AT_MOST);
        super.onMeasure(paramInt1, expandSpec);
    }
}
