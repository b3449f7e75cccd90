/*
 * Lets each server-backed test run against its own server. before() resets the click debounce and
 * starts a server, and after() stops it. login stores a token and the user's JSON in
 * SettingsPrefs, as a real login does. waitFor is the shared way to wait for asynchronous answers
 * by pumping the main looper.
 */
package com.garvinex.zuiworld.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.server.StandInServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server on a free loopback port and points the app's api_base_url setting at
 * it; logs a seed user in the way the app stores a login; waits for Rx results on the main looper.
 */
public class ServerRule extends ExternalResource {
    /**
     * Assigned in before(), so it is null until the rule has run and is only used inside test
     * methods.
     */
    public StandInServer server;

    @Override
    protected void before() throws Exception {
        // Robolectric keeps static fields from one test to the next while its clock starts again:
        // the click debounce must not count a tap of this test as following one of the last test.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE keeps the gap to any current time huge without overflowing: now
        // minus MIN_VALUE would wrap negative, while now minus MIN_VALUE/2 stays near 4.6e18.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        // Port 0 lets the system pick a free port, and baseUrl is read after the start so it names
        // that port.
        server = StandInServer.start(0);
        SettingsPrefs.setApiBaseUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Stores the seed user and a fresh token as the logged-in user. */
    public void login(int userId) {
        // The info is stored as the server's own JSON for that user, so getUserInfo later returns
        // the same fields the server holds.
        SettingsPrefs.setLoginUserToken(server.login(userId));
        SettingsPrefs.setLoginUserInfo(server.get("api/v1/user/" + userId + "/", userId)
                .getAsJsonObject("data").toString());
    }

    /** Runs the main looper until the condition holds (Rx answers arrive from io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline uses wall time, because Robolectric's clock does not advance while the
        // looper idles.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs anything already posted, so a condition that is already met costs
            // no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // The short sleep gives the io threads time to post their answers to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
