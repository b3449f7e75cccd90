/*
 * Tests the SKU selector opened for buying product 101 as user 1. It covers the quantity cap at
 * the chosen SKU's stock, the refusal of a sold-out colour and size pair, and the warning when
 * confirming with no size. tap() clicks a child of a flow layout by index, and in these cases
 * confirming never starts another screen.
 */
package com.garvinex.zuiworld.features.product.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecificationSelectorActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opened as the detail screen's "buy" does, for product 101 (colours 原木色/胡桃色, sizes 小号/大号). */
    private SpecificationSelectorActivity open() throws Exception {
        rule.login(1);
        JsonObject data = rule.server.get("api/v1/product/101/", 1).getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecificationSelectorActivity.class)
                .putExtra("extra_model", ProductModel.parse(new JSONObject(data.toString())))
                .putExtra("has_chose_number", 0).putExtra("extra_is_goto_order", true);
        return Robolectric.buildActivity(SpecificationSelectorActivity.class, intent).setup().get();
    }

    /**
     * Indexes into the flow layout's children in the order the options are listed.
     */
    private static void tap(Activity activity, int flow, int tag) {
        ((ViewGroup) activity.findViewById(flow)).getChildAt(tag).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theQuantityStopsAtTheStockAndASoldOutChoiceIsRefused() throws Exception {
        SpecificationSelectorActivity activity = open();
        // Size index 1 picks a SKU whose stock here is 5.
        tap(activity, R.id.specification_size_ftl, 1);
        // Seven taps overshoot a stock of 5, yet the quantity stays at 5.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.specification_stock_add_iv).performClick();
        }
        // Lets posted updates run before the quantity and stock texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", text(activity, R.id.specification_stock_number_tv));
        assertEquals("Only 5 left in stock", text(activity, R.id.specification_stock_tv));

        // Colour index 1 with size index 0 is a pair with no stock.
        tap(activity, R.id.specification_color_ftl, 1);
        tap(activity, R.id.specification_size_ftl, 0);
        activity.findViewById(R.id.specification_confirm_btn).performClick();
        // The sold-out warning comes as a toast with a custom view, unlike the missing-size
        // warning, which is a dialog.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.warning_text_tv);
        assertEquals("This item is sold out", toast.getText().toString());
        // Null means confirm started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void confirmingWithoutASizeAsksForOne() throws Exception {
        SpecificationSelectorActivity activity = open();
        activity.findViewById(R.id.specification_confirm_btn).performClick();
        TextView warning = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.warning_text_tv);
        // The message names the missing option using the product's own option name.
        assertEquals("Please choose a 尺寸", warning.getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
