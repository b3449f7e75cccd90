/*
 * Opens the share dialog with product 101 as the server reports it to user 1 and checks that the
 * mark label starts as not listed. It then taps the mark box and expects the label to switch at
 * once, while the server's is_marked flag turns to 1 afterwards.
 */
package com.garvinex.zuiworld.features.product.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class ProductShareDialogActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void theMarkBoxPutsTheProductOnTheServersWishList() throws Exception {
        rule.login(1);
        // The dialog gets the server's own product JSON, parsed as the screen would receive it.
        JsonObject data = rule.server.get("api/v1/product/101/", 1).getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductShareDialogActivity.class)
                .putExtra("extra_model", ProductModel.parse(new JSONObject(data.toString())));
        ProductShareDialogActivity activity = Robolectric.buildActivity(ProductShareDialogActivity.class, intent).setup().get();
        TextView mark = (TextView) activity.findViewById(R.id.mark_txt);
        assertEquals("+ Wish List", mark.getText().toString());

        activity.findViewById(R.id.mark_box).performClick();
        // The label changes on the tap itself; the server update is awaited separately below.
        assertEquals("In Wish List", mark.getText().toString());
        ServerRule.waitFor(() -> rule.server.get("api/v1/product/101/", 1).getAsJsonObject("data").get("is_marked").getAsInt() == 1);
    }
}
