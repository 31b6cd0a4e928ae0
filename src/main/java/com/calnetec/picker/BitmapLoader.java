package com.calnetec.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.calnetec.AppController;
import com.calnetec.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds the camera and gallery intents of the photo picker, starts the crop, and turns the
 * activity results into calls on the ImagePickCallback: onCropUri with the file the crop writes
 * (the callback keeps it as its options' outputUri), then onImageUri and onImagePath with the
 * finished file, or onCancel. Where no app answers the crop intent, the image is cut to the
 * options' aspect ratio and scaled to outputX by outputY here.
 * Request codes: the profile screen picks with 127 (before KITKAT) or 129 and shoots with 131;
 * the other screens pick with 132 or 130 and shoot with 128; the crop answers with 133.
 */
public class BitmapLoader {

	public static final int REQUEST_PICK_MODIFY = 127;
	public static final int REQUEST_CAPTURE = 128;
	static final int REQUEST_PICK_MODIFY_KITKAT = 129;
	static final int REQUEST_PICK_KITKAT = 130;
	public static final int REQUEST_CAPTURE_MODIFY = 131;
	public static final int REQUEST_PICK = 132;
	static final int REQUEST_CROP = 133;

	private static final String ACTION_CROP = "com.android.camera.action.CROP";
	/** Longest side, in pixels, of a bitmap decoded by loadBitmap. */
	private static final int MAX_DECODE_SIZE = 1000;
	/**
	 * Combined with the time, this keeps names distinct when two calls fall in the same
	 * millisecond.
	 */
	private static int outputCount = 0;

	public static int getPickRequestCode() {
		// Always 130, also before KITKAT; handleActivityResult treats 130 and 132 alike.
		return REQUEST_PICK_KITKAT;
	}

	public static int getModifyPickRequestCode() {
		return REQUEST_PICK_MODIFY_KITKAT;
	}

	/**
	 * A new file in the app's cache folder on each call, so pictures picked one after another do
	 * not overwrite each other.
	 */
	public static synchronized Uri defaultOutputUri() {
		// With no app folder the file goes to the external storage root. Names look like
		// pick_<millis>_3.jpg.
		File dir = PreferenceHelper.appDirPath.length() > 0 ? new File(PreferenceHelper.appDirPath, "cache")
				: Environment.getExternalStorageDirectory();
		outputCount++;
		return Uri.fromFile(new File(dir, "pick_" + System.currentTimeMillis() + "_" + outputCount + ".jpg"));
	}

	/**
	 * Deletes the file behind a picker output uri.
	 */
	public static void clearOutput(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
			File file = new File(uri.getPath());
			if (file.exists()) {
				file.delete();
			}
		}
	}

	public static Intent createCaptureIntent(Uri outputUri) {
		// The camera app writes to the file but does not create its folder.
		makeParentDirs(outputUri);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		return intent;
	}

	/**
	 * Intent for choosing a picture from the gallery. For the profile screen (forModify) it also
	 * asks the gallery to crop on the spot into a fresh outputUri; galleries that ignore this just
	 * return the picture, which is then cropped as for the other screens.
	 */
	public static Intent createPickIntent(ImagePickOptions options, boolean forModify) {
		Intent intent;
		// From KITKAT the gallery is picked from directly; before it, GET_CONTENT with OPENABLE
		// offers only content that can be opened as a stream.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, options.mimeType);
		} else {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(options.mimeType);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		}
		if (forModify && options.cropEnabled) {
			// A fresh file each time, so a previous pick's output is never reused.
			options.outputUri = defaultOutputUri();
			makeParentDirs(options.outputUri);
			putCropExtras(intent, options, options.outputUri);
		}
		return intent;
	}

	/**
	 * Handles the results of the picker's own request codes and ignores all others.
	 */
	public static void handleActivityResult(ImagePickCallback callback, int requestCode, int resultCode,
			Intent data) {
		// The range check comes first, so cancels of other screens' requests never reach onCancel.
		if (callback == null || !isPickerRequest(requestCode)) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			callback.onCancel();
			return;
		}
		ImagePickOptions options = callback.getConfig();
		// Without options or an activity, no callback method is called at all.
		if (options == null || callback.getActivity() == null) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CAPTURE:
			case REQUEST_CAPTURE_MODIFY:
				// A camera that ignores EXTRA_OUTPUT returns only a thumbnail in the result.
				if (!isWritten(options.outputUri) && !saveReturnedBitmap(data, options.outputUri)) {
					callback.onCancel();
					return;
				}
				crop(callback, options, options.outputUri);
				break;
			case REQUEST_PICK_MODIFY:
			case REQUEST_PICK_MODIFY_KITKAT:
				// The gallery has cropped already when it wrote the output file or returned the cut
				// bitmap.
				if (options.cropEnabled && (isWritten(options.outputUri) || saveReturnedBitmap(data, options.outputUri))) {
					deliver(callback, options.outputUri);
					return;
				}
				// Otherwise the picked picture is cropped like any other.
			case REQUEST_PICK:
			case REQUEST_PICK_KITKAT:
				Uri picked = data == null ? null : data.getData();
				if (picked == null) {
					callback.onCancel();
					return;
				}
				crop(callback, options, picked);
				break;
			case REQUEST_CROP:
				// outputUri here is the crop file, because the callback stores it as its outputUri
				// in onCropUri.
				if (isWritten(options.outputUri) || saveReturnedBitmap(data, options.outputUri)) {
					deliver(callback, options.outputUri);
				} else {
					callback.onCancel();
				}
				break;
		}
	}

	/**
	 * Decodes the picture behind a file or content uri, halved until its longest side is at most
	 * 1000 pixels; null when it cannot be read.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			int sampleSize = 1;
			// A 3000x2000 picture gives a sample size of 4 and decodes at 750x500.
			while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
				sampleSize *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			in = context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (Exception e) {
			AppController.log("loadBitmap " + uri + ": " + e);
			return null;
		} finally {
			close(in);
		}
	}

	private static boolean isPickerRequest(int requestCode) {
		// This relies on the codes 127 to 133 being contiguous; a new code outside them is
		// ignored.
		return requestCode >= REQUEST_PICK_MODIFY && requestCode <= REQUEST_CROP;
	}

	/**
	 * Crops source into a new output file (announced with onCropUri) through a crop app, or here
	 * when none answers; without cropEnabled the picture is copied to the options' outputUri.
	 */
	private static void crop(ImagePickCallback callback, ImagePickOptions options, Uri source) {
		Activity activity = callback.getActivity();
		if (!options.cropEnabled) {
			// The source equals outputUri when the camera wrote straight there, and then nothing
			// is copied.
			if (source.equals(options.outputUri) || copy(activity, source, options.outputUri)) {
				deliver(callback, options.outputUri);
			} else {
				callback.onCancel();
			}
			return;
		}
		Uri cropUri = defaultOutputUri();
		makeParentDirs(cropUri);
		// Announced before the crop starts, so the REQUEST_CROP result finds this file as
		// outputUri.
		callback.onCropUri(cropUri);
		Intent intent = new Intent(ACTION_CROP);
		intent.setDataAndType(source, options.mimeType);
		// Lets the crop app read a content source and write the output file.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		putCropExtras(intent, options, cropUri);
		// A resolved activity can still fail to start; both cases fall back to the crop done here.
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			try {
				activity.startActivityForResult(intent, REQUEST_CROP);
				return;
			} catch (ActivityNotFoundException e) {
				AppController.log("crop: " + e);
			}
		}
		if (scale(activity, source, options, cropUri)) {
			deliver(callback, cropUri);
		} else {
			callback.onCancel();
		}
	}

	private static void putCropExtras(Intent intent, ImagePickOptions options, Uri output) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", options.aspectX);
		intent.putExtra("aspectY", options.aspectY);
		intent.putExtra("outputX", options.outputX);
		intent.putExtra("outputY", options.outputY);
		intent.putExtra("scale", options.scaleUp);
		intent.putExtra("scaleUpIfNeeded", options.scaleUp);
		if (options.circleCrop) {
			intent.putExtra("circleCrop", "true");
		}
		intent.putExtra("noFaceDetection", !options.faceDetection);
		// Any string but "true" (ignoring case) gives false.
		intent.putExtra("return-data", Boolean.parseBoolean(options.returnDataFlag));
		intent.putExtra("outputFormat", options.outputFormat);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
	}

	/**
	 * The crop done here: the largest centred part with the options' aspect ratio, scaled to
	 * outputX by outputY (never up when scaleUp is off), written to output.
	 */
	private static boolean scale(Context context, Uri source, ImagePickOptions options, Uri output) {
		Bitmap bitmap = loadBitmap(context, source);
		if (bitmap == null) {
			return false;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// A ratio of zero or below counts as 1, so a missing ratio gives a square.
		int aspectX = options.aspectX > 0 ? options.aspectX : 1;
		int aspectY = options.aspectY > 0 ? options.aspectY : 1;
		int cutWidth = width;
		// A 1200x900 picture at 1:1 gives cutHeight 1200, which exceeds 900, so the cut is 900x900
		// at offset (150, 0).
		int cutHeight = width * aspectY / aspectX;
		if (cutHeight > height) {
			cutHeight = height;
			cutWidth = height * aspectX / aspectY;
		}
		int outWidth = options.outputX > 0 ? options.outputX : cutWidth;
		int outHeight = options.outputY > 0 ? options.outputY : cutHeight;
		// If either side would grow, both sides keep the cut size.
		if (!options.scaleUp && (outWidth > cutWidth || outHeight > cutHeight)) {
			outWidth = cutWidth;
			outHeight = cutHeight;
		}
		Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2,
				Math.max(cutWidth, 1), Math.max(cutHeight, 1));
		Bitmap scaled = Bitmap.createScaledBitmap(cut, Math.max(outWidth, 1), Math.max(outHeight, 1), true);
		return writeBitmap(scaled, output, options.outputFormat);
	}

	private static void deliver(ImagePickCallback callback, Uri uri) {
		callback.onImageUri(uri);
		callback.onImagePath(uri.getPath());
	}

	/**
	 * True when the output is a file that has been written; uris of other schemes cannot be
	 * checked and count as written.
	 */
	private static boolean isWritten(Uri uri) {
		if (uri == null) {
			return false;
		}
		if (!"file".equals(uri.getScheme())) {
			return true;
		}
		// A missing file has length 0 and so counts as not written.
		return new File(uri.getPath()).length() > 0;
	}

	/**
	 * Writes the bitmap that a camera or crop app put in the result's "data" extra to output.
	 */
	private static boolean saveReturnedBitmap(Intent data, Uri output) {
		if (data == null) {
			return false;
		}
		Object returned = data.getParcelableExtra("data");
		if (!(returned instanceof Bitmap)) {
			return false;
		}
		// Always written in DEFAULT_FORMAT, not in the options' outputFormat.
		return writeBitmap((Bitmap) returned, output, ImagePickOptions.DEFAULT_FORMAT);
	}

	private static boolean writeBitmap(Bitmap bitmap, Uri output, String format) {
		if (output == null || !"file".equals(output.getScheme())) {
			return false;
		}
		Bitmap.CompressFormat compressFormat;
		try {
			// valueOf takes only enum names such as "JPEG" or "PNG"; any other name, or null,
			// gives JPEG.
			compressFormat = Bitmap.CompressFormat.valueOf(format);
		} catch (Exception e) {
			compressFormat = Bitmap.CompressFormat.JPEG;
		}
		makeParentDirs(output);
		OutputStream out = null;
		try {
			out = new FileOutputStream(output.getPath());
			// Quality 90 applies to JPEG; PNG ignores it.
			return bitmap.compress(compressFormat, 90, out);
		} catch (IOException e) {
			AppController.log("writeBitmap " + output + ": " + e);
			return false;
		} finally {
			close(out);
		}
	}

	private static boolean copy(Context context, Uri source, Uri output) {
		if (output == null || !"file".equals(output.getScheme())) {
			return false;
		}
		makeParentDirs(output);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(source);
			out = new FileOutputStream(output.getPath());
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (Exception e) {
			AppController.log("copy " + source + ": " + e);
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	private static void makeParentDirs(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
			File parent = new File(uri.getPath()).getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
