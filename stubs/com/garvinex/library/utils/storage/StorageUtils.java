package com.garvinex.library.utils.storage;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's storage utility (no artifact). The storage directory is the app's own
 * directory on external storage, or its internal files directory when there is no external
 * storage; the cache directory likewise.
 */
public class StorageUtils {

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getStoragePath(Context context) {
        return getStorageDir(context).getPath();
    }

    public static String getStorageRoot(Context context) {
        return getStorageDir(context).getPath();
    }

    public static String getDiskCacheDir(Context context) {
        return getStorageDir(context).getPath();
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCacheDirPath(Context context) {
        return getCacheDir(context).getPath();
    }

    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(getCacheDir(context), name);
        dir.mkdirs();
        return dir;
    }

    /** Bytes in the directory's files, subdirectories included. */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }
}
