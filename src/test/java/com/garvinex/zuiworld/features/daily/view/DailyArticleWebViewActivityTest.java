/*
 * Robolectric tests for the web-layout article screen, reached the way the app reaches it.
 * DailyActivity receives the article model, finishes, and forwards an intent to
 * DailyArticleWebViewActivity, which the test then builds from that same intent. The tests check
 * that the WebView loads the model's URL and that the page's jsbridge links open native screens.
 */
package com.garvinex.zuiworld.features.daily.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyArticleWebViewActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Opens article 2 (web layout) the way the app does: through DailyActivity, which forwards it. */
    private DailyArticleWebViewActivity open(DailyModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyActivity.class).putExtra("extra_model", model);
        // DailyActivity only routes here: it must have finished itself and started the web screen.
        DailyActivity daily = Robolectric.buildActivity(DailyActivity.class, intent).setup().get();
        assertTrue(daily.isFinishing());
        Intent forwarded = shadowOf(daily).getNextStartedActivity();
        assertEquals(DailyArticleWebViewActivity.class.getName(), forwarded.getComponent().getClassName());
        // Building from the forwarded intent keeps every extra DailyActivity put into it.
        DailyArticleWebViewActivity web = Robolectric.buildActivity(DailyArticleWebViewActivity.class, forwarded).setup().get();
        ServerRule.waitFor(() -> web.findViewById(R.id.webview) != null);
        return web;
    }

    @Test
    public void webLayoutArticleLoadsItsWebViewUrl() throws Exception {
        // The model comes from DailyActivityTest.listed, a helper shared with that test class.
        DailyModel model = DailyActivityTest.listed(rule, 2, 0);
        DailyArticleWebViewActivity web = open(model);
        assertEquals(rule.server.baseUrl() + "web/article/2.html", model.getWebViewUrl());
        // The shadow records the last URL given to the WebView, which must be the model's URL.
        assertEquals(model.getWebViewUrl(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        TextView title = (TextView) web.findViewById(R.id.avatar_box).findViewById(R.id.title_txt);
        assertEquals("陶土的温度", title.getText().toString());
    }

    @Test
    public void jsBridgeLinkOpensTheDesignerItNames() throws Exception {
        DailyArticleWebViewActivity web = open(DailyActivityTest.listed(rule, 2, 0));
        WebView webView = (WebView) web.findViewById(R.id.webview);
        // Returning true means the client handled the link itself, so the WebView does not load
        // it. The query is URL-encoded JSON whose designer_id is 2.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "jsbridge://open_designer?%7B%22designer_id%22%3A%222%22%7D"));
        // The designer screen is started from posted work, so the main looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(web).getNextStartedActivity();
        assertEquals(DesignerDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((Designer) opened.getParcelableExtra("extra_model")).getId());

        // A link without arguments opens the screen as one with empty arguments does.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "jsbridge://open_designer"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DesignerDetailActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
