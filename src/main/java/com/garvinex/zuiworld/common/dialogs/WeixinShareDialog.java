/*
 * Offers a bottom sheet for sharing a link to a Weixin friend or to Moments through ShareClient.
 * While it is being built, it saves the share image to a temp file under app storage. Both share
 * calls send only that local file as the image, not the remote URL. After each share call, the
 * dialog invokes an empty hook that subclasses can override.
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

public class WeixinShareDialog extends BottomSheetDialog {

    private String shareTitle = "title";
    private String shareDesc = "desc";
    private String shareUrl = "http://studio.example/";
    private String shareImageUrl = "http://static.studio.example/weixin/icon_for_qzone_webpage.jpg";

    /**
     * Field initializers run after super(activity), so getContext is valid here. QqShareDialog
     * builds the same "share.temp" path, so both dialogs use one file.
     */
    private String shareImagePath = StorageUtils.getStoragePath(getContext())
            + File.separator + "share.temp";

    public WeixinShareDialog(Activity activity,
                             String shareTitle,
                             String shareDesc,
                             String shareUrl,
                             String shareImageUrl) {
        super(activity);
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareImageUrl = shareImageUrl;
        // Only the share URL falls back to its default when the argument is empty or null. The
        // other three fields take the arguments as given.
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        }
        // The save starts during construction, before either share option can be tapped.
        ImageSaver.saveImage(activity, shareImageUrl, shareImagePath);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.share_weixin_dialog, null);
        setContentView(contentView);

        TextView weixinShareTxt = (TextView) contentView.findViewById(R.id.weixin_share_txt);
        TextView pengYouQuanShareTxt = (TextView) contentView.findViewById(R.id.peng_you_quan_share_txt);
        weixinShareTxt.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                shareToWeixin();
                // The hook runs as soon as the share call returns, whatever the share's outcome.
                onWeixinShared();
            }
        });
        pengYouQuanShareTxt.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                shareToMoments();
                onMomentsShared();
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void shareToWeixin() {
        ShareClient.getInstance(getContext()).shareToWeixinFriend(shareImagePath, shareTitle, shareDesc,
                shareUrl + "?utm_source=weixin_share&utm_medium=android", null);
    }

    /**
     * For Moments, an empty or null title is replaced by the description, so a post never goes out
     * with a blank title line.
     */
    private void shareToMoments() {
        String title = shareTitle;
        if (TextUtils.isEmpty(shareTitle)) {
            title = shareDesc;
        }
        ShareClient.getInstance(getContext()).shareToWeixinTimeline(shareImagePath, title, shareDesc, shareUrl
                + "?utm_source=weixin_share&utm_medium=android", null);
    }

    /**
     * An empty hook that subclasses can override. It runs after each friend-share tap and after
     * each Moments tap respectively.
     */
    protected void onWeixinShared() {

    }

    protected void onMomentsShared() {

    }

}
