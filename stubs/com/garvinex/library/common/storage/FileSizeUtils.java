package com.garvinex.library.common.storage;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Stand-in for the maker's file-size formatter (no artifact), e.g. "1.2 MB".
 */
public class FileSizeUtils {

    public static String formatFileSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
