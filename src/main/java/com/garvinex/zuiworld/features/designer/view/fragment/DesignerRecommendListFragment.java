/*
 * Lists recommended designers below a header of category tags. One CategoryListPresenter serves as
 * the designer list presenter and as the source of categories. initData wraps the designer adapter
 * in a HeaderAdapter with a CategoryHeaderCreator and sets that on the RecyclerView. initListeners
 * then handles tag clicks, which log the tag and open DesignerListByCategoryActivity for that
 * category. initListeners dereferences headerCreator, which only initData assigns, so initData has
 * to run first.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.recyclerview.HeaderAdapter;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.loader.CategoryListPresenter;
import com.garvinex.zuiworld.features.designer.loader.DesignerListPresenter;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerListByCategoryActivity;
import com.garvinex.zuiworld.features.designer.view.adapter.CategoryHeaderCreator;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

import java.util.HashMap;
import java.util.Map;

public class DesignerRecommendListFragment extends AbsDesignerListFragment {

    CategoryHeaderCreator headerCreator;
    HeaderAdapter headerAdapter;
    CategoryListPresenter categoryPresenter;

    @Override
    protected void initListeners(View view) {
        super.initListeners(view);

        headerCreator.setOnTagClickListener(new CategoryHeaderCreator.OnTagClickListener() {
            @Override
            public void onTagClick(int headerViewIndex, View view, Category category) {
                HashMap<String, String> params = new HashMap<String, String>();
                // The tag value joins id and name with a bar; for example, a category with id 12
                // and name Modern logs "12|Modern".
                params.put("tag", category.getId() + "|" + category.getName());
                EventUtils.logEventWithParams("click_designer_list_top_tag", params);

                Intent intent = new Intent(getContext(), DesignerListByCategoryActivity.class);
                // The whole Category object goes into the intent under "extra_model", so the
                // chosen category travels with it.
                intent.putExtra("extra_model", category);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);

        // Header tags are built from the presenter's category list, so they come from the same
        // presenter that loads the designers.
        headerCreator = new CategoryHeaderCreator(getContext(), categoryPresenter.getCategories());
        headerAdapter = new HeaderAdapter(adapter, headerCreator);

        // The RecyclerView gets the wrapper rather than adapter itself, so the category header is
        // shown together with the designer rows.
        mRecyclerView.setAdapter(headerAdapter);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        super.onDataChanged(type, positionStart, itemCount);
    }

    @Override
    public DesignerListPresenter createListPresenter(Context context) {
        // Same object as getDesignerPresenter(), kept with its concrete type for getCategories().
        categoryPresenter = new CategoryListPresenter(context);
        return categoryPresenter;
    }

    @Override
    protected DesignerAdapter createAdapter() {
        return new DesignerAdapter(getContext(), getDesignerPresenter().getDesigners(), true, false);
    }

    @Override
    protected void showEmptyView () {
        super.showEmptyView();
        // Uses the same icon and no-follow tip text as the followed list's empty view.
        TextView emptyText = (TextView)emptyView.findViewById(R.id.text_empty_tips);
        ImageView icon = (ImageView)emptyView.findViewById(R.id.network_err_img);
        icon.setBackgroundResource(R.drawable.no_cllection_bg_black);
        emptyText.setText(getString(R.string.no_follow_designer));
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("param_id", AppContext.getContext().getString(R.string.pv_designer_recommend));
        EventUtils.logEventWithParams("pv_statistics", params);
    }
}
