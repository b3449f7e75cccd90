/*
 * Image helpers with no shared state: compressToTempFile decodes a size-limited,
 * orientation-corrected bitmap and writes it as a JPEG temp file in the cache directory, and
 * getFilePath resolves document, content and file URIs to filesystem paths using the authority
 * checks and queryDataColumn. saveBitmap and scaleBitmap write and resize bitmaps, and
 * generateImageName builds a dated storage name from a file's pixel size read by getImageSize.
 */
package com.garvinex.zuiworld.common.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.garvinex.library.utils.storage.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

public class ImageFileUtils {

    public ImageFileUtils() {
    }


    /**
     * Scales each axis on its own so the result is exactly width by height, without keeping the
     * aspect ratio; e.g. 200x100 to 100x100 uses factors 0.5 and 1.0. Null input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, final int width, final int height) {
        Bitmap newbitmap = null;
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // 缩放图片的尺寸
            float scaleWidth = (float) width / bitmapWidth;
            float scaleHeight = (float) height / bitmapHeight;
            // 产生reSize后的Bitmap对象
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The true flag requests filtered scaling, smoothing the resampled pixels.
            newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        }
        return newbitmap;
    }

    public static File compressToTempFile(Context context, String path) {
        final int MAX_SIZE = 1080;
        final int MAX_PIX = 1080 * 1920;
        final int COMPRESS_QUALITY = 70;
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        File imageTempFile = null;
        try {
            // Decoding is delegated with a 1080 size bound and a 1080 * 1920 pixel bound; a null
            // result skips writing and the method returns null.
            bitmap = BitmapUtils.decodeSampledBitmap(path, MAX_SIZE, MAX_PIX);
            if (bitmap != null) {
                int degree = BitmapUtils.readRotationDegree(path);
                Bitmap rotated = BitmapUtils.rotate(degree, bitmap);
                // The source is recycled only when rotation produced a new bitmap, so a rotation
                // that returns the same object does not free the bitmap still in use.
                if (rotated != null && bitmap != rotated) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            if (bitmap != null) {
                File cacheDir = StorageUtils.getCacheDirectory(context, "");
                // createTempFile inserts a unique part between the "img_" prefix and ".jpg", so
                // repeated calls never overwrite each other.
                imageTempFile = File.createTempFile("img_", ".jpg", cacheDir);
                fos = new FileOutputStream(imageTempFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, fos);
                // The bitmap is recycled right after compression; only the file is handed back.
                bitmap.recycle();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any failure, whether in decoding, rotation or I/O, yields null.
            imageTempFile = null;
        } finally {
            // Closing in finally releases the stream on both success and failure.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageTempFile;
    }

    @SuppressLint("NewApi")
    public static String getFilePath(final Context context, final Uri uri) {
        // A null URI returns an empty string, while a URI no branch resolves returns null, so
        // callers must handle both.
        if (null == uri) {
            return "";
        }
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String filePath = null;
        Uri extUri = null;

        // Storage-framework document URIs are resolved by provider authority before the generic
        // content and file schemes are tried.
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];
                // The document id has the form volume:relative path, so "primary:DCIM/a.jpg" maps
                // to the external storage root plus "/DCIM/a.jpg"; other volumes leave the path
                // null.
                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                filePath = queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // The id prefix picks the media table; an unrecognised type leaves extUri null for
                // the query below.
                String type = split[0];
                if ("image".equals(type)) {
                    extUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    extUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    extUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The part after the colon is the row id, bound as the only selection argument.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{
                        split[1]
                };
                filePath = queryDataColumn(context, extUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For this photos authority the last path segment is returned directly, with no
                // query.
                filePath = uri.getLastPathSegment();
            } else {
                filePath = queryDataColumn(context, uri, null, null);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Returns the DATA column of the first matching row, or null when the query gives no cursor or
     * no rows; getColumnIndexOrThrow throws if the column is absent.
     */
    public static String queryDataColumn(final Context context, final Uri key,
                                         String selection, String[] selectionArgs) {
        Cursor cur = null;
        String[] projection = {
                MediaStore.MediaColumns.DATA
        };
        try {
            cur = context.getContentResolver().query(key, projection, selection, selectionArgs, null);
            if (cur == null) {
                return null;
            }
            if (cur.moveToFirst()) {
                int index = cur.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                return cur.getString(index);
            }

        } finally {
            // The cursor is closed on every exit, including the early returns above.
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    public static String generateImageName(String path) {
        String imgName = UUID.randomUUID().toString();
        int[] size = getImageSize(path);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1; parts are not zero-padded, giving segments
        // such as year/3/5/.
        String dir = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/";
        // Width and height are joined with no separator, so 640 by 480 becomes "640480".
        return "exaluation/image/" + dir + imgName + "_" + size[0] + "" + size[1] + ".jpg";
    }

    public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        saveBitmapWithFormat(path, bitmap, quality, Bitmap.CompressFormat.JPEG);
    }

    public static void saveBitmapWithFormat(String path, Bitmap bitmap, int quality, Bitmap.CompressFormat format) throws IOException {
        if (bitmap != null) {
            // The whole encoded image is built in memory and then written in one call; a null
            // bitmap writes nothing and creates no file.
            FileOutputStream fos = new FileOutputStream(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            bitmap.compress(format, quality, baos);
            fos.write(baos.toByteArray());

            fos.close();
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static int[] getImageSize(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
