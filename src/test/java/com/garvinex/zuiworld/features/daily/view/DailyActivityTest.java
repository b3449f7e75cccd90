/*
 * Opens the daily article screen with a DailyModel taken from the server's article list, as the
 * card stack would pass it, and inspects the rendered rows. listed and open are static so that
 * other test classes can reuse them. The tests cover a native article's text and product panel, a
 * product without a SKU, and the Weibo share path through AuthActivity.
 */
package com.garvinex.zuiworld.features.daily.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonElement;
import com.zuimeia.share.AuthActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The article as the card stack hands it on: the list entry the server gives the user. */
    static DailyModel listed(ServerRule rule, int id, int userId) throws Exception {
        // Only the first page of 30 is searched; an id not on it ends in the AssertionError below.
        // The Gson element goes through its JSON text because DailyModel.fromJson takes an
        // org.json JSONObject.
        for (JsonElement a : rule.server.get("api/v2/articles/daily/simple/?page=1&page_size=30", userId)
                .getAsJsonObject("data").getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) {
                return DailyModel.fromJson(new JSONObject(a.toString()));
            }
        }
        throw new AssertionError("no article " + id);
    }

    /** Opens article 1 as the given user and waits for its rows. */
    public static DailyActivity open(ServerRule rule, int userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class)
                .putExtra("extra_model", listed(rule, 1, userId));
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // More than one item means content beyond the first row has arrived.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // 480 wide by 20000 tall lets every article block be laid out, and collectTexts sees only
        // rows that exist as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return activity;
    }

    /**
     * Walks depth first in child order, adding the text of every TextView, including subclasses,
     * found under the view.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void nativeArticleShowsItsTitleBlocksAndProducts() throws Exception {
        DailyActivity activity = open(rule, 0);
        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.recycler_view), texts);
        // Using the collected list as the message shows every text found when the title is
        // missing.
        assertTrue(texts.toString(), texts.contains("林木的木头灯"));
        assertTrue(texts.contains("木头会呼吸"));
        assertTrue(texts.contains("林木在杭州的工作室里做灯。"));
        assertTrue(texts.contains("每一盏灯都要打磨七遍。"));

        View buy = activity.findViewById(R.id.daily_could_buy_ib);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The product panel is shown only after the buy button is clicked.
        buy.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daily_could_buy_rl).getVisibility());
        // The header row plus products 101 and 106.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.daily_could_buy_rv)).getAdapter().getItemCount());
    }

    /** Article 3's products include 104, which has no SKU: its row shows without a price. */
    @Test
    public void aProductWithoutASkuIsListedAmongTheProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class)
                .putExtra("extra_model", listed(rule, 3, 0));
        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        RecyclerView products = (RecyclerView) activity.findViewById(R.id.daily_could_buy_rv);
        // The adapter can still be null before the products load, so it is checked before its
        // count.
        ServerRule.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.daily_could_buy_ib).performClick();
        // Layout runs after the click so that the panel's rows exist when their texts are
        // collected.
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(products, texts);
        // The row for product 104 is found by its name text.
        assertTrue(texts.toString(), texts.contains("一点点闪光"));
    }

    /** Weibo asks the share stand-in's authorization first; its answer (refused) reaches the user. */
    @Test
    public void weiboShareReportsTheShareServicesAnswer() throws Exception {
        DailyActivity activity = open(rule, 0);
        // The Weibo box is one of the article's rows, so it is looked up inside the list.
        activity.findViewById(R.id.recycler_view).findViewById(R.id.weibo_box).performClick();
        // The authorization activity is read from the application's shadow, not the daily
        // activity's.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(AuthActivity.Platform.Weibo, auth.getSerializableExtra("extra_platform"));

        // Building AuthActivity runs the authorization. Its refused answer surfaces as the
        // errcode_fail toast.
        Robolectric.buildActivity(AuthActivity.class, auth).setup();
        assertEquals(activity.getString(R.string.errcode_fail), ShadowToast.getTextOfLatestToast());
    }
}
