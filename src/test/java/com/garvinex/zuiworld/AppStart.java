/*
 * Walks the launch flow the way a device would. Splash starts the guide, a finished guide video
 * starts MainActivity after a delay, and the main looper is advanced between steps so that posted
 * work runs. Each tab is selected in turn, and settle gives background loads time to reach the UI
 * before its visible texts are printed.
 */
package com.garvinex.zuiworld;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.main.view.GuideVideoActivity;
import com.garvinex.zuiworld.features.main.view.MainActivity;
import com.garvinex.zuiworld.features.main.view.SplashActivity;
import com.garvinex.zuiworld.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test suite): starts the stand-in server, points the
 * api_base_url setting at it, launches the app from its launcher activity as a first-time user who
 * grants the permissions, and prints what each of the four main tabs shows.
 * Run: mvn -B test -Dtest=AppStart -Dserver.port=8000
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // The port falls back to 0 when -Dserver.port is not given.
        StandInServer server = StandInServer.start(Integer.getInteger("server.port", 0));
        // Set before any activity starts, so the first API requests already go to this server.
        SettingsPrefs.setApiBaseUrl(server.baseUrl());
        System.out.println("stand-in server at " + server.baseUrl());
        // Granted up front, so the splash screen does not stop to ask for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = shadowOf(splash).getNextStartedActivity();
        GuideVideoActivity video = Robolectric.buildActivity(GuideVideoActivity.class, guide).setup().get();
        // Calling onCompletion directly acts as the end of the guide video.
        video.onCompletion(null);
        // Two virtual seconds let the delayed start of MainActivity run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(video).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            System.out.println("== tab " + i + ": " + tabs.getTabAt(i).getText());
            // RecommendFragmentTest.texts collects the texts under the fragment container; empty
            // strings are skipped so only visible content is printed.
            for (String text : RecommendFragmentTest.texts(activity.findViewById(R.id.fragment_container))) {
                if (!text.isEmpty()) {
                    System.out.println("   " + text);
                }
            }
        }
        server.stop();
    }

    /**
     * 30 rounds of 100 ms looper time plus 50 ms real sleep: 3 virtual seconds and about 1.5 real
     * ones. The sleep lets network threads post their results, and an interrupt ends the wait
     * early.
     */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
