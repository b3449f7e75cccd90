/*
 * Drives the daily article detail screen. loadDetail fetches the article by the current id, and
 * showDetail hands the parsed model to loadItem, which rebuilds the content rows and share image
 * list and pushes the designer and content to the view. Mark, unmark, follow and unfollow update
 * the model and view before the request is sent, and their error callbacks roll those changes
 * back. Actions that need a login put the action and model into a bundle for openLogin, and
 * onActivityResult with request code 1 reads them back through handleAction. onCreate registers
 * with the bus and ShareRegistry and onDestroy unregisters, so the two calls must pair.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyItem;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.contract.DailyDetailView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.zuimeia.share.AuthActivity;
import com.zuimeia.share.bus.ShareRegistry;
import com.zuimeia.share.bus.event.SinaWeiboAuthEvent;
import com.zuimeia.share.client.ShareCallback;
import com.zuimeia.share.client.ShareClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 日报详情的主要逻辑处理
 */
public class DailyPresenter extends BasePresenter<DailyDetailView> {

    /**
     * The article on screen. loadDetail reads its id, and the mark and unmark error callbacks read
     * its liked flag to resync the heart.
     */
    private DailyModel currentItem;
    private boolean fromPush = false;
    /**
     * While true, onSinaWeiboAuthEvent drops every auth event. ignoreAuthEvents sets it, and only
     * an OK result for request code 2 clears it.
     */
    private boolean ignoreAuthResult = false;
    /**
     * Holds the first designer of the last loaded item that had designers. It is not reset when a
     * later item has none.
     */
    private Designer currentDesigner;
    //当前分享图片的临时文件路径
    private String shareImagePath = StorageUtils.getStoragePath(getContext()) + File.separator + "share.temp";
    /**
     * Decoded in shareToWeibo and released by recycleBitmap when the presenter is destroyed.
     */
    private Bitmap shareBitmap;

    /**
     * Cleared and refilled by loadItem. getContentItems returns this same list, so holders see
     * each reload.
     */
    private List<DailyItem> contentItems = new ArrayList<>();

    /**
     * Holds the cover image first, then each TYPE_IMAGE row's image in content order.
     */
    private List<PictureModel> shareImages = new ArrayList<>();

    /**
     * Travels as the serializable "extra_action" extra in the login bundle, so handleAction knows
     * which call to replay.
     */
    public enum DailyAction {
        MARK,
        UN_MARK;

        DailyAction() {
            // Boolean.FALSE unboxes to false, so the print never runs; the branch only references
            // Hack.class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public DailyPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 处理标记/取消标记该日报的动作
     */
    private void handleAction(Intent intent) {
        DailyAction action = (DailyAction) intent.getSerializableExtra("extra_action");
        // An intent without "extra_action", such as the empty bundle sent by follow and unfollow,
        // replays nothing.
        if (null != action) {
            switch (action) {
                case MARK:
                    mark((DailyModel) intent.getParcelableExtra("extra_model"));
                    break;
                case UN_MARK:
                    unmark((DailyModel) intent.getParcelableExtra("extra_model"));
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled result for request code 2 leaves
        // ignoreAuthResult set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1: after login, the pending mark or unmark is replayed and the
                // avatar is redrawn.
                case 1:
                    handleAction(data);
                    if (getView() != null) {
                        getView().showUserAvatar();
                    }
                    break;
                // Request code 2: Weibo auth events are handled again from here on.
                case 2:
                    ignoreAuthResult = false;
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Registering is what delivers SinaWeiboAuthEvent to the @Subscribe handler below.
        BusHelper.getBus().register(this);
        ShareRegistry.register(this);
        if (arguments != null) {
            fromPush = arguments.getBoolean("extra_from_push", false);
            currentItem = arguments.getParcelable("extra_model");
        } else {
            currentItem = new DailyModel();
            if (getView() != null) {
                getView().finishPage();
            }
        }
    }

    /**
     * 请求失败后将作者恢复为已关注状态并刷新
     */
    void onFollowError(Designer designer, int position, Throwable throwable) {
        // Error handler for unfollow, which had already set followed to false. This puts it back
        // to true and redraws the row at position.
        designer.setFollowed(true);
        refreshFollow(designer, position);
    }

    /**
     * 请求失败后将作者恢复为未关注状态并刷新
     */
    void onUnfollowError(Designer designer, int position, Throwable throwable) {
        // Error handler for follow, which had already set followed to true. This puts it back to
        // false and redraws the row.
        designer.setFollowed(false);
        refreshFollow(designer, position);
    }

    /**
     * 标记日报成功的回调方法
     *
     * @param jsonObject json对象
     */
    void onMarkSuccess(DailyModel item, JSONObject jsonObject) {
        // The liked flag changes only here, after the server accepts. Until then only the view and
        // the count were changed by mark.
        item.setLiked(true);
        if (isViewAttached()) {
            getView().setLiked(true);
        }
    }

    /**
     * 标记日报失败的回调方法
     *
     * @param needIncrease 标记时是否增加了计数
     * @param item         日报模型
     */
    void onMarkError(boolean needIncrease, DailyModel item, Throwable throwable) {
        throwable.printStackTrace();
        // Undoes mark's +1 only if mark added it. Example: count 10, not liked; mark makes it 11
        // and the failure brings it back to 10. If the item was already liked, mark left 10 and
        // nothing is subtracted.
        if (needIncrease) {
            item.setLikeUserNum(item.getLikeUserNum() - 1);
        }
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.mark_failed));
            // The heart is redrawn from the current item's liked flag, which mark never changed.
            // When item is the current item, the heart returns to its state before the tap.
            getView().setLiked(getCurrentItem().isLiked());
        }
    }

