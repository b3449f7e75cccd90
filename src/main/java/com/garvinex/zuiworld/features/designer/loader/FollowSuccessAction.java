/*
 * Success callback for a follow request. It keeps the followed designer and, when the server
 * answers, calls postFollowEvent, which posts a DesignerHolder for that designer on the bus.
 */
package com.garvinex.zuiworld.features.designer.loader;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.features.designer.model.Designer;

import org.json.JSONObject;

import rx.functions.Action1;

final class FollowSuccessAction implements Action1 {
    private final Designer designer;

    private FollowSuccessAction(Designer designer) {
        this.designer = designer;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(Designer designer) {
        return new FollowSuccessAction(designer);
    }

    @Override
    public void call(Object response) {
        // No state changes here, because followAt already updated the designer before sending the
        // request.
        DesignerFollowPresenter.postFollowEvent(designer, (JSONObject) response);
    }
}
