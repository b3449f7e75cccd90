/*
 * Opens the order detail for a freshly placed order by its number, waits for that number to
 * appear, and checks the receiver name and address from user 1's profile. It then cancels through
 * the middle button and its confirmation dialog. Cancelling finishes the screen with RESULT_OK and
 * the updated order as its result.
 */
package com.garvinex.zuiworld.features.order.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        rule.login(1);
        String orderNo = Orders.place(1001).getOrderNo();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("extra_order_id", orderNo)).setup().get();
        TextView number = (TextView) activity.findViewById(R.id.my_order_number_tv);
        // The number text equals the order number only after the screen's fetch finishes.
        ServerRule.waitFor(() -> orderNo.equals(number.getText().toString()));
        assertEquals("阿丽", ((TextView) activity.findViewById(R.id.my_order_username_tv)).getText().toString());
        // The expected address joins the region and street parts with single spaces.
        assertEquals("北京市 北京市 朝阳区 建国路 88 号 1 单元 101",
                ((TextView) activity.findViewById(R.id.my_order_address_tv)).getText().toString());

        activity.findViewById(R.id.my_order_middle_zbtv).performClick();
        RecommendFragmentTest.clickPositive();
        ServerRule.waitFor(activity::isFinishing);
        // The server's copy and the returned Order both read cancel, so the screen and the server
        // agree.
        assertEquals("cancel", rule.server.orders(1).get(0).getAsJsonObject().get("status").getAsString());
        Order returned = shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
        assertEquals("cancel", returned.getStatus());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
