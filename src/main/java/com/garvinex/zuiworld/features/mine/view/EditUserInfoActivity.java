/*
 * Screen for editing the user held by EditUserInfoPresenter; it fills the form in updateView and
 * saves it when the user presses back. A new avatar comes from a gallery pick with request code 1,
 * which starts a crop with request code 2. The crop result becomes avatarPath, is rescaled to 300
 * x 300 and is previewed. Request code 3 carries a mobile number back into the presenter's user.
 * saveUserInfo copies the form into that user and then uploads the avatar, commits the info, or
 * exits if nothing changed. The presenter answers through onSaveSuccess, onSaveError,
 * onLogoutSuccess and finishView.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.base.presenter.BasePresenter;
import com.garvinex.zuiworld.common.utils.BitmapUtils;
import com.garvinex.zuiworld.common.utils.FileUtils;
import com.garvinex.zuiworld.common.utils.ToastUtils;
import com.garvinex.zuiworld.features.mine.presenter.EditUserInfoPresenter;
import com.garvinex.zuiworld.features.user.model.Gender;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class EditUserInfoActivity extends BaseActivity2 implements EditUserInfoView {
    @Bind(R.id.editAvatarBox)
    View mSettingAvatarBox;
    @Bind(R.id.headView)
    SimpleDraweeView mAvatarImg;
    @Bind(R.id.settingUsernameEditTxt)
    EditText mUsernameEditTxt;
    @Bind(R.id.mobileTxt)
    TextView mMobileTxt;
    @Bind(R.id.settingMobileBox)
    View mSettingMobileBox;
    @Bind(R.id.settingEmailEditTxt)
    EditText mEmailEditTxt;
    @Bind(R.id.settingGenderBox)
    View mSettingGenderBox;
    @Bind(R.id.settingGenderTxt)
    TextView mGenderTxt;
    @Bind(R.id.backBtn)
    ImageButton mBackBtn;

    AvatarSourceDialog avatarDialog;
    private ProgressDialog progressDialog;

    /**
     * Set only by a crop result; while non-empty, saveUserInfo uploads it instead of committing
     * directly.
     */
    private String avatarPath;
    /**
     * Crop output target, kept apart from avatarPath so that a crop returning a non-OK result
     * never replaces the pending avatar.
     */
    private String tempAvatarPath;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    protected EditUserInfoPresenter newPresenter(Context context) {
        return new EditUserInfoPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_user_info_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void updateView() {
        mAvatarImg.setImageURI(Uri.parse(((EditUserInfoPresenter) getPresenter()).getUser().getAvatar()));
        mUsernameEditTxt.setText(((EditUserInfoPresenter) getPresenter()).getUser().getUsername());
        mEmailEditTxt.setText(((EditUserInfoPresenter) getPresenter()).getUser().getEmail());

        // A null or empty gender shows the secrecy string; otherwise Gender.getGenderName turns
        // the stored code into display text.
        if (TextUtils.isEmpty(((EditUserInfoPresenter) getPresenter()).getUser().getGender())) {
            mGenderTxt.setText(R.string.secrecy);
        } else {
            String gender = Gender.getGenderName(getContext(), ((EditUserInfoPresenter) getPresenter()).getUser().getGender());
            mGenderTxt.setText(gender);
        }

        String mobile = ((EditUserInfoPresenter) getPresenter()).getUser().getMobile();
        // With no mobile number the text view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mobile)) {
            mMobileTxt.setText(mobile);
        }
    }

    @Override
    protected void bindListeners() {
        mBackBtn.setOnClickListener(new UserInfoBackListener(this));
        mSettingAvatarBox.setOnClickListener(new AvatarBoxListener(this));
        mSettingGenderBox.setOnClickListener(new GenderBoxListener(this));
        mSettingMobileBox.setOnClickListener(new MobileBoxListener(this));
    }

    final void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is what onActivityResult matches to start cropping.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Image picked from the gallery: crop it to a square avatar
                case 1:
                    if (data != null) {
                        Intent intent = new Intent();
                        intent.setAction("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("crop", "true");
                        // aspectX and aspectY of 1 force a square crop, and outputX and outputY
                        // ask for 300 x 300 px.
                        intent.putExtra("aspectX", 1);
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 300);
                        intent.putExtra("outputY", 300);
                        // With return-data false the cropped image is expected in the EXTRA_OUTPUT
                        // file rather than in the result intent.
                        intent.putExtra("return-data", false);
                        // A random UUID gives each crop its own file in the image directory, so
                        // earlier attempts are never overwritten.
                        this.tempAvatarPath = FileUtils.getImageDir(getContext()) + File.separator + UUID.randomUUID() + "_avatar.jpg";
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + tempAvatarPath));
                        startActivityForResult(intent, 2);
                    }

                    break;
                // Cropped avatar
                case 2:
                    // avatarPath is assigned before decoding, so it stays set even if the file
                    // cannot be decoded or saved.
                    this.avatarPath = tempAvatarPath;
                    Bitmap bitmap = BitmapFactory.decodeFile(this.avatarPath);
                    if (bitmap != null) {
                        // The cropper may ignore the requested size, so anything not exactly 300 x
                        // 300 is scaled to it.
                        if (bitmap.getWidth() != 300 || bitmap.getHeight() != 300) {
                            bitmap = BitmapUtils.scale(bitmap, 300, 300);
                        }

                        try {
                            // Overwrites the cropped file at quality 100 with the 300 x 300
                            // bitmap, so the upload later reads the resized image.
                            BitmapUtils.save(this.avatarPath, bitmap, 100);
                            Uri uri = Uri.parse("file:///" + this.avatarPath);

                            mAvatarImg.setImageURI(uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // New mobile number
                case 3:
                    // The number goes straight into the presenter's user, not into a form field,
                    // and saveUserInfo leaves it as it is.
                    String mobile = data.getStringExtra("extra_mobile_num");
                    ((EditUserInfoPresenter) getPresenter()).getUser().setMobile(mobile);

                    mMobileTxt.setText(mobile);
                    break;
            }
        }
    }

    final void saveUserInfo() {

        // The email text is checked first: a non-empty value that isEmailValid rejects stops the
        // save with a toast and focus on the field, while an empty email is accepted. Otherwise
        // email, username and gender are copied into the user, and the gender text is mapped back
        // to a code.
        String username = mEmailEditTxt.getText().toString();
        if (!TextUtils.isEmpty(username) && !((EditUserInfoPresenter) getPresenter()).isEmailValid(username)) {
            ToastUtils.show(getContext(), R.string.invalid_email);
            mEmailEditTxt.requestFocus();
        } else {
            ((EditUserInfoPresenter) getPresenter()).getUser().setEmail(mEmailEditTxt.getText().toString());
            ((EditUserInfoPresenter) getPresenter()).getUser().setUsername(mUsernameEditTxt.getText().toString());
            ((EditUserInfoPresenter) getPresenter()).getUser().setGender(Gender.getGenderCode(getContext(), mGenderTxt.getText().toString()));
            // A pending avatar takes precedence: only uploadAvatar is called here, and no commit
            // is made in this branch.
            if (!TextUtils.isEmpty(this.avatarPath)) {
                showProgress();
                ((EditUserInfoPresenter) getPresenter()).uploadAvatar(avatarPath);
            } else {
                // With no avatar and no changes, the screen closes without setting a result.
                if (!((EditUserInfoPresenter) getPresenter()).isUserInfoChanged()) {
                    exit();
                } else {
                  showProgress();
                  ((EditUserInfoPresenter) getPresenter()).commitUserInfo();
                }
            }
        }
    }

    private void showProgress() {
        // The first call creates the dialog, which already shows it; later calls reshow that same
        // instance.
        if (this.progressDialog == null) {
          this.progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.commit_user_info_ing), true);
        }

      this.progressDialog.show();
    }

    private void hideProgress() {
        // Does nothing if no save ever showed the dialog.
        if (this.progressDialog != null) {
          this.progressDialog.dismiss();
        }
    }

    @Override
    public void onSaveSuccess(Gender gender) {
        hideProgress();
        ToastUtils.show(getContext(), R.string.commit_user_info_success);

        Intent intent = new Intent();
        // The saved gender is returned with RESULT_OK under the key extra_model.
        intent.putExtra("extra_model", gender);
        setResult(RESULT_OK, intent);
        exit();
    }

    @Override
    public void onSaveError(String errorTip) {
      hideProgress();
      // The screen stays open after an error, so pressing back runs saveUserInfo again.
      ToastUtils.show(getContext(), errorTip);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it closes only through exit, onSaveSuccess or
        // finishView.
        saveUserInfo();
    }

    @Override
    public void finishView() {
        finish();
    }

    final void showAvatarDialog() {
        // The avatar dialog and its listener are created once and reused on later calls.
        if (this.avatarDialog == null) {
          this.avatarDialog = new AvatarSourceDialog(getContext());
          this.avatarDialog.setListener(new AvatarSourceListener(this));
        }

      this.avatarDialog.show();
    }

    /**
     * Responds to a logout success by committing the current user info through the presenter.
     */
    @Override
    public void onLogoutSuccess() {
        ((EditUserInfoPresenter) getPresenter()).commitUserInfo();
    }
}
