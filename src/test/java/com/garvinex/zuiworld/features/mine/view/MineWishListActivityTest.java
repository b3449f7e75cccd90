/*
 * Checks the wish-list screen for logged-in user 1. Once loaded it holds one product and hides the
 * empty view, and tapping that product's cover starts the product detail for a result, carrying
 * product 104.
 */
package com.garvinex.zuiworld.features.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineWishListActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsTheMarkedProductsAndOpensOne() {
        rule.login(1);
        MineWishListActivity activity = Robolectric.buildActivity(MineWishListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waiting for any item and then asserting exactly one makes a wrong count fail the
        // assertion rather than time out.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_view).getVisibility());

        // Lays the list out so getChildAt(0) returns an attached row; before that the RecyclerView
        // has no children.
        RecommendFragmentTest.layout(list, 1920);
        list.getChildAt(0).findViewById(R.id.img_cover).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", ((ProductModel) detail.getParcelableExtra("extra_model")).getId());
    }
}
