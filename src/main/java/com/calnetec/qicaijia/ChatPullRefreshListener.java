/*
 * Pull-to-refresh hook for the chat list: each pull starts a new ChatRefreshTask, which reloads
 * the history and then ends the refresh indicator.
 */
package com.calnetec.qicaijia;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChatActivity activity;

    ChatPullRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new ChatRefreshTask(activity).execute();
    }
}
