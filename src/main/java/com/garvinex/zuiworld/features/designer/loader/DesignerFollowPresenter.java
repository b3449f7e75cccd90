/*
 * Follows and unfollows designers optimistically. The Designer's flag and follower count change
 * and the view is told at once, then the server call runs on an io thread and its result comes
 * back on the main thread. Success wraps the designer in a DesignerHolder and posts it on the bus.
 * Failure calls rollbackFollow or rollbackUnfollow, which undo the count and flag and redraw the
 * item. Users who are not logged in are sent to the login screen and nothing changes.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.DesignerHolder;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerItemView;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DesignerFollowPresenter<V extends DesignerItemView> extends BasePresenter<V> {

    public DesignerFollowPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle saved) { }

    public void follow(Designer designer) {
        // Uses position 0, so the view is told to redraw item 0.
        followAt(designer, 0);
    }

    public void followAt(Designer designer, int position) {
        // A repeat call on an already followed designer returns here, so the count is never raised
        // twice.
        if (designer.isFollowed()) {
            return;
        }
        if (!SettingsPrefs.hasLoginUser()) {
            // An empty Bundle is passed, and the designer's state is left untouched.
            Bundle args = new Bundle();
            getView().openLogin(args);
        } else {
            UserModel user = SettingsPrefs.getUserInfo();
            // Changed before the request so the view updates without waiting. For example, a count
            // of 5 shows 6 at once and goes back to 5 if the request fails.
            designer.setFollowed(true);
            designer.setFollowNum(designer.getFollowNum() + 1);
            notifyChanged(designer, position);

            // The error action carries the same designer and position, so a rollback redraws the
            // same row that was changed.
            addSubscription(
                    ApiClient.getApiInstance().followDesigner(designer.getId(),user.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FollowSuccessAction.create(designer),
                                    FollowErrorAction.create(this, designer, position))
            );
        }
    }

    public void unfollow(Designer designer) {
        unfollowAt(designer, 0);
    }

    public void unfollowAt(Designer designer, int position) {
        // Mirror of followAt: only a followed designer can be unfollowed, and the count drops by
        // one before the request is sent.
        if (!designer.isFollowed()) {
            return;
        }
        if (!SettingsPrefs.hasLoginUser()) {
            Bundle args = new Bundle();
            getView().openLogin(args);
        } else {
            UserModel user = SettingsPrefs.getUserInfo();
            designer.setFollowed(false);
            designer.setFollowNum(designer.getFollowNum() - 1);
            notifyChanged(designer, position);

            addSubscription(
                    ApiClient.getApiInstance().unfollowDesigner(designer.getId(), user.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(UnfollowSuccessAction.create(designer),
                                    UnfollowErrorAction.create(this, designer, position))
            );
        }
    }

    /**
     * Undoes exactly what followAt changed: one follower less and the flag cleared, then the row
     * is redrawn.
     */
    final void rollbackFollow(Designer designer, int position, Throwable error) {
        designer.setFollowNum(designer.getFollowNum() - 1);
        designer.setFollowed(false);
        notifyChanged(designer, position);
    }

    final void rollbackUnfollow(Designer designer, int position, Throwable error) {
        designer.setFollowNum(designer.getFollowNum() + 1);
        designer.setFollowed(true);
        notifyChanged(designer, position);
    }

    private void notifyChanged(Designer designer, int position) {
        // A negative position skips the redraw, and nothing is drawn when no view is attached.
        if (position >= 0 && isViewAttached()) {
            getView().showDesignerItem(designer,position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both post helpers post the same DesignerHolder type, so a bus subscriber receives the same
     * event after a follow and after an unfollow.
     */
    static void postDesignerChanged(Designer designer, JSONObject response) {
        DesignerHolder holder = new DesignerHolder(designer);
        BusHelper.post(holder);
    }

    static void postFollowEvent(Designer designer, JSONObject response) {
        DesignerHolder holder = new DesignerHolder(designer);
        BusHelper.post(holder);
    }

}
