package com.garvinex.library.utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the maker's clipboard and stream utility (not served by any registry).
 */
public class ClipboardUtils {

    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyToClipboard(String text, Context context) {
        copy(text, context);
    }

    public static String streamToString(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        return out.toString(charset);
    }

    public static String readString(InputStream in, String charset) throws IOException {
        return streamToString(in, charset);
    }

    public static String readToString(InputStream in, String charset) throws IOException {
        return streamToString(in, charset);
    }

    /** True for a character that takes half the width of a CJK character (ASCII range). */
    public static boolean isHalfWidthChar(char c) {
        return c < 128;
    }
}
