/*
 * Lets the user write an evaluation of a purchased product, with text and pictures, and send it
 * through CommentEditPresenter. Views come from the annotated fields. initViews builds the picture
 * grid adapter over the presenter's picture list; initData lays that grid out in four columns and
 * fills in the product image and name; initListeners wires the publish button, the back button,
 * the live character counter and grid clicks. The adapter must exist before initData and
 * initListeners use it. The presenter reports back through showUploadProgress, onUploadFailed,
 * onEvaluationPosted and onImagesChanged.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderHolder;
import com.garvinex.zuiworld.common.decoration.GridSpacingItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.presenter.CommentEditPresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.PublishEvaluationImgGridAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.CommentPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布晒单评论
 */
public class PublishEvaluationProductActivity extends LoadingMvpActivity implements CommentPopupView {

    @Bind(R.id.product_img)
    SimpleDraweeView mProductImg;
    @Bind(R.id.product_name_txt)
    TextView mProductNameTxt;
    @Bind(R.id.edit_txt)
    EditText mEditTxt;
    @Bind(R.id.word_number_txt)
    TextView mWordNumberTxt;
    @Bind(R.id.mini_word_number_tips_txt)
    TextView mMiniWordNumberTipsTxt;
    @Bind(R.id.pic_recycle_view)
    RecyclerView mPicRecycleView;

