/*
 * Success callback for ProfileEditPresenter's upload-token request. It casts each emitted value to
 * JSONObject and passes it to the bound presenter's storeUploadToken, which keeps the upload_token
 * field.
 */
package com.garvinex.zuiworld.features.user.presenter;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

import rx.functions.Action1;

final class EditTokenAction implements Action1 {

    private final ProfileEditPresenter owner;

    private EditTokenAction(ProfileEditPresenter presenter) {
        owner = presenter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Action1 create(ProfileEditPresenter presenter) {
        return new EditTokenAction(presenter);
    }

    @Override
    public void call(Object arg) {
        owner.storeUploadToken((JSONObject)arg);
    }

}
