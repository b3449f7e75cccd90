/*
 * Loads and shows one designer's detail. onCreate registers on the event bus and takes the
 * designer and a position from the arguments. loadDetails fetches the designer and its shop info
 * in parallel and zips them, and render then pushes the model to the attached view. The zip step
 * stores both results in fields before rendering, so getModel and getInfo reflect the last
 * completed load. saveState writes the same keys that onCreate reads, so its bundle can be passed
 * back in as arguments.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.EnabledCountHolder;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.model.ShopInfo;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DesignerDetailPresenter2 extends BasePresenter<DesignerListView> {

    /**
     * Only carried from the arguments into saveState and never used for loading.
     */
    private int position;
    /**
     * -1 matches neither the count 1 posted by the feed presenter nor the count 0 posted by the
     * products presenter. Bus refresh events are therefore ignored until setSelectedIndex picks
     * one of those lists.
     */
    private int selectedIndex = -1;

    private Designer model;
    private ShopInfo info;

    /**
     * Runs as the zip function, on the main thread because both sources observe there. It replaces
     * model with the freshly parsed designer, stores the shop info, then renders. The returned map
     * has no entries and only signals completion.
     */
    private Map<Designer, ShopInfo> combine(Designer model, ShopInfo info) {

        Map<Designer, ShopInfo> data = new HashMap<>();

        this.model = model;
        this.info = info;
        render();

        return data;
    }

    /**
     * Ends the refresh indicator after both requests succeed; the map contents are not read.
     */
    private void onDataLoaded(Map<Designer, ShopInfo> data) {

        if(null != getView()) {
            getView().setRefreshing(false);
        }
    }

    /**
     * The zip fails as soon as either request fails, so this only stops the spinner and nothing is
     * rendered.
     */
    private void onError(Throwable t) {

        if(null != getView()) {
            getView().setRefreshing(false);
        }

        t.printStackTrace();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public DesignerDetailPresenter2(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle args, Bundle state) {
        BusHelper.register(this);

        // Null arguments leave model null, and loadDetails then does nothing.
        if (null != args) {
            model = args.getParcelable("extra_model");
            position = args.getInt("extra_position");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Designer getModel() {
        return model;
    }

    public ShopInfo getInfo() {
        return info;
    }

    /**
     * Does nothing without a model. Otherwise it shows the spinner and runs both requests on the
     * io scheduler, keyed by the same designer id. zip waits for one item from each request before
     * combine runs.
     */
    public void loadDetails() {

        if (model != null) {

            if(null != getView()) {
                getView().setRefreshing(true);
            }

            addSubscription(Observable.zip(
                ApiClient.getApiInstance().getDesigner(model.getId())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<JSONObject, Designer>() {
                        @Override
                        public Designer call(JSONObject object) {
                            return Designer.parse(object);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()),
                ApiClient.getApiInstance().getDesignerShops(model.getId())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<JSONObject, ShopInfo>() {
                        @Override
                        public ShopInfo call(JSONObject object) {
                            return ShopInfo.parse(object);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()),
                new Func2<Designer, ShopInfo, Map<Designer, ShopInfo>>() {

                    @Override
                    public Map<Designer, ShopInfo> call(Designer first, ShopInfo second) {

                        return combine(first, second);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<Designer, ShopInfo>>() {
                               @Override
                               public void call(Map<Designer, ShopInfo> designerShopInfoMap) {

                                   onDataLoaded(designerShopInfoMap);
                               }
                           },
                    new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            onError(throwable);
                        }
                    }));
        }
    }

    public Bundle saveState() {

        Bundle data = new Bundle();
        data.putParcelable("extra_model", model);
        data.putInt("extra_position", position);

        return data;
    }

    /**
     * Needs an attached view and a model. Introduce images are shown only when the list is
     * non-empty, and the designer info is always shown.
     */
    public void render() {

        if (isViewAttached() && model != null) {
            if (model.getIntroduceImages() != null && !model.getIntroduceImages().isEmpty()) {
                ((DesignerListView) getView()).showDesignerList(model.getIntroduceImages());
            }

            getView().showDesignerInfo(model);

            // Example: with articleNum 0, productNum 0 and info still null, the detail section is
            // skipped. Any one of the three being present shows it.
            if (0 < model.getArticleNum() || 0 < model.getProductNum() || info != null) {
                getView().showDesignerDetail(model);
            }
        }
    }

    /**
     * The feed presenter posts count 1 and the products presenter posts count 0. This handler
     * mirrors the refreshing state of whichever list matches selectedIndex.
     */
    @Subscribe
    public void showLoading(EnabledCountHolder holder) {

        if(isViewAttached() && selectedIndex == holder.count) {
            getView().setRefreshing(holder.enabled);
        }
    }
}
