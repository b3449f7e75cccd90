/*
 * Holds the current user and drives avatar upload and profile save for a UserPhoneView. onCreate
 * reads the user from SettingsPrefs and requests an upload token. uploadAvatar sends a local file
 * under a dated random key with the stored token and, on success, writes the resulting URL into
 * user. saveProfile posts the user's fields, stores the raw response and replaces user with the
 * parsed model. Results reach the package-private handlers here on the main thread through the
 * Avatar* actions and UserParseFunc.
 */
package com.garvinex.zuiworld.features.user.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dodola.rocoo.Hack;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.contract.UserPhoneView;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AvatarUploadPresenter extends BasePresenter<UserPhoneView> {

    /**
     * Set only by storeUploadToken after the token request succeeds. uploadAvatar reads it at call
     * time, so an upload started before then passes null.
     */
    String uploadToken;
    UserModel user;

    public AvatarUploadPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds keys of the form user/avatar/YEAR/M/D/UUID.jpg. Calendar.MONTH counts from 0, hence
     * the +1, and numbers are not zero-padded, so the ninth day appears as 9. The random UUID
     * keeps keys apart within a day.
     */
    public static String buildAvatarKey() {
        String uid = UUID.randomUUID().toString();
        Calendar cal = Calendar.getInstance();
        String date = "" + cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + "/";
        return "user/avatar/" + date + uid + ".jpg";
    }

    private void loadUploadToken() {
        Subscription subscription = ApiClient.getApiInstance().getQiniuUploadToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(AvatarTokenAction.create(this), AvatarErrorAction.getInstance());
        // The subscription goes to addSubscription rather than being kept here. A failure is only
        // printed by AvatarErrorAction and leaves uploadToken unchanged.
        addSubscription(subscription);
    }

    final void storeUploadToken(JSONObject json) {
        // optString returns an empty string, not null, when upload_token is missing.
        uploadToken = json.optString("upload_token");
    }

    static void logError(Throwable arg) {
        arg.printStackTrace();
    }

    static void saveLoginUserInfo(JSONObject json) {
        SettingsPrefs.setLoginUserInfo(json.toString());
    }

    @Override
    public void onCreate(Bundle icicle, Bundle state) {
        // uploadAvatar's callback and saveProfile both dereference user, so this load must happen
        // before either of them runs.
        user = SettingsPrefs.getUserInfo();
        loadUploadToken();
    }

    public void uploadAvatar(String path) {
        UploadManager uploadManager = ApiClient.getUploadManager();
        String fileKey = buildAvatarKey();
        uploadManager.put(new File(path), fileKey, uploadToken, new UpCompletionHandler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void complete(String key, ResponseInfo info, JSONObject json) {
                // Only when info.isOK() holds does the key become the avatar URL. Otherwise an
                // attached view shows the upload-failure text.
                if (info.isOK()) {
                    // Only the in-memory user gets the new URL. It reaches the server when
                    // saveProfile sends the user's fields.
                    String avatarUrl = "http://cdn.example/" + key;
                    user.setAvatarUrl(avatarUrl);

                    if (isViewAttached()) {
                        getView().onAvatarUploaded();
                    }

                } else if (isViewAttached()) {
                    getView().showMessage(getContext().getString(R.string.upload_img_fail));
                }
            }

        }, null);
    }

    public UserModel getUser() {
        return user;
    }

    final void showUser(UserModel user) {
        this.user = user;
        if (isViewAttached()) {
            getView().onProfileSaved(this.user);
        }
    }

    final void showSaveError(Throwable arg) {
        arg.printStackTrace();
        if (isViewAttached()) {
            getView().showMessage(getContext().getString(R.string.save_user_fail));
        }
    }

    /**
     * doOnNext writes the raw response to SettingsPrefs on the io thread before UserParseFunc maps
     * it, so that write always comes first. The success or error handler then runs on the main
     * thread after observeOn.
     */
    public void saveProfile() {
        Subscription subscription = ApiClient.getApiInstance().editUserProfile(user.getUid(),
                user.getAvatarUrl(),
                user.getUsername(),
                user.getGender(),
                user.getPhone(),
                user.getEmail(),
                user.getConstellation(),
                user.getSimpleAge())
                .subscribeOn(Schedulers.io())
                .doOnNext(AvatarLogAction.getInstance())
                .map(UserParseFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AvatarUserAction.create(this), AvatarFailureAction.create(this));
        addSubscription(subscription);
    }

}
