/*
 * Follows a first login through the profile-completion screen. LoginActivityTest's helpers log in
 * with a first-time number, and instead of finishing, the login screen starts
 * CompleteUserInfoActivity for a result. The test builds that activity from the captured intent
 * and checks that back and finish are refused until a birthday and a name are given. After saving
 * it reads the new user back from the server, then feeds the result to the login screen and checks
 * that it finishes with RESULT_OK.
 */
package com.garvinex.zuiworld.features.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompleteUserInfoActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aFirstLoginCompletesTheProfileBeforeFinishing() {
        LoginActivity login = LoginActivityTest.open(false);
        LoginActivityTest.confirm(login, LoginActivityTest.sendCode(rule, login, "13700000007"));
        // The completion screen is started only after the server answers the login, so the test
        // waits for the intent to appear.
        ServerRule.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.intent.getComponent().getClassName());
        assertFalse(login.isFinishing());

        // Robolectric does not launch started activities by itself, so the screen is built from
        // the captured intent.
        CompleteUserInfoActivity activity = Robolectric.buildActivity(CompleteUserInfoActivity.class, next.intent).setup().get();
        ((EditText) activity.findViewById(R.id.name_txt)).setText("");
        // Back is refused while no birthday is set; the birthday toast shows that this check comes
        // before the name check.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.please_chose_birthday), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.birthday_txt).performClick();
        // Confirming the picker without moving it keeps its preset date, which the server later
        // reports as 00后 and 水瓶座.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_constellations_btn).performClick();
        activity.findViewById(R.id.finish_img).performClick();
        assertEquals(activity.getString(R.string.please_edit_username), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.name_txt)).setText("新用户");
        activity.findViewById(R.id.woman_txt).performClick();
        activity.findViewById(R.id.finish_img).performClick();
        ServerRule.waitFor(activity::isFinishing);
        int uid = SettingsPrefs.getUserInfo().getUid();
        JsonObject user = rule.server.get("api/v1/user/" + uid + "/", uid).getAsJsonObject("data");
        assertEquals("新用户", user.get("username").getAsString());
        assertEquals("F", user.get("gender").getAsString());
        assertEquals("00后", user.get("simple_age").getAsString());
        assertEquals("水瓶座", user.get("constellation").getAsString());

        // Hands the completion screen's result back to the login screen, which must then finish
        // with RESULT_OK itself.
        shadowOf(login).receiveResult(next.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
