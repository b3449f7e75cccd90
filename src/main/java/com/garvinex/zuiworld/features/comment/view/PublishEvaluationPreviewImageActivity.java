/*
 * Previews a list of media items in a swipeable pager and lets the user delete them one at a time
 * before returning. initViews reads the list and the starting index from the intent extras before
 * initData builds the pager adapter over that same list. The delete button removes the current
 * item from that list and refreshes the pager, or closes the screen once nothing is left. In
 * onDestroy, whatever remains, even an empty list, is posted on the event bus as a CommentList.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.TitleBarActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.custom.views.photodraweeview.MultiTouchViewPager;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.event.CommentList;
import com.garvinex.zuiworld.features.comment.view.adapter.PreviewPagerAdapter;

import java.util.List;

public class PublishEvaluationPreviewImageActivity extends TitleBarActivity {

    @Bind(R.id.del_img)
    ImageView mDelImg;
    @Bind(R.id.current_index_txt)
    TextView mCurrentIndexTxt;
    @Bind(R.id.view_pager)
    MultiTouchViewPager mViewPager;

    /**
     * This list is shared with the pager adapter and later posted on the bus, so deletions here
     * show up in both places.
     */
    private List<MediaItem> models;
    private PreviewPagerAdapter pagerAdapter;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_evaluation_preview_image_activity;
    }

    @Override
    protected void initViews() {
        // Both extras are expected. getInt yields 0 when "extra_position" is absent, so the
        // preview then starts at the first item.
        models = getIntent().getExtras().getParcelableArrayList("extra_models");
        position = getIntent().getExtras().getInt("extra_position");
    }

    @Override
    protected void initData() {
        pagerAdapter = new PreviewPagerAdapter(getContext(), models);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(position);
        // The counter is one-based: index 0 shows "1".
        mCurrentIndexTxt.setText((position + 1) + "");
    }

    @Override
    protected void initListeners() {
        mDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 3 items and page 2 showing, that item is removed and the pager
                // redraws with 2 items. Deleting the only item finishes the activity instead.
                int index = mViewPager.getCurrentItem();
                models.remove(index);
                if (!models.isEmpty()) {
                    pagerAdapter.notifyDataSetChanged();
                    Snackbar.make(mViewPager, getContext().getString(R.string.had_delete), Snackbar.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter one-based whenever the user swipes to another page.
                mCurrentIndexTxt.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.preview);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after every exit path, including the finish triggered by deleting the last item, so
        // listeners receive the final state of the list.
        BusHelper.post(new CommentList(models));
    }

}
