/*
 * Holds the user being edited for a UserRefreshView, uploads a new avatar and saves the profile.
 * onCreate loads the user from SettingsPrefs and requests an upload token, which uploadAvatar
 * later uses. saveProfile posts the edited fields, stores the raw response and replaces user with
 * the parsed model. hasChanges compares the edited user against the stored copy, and isValidEmail
 * checks the shape of an address. Rx results arrive on the main thread through the Edit* actions
 * and EditParseFunc.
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
import com.garvinex.zuiworld.features.user.view.contract.UserRefreshView;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileEditPresenter extends BasePresenter<UserRefreshView> {

    /**
     * Written only by storeUploadToken, so it is null until the token request succeeds.
     * uploadAvatar sends whatever value it holds at call time.
     */
    String uploadToken;
    UserModel user;


    public ProfileEditPresenter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Uses the same key layout as AvatarUploadPresenter: user/avatar/YEAR/M/D/UUID.jpg. The
     * zero-based Calendar.MONTH is shifted by one and no number is zero-padded.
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
                .observeOn(AndroidSchedulers.mainThread()).subscribe(EditTokenAction.create(this), EditErrorAction.getInstance());
        addSubscription(subscription);
    }

    final void storeUploadToken(JSONObject json) {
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
        if (!SettingsPrefs.hasLoginUser()) {
            // getView is called here without isViewAttached, so the view must already be attached
            // when onCreate runs.
            getView().showRefreshing();
        }
        // hasChanges, uploadAvatar's callback and saveProfile all dereference user, so it must be
        // loaded here first.
        user = SettingsPrefs.getUserInfo();
        loadUploadToken();
    }

    public void setUser(UserModel userModel) {
        user = userModel;
    }

    public boolean isValidEmail(String email){
        boolean flag = false;
        try{
            String check = ".+@.+\\.[a-z]+";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        }catch(Exception e){
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public boolean hasChanges() {
        // The baseline is re-read from SettingsPrefs on each call, and the null replacements below
        // change only that copy.
        UserModel localUser = SettingsPrefs.getUserInfo();

        // Missing values count as empty for the comparison below.
        if (localUser.getSimpleAge() == null) {
            localUser.setSimpleAge("");
        }
        if (localUser.getConstellation() == null) {
            localUser.setConstellation("");
        }

        // One differing field is enough to make the result true. equals is called on the stored
        // side, so a null in user counts as a change. For example, a stored age of null becomes
        // "", so an edited age of "" compares equal, but an edited age of null does not.
        return !localUser.getAvatarUrl().equals(user.getAvatarUrl())
                || !localUser.getUsername().equals(user.getUsername())
                || !localUser.getGender().equals(user.getGender())
                || !localUser.getPhone().equals(user.getPhone())
                || !localUser.getEmail().equals(user.getEmail())
                || !localUser.getConstellation().equals(user.getConstellation())
                || !localUser.getSimpleAge().equals(user.getSimpleAge());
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
                // attached view gets the upload-failure toast.
                if (info.isOK()) {
                    String avatarUrl = "http://cdn.example/" + key;
                    // Only the in-memory user gets the new URL, and hideRefreshing is the view's
                    // only success signal. The URL reaches the server when saveProfile sends the
                    // user's fields.
                    user.setAvatarUrl(avatarUrl);

                    if (isViewAttached()) {
                        getView().hideRefreshing();
                    }

                } else if (isViewAttached()) {
                    getView().showToast(getContext().getString(R.string.upload_img_fail));
                }
            }

        }, null);
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * Called by EditUserAction with the parsed save response, which replaces the edited model.
     */
    final void showUser(UserModel user) {
        this.user = user;
        if (isViewAttached()) {
            getView().showUser(this.user);
        }
    }

    final void showSaveError(Throwable arg) {
        arg.printStackTrace();
        if (isViewAttached()) {
            getView().showToast(getContext().getString(R.string.save_user_fail));
        }
    }

    /**
     * doOnNext writes the raw response to SettingsPrefs on the io thread before EditParseFunc maps
     * it, so that write always comes first. The handlers then run on the main thread.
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
                .doOnNext(EditLogAction.getInstance())
                .map(EditParseFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EditUserAction.create(this), EditFailureAction.create(this));
        addSubscription(subscription);
    }

}
