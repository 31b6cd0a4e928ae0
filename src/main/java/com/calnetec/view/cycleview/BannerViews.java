/*
 * Builds banner ImageViews from the shared banner layout, either with a drawable resource as
 * background or with an image the image loader fetches from an upload URL built by AppUtils.
 */
package com.calnetec.view.cycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.calnetec.qicaijia.R;
import com.calnetec.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerViews {

	/**
	 * 加载资源图片
	 * @param context
	 * @param bg
	 * @return ImageView
	 */
	public static ImageView createBannerViewFromResource(Context context,int bg){
		// Inflated with no parent, so the banner pager can add it as a page later.
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		imageView.setBackgroundResource(bg);
		return imageView;
	}
	
	/**
	 * 加载网络图片
	 * @param context
	 * @param url
	 * @return ImageView
	 */
	public static ImageView createBannerViewFromUrl(Context context,String url){
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
		ImageLoader.getInstance().displayImage(AppUtils.buildUploadImageUrl(url), imageView);
		return imageView;
	}
	
}
