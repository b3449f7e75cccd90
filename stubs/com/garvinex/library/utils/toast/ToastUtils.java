package com.garvinex.library.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's toast utility (no artifact): every call shows a short Toast.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShortToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }
}
