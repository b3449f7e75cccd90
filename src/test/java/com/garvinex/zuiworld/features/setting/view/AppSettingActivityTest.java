/*
 * Exercises the settings screen against ServerRule's server: clearing Fresco's main disk cache,
 * opening the store page and then the tips screen, and logging out. RecommendFragmentTest's
 * helpers confirm dialogs and host fragments, and ProductDetailActivityTest.open loads a product
 * page so its wish-list flag can be compared before and after logout. Each check builds a fresh
 * activity, so what a screen shows depends on what it read when it was created.
 */
package com.garvinex.zuiworld.features.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.GoodEvaluateTipsActivity;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.mine.view.MineFragment;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivityTest;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The size is compared as the formatted text the screen shows, not as a byte count.
     */
    private static String cacheSize(AppSettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.cache_num_txt)).getText().toString();
    }

    /** The size counts the images Fresco cached on disk; "Clear Cache" empties them, as reopening Settings shows. */
    @Test
    public void clearCacheEmptiesTheCountedImageCache() throws Exception {
        // Writes straight into Fresco's main disk cache, so the settings screen has a nonzero size
        // to show when it is created.
        FileCache images = ImagePipelineFactory.getInstance().getMainFileCache();
        SimpleCacheKey image = new SimpleCacheKey("img");
        // 4096 bytes of zeros; any nonzero length works, since the test only compares against the
        // formatted zero.
        images.insert(image, out -> out.write(new byte[4096]));
        // The expected empty text is built by the same Formatter with the app's context, so the
        // comparison does not depend on unit wording or locale.
        String empty = Formatter.formatFileSize(RuntimeEnvironment.getApplication(), 0);
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        assertNotEquals(empty, cacheSize(activity));

        activity.findViewById(R.id.clean_cache_box).performClick();
        // Clearing sits behind a confirm dialog; without the positive click nothing is removed.
        RecommendFragmentTest.clickPositive();

        // Right after confirming, the label shows the none_cache string rather than a formatted
        // size.
        assertEquals(activity.getString(R.string.none_cache), cacheSize(activity));
        // Eviction finishes asynchronously, so the key is polled before a new screen measures the
        // cache again.
        ServerRule.waitFor(() -> !images.hasKeySync(image));
        // A freshly created screen measures the cache anew, and it must now show the formatted
        // zero.
        assertEquals(empty, cacheSize(Robolectric.buildActivity(AppSettingActivity.class).setup().get()));
    }

    @Test
    public void rateOpensTheStoreThenTheTips() {
        // Registering a resolver for this exact market URI makes the package manager report a
        // store app, so the screen can take the store path.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvinex.zuiworld"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        activity.findViewById(R.id.good_evaluation_box).performClick();

        // The first started activity must be the store intent; only its data URI is compared, not
        // its component.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), opened.getData());
        // Advancing the main looper clock by 800 ms runs the tips start that the screen posts with
        // a delay after launching the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(GoodEvaluateTipsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether product 104's detail shows it on the wish list, once the server's product has loaded. */
    private static boolean wishListed() {
        // Opens a new product page on each call, so the result reflects the login state at that
        // moment.
        return ProductDetailActivityTest.open("104").findViewById(R.id.add_wish_txt).isSelected();
    }

    /** Logging out clears the stored user and posts LogoutEvent: the open Mine hub shows "log in" again, and requests no longer carry the user's token. */
    @Test
    public void logoutClearsTheUserAndResetsTheMineHub() {
        // User 1 has product 104 on the wish list and favourite articles, giving the logout
        // something visible to undo.
        rule.login(1);
        assertTrue(wishListed());
        FragmentActivity mine = RecommendFragmentTest.host(new MineFragment());
        TextView count = (TextView) mine.findViewById(R.id.text_favor_article_num);
        // The count comes from the server; waiting for "2" proves the hub showed user 1's data
        // before logout.
        ServerRule.waitFor(() -> count.getText().toString().equals("2"));
        AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();

        activity.findViewById(R.id.login_out_box).performClick();
        RecommendFragmentTest.clickPositive();

        assertFalse(SettingsPrefs.hasLoginUser());
        // After logout the settings screen hides its own logout row.
        assertEquals(View.GONE, activity.findViewById(R.id.login_out_box).getVisibility());
        assertEquals(activity.getString(R.string.mine_not_login_action),
                ((TextView) mine.findViewById(R.id.txt_mine_name)).getText().toString());
        // An empty count shows the hub reset its data, not just its name line.
        assertEquals("", count.getText().toString());
        // Without the user's token the server no longer marks 104 as wish-listed for this request.
        assertFalse(wishListed());
    }
}