    /**
     * 取消标记成功的回调方法
     */
    void onUnmarkSuccess(DailyModel item, JSONObject jsonObject) {
        item.setLiked(false);
        if (isViewAttached()) {
            getView().setLiked(false);
        }
    }

    /**
     * 取消标记失败的回调函数
     *
     * @param needDecrease 取消标记时是否减少了计数
     * @param item         日报模型
     */
    void onUnmarkError(boolean needDecrease, DailyModel item, Throwable throwable) {
        throwable.printStackTrace();
        if (needDecrease) {
            // Mirror of onMarkError: this adds back the 1 that unmark removed, only if the item
            // was liked at the time.
            item.setLikeUserNum(item.getLikeUserNum() + 1);
        }
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.cancel_mark_failed));
            getView().setLiked(getCurrentItem().isLiked());
        }
    }

    /**
     * 显示日报内容
     */
    private void showDetail(DailyModel item) {
        // Replaces the current article. loadItem then rebuilds the lists, and after that the
        // loading and empty states are cleared.
        currentItem = item;
        getView().showProducts(item.getProducts());
        loadItem(currentItem);
        if(isViewAttached()){
            getView().setLoading(false);
            getView().setEmptyViewVisible(false);
        }
    }

    // 关注请求成功时无需处理返回内容
    static void ignoreFollowResponse(JSONObject json) {
    }

    // 取消关注请求成功时无需处理返回内容
    static void ignoreUnfollowResponse(JSONObject json) {
    }

    void onLoadDetailThrow(Throwable throwable) {
        throwable.printStackTrace();
        // loadDetail has already reset its loading flag, so a retry after this empty view can send
        // a new request.
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.net_work_error));
            getView().setEmptyViewVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors onCreate; without it, bus and share events could still reach this
        // destroyed presenter.
        BusHelper.getBus().unregister(this);
        ShareRegistry.unregister(this);
        recycleBitmap();
    }

    /**
     * 加载日报的详情
     *
     * @param item 日报模型
     */
    public void loadItem(DailyModel item) {
        currentItem = item;

        // The cover image is saved to the shared temp path, replacing the previous article's file,
        // so a later share uses this cover.
        ImageSaver.saveImage(getContext(), currentItem.getImage().getPictureUri().toString(), shareImagePath);

        contentItems.clear();
        shareImages.clear();

        if (item != null) {
            // Example: a cover plus two TYPE_IMAGE rows gives shareImages a size of 3, with the
            // cover at index 0.
            contentItems.addAll(DailyItem.buildItems(item));
            shareImages.add(item.getImage());
            for (DailyItem dailyItem : contentItems) {
                if (dailyItem.getType() == DailyItem.ItemType.TYPE_IMAGE) {
                    shareImages.add(dailyItem.getImage());
                }
            }
            // Only the first designer is kept. With a null or empty list, currentDesigner keeps
            // its previous value.
            if (currentItem.getDesigners() != null && !currentItem.getDesigners().isEmpty()) {
                currentDesigner = currentItem.getDesigners().get(0);
            }

            if (isViewAttached()) {
                getView().showDesigner(currentDesigner);
                getView().showContent();
            }
        }
    }

    /**
     * 关注日报作者
     */
    public void follow(final Designer designer, final int position) {
        // Runs only for a designer not yet followed. The login bundle here is empty, so nothing is
        // replayed after login.
        if (!designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            } else {
                final UserModel userModel = SettingsPrefs.getUserInfo();
                // Set before the request so the row changes at once. A failure reaches
                // onUnfollowError, which sets it back to false; success ignores the response.
                designer.setFollowed(true);
                refreshFollow(designer, position);
                Subscription subscription = ApiClient.getApiInstance().followDesigner(designer.getId(), userModel.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(json -> ignoreFollowResponse(json),
                                throwable -> onUnfollowError(designer, position, throwable));

                addSubscription(subscription);
            }
        }
    }

    /**
     * 对日报进行标记，即加心
     */
    public void mark(final DailyModel item) {
        // Not logged in: MARK and the model go into the login bundle so handleAction can call mark
        // again on return. If no view is attached, nothing happens.
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyAction.MARK);
                bundle.putParcelable("extra_model", item);
                getView().openLogin(bundle);
            }
        } else {
            // True only for an unliked item, so marking an already liked item does not count it
            // twice. Example: liked with count 5 stays at 5.
            final boolean needIncrease = !item.isLiked() ? true : false;
            if (needIncrease) {
                item.setLikeUserNum(item.getLikeUserNum() + 1);
            }
            if (isViewAttached()) {
                // The heart turns on before the request. onMarkError restores it from the model on
                // failure.
                getView().setLiked(true);
            }
            addSubscription(ApiClient.getApiInstance().likeArticle(item.getArticleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> onMarkSuccess(item, json),
                            throwable -> onMarkError(needIncrease, item, throwable)));
        }
    }

    /**
     * 取消标记，即去心
     */
    public void unmark(final DailyModel item) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyAction.UN_MARK);
                bundle.putParcelable("extra_model", item);
                getView().openLogin(bundle);
            }
        } else {
            // True only for a liked item, so unmarking an unliked item leaves the count unchanged.
            final boolean needDecrease = item.isLiked();
            if (needDecrease) {
                item.setLikeUserNum(item.getLikeUserNum() - 1);
            }
            if (isViewAttached()) {
                getView().setLiked(false);
            }
            addSubscription(ApiClient.getApiInstance().unlikeArticle(item.getArticleId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(json -> onUnmarkSuccess(item, json),
                            throwable -> onUnmarkError(needDecrease, item, throwable)));
        }
    }

    /**
     * 取消关注日报作者
     *
     * @param designer 作者模型
     * @param position 用于dataadapter中刷新
     */
    public void unfollow(final Designer designer, final int position) {
        // Runs only for a followed designer. It mirrors follow: optimistic false, rollback through
        // onFollowError, and an empty login bundle.
        if (designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
            } else {
                final UserModel userModel = SettingsPrefs.getUserInfo();
                designer.setFollowed(false);
                refreshFollow(designer, position);
                Subscription subscription = ApiClient.getApiInstance().unfollowDesigner(designer.getId(), userModel.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DailyPresenter::ignoreUnfollowResponse,
                                throwable -> onFollowError(designer, position, throwable));
                addSubscription(subscription);
            }
        }
    }

    public void refreshFollow(Designer designer, int position) {
        if (isViewAttached()) {
            // Asks the view to redraw one row, at position, as ItemChanged. The designer argument
            // is not used here.
            getView().showProductSheet(AdapterDataObserver.ChangeType.ItemChanged, position, -1);
        }
    }

    /**
     * Guards loadDetail so only one article request runs at a time. It is cleared on error and on
     * completion.
     */
    private boolean loading = false;

    public void loadDetail() {
        if (!loading) {
            if (getView() != null) {
                getView().setLoading(true);
            }
            int articleId = currentItem.getArticleId();
            loading = true;
            Subscription subscription = ApiClient.getApiInstance().getArticle(articleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showDetailFromJson,
                            throwable -> {
                                resetLoading();
                                onLoadDetailThrow(throwable);
                            },
                            this::resetLoading);

            addSubscription(subscription);
        }
    }

    final void resetLoading() {
        loading = false;
    }

    final void showDetailFromJson(JSONObject json) {
        // Each response builds a new DailyModel, which showDetail puts in place of the current
        // item.
        showDetail(DailyModel.fromJson(json));
    }

    public Designer getCurrentDesigner() {
        return currentDesigner;
    }

    public DailyModel getCurrentItem() {
        return currentItem;
    }

    public List<DailyItem> getContentItems() {
        return contentItems;
    }

    /**
     * 回收bitmap
     */
    public void recycleBitmap() {
        // The isRecycled check keeps recycle from running twice. Setting the field to null makes
        // later calls do nothing.
        if (null != shareBitmap && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }

    /**
     * 忽略授权结果事件
     */
    public void ignoreAuthEvents() {
        ignoreAuthResult = true;
    }

    /**
     * 分享监听
     */
    private ShareCallback shareListener = new ShareCallback() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onSuccess(ShareClient.SharePlatform sharePlatform) {
            Logger.info("DailyPresenter", "onSuccess");
            // Only Weibo results give a toast and close the dialog; other platforms are only
            // logged.
            if (sharePlatform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.show(getContext(), R.string.errcode_success);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }
        }

        @Override
        public void onError(ShareClient.SharePlatform sharePlatform) {
            Logger.info("DailyPresenter", "onError");
            if (sharePlatform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.show(getContext(), R.string.errcode_fail);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }
        }
    };

    /**
     * 分享
     */
    public void share() {
        // Without Weibo authorization, AuthActivity is started instead of sharing.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        if (!ShareClient.getInstance(getContext()).isWeiboAuthorized()) {
            Intent intent = new Intent(getContext(), AuthActivity.class);
            intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
            intent.putExtra("extra_is_attention_official_weibo", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getContext().startActivity(intent);
        } else {
            shareToWeibo();
        }
    }

    @Subscribe
    public void onSinaWeiboAuthEvent(SinaWeiboAuthEvent event) {
        // A successful auth event goes straight on to sharing. A failed one shows the failure
        // toast, unless events are being ignored.
        if (!ignoreAuthResult) {
            if (event.isSuccess()) {
                shareToWeibo();
            } else {
                ToastUtils.show(getContext(), R.string.errcode_fail);
            }
        }
    }

    public void shareToWeibo() {
        DailyModel item = getCurrentItem();
        // Reads the cover image that loadItem saved to shareImagePath.
        shareBitmap = BitmapFactory.decodeFile(shareImagePath);
        ToastUtils.show(getContext(), R.string.shareing);
        // The title takes the form "#appname#title,subtitle".
        String title = "#" + getContext().getString(R.string.app_name) + "#" + item.getTitle() + "," + item.getSubTitle();
        // Titles over 120 characters are cut to their first 120, followed by the mention and the
        // bare web URL. Shorter titles keep all their text, and the URL gets the utm query.
        String body = title.length() > 120 ? (title.substring(0, 120) + "@示例官方" + item.getWebUrl()) :
                (title + "@示例官方" + item.getWebUrl() + "?utm_source=weibo_share&utm_medium=android");

        // The result arrives at shareListener, which closes the progress dialog opened just below.
        ShareClient.getInstance(getContext()).shareToWeibo(body, shareBitmap, shareListener);

        if (getView() != null) {
            getView().showProgressDialog(getContext().getString(R.string.shareing));
        }
    }

    /**
     * Returns the live list that loadItem refills, not a snapshot.
     */
    public List<PictureModel> getShareImages() {
        return shareImages;
    }
}
