/*
 * Decodes the fragment's image file into fragment.bitmap off the UI thread, then sends message 1
 * to the fragment's handler, which puts the bitmap on screen.
 */
package com.calnetec.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class BitmapLoadTask implements Runnable {

	final ImageDetailFragment fragment;

	BitmapLoadTask(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			File f = new File(fragment.imagePath);
			// Downsample files larger than 100 KB
			int inSample = 1;
			// The size is in whole kilobytes, so a 102,400-byte file gives 100 and keeps full
			// size, while a 103,424-byte file gives 101 and is sampled by 3.
			if ((int) (f.length() / 1024) > 100) {
				inSample = 3;
			}
			FileInputStream stream = new FileInputStream(f);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and has no alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = inSample;
			fragment.bitmap = BitmapFactory.decodeStream(stream, null, options);
			// The bitmap is assigned before the message is sent, so the handler reads the decoded
			// image.
			fragment.handler.sendEmptyMessage(1);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
