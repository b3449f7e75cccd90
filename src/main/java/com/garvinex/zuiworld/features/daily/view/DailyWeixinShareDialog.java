/*
 * WeChat share dialog for a daily article. The title, subtitle, web URL and image URI all come
 * from the model, so the model needs an image. After the base class handles a friend or moments
 * share, an analytics event with the model's parameters is logged.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

public class DailyWeixinShareDialog extends com.garvinex.zuiworld.common.dialogs.WeixinShareDialog {

    DailyModel model;

    public DailyWeixinShareDialog(@NonNull Activity activity, DailyModel model) {
        super(activity, model.getTitle(), model.getSubTitle(), model.getWebUrl(), model.getImage().getPictureUri().toString());
        this.model = model;
    }

    @Override
    protected void onWeixinShared() {
        super.onWeixinShared();
        EventUtils.logEventWithParams("click_daily_weixin_friend_share", EventUtils.buildEventParams(model));
    }

    @Override
    protected void onMomentsShared() {
        super.onMomentsShared();
        EventUtils.logEventWithParams("click_daily_weixin_pengyouquan_share", EventUtils.buildEventParams(model));
    }
}
