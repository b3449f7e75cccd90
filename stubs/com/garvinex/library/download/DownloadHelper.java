package com.garvinex.library.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the maker's download helper (no artifact): hands the download to the system
 * DownloadManager, which shows it as a notification.
 */
public class DownloadHelper {
    private final Context context;

    private DownloadHelper(Context context) {
        this.context = context;
    }

    public static DownloadHelper getInstance(Context context) {
        return new DownloadHelper(context.getApplicationContext());
    }

    public void download(String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
