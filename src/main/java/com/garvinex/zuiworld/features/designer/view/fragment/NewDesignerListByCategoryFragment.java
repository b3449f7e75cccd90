/*
 * Lists designers for one category, with an optional spinner to switch category in place.
 * createListPresenter builds a CategoryDesignerPresenter and keeps it as categoryPresenter, which
 * the spinner adapter, the visibility checks and the selection all read. Picking a spinner item
 * stores that category and refreshes the designer presenter. onDataChanged then shows or hides the
 * spinner again and restores its selected index. loadData logs a page view tagged with the
 * category name.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.spinner.NiceSpinner;
import com.garvinex.zuiworld.custom.views.spinner.SpinnerAdapter;
import com.garvinex.zuiworld.features.designer.loader.CategoryDesignerPresenter;
import com.garvinex.zuiworld.features.designer.loader.DesignerListPresenter;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.view.adapter.DesignerAdapter;
import com.garvinex.zuiworld.features.discover.view.adapter.CategorySpinnerAdapter;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;

import java.util.HashMap;

public class NewDesignerListByCategoryFragment extends AbsDesignerListFragment {

    @Bind(R.id.category_box)
    NiceSpinner mCategoryBox;
    /**
     * Assigned in createListPresenter, which must run before initView, initData and prepare touch
     * it.
     */
    CategoryDesignerPresenter categoryPresenter;
    SpinnerAdapter<Category> categoryAdapter;
    /**
     * Defaults to true; onCreate reads it again from the arguments and falls back to true when the
     * key is missing, as it is with the one-argument newInstance.
     */
    private boolean showCategoryBox = true;
    private Category designerCategory;

    public NewDesignerListByCategoryFragment() {
    }

    /**
     * The category goes both into the arguments and straight into the field that loadData reads.
     */
    public static Fragment newInstance(Category designerCategory) {
        final NewDesignerListByCategoryFragment fragment = new NewDesignerListByCategoryFragment();
        final Bundle args = new Bundle();
        args.putParcelable("extra_model", designerCategory);
        fragment.designerCategory = designerCategory;
        fragment.setArguments(args);
        return fragment;
    }

    public static Fragment newInstance(Category category, boolean showCategoryBox) {
        final NewDesignerListByCategoryFragment fragment = new NewDesignerListByCategoryFragment();
        final Bundle args = new Bundle();
        args.putParcelable("extra_model", category);
        fragment.designerCategory = category;
        args.putBoolean("extra_show_category_box", showCategoryBox);
        fragment.showCategoryBox = showCategoryBox;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.designer_list_by_catgeory_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the spinner flag is read back from the arguments here.
        if (getArguments() != null) {
            showCategoryBox = getArguments().getBoolean("extra_show_category_box", true);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);


        mCategoryBox.setSpinnerListener(new NiceSpinner.SpinnerEventsListener() {
            @Override
            public void onOpened() {
                EventUtils.logEvent("click_designer_category_expand_btn");
            }

            @Override
            public void onClosed() {

            }
        });

        mCategoryBox.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object model, int pos) {
                EventUtils.logEvent("click_designer_category_expand_list_item");
                // The selection is stored before refresh is called, and then the spinner adapter
                // is notified so its rows redraw.
                categoryPresenter.selectCategory((Category) model);
                getDesignerPresenter().refresh();
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);

        // Hidden when there are no categories, no designers yet, or the flag is off. The later
        // reset check in onDataChanged does not look at designers.
        if (categoryPresenter.getCategories() == null || categoryPresenter.getCategories().isEmpty() || getDesignerPresenter().getDesigners().isEmpty() || !showCategoryBox) {
            mCategoryBox.setVisibility(View.GONE);
        } else {
            mCategoryBox.setVisibility(View.VISIBLE);
            // indexOf gives -1 when the selected category is not in the list, and that value is
            // passed to the spinner as it is.
            mCategoryBox.setSelectedIndex(categoryPresenter.getCategories().indexOf(categoryPresenter.getSelectedCategory()));
        }
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType changeType, int positionStart, int itemCount) {
        super.onDataChanged(changeType, positionStart, itemCount);

        // Only full resets re-check the spinner; range inserts and single-item changes leave it as
        // it was.
        if (changeType == AdapterDataObserver.ChangeType.DataSetChanged) {
            if (categoryPresenter.getCategories() == null || categoryPresenter.getCategories().isEmpty() || !showCategoryBox) {
                mCategoryBox.setVisibility(View.GONE);
            } else {
                mCategoryBox.setVisibility(View.VISIBLE);
                // The spinner adapter was built over the presenter's category list, so it is
                // notified before the index is restored.
                categoryAdapter.notifyDataSetChanged();
                mCategoryBox.setSelectedIndex(categoryPresenter.getCategories().indexOf(categoryPresenter.getSelectedCategory()));
            }
        }

    }

    @Override
    protected void prepare() {
        super.prepare();

        // Needs categoryPresenter already set by createListPresenter, since the adapter is built
        // over its category list at this point.
        categoryAdapter = new CategorySpinnerAdapter<Category>(categoryPresenter.getCategories(), getContext());
        mCategoryBox.setAdapter(categoryAdapter);

    }

    @Override
    public DesignerListPresenter createListPresenter(Context context) {
        categoryPresenter = new CategoryDesignerPresenter(context);
        return categoryPresenter;
    }

    @Override
    protected DesignerAdapter createAdapter() {
        return new DesignerAdapter(getContext(), getDesignerPresenter().getDesigners(), true, false);
    }

    @Override
    protected void loadData() {
        // No event is logged when designerCategory is null, as for an instance made with the
        // public constructor. Example: a category named Shoes gives a param_id of the tab_designer
        // text, then " - ", then Shoes.
        if(designerCategory != null) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("param_id", AppContext.getContext().getString(R.string.tab_designer) + " - " + designerCategory.getName());
            EventUtils.logEventWithParams("pv_statistics", params);
        }
    }
}
