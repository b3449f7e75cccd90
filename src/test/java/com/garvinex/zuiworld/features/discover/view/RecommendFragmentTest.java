/*
 * Tests the daily recommend feed and supplies view helpers that other discover, sales and designer
 * tests reuse. host puts a fragment in a bare activity, layout measures a view 480 pixels wide,
 * texts collects visible text, and clickPositive confirms dialogs. The feed tests build the list
 * through feed, find cards by their digest text, and read the sticky date header by binding it by
 * hand. Votes are checked on the server per product and per user through likeType. The store test
 * registers a market handler so that the store activity can be started.
 */
package com.garvinex.zuiworld.features.discover.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.view.adapter.RecommendDateAdapter;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Hosts the fragment in a plain activity (the app hosts it in DiscoverFragment's pager). */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view is in the activity when
        // this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    public static void layout(View view, int height) {
        // The width is exactly 480 and the height is the given value. A RecyclerView creates only
        // the rows that fit, so callers pass a large height to see every row or a small one to
        // allow scrolling.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The texts of the visible text views under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so INVISIBLE and GONE views both
        // leave out their texts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view instanceof TextView) {
            // TextView subclasses such as buttons are collected here too, and they are not walked
            // any further.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are walked in order and depth first, so the result follows the order of the
            // view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Confirms the latest dialog and runs what its button posted. */
    public static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed row whose first digest line is the given text. */
    static View card(RecyclerView list, String digest) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.digest_down);
            // Rows without a digest_down view are skipped. null means no laid-out row has that
            // text, for instance because it has not loaded or lies outside the laid-out height.
            if (text != null && digest.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The sticky date header drawn above the row. */
    static String dateOf(RecyclerView list, View card) {
        RecommendDateAdapter adapter = (RecommendDateAdapter) list.getAdapter();
        // The header is created and bound by hand for the card's adapter position, and its date
        // text is read back.
        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
        adapter.onBindHeaderViewHolder(header, list.getChildAdapterPosition(card));
        return ((TextView) header.itemView.findViewById(R.id.date_txt)).getText().toString();
    }

    static RecyclerView feed() {
        RecyclerView list = (RecyclerView) host(new RecommendFragment()).findViewById(R.id.recycler_view);
        // Waits for any items, then lays the list out 4000 pixels high so that every loaded row is
        // a child for card lookups.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 0);
        layout(list, 4000);
        return list;
    }

    /** Today's products come first under TODAY; scrolling to the end brings yesterday's. */
    @Test
    public void feedShowsTheDailyProductsDayByDay() {
        RecyclerView list = feed();
        assertEquals("TODAY", dateOf(list, card(list, "一盏会呼吸的灯")));
        assertEquals("TODAY", dateOf(list, card(list, "握在手里的温度")));
        // Yesterday's first product has not loaded yet, so no row has its text.
        assertNull(card(list, "好好吃饭"));

        int today = list.getAdapter().getItemCount();
        // Shrinking the height to 800 pixels makes the list scrollable, and the large scrollBy
        // reaches the end of the loaded rows.
        layout(list, 800);
        list.scrollBy(0, 100000);
        // today holds the item count from before the scroll, so the wait ends once more items have
        // been appended.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > today);
        // A second layout and scroll bring the newly appended rows into the laid-out children for
        // the text checks.
        layout(list, 800);
        list.scrollBy(0, 100000);
        assertTrue(texts(list).contains("一点点闪光"));
        assertEquals("YESTERDAY", dateOf(list, card(list, "好好吃饭")));
    }

    /** A logged-in user's like and "not for me" reach the server. */
    @Test
    public void likeAndUnlikeAreStoredOnTheServer() {
        rule.login(2);
        RecyclerView list = feed();
        card(list, "握在手里的温度").findViewById(R.id.like_click_view).performClick();
        card(list, "一盏会呼吸的灯").findViewById(R.id.unlike_click_view).performClick();
        // The wait ends once the server reports like_type 1 for product 102 and 0 for product 101
        // for user 2.
        ServerRule.waitFor(() -> likeType(102, 2) == 1 && likeType(101, 2) == 0);
    }

    /** Logged out, the first vote is free; a vote on another product asks for login, after which the first one is sent. */
    @Test
    public void secondVoteAsksForLoginAndTheFirstIsSentAfterIt() {
        RecyclerView list = feed();
        Activity activity = (Activity) list.getContext();
        card(list, "握在手里的温度").findViewById(R.id.like_click_view).performClick();
        // peekNextStartedActivity leaves the queue untouched; null means the first vote started no
        // login.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        card(list, "一盏会呼吸的灯").findViewById(R.id.like_click_view).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen receives the like tip text as extra_login_tips.
        assertEquals(activity.getString(R.string.like_login_tips), login.intent.getStringExtra("extra_login_tips"));

        rule.login(1);
        // The result carries no data, so the first vote is not read from the result.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // Only the first vote, the like on product 102, is checked as sent for user 1.
        ServerRule.waitFor(() -> likeType(102, 1) == 1);
    }

    /** "Love it" on the feedback card opens the app store, then the thanks tip, which closes itself after 4 s. */
    @Test
    public void goodFeedbackOpensTheStoreThenAThanksTip() {
        RecyclerView list = feed();
        Activity activity = (Activity) list.getContext();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvinex.zuiworld"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        // Registering a handler for this market URI lets the package manager resolve it, so the
        // click has a store to open.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        activity.findViewById(R.id.good_evaluate_txt).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // The thanks tip starts after a delay that 800 ms of looper time covers; the null check
        // that follows shows nothing else was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent tips = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodEvaluateTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        GoodEvaluateTipsActivity shown = Robolectric.buildActivity(GoodEvaluateTipsActivity.class, tips).setup().get();
        // Four seconds of looper time let the tip close itself, leaving it finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shown.isFinishing());
    }

    private int likeType(int product, int user) {
        // Reads like_type from the product detail as the given user, so the value reflects that
        // user's vote.
        return rule.server.get("api/v1/product/" + product + "/", user).getAsJsonObject("data").get("like_type").getAsInt();
    }
}
