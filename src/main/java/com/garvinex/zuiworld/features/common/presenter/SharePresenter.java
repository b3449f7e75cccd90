/*
 * Shares a detail item's title, description, link and image to QQ, Qzone, WeChat friend, WeChat
 * timeline and Weibo through the ShareClient singleton. onCreate has to run first. It registers
 * with the bus and ShareRegistry, lets the subclass load its data through initData, copies the
 * subclass getters into the fields, and asks ImageSaver to save the image at imagePath, which the
 * WeChat, Qzone and Weibo shares read. A Weibo share either starts AuthActivity or publishes
 * through publishWeibo, which decodes the saved file into bitmap. onDestroy unregisters and frees
 * that bitmap.
 */
package com.garvinex.zuiworld.features.common.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.garvinex.zuiworld.features.common.view.ui.DetailView;
import com.zuimeia.share.AuthActivity;
import com.zuimeia.share.client.ShareCallback;
import com.zuimeia.share.client.ShareClient;
import com.zuimeia.share.bus.ShareRegistry;

import java.io.File;

public abstract class SharePresenter extends BasePresenter<DetailView> {
    /**
     * These defaults last only until onCreate, which replaces title, description and imageUrl with
     * the subclass values even when those are empty.
     */
    private String title = "title";
    private String description = "desc";
    /**
     * Kept when getShareUrl returns empty; each share method appends its own "?utm_source=..."
     * query to this value.
     */
    private String url = "http://app.example/app.html";
    private String imageUrl = "http://static.example/weixin/icon_for_qzone_webpage.jpg";
    /**
     * Temp file that onCreate fills from imageUrl; the WeChat, Qzone and Weibo shares pass this
     * local path, while shareToQq passes only imageUrl.
     */
    private String imagePath = StorageUtils.getStorageDir(getContext())+File.separator + "share.temp";
    /**
     * Set by publishWeibo and released by recycleBitmap, so it holds at most one decoded share
     * image.
     */
    private Bitmap bitmap;

    public SharePresenter(Context context) {
      super(context);
    }

    /**
     * Only Weibo results show a toast and close the progress dialog through
     * dismissProgressDialog(). Results from other platforms are only logged.
     */
    private ShareCallback listener = new ShareCallback() {

      // Only the Weibo branch touches the UI, matching the progress dialog that publishWeibo
      // shows; getView() is null-checked because the result can arrive after the view is detached.
      @Override public void onSuccess(ShareClient.SharePlatform platform) {
        Logger.debug("CommentPresenter", "onSuccess");
        if (platform == ShareClient.SharePlatform.Weibo) {
          ToastUtils.show(getContext(), R.string.errcode_success);
          if (getView() != null) {
            getView().dismissProgressDialog();
          }
        }
      }

      @Override public void onError(ShareClient.SharePlatform platform) {
        Logger.debug("CommentPresenter", "onError");
        if (platform == ShareClient.SharePlatform.Weibo) {
          ToastUtils.show(getContext(), R.string.errcode_fail);
          if (getView() != null) {
            getView().dismissProgressDialog();
          }
        }
      }
    };

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getShareUrl();

    public abstract String getImageUrl();

    /**
     * The Activity is passed on to the QQ call and also supplies app_name when the title is empty.
     */
    public void shareToQq(Activity activity) {
      ShareClient.getInstance(getContext()).shareToQQ(activity,
          TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title, description,
          url + "?utm_source=qq_share&utm_medium=android", imageUrl, null);
    }

    public void shareToQzone(Activity activity) {
      ShareClient.getInstance(getContext()).shareToQzone(activity,
          TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title, description,
          url + "?utm_source=qq_share&utm_medium=android", imageUrl, imagePath, null);
    }

    public void shareToWeixinFriend() {
      ShareClient.getInstance(getContext())
          .shareToWeixinFriend(imagePath, title, description,
              url + "?utm_source=weixin_share&utm_medium=android", null);
    }

    public void shareToWeixinTimeline() {
      // The timeline falls back to the description as its title, while the friend share passes the
      // title even if it is empty.
      ShareClient.getInstance(getContext())
          .shareToWeixinTimeline(imagePath, TextUtils.isEmpty(title) ? description : title, description,
              url + "?utm_source=weixin_share&utm_medium=android", null);
    }

    public void shareToWeibo() {
      // Only the authorized branch publishes during this call; the unauthorized branch just opens
      // the login screen for Weibo.
      if (!ShareClient.getInstance(getContext()).isWeiboAuthorized()) {
        Intent intent = new Intent(getContext(), AuthActivity.class);
        intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
        intent.putExtra("extra_is_attention_official_weibo", true);
        // NEW_TASK is required because getContext() may not be an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getContext().startActivity(intent);
      } else {
        publishWeibo();
      }
    }

    public void publishWeibo() {
      bitmap = BitmapFactory.decodeFile(imagePath);
      ToastUtils.show(getContext(), R.string.shareing);
      // Reads the subclass getters directly rather than the cached title and description fields.
      String content = "#" + getContext().getString(R.string.app_name) + "#" + getTitle() + "," +
          getDescription();
      // Example: a 150-character text keeps its first 120 characters, then gets the account
      // mention and the bare url; a 50-character text keeps all 50, then gets the mention and the
      // url with the Weibo tracking query.
      if (content.length() > 120) {
        content = content.substring(0, 120) + "@示例账号" + url;
      } else {
        content += "@示例账号" + url + "?utm_source=weibo_share&utm_medium=android";
      }
      // The result comes back through listener, which shows a toast and dismisses the dialog
      // opened just below.
      ShareClient.getInstance(getContext()).shareToWeibo(content, bitmap, listener);
      if (getView() != null) {
        getView().showMessage(getContext().getString(R.string.shareing));
      }
    }

    public void recycleBitmap() {
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
      // Clearing the reference makes a second call do nothing.
      bitmap = null;
    }

    public abstract void initData(Bundle savedInstanceState, Bundle persistentState);

    @Override public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
      BusHelper.getBus().register(this);
      ShareRegistry.register(this);
      // initData runs before the getters are read so subclasses can fill the data those getters
      // return.
      initData(savedInstanceState, persistentState);
      title = getTitle();
      description = getDescription();
      // This local url shadows the field, hence this.url below.
      String url = getShareUrl();
      if (!TextUtils.isEmpty(url)) {
        this.url = url;
      }
      imageUrl = getImageUrl();
      // Must follow the imageUrl assignment, since it saves the subclass image into imagePath.
      ImageSaver.saveImage(getContext(), imageUrl, imagePath);
    }

    @Override public void onDestroy() {
      super.onDestroy();
      BusHelper.getBus().unregister(this);
      ShareRegistry.unregister(this);
      // Frees the bitmap decoded by publishWeibo once the view is gone.
      recycleBitmap();
    }
}
