/*
 * Shows comments for an item, either as a single comment page or, for a product that has an
 * evaluation, as three tabbed pages: all, evaluations and comments. The presenter is a
 * CommentArguments and supplies the comment type and the product. initData posts a task that reads
 * them and fills a ViewPager through a TabPagerAdapter, and the RecyclerTabIndicator is driven by
 * a TabIndicatorAdapter over that same pager. Each page fragment receives the activity's intent
 * extras as its arguments. The back image finishes the activity, and onDestroy clears the pager's
 * fragments if the task has built them.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.main.view.tabs.TabIndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAndShowActivity extends MvpActivity implements View.OnClickListener {

    @Bind(R.id.comment_show_tab) RecyclerTabIndicator mCommentShowTab;
    @Bind(R.id.comment_show_view_pager) ViewPager mCommentShowViewPager;
    @Bind(R.id.comment_show_back_iv) ImageView mCommentShowBackIv;
    @Bind(R.id.comment_show_title) TextView mCommentShowTitle;

    private TabIndicatorAdapter tabAdapter;
    private Fragment allCommentFragment;
    private Fragment evaluationFragment;
    private Fragment commentFragment;
    private List<String> pageTitles;

    private TabPagerAdapter fragmentAdapter;

    public CommentAndShowActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override protected BasePresenter createPresenter(Context context) {
        // Delegates to newPresenter so a subclass can supply its own CommentArguments. initData
        // casts getPresenter() to CommentArguments, so whatever is returned here must be one.
        return newPresenter(context);
    }

    protected CommentArguments newPresenter(Context context) {
        return new CommentArguments(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.comment_and_show_activity;
    }

    @Override protected void initViews() {

    }

    @Override protected void initData() {
        // Handler.post queues the body instead of running it inline. Until it runs,
        // fragmentAdapter, pageTitles and the fragments stay null.
        getHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override public void run() {
                pageTitles = new ArrayList<>();
                fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());

                // Because && short-circuits, getProduct() is not called for DAILY_ARTICLE.
                // DAILY_ARTICLE, or a product without an evaluation, goes to the single-page else
                // branch. Any other type with an evaluation enters here, but only PRODUCT sets up
                // pages below.
                if (!((CommentArguments) getPresenter()).getCommentType().equals(CommentArguments.CommentType.DAILY_ARTICLE)
                        && ((CommentArguments) getPresenter()).getProduct().hasEvaluation()) {
                    if (((CommentArguments) getPresenter()).getCommentType().equals(CommentArguments.CommentType.PRODUCT)
                            && ((CommentArguments) getPresenter()).getProduct().hasEvaluation()) {
                        mCommentShowTab.setVisibility(View.VISIBLE);
                        mCommentShowTitle.setVisibility(View.GONE);

                        // Fragments and titles are added in matching order, so tab index 0 is all,
                        // 1 is evaluations and 2 is comments.
                        allCommentFragment = new AllCommentShowFragment();
                        allCommentFragment.setArguments(getIntent().getExtras());
                        fragmentAdapter.addFragment(allCommentFragment);
                        pageTitles.add(getString(R.string.comment_evaluation_all));

                        evaluationFragment = new EvaluationFragment();
                        evaluationFragment.setArguments(getIntent().getExtras());
                        fragmentAdapter.addFragment(evaluationFragment);
                        pageTitles.add(getString(R.string.comment_evaluation_evaluation));

                        commentFragment = new CommentFragment();
                        commentFragment.setArguments(getIntent().getExtras());
                        fragmentAdapter.addFragment(commentFragment);
                        pageTitles.add(getString(R.string.comment_evaluation_comment));

                        mCommentShowViewPager.setAdapter(fragmentAdapter);

                        // The indicator adapter is built over the pager after the pager already
                        // has its fragment adapter. It shares pageTitles, which holds one title
                        // per page.
                        tabAdapter = new TabIndicatorAdapter(getContext(),
                                mCommentShowViewPager, pageTitles, false, false);
                        tabAdapter.setPadding(
                                getResources().getDimensionPixelOffset(
                                        R.dimen.discover_tab_indicator_item_padding_left),
                                getResources().getDimensionPixelOffset(
                                        R.dimen.discover_tab_indicator_item_padding_right));
                        mCommentShowTab.setUpWithAdapter(tabAdapter);
                        mCommentShowViewPager.setCurrentItem(0);
                    }
                } else {
                    // Single page: one CommentFragment, with the tab strip hidden and the plain
                    // title shown in its place.
                    commentFragment = new CommentFragment();
                    commentFragment.setArguments(getIntent().getExtras());
                    fragmentAdapter.addFragment(commentFragment);
                    mCommentShowViewPager.setAdapter(fragmentAdapter);
                    mCommentShowTab.setVisibility(View.GONE);
                    mCommentShowTitle.setVisibility(View.VISIBLE);
                    mCommentShowViewPager.setCurrentItem(0);
                }
            }

        });
    }

    @Override protected void initListeners() {
        mCommentShowBackIv.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        // Only the back image is registered with this listener in initListeners; other ids fall
        // through and are ignored.
        switch (view.getId()) {
            case R.id.comment_show_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        // fragmentAdapter is assigned inside the posted task, so it is still null if the activity
        // is destroyed before that task has run.
        if (fragmentAdapter != null) {
            fragmentAdapter.clearFragments();
        }
        super.onDestroy();
    }
}