    /**
     * Reads the same picture list the presenter holds, so changes to that list reach the grid only
     * after onImagesChanged refreshes it.
     */
    private PublishEvaluationImgGridAdapter imageGridAdapter;
    /**
     * Created on the first showUploadProgress call and reused after that.
     */
    private ProgressDialog uploadDialog;

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Every other method casts getPresenter() to CommentEditPresenter, so an override of
        // createPublishPresenter must still return that type.
        return createPublishPresenter(context);
    }

    protected CommentEditPresenter createPublishPresenter(Context context) {
        return new CommentEditPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_evaluation_product_activity;
    }

    @Override
    protected void initViews() {
        imageGridAdapter = new PublishEvaluationImgGridAdapter(getContext(), ((CommentEditPresenter) getPresenter()).getPictures());
        // Each cell is a quarter of the screen width, matching the four grid columns; on a 1080 px
        // wide screen a cell is 270 px.
        imageGridAdapter.setImageSize(AppContext.getScreenWidth() / 4);
    }

    @Override
    protected void initData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mPicRecycleView.setLayoutManager(gridLayoutManager);

        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.image_grid_view_divider_size));
        mPicRecycleView.addItemDecoration(gridSpacingItemDecoration);
        mPicRecycleView.setAdapter(imageGridAdapter);

        rightTextView.setText(getString(R.string.publish));
        // Shows the product's first image, so the product is expected to have at least one image.
        mProductImg.setImageURI(((PictureModel) ((CommentEditPresenter) getPresenter()).getProduct().getImages().get(0)).getPictureUri());
        mProductNameTxt.setText(((CommentEditPresenter) getPresenter()).getProduct().getProduct().getName());
        // The text box starts empty, so the counter starts at zero and the minimum-length tip is
        // shown.
        mWordNumberTxt.setText("0/300");
        mMiniWordNumberTipsTxt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentStr = mEditTxt.getText().toString();
                // Accepts lengths from 5 to 300 inclusive: 4 characters gives the "at least 5"
                // toast, 300 is sent, and 301 gives the "up to 300" toast.
                if(commentStr.length() < 5){
                    ToastUtils.show(getContext(), R.string.at_least_5_words);
                }else if(commentStr.length() > 300){
                    ToastUtils.show(getContext(), R.string.up_to_300_words);
                }else{
                    ((CommentEditPresenter) getPresenter()).sendComment(mEditTxt.getText().toString());
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        mEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same 5 and 300 limits as the publish check, but only changes colours
                // and the tip; the publish button stays clickable, and the click handler enforces
                // the limits.
                mMiniWordNumberTipsTxt.setVisibility(s.length() < 5?View.VISIBLE: View.INVISIBLE);
                if(s.length() >= 5){
                    rightTextView.setTextColor(getResources().getColor(R.color.light_blue));
                }else{
                    rightTextView.setTextColor(getResources().getColor(R.color.white_20_alpha));
                }
                if(s.length() > 300){
                    mWordNumberTxt.setTextColor(getResources().getColor(R.color.common_red));
                }else{
                    mWordNumberTxt.setTextColor(getResources().getColor(R.color.black_20_alpha));
                }
                // The counter keeps counting past the limit, so 301 characters shows "301/300" in
                // red.
                mWordNumberTxt.setText(s.length() + "/300");
            }
        });
        imageGridAdapter.setListener(new ItemClickListener<MediaItem>() {
            @Override
            public void onItemClick(View view, MediaItem model, int position) {
                // A cell whose view type is 1 opens the photo-source dialog; any other cell opens
                // the preview screen at that position.
                if (imageGridAdapter.getItemViewType(position) == 1) {
                    showPickPhotoDialog();
                } else {
                    // Copies the presenter's list so that dropping a trailing type-0 entry leaves
                    // the shared list untouched; the preview gets only the other entries, with the
                    // clicked position passed unchanged.
                    ArrayList<MediaItem> models = new ArrayList<>();
                    models.addAll(((CommentEditPresenter) getPresenter()).getPictures());
                    if (!models.isEmpty()) {
                        MediaItem mediaModel = models.get(models.size() - 1);
                        if (mediaModel.getType() == 0) {
                            models.remove(mediaModel);
                        }
                    }
                    Intent intent = new Intent(getContext(), PublishEvaluationPreviewImageActivity.class);
                    intent.putParcelableArrayListExtra("extra_models", models);
                    intent.putExtra("extra_position", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.publish_evaluation);
    }

    /**
     * 显示选择照片的对话框
     */
    private void showPickPhotoDialog() {
        final List<String> data = new ArrayList<>();
        data.add(getString(R.string.take_photo));
        data.add(getString(R.string.my_album));
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.chose_evaluation_photo_dialog_item, data);
        new android.support.v7.app.AlertDialog.Builder(getContext())
                .setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value of which follows the order of the data list: 0 launches the
                        // presenter's capture intent with request code 17, and 1 opens the image
                        // selector.
                        switch (which) {
                            case 0:
                                startActivityForResult(((CommentEditPresenter) getPresenter()).createCaptureIntent(), 17);
                                break;
                            case 1:
                                openImageSelector();
                                break;
                        }
                    }
                })
                .setTitle(getString(R.string.chose_evaluation_photo))
                .show();
    }

    /**
     * 打开照片选择器
     */
    private void openImageSelector() {
        Intent intent = new Intent(getContext(), SelectImageActivity.class);
        int selectNum = ((CommentEditPresenter) getPresenter()).getPictures().size();
        // Reports how many pictures are already chosen, leaving out a trailing type-0 entry; with
        // three entries whose last has type 0, the value sent is 2. This call expects the list to
        // hold at least one entry.
        intent.putExtra("extra_have_selected_picture_num", ((MediaItem) ((CommentEditPresenter) getPresenter()).getPictures().get(selectNum - 1)).getType() == 0 ? selectNum - 1 : selectNum);
        startActivityForResult(intent, 16);
    }

    @Override
    public void showUploadProgress() {
        // Builds the indeterminate dialog once; later calls show the same instance again.
        if (uploadDialog == null) {
            uploadDialog = ProgressDialog.show(getContext(), "", getString(R.string.uploading), true);
        }
        uploadDialog.show();
    }

    /**
     * Does nothing if no upload dialog was ever created.
     */
    public void hideLoading() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation instead of finishing directly, the same as the title
        // bar's back button.
        showExitDialog();
    }

    private void showExitDialog() {
        new android.support.v7.app.AlertDialog.Builder(getContext()).setTitle(R.string.evaluation_no_complete_are_you_sure_exit).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only "yes" closes the screen; "no" just dismisses the dialog and keeps the text
                // being written.
                finish();
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public void onUploadFailed() {
        hideLoading();
        ToastUtils.show(getContext(), R.string.uploading_failed);
    }

    @Override
    public void onEvaluationPosted() {
        hideLoading();
        ((CommentEditPresenter) getPresenter()).getOrder().setCommented(true);
        BusHelper.post(new OrderHolder(((CommentEditPresenter) getPresenter()).getOrder()));
        finish();
    }

    @Override
    public void onImagesChanged(AdapterDataObserver.ChangeType changeType, final int which, final int count) {
        // Ignores the change type, index and count and redraws the whole grid.
        imageGridAdapter.notifyDataSetChanged();
    }
}
