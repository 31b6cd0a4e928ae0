/*
 * Handler that also keeps a context for subclasses such as AutoScrollHandler.
 */
package com.calnetec.view.cycleview;

import android.content.Context;
import android.os.Handler;

/**
 * 上下文Handler
 */
public class ContextHandler extends Handler {
	
	Context context;
	
	public ContextHandler(Context context){
		this.context=context;
	}

}
