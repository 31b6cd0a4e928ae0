/*
 * Runs ImageCache.loadBitmap in AsyncTask's background step and sets the result on the ImageView
 * in onPostExecute, which AsyncTask calls on the UI thread; refresh chooses cached or fresh
 * loading.
 */
package com.calnetec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap>{
	private boolean refresh=false;
	private Context context;
	private String url; 
	private ImageView imageView;

	ImageLoadTask(Context context,ImageView imageView,String url){
		this.context=context;
		this.imageView=imageView;
		this.url=url;
		refresh=false;
	}
	
	ImageLoadTask(Context context,ImageView imageView,String url,boolean update){
		this.context=context;
		this.imageView=imageView;
		this.url=url;
		this.refresh=update;
	}
	@Override
	protected Bitmap doInBackground(Void... args) {
		return refresh?ImageCache.loadBitmap(context, url,true):ImageCache.loadBitmap(context, url,false);
	}
	protected void onPostExecute(Bitmap bitmap) {

		showBitmap(bitmap);	
        
	}
    /**
     * A null bitmap from a failed load is passed through and clears the view's image.
     */
    protected void showBitmap(Bitmap bitmap){
    	imageView.setImageBitmap(bitmap);
    }
}
