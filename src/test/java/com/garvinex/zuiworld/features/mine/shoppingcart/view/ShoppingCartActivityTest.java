/*
 * Tests the shopping cart screen on a two-SKU cart filled through the API before each test: SKU
 * 1001 with count 1 and SKU 6001 with count 2. The title's right text toggles edit mode. The
 * bottom button cart_total_balance_zbtv checks out normally but deletes in edit mode, so the
 * toggles before a click decide what that click does. Server-side effects are read back through
 * the rule's cart view.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.order.view.OrderFormActivity;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private ShoppingCartActivity activity;
    private RecyclerView list;

    @Before
    public void openCart() {
        rule.login(1);
        // Blocking on the calls makes sure both items are on the server before the screen loads
        // them.
        ApiClient.getApiInstance().addToShoppingCart(1, 1001, 1).toBlocking().single();
        ApiClient.getApiInstance().addToShoppingCart(1, 6001, 2).toBlocking().single();
        activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.shopping_cart_rv);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    private View row(int position) {
        // Lays the list out again before each lookup, since rows exist only after layout and may
        // change after edits; 1920 pixels fits both rows.
        RecommendFragmentTest.layout(list, 1920);
        return list.getChildAt(position);
    }

    private JsonArray serverCart() {
        return rule.server.cart(1).getAsJsonArray("shopping_cart_skus");
    }

    @Test
    public void editsQuantityAndDeletesIntoServerCart() {
        assertEquals("木质台灯", ((TextView) row(1).findViewById(R.id.cart_product_name_zbtv)).getText().toString());
        // The same view enters edit mode on one click and leaves it on the next.
        View edit = activity.findViewById(R.id.base_title_right_text);

        edit.performClick();
        row(1).findViewById(R.id.specification_stock_add_iv).performClick();
        edit.performClick();
        // The server count is checked only after edit mode is switched off, and it is polled
        // because the update is asynchronous.
        ServerRule.waitFor(() -> serverCart().get(1).getAsJsonObject().get("count").getAsInt() == 2);

        edit.performClick();
        row(0).findViewById(R.id.cart_selector_iv).performClick();
        // In edit mode this button deletes the ticked rows, after a confirmation dialog.
        activity.findViewById(R.id.cart_total_balance_zbtv).performClick();
        RecommendFragmentTest.clickPositive();
        ServerRule.waitFor(() -> serverCart().size() == 1);
        // Row 0 held SKU 6001, so SKU 1001 is what remains.
        assertEquals(1001, serverCart().get(0).getAsJsonObject().getAsJsonObject("sku").get("sku_id").getAsInt());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Select-all ticked and unticked again in edit mode leaves nothing to collect. */
    @Test
    public void untickingAllInEditModeLeavesNothingToCollect() {
        activity.findViewById(R.id.base_title_right_text).performClick();
        View selectAll = activity.findViewById(R.id.cart_select_all_tv);
        selectAll.performClick();
        // The second click unticks every row again, leaving the selection empty.
        selectAll.performClick();
        activity.findViewById(R.id.cart_add_collection_zbtv).performClick();
        assertEquals(activity.getString(R.string.shopping_cart_please_choose_product), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksOutOnlyTickedItems() {
        View checkout = activity.findViewById(R.id.cart_total_balance_zbtv);
        assertFalse(checkout.isEnabled());
        checkout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 1 holds SKU 1001, so the order form receives only that item.
        row(1).findViewById(R.id.cart_selector_iv).performClick();
        checkout.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFormActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<CartItem> items = started.getParcelableArrayListExtra("extra_models");
        assertEquals(1, items.size());
        assertEquals(1001, items.get(0).getSku().getSkuId());
    }
}
