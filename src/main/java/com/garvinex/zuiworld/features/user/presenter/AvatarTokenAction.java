/*
 * Success callback for the upload-token request, bound to one AvatarUploadPresenter. It casts each
 * emitted value to JSONObject and passes it to storeUploadToken, which keeps the upload_token
 * field for later uploads.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class AvatarTokenAction implements Action1 {

    private final AvatarUploadPresenter owner;

    private AvatarTokenAction(AvatarUploadPresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(AvatarUploadPresenter presenter) {
        return new AvatarTokenAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.storeUploadToken((JSONObject)arg);
    }

}
