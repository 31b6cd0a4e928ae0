package com.calnetec.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Opens ImagePagerActivity, the full-screen image pager, over one remote url, a drawable, a list
 * of local file paths or a list of urls (or bitmaps); the start index picks the first page shown.
 */
public class ImageViewer {

	/**
	 * ImagePagerActivity reads these same keys to choose its adapter.
	 */
	static final String EXTRA_URL = "image_url";
	static final String EXTRA_RES_ID = "image_res_id";
	static final String EXTRA_PATHS = "image_paths";
	static final String EXTRA_URLS = "image_urls";
	static final String EXTRA_BITMAPS = "image_bitmaps";
	static final String EXTRA_INDEX = "image_index";

	/**
	 * One remote image.
	 */
	public static void show(Context context, String url) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// No index is put, so the pager opens at page 0.
		intent.putExtra(EXTRA_URL, url);
		start(context, intent);
	}

	/**
	 * One drawable resource.
	 */
	public static void show(Context context, int resId) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra(EXTRA_RES_ID, resId);
		start(context, intent);
	}

	/**
	 * Local image files, starting at index.
	 */
	public static void show(Context context, String[] paths, int index) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra(EXTRA_PATHS, paths);
		intent.putExtra(EXTRA_INDEX, index);
		start(context, intent);
	}

	/**
	 * A list starting at index: type 1 means the items are image urls, any other type means they
	 * are Bitmaps.
	 */
	public static void show(Context context, int index, int type, ArrayList images) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The raw list goes in unchecked: it must hold Strings for type 1 and Parcelables
		// otherwise, or writing the extra fails.
		if (type == 1) {
			intent.putStringArrayListExtra(EXTRA_URLS, images);
		} else {
			intent.putParcelableArrayListExtra(EXTRA_BITMAPS, images);
		}
		intent.putExtra(EXTRA_INDEX, index);
		start(context, intent);
	}

	public static void showImage(Context context, String url) {
		show(context, url);
	}

	public static void showImages(Context context, String[] paths, int index) {
		show(context, paths, index);
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
