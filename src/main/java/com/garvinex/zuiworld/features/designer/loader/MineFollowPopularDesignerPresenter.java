/*
 * Pages through the designers a user follows, 30 at a time, and records through the event bus
 * whether a follow event arrived. The user comes from the arguments when given; otherwise the
 * logged-in user in SettingsPrefs is used at request time. onCreate registers on the bus and
 * onDestroy unregisters, so the two must be paired.
 */
package com.garvinex.zuiworld.features.designer.loader;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dodola.rocoo.Hack;
import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.DesignerHolder;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerFullView;
import com.garvinex.zuiworld.features.user.model.UserModel;

import org.json.JSONObject;

import rx.Observable;

public class MineFollowPopularDesignerPresenter extends DesignerListPresenter<DesignerFullView> {

    private UserModel user;
    /**
     * Set by any DesignerHolder event. Follow and unfollow successes both post one, so either of
     * them sets it.
     */
    boolean designerFollowed =false;

    public MineFollowPopularDesignerPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Observable<JSONObject> requestPage(int page) {
        // Without a user from the arguments, the stored login user is read again on each request.
        return (user != null)
                ? ApiClient.getApiInstance().getFollowedDesigners(user.getUid(), page, 30)
                : ApiClient.getApiInstance().getFollowedDesigners(SettingsPrefs.getUserInfo().getUid(), page, 30);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        BusHelper.register(this);
        Log.e("MineFollowPopularDesign", "onCreate: " );
        // The user is replaced only when the key is present.
        if (arguments!= null && arguments.containsKey("extra_model")) {
            user = arguments.getParcelable("extra_model");
        }

        super.onCreate(arguments, savedInstanceState);
    }

    public void setDesignerFollowed(boolean designerFollowed) {
        this.designerFollowed = designerFollowed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    public boolean isDesignerFollowed() {
        return designerFollowed;
    }

    @Subscribe
    public void onDesignerFollow(DesignerHolder event) {
        // Only sets the flag; clearing it takes an explicit setDesignerFollowed(false).
        designerFollowed = true;
    }
}
