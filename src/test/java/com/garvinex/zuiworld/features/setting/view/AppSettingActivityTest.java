package com.garvinex.zuiworld.features.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.GoodEvaluateTipsActivity;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.mine.view.MineFragment;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void clearCacheShowsNoCacheAfterConfirm() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin"))) {
            out.write(new byte[4096]);
        }
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        TextView cacheSize = (TextView) activity.findViewById(R.id.cache_num_txt);
        assertNotEquals(activity.getString(R.string.none_cache), cacheSize.getText().toString());

        activity.findViewById(R.id.clean_cache_box).performClick();
        RecommendFragmentTest.clickPositive();

        assertEquals(activity.getString(R.string.none_cache), cacheSize.getText().toString());
    }

    @Test
    public void rateOpensTheStoreThenTheTips() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvinex.zuiworld"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        activity.findViewById(R.id.good_evaluation_box).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(GoodEvaluateTipsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logging out clears the stored user and posts LogoutEvent: the open Mine hub shows "log in" again. */
    @Test
    public void logoutClearsTheUserAndResetsTheMineHub() {
        rule.login(1);
        FragmentActivity mine = RecommendFragmentTest.host(new MineFragment());
        TextView count = (TextView) mine.findViewById(R.id.text_favor_article_num);
        ServerRule.waitFor(() -> count.getText().toString().equals("2"));
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        activity.findViewById(R.id.login_out_box).performClick();
        RecommendFragmentTest.clickPositive();

        assertFalse(SettingsPrefs.hasLoginUser());
        assertEquals(View.GONE, activity.findViewById(R.id.login_out_box).getVisibility());
        assertEquals(activity.getString(R.string.mine_not_login_action),
                ((TextView) mine.findViewById(R.id.txt_mine_name)).getText().toString());
        assertEquals("", count.getText().toString());
    }
}
