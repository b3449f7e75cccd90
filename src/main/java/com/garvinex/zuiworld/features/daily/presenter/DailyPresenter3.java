/*
 * Loads pages of daily articles for a stacked card view, tracks the liked state of articles, and
 * saves the current article's image for sharing. refresh and loadMore both go through loadModels,
 * which runs the request off the main thread, reads has_next from the raw JSON, and delivers
 * results on the main thread to consumers built with this presenter and the page. Those results
 * update models, currentPage and the attached view. The loading flag blocks overlapping requests
 * and is cleared only by onLoadError or resetLoading. onCreate registers the presenter with the
 * bus and the share registry, and onDestroy unregisters it from both.
 */
package com.garvinex.zuiworld.features.daily.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyItem;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.contract.DailyCommentView;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.zuimeia.share.client.ShareCallback;
import com.zuimeia.share.client.ShareClient;
import com.zuimeia.share.bus.ShareRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DailyPresenter3 extends BasePresenter<DailyCommentView> {

    /**
     * Set from each response by parseHasNext. It is false until the first response arrives, and
     * loadMore does nothing while it is false.
     */
    private boolean hasNext = false;
    /**
     * Page of the last successful load, which loadMore uses to ask for currentPage + 1. It stays 0
     * until a load succeeds.
     */
    private int currentPage;
    /**
     * True from the start of loadModels until onLoadError or resetLoading runs. onLoadSuccess does
     * not clear it.
     */
    private boolean loading = false;
    private List<DailyModel> models = new ArrayList<>();
    /**
     * Both lists are rebuilt by setCurrentModel from the current model. contentItems holds its
     * built items; imageItems holds the model's own image followed by the image of every
     * image-type item.
     */
    private List<DailyItem> contentItems = new ArrayList<>();
    private List<PictureModel> imageItems = new ArrayList<>();
    private DailyModel currentModel;
    private boolean isNewUser = false;
    /**
     * File in the cache directory where setCurrentModel saves the current model's image.
     */
    private String sharePath;
    /**
     * recycleShareBitmap recycles and clears this bitmap; onDestroy recycles it without clearing
     * the field.
     */
    private Bitmap shareBitmap;

    public DailyPresenter3(Context context) {
        super(context);
        sharePath = StorageUtils.getCacheDirPath(getContext()) + File.separator + "share.temp";
    }


    private void loadModels(int page) {
        // A call made while a load is in flight is dropped. For a page-1 request, the card loading
        // view is also told to hide.
        if (loading) {
            if (page == 1 && isViewAttached()) {
                getView().showCardLoading(false);
            }
            return;
        }
        // Set before the request starts, so a refresh or loadMore that arrives meanwhile takes the
        // early return above.
        loading = true;
        if (isViewAttached()) {
            if (page == 1) {
                getView().showCardLoading(true);
            } else {
                getView().setLoadMoreVisible(true);
            }
        }
        Log.e("DailyPresenter", "getDailyModelsFromNetWork: ");
        // The time is stored when the request starts, so refreshIfDateChanged treats even a failed
        // load as that day's update.
        SettingsPrefs.setLastUpdateDailyArticleTime(DateFormatter.getNow().getTimeInMillis());
        // The request asks for 30 articles per page and runs on the io scheduler. doOnNext reads
        // has_next from the raw JSONObject before map replaces it with the parsed result, and
        // observeOn hands the results to the main thread so the view can be touched.
        addSubscription(
                ApiClient.getApiInstance().getDailySimpleArticles(page,isNewUser, 30, SettingsPrefs.getUserInfo().getUid())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(HasNextConsumer.create(this))
                        .map(JsonToDetailMapper.get())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(DesignerListConsumer.create(this, page), ItemErrorConsumer.create(this, page), ShareAction.create(this))


        );
    }

    /**
     * 加载数据出错时的处理
     */
    void onLoadError(int page, Throwable e) {
        e.printStackTrace();
        // Clearing the flag lets refresh or loadMore start again. The empty view shows only when
        // no models are held, so a failed later page keeps the cards already shown.
        loading = false;
        if (isViewAttached()) {
            getView().showError(e, page == 1);
            getView().showEmptyView(models.size() == 0);
            getView().setLoadMoreVisible(false);
        }
    }

    /**
     * 加载数据成功时的处理
     */
    private void onLoadSuccess(int page, List<DailyModel> articleModels) {
        // Recorded only on success, so if page n fails, the next loadMore asks for page n again.
        this.currentPage = page;
        // Each model is inserted at index 0, so the order flips: a response [A, B, C] ends up as
        // [C, B, A]. An empty page 1 keeps the current model.
        if (page == 1) {
            models.clear();

            for (DailyModel model : articleModels) {
                models.add(0, model);
            }
            if (!articleModels.isEmpty()) {
                // The first model of the response becomes current. For [A, B, C] that is A, which
                // ends up last in models.
                setCurrentModel(articleModels.get(0));
            }
            if (isViewAttached()) {
                getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
                getView().showEmptyView(models.size() == 0);
            }
        } else {
            // The size before insertion is passed as the range start, with the response size as
            // the count.
            int oldCount = models.size();

            for (DailyModel model : articleModels) {
                models.add(0, model);
            }
            if (isViewAttached()) {
                getView().setLoadMoreVisible(false);
                getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRangeInsert, oldCount, articleModels.size());
            }
        }
    }


    /**
     * 加载数据结束时的处理
     */
    void onLoadResult(int page, List list) {
        onLoadSuccess(page, list);
    }


    /**
     * 解析json中的所有article
     */
    static List<DailyModel> parseModels(JSONObject jsonObject) {
        // optJSONArray gives null when articles is missing or is not an array.
        return DailyModel.listFromJson(jsonObject.optJSONArray("articles"));
    }

    /**
     * 解析json中的是否有下一页
     */
    final void parseHasNext(JSONObject rootObj) {
        // A missing or non-numeric has_next reads as 0, which sets hasNext to false; 1 or any
        // other non-zero value means another page exists.
        hasNext = rootObj.optInt("has_next") != 0;

    }

    /**
     * 重置加载状态
     */
    final void resetLoading() {
        // After a successful page, this is the only way to clear loading, since onLoadSuccess
        // leaves it set.
        loading = false;
    }



    private void handleActionResult(Intent data) {
        // Reads the same extra_action and extra_model keys that markModel and unmarkModel put in
        // the login bundle, so the action chosen before login can run after it. Both methods check
        // the login again.
        DailyPresenter3.ActionType actionType = (DailyPresenter3.ActionType) data.getSerializableExtra("extra_action");
        switch (actionType) {
            case MARK:
                markModel((DailyModel) data.getParcelableExtra("extra_model"));
                break;
            case UN_MARK:
                unmarkModel((DailyModel) data.getParcelableExtra("extra_model"));
                break;
            default:
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 matches startActivityForResult in DailyFragment.openLogin.
                case 1:
                    handleActionResult(data);
                default:
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedState, @Nullable Bundle arguments) {
        BusHelper.getBus().register(this);
        ShareRegistry.register(this);
        if (savedState != null) {
            // isNewUser is set only here, from saved state, and defaults to false. It is sent with
            // every article request.
            isNewUser = savedState.getBoolean("extra_is_new_user", false);
        }
    }


    public void setCurrentModel(DailyModel model) {
        this.currentModel = model;
        // Each time the current model changes, its image is saved to sharePath.
        ImageSaver.saveImage(getContext(), this.currentModel.getImage().getPictureUri().toString(), sharePath);

        // Both lists are cleared before the rebuild so that no items of the previous model remain.
        contentItems.clear();
        imageItems.clear();
        if (model != null) {
            contentItems.addAll(DailyItem.buildItems(model));
            imageItems.add(model.getImage());
            for (DailyItem item : contentItems) {
                if (item.getType() == DailyItem.ItemType.TYPE_IMAGE) {
                    imageItems.add(item.getImage());
                }
            }
            if (isViewAttached()) {
                getView().refreshComments();
            }
        }
    }

    public void markModel(DailyModel model) {
        // Without a logged-in user, the action and model are bundled for the login screen and
        // nothing is sent. If no view is attached, the call is simply dropped.
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyPresenter3.ActionType.MARK);
                bundle.putParcelable("extra_model", model);
                getView().openLogin(bundle);
            }
            return;
        }
        // The view shows the liked state before the server answers; onMarkError sets it back on
        // failure.
        if (isViewAttached()) {
            getView().setLiked(true);
        }
        addSubscription(
                ApiClient.getApiInstance().likeArticle(model.getArticleId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MarkSuccessConsumer.create(this, model),
                                ErrorConsumer.create(this))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.getBus().unregister(this);
        ShareRegistry.unregister(this);
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
    }

    void onMarkSuccess(DailyModel model, JSONObject rootObj) {
        // Flags the model that was passed in, which may not be currentModel.
        model.setLiked(true);
        if (isViewAttached()) {
            getView().setLiked(true);
        }


    }

    void onMarkError(Throwable throwable) {
        throwable.printStackTrace();
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.mark_failed));
            // The view is restored from the current model's flag, not from the model that was
            // sent.
            getView().setLiked(getCurrentModel().isLiked());
        }
    }


    public void unmarkModel(DailyModel model) {
        if (!SettingsPrefs.hasLoginUser()) {
            if (isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", DailyPresenter3.ActionType.UN_MARK);
                bundle.putParcelable("extra_model", model);
                getView().openLogin(bundle);
            }
            return;
        }
        // Shows the unliked state at once; onUnMarkError restores it from the current model if the
        // request fails.
        if (isViewAttached()) {
            getView().setLiked(false);
        }

        addSubscription(
                ApiClient.getApiInstance().unlikeArticle(model.getArticleId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FollowSuccessConsumer.create(this, model),
                                FollowErrorConsumer.create(this))
        );
    }



    void onUnMarkSuccess(DailyModel model, JSONObject obj) {
        model.setLiked(false);
        if (isViewAttached()) {
            getView().setLiked(false);
        }
    }

    void onUnMarkError(Throwable throwable) {
        throwable.printStackTrace();
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.cancel_mark_failed));
            getView().setLiked(getCurrentModel().isLiked());
        }
    }

    public List<DailyModel> getModels() {
        return this.models;
    }

    public static enum ActionType {
        MARK, UN_MARK
    }

    public boolean hasMore() {
        return hasNext;
    }

    public void refresh() {
        loadModels(1);
    }

    public void loadMore() {
        // When hasMore is false nothing is requested. Otherwise the next page is one past the last
        // successful one; for example, after page 2 loads, page 3 is asked for.
        if (hasMore()) {
            loadModels(currentPage + 1);
        }
    }


    public DailyModel getCurrentModel() {
        return currentModel;
    }

    private ShareCallback shareListener = new ShareCallback() {
        @Override
        public void onSuccess(ShareClient.SharePlatform mSharePlatform) {
            Logger.debug("DailyPresenter", "onSuccess");
            // Only Weibo shares show a toast. Both success and error recycle the share bitmap.
            if (mSharePlatform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.showToast(getContext(), R.string.errcode_success);
            }
            recycleShareBitmap();
        }

        @Override
        public void onError(ShareClient.SharePlatform mSharePlatform) {
            Logger.debug("DailyPresenter", "onError");
            if (mSharePlatform == ShareClient.SharePlatform.Weibo) {
                ToastUtils.showToast(getContext(), R.string.errcode_fail);
            }
            recycleShareBitmap();
        }
    };

    public void recycleShareBitmap() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        // Nulling the field makes later calls and onDestroy skip this bitmap.
        shareBitmap = null;
    }

    /**
     * Refreshes when the current date differs from the date of the time stored by the last loadModels.
     */
    public void refreshIfDateChanged() {
        // Compares calendar year and day of year in the default time zone. Day 40 of one year and
        // day 40 of the next have the same DAY_OF_YEAR, so the YEAR check is what triggers that
        // refresh; two times on the same day never refresh.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(DateFormatter.getNow().getTimeInMillis());
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(SettingsPrefs.getLastUpdateDailyArticleTime());
        if (now.get(Calendar.YEAR) != last.get(Calendar.YEAR)
                || now.get(Calendar.DAY_OF_YEAR) != last.get(Calendar.DAY_OF_YEAR)) {
            refresh();
        }
    }
}
