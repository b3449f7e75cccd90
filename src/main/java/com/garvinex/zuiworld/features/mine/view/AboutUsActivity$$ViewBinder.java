/*
 * Connects AboutUsActivity's annotated fields and click methods to views in its layout. bind looks
 * up each view by id and fails with the given description if a required view is missing. It then
 * casts the view into the matching target field and attaches a listener object built from this
 * binder and the target. unbind clears the same seven fields. The fields are assigned directly, so
 * they must stay non-private in the activity.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class AboutUsActivity$$ViewBinder <T extends AboutUsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        View view;
        // Each description names both the field and the method, so a missing view reports which
        // binding failed.
        view = finder.findRequiredView(source, R.id.imageView_weixin_logo, "field 'mWeixinImg' and method 'onClickWeiXin'");
        target.mWeixinImg = finder.castView(view, R.id.imageView_weixin_logo, "field 'mWeixinImg'");
        view.setOnClickListener(new WeiXinClickListener(this, target));

        view = finder.findRequiredView(source, R.id.imageView_weibo_logo, "field 'mWeiboImg' and method 'onClickWeibo'");
        target.mWeiboImg = finder.castView(view, R.id.imageView_weibo_logo, "field 'mWeiboImg'");
        view.setOnClickListener(new WeiboClickListener(this, target));

        view =  finder.findRequiredView(source, R.id.imageView_garvinex_logo, "field 'mZuiWebImg' and method 'onClickZuiWebSite'");
        target.mZuiWebImg = finder.castView(view, R.id.imageView_garvinex_logo, "field 'mZuiWebImg'");
        view.setOnClickListener(new ZuiWebClickListener(this, target));

        // The logo and the title of each pair get separate listener instances, but both map to the
        // same handler method in the activity.
        view = finder.findRequiredView(source, R.id.textView_weixin_title, "field 'mWeixinTxt' and method 'onClickWeiXin'");
        target.mWeixinTxt = finder.castView(view, R.id.textView_weixin_title, "field 'mWeixinTxt'");
        view.setOnClickListener(new WeiXinTxtClickListener(this, target));

        view = finder.findRequiredView(source, R.id.textView_weibo_title, "field 'mWeiboTxt' and method 'onClickWeibo'");
        target.mWeiboTxt = finder.castView(view, R.id.textView_weibo_title, "field 'mWeiboTxt'");
        view.setOnClickListener(new WeiboTxtClickListener(this, target));

        view = finder.findRequiredView(source, R.id.textView_garvinex_title, "field 'mZuiWebTxt' and method 'onClickZuiWebSite'");
        target.mZuiWebTxt = finder.castView(view, R.id.textView_garvinex_title, "field 'mZuiWebTxt'");
        view.setOnClickListener(new ZuiWebTxtClickListener(this, target));

        // The about text only gets a field and no listener.
        target.mAboutUsTxt = finder.castView(finder.findRequiredView(source, R.id.textView_about_ui, "field 'mAboutUsTxt'"), R.id.textView_about_ui, "field 'mAboutUsTxt'");


    }

    @Override
    public void unbind(T t) {

        // Clearing these references stops the target holding the views after unbinding; listeners
        // already set on the views stay in place.
        t.mWeixinImg = null;
        t.mWeiboImg = null;
        t.mZuiWebImg = null;
        t.mWeixinTxt = null;
        t.mWeiboTxt = null;
        t.mZuiWebTxt = null;
        t.mAboutUsTxt = null;
    }
}
