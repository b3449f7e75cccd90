/*
 * QQ share dialog for a daily article. The title, subtitle, web URL and image URI all come from
 * the model, so the model needs an image. After the base class handles a QQ friend or QQ zone
 * share, an analytics event with the model's parameters is logged.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.daily.model.DailyModel;

public class DailyQqShareDialog extends com.garvinex.zuiworld.common.dialogs.QqShareDialog {

    private DailyModel model;

    public DailyQqShareDialog(@NonNull Activity activity, DailyModel model) {
        super(activity, model.getTitle(), model.getSubTitle(), model.getWebUrl(), model.getImage().getPictureUri().toString());
        this.model = model;
    }

    @Override
    protected void onQqShared() {
        super.onQqShared();
        EventUtils.logEventWithParams("click_daily_qq_friend_share", EventUtils.buildEventParams(model));
    }

    @Override
    protected void onQzoneShared() {
        super.onQzoneShared();
        EventUtils.logEventWithParams("click_daily_qq_zone_share", EventUtils.buildEventParams(model));
    }
}
