/*
 * Loads, caches and saves bitmaps on disk. A string starting with http maps to a file named by its
 * MD5 hex plus .jpg in storageDir, and any other string is used as the file name itself.
 * loadBitmap reads that file if present or downloads it, while displayImage and refreshImage run
 * it through ImageLoadTask so the ImageView is set afterwards. storageDir is not assigned in this
 * class, and new File(null, name) would treat the name as a relative path. Separate methods read
 * the app's private files, and writeBitmapFile with saveToGallery store a JPEG and announce it to
 * the media scanner.
 */
package com.calnetec.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;

public class ImageCache {
	
	public static File storageDir;
	
	
	/**
	 * Built once at class load from PreferenceHelper.appDirPath, so a later change to that path is
	 * not seen here.
	 */
	public final static File cacheFolder=new File(PreferenceHelper.appDirPath+"cache/");
	
	/**
	 * Streams the body of a 200 response into bitmapFile in 1 KB chunks, then decodes from that
	 * file, so a successful download also fills the cache. Any other status or caught exception
	 * returns null; only the general IOException branch deletes the partly written file.
	 */
	private static Bitmap downloadBitmap(Context context,File bitmapFile,String url){
		Bitmap bitmap=null;
		try {
		URL httpUrl=new URL(url);

		HttpURLConnection con=(HttpURLConnection)httpUrl
		.openConnection();
		// Five seconds applies to connecting only; no read timeout is set here.
		con.setConnectTimeout(5000);
		con.setRequestMethod("GET");
		con.setDoInput(true);
		int responseCode=con.getResponseCode();
		if(responseCode==200){
		InputStream is=con.getInputStream();
		FileOutputStream fos=new FileOutputStream(bitmapFile);
		byte[] buffer=new byte[1024];
		int len=0;
		while((len = is.read(buffer)) != -1){
			fos.write(buffer, 0, len);
		}
		is.close();
		fos.close();
		Uri uri=Uri.fromFile(bitmapFile);
		bitmap=BitmapUtils.decodeFromUri(context, uri);
		return bitmap;
		}
		} catch (MalformedURLException e) {
		e.printStackTrace();
		} catch (ProtocolException e) {
		e.printStackTrace();
		} catch (FileNotFoundException e) {
		
		e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		bitmapFile.delete();
		}
		return null;
	}
	/**
	 * A null url returns null. With refresh true any cached file is deleted and the image
	 * downloaded again; otherwise an existing file is decoded and only a missing one is
	 * downloaded. For example a url beginning with http is cached as its 32-character uppercase
	 * MD5 hex plus .jpg, while a plain avatar.png is used as the file name as it is.
	 */
	public static Bitmap loadBitmap(Context context,String url,boolean refresh){
		
		Bitmap bitmap=null;
		if(url!=null){
		String filename=url;
		if(url.startsWith("http")){
			filename=Md5Util.md5(url)+".jpg";
		}
		File bitmapFile=new File(storageDir,filename);
		if(refresh){
		if(bitmapFile.exists()){
				bitmapFile.getAbsoluteFile().delete();
		}
		
		bitmap=downloadBitmap(context, bitmapFile, url);
		}else{
		if(bitmapFile.exists()){
		Uri uri=Uri.fromFile(bitmapFile);
		bitmap=BitmapUtils.decodeFromUri(context, uri);
		}else{
		bitmap=downloadBitmap(context, bitmapFile, url);
		}
		}
		}
		return bitmap;
		}

    
    
   /**
    * Keeps only the part after the last slash, so a/b/c.jpg reads c.jpg from the app's private
    * files, and a name with no slash is used whole. The buffer is sized by available() and filled
    * in one read; any exception returns null.
    */
   public static Bitmap loadFromInternalStorage(String fileName, Context context ) {
    	String key=fileName.substring(fileName.lastIndexOf("/") + 1);

    FileInputStream fis = null;
    Bitmap bm = null;
    try {
    fis = context.openFileInput(key);
    byte buffer[] = new byte[fis.available()];
    fis.read(buffer);
    fis.close();

    bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    } catch (Exception e ) {
    e.printStackTrace();
    } finally {
    if ( fis != null ) {
    try {
    fis.close();
    } catch (IOException e) {
    e.printStackTrace();
    }
    }
    }
    return bm;
    }

