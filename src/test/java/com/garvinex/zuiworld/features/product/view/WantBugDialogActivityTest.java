/*
 * Drives the want-to-buy dialog under Robolectric against the server held by ServerRule. open()
 * logs user 2 in, fetches product 102 from that server and hands the parsed ProductModel to the
 * activity through the extra_model extra. One test submits a phone number and reads the product
 * back from the server to see the request recorded. The other checks that the confirm button is
 * enabled only once the typed number is long enough.
 */
package com.garvinex.zuiworld.features.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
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
public class WantBugDialogActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** User 2 (no phone) opens the dialog of sold-out product 102 as the detail screen does. */
    private WantBugDialogActivity open() throws Exception {
        rule.login(2);
        // Only the data object of the answer is parsed into the model, so the activity sees the
        // same fields the server keeps for this product.
        JsonObject data = rule.server.get("api/v1/product/102/?is_group_booking=0", 2).getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WantBugDialogActivity.class)
                .putExtra("extra_model", ProductModel.parse(new JSONObject(data.toString())));
        // setup() runs create, start and resume, so the dialog's views are filled before the test
        // reads them.
        return Robolectric.buildActivity(WantBugDialogActivity.class, intent).setup().get();
    }

    @Test
    public void theServerKeepsTheNumberOfWhoWantsASoldOutProduct() throws Exception {
        WantBugDialogActivity activity = open();
        assertEquals("原器买手", ((TextView) activity.findViewById(R.id.wx_name_txt)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_txt)).setText("13912345678");
        activity.findViewById(R.id.confirm_btn).performClick();
        // The click starts a request that is answered on another thread; waitFor pumps the main
        // looper until the dialog closes, and the test takes that as the server having accepted
        // the number.
        ServerRule.waitFor(activity::isFinishing);
        JsonObject product = rule.server.get("api/v1/product/102/", 2).getAsJsonObject("data");
        // has_want_buy of 1 together with the stored number shows that the server, not just the
        // dialog, kept the request.
        assertEquals(1, product.get("has_want_buy").getAsInt());
        assertEquals("13912345678", product.get("want_buy_phone_number").getAsString());
    }

    @Test
    public void confirmIsOnlyEnabledForElevenDigits() throws Exception {
        WantBugDialogActivity activity = open();
        EditText edit = (EditText) activity.findViewById(R.id.edit_txt);
        // Ten digits, one short of the eleven-digit number typed next, so confirm must stay
        // disabled until the last digit arrives.
        edit.setText("1391234567");
        assertFalse(activity.findViewById(R.id.confirm_btn).isEnabled());
        edit.setText("13912345678");
        assertTrue(activity.findViewById(R.id.confirm_btn).isEnabled());
    }
}
