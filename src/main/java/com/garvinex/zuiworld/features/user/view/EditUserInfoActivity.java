/*
 * Loads the user model held by ProfileEditPresenter into a profile form, lets the user change
 * avatar, nickname, email, gender, birthday/constellation and phone, and saves when the user backs
 * out. initData copies the model into the views, while dialogs and activity results update the
 * labels or the model directly. saveUserInfo copies the form back into the model, then uploads a
 * pending avatar, leaves if nothing changed, or saves the profile behind a progress dialog. The
 * presenter answers through showUser on success and showToast otherwise. The avatar goes through
 * pick (request 1), crop (request 2) and a 300×300 rewrite, and phone binding uses request 3.
 */
package com.garvinex.zuiworld.features.user.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.bus.event.UserInfoChangedEvent;
import com.garvinex.zuiworld.common.utils.ImageFileUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.presenter.ProfileEditPresenter;
import com.garvinex.zuiworld.features.user.view.contract.UserRefreshView;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Edit User Info and user's exist bind phone num
 */
public class EditUserInfoActivity extends LoadingMvpActivity implements
        ConstellationPickerDialog.ConstellationSelectListener, UserRefreshView {

    /**
     * genderDialog is built once and reused, while birthdayDialog is rebuilt on each open.
     */
    private GenderPickerDialog genderDialog;
    private ConstellationPickerDialog birthdayDialog;

    /**
     * Non-empty only after a crop result arrives, and a non-empty value sends saveUserInfo down
     * the upload branch.
     */
    private String avatarFilePath;
    /**
     * The crop output file chosen before the crop starts, and copied into avatarFilePath when
     * request 2 returns.
     */
    private String tempAvatarPath;
    /**
     * Created on the first save that needs it, then reused and dismissed when the presenter
     * replies.
     */
    private ProgressDialog progressDialog;

    @Bind(R.id.setting_avatar_box) View mSettingAvatarBox;
    @Bind(R.id.img_designer_avatar) SimpleDraweeView mAvatarImg;
    @Bind(R.id.setting_mobile_box) View mSettingMobileBox;
    @Bind(R.id.mobile_edit_txt) TextView mMobileTxt;
    @Bind(R.id.nickname_edit_txt) EditText mUsernameEditTxt;
    @Bind(R.id.email_edit_txt) EditText mEmailEditTxt;
    @Bind(R.id.birthday_txt) TextView mBirthdayTxt;
    @Bind(R.id.setting_birthday_box) View mSettingBirthdayBox;
    @Bind(R.id.setting_gender_box) View mSettingGenderBox;
    @Bind(R.id.gender_txt) TextView mGenderTxt;

    @Override protected String getTitleText() {
        return getString(R.string.edit_user_info_title);
    }

    @Override protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override protected void initViews() {
        // Paired with the unregister in onDestroy, so the @Subscribe methods receive bus events
        // only between these two calls.
        BusHelper.register(this);
    }

    /**
     * Also rerun after a re-login to refill the form from a replaced model.
     */
    @Override protected void initData() {
        mAvatarImg.setImageURI(Uri.parse(((ProfileEditPresenter) getPresenter()).getUser().getAvatarUrl()));
        mUsernameEditTxt.setText(((ProfileEditPresenter) getPresenter()).getUser().getUsername());
        mEmailEditTxt.setText(((ProfileEditPresenter) getPresenter()).getUser().getEmail());
        // An empty gender code shows the secrecy label, which saveUserInfo later converts back
        // through toGenderCode.
        if (TextUtils.isEmpty(((ProfileEditPresenter) getPresenter()).getUser().getGender())) {
            mGenderTxt.setText(R.string.secrecy);
        } else {
            mGenderTxt.setText(UserModel.toGenderText(getContext(), ((ProfileEditPresenter) getPresenter()).getUser().getGender()));
        }
        String mobile = ((ProfileEditPresenter) getPresenter()).getUser().getPhone();
        // An empty phone leaves the label with whatever text it already has.
        if (!TextUtils.isEmpty(mobile)) {
            mMobileTxt.setText(mobile);
        }
        // Shown only when both parts are non-empty, joined by a space, e.g. age "25" and
        // constellation "X" give "25 X".
        if(!TextUtils.isEmpty(((ProfileEditPresenter) getPresenter()).getUser().getSimpleAge())
                && !TextUtils.isEmpty(((ProfileEditPresenter) getPresenter()).getUser().getConstellation())){
            mBirthdayTxt.setText(((ProfileEditPresenter) getPresenter()).getUser().getSimpleAge() + " " + ((ProfileEditPresenter) getPresenter()).getUser().getConstellation());
        }
    }

    @Override protected void initListeners() {
        mSettingAvatarBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_change_user_avatar");
                pickAvatarImage();
            }
        });
        mSettingGenderBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showGenderDialog();
            }
        });
        mSettingMobileBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("CLICK_CHANGE_USER_PHONE");
                Intent intent = new Intent(getContext(), BindMobileDialogActivity.class);
                // Request code 3 is handled in onActivityResult, which reads the re-login flag or
                // the new number.
                startActivityForResult(intent, 3);
            }
        });
        mSettingBirthdayBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showBirthdayDialog();
            }
        });
    }

    /**
     * Saves the form each time the base class asks, and always keeps the page open.
     */
    @Override protected boolean shouldInterceptBack() {
        saveUserInfo();
        return true;
    }

    @Override protected BasePresenter2 createPresenter(Context context) {
        return createUserPresenter(context);
    }

    /**
     * Protected, so a subclass can return another ProfileEditPresenter; every getPresenter() cast
     * in this class depends on the presenter being one.
     */
    protected ProfileEditPresenter createUserPresenter(Context context) {
        return new ProfileEditPresenter(context);
    }

    /**
     * Success path: the result Intent carries the saved model under "extra_model" with RESULT_OK
     * before the page closes.
     */
    @Override public void showUser(UserModel user) {
        dismissProgressDialog();
        ToastUtils.show(getContext(), R.string.save_user_succ);
        BusHelper.post(new UserInfoChangedEvent()); //REFRESH user info after save
        Intent data = new Intent();
        data.putExtra("extra_model", user);
        setResult(RESULT_OK, data);
        goBack();
    }

    /**
     * Failure or message path: it hides the progress dialog but keeps the page open, so pressing
     * back saves again.
     */
    @Override public void showToast(String text) {
        dismissProgressDialog();
        ToastUtils.show(getContext(), text);
    }



    @Override public void onCancel() {
        // birthdayDialog is non-null here, because this listener is attached only in
        // showBirthdayDialog after the dialog is built.
        birthdayDialog.dismiss();
    }

    /**
     * Age and constellation go straight into the model, whereas gender stays only in the label
     * until saveUserInfo converts it.
     */
    @Override public void onConstellationSelected(String age, String constellation) {
        ((ProfileEditPresenter) getPresenter()).getUser().setSimpleAge(age);
        ((ProfileEditPresenter) getPresenter()).getUser().setConstellation(constellation);
        birthdayDialog.dismiss();
        mBirthdayTxt.setText(age + " " + constellation);
    }

    private void showBirthdayDialog() {
        birthdayDialog = new ConstellationPickerDialog(this);
        birthdayDialog.setListener(this);
        birthdayDialog.show();
    }

    /**
     * The choices only set the label text, so toGenderCode must recognise the man, woman and
     * secrecy strings to produce the saved code.
     */
    private void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new GenderPickerDialog(getContext());
            genderDialog.setListener(new GenderPickerDialog.GenderSelectListener() {
                @Override public void onManSelected() {
                    mGenderTxt.setText(R.string.man);
                    genderDialog.dismiss();
                }

                @Override public void onWomanSelected() {
                    mGenderTxt.setText(R.string.woman);
                    genderDialog.dismiss();
                }

                @Override public void onSecrecySelected() {
                    mGenderTxt.setText(R.string.secrecy);
                    genderDialog.dismiss();
                }
            });
        }
        genderDialog.show();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            // ProgressDialog.show both creates and shows an indeterminate dialog with an empty
            // title.
            progressDialog =
                    ProgressDialog.show(getContext(), "", getString(R.string.saving), true);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Guarded because showUser or showToast can arrive before any save has created the dialog.
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void saveUserInfo() {
        String email = mEmailEditTxt.getText().toString();
        // An empty email is accepted. A non-empty invalid one stops the save before the model is
        // touched and keeps the page open with focus on the email field.
        if (!TextUtils.isEmpty(email) && !((ProfileEditPresenter) getPresenter()).isValidEmail(email)) {
            ToastUtils.show(getContext(), R.string.email_error);
            mEmailEditTxt.requestFocus();
            return;
        }
        ((ProfileEditPresenter) getPresenter()).getUser().setEmail(mEmailEditTxt.getText().toString());
        ((ProfileEditPresenter) getPresenter()).getUser().setUsername(mUsernameEditTxt.getText().toString());
        ((ProfileEditPresenter) getPresenter()).getUser()
                .setGender(UserModel.toGenderCode(getContext(), mGenderTxt.getText().toString()));

        // The form values are already in the model, so hasChanges sees them. A pending avatar
        // takes precedence, and this branch calls uploadAvatar rather than saveProfile.
        if (!TextUtils.isEmpty(avatarFilePath)) {
            showProgressDialog();
            ((ProfileEditPresenter) getPresenter()).uploadAvatar(avatarFilePath);
        } else if (!((ProfileEditPresenter) getPresenter()).hasChanges()) {
            // Nothing changed, so the page leaves with no progress dialog and no presenter
            // request.
            goBack();
        } else {
            showProgressDialog();
            ((ProfileEditPresenter) getPresenter()).saveProfile();
        }
    }

    private void pickAvatarImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                // Requests a square 300×300 crop written to a file rather than returned in the
                // Intent. The UUID makes each crop target a new file under the storage directory.
                if (data != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.android.camera.action.CROP");
                    intent.setDataAndType(data.getData(), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("return-data", false);
                    tempAvatarPath =
                            StorageUtils.getStorageDir(getContext()) + File.separator + UUID.randomUUID()
                                    + "_avatar.jpg";

                    intent.putExtra("output", Uri.parse("file:///" + tempAvatarPath));
                    startActivityForResult(intent, 2);
                }
                break;
            case 2:
                // Assigned before decoding, so a later save takes the upload branch even if the
                // file cannot be decoded below.
                avatarFilePath = tempAvatarPath;
                Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarFilePath);
                if (avatarBitmap != null) {
                    // Any size other than exactly 300×300 is rescaled, e.g. 320×300 is scaled down
                    // to 300×300.
                    if (avatarBitmap.getWidth() != 300 || avatarBitmap.getHeight() != 300) {
                        avatarBitmap = ImageFileUtils.scaleBitmap(avatarBitmap, 300, 300);
                    }
                    try {
                        // Overwrites the same file at quality 100. The preview updates only if the
                        // write succeeds, and an IOException leaves the old image shown.
                        ImageFileUtils.saveBitmap(avatarFilePath, avatarBitmap, 100);
                        Uri uri = Uri.parse("file:///" + avatarFilePath);
                        mAvatarImg.setImageURI(uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if(data != null) {
                    Log.e("EditUserInfoActivity", "onActivityResult: data.getBooleanExtra(Extras.EXTRA_HAS_RE_LOGIN = "
                            + data.getBooleanExtra("extra_has_re_login", false));
                    // After a re-login the whole model is reloaded from SettingsPrefs, which drops
                    // edits held only in the old model, such as a chosen birthday. Otherwise only
                    // the phone changes.
                    if(data.getBooleanExtra("extra_has_re_login", false)){
                        ((ProfileEditPresenter) getPresenter()).setUser(SettingsPrefs.getUserInfo());
                        initData();
                    } else {
                        String mobileNo = data.getStringExtra("extra_mobile_num");
                        ((ProfileEditPresenter) getPresenter()).getUser().setPhone(mobileNo);
                        mMobileTxt.setText(mobileNo);
                    }
                }
                break;
        }
    }

    @Override public void onBackPressed() {
        // super is not called, so the page closes only through goBack in saveUserInfo or showUser.
        saveUserInfo();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    @Subscribe public void onLoginOut(LogoutEvent event){
    }

    /**
     * Reloads the model and refills the form the same way as the re-login result of request 3.
     */
    @Subscribe public void onLoginSucc(LoginSuccessEvent event) {

        ((ProfileEditPresenter) getPresenter()).setUser(SettingsPrefs.getUserInfo());
        initData();
    }

    @Override public void showRefreshing() {
        // The two UserRefreshView callbacks act here by closing the page and by starting a profile
        // save.
        finish();
    }

    @Override public void hideRefreshing() {
        ((ProfileEditPresenter) getPresenter()).saveProfile();
    }
}
