/*
 * Walks the app's start-up paths under Robolectric: the splash screen's permission check, the
 * one-time guide video, the main tabs fed by the test server, and on a second launch the ad
 * splash. The steps share state through SettingsPrefs, so their order matters. The guide flag set
 * by the first splash run and the ad id stored while MainActivity loads decide what the second
 * SplashActivity shows. The second test leaves permissions ungranted so the splash screen has to
 * ask.
 */
package com.garvinex.zuiworld.features.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.testing.ServerRule;
import com.zuimeia.ui.stack.view.StackView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Each call removes the intent from Robolectric's queue of started activities, so a second
     * call returns the following one, or null.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** First run: guide video, then the four tabs with the server's articles; the next start shows the ad. */
    @Test
    public void grantedPermissionsLeadThroughTheGuideToTheMainTabs() {
        // Granting both permissions up front lets SplashActivity skip its request and go straight
        // on to routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = next(splash);
        assertEquals(GuideVideoActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(SettingsPrefs.hasSeenGuideVideo());

        GuideVideoActivity video = Robolectric.buildActivity(GuideVideoActivity.class, guide).setup().get();
        // Calls the completion callback directly instead of playing the video, with null in place
        // of the player.
        video.onCompletion(null);
        // The move to MainActivity only shows up after the paused main looper's clock is advanced,
        // so two seconds pass before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = next(video);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        StackView stack = (StackView) activity.findViewById(R.id.stack_view);
        ServerRule.waitFor(() -> stack.getChildCount() == 3);
        // The top card is the last child drawn, so the first article from the server is expected
        // there.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        assertEquals("林木的木头灯", ((TextView) top.findViewById(R.id.title_txt)).getText().toString());
        // Waits for the ad settings fetched in the background to be stored, because the second
        // SplashActivity below reads them to decide whether to show the ad.
        ServerRule.waitFor(() -> SettingsPrefs.getAdSplashAppId() == 7);

        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.fragment_container).isShown());
        assertEquals(3, activity.currentTab);

        // The guide flag is already set, so this launch takes the ad path instead of the guide;
        // 1.5 seconds of looper time lets the ad frame become visible.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ad_splash_fl).getVisibility());
        again.findViewById(R.id.splash_ad_past_tv).performClick();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    /** Refused permissions: the code's explanation dialog comes up instead of the app. */
    @Test
    public void deniedPermissionsShowTheExplanationDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        // Both results are denied, which is the case where the splash screen explains itself
        // instead of continuing.
        splash.onRequestPermissionsResult(0, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.permission_dialog_content),
                shadowOf(dialog).getMessage().toString());
        // Reading the stored flag shows that a refusal is not recorded as a completed request.
        assertEquals(false, SettingsPrefs.getHasRequestPermission());
    }
}
