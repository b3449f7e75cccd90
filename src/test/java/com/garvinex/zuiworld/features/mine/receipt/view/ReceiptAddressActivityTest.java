/*
 * Robolectric tests for the receipt address form in its add and edit modes, with user 1 logged in
 * on ServerRule's server. The action extra picks the mode, and edit mode also takes the address
 * under its own extra. Saving is the title bar's right text, which either shows a warning toast or
 * sends the address and finishes the screen. The region is set only through AddressSelectorDialog,
 * and results are read back from user 1's address list on the server, where one address already
 * sits at index 0.
 */
package com.garvinex.zuiworld.features.mine.receipt.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.addressselector.AddressSelectorDialog;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiptAddressActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private ReceiptAddressActivity activity;

    private ReceiptAddressActivity open(Intent intent) {
        // Logs in on every call, then waits until the latest dialog the screen showed is gone
        // before the form is used.
        rule.login(1);
        activity = Robolectric.buildActivity(ReceiptAddressActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private String saveAndReadToast() {
        activity.findViewById(R.id.base_title_right_text).performClick();
        // Warnings come as a toast with its own view, so the text is read from that view's
        // warning_text_tv.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.warning_text_tv)).getText().toString();
    }

    /** Picks the given rows level by level; 2, 0, 0 is 广东省 广州市 天河区. */
    private void pickRegion(int... rows) {
        // Tapping the region row shows the selector. Its first content child is the ListView of
        // names, and each click moves it down one level.
        activity.findViewById(R.id.receipt_region_rl).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        assertEquals(AddressSelectorDialog.class, regions.getClass());
        ListView names = (ListView) ((ViewGroup) regions.findViewById(android.R.id.content)).getChildAt(0);
        for (int row : rows) {
            names.performItemClick(null, row, row);
        }
    }

    @Test
    public void addsWithRegionPickerAndEdits() throws Exception {
        open(new Intent().putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_add"));
        type(R.id.receipt_user_et, "小林");
        type(R.id.receipt_phonenumber_et, "13900000002");
        pickRegion(2, 0, 0);
        // Each level's name is preceded by a space, so the text begins with one.
        assertEquals(" 广东省 广州市 天河区", ((TextView) activity.findViewById(R.id.receipt_region_tv)).getText().toString());
        type(R.id.receipt_address_et, "天河路 2 号");
        activity.findViewById(R.id.base_title_right_text).performClick();
        ServerRule.waitFor(activity::isFinishing);
        // Index 1 is the new address, placed after the one user 1 already had.
        JsonObject added = rule.server.addresses(1).get(1).getAsJsonObject();
        assertEquals("广州市", added.get("city").getAsString());
        assertEquals("13900000002", added.get("phone").getAsString());

        // The stored JSON is turned into an Address and passed as the edit extra.
        Address address = Address.fromJson(new JSONObject(added.toString()));
        open(new Intent().putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_edit")
                .putExtra("intent_ecommerce_address_data", address));
        // The saved phone number is shown in groups of three, four and four digits.
        assertEquals("139 0000 0002", ((TextView) activity.findViewById(R.id.receipt_phonenumber_et)).getText().toString());
        type(R.id.receipt_address_et, "东城路 3 号");
        pickRegion(2, 2); // 广东省 东莞市, a city without districts: the old district goes
        activity.findViewById(R.id.base_title_right_text).performClick();
        ServerRule.waitFor(activity::isFinishing);
        JsonObject edited = rule.server.addresses(1).get(1).getAsJsonObject();
        assertEquals("东城路 3 号", edited.get("detail").getAsString());
        assertEquals("东莞市", edited.get("city").getAsString());
        // The old district is dropped: region is saved as an empty string.
        assertEquals("", edited.get("region").getAsString());
    }

    /** Required fields, then the phone, then the ID card (check character included); a valid ID card is saved. */
    @Test
    public void checksRequiredFieldsThenPhoneThenIdCard() {
        open(new Intent().putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_add"));
        // Saving a blank form gives the required-fields warning first.
        assertEquals(activity.getString(R.string.error_info_tip), saveAndReadToast());
        type(R.id.receipt_user_et, "小林");
        // With every required field now filled, this ten-digit number brings the phone warning
        // next.
        type(R.id.receipt_phonenumber_et, "2390000000");
        pickRegion(2, 0, 0);
        type(R.id.receipt_address_et, "天河路 2 号");
        assertEquals(activity.getString(R.string.error_phonenumber_tip), saveAndReadToast());
        type(R.id.receipt_phonenumber_et, "13900000002");
        // A six-character ID card is rejected.
        type(R.id.receipt_idcard_et, "123456");
        assertEquals(activity.getString(R.string.error_idcard_tip), saveAndReadToast());
        // Eighteen characters ending in the wrong check character are rejected too.
        type(R.id.receipt_idcard_et, "110105194912310021");
        assertEquals(activity.getString(R.string.error_idcard_tip), saveAndReadToast());
        // None of the refused saves reached the server.
        assertEquals(1, rule.server.addresses(1).size());

        // The same first seventeen characters with X as the check character pass, and the value is
        // stored as typed.
        type(R.id.receipt_idcard_et, "11010519491231002X");
        activity.findViewById(R.id.base_title_right_text).performClick();
        ServerRule.waitFor(activity::isFinishing);
        assertEquals("11010519491231002X", rule.server.addresses(1).get(1).getAsJsonObject().get("id_card").getAsString());
    }
}
