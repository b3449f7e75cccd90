/*
 * Drives the screen that shows one daily article. It loads the article by id, shows its products
 * and first designer, and lets the user like or unlike the article, follow or unfollow a designer,
 * and share the article to Weibo. Like and follow changes are applied to the model and view before
 * the network call and undone in the error callback. Each RxJava subscription runs on the io
 * scheduler, is observed on the main thread and is handed to addSubscription. With no logged-in
 * user, like and unlike open login with the pending action in a bundle, and onActivityResult
 * replays it. onCreate registers on both buses, and onDestroy unregisters them and frees the share
 * bitmap.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.contract.DailyListView;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.zuimeia.share.AuthActivity;
import com.zuimeia.share.bus.ShareRegistry;
import com.zuimeia.share.bus.event.SinaWeiboAuthEvent;
import com.zuimeia.share.client.ShareCallback;
import com.zuimeia.share.client.ShareClient;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.toast.ToastUtils;

import java.io.File;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyPresenter2 extends BasePresenter<DailyListView> {

    /**
     * First designer of the last loaded article; kept unchanged when a loaded article has no
     * designers, and passed to showDesigner.
     */
    private Designer currentDesigner;

    private DailyModel currentDaily;

    private boolean fromPush = false;

    /**
     * Decoded from shareImagePath in doShare and released by recycleBitmap; null before any share
     * or when the file cannot be decoded.
     */
    private Bitmap shareBitmap;

    private String shareImagePath;

    /**
     * While true, onSinaWeiboAuthEvent ignores authorization events; set by setAuthPending and
     * cleared when request code 2 returns RESULT_OK.
     */
    private boolean authPending = false;

    private boolean loading = false;

    public DailyPresenter2(Context context) {
        super(context);
        // This class only reads this file; if it is missing, decodeFile yields null and that null
        // is passed on to shareToWeibo.
        shareImagePath = StorageUtils.getStorageDir(getContext()) + File.separator + "share.temp";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of login leaves the pending like or unlike
        // undone.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 is the login return; the intent is read with the same
                    // extra_action and extra_model keys that mark and unmark put in the login
                    // bundle, so the interrupted action runs again now that a user exists.
                    dispatchActivityAction(data);
                    if (getView() != null) {
                        getView().showUserAvatar();
                    }
                    break;
                case 2:
                    authPending = false;
                    break;
            }
        }
    }

    private void dispatchActivityAction(Intent intent) {
        // A missing action does nothing; only MARK and UN_MARK are handled.
        DailyPresenter.DailyAction action = (DailyPresenter.DailyAction) intent.getSerializableExtra("extra_action");
        if (action != null) {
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
    public void onCreate(Bundle savedState, Bundle persistentState) {
        BusHelper.getBus().register(this);
        ShareRegistry.register(this);
        // With saved state, the article model is restored and fetched again by its id; without it
        // there is no article to show, so a blank model is set and the page is closed.
        if (savedState != null) {
            fromPush = savedState.getBoolean("extra_from_push");
            currentDaily = savedState.getParcelable("extra_model");
            loadDaily();
        } else {
            currentDaily = new DailyModel();
            if(getView() !=null) {
                getView().finishPage();
            }
        }
    }

    public void mark(DailyModel daily) {
        // Without a logged-in user no request is sent; the action and model travel through the
        // login screen and come back in onActivityResult.
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyPresenter.DailyAction.MARK);
                bundle.putParcelable("extra_model", daily);
                getView().openLogin(bundle);
            }
            return;
        }
        // Captured before the change so the error path knows whether the count was raised.
        // Example: an unliked article with 10 likes shows 11 at once, and a failed request brings
        // it back to 10; if already liked, the count stays and only the request is sent.
        final boolean marked = daily.isLiked();
        // Update the like count right away; it is rolled back if the request fails
        if (!marked) {
            daily.setLikeUserNum(daily.getLikeUserNum() + 1);
        }
        if (isViewAttached()) {
            getView().setLiked(true);
        }
        addSubscription(ApiClient.getApiInstance().likeArticle(daily.getArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> onMarkSuccess(daily, json),
                        throwable -> onMarkError(marked, daily, throwable)));
    }

    private void onMarkSuccess(DailyModel daily, JSONObject json) {
        // The liked flag is set only once the server confirms, unlike the count, which changed
        // before the call.
        daily.setLiked(true);
        if (isViewAttached()) {
            getView().setLiked(true);
        }
    }

    private void onMarkError(boolean marked, DailyModel daily, Throwable throwable) {
        throwable.printStackTrace();
        if (!marked) {
            daily.setLikeUserNum(daily.getLikeUserNum() - 1);
        }
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.mark_failed));
            getView().setLiked(getDaily().isLiked());
        }
    }

    public void toggleFollow(Designer designer, int position) {
        if (designer != null) {
            // The action is picked from the current state, so a tap always inverts it; the
            // analytics event is logged after the request has started.
            if (designer.isFollowed()) {
                unfollow(designer, position);
                EventUtils.logEventWithParams("click_designer_detail_unfollow", EventUtils.buildEventParams(designer));
            } else {
                follow(designer, position);
                EventUtils.logEventWithParams("click_designer_detail_follow", EventUtils.buildEventParams(designer));
            }
        }
    }

    public void unmark(DailyModel daily) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyPresenter.DailyAction.UN_MARK);
                bundle.putParcelable("extra_model", daily);
                getView().openLogin(bundle);
            }
            return;
        }
        final boolean marked = daily.isLiked();
        // Mirror of mark: a liked article with 10 likes shows 9 at once, and a failed request
        // brings it back to 10; if not liked, the count is left as is.
        if (marked) {
            daily.setLikeUserNum(daily.getLikeUserNum() - 1);
        }
        if (isViewAttached()) {
            getView().setLiked(false);
        }
        addSubscription(ApiClient.getApiInstance().unlikeArticle(daily.getArticleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> onUnmarkSuccess(daily, json),
                        throwable -> onUnmarkError(marked, daily, throwable)));
    }

    private void onUnmarkSuccess(DailyModel daily, JSONObject json) {
        daily.setLiked(false);
        if (isViewAttached()) {
            getView().setLiked(false);
        }
    }

    private void onUnmarkError(boolean marked, DailyModel daily, Throwable throwable) {
        throwable.printStackTrace();
        if (marked) {
            daily.setLikeUserNum(daily.getLikeUserNum() + 1);
        }
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.cancel_mark_failed));
            getView().setLiked(getDaily().isLiked());
        }
    }


    public void follow(Designer designer, int position) {
        // A designer who is already followed is skipped, so repeated taps send no duplicate
        // request; the login check comes after this test.
        if (!designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle bundle = new Bundle();
                getView().openLogin(bundle);
                return;
            }
            UserModel user = SettingsPrefs.getUserInfo();
            // Flipped before the request so the row updates at once; onFollowError sets it back.
            designer.setFollowed(true);
            refreshFollow(designer, position);
            // The request needs the uid of the stored user, read just after the login check.
            addSubscription(ApiClient.getApiInstance().followDesigner(designer.getId(), user.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DailyPresenter2::onFollowSuccess,
                                    throwable -> onFollowError(designer, position, throwable))
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from both buses that onCreate registered with, so no auth event reaches this
        // presenter after destroy.
        BusHelper.getBus().unregister(this);
        ShareRegistry.unregister(this);
        recycleBitmap();
    }

    public void unfollow(Designer designer, int position) {
        // Only a followed designer can be unfollowed; the state becomes false before the call and
        // onUnfollowError sets it back to true.
        if (designer.isFollowed()) {
            if (!SettingsPrefs.hasLoginUser()) {
                Bundle state = new Bundle();
                getView().openLogin(state);
                return;
            }
            UserModel user = SettingsPrefs.getUserInfo();
            designer.setFollowed(false);
            refreshFollow(designer, position);
            addSubscription(ApiClient.getApiInstance().unfollowDesigner(designer.getId(), user.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(DailyPresenter2::onUnfollowSuccess,
                                    throwable -> onUnfollowError(designer, position, throwable))
            );
        }
    }

    // The follow state was already updated before the request was sent
    private static void onUnfollowSuccess(JSONObject jsonObject) {

    }

    /**
     * The error is neither logged nor shown; only the row is reverted.
     */
    private void onUnfollowError(Designer designer, int position, Throwable throwable) {
        designer.setFollowed(true);
        refreshFollow(designer, position);
    }

    // The follow state was already updated before the request was sent
    private static void onFollowSuccess(JSONObject jsonObject) {
    }

    private void onFollowError(Designer designer, int position, Throwable throwable) {
        designer.setFollowed(false);
        refreshFollow(designer, position);
    }


    public void loadDaily() {
        // This guard keeps a second fetch from starting while one is running. The flag is cleared
        // in onLoadFinished, the completion callback, or in onNetworkError.
        if (loading) {
            return;
        }
        if (getView() != null) {
            getView().setLoading(true);
        }
        // The id comes from the model restored in onCreate; a successful load replaces
        // currentDaily with the parsed article.
        int articleId = currentDaily.getArticleId();
        loading = true;
        // RxJava calls either onError or onCompleted, never both, so each ending path clears
        // loading once.
        addSubscription(ApiClient.getApiInstance().getArticle(articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoadSuccess,
                                this::onNetworkError,
                                this::onLoadFinished)
        );
    }

    private void onNetworkError(Throwable throwable) {
        loading = false;
        throwable.printStackTrace();
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.net_work_error));
            getView().setEmptyViewVisible(true);
        }
    }

    private void onLoadFinished() {
        loading = false;
    }

    private void onLoadSuccess(JSONObject jsonObject) {
        // Parses the response into a new model rather than updating the restored one.
        DailyModel daily = DailyModel.fromJson(jsonObject);
        showDetail(daily);
    }

    private void showDetail(DailyModel daily) {
        currentDaily = daily;
        // Products are shown first; when the new article lists no designers, the designer from an
        // earlier load stays in currentDesigner and is shown again, or null on the first load.
        getView().showProducts(currentDaily.getProducts());
        if (daily.getDesigners() != null && !daily.getDesigners().isEmpty()) {
            currentDesigner = daily.getDesigners().get(0);
        }
        if (isViewAttached()) {
            getView().showDesigner(currentDesigner);
            getView().showContent();
        }

    }

    /**
     * position is not used here; the view gets only the designer object to redraw.
     */
    public void refreshFollow(Designer designer, int position) {
        if (isViewAttached()) {
            getView().updateDesigner(designer);
        }
    }

    public Designer getDesigner() {
        return currentDesigner;
    }

    public DailyModel getDaily() {
        return currentDaily;
    }


    public void recycleBitmap() {
        // recycle frees the pixel memory; the field is nulled either way so a recycled bitmap is
        // never handed out again.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }

    public void setAuthPending() {
        authPending = true;
    }

    public void share() {
        // An unauthorized user is sent to AuthActivity instead, and its result arrives later as a
        // SinaWeiboAuthEvent that leads to doShare. FLAG_ACTIVITY_NEW_TASK is needed because the
        // presenter's context may not be an Activity.
        if (!ShareClient.getInstance(getContext()).isWeiboAuthorized()) {
            Intent intent = new Intent(getContext(), AuthActivity.class);
            intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
            intent.putExtra("extra_is_attention_official_weibo", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getContext().startActivity(intent);
        } else {
            doShare();
        }
    }

    public void doShare() {
        DailyModel daily = getDaily();
        shareBitmap = BitmapFactory.decodeFile(shareImagePath);
        ToastUtils.show(getContext(), R.string.shareing);

        // The text is the app name between hash signs, then the title and subtitle separated by a
        // comma.
        String shareMsg = "#" + getContext().getString(R.string.app_name) + "#";
        shareMsg += daily.getTitle() + "," + daily.getSubTitle();
        // Text longer than 120 characters is cut at 120, and the URL gets no tracking query; for
        // example, a 150-character text keeps its first 120 characters, then the mention and the
        // bare web URL. Shorter text is kept whole, and utm_source and utm_medium are added to the
        // URL.
        if (shareMsg.length() > 120) {
            shareMsg = shareMsg.substring(0, 120) + "@ExampleAccount" + daily.getWebUrl();
        } else {
            shareMsg += "@ExampleAccount" + daily.getWebUrl() + "?utm_source=weibo_share&utm_medium=android";
        }

        // The outcome comes back through shareListener, which dismisses the progress dialog shown
        // next.
        ShareClient.getInstance(getContext()).shareToWeibo(shareMsg, shareBitmap, shareListener);
        if (getView() != null) {
            getView().showProgressDialog(getContext().getString(R.string.shareing));
        }
    }

    @Subscribe
    public void onSinaWeiboAuthEvent(SinaWeiboAuthEvent e) {
        if (authPending) {
            return;
        }
        // Success goes straight into doShare; failure only shows a toast.
        if (e.isSuccess()) {
            doShare();
        } else {
            ToastUtils.show(getContext(), R.string.errcode_fail);
        }
    }

    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(ShareClient.SharePlatform platform) {
            Logger.debug("DailyPresenter", "onSuccess");
           // Only Weibo results are handled; for any other platform, no toast is shown and the
           // dialog stays up.
           if(platform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.show(getContext(), R.string.errcode_success);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }
        }

        @Override
        public void onError(ShareClient.SharePlatform platform) {
            Logger.debug("DailyPresenter", "onError");
            // Same handling as onSuccess, but with the failure message.
            if (platform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.show(getContext(), R.string.errcode_fail);
                if (getView() != null) {
                    getView().dismissProgressDialog();
                }
            }
        }
    };
}
