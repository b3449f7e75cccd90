/*
 * Offers a bottom sheet for sharing a link to QQ or Qzone through ShareClient. While it is being
 * built, it saves the share image to a temp file under app storage. Both share calls then pass
 * that temp path along with the remote image URL. After each share call, the dialog invokes an
 * empty hook that subclasses can override.
 */
package com.garvinex.zuiworld.common.dialogs;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.zuimeia.share.client.ShareClient;

import java.io.File;

public class QqShareDialog extends BottomSheetDialog {

    private String shareTitle = "title";
    private String shareDesc = "desc";
    private String shareUrl = "http://studio.example/";
    private String shareImageUrl = "http://static.studio.example/weixin/icon_for_qzone_webpage.jpg";

    /**
     * Field initializers run after super(activity), so getContext is already valid here.
     * WeixinShareDialog builds the same "share.temp" path, so both dialogs use one file.
     */
    private String shareImagePath = StorageUtils.getStoragePath(getContext())
            + File.separator + "share.temp";

    public QqShareDialog(Activity activity,
                          String shareTitle,
                          String shareDesc,
                          String shareUrl,
                          String shareImageUrl) {
        super(activity);
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        // Only the share URL keeps its default when the argument is empty or null. The title,
        // description and image URL are always overwritten, even with null.
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        }
        this.shareImageUrl = shareImageUrl;
        // The save starts when the dialog is built, before either option can be tapped.
        ImageSaver.saveImage(activity, shareImageUrl, shareImagePath);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.share_qq_dialog, null);
        setContentView(contentView);

        TextView qqShareTxt = (TextView) contentView.findViewById(R.id.qq_share_txt);
        TextView qqZoneShareTxt = (TextView) contentView.findViewById(R.id.qq_zone_share_txt);

        qqShareTxt.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                shareToQq(activity);
                // The hook runs as soon as shareToQq returns. It is not tied to whether the share
                // succeeded.
                onQqShared();
            }
        });
        qqZoneShareTxt.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                shareToQzone(activity);
                onQzoneShared();
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * An empty title falls back to the app name. Tracking parameters are appended to the image
     * URL, so "a.jpg" becomes "a.jpg?utm_source=qq_share&utm_medium=android".
     */
    private void shareToQq(Activity activity) {
        String title = shareTitle;
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.app_name);
        }
        ShareClient.getInstance(getContext()).shareToQQ(activity, title, shareDesc, shareUrl,
                shareImageUrl + "?utm_source=qq_share&utm_medium=android", shareImagePath, null);
    }

    /**
     * Uses the same fallback title and tagged image URL as shareToQq but sends them to Qzone.
     */
    private void shareToQzone(Activity activity) {
        String title = shareTitle;
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.app_name);
        }
        ShareClient.getInstance(getContext()).shareToQzone(activity, title, shareDesc, shareUrl,
                shareImageUrl + "?utm_source=qq_share&utm_medium=android", shareImagePath, null);
    }

    /**
     * An empty hook that subclasses can override. It runs after each QQ tap and after each Qzone
     * tap respectively.
     */
    protected void onQqShared() {

    }

    protected void onQzoneShared() {

    }

}
