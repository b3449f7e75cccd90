/*
 * Covers the Mine tab hosted in a bare activity. It checks the header filled from the test server,
 * the rows that open other screens, the logged-out fallback to login, the companion app entry and
 * the profile-changed event. Navigation is read from Robolectric's queue of started intents.
 * Network state and installed packages are faked through shadows before the click they affect.
 */
package com.garvinex.zuiworld.features.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.UserInfoChangedEvent;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.message.view.MessageActivity;
import com.garvinex.zuiworld.features.mine.aftersales.view.AfterSalesActivity;
import com.garvinex.zuiworld.features.setting.view.AppSettingActivity;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started nothing, so a missing navigation fails as an unequal
     * assertion and not as a NullPointerException.
     */
    private static String opened(FragmentActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The header shows the server's name and counts (favored + liked articles, followed designers); rows open their screens. */
    @Test
    public void showsTheUserFromTheServerAndOpensTheRows() {
        rule.login(1);
        // User 1 starts with one saved and one liked article, so liking article 3 makes the favor
        // count 1 + 1 + 1 = 3.
        rule.server.get("api/v1/article/3/like/", 1);
        FragmentActivity activity = RecommendFragmentTest.host(new MineFragment());

        // Polled because the header loads asynchronously; the name and designer count are read
        // only after it.
        ServerRule.waitFor(() -> text(activity, R.id.text_favor_article_num).equals("3"));
        assertEquals("阿丽", text(activity, R.id.txt_mine_name));
        assertEquals("1", text(activity, R.id.text_follow_designer_num));
        assertEquals(MineCollectionsActivity.class.getName(), opened(activity, R.id.ll_mine_collections));
        assertEquals(MessageActivity.class.getName(), opened(activity, R.id.ll_mine_message));
        assertEquals(AfterSalesActivity.class.getName(), opened(activity, R.id.customer_service_ll));
        assertEquals(AppSettingActivity.class.getName(), opened(activity, R.id.ll_edit_view));
    }

    /** Logged out, the personal rows open the login. */
    @Test
    public void loggedOutRowsOpenTheLogin() {
        FragmentActivity activity = RecommendFragmentTest.host(new MineFragment());

        assertEquals(activity.getString(R.string.mine_not_login_action), text(activity, R.id.txt_mine_name));
        // Logged out, the collections row goes to login instead of MineCollectionsActivity.
        assertEquals(LoginActivity.class.getName(), opened(activity, R.id.ll_mine_collections));
    }

    /** Not installed: after a confirm off Wi-Fi the APK is handed to the DownloadManager; installed: the app is launched. */
    @Test
    public void companionAppDownloadsOrLaunches() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected mobile network the active one, so the download waits for the user to
        // confirm.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(network).setActiveNetworkInfo(mobile);
        FragmentActivity activity = RecommendFragmentTest.host(new MineFragment());
        activity.findViewById(R.id.ll_zui_app_ad).performClick();
        // Confirms the off-Wi-Fi dialog; the download request is then the first one the shadow
        // recorded.
        RecommendFragmentTest.clickPositive();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("https://download.example/android/niceapp_youwu.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        PackageInfo nice = new PackageInfo();
        nice.packageName = "com.brixd.niceapp";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installing the package and giving it a launcher activity turns the same row click from a
        // download into a launch.
        packages.installPackage(nice);
        ComponentName main = new ComponentName("com.brixd.niceapp", "com.brixd.niceapp.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        activity.findViewById(R.id.ll_zui_app_ad).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.brixd.niceapp", started.getComponent().getPackageName());
        // The launch carries FLAG_ACTIVITY_NEW_TASK, so the other app starts in a task of its own.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** EditUserInfoActivity posts UserInfoChangedEvent after a save; the Mine hub's UserPresenter reloads the name from the server. */
    @Test
    public void savedProfileEventRefreshesTheHub() {
        rule.login(1);
        FragmentActivity activity = RecommendFragmentTest.host(new MineFragment());
        ServerRule.waitFor(() -> text(activity, R.id.txt_mine_name).equals("阿丽"));

        UserModel user = SettingsPrefs.getUserInfo();
        // Changes only the name on the server, passing the stored user's other fields back
        // unchanged.
        ApiClient.getApiInstance().editUserProfile(1, user.getAvatarUrl(), "阿丽丽", user.getGender(),
                user.getPhone(), user.getEmail(), user.getConstellation(), user.getSimpleAge()).toBlocking().first();
        // Posted by hand in place of a save in EditUserInfoActivity; the wait below then sees the
        // hub show the new name.
        BusHelper.post(new UserInfoChangedEvent());

        ServerRule.waitFor(() -> text(activity, R.id.txt_mine_name).equals("阿丽丽"));
    }
}
