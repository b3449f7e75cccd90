/*
 * Robolectric tests for checkout: a cart item is placed as an order through OrderFormActivity, and
 * PayResultActivity shows the payment outcome and offers a retry. submitFromCart does the shared
 * part and returns the intent the form started. That intent carries the order and a result code,
 * which is 0 after the first unpaid attempt and 1 after a paid retry.
 */
package com.garvinex.zuiworld.features.order.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.ShoppingCart;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderFormActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Checks out the cart (sku 1001) and submits; the Alipay stand-in answers unpaid. */
    private Intent submitFromCart() throws Exception {
        rule.login(1);
        // Adds one unit of sku 1001 through the API and blocks until done. The cart is then
        // rebuilt from the server, so the skus passed to the form are the ones stored there.
        ApiClient.getApiInstance().addToShoppingCart(1, 1001, 1).toBlocking().single();
        ShoppingCart cart = ShoppingCart.fromJson(new JSONObject(rule.server.cart(1).toString()));
        Intent intent = new Intent().putParcelableArrayListExtra("extra_models", new ArrayList<>(cart.getSkus()));
        OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class, intent).setup().get();
        // The form is read only after its submit button has become enabled.
        ServerRule.waitFor(() -> form.findViewById(R.id.order_submit_btn).isEnabled());
        assertEquals("阿丽", ((TextView) form.findViewById(R.id.order_username_tv)).getText().toString());
        // Alipay is the pay method that payOrder starts, so WeChat is not offered.
        assertEquals(View.GONE, form.findViewById(R.id.order_pay_wechat_iv).getVisibility());
        form.findViewById(R.id.order_submit_btn).performClick();
        // Submitting finishes the form, and the intent it started is returned for the caller to
        // check or build.
        ServerRule.waitFor(form::isFinishing);
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void submitsTheCartItemsAsAnOrder() throws Exception {
        Intent result = submitFromCart();
        JsonObject placed = rule.server.orders(1).get(0).getAsJsonObject();
        assertEquals("init", placed.get("status").getAsString());
        // One unit of sku 1001 comes to 299.0, and placing the order empties the cart.
        assertEquals(299.0, placed.get("cost").getAsDouble(), 0.001);
        assertEquals(1001, placed.getAsJsonArray("order_skus").get(0).getAsJsonObject().get("sku_id").getAsInt());
        assertEquals(0, rule.server.cart(1).getAsJsonArray("shopping_cart_skus").size());
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("extra_order_result", -1));
        assertEquals(placed.get("order_no").getAsString(), ((Order) result.getParcelableExtra("extra_model")).getOrderNo());
    }

    @Test
    public void payingAgainShowsSuccess() throws Exception {
        // Built from the unpaid result, the screen shows the failure title.
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, submitFromCart()).setup().get();
        assertEquals(failed.getString(R.string.order_pay_result_fail_title),
                ((TextView) failed.findViewById(R.id.order_pay_result_tv)).getText().toString());

        // The next payment is set to come back paid before the retry button is pressed.
        PayTask.setNextPaid(true);
        failed.findViewById(R.id.order_pay_right_btn).performClick();
        // peek leaves the intent in the queue so that getNextStartedActivity can take it next.
        ServerRule.waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        Intent paid = shadowOf(failed).getNextStartedActivity();
        assertEquals(1, paid.getIntExtra("extra_order_result", -1));

        PayResultActivity success = Robolectric.buildActivity(PayResultActivity.class, paid).setup().get();
        TextView title = (TextView) success.findViewById(R.id.order_pay_result_tv);
        assertEquals(success.getString(R.string.order_pay_result_success), title.getText().toString());
        Order order = paid.getParcelableExtra("extra_model");
        // The success screen shows the order number carried in the intent.
        assertEquals(order.getOrderNo(), ((TextView) success.findViewById(R.id.order_id_tv)).getText().toString());
    }
}
