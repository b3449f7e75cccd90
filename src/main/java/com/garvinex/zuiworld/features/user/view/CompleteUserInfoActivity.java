/*
 * Screen for completing a profile: it shows the user held by the presenter and edits it in place
 * through gender labels, a birthday/constellation picker, a name field and a cropped avatar.
 * Gender and birthday choices write straight into the presenter's UserModel, while the name is
 * copied in only at save time. Saving runs submitInfo, then saveUserInfo, then either an avatar
 * upload followed by onAvatarUploaded and saveProfile, or saveProfile alone. It ends in
 * onProfileSaved, which returns the user and finishes. The finish button's selected state is kept
 * equal to isInfoComplete after each change.
 */
package com.garvinex.zuiworld.features.user.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.utils.ImageFileUtils;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.presenter.AvatarUploadPresenter;
import com.garvinex.zuiworld.features.user.view.contract.UserPhoneView;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class CompleteUserInfoActivity extends MvpActivity implements View.OnClickListener, ConstellationPickerDialog.ConstellationSelectListener, UserPhoneView {

    private ConstellationPickerDialog birthdayDialog;
    private String avatarPath;
    private String tempAvatarPath;
    private ProgressDialog progressDialog;
    @Bind(R.id.name_txt)
    EditText mNameTxt;
    @Bind(R.id.birthday_txt)
    TextView mBirthdayTxt;
    @Bind(R.id.woman_txt)
    TextView mWomanTxt;
    @Bind(R.id.man_txt)
    TextView mManTxt;
    @Bind(R.id.user_info_box)
    LinearLayout mUserInfoBox;
    @Bind(R.id.user_avatar)
    SimpleDraweeView mUserAvatar;
    @Bind(R.id.finish_img)
    FloatingActionButton mFinishImg;

    /**
     * Keeps the two gender labels mutually exclusive and stores in the shared user the code that
     * UserModel.toGenderCode derives from the localized label.
     */
    private void selectMan() {
        mManTxt.setSelected(true);
        mWomanTxt.setSelected(false);
        ((AvatarUploadPresenter) getPresenter()).getUser().setGender(UserModel.toGenderCode(getContext(), getString(R.string.man)));
    }

    private void selectWoman() {
        mWomanTxt.setSelected(true);
        mManTxt.setSelected(false);
        ((AvatarUploadPresenter) getPresenter()).getUser().setGender(UserModel.toGenderCode(getContext(), getString(R.string.woman)));

    }

    /**
     * Back presses also come here, so the screen is only left through onProfileSaved's finish once
     * a save succeeds.
     */
    private void submitInfo() {
        mFinishImg.setSelected(isInfoComplete());
        if (!mFinishImg.isSelected()) {

            // Checks run in the order gender, birthday, name, and only the first missing item is
            // reported. For example, with both gender and name empty, only the gender prompt
            // appears.
            if (TextUtils.isEmpty(((AvatarUploadPresenter) getPresenter()).getUser().getGender())) {
                ToastUtils.show(getContext(), R.string.please_chose_gender);

            } else if (TextUtils.isEmpty(((AvatarUploadPresenter) getPresenter()).getUser().getSimpleAge())) {
                ToastUtils.show(getContext(), R.string.please_chose_birthday);

            } else if (TextUtils.isEmpty(mNameTxt.getText())) {
                ToastUtils.show(getContext(), R.string.please_edit_username);
            } else {
                saveUserInfo();

            }
        } else {
            saveUserInfo();
        }

    }

    /**
     * True only when gender, simple age and the typed name are all non-empty. Constellation and
     * avatar are not required.
     */
    private boolean isInfoComplete() {
        return !(TextUtils.isEmpty(((AvatarUploadPresenter) getPresenter()).getUser().getGender())
                    || TextUtils.isEmpty(((AvatarUploadPresenter) getPresenter()).getUser().getSimpleAge())
                    || TextUtils.isEmpty(mNameTxt.getText()));

    }

    /**
     * 相册照片
     */
    private void pickAvatarImage() {
        // The chosen image comes back to onActivityResult with request code 1.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);

    }

    private void showBirthdayDialog() {
        // A new dialog is built each time, and the field keeps the latest one so
        // onConstellationSelected and onCancel can dismiss it.
        birthdayDialog = new ConstellationPickerDialog(this);
        birthdayDialog.setListener(this);
        birthdayDialog.show();
    }

    private void saveUserInfo() {
        ((AvatarUploadPresenter) getPresenter()).getUser().setUsername(mNameTxt.getText().toString());
        // avatarPath is set only after a crop returns OK. In that case the upload runs first and
        // saveProfile follows from onAvatarUploaded. The progress dialog stays up until
        // onProfileSaved or showMessage dismisses it.
        if (!TextUtils.isEmpty(avatarPath)) {
            showSaveProgress();
            ((AvatarUploadPresenter) getPresenter()).uploadAvatar(avatarPath);
        } else {
            showSaveProgress();
            ((AvatarUploadPresenter) getPresenter()).saveProfile();
        }

    }

    private void showSaveProgress() {
        // Created once and reused: later saves re-show the same indeterminate dialog after it was
        // dismissed.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", this.getString(R.string.saving), true);
        }
        progressDialog.show();
    }

    private void dismissSaveProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public void onProfileSaved(UserModel user) {
        dismissSaveProgress();
        ToastUtils.show(getContext(), R.string.save_user_succ);
        // The caller receives the saved user under the "extra_model" key.
        Intent intent = new Intent();
        intent.putExtra("extra_model", user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        // Any presenter message, failures included, ends the progress dialog but leaves the screen
        // open so the user can retry.
        dismissSaveProgress();
        ToastUtils.show(getContext(), message);
    }

    @Override
    public void onConstellationSelected(String age, String constellation) {
        ((AvatarUploadPresenter) getPresenter()).getUser().setSimpleAge(age);
        ((AvatarUploadPresenter) getPresenter()).getUser().setConstellation(constellation);
        birthdayDialog.dismiss();
        // Label shows age and constellation separated by a space, e.g. "25" and "Leo" gives "25
        // Leo". The darker color marks the field as filled.
        mBirthdayTxt.setText(age + " " + constellation);
        mBirthdayTxt.setTextColor(getResources().getColor(R.color.black_60_alpha));
        mFinishImg.setSelected(isInfoComplete());
    }

    /**
     * Typed as AvatarUploadPresenter so the casts of getPresenter() throughout this class hold; an
     * override must return this type or a subtype.
     */
    protected AvatarUploadPresenter buildPresenter(Context context) {
        return new AvatarUploadPresenter(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.complete_user_info_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

        mUserAvatar.setImageURI(((AvatarUploadPresenter) getPresenter()).getUser().getAvatarUrl());
        mNameTxt.setText(((AvatarUploadPresenter) getPresenter()).getUser().getUsername());
        String gender = ((AvatarUploadPresenter) getPresenter()).getUser().getGender();
        // "M" selects man and "F" selects woman. An empty gender defaults to woman, which also
        // writes that code into the user, so a fresh user already counts as having a gender. Any
        // other value leaves both labels unselected.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("M")) {
                selectMan();
            } else if (gender.equals("F")) {
                selectWoman();
            }
        } else {
            selectWoman();
        }

        // Without an age, the layout's own placeholder text and color stay.
        if (!TextUtils.isEmpty(((AvatarUploadPresenter) getPresenter()).getUser().getSimpleAge())) {
            mBirthdayTxt.setText(((AvatarUploadPresenter) getPresenter()).getUser().getSimpleAge() + " " + ((AvatarUploadPresenter) getPresenter()).getUser().getConstellation());
            mBirthdayTxt.setTextColor(getResources().getColor(R.color.black_60_alpha));
        }


        mFinishImg.setSelected(isInfoComplete());
        // The button's height is only known after layout, so the shift waits for the first layout
        // pass.
        mFinishImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first ensures the offset is applied once rather than on every
                // layout pass.
                mFinishImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Pushes the button down by half its height, e.g. a 112 px button moves 56 px.
                mFinishImg.setTranslationY(mFinishImg.getHeight() / 2);
            }
        });

    }

    @Override
    protected void initListeners() {
        // All five clickable views share onClick, which recomputes the finish state after each
        // click.
        mUserAvatar.setOnClickListener(this);
        mBirthdayTxt.setOnClickListener(this);
        mWomanTxt.setOnClickListener(this);
        mManTxt.setOnClickListener(this);
        mFinishImg.setOnClickListener(this);
    }

    @Override
    public void onAvatarUploaded() {

        ((AvatarUploadPresenter) getPresenter()).saveProfile();
    }


    @Override
    public void onCancel() {
        // Cancelling only closes the picker; any age already stored is kept.
        birthdayDialog.dismiss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both the pick (1) and crop (2) requests.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            switch (requestCode) {

                //相册照片裁剪
                case 1:
                    final Uri uri;
                    // Asks for a square 1:1 crop at 300x300 that is written to a new cache file
                    // named by a random UUID instead of being returned in the intent.
                    // tempAvatarPath holds that path until request 2 comes back.
                    if (data != null) {
                        Intent intent2 = new Intent();
                        intent2.setAction("com.android.camera.action.CROP");

                        intent2.setDataAndType(data.getData(), "image/*");
                        intent2.putExtra("crop", "true");
                        intent2.putExtra("aspectX", 1);
                        intent2.putExtra("aspectY", 1);
                        intent2.putExtra("outputX", 300);
                        intent2.putExtra("outputY", 300);
                        intent2.putExtra("return-data", false);
                        tempAvatarPath = StorageUtils.getCacheDirPath(getContext()) + File.separator + UUID.randomUUID() + "_avatar.jpg";
                        uri = Uri.parse("file:///" + tempAvatarPath);
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                        startActivityForResult(intent2,2);
                    }
                    break;
                case 2:
                    // The crop output becomes the avatar that saveUserInfo will upload.
                    avatarPath = tempAvatarPath;

                    Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
                    if (bitmap != null) {
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        // The cropper may not honor outputX/outputY, so any other size is scaled
                        // to 300x300, e.g. 600x600 becomes 300x300.
                        if (width != 300 || height != 300) {
                            bitmap = ImageFileUtils.scaleBitmap(bitmap, 300, 300);
                        }

                        try {
                            // Overwrites the same file at quality 100 before previewing it. On
                            // IOException the error is only logged and the preview is not updated.
                            ImageFileUtils.saveBitmap(avatarPath, bitmap, 100);
                            final Uri parse2 = Uri.parse("file:///" + avatarPath);
                            mUserAvatar.setImageURI(parse2);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

            }
        }

    }

    @Override
    public void onBackPressed() {
        submitInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.man_txt:
                selectMan();
                break;
            case R.id.woman_txt:
                selectWoman();
                break;
            case R.id.user_avatar:
                pickAvatarImage();
                break;


            case R.id.birthday_txt:
                showBirthdayDialog();
                break;
            case R.id.finish_img:
                submitInfo();
                break;

        }
        // Runs after every click, including finish and avatar, so the button always reflects the
        // current user fields.
        mFinishImg.setSelected(isInfoComplete());
    }
}
