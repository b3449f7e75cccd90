/*
 * Loads a photo file into a bitmap that is smaller in memory and turned upright.
 * decodeSampledBitmap reads only the file's bounds first and picks an inSampleSize from them
 * before it decodes the pixels. readRotationDegree gets the EXIF turn, and rotate applies the
 * degree it returns. The three methods share no state.
 */
package com.garvinex.zuiworld.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes with the largest power-of-two sample size that keeps the image at least maxSize on
     * its shorter side and at most maxPixels in all; null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxSize, int maxPixels) {
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still leave the shorter side at least
        // maxSize, or while the sampled pixel count is over maxPixels. For 4000x3000 with maxSize
        // 1000 and maxPixels 2,000,000: sample 1 gives 1500 >= 1000, so it goes to 2. Sample 2
        // gives 3,000,000 pixels > 2,000,000, so it goes to 4. Sample 4 gives 750,000 pixels and
        // stops, decoding about 1000x750. The long casts keep width times height from overflowing
        // int.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= maxSize
                || (long) options.outWidth * options.outHeight / ((long) sample * sample) > maxPixels) {
            sample *= 2;
        }
        // The second pass decodes the real pixels at the chosen sample.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The rotation in degrees that the file's EXIF orientation asks for, 0 when it has none.
     */
    public static int readRotationDegree(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL. Flipped and transposed orientations also
            // fall to the default and give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A rotated copy, or the bitmap itself when degree is 0.
     */
    public static Bitmap rotate(int degree, Bitmap bitmap) {
        if (degree == 0) {
            // Returns the same instance, not a copy.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With filter set to true the turned pixels are smoothed. For 90 and 270 the result's
        // width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
