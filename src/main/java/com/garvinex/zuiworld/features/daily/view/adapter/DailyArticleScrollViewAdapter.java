/*
 * Fills the daily-article screen's rows from the daily held by a DailyPresenter2 and wires the
 * share row's clicks. Each onBind method calls getPresenter().getDaily() when it runs and
 * dereferences the result without a null check, so the presenter must already hold a daily before
 * any row binds. The related, designer and comment rows hand that data to inherited helpers, while
 * the avatar and share rows are filled here. loadWebView is separate: it configures a WebView and
 * loads a URL.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.presenter.DailyPresenter2;
import com.garvinex.zuiworld.features.daily.view.DailyQqShareDialog;
import com.garvinex.zuiworld.features.daily.view.DailyWeixinShareDialog;
import com.garvinex.zuiworld.features.product.view.adapter.BaseScrollViewDesignerDailyCommentAdapter;
import com.zuimeia.ui.webview.WebViewActivity;

public class DailyArticleScrollViewAdapter extends BaseScrollViewDesignerDailyCommentAdapter {

    /**
     * Set once in the constructor; every bind method and click handler reads the current daily
     * through it.
     */
    DailyPresenter2 presenter;

    public DailyArticleScrollViewAdapter(DailyPresenter2 presenter, Context context) {
        super(context);
        // Stores context in the inherited field that the apply button's handler uses to start the
        // activity.
        this.context = context;
        this.presenter = presenter;
    }

    public static class AvatarHolder extends BaseScrollViewDesignerDailyCommentAdapter.ViewHolderBase {
        @Bind(R.id.img_cover)
        public
        SimpleDraweeView designerProductIv;
        @Bind(R.id.title_txt)
        public
        TextView titleTxt;
        @Bind(R.id.date_txt)
        public
        TextView dateText;
        @Bind(R.id.dexc_txt)
        public
        TextView descText;
        @Bind(R.id.author_name_txt)
        public
        TextView authorNameTxt;
        @Bind(R.id.author_sign)
        public
        TextView authorSignTxt;
        @Bind(R.id.author_avatar)
        public
        SimpleDraweeView authorAvatar;
        @Bind(R.id.author_info_box)
        public
        ViewGroup authorInfoBox;

        public AvatarHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinder. It runs in the
            // constructor, so the fields are set before onBindAvatarHolder touches them.
            ButterKnife.bind(this, view);
        }

    }

    public static class ShareHolder extends BaseScrollViewDesignerDailyCommentAdapter.ViewHolderBase {
        @Bind(R.id.qq_box)
        public View qq;
        @Bind(R.id.weixin_box)
        public View weixin;
        @Bind(R.id.weibo_box)
        public View weibo;
        @Bind(R.id.apply_to_bo_author_btn)
        public
        TextView applyToBeAuthorBtn;

        public ShareHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public void onBindAvatarHolder(AvatarHolder holder){
        DailyModel data = getPresenter().getDaily();
        holder.titleTxt.setText(data.getTitle());
        holder.descText.setText(data.getSubTitle());
        holder.dateText.setText(DateFormatter.formatDate(data.getPublishAt()));
        // With no image the cover view is not touched and keeps whatever it showed before.
        if(data.getImage() != null){
            holder.designerProductIv.setImageURI(data.getImage().getPictureUri());
        }
        // Both branches set visibility, so a holder hidden for an author-less daily is shown again
        // when bound to one with an author.
        if(data.getAuthor() != null){
            holder.authorAvatar.setVisibility(View.VISIBLE);
            holder.authorInfoBox.setVisibility(View.VISIBLE);
            holder.authorAvatar.setImageURI(data.getAuthor().getAvatarUrl());
            holder.authorNameTxt.setText(data.getAuthor().getUsername());
            holder.authorSignTxt.setText(data.getAuthor().getSign());
        }else{
            holder.authorAvatar.setVisibility(View.GONE);
            holder.authorInfoBox.setVisibility(View.GONE);
        }
    }

    /**
     * Turns on JavaScript, DOM storage and an application cache in the app's cache directory. It
     * fits the page to the screen width with a wide viewport and overview mode, blocks network
     * images and accepts cookies, then loads url.
     */
    public void loadWebView(WebView webView, String url){

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存使用模式
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // 50 * 1024 * 1024 = 52,428,800 bytes, the cap for the application cache.
        webView.getSettings().setAppCacheMaxSize(50 * 1024 * 1024);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);


        // webSettings is the same object returned by webView.getSettings(), so this applies to the
        // view; nothing in this method unblocks network images again.
        webSettings.setBlockNetworkImage(true);

        // 设置是否接受 cookie
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);

        // Loaded last so every setting above is in place for this request.
        webView.loadUrl(url);


    }

    public void onBindRelatedDailyHolder(RelatedDailyHolder holder) {
        bindRelatedDailies(getPresenter().getDaily().getReferArticles(), holder);
    }

    public void onBindDesignerHolder(DesignerHolder holder) {
        bindDesigner(getPresenter().getDesigner(), getPresenter().getDaily().getReferProducts(), holder);
    }

    public void onBindCommentListHolder(CommentListHolder holder) {
        // The count comes from getCommentNum rather than from the size of the comment list.
        bindComments(getPresenter().getDaily().getComments(), getPresenter().getDaily().getCommentNum(), holder);
    }

    /**
     * Only attaches listeners. Each handler reads getDaily() when clicked, so it uses the daily
     * current at that moment rather than at bind time.
     */
    public void onBindShareHolder(ShareHolder holder) {

        holder.qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEventWithParams("click_daily_qq_share", EventUtils.buildEventParams(getPresenter().getDaily()));
                // The cast requires the adapter's context to be an Activity; otherwise the click
                // throws ClassCastException.
                new DailyQqShareDialog((Activity) getContext(), getPresenter().getDaily()).show();
            }
        });

        holder.weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEventWithParams("click_daily_qq_share", EventUtils.buildEventParams(getPresenter().getDaily()));
                // Unlike the qq and weixin handlers, this one opens no dialog; the presenter's
                // share() handles the action.
                getPresenter().share();
            }
        });

        holder.weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEventWithParams("click_daily_weixin_share", EventUtils.buildEventParams(getPresenter().getDaily()));
                new DailyWeixinShareDialog((Activity) getContext(), getPresenter().getDaily()).show();
            }
        });

        holder.applyToBeAuthorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_apply_to_author");

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://jinshuju.net/f/m7inCg");
                // Uses the context field directly, while the intent above is built with
                // getContext().
                context.startActivity(intent);
            }
        });
    }


    /**
     * Callers get DailyPresenter2 without a cast.
     */
    public DailyPresenter2 getPresenter() {
        return presenter;
    }
}
