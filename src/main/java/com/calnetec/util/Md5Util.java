/*
 * Computes MD5 digests of files and strings and renders them as uppercase hex; md5 gives the names
 * ImageCache uses for cached files.
 */
package com.calnetec.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	private final static char hexDigits[] = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

   /**
    * Feeds the file to the digest in 1 KB chunks and returns its hex, or null on any exception
    * such as a missing file.
    */
   public static String fileMd5(String path) {
	   byte[] buffer=new byte[1024];
	try {
		
		InputStream in=new FileInputStream(path);
		MessageDigest messagedigest=MessageDigest.getInstance("MD5");


		int i;
		while ((i = in.read(buffer)) > 0) {
	messagedigest.update(buffer, 0, i);
	}
	in.close();
	return toHex(messagedigest.digest());

	} catch (Exception e) {
	System.out.println("error");
	return null;
	}
	}

	/**
	 * Two characters per byte, high nibble first: byte 0x3C becomes 3C, and a negative byte such
	 * as -1 is masked to FF, so the output is always twice the input length.
	 */
	public static String toHex(byte bytes[]) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
		sb.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
		sb.append(hexDigits[bytes[i] & 0xf]);
		}
		return sb.toString();
	}


    public static void main(String[] args) {
        System.out.println(fileMd5("/init.rc"));

    }
	
	/**
	 * Hashes the UTF-8 bytes of input and returns an empty string if MD5 or UTF-8 is unavailable;
	 * a null input throws NullPointerException, which is not caught here.
	 */
	public static String md5(String input) {
		String md5 = "";
		try {
		MessageDigest messagedigest=MessageDigest.getInstance("MD5");
		byte[] bytes =messagedigest.digest(input.getBytes("UTF-8"));
		md5=toHex(bytes);
		} catch (NoSuchAlgorithmException e) {

		} catch (UnsupportedEncodingException e) {

		}
		return md5;
	}



	public static String encodeBytes(byte[] bytes){
		return com.calnetec.base64.Base64.encode(bytes);
	}


}
