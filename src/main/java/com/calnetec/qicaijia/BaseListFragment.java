/*
 * Base fragment for order lists, holding the progress dialog, the loading flag and the empty-state
 * toggles that OrderListFragment and its callbacks use.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseListFragment extends Fragment {
    protected Activity activity;
    protected boolean loading = true;
    protected ProgressDialog progressDialog;

    protected void showProgress() {
        // Creates the dialog once and never shows it; FragmentHandler shows it later, and activity
        // must be set before this is called.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.progress));
        }
    }

    protected void showEmpty(View view,PullToRefreshListView list) {
        view.findViewById(R.id.li_empty).setVisibility(View.VISIBLE);
        view.findViewById(R.id.background).setBackgroundResource(R.drawable.white);
        list.setAdapter(null);
    }

    protected void dismissProgress() {
        // Leaves loading untouched, because ExpressListCallback clears that flag itself.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    
    protected void hideEmpty(View view,PullToRefreshListView list) {
        view.findViewById(R.id.li_empty).setVisibility(View.GONE);
        // Restores list visibility and the gray background that showEmpty replaced with white.
        list.setVisibility(View.VISIBLE);
        view.findViewById(R.id.background).setBackgroundResource(R.drawable.gray_e);
    }

    protected void showFailure() {
        // isAdded guards getString, which needs the fragment to be attached to an activity.
        if (progressDialog != null && isAdded()) {
            progressDialog.setMessage(getString(R.string.progress_fail));
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }
}
