/*
 * Opens the user-center screen for another user, without logging in, from a model holding only an
 * id and a name. The test waits for the screen's own load to fill the counters, then checks the
 * article, designer and product counts and the collections label. Finally it taps the collections
 * box and checks which screen opens and for which user.
 */
package com.garvinex.zuiworld.features.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reads a TextView's current text; the cast fails if the id is not a TextView.
     */
    private static String text(UserCenterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsACommentAuthorsProfileAndOpensHerCollections() throws Exception {
        // A comment's author: id and name only; the screen loads the rest.
        UserModel author = UserModel.fromJson(new JSONObject("{\"id\":1,\"username\":\"阿丽\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("extra_model", author);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // The article count is filled only after the fetch finishes, so its text turning non-empty
        // marks the load as done.
        ServerRule.waitFor(() -> !text(activity, R.id.text_favor_article_num).isEmpty());

        assertEquals("2", text(activity, R.id.text_favor_article_num));
        assertEquals("1", text(activity, R.id.text_follow_designer_num));
        assertEquals("1", text(activity, R.id.text_mark_product_num));
        assertEquals(activity.getString(R.string.her_collections), text(activity, R.id.his_collections_txt));

        activity.findViewById(R.id.ll_mine_collections).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineCollectionsActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the same user, uid 1, as the one shown here.
        assertEquals(1, ((UserModel) next.getParcelableExtra("extra_model")).getUid());
    }
}
