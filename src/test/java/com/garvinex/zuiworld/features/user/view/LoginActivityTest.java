/*
 * Covers the phone-code, Weibo and WeChat paths of the login screen against ServerRule's server.
 * open, sendCode and confirm are package-static so CompleteUserInfoActivityTest can reuse them:
 * open passes tips, a position of 3 and the bind-mobile flag, sendCode waits until the server has
 * issued a code and returns it, and confirm types a code and taps confirm. The test instance
 * subscribes on the Otto bus through BusHelper to count LoginSuccessEvent posts. Robolectric does
 * not run started activities, so follow-up screens are either built from captured intents or
 * answered with receiveResult.
 */
package com.garvinex.zuiworld.features.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.testing.ServerRule;
import com.garvinex.zuiworld.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Holds the LoginSuccessEvent posts received while registered; the phone test expects exactly
     * one.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        events.add(event);
    }

    /** Opened by a login gate that wants its position back. */
    static LoginActivity open(boolean gotoBindMobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("extra_login_tips", "Log in to buy").putExtra("extra_position", 3)
                .putExtra("extra_is_goto_bind_mobile", gotoBindMobile);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the phone, asks for a code and returns the code the server sent. */
    static String sendCode(ServerRule rule, Activity activity, String phone) {
        ((EditText) activity.findViewById(R.id.mobile_edit_txt)).setText(phone);
        activity.findViewById(R.id.send_verify_code_txt).performClick();
        // The server is polled rather than the UI, since the send runs off the main thread and the
        // code is only known once the server stores it.
        ServerRule.waitFor(() -> rule.server.lastVerifyCode(phone) != null);
        return rule.server.lastVerifyCode(phone);
    }

    static void confirm(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.verify_code_edit_txt)).setText(code);
        activity.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void phoneAndCodeLogTheUserIn() {
        LoginActivity activity = open(true);
        // Registered after setup, so only the login this test triggers is counted.
        BusHelper.register(this);
        confirm(activity, sendCode(rule, activity, "13800000001"));
        ServerRule.waitFor(activity::isFinishing);
        BusHelper.unregister(this);

        assertEquals(1, events.size());
        assertEquals(1, SettingsPrefs.getUserInfo().getUid());
        // The token comes from the server, so it is only checked to be non-empty.
        assertFalse(SettingsPrefs.getLoginUserToken().isEmpty());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned model carries user 1's username, so the result reflects the server's user
        // and not only the typed phone.
        assertEquals("阿丽", ((UserModel) result.getParcelableExtra("extra_user_model")).getUsername());
        // The position from open() comes back unchanged, so the calling gate can resume where it
        // was.
        assertEquals(3, result.getIntExtra("extra_position", 0));
    }

    @Test
    public void mistypedPhoneEmptyFieldsAndAWrongCodeAreShown() {
        LoginActivity activity = open(false);
        EditText mobile = (EditText) activity.findViewById(R.id.mobile_edit_txt);
        // A number starting with 2 is refused as it is typed: the input layout shows an error and
        // sending a code is disabled.
        mobile.setText("23800000001");
        assertTrue(((TextInputLayout) activity.findViewById(R.id.mobile_input_layout)).isErrorEnabled());
        assertFalse(activity.findViewById(R.id.send_verify_code_txt).isEnabled());

        // With both fields empty, confirm only shows a toast and sends nothing.
        mobile.setText("");
        activity.findViewById(R.id.confirm_btn).performClick();
        assertEquals(activity.getString(R.string.please_config_mobile_and_verify_code), ShadowToast.getTextOfLatestToast());

        String code = sendCode(rule, activity, "13800000001");
        // Picks a code that surely differs from the real one, as in the bind test.
        confirm(activity, code.equals("000000") ? "111111" : "000000");
        TextInputLayout codeLayout = (TextInputLayout) activity.findViewById(R.id.verify_code_input_layout);
        // The wrong code is reported on the code field's layout once the server answers, and no
        // user may be stored.
        ServerRule.waitFor(codeLayout::isErrorEnabled);
        assertFalse(activity.isFinishing());
        assertFalse(SettingsPrefs.hasLoginUser());
    }

    @Test
    public void weiboSignInAsksAUserWithoutPhoneToBindOne() {
        // Writes a Weibo token into the SDK's store first, so tapping the Weibo row can sign in
        // with it; the server resolves bob-weibo to user 2, who has no phone.
        Bundle weibo = new Bundle();
        weibo.putString("uid", "bob-weibo");
        weibo.putString("access_token", "weibo-token");
        weibo.putString("expires_in", "3600");
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), Oauth2AccessToken.parseAccessToken(weibo));
        LoginActivity activity = open(true);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.weibo_box).performClick();
        // The bind screen is started for a result only after the server answers the Weibo sign-in.
        ServerRule.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult bind = shadow.getNextStartedActivityForResult();
        assertEquals(BindMobileDialogActivity.class.getName(), bind.intent.getComponent().getClassName());
        // User 2 is already stored before binding, so the login is complete at this point.
        assertEquals(2, SettingsPrefs.getUserInfo().getUid());
        assertFalse(activity.isFinishing());

        // Backing out of the bind step still ends the login.
        shadow.receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void aWechatSignInTheUserBacksOutOfFails() {
        LoginActivity activity = open(false);
        activity.findViewById(R.id.weixin_box).performClick();
        // The WeChat entry is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Building WXEntryActivity with no WeChat response in its intent is what the screen treats
        // as backing out, ending in the login_fail toast and a cancelled result.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();

        assertEquals(activity.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(SettingsPrefs.hasLoginUser());
    }
}
