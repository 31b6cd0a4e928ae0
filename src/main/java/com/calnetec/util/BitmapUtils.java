package com.calnetec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images from a uri and names the folder where pictures for the gallery are written.
 */
public class BitmapUtils {

	/** Larger images are sampled down until both sides fit this many pixels. */
	private static final int MAX_SIDE = 1000;

	/**
	 * Decodes the image at uri, sampled down to at most MAX_SIDE pixels a side; null when it
	 * cannot be read.
	 */
	public static Bitmap decodeFromUri(Context context, Uri uri) {
		// The image is opened and decoded twice. The first pass reads only its size; the second
		// decodes the pixels.
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only outWidth and outHeight are filled in, and no pixel memory is allocated.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			// The first stream has been consumed, so a fresh one is opened below.
			in.close();
			int sample = 1;
			// Doubles the sample until both sides fit, e.g. 3000x2000 needs sample 4, giving
			// 750x500. Unreadable bounds of -1 leave it at 1.
			while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The shared pictures folder, made if missing.
	 */
	public static File getStorageDir() {
		// The public Pictures folder on shared storage, not the app's private folder.
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
