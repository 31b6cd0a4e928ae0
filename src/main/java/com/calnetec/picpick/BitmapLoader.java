/*
 * Decodes an image file into a bitmap no more than 1000 pixels on either side. It reads the file
 * twice: once for the dimensions only, then again for the reduced pixels.
 */
package com.calnetec.picpick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap loader
 *
 */
public class BitmapLoader {
    public static boolean enabled = true;

    public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public static List<String> paths = new ArrayList<String>();
    public static int decodeCount = 0;

    /**
     * Throws IOException if the file cannot be opened, and returns whatever BitmapFactory decodes,
     * which is null for unreadable image data.
     */
    public static Bitmap decodeSampledBitmap(String filePath) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();

        // Smallest power-of-two reduction that keeps both sides at most 1000 pixels
        int scale = 0;
        // For a 2400x1800 image, a shift of 1 gives 1200 (still over), and a shift of 2 gives
        // 600x450, so scale ends at 2.
        while ((options.outWidth >> scale) > 1000
                || (options.outHeight >> scale) > 1000) {
            scale++;
        }

        // A new stream is opened because the bounds pass has already read and closed the first
        // one.
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        // inSampleSize is 2^scale, so the example above decodes at a quarter of the width and
        // height.
        options.inSampleSize = (int) Math.pow(2.0D, scale);
        options.inJustDecodeBounds = false;
        final Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        return bitmap;
    }

}
