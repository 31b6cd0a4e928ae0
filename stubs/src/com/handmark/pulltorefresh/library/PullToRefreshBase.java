/*
 * Stand-in for the pull-to-refresh library (not served by any registry): a view that wraps a
 * scrolling view, shows a header row above its content only while it is pulled or refreshing, and
 * asks its listener to refresh when the user pulls down from the top and lets go.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
  /**
   * Fixed text here; the library takes these labels from string resources.
   */
  static final String PULL_LABEL = "下拉刷新";
  static final String RELEASE_LABEL = "松开刷新";
  static final String REFRESHING_LABEL = "正在刷新…";
  /**
   * Fixed pixels here; the library compares the pull with its header's height.
   */
  private static final int PULL_DISTANCE = 120;

  public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
  }

  protected final TextView header;
  private final T refreshableView;
  private OnRefreshListener<T> listener;
  private boolean refreshing;
  private float downY = -1;

  public PullToRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    header = new TextView(context);
    header.setGravity(android.view.Gravity.CENTER);
    header.setPadding(0, 24, 0, 24);
    header.setText(PULL_LABEL);
    header.setVisibility(GONE);
    refreshableView = createRefreshableView(context, attrs);
    addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
  }

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  /** True when the content is scrolled to its top, so that a pull may start. */
  protected abstract boolean isReadyForPull();

  public final T getRefreshableView() {
    return refreshableView;
  }

  public final void setOnRefreshListener(OnRefreshListener<T> listener) {
    this.listener = listener;
  }

  public final boolean isRefreshing() {
    return refreshing;
  }

  /** Ends a refresh: the header hides, with the pull hint for the next pull. */
  public final void onRefreshComplete() {
    refreshing = false;
    header.setText(PULL_LABEL);
    header.setVisibility(GONE);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downY = isReadyForPull() ? event.getY() : -1;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && !refreshing) {
      // Ten pixels here, where the library uses the system touch slop.
      return event.getY() - downY > 10;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (downY < 0 || refreshing) {
      return false;
    }
    float pulled = event.getY() - downY;
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        header.setText(pulled > PULL_DISTANCE ? RELEASE_LABEL : PULL_LABEL);
        header.setVisibility(VISIBLE);
        return true;
      case MotionEvent.ACTION_UP:
        downY = -1;
        if (pulled > PULL_DISTANCE) {
          setRefreshing();
        } else {
          header.setVisibility(GONE);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        downY = -1;
        header.setText(PULL_LABEL);
        header.setVisibility(GONE);
        return true;
      default:
        return true;
    }
  }

  /** Starts a refresh as a completed pull does: the header says so and the listener runs. */
  public final void setRefreshing() {
    refreshing = true;
    header.setText(REFRESHING_LABEL);
    header.setVisibility(VISIBLE);
    if (listener != null) {
      listener.onRefresh(this);
    }
  }
}
