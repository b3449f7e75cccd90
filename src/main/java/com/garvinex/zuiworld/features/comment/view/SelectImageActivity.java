/*
 * Shows images bucket by bucket in a three-column grid, lets the user pick up to the presenter's
 * maximum, and hands the picks back. The presenter owns the buckets, the current bucket and the
 * selected list; this activity reads and mutates them and refreshes the two adapters. initViews
 * asks the presenter to load, and onLoadComplete, called back through SelectImageView, fills the
 * title, album list and grid. Toggles come from the grid and, through SelectionListener, from the
 * preview dialog, and each path ends in updateSelectCount so the counter and finish button stay in
 * step.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LazyMvpActivity;
import com.garvinex.zuiworld.common.decoration.GridSpacingItemDecoration;
import com.garvinex.zuiworld.features.comment.model.CommentGroup;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.presenter.SelectImagePresenter;
import com.garvinex.zuiworld.features.comment.view.adapter.RecycleAlbumAdapter;
import com.garvinex.zuiworld.features.comment.view.adapter.RecycleGridImgAdapter;
import com.garvinex.zuiworld.features.comment.view.contract.SelectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid picker for images grouped into buckets. Selection state lives both on each MediaItem and
 * in the presenter's selected list, so every toggle below updates both. The result goes back under
 * "extra_models".
 */
