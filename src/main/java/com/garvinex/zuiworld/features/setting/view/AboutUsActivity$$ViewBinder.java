/*
 * Wires the about-us activity's views. bind finds each required view by id and stores it, cast, in
 * the target's matching field. For the six icon and text views it also attaches a
 * DebouncingOnClickListener that forwards taps to the activity's handler. Icons and texts share
 * handlers in pairs (weixin, weibo and web), so tapping either member of a pair does the same
 * thing. The about-us text view gets no listener. unbind nulls all seven fields.
 */
package com.garvinex.zuiworld.features.setting.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class AboutUsActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.setting.view.AboutUsActivity>
    implements ButterKnife.ViewBinder<T> {
  public AboutUsActivity$$ViewBinder() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler method; ButterKnife uses it in the
    // error thrown if the id is absent.
    view = (View) finder.findRequiredView(source, R.id.weixin_img, "field 'mWeixinImg' and method 'onClickWeiXin'");
    target.mWeixinImg = finder.castView(view, R.id.weixin_img, "field 'mWeixinImg'");
    // After one tap the debouncing listener ignores further taps until the main thread runs the
    // reset it posts, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      // The anonymous listener captures target, so it calls the activity instance passed to bind.
      @Override public void doClick(View p0) {
        target.onClickWeiXin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weibo_img, "field 'mWeiboImg' and method 'onClickWeibo'");
    target.mWeiboImg = finder.castView(view, R.id.weibo_img, "field 'mWeiboImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClickWeibo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zui_web_img, "field 'mZuiWebImg' and method 'onClickZuiWebSite'");
    target.mZuiWebImg = finder.castView(view, R.id.zui_web_img, "field 'mZuiWebImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClickZuiWebSite();
      }
    });
    // The text views reuse the same three handlers as the icons above.
    view = (View) finder.findRequiredView(source, R.id.weixin_txt, "field 'mWeixinTxt' and method 'onClickWeiXin'");
    target.mWeixinTxt = finder.castView(view, R.id.weixin_txt, "field 'mWeixinTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClickWeiXin();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.weibo_txt, "field 'mWeiboTxt' and method 'onClickWeibo'");
    target.mWeiboTxt = finder.castView(view, R.id.weibo_txt, "field 'mWeiboTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClickWeibo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zui_web_txt, "field 'mZuiWebTxt' and method 'onClickZuiWebSite'");
    target.mZuiWebTxt = finder.castView(view, R.id.zui_web_txt, "field 'mZuiWebTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override public void doClick(View p0) {
        target.onClickZuiWebSite();
      }
    });
    // This view is only stored; it has no click handler.
    view = (View) finder.findRequiredView(source, R.id.about_us_txt, "field 'mAboutUsTxt'");
    target.mAboutUsTxt = finder.castView(view, R.id.about_us_txt, "field 'mAboutUsTxt'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mWeixinImg = null;
    target.mWeiboImg = null;
    target.mZuiWebImg = null;
    target.mWeixinTxt = null;
    target.mWeiboTxt = null;
    target.mZuiWebTxt = null;
    target.mAboutUsTxt = null;
  }
}
