/*
 * Places an order for SKU 1001 as user 1 and moves it through payment and delivery on the server.
 * It then opens the logistics screen with that order and checks the carrier, status, tracking
 * number and step list the server reports.
 */
package com.garvinex.zuiworld.features.order.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void showsCarrierNumberAndSteps() throws Exception {
        rule.login(1);
        Order order = Orders.place(1001);
        // The order is paid and then delivered on the server before the screen opens, so its first
        // load already finds shipping data.
        rule.server.advanceOrder(order.getOrderNo(), "pay");
        rule.server.advanceOrder(order.getOrderNo(), "deliver");
        LogisticsDetailActivity activity = Robolectric.buildActivity(LogisticsDetailActivity.class,
                new Intent().putExtra("extra_model", order)).setup().get();
        TextView carrier = (TextView) activity.findViewById(R.id.logistics_source_txt);
        ServerRule.waitFor(() -> carrier.getText().length() > 0);
        assertEquals("顺丰速运", carrier.getText().toString());
        assertEquals("运输中", ((TextView) activity.findViewById(R.id.logistics_status_txt)).getText().toString());
        // The tracking number is the order number from place() with an SF prefix.
        assertEquals("SF" + order.getOrderNo(), ((TextView) activity.findViewById(R.id.logistics_id_txt)).getText().toString());
        ViewGroup steps = (ViewGroup) activity.findViewById(R.id.step_view);
        // The step view gets one child per step, three here, with the shipped message at index 0.
        assertEquals(3, steps.getChildCount());
        assertEquals("商品已发货", ((TextView) steps.getChildAt(0).findViewById(R.id.msg_txt)).getText().toString());
    }
}
