/*
 * Shows the host's progress dialog when run, unless dismissal already cleared dialogAllowed or the
 * dialog or activity field is null.
 */
package com.calnetec.picker;

class ShowProgressTask implements Runnable {
	
	final ProgressSwipeActivity host;
	
	ShowProgressTask(ProgressSwipeActivity activity){
		this.host = activity;
	}

	
	@Override
	public void run() {
		if (host.dialogAllowed && host.progressDialog != null && host.activity !=null ) host.progressDialog.show();
	}
	
}
