/*
 * Shows the designers the user follows, using one MineFollowPopularDesignerPresenter as both the
 * list presenter and followedPresenter. The adapter is built over that presenter's designer list.
 * When the fragment resumes or becomes visible, it refreshes only if the presenter's followed flag
 * is set, and then clears the flag, so one setting of the flag causes at most one refresh.
 * loadData only logs a page-view event.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.designer.loader.DesignerListPresenter;
import com.garvinex.zuiworld.features.designer.loader.MineFollowPopularDesignerPresenter;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;

import java.util.HashMap;
import java.util.Map;

public class DesignerFollowedListFragment extends AbsDesignerListFragment {

    /**
     * Same object as getDesignerPresenter(), kept with its concrete type so isDesignerFollowed() and
     * setDesignerFollowed() can be called.
     */
    MineFollowPopularDesignerPresenter followedPresenter;

    @Override
    public DesignerListPresenter createListPresenter(Context context) {
        // Assigned before returning so followedPresenter and getDesignerPresenter() are one
        // object; onResume() has no null check and relies on this having run.
        followedPresenter = new MineFollowPopularDesignerPresenter(context);
        return followedPresenter;
    }

    @Override
    protected DesignerAdapter createAdapter() {
        return new DesignerAdapter(getContext(), getDesignerPresenter().getDesigners(), false, false);
    }

    @Override
    protected void showEmptyView () {
        super.showEmptyView();
        // emptyView is a base-class field; once super.showEmptyView() has run, its icon and tip
        // text are set for the followed list.
        TextView emptyText = (TextView)emptyView.findViewById(R.id.text_empty_tips);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.network_err_img);
        icon.setBackgroundResource(R.drawable.no_cllection_bg_black);
        emptyText.setText(getString(R.string.no_follow_designer));
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        // param_id is the followed-page string resource; the event name pv_statistics is the same
        // one the other designer list fragments log.
        params.put("param_id", AppContext.getContext().getString(R.string.pv_designer_my_followed));
        EventUtils.logEventWithParams("pv_statistics", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when isDesignerFollowed() returns true. The followed flag is then cleared
        // whether or not a refresh ran.
        if (followedPresenter.isDesignerFollowed()) getDesignerPresenter().refresh();
        followedPresenter.setDesignerFollowed(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before createListPresenter() assigns followedPresenter,
        // hence the null check; as in onResume(), the flag is cleared after the optional refresh.
        if (isVisibleToUser && followedPresenter != null) {
            if (followedPresenter.isDesignerFollowed()) getDesignerPresenter().refresh();
            followedPresenter.setDesignerFollowed(false);
        }
    }
}
