/*
 * Share-and-mark dialog activity for a daily article. It builds a DailyMarkPresenter and shows its
 * item's favored state on the mark button and label. After each share or copy action that the base
 * class performs, it logs an analytics event naming the channel, with the item's parameters. The
 * mark button's selected state decides whether a tap marks or unmarks.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.content.Context;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.common.view.BaseShareAndLikeDialogActivity;
import com.garvinex.zuiworld.features.daily.presenter.DailyMarkPresenter;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;

public class ShareAndMarkActivity extends BaseShareAndLikeDialogActivity {

    /**
     * Set in newPresenter and kept with its DailyMarkPresenter type, so the overrides can reach
     * getItem, mark and unmark.
     */
    DailyMarkPresenter presenter2;

    @Override
    public void setMarked(boolean marked) {
        mMarkImg.setSelected(marked);
        if (marked) {
            mMarkTxt.setText(R.string.has_marked);
        } else {
            mMarkTxt.setText(R.string.mark);
        }
    }

    @Override
    protected DailyMarkPresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    protected DailyMarkPresenter newPresenter(Context context) {
        presenter2 = new DailyMarkPresenter(context);
        return presenter2;
    }

    @Override
    protected void initData() {
        // Needs newPresenter to have run first, since presenter2 is assigned there.
        setMarked(presenter2.getItem().isFavored());
    }

    @Override
    public void shareToWeixinFriend() {
        super.shareToWeixinFriend();
        EventUtils.logEventWithParams("click_daily_weixin_friend_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void shareToWeixinTimeline() {
        super.shareToWeixinTimeline();
        EventUtils.logEventWithParams("click_daily_weixin_pengyouquan_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void shareToWeibo() {
        super.shareToWeibo();
        EventUtils.logEventWithParams("click_daily_weibo_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void shareToQq() {
        super.shareToQq();
        EventUtils.logEventWithParams("click_daily_qq_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void shareToQzone() {
        super.shareToQzone();
        EventUtils.logEventWithParams("click_daily_qq_zone_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void shareMore() {
        super.shareMore();
        EventUtils.logEventWithParams("click_daily_sys_share", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void copyLink() {
        super.copyLink();
        EventUtils.logEventWithParams("click_copy_daily_link", EventUtils.buildEventParams(presenter2.getItem()));
    }

    @Override
    public void onMarkClick() {
        super.onMarkClick();
        // The selected state as it stands after super.onMarkClick decides the action: selected
        // unmarks, otherwise the item is marked.
        if (mMarkImg.isSelected()) {
            presenter2.unmark(presenter2.getItem());
        } else {
            presenter2.mark(presenter2.getItem());
        }
    }
}
