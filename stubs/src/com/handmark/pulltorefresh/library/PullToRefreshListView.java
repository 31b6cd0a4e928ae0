/*
 * Stand-in for the pull-to-refresh library's list (not served by any registry): a ListView whose
 * first row is the pull header, so item positions count from 1, as in the library.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

  public PullToRefreshListView(Context context) {
    this(context, null);
  }

  public PullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The header sits in a frame, which takes no room while the header is hidden.
    FrameLayout frame = new FrameLayout(context);
    frame.addView(header);
    getRefreshableView().addHeaderView(frame, null, false);
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs) {
    ListView list = new ListView(context);
    list.setId(android.R.id.list);
    return list;
  }

  @Override
  protected boolean isReadyForPull() {
    ListView list = getRefreshableView();
    View first = list.getChildAt(0);
    return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
  }

  public void setAdapter(ListAdapter adapter) {
    getRefreshableView().setAdapter(adapter);
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    getRefreshableView().setOnItemClickListener(listener);
  }
}
