/*
 * Drives the order list through paying, cancelling, deleting and confirming receipt, checking each
 * order's status in the server's JSON. row() lays the list out again on every call because rows
 * change after each action. tapAndConfirm also answers the confirmation dialog.
 */
package com.garvinex.zuiworld.features.order.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineOrderListActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private RecyclerView list;

    private View row(int row) {
        // Run on each call so getChildAt reflects the current adapter contents after items change
        // or disappear.
        RecommendFragmentTest.layout(list, 4000);
        return list.getChildAt(row);
    }

    private void tapAndConfirm(int row, int button) {
        View view = row(row).findViewById(button);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        RecommendFragmentTest.clickPositive();
    }

    private String status(String orderNo) {
        for (JsonElement o : rule.server.orders(1)) {
            if (o.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) {
                return o.getAsJsonObject().get("status").getAsString();
            }
        }
        // Null means the order no longer exists on the server, which is how a deletion is
        // detected.
        return null;
    }

    @Test
    public void paysCancelsDeletesAndConfirmsOrders() throws Exception {
        rule.login(1);
        String unpaid = Orders.place(1001).getOrderNo();
        String shipped = Orders.place(6001).getOrderNo();
        String paying = Orders.place(1002).getOrderNo();
        rule.server.advanceOrder(shipped, "pay");
        rule.server.advanceOrder(shipped, "deliver");
        MineOrderListActivity activity = Robolectric.buildActivity(MineOrderListActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Rows 0, 1 and 2 turn out to hold the paying, shipped and unpaid orders, the reverse of
        // the order they were placed in.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4);

        PayTask.setNextPaid(true);
        // The server marks the order paid before the tap, so the row shows the ready status once
        // the payment returns.
        rule.server.advanceOrder(paying, "pay");
        row(0).findViewById(R.id.pay_money_txt).performClick();
        ServerRule.waitFor(() -> activity.getString(R.string.order_status_ready).equals(
                ((TextView) row(0).findViewById(R.id.order_status_txt)).getText().toString()));
        // getNextStartedActivity consumes this result screen, so the one started after confirming
        // receipt is next in the queue.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_order_result", -1));

        tapAndConfirm(2, R.id.cancel_order_txt);
        ServerRule.waitFor(() -> "cancel".equals(status(unpaid)));
        // The unpaid order stays at row 2 after cancelling; deleting it drops the list from four
        // items to three.
        tapAndConfirm(2, R.id.del_order_txt);
        ServerRule.waitFor(() -> status(unpaid) == null);
        assertEquals(3, list.getAdapter().getItemCount());

        tapAndConfirm(1, R.id.confirm_get_product_txt);
        // peek leaves the intent queued for the getNextStartedActivity call below.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("confirmed", status(shipped));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
    }
}
