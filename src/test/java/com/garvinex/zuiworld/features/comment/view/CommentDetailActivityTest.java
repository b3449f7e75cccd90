/*
 * Drives the comment list screen and the comment thread screen end to end against the rule's
 * server, logged in as user 2. After each action it checks both the on-screen rows and the
 * server's stored data. The list activity is started with article 1. Its single comment's reply
 * link yields the intent that opens the thread activity, and the thread's result is handed back to
 * the list with receiveResult. The helpers lay out a RecyclerView at a fixed size so its rows
 * exist, read a row's text and pick an entry from a row's popup menu.
 */
package com.garvinex.zuiworld.features.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.comment.presenter.CommentDetailPresenter;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments.CommentType;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * A RecyclerView creates child views only after a measure and layout pass, and none runs on
     * its own here. The tall 1080 by 4000 size lets every row of these short lists be laid out, so
     * getChildAt(row) returns the row at that adapter position.
     */
    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Layout is redone on every read, so the text reflects the adapter's contents after an insert
     * or a removal.
     */
    private static String content(Activity activity, int row) {
        return ((TextView) rows(activity, R.id.rv_comment).getChildAt(row).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Picks the row menu's second entry, which must read as given. */
    private static void menu(Activity activity, int row, int entry) {
        rows(activity, R.id.rv_comment).getChildAt(row).findViewById(R.id.more_img).performClick();
        // The popup is the application's latest popup window. Asserting item 1's label before
        // clicking stops the test from firing the wrong action if that row's menu differs.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(activity.getString(entry), items.getAdapter().getItem(1));
        items.performItemClick(null, 1, 1);
    }

    /**
     * Returns the server's first page of replies to comment 1, fetched as user 0, as JSON text so
     * callers can search it for a substring.
     */
    private String replies() {
        return rule.server.get("api/v2/comment/1/bottom/?page=1&page_size=30", 0).getAsJsonObject("data").get("comments").toString();
    }

    /** "Show all replies" opens the thread; blank text can't be sent, a reply is posted; deleting a reply reaches the server after the Snackbar; another's reply is reported; deleting the thread reaches the server. */
    @Test
    public void threadShowsRepliesAndTheAuthorRepliesAndDeletes() throws Exception {
        rule.login(2);
        DailyModel article = DailyModel.fromJson(new JSONObject(rule.server.get("api/v1/article/1/", 2).get("data").toString()));
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), CommentAndShowActivity.class)
                .putExtra("extra_comment_type", CommentType.DAILY_ARTICLE).putExtra("extra_model", article);
        Activity list = Robolectric.buildActivity(CommentAndShowActivity.class, listIntent).setup().get();
        // Row 0 and its reply link exist only once the list's one comment has loaded.
        ServerRule.waitFor(() -> rows(list, R.id.comment_show_rv).getAdapter().getItemCount() == 1);
        rows(list, R.id.comment_show_rv).getChildAt(0).findViewById(R.id.comment_show_total_reply_tv).performClick();
        // This intent is used twice: to build the thread activity, and later as the request intent
        // when the thread's result is handed back to the list.
        Intent threadIntent = shadowOf(list).getNextStartedActivity();

        Activity thread = Robolectric.buildActivity(CommentDetailActivity.class, threadIntent).setup().get();
        PTRefreshLayout refresh = (PTRefreshLayout) thread.findViewById(R.id.refresh_layout);
        // The replies are read only after the refresh layout stops refreshing, that is, once the
        // first page has been shown.
        ServerRule.waitFor(() -> !refresh.isRefreshing());
        assertEquals("灯光看着好温暖", content(thread, 0));
        assertEquals("我也买了一盏，很好看", content(thread, 1));

        ((EditText) thread.findViewById(R.id.txt_edit)).setText("   ");
        // Whitespace-only input keeps send disabled, so blank text never reaches the server.
        assertFalse(thread.findViewById(R.id.tv_send).isEnabled());
        ((EditText) thread.findViewById(R.id.txt_edit)).setText("谢谢");
        thread.findViewById(R.id.tv_send).performClick();
        // The new reply appears at position 1 before the server answers; the wait that follows
        // checks that it was stored.
        assertEquals("谢谢", content(thread, 1));
        ServerRule.waitFor(() -> replies().contains("谢谢"));
        CommentDetailPresenter presenter = ReflectionHelpers.callInstanceMethod(thread, "getPresenter");
        // The reply's id stays 0 until the server's answer arrives. Deleting earlier would name no
        // stored comment, so the test waits for a nonzero id.
        ServerRule.waitFor(() -> presenter.getCommentList().get(1).getId() != 0);

        menu(thread, 1, R.string.delete);
        // Delete removes the row at once, while the server still holds the reply. The delete
        // request is sent only after the main looper has advanced five seconds, past the Snackbar.
        assertEquals("我也买了一盏，很好看", content(thread, 1));
        assertTrue(replies().contains("谢谢"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ServerRule.waitFor(() -> !replies().contains("谢谢"));

        // Row 1 is now the other user's reply, and that row's menu has report in the second slot.
        menu(thread, 1, R.string.report);
        assertEquals(thread.getString(R.string.report_succ_tips), ShadowToast.getTextOfLatestToast());
        ServerRule.waitFor(() -> rule.server.reported(2, presenter.getCommentList().get(1).getId()));

        menu(thread, 0, R.string.delete);
        // Deleting the thread's top comment finishes the thread with a result. Fed back to the
        // list, it drops the list's only row; after another five seconds the server's comment list
        // for article 1 is empty.
        assertTrue(thread.isFinishing());
        shadowOf(list).receiveResult(threadIntent, Activity.RESULT_OK, shadowOf(thread).getResultIntent());
        assertEquals(0, rows(list, R.id.comment_show_rv).getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ServerRule.waitFor(() -> rule.server.get("api/v2/comments/article/1/?page=1&page_size=30", 0)
                .getAsJsonObject("data").getAsJsonArray("comments").size() == 0);
    }

}