   /**
    * Uses the same last-segment key as loadFromInternalStorage and checks the app's private file
    * list, not storageDir, so it says nothing about files loadBitmap cached.
    */
   public static boolean isCached(String imgName,Context context){
	   String key=imgName.substring(imgName.lastIndexOf("/") + 1);
	   return Arrays.asList(context.fileList()).contains(key);
   }

   /**
    * Gives the absolute path loadBitmap would use for the same string, or an empty string for
    * null; it does not check that the file exists.
    */
   public static String getCachePath(String path){
	   String url=path;
		  String absolutePath="";
		  if(url!=null){
		  if(url.startsWith("http")){
		  url=Md5Util.md5(url)+".jpg";
		  }
		  File file= new File(storageDir, url);
		  absolutePath=file.getAbsolutePath();
		  }
		  return absolutePath;
   }
   public static void displayImage(Context context, ImageView imgView, String url){
	  new ImageLoadTask(context, imgView, url).execute();
   }
   

/**
 * Writes the bitmap as JPEG at quality 100 under the name loadBitmap would read, replacing any
 * existing file, so later loads return it without downloading. A null url does nothing.
 */
public static void saveBitmap(Bitmap bitmap,String url){
	  String filename=url;
	  if(filename!=null){
	  if(url.startsWith("http")){
	  filename=Md5Util.md5(url)+".jpg";
	  }
	  File bitmapFile= new File(storageDir, filename);
	  if (bitmapFile.exists()) {
	  bitmapFile.getAbsoluteFile().delete();
	  }

	  FileOutputStream fos = null;
	  try {
	  fos = new FileOutputStream(bitmapFile);
	  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	  fos.flush();
	  fos.close();
	  } catch (Exception e) {
	  e.printStackTrace();
	  }finally{
	  if (fos != null) {
	  try {
	  fos.close();
	  } catch (IOException e) {
	  e.printStackTrace();
	  }
	  }
	  }
	  }
	  }

/**
 * Joins storageDir and fileName by string concatenation with no separator, so fileName needs its
 * own leading slash to land inside the folder; text is encoded with the platform default charset.
 */
public static void saveText(String fileName,String text){
	try {
		FileOutputStream fout =new FileOutputStream(storageDir+fileName);
		byte [] bytes =text.getBytes();
		fout.write(bytes);
		fout.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
}
/**
 * Writes the bitmap through writeBitmapFile and broadcasts a media scanner request for that file;
 * returns true once the broadcast is sent and false if an exception was caught.
 */
public static final boolean saveToGallery(Context con,ContentResolver cr ,Bitmap bmp) {
	
	File file=ImageCache.writeBitmapFile(bmp, "示例通行证.jpg");
	boolean b=false;
	try {
		Intent moreSend = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri moreUri = Uri.fromFile(file);
		moreSend.setData(moreUri);
		con.sendBroadcast(moreSend);
		b=true;
	} catch (Exception e) {
	}

	return b;
}

/**
 * Replaces any file of that name in BitmapUtils.getStorageDir() with a JPEG at quality 90 and
 * returns it, or null when the file cannot be created or written.
 */
public static File writeBitmapFile(Bitmap bmp,String filename){
	File tmpFile=new File(BitmapUtils.getStorageDir(),filename);
	if (tmpFile.exists()) {
		  		tmpFile.delete();
		   			}
	try {
				tmpFile.createNewFile();

				FileOutputStream fos=new FileOutputStream(tmpFile);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				 fos.flush();
				  fos.close();
				return tmpFile;
				} catch (FileNotFoundException e) {
				e.printStackTrace();
				} catch (IOException e) {
				e.printStackTrace();
				}
				return null;
	
	
}
/**
 * Same as displayImage but forces a fresh download, deleting the cached copy first.
 */
public static void refreshImage(Context context, ImageView imgView, String url){
	  new ImageLoadTask(context, imgView, url,true).execute();
 }
}
