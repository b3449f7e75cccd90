/*
 * Drives the bind-phone dialog against ServerRule's server. open() logs user 2 in, launches the
 * dialog with a tips text and a position, types a number and waits until the server has issued a
 * code for it; confirm() fills the code field and taps confirm. One test binds an unused number
 * after a wrong code is refused. The other uses user 1's number, which makes the dialog log in as
 * that account and leaves user 2 without a phone.
 */
package com.garvinex.zuiworld.features.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindMobileDialogActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** User 2 (no phone) opens the dialog, types the number and asks for a code. */
    private BindMobileDialogActivity open(String phone) {
        rule.login(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileDialogActivity.class)
                .putExtra("extra_bind_mobile_tips", "Bind first").putExtra("extra_position", 4);
        BindMobileDialogActivity activity = Robolectric.buildActivity(BindMobileDialogActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.mobile_edit_txt)).setText(phone);
        activity.findViewById(R.id.send_verify_code_txt).performClick();
        // lastVerifyCode stays null until the server has issued a code for this number, so this
        // waits for the send request to finish.
        ServerRule.waitFor(() -> rule.server.lastVerifyCode(phone) != null);
        return activity;
    }

    private void confirm(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.verify_code_edit_txt)).setText(code);
        activity.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void bindsAFreeNumberOnceTheCodeIsRight() {
        BindMobileDialogActivity activity = open("13900000002");
        assertEquals("Bind first", ((TextView) activity.findViewById(R.id.bind_mobile_tips_txt)).getText().toString());
        String code = rule.server.lastVerifyCode("13900000002");

        // Picks a code that surely differs from the real one: 000000, unless the server issued
        // exactly that, then 111111.
        confirm(activity, code.equals("000000") ? "111111" : "000000");
        EditText codeEdit = (EditText) activity.findViewById(R.id.verify_code_edit_txt);
        // A wrong code sets an error on the code field once the server answers, and it must not
        // close the dialog.
        ServerRule.waitFor(() -> codeEdit.getError() != null);
        assertFalse(activity.isFinishing());

        confirm(activity, code);
        ServerRule.waitFor(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000002", result.getStringExtra("extra_mobile_num"));
        // The default is true, so a missing extra fails the check instead of passing by default;
        // the same holds for the 0 default of the position.
        assertFalse(result.getBooleanExtra("extra_has_re_login", true));
        assertEquals(4, result.getIntExtra("extra_position", 0));
        // Both the locally stored user and the server's record must carry the new phone.
        assertEquals("13900000002", SettingsPrefs.getUserInfo().getPhone());
        assertEquals("13900000002", rule.server.get("api/v1/user/2/", 2).getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void anotherAccountsNumberLogsInAsThatAccount() {
        BindMobileDialogActivity activity = open("13800000001");
        // The hint that the number belongs to another account appears once the server answers the
        // code request.
        ServerRule.waitFor(() -> activity.findViewById(R.id.bind_other_user_tips_txt).getVisibility() == View.VISIBLE);

        confirm(activity, rule.server.lastVerifyCode("13800000001"));
        ServerRule.waitFor(activity::isFinishing);
        // The default is false here, so the extra must be present and true for this to pass.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("extra_has_re_login", false));
        assertEquals(1, SettingsPrefs.getUserInfo().getUid());
        // User 2 on the server still has an empty phone: the number was not moved to this account.
        assertEquals("", rule.server.get("api/v1/user/2/", 2).getAsJsonObject("data").get("phone").getAsString());
    }
}
