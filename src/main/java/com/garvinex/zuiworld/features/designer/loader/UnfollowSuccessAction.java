/*
 * Success callback for an unfollow request. It holds the designer and calls postDesignerChanged,
 * which posts a DesignerHolder for it on the bus.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.designer.model.Designer;

import org.json.JSONObject;

import rx.functions.Action1;

final class UnfollowSuccessAction implements Action1 {
    private final Designer designer;

    private UnfollowSuccessAction(Designer designer) {
        this.designer = designer;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(Designer designer) {
        return new UnfollowSuccessAction(designer);
    }

    @Override
    public void call(Object o) {
        // The local state was already changed by unfollowAt, so only the bus event is sent here.
        DesignerFollowPresenter.postDesignerChanged(designer, (JSONObject) o);
    }
}
