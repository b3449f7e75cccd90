/*
 * Robolectric tests of the designer screens: the designer list of one category, the detail page
 * with its header and four content tabs, follow and confirmed unfollow, the logged-out follow
 * path, and the list of designers a user follows. Each test builds the screen with the extras the
 * app passes and uses ServerRule to wait until server data is shown. It then checks view text or
 * the server's follow list for the user logged in through the rule. openDetail and clickFollow
 * both advance the main looper by one second, so posted work has run and the tap throttle has
 * passed before the next click.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerArticleFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerFragmentsTest;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerProductFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.OfflineShopFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.OnlineShopFragment;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignerScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens designer 1 the way a list hands it on (only its id known) and waits for the page. */
    private static DesignerDetailActivity openDetail() {
        // Only the id is set, so everything else on the page must come from the detail request;
        // the wait ends once the presenter holds that info.
        Designer designer = new Designer();
        designer.setId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerDetailActivity.class)
                .putExtra("extra_model", designer).putExtra("extra_position", 0);
        DesignerDetailActivity activity = Robolectric.buildActivity(DesignerDetailActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.getDetailPresenter().getInfo() != null);
        // Advancing the looper runs the UI work posted after the info arrives, so the header text
        // is bound before the assertions read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ClickUtils drops a tap within 500 ms of the last one. */
    private static void clickFollow(Activity activity) {
        // Advancing one second first keeps two follow taps in a row from being dropped by the 500
        // ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_follow).performClick();
    }

    private List<String> followedBy(int userId) {
        List<String> ids = new ArrayList<>();
        // Collects the ids of the first 30 designers the user follows. They are strings, so
        // callers test for "1" rather than a number.
        for (JsonElement d : rule.server.get("api/v1/designers/followuser/" + userId + "/?page=1&page_size=30", 0)
                .getAsJsonObject("data").getAsJsonArray("designers")) {
            ids.add(d.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static int itemCount(android.support.v4.app.Fragment fragment) {
        // Counts adapter items rather than laid-out rows, so it works for tabs whose views were
        // never measured.
        return ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void categoryScreenListsTheDesignersOfThatCategory() throws Exception {
        // Takes the first category the server returns and passes it as extra_model. The title and
        // rows checked below depend on that category being 家居 with two designers.
        Category category = Category.parseList(new JSONArray(rule.server.get("api/v1/designer/categories/", 0)
                .getAsJsonObject("data").getAsJsonArray("categories").toString())).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignerListByCategoryActivity.class)
                .putExtra("extra_model", category);
        Activity activity = Robolectric.buildActivity(DesignerListByCategoryActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The list loads asynchronously; waiting for exactly two items also catches extra rows.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("家居", text(activity, R.id.base_title_text));
        String follow = activity.getString(R.string.follow);
        // With no one logged in, rows reports each designer's name followed by the follow button's
        // text.
        assertEquals(Arrays.asList("林木 " + follow, "周原 " + follow), DesignerFragmentsTest.rows(list));
    }

    /** Header from the server, then one tab each for products, articles, shops and online shops. */
    @Test
    public void detailPageShowsHeaderAndTabsWithTheDesignersContent() {
        DesignerDetailActivity activity = openDetail();
        assertEquals("林木", text(activity, R.id.txt_designer_name));
        // A follower count of "1" is the server's starting state; the follow test expects 2 after
        // a follow and 1 again after the unfollow.
        assertEquals(activity.getString(R.string.num_of_follower, "1"), text(activity, R.id.follow_num_txt));
        assertEquals(activity.getString(R.string.follow), text(activity, R.id.btn_follow));

        List<android.support.v4.app.Fragment> tabs =
                ((TabPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getFragments();
        // Order matters: index 0 holds products, 1 articles, 2 offline shops and 3 online shops.
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof DesignerProductFragment);
        assertTrue(tabs.get(1) instanceof DesignerArticleFragment);
        assertTrue(tabs.get(2) instanceof OfflineShopFragment);
        assertTrue(tabs.get(3) instanceof OnlineShopFragment);
        // Only the first two tabs are waited on; the two shop tabs are expected to hold their two
        // items by the time they are asserted.
        ServerRule.waitFor(() -> itemCount(tabs.get(0)) == 2 && itemCount(tabs.get(1)) == 1);
        assertEquals(2, itemCount(tabs.get(2)));
        assertEquals(2, itemCount(tabs.get(3)));
    }

    /** Follow is sent at once; unfollow asks first, and only the confirmed answer reaches the server. */
    @Test
    public void followThenConfirmedUnfollowReachTheServer() {
        rule.login(2);
        DesignerDetailActivity activity = openDetail();
        clickFollow(activity);
        // The button text and the count change before the server is checked, so these assertions
        // run ahead of the wait for the server.
        assertEquals(activity.getString(R.string.has_followed), text(activity, R.id.btn_follow));
        assertEquals(activity.getString(R.string.num_of_follower, "2"), text(activity, R.id.follow_num_txt));
        ServerRule.waitFor(() -> followedBy(2).contains("1"));

        clickFollow(activity);
        // A second tap on a followed designer only opens a confirmation, and the server still
        // lists the follow until the positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(followedBy(2).contains("1"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> !followedBy(2).contains("1"));
        assertEquals(activity.getString(R.string.follow), text(activity, R.id.btn_follow));
        assertEquals(activity.getString(R.string.num_of_follower, "1"), text(activity, R.id.follow_num_txt));
    }

    @Test
    public void followWhileLoggedOutOpensLoginAndChangesNothing() {
        DesignerDetailActivity activity = openDetail();
        clickFollow(activity);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(21, login.requestCode);
        // The login is started for a result with request code 21, and the button keeps its
        // unfollowed text while that login is pending.
        assertEquals(activity.getString(R.string.follow), text(activity, R.id.btn_follow));
    }

    @Test
    public void followedListShowsTheUsersDesigners() {
        rule.login(1);
        // User 1 follows only 林木 on the server. Its row's follow button exists but is not visible,
        // so rows reports only the name.
        Activity activity = Robolectric.buildActivity(MineFowllowDesignerListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.mine_designers), text(activity, R.id.base_title_text));
        assertEquals(Arrays.asList("林木"), DesignerFragmentsTest.rows(list));
    }
}
