/*
 * Base dialog-style activity that lists share targets and a mark toggle, implements DetailView,
 * and hands the work to a SharePresenter. initListeners attaches a click handler to each of the
 * eight boxes. Each handler calls a public method, so subclasses can override it. Most of these
 * forward to the presenter. shareMore and copyLink instead build text from the presenter getters.
 * The DetailView callbacks show and dismiss one reused progress dialog, switch the mark state and
 * open the login screen.
 */
package com.garvinex.zuiworld.features.common.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.features.common.presenter.SharePresenter;
import com.garvinex.zuiworld.features.common.view.ui.DetailView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

public abstract class BaseShareAndLikeDialogActivity  extends MvpActivity<SharePresenter> implements DetailView {

  @Bind(R.id.weixin_frined_box)
  protected View mWeixinFriendBox;
  @Bind(R.id.weixin_timeline_box)
  protected View mWeixinTimeLineBox;
  @Bind(R.id.weibo_box)
  protected View mWeiboBox;
  @Bind(R.id.qq_frined_box)
  protected View mQQFriendBox;
  @Bind(R.id.qq_zone_box)
  protected View mQQZonedBox;
  @Bind(R.id.more_share_box)
  protected View mMoreShareBox;
  @Bind(R.id.copy_link)
  protected View mCopyLinkBox;
  @Bind(R.id.mark_box)
  protected View mMarkBox;
  @Bind(R.id.mark_img)
  protected View mMarkImg;
  @Bind(R.id.mark_txt)
  protected TextView mMarkTxt;
  @Bind(R.id.share_subtitle_tv)
  protected TextView mShareSubtitleTv;
  @Bind(R.id.title_txt)
  protected TextView mTitleTxtTv;

  /**
   * Created lazily by the first showMessage and then reused; dismissProgressDialog only hides it
   * and never clears the field.
   */
  private ProgressDialog progressDialog;

  @Override protected int getLayoutId() {
    return R.layout.share_and_mark_dialog_activity;
  }

  @Override protected void initViews() {

  }

  @Override protected void initData() {

  }

  @Override protected void initListeners() {
    mWeixinFriendBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWeixinFriend();
      }
    });

    mWeixinTimeLineBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWeixinTimeline();
      }
    });

    mWeiboBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToWeibo();
      }
    });

    mQQFriendBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToQq();
      }
    });

    mQQZonedBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToQzone();
      }
    });

    mMoreShareBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareMore();
      }
    });

    mCopyLinkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyLink();
      }
    });

    mMarkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty here, so the mark box does nothing unless a subclass overrides onMarkClick.
        onMarkClick();
      }
    });
  }

  public void shareToWeixinFriend() {
    getPresenter().shareToWeixinFriend();
  }

  public void shareToWeixinTimeline() {
    getPresenter().shareToWeixinTimeline();
  }

  public void shareToWeibo() {
    // Ignore repeated fast clicks
    if (!ClickUtils.isFastClick()) {
      // May open the Weibo authorization screen instead of publishing, depending on the
      // presenter's authorization check.
      getPresenter().shareToWeibo();
    }
  }

  public void shareToQq() {
    // The presenter needs this Activity for the QQ call and for the app_name fallback title.
    getPresenter().shareToQq(this);
  }

  public void shareToQzone() {
    getPresenter().shareToQzone(this);
  }

  public void shareMore() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    String title = getPresenter().getTitle() + " " + getPresenter().getShareUrl() + "?utm_source=sys_share&utm_medium=android";
    if (!TextUtils.isEmpty(title)) {
      intent.putExtra(Intent.EXTRA_TEXT, title);
    }
    // createChooser shows the picker each time instead of reusing a default share app.
    getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share_to)));
  }

  public void copyLink() {
    // Copies the raw share url, without the tracking query that the share methods add.
    ClipboardUtils.copy(getPresenter().getShareUrl(), getContext());
    ToastUtils.show(getContext(), R.string.copy_success);
  }

  public void onMarkClick() {

  }

  /**
   * Opens LoginActivity with request code 1, forwarding the saved extras as intent extras when
   * present, so the presenter can replay the action on RESULT_OK.
   */
  @Override public void openLogin(Bundle extras) {
    Intent intent = new Intent(getContext(), LoginActivity.class);
    if (extras != null) {
      intent.putExtras(extras);
    }
    startActivityForResult(intent, 1);
  }

  @Override public void showToast(String text) {
    ToastUtils.show(getContext(), text);
  }

  /**
   * The flag drives the mark state: true selects the image and shows the "has marked"
   * text.
   */
  @Override public void setMarked(boolean marked) {
    mMarkImg.setSelected(marked);
    if (marked) {
      mMarkTxt.setText(R.string.has_marked);
    } else {
      mMarkTxt.setText(R.string.mark);
    }
  }

  @Override public void showMessage(String message) {
    if (progressDialog == null) {
      // The message is set only when the dialog is first built, so later calls show it again with
      // its first text; the last argument lets back cancel it, while the next line blocks
      // cancelling by touching outside it.
      progressDialog = ProgressDialog.show(getContext(), "", message, true, true);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    progressDialog.show();
  }

  /**
   * Only dismisses the progress dialog that showMessage shows.
   */
  @Override public void dismissProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
