/*
 * Exercises the product detail screen against server data: title, price, designer and web page,
 * adding to the cart through the real specification screen, and buying now. It also covers the
 * shop list of a product sold elsewhere and the detours to login and phone binding. open() starts
 * from an id-only model, as the lists do, and chooseSku() skips the chooser screen by feeding back
 * its result directly. A bottom-bar tap made before a SKU is chosen opens the chooser; a tap made
 * after acts on the choice.
 */
package com.garvinex.zuiworld.features.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.common.view.WebActivity;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.order.view.OrderFormActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter3;
import com.garvinex.zuiworld.features.user.view.BindMobileDialogActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens the detail as the lists do (a model carrying only the id) and waits for the product. */
    public static ProductDetailActivity open(String id) {
        ProductModel product = new ProductModel();
        product.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("extra_model", product);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.product_title_txt);
        // The title fills in only after the product is fetched, so its text marks the load as
        // done.
        ServerRule.waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    /** The chooser opened by a bottom-bar tap answers with SKU 1002 (原木色 大号) x2. */
    private void chooseSku(ProductDetailActivity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        // The chooser is started for a result; receiveResult below needs this exact intent to
        // match the pending request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Always returns the SKU at index 1 of product 101, whatever product the activity shows,
        // so callers open 101.
        JsonObject sku = rule.server.get("api/v1/product/101/", 0).getAsJsonObject("data").getAsJsonArray("skus").get(1).getAsJsonObject();
        // Wrapping the single SKU in a product JSON lets ProductModel.parse build it.
        ProductModel product = ProductModel.parse(new JSONObject("{\"skus\":[" + sku + "]}"));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("extra_model", product.getSkus().get(0)).putExtra("has_chose_number", 2));
    }

    @Test
    public void showsTheServersProductPriceAndDesigner() {
        ProductDetailActivity activity = open("101");
        assertEquals("木质台灯", ((TextView) activity.findViewById(R.id.product_title_txt)).getText().toString());
        assertEquals("¥299", ((TextView) activity.findViewById(R.id.price_txt)).getText().toString());
        assertEquals("林木", ((TextView) activity.findViewById(R.id.txt_designer_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_bottom_menu_box).getVisibility());
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        // The description loads from the server's base URL plus the product's page path.
        assertEquals(rule.server.baseUrl() + "web/product/101.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void addingToTheCartFillsTheServerCartAndTheBadge() {
        rule.login(1);
        ProductDetailActivity detail = open("101");
        detail.findViewById(R.id.add_shopping_cart).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The chooser intent is replayed into a real selector activity, so the cart path runs end
        // to end.
        SpecificationSelectorActivity spec = Robolectric.buildActivity(SpecificationSelectorActivity.class, chooser).setup().get();
        ((ViewGroup) spec.findViewById(R.id.specification_size_ftl)).getChildAt(1).performClick();
        // One tap on plus brings the quantity to the 2 found in the cart below.
        spec.findViewById(R.id.specification_stock_add_iv).performClick();
        // Runs work that the taps posted to the main looper before adding to the cart.
        shadowOf(Looper.getMainLooper()).idle();
        spec.findViewById(R.id.specification_add_to_shopping_cart_btn).performClick();

        ServerRule.waitFor(() -> rule.server.cart(1).getAsJsonArray("shopping_cart_skus").size() == 1);
        JsonObject line = rule.server.cart(1).getAsJsonArray("shopping_cart_skus").get(0).getAsJsonObject();
        assertEquals(1002, line.getAsJsonObject("sku").get("sku_id").getAsInt());
        assertEquals(2, line.get("count").getAsInt());
        TextView badge = (TextView) detail.findViewById(R.id.shopping_cart_count_txt);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The detail screen's badge shows 2 even though the selector returned no result to it.
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void buyNowOpensTheOrderFormWithTheChosenItem() throws Exception {
        rule.login(1);
        ProductDetailActivity activity = open("101");
        chooseSku(activity, R.id.now_bug_txt);
        // A second tap, now that a SKU is chosen, goes straight to the order form.
        activity.findViewById(R.id.now_bug_txt).performClick();

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFormActivity.class.getName(), order.getComponent().getClassName());
        // The form gets a one-element list: SKU 1002, count 2, tied back to product 101.
        ArrayList<CartItem> items = order.getParcelableArrayListExtra("extra_models");
        assertEquals(1, items.size());
        assertEquals(1002, items.get(0).getSku().getSkuId());
        assertEquals(2, items.get(0).getCount());
        assertEquals("101", items.get(0).getSku().getProduct().getId());
    }

    @Test
    public void aProductSoldElsewhereListsItsShopsAndOpensOne() {
        ProductDetailActivity activity = open("104");
        activity.findViewById(R.id.i_want_box).performClick();
        // The shop choices appear in a dialog, one child per shop.
        ViewGroup shops = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.shop_type_box);
        assertEquals(2, shops.getChildCount());
        // The second shop opens a web page with its URL and name passed as extras.
        shops.getChildAt(1).performClick();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(rule.server.baseUrl() + "web/shop/3.html", web.getStringExtra("URL"));
        assertEquals("MIA 买手店", web.getStringExtra("Title"));
    }

    @Test
    public void addingToTheCartLoggedOutAsksToLogInFirst() throws Exception {
        ProductDetailActivity activity = open("101");
        chooseSku(activity, R.id.add_shopping_cart);
        // While logged out, the same tap opens login for a result and carries the pending action.
        activity.findViewById(R.id.add_shopping_cart).performClick();

        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The action travels as a Serializable extra and must be the same ADD_SHOP_CART instance.
        assertSame(ProductDetailPresenter3.ProductAction.ADD_SHOP_CART, login.getSerializableExtra("extra_action"));
    }

    @Test
    public void buyingWithoutAPhoneAsksToBindOneFirst() throws Exception {
        // User 2 is logged in; for that account the buy tap routes to phone binding instead of the
        // order form.
        rule.login(2);
        ProductDetailActivity activity = open("101");
        chooseSku(activity, R.id.now_bug_txt);
        activity.findViewById(R.id.now_bug_txt).performClick();

        Intent bind = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileDialogActivity.class.getName(), bind.getComponent().getClassName());
        assertSame(ProductDetailPresenter3.ProductAction.BUY, bind.getSerializableExtra("extra_action"));
    }
}
