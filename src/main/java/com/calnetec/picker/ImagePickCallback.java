/*
 * Contract for receiving picked or cropped image results or a cancellation, and for supplying pick
 * options and the host activity.
 */
package com.calnetec.picker;

import android.app.Activity;
import android.net.Uri;

public interface ImagePickCallback {

	public void onImageUri(Uri uri);

	public void onImagePath(String path);

	public void onCropUri(Uri uri);

	public void onCancel();
	
	public ImagePickOptions getConfig();
	
	public Activity getActivity();
	
}
