/*
 * Robolectric tests that drive the comment screen against the local server kept by ServerRule,
 * checking both the views and what the server stored. Each test logs a user in or leaves them
 * logged out, then opens the screen through open with a comment type and a parcelable model. From
 * there it acts only through views: typing and clicking send, tapping a row to reply, or picking
 * from a row's popup menu. Lists are read through rows, which forces a layout pass on every call,
 * and server state is read back through serverComments or the rule's server.
 */
package com.garvinex.zuiworld.features.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments.CommentType;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentAndShowActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Puts the type and model under the extras the activity reads and runs it through setup
     * (create, start, resume). It returns only once the list's adapter is set and holds at least
     * one row, so callers may read row 0 straight away.
     */
    private Activity open(CommentType type, Parcelable model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAndShowActivity.class)
                .putExtra("extra_comment_type", type).putExtra("extra_model", model);
        Activity activity = Robolectric.buildActivity(CommentAndShowActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> rows(activity).getAdapter() != null && rows(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Reads the article's data from the server and re-parses it as an org.json object, because
     * DailyModel.fromJson takes that type rather than a Gson element.
     */
    private Parcelable article(int id) throws Exception {
        return DailyModel.fromJson(new JSONObject(rule.server.get("api/v1/article/" + id + "/", 0).get("data").toString()));
    }

    /**
     * Gson binds the product's data element directly onto ProductModel.
     */
    private Parcelable product(int id) {
        return new Gson().fromJson(rule.server.get("api/v1/product/" + id + "/", 0).get("data"), ProductModel.class);
    }

    /**
     * Robolectric runs no layout pass of its own, so the list is measured and laid out at a fixed
     * 1080 by 4000 pixels before getChildAt can return row views. Calling it again after an update
     * lays out any rows that were added.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_show_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void send(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.txt_edit)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
    }

    /**
     * Reads the first page with a page size of 30 and returns the comments element of its data.
     * Tests turn it into a string or an array to check its content.
     */
    private JsonElement serverComments(String path) {
        return rule.server.get(path + "?page=1&page_size=30", 1).getAsJsonObject("data").get("comments");
    }

    /** Picks an entry of the row's "more" menu. */
    private static void menu(View row, int position) {
        // The row's more icon opens a popup whose content view is the ListView of entries. Idling
        // the main looper runs work the click posted, so its result is visible when the helper
        // returns.
        row.findViewById(R.id.comment_show_item_more_iv).performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An article's comments with their replies; a new comment and a reply reach the server and the list. */
    @Test
    public void articleCommentsAreReadWrittenAndRepliedTo() throws Exception {
        rule.login(1);
        Activity activity = open(CommentType.DAILY_ARTICLE, article(1));
        View row = rows(activity).getChildAt(0);
        assertEquals("灯光看着好温暖", text(row, R.id.comment_show_item_content_tv));
        assertEquals("小波", text(row, R.id.comment_show_item_author_zbtv));
        // The replies sit in a list nested inside the comment row and are laid out along with it.
        RecyclerView replies = (RecyclerView) row.findViewById(R.id.comment_show_item_rv);
        assertEquals("我也买了一盏，很好看", text(replies.getChildAt(0), R.id.comment_reply_item_content_tv));

        send(activity, "好看的灯");
        // The article starts with one comment. The new one goes to the top, as checked just below,
        // so the older comment moves to index 1 and the count reaches 2.
        ServerRule.waitFor(() -> rows(activity).getAdapter().getItemCount() == 2);
        assertTrue(serverComments("api/v2/comments/article/1/").toString().contains("好看的灯"));
        assertEquals("好看的灯", text(rows(activity).getChildAt(0), R.id.comment_show_item_content_tv));
        // A successful send clears the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.txt_edit)).getText().toString());

        // Tapping the body of the older comment targets it for a reply, and the hint then names
        // its author through the reply string.
        rows(activity).getChildAt(1).findViewById(R.id.comment_show_item_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.reply, "小波"), ((EditText) activity.findViewById(R.id.txt_edit)).getHint().toString());
        send(activity, "谢谢推荐");
        // The reply is stored under comment 1's bottom list, which is read back until it holds the
        // text.
        ServerRule.waitFor(() -> serverComments("api/v2/comment/1/bottom/").toString().contains("谢谢推荐"));
        // The reply count goes from one to two: the reply checked above plus the new one.
        ServerRule.waitFor(() -> text(rows(activity).getChildAt(1), R.id.comment_show_total_reply_tv)
                .equals(activity.getString(R.string.comment_total_reply, "2")));

        // A reply the server refuses (only spaces) is reported, not dropped.
        rows(activity).getChildAt(1).findViewById(R.id.comment_show_item_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Spaces count as text, so the click is not blocked the way empty text is in the last
        // test.
        send(activity, "   ");
        ServerRule.waitFor(() -> activity.getString(R.string.send_comment_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On a product's comments the menu reports someone else's comment and deletes one's own. */
    @Test
    public void productCommentMenuReportsAndDeletes() {
        rule.login(1);
        // Product 101's first row is another user's comment and its second row is user 1's own, as
        // the two menu picks below rely on.
        Activity activity = open(CommentType.PRODUCT, product(101));
        assertEquals("大号的会不会太亮？", text(rows(activity).getChildAt(0), R.id.comment_show_item_content_tv));

        // The id is read before reporting so that the report can be matched on the server against
        // user 1 and this comment.
        int reportedId = serverComments("api/v1/comments/product/101/").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // On another user's comment, entry 1 is the report.
        menu(rows(activity).getChildAt(0), 1);
        ServerRule.waitFor(() -> rule.server.reported(1, reportedId));

        // On user 1's own comment, entry 1 deletes it. The list shrinks at once, which is checked
        // before the server's copy is awaited.
        menu(rows(activity).getChildAt(1), 1);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        ServerRule.waitFor(() -> serverComments("api/v1/comments/product/101/").getAsJsonArray().size() == 1);
    }

    /** A product with reviews gets All / Reviews / Comments tabs; All takes a new comment; Reviews lists the review with its photo. */
    @Test
    public void evaluatedProductShowsTabsAndTheReviewsTab() {
        rule.login(1);
        // Takes user 1's first order and posts a review of it with one photo, passed as a JSON
        // array string of image URLs. toBlocking().first() waits for the RxJava call, so the
        // review exists before the screen opens.
        String orderNo = rule.server.orders(1).get(0).getAsJsonObject().get("order_no").getAsString();
        ApiClient.getApiInstance().addOrderComment(1, orderNo, "很满意", "[\"" + rule.server.baseUrl() + "img/e1_300x200.jpg\"]")
                .toBlocking().first();
        Activity activity = open(CommentType.PRODUCT, product(101));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.comment_show_view_pager);
        // With a review present, the pager has three pages and the tab strip is shown; the All
        // page starts with three rows.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_show_tab).getVisibility());
        assertEquals(3, rows(activity).getAdapter().getItemCount());

        send(activity, "什么时候补货");
        // A comment sent from the All page is stored under the product's all path and is shown
        // first.
        ServerRule.waitFor(() -> serverComments("api/v2/comments/product/101/all/").toString().contains("什么时候补货"));
        ServerRule.waitFor(() -> text(rows(activity).getChildAt(0), R.id.comment_show_item_content_tv).equals("什么时候补货"));

        pager.setCurrentItem(1);
        // The Reviews list is found through the activity's whole view tree and is then laid out by
        // hand, as rows does.
        RecyclerView reviews = (RecyclerView) activity.findViewById(R.id.evaluation_rv);
        ServerRule.waitFor(() -> reviews.getAdapter().getItemCount() == 1);
        reviews.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        reviews.layout(0, 0, 1080, 4000);
        View row = reviews.getChildAt(0);
        assertEquals("很满意", text(row, R.id.comment_show_item_content_tv));
        // The reviewed row shows its style label, and its photo list holds the single image posted
        // above.
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_show_style_item_zbtv).getVisibility());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.comment_show_style_rv)).getAdapter().getItemCount());
    }

    /** Send stays off while the text is empty; logged out, sending opens the login and keeps the draft. */
    @Test
    public void emptyTextCannotBeSentAndLoggedOutSendingKeepsTheDraft() throws Exception {
        // No login here, so the send below must lead to the login screen.
        Activity activity = open(CommentType.DAILY_ARTICLE, article(1));
        View sendButton = activity.findViewById(R.id.tv_send);
        // Send starts disabled; typing and then clearing text checks that it turns off again, not
        // only that it starts off.
        assertFalse(sendButton.isEnabled());
        ((EditText) activity.findViewById(R.id.txt_edit)).setText("x");
        ((EditText) activity.findViewById(R.id.txt_edit)).setText("");
        assertFalse(sendButton.isEnabled());

        send(activity, "草稿");
        // The login intent is recorded rather than run, and the typed text stays in the input.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("草稿", ((EditText) activity.findViewById(R.id.txt_edit)).getText().toString());
    }

    /** Leaving before the posted page setup has run closes the screen without a crash. */
    @Test
    public void leavingBeforeThePagesAreBuiltClosesTheScreen() throws Exception {
        // create() alone skips start and resume, so work the activity posted for building its
        // pages has not run when destroy() comes. Reaching isDestroyed without an exception is the
        // check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAndShowActivity.class)
                .putExtra("extra_comment_type", CommentType.DAILY_ARTICLE).putExtra("extra_model", article(1));
        assertTrue(Robolectric.buildActivity(CommentAndShowActivity.class, intent).create().destroy().get().isDestroyed());
    }
}
