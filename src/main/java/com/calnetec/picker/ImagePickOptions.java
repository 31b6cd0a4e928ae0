/*
 * Mutable set of public settings for picking and cropping an image, with defaults for a 1:1
 * aspect, JPEG output and every image type; callers read and set the fields directly.
 */
package com.calnetec.picker;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Options for picking and cropping an image.
 */
public class ImagePickOptions {
	
	public static final int DEFAULT_SCALE = 1;
	public static final String MIME_IMAGE_ALL = "image/*";
	/**
	 * Enum toString yields the constant's name, so the default format string is JPEG.
	 */
	public static final String DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG.toString();
	public static final int DEFAULT_SIZE = 300;
	
	/**
	 * 输出uri
	 */
	public Uri outputUri = BitmapLoader.defaultOutputUri();
	/**
	 * 可以选择的图片类型
	 */
	public String mimeType = MIME_IMAGE_ALL;
	/**
	 * 输出格式
	 */
	public String outputFormat = DEFAULT_FORMAT;
	/**
	 * 是否从Intent返回bitmap对象
	 */
	public String returnDataFlag = "true";
	/**
	 * 是否剪切
	 */
	public boolean cropEnabled = true;
	/**
	 * 圆圈剪切
	 */
	public boolean circleCrop = false;
	/**
	 * 比例
	 */
	public int aspectX = DEFAULT_SCALE;
	/**
	 * 比例
	 */
	public int aspectY = DEFAULT_SCALE;
	/**
	 * 是否允许放大
	 */
	public boolean scaleUp = true;

	/**
	 * 输出bitmap的宽
	 */
	public int outputX;
	/**
	 * 输出bitmap的高
	 */
	public int outputY;
	
	/**
	 * 是否启用人脸识别
	 */
	public boolean faceDetection = true;
	
	/**
	 * Output width and height both take the one size, so new ImagePickOptions(300) asks for a 300
	 * by 300 bitmap.
	 */
	public ImagePickOptions(int outputSize){
		this.outputX = outputSize;
		this.outputY = outputSize;
	}

}