public class SelectImageActivity
    extends LazyMvpActivity<SelectImagePresenter>
    implements SelectImagePreviewImageDialog.SelectionListener, SelectImageView {
  @Bind(R.id.back_img) ImageView mBackImg;
  @Bind(R.id.photo_album_txt) TextView mPhotoAlbumTxt;
  @Bind(R.id.finish_txt) TextView mFinishTxt;
  @Bind(R.id.preview_txt) TextView mPreviewTxt;
  @Bind(R.id.max_select_count_txt) TextView mMaxSelectCountTxt;
  @Bind(R.id.current_select_count_txt) TextView mCurrentSelectCountTxt;
  @Bind(R.id.photo_recycle_view) RecyclerView mPhotoRecyclerView;
  @Bind(R.id.album_recycle_view) RecyclerView mAlbumRecyclerView;
  @Bind(R.id.view_group) ViewGroup mViewGroup;
  /**
   * The grid adapter, whose item list is swapped whenever the current bucket changes.
   */
  private RecycleGridImgAdapter photoAdapter;
  private RecycleAlbumAdapter albumAdapter;
  /**
   * Kept so a show or hide slide that is still running can be cancelled before the next one
   * starts.
   */
  private ObjectAnimator albumAnimator;

  @Override
  protected SelectImagePresenter createPresenter(Context context) {
    return newPresenter(context);
  }

  //----------------------SelectionListener Start------------------------

  @Override
  public void onImageToggled(MediaItem item, boolean selected) {
    // Called by the preview dialog after it has already checked the pick limit, so the cap is not
    // checked again here.
    if (selected) {
      getPresenter().getSelectedModels().add(item);
    } else {
      getPresenter().getSelectedModels().remove(item);
    }
    item.setSelected(selected);
    // The grid shows the current bucket's list, so the item's index there is the adapter position
    // to refresh; indexOf matches by equals.
    int index = getPresenter().getCurrentBucket().getComments().indexOf(item);
    photoAdapter.notifyItemChanged(index);
    updateSelectCount();
  }

  //---------------------abstract method Start------------------------

  protected SelectImagePresenter newPresenter(Context context) {
    return new SelectImagePresenter(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.select_img_activity;
  }

  @Override
  protected void initViews() {
    // Both adapters start on the presenter's lists as they are before loading, and onLoadComplete
    // swaps in the loaded bucket. They must exist before initListeners runs, because it attaches
    // listeners to them.
    photoAdapter = new RecycleGridImgAdapter(getContext(), getPresenter().getCurrentBucket()
        .getComments());
    albumAdapter = new RecycleAlbumAdapter(getContext(), getPresenter().getBuckets());
    // The results of this load come back through onLoadComplete.
    getPresenter().loadImages((Activity) this);
  }

  @Override
  protected void initData() {
    // Nothing is picked yet, so finish stays disabled until updateSelectCount sees at least one
    // pick.
    mFinishTxt.setEnabled(false);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    mPhotoRecyclerView.setLayoutManager(layoutManager);
    mPhotoRecyclerView.setAdapter(photoAdapter);
    // With no item animator, the frequent notifyItemChanged calls rebind cells in place instead of
    // running RecyclerView's default change animation.
    mPhotoRecyclerView.setItemAnimator(null);
    int divider = getResources().getDimensionPixelOffset(R.dimen.image_grid_view_divider_size);
    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(divider);
    decoration.setIncludeEdge(true);
    decoration.setReverse(true);
    mPhotoRecyclerView.addItemDecoration(decoration);
    mAlbumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAlbumRecyclerView.setAdapter(albumAdapter);
    // This label holds only the fixed half, such as "/9" for a maximum of 9; updateSelectCount
    // writes the current count into its own view.
    mMaxSelectCountTxt.setText("/" + getPresenter().getMaxSelectable());
  }

  @Override
  protected void initListeners() {
    mBackImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SelectImageActivity.this.finish();
      }
    });

    mPhotoAlbumTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The same header opens and closes the album list, and which one it does depends on the
        // list's current visibility.
        if (mAlbumRecyclerView.getVisibility() == View.VISIBLE) {
          hideAlbumList();
        } else {
          showAlbumList();
        }
      }
    });

    albumAdapter.setListener(new RecycleAlbumAdapter.OnAlbumClickListener() {
      @Override
      public void onAlbumClick(View view, int position, CommentGroup group) {
        // The presenter is updated first, because onImageToggled and onImageClick read the current
        // bucket back from it.
        getPresenter().setCurrentBucket(group);
        mPhotoAlbumTxt.setText(group.getTitle());
        photoAdapter.setItems(group.getComments());
        hideAlbumList();
      }
    });

    mPreviewTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Previews only the picks, opening at page 0, so every page starts marked as selected.
        if (!getPresenter().getSelectedModels().isEmpty()) {
          new SelectImagePreviewImageDialog(
              SelectImageActivity.this.getContext(),
              getPresenter().getSelectedModels(),
              0,
              getPresenter().getSelectedModels().size(),
              getPresenter().getMaxSelectable(),
              SelectImageActivity.this
          ).show();
        }
      }
    });

    photoAdapter.setListener(new RecycleGridImgAdapter.OnImageClickListener() {
      @Override
      public void onSelectClick(View view, int position, MediaItem item, boolean isSelected) {
        if (isSelected) {
          // isSelected is the state the user asks for. A new pick is accepted only while the count
          // is below the maximum: with a maximum of 9 and 9 picks, the snackbar shows and nothing
          // changes.
          if (getPresenter().getSelectedModels().size() < getPresenter().getMaxSelectable()) {
            item.setSelected(true);
            getPresenter().getSelectedModels().add(item);
            photoAdapter.notifyItemChanged(position);
          } else {
            Snackbar.make(
                mPhotoRecyclerView,
                getString(R.string.max_select_x_photo, "" + getPresenter().getMaxSelectable()),
                Snackbar.LENGTH_SHORT
            ).show();
          }
        } else {
          // Deselecting has no limit and always goes through.
          item.setSelected(false);
          getPresenter().getSelectedModels().remove(item);
          photoAdapter.notifyItemChanged(position);
        }

        // This also runs after a rejected pick; in that case the count is unchanged.
        updateSelectCount();
      }

      @Override
      public void onImageClick(View view, int position, MediaItem item) {
        // A copy, so dropping the camera entry does not change the list the grid adapter is
        // showing.
        List<MediaItem> list = new ArrayList<>();
        list.addAll(getPresenter().getCurrentBucket().getComments());
        // the first grid item of type 0 is the camera entry, not an image
        if (item != null && !list.isEmpty() && list.get(0).getType() == 0) {
          // Removing it before indexOf keeps page indexes aligned with images: the third grid cell
          // becomes page 1.
          list.remove(0);
        }
        // The dialog gets the running pick count and the limit so it can enforce the cap by
        // itself, and its toggles come back through onImageToggled.
        new SelectImagePreviewImageDialog(
            SelectImageActivity.this.getContext(),
            list,
            list.indexOf(item),
            getPresenter().getSelectedModels().size(),
            getPresenter().getMaxSelectable(),
            SelectImageActivity.this
        ).show();
      }

      @Override
      public void onAddClick(View view) {
        // The camera entry starts the presenter's capture intent with request code 291.
        startActivityForResult(getPresenter().createCaptureIntent(), 291);
      }
    });

    mFinishTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finishWithResult();
      }
    });
  }

  //---------------------public method Start------------------------

  @Override
  public void onLoadComplete() {
    // After loading, the title, album list and grid all follow the presenter's current bucket, and
    // the counter shows any picks already held.
    mPhotoAlbumTxt.setText(getPresenter().getCurrentBucket().getTitle());
    albumAdapter.notifyDataSetChanged();
    photoAdapter.setItems(getPresenter().getCurrentBucket().getComments());
    updateSelectCount();
  }

  @Override
  public void onFinishRequested() {
    finishWithResult();
  }
  //---------------------private method start------------------------

  @Override
  public void onBackPressed() {
    // Back closes an open album list first, and leaves the screen only when the list is already
    // hidden.
    if (mAlbumRecyclerView.getVisibility() == View.VISIBLE) {
      hideAlbumList();
    } else {
      super.onBackPressed();
    }
  }

  private void updateSelectCount() {
    int currentSelectCount = getPresenter().getSelectedModels().size();
    mCurrentSelectCountTxt.setText(currentSelectCount + "");
    // Finish is enabled exactly when at least one image is picked.
    if (currentSelectCount == 0) {
      mFinishTxt.setEnabled(false);
    } else {
      mFinishTxt.setEnabled(true);
    }
  }

  private void showAlbumList() {
    // Cancelling a running slide stops two animators from writing translationY at once. A
    // cancelled hide still fires its end callback, which sets INVISIBLE, but that happens before
    // the new start callback makes the list visible again.
    if (albumAnimator != null && albumAnimator.isRunning()) {
      albumAnimator.cancel();
    }
    // Moves the list a full height above its slot, the same start value the animator uses, so it
    // slides down into place; a 600 px list goes from -600 to 0.
    mAlbumRecyclerView.setTranslationY(-mAlbumRecyclerView.getHeight());
    albumAnimator = ObjectAnimator.
        ofFloat(mAlbumRecyclerView, "translationY", -mAlbumRecyclerView.getHeight(), 0);
    albumAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The list is made visible only when the slide starts, while it is still above its slot.
        mAlbumRecyclerView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_category_fold);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mPhotoAlbumTxt.setCompoundDrawables(null, null, drawable, null);
      }
    });
    albumAnimator.setDuration(300);
    albumAnimator.start();
  }

  private void hideAlbumList() {
    if (albumAnimator != null && albumAnimator.isRunning()) {
      albumAnimator.cancel();
    }
    albumAnimator = ObjectAnimator.ofFloat(mAlbumRecyclerView,
        "translationY",
        0,
        -mAlbumRecyclerView.getHeight());
    albumAnimator.setDuration(300);
    albumAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE rather than GONE keeps the list laid out, so getHeight stays non-zero for the
        // next show's starting offset.
        mAlbumRecyclerView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_category_unfold);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mPhotoAlbumTxt.setCompoundDrawables(null, null, drawable, null);
      }
    });
    albumAnimator.start();
  }

  private void finishWithResult() {
    Intent intent = new Intent();
    // putParcelableArrayListExtra needs an ArrayList of Parcelable, so getSelectedModels must
    // return one.
    intent.putParcelableArrayListExtra("extra_models",
        getPresenter().getSelectedModels());
    setResult(RESULT_OK, intent);
    finish();
  }
}
