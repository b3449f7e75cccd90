/*
 * A dialog that pages through a list of images and lets the user toggle each one, under a pick
 * limit. It keeps its own copy of the list and its own running count. Every accepted toggle, and
 * the finish button, is reported to a SelectionListener, which keeps the caller's selection in
 * step.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.view.adapter.PreviewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectImagePreviewImageDialog extends Dialog {
  private SelectionListener listener;
  private List<MediaItem> selectedImages;
  private PreviewPagerAdapter pagerAdapter;
  private int maxCount;
  /**
   * Starts from the caller's count and is changed only by this dialog's toggles, so the limit
   * check never reads the caller's list.
   */
  private int selectedCount;
  @Bind(R.id.back_img) ImageView mBackImg;
  @Bind(R.id.photo_album_txt) TextView mPhotoAlbumTxt;
  @Bind(R.id.action_bar_box) RelativeLayout mActionBarBox;
  @Bind(R.id.finish_txt) TextView mFinishTxt;
  @Bind(R.id.current_select_count_txt) TextView mCurrentSelectCountTxt;
  @Bind(R.id.bottom_menu_bar) RelativeLayout mBottomMenuBar;
  @Bind(R.id.view_pager) ViewPager mViewPager;
  @Bind(R.id.select_img) ImageView mSelectImage;

  public SelectImagePreviewImageDialog(
      final Context context,
      List<MediaItem> selectedImages,
      int pos,
      int selectedCount,
      int maxCount,
      SelectionListener listener
  ) {
    super(context, R.style.ImgPreviewDialogThemeNoFullScreen);
    setContentView(R.layout.select_image_preview_image_dialog);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    // Copying keeps the pages fixed while the listener edits the list it was given: deselecting in
    // a preview of picks removes that item from the caller's list, but not from these pages.
    this.selectedImages = new ArrayList<>(selectedImages.size());
    this.selectedImages.addAll(selectedImages);
    this.maxCount = maxCount;
    this.listener = listener;
    this.selectedCount = selectedCount;
    pagerAdapter = new PreviewPagerAdapter(getContext(), this.selectedImages);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setCurrentItem(pos);
    // pos must be a valid index into the list, because the icon is initialised from that page's
    // item.
    mSelectImage.setSelected(this.selectedImages.get(pos).isSelected());
    mCurrentSelectCountTxt.setText("" + this.selectedCount);
    mBackImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SelectImagePreviewImageDialog.this.dismiss();
      }
    });
    mFinishTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Finishing is left to the listener; the dialog does not dismiss itself.
        if (SelectImagePreviewImageDialog.this.listener != null) {
          SelectImagePreviewImageDialog.this.listener.onFinishRequested();
        }
      }
    });
    mSelectImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int position = mViewPager.getCurrentItem();
        MediaItem item = SelectImagePreviewImageDialog.this.selectedImages.get(position);
        // The icon mirrors the current page's item, so its state decides which way the toggle
        // goes.
        if (mSelectImage.isSelected()) {
          mSelectImage.setSelected(false);
          item.setSelected(false);
          // Deselecting never meets the limit; 9 picks become 8.
          SelectImagePreviewImageDialog.this.selectedCount -= 1;
          if (SelectImagePreviewImageDialog.this.listener != null) {
            SelectImagePreviewImageDialog.this.listener.onImageToggled(item, false);
          }
        } else {
          // A pick is accepted only below maxCount: 8 of 9 becomes 9 of 9, and the next attempt
          // shows the toast instead.
          if (SelectImagePreviewImageDialog.this.selectedCount
              < SelectImagePreviewImageDialog.this.maxCount) {
            mSelectImage.setSelected(true);
            SelectImagePreviewImageDialog.this.selectedCount += 1;
            // Setting the item's flag here lets onPageSelected show the right icon when the user
            // pages back to this item.
            item.setSelected(true);
            if (SelectImagePreviewImageDialog.this.listener != null) {
              SelectImagePreviewImageDialog.this.listener.onImageToggled(item, true);
            }
          } else {
            ToastUtils.show(
                context,
                context.getString(R.string.max_select_x_photo,
                    "" + SelectImagePreviewImageDialog.this.maxCount)
            );
            // Returning skips the count label, since nothing changed.
            return;
          }
        }
        mCurrentSelectCountTxt.setText("" + SelectImagePreviewImageDialog.this.selectedCount);
      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(final int position, final float positionOffset,
          final int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(final int position) {
        // Each page change resyncs the icon from that item's own flag, which the toggle handler
        // keeps current.
        mSelectImage.setSelected(
            SelectImagePreviewImageDialog.this.selectedImages.get(position).isSelected());
      }

      @Override
      public void onPageScrollStateChanged(final int state) {

      }
    });
  }

  /**
   * Receives toggles only after the dialog has accepted them and updated the item and its count;
   * it also receives finish requests from the dialog's finish button.
   */
  public interface SelectionListener {
    void onImageToggled(MediaItem item, boolean selected);

    void onFinishRequested();
  }
}
