/*
 * Checks the message inbox together with the unread badge on the Mine screen. A second user's
 * reply creates an unread item, and the badge shows the count. Opening MessageActivity must then
 * mark everything read, both on the server and in the badge that still lives in a separate host
 * activity. Row clicks are caught as started intents.
 */
package com.garvinex.zuiworld.features.message.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.view.CommentDetailActivity;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.message.helper.UnreadBadgeLoader;
import com.garvinex.zuiworld.features.mine.view.MineFragment;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** A reply and a notice are listed; reading them marks them read and clears the Mine badge; rows open the comment and the link. */
    @Test
    public void listsTheMessagesAndReadingClearsTheBadge() {
        // User 2 writes the reply so that user 1, logged in next, receives it; with the notice
        // already waiting for user 1, the unread count becomes 2.
        rule.login(2);
        ApiClient.getApiInstance().addReplyComment("真好看", 3).toBlocking().first();
        rule.login(1);
        FragmentActivity mine = RecommendFragmentTest.host(new MineFragment());
        TextView badge = (TextView) mine.findViewById(R.id.text_message_num);
        UnreadBadgeLoader.loadUnreadCount();
        // The badge must both show the number and be visible; polling covers the asynchronous
        // count request.
        ServerRule.waitFor(() -> badge.getText().toString().equals("2") && badge.getVisibility() == View.VISIBLE);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The badge belongs to the Mine host created above, so its turning GONE shows that reading
        // in MessageActivity reaches other screens.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2 && badge.getVisibility() == View.GONE);
        // Asks the server directly as user 1, so the read state is confirmed at the source and not
        // only in the views.
        assertEquals(0, rule.server.get("api/v1/messages/unread/count/", 1).getAsJsonObject("data").get("count").getAsInt());
        RecommendFragmentTest.layout(list, 1200);
        assertTrue(RecommendFragmentTest.texts(list).containsAll(asList("小波", "Replied to your comment: 做工很好，木纹漂亮", "真好看",
                "最世界编辑部", "欢迎来到最世界")));

        list.getChildAt(0).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("真好看", ((Comment) comment.getParcelableExtra("extra_model")).getContent());
        list.getChildAt(1).performClick();
        assertEquals(rule.server.baseUrl() + "web/welcome.html", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
    }
}
