/*
 * Follows the after-sales online chat from the button to the chat screen. A logged-in user's click
 * must log the chat client in, close the waiting dialog and start CustomChatActivity with the
 * user's avatar. That activity's fragment then has to show the after-sales title.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.testing.ServerRule;
import com.hyphenate.chat.ChatClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AfterSalesActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void onlineChatLogsInAndOpensTheChat() {
        serverRule.login(1);
        AfterSalesActivity activity = Robolectric.buildActivity(AfterSalesActivity.class).setup().get();

        activity.findViewById(R.id.customer_chat_ll).performClick();
        // The chat login completes through callbacks on the main looper, which stays paused until
        // it is idled here.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        // The latest dialog is the one shown during the login, and it must be closed once the chat
        // starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SettingsPrefs.getUserInfo().getAvatarUrl(),
                chat.getBundleExtra("extra_bundle").getString("extra_user_avatar_url"));

        CustomChatActivity chatActivity = Robolectric.buildActivity(CustomChatActivity.class, chat).setup().get();
        // Looked up by container id, so the check fails if the activity attached a different
        // fragment or none.
        Fragment fragment = chatActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof CustomChatFragment);
        assertTrue(RecommendFragmentTest.texts(fragment.getView()).contains(chatActivity.getString(R.string.after_sales_title)));
    }
}
