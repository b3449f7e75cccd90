/*
 * Robolectric tests of the share-and-mark dialog that an article page opens for a result. Each
 * test reaches the dialog through the article's more button, taps the mark box, and checks both
 * the button state and user 2's list of saved articles on the server. The tests switch the login
 * state with rule.login and SettingsPrefs.clearLoginUserInfo. In the logged-out cases, the
 * LoginActivity intent that Robolectric captured is handed back as a RESULT_OK result so that the
 * dialog runs its pending action.
 */
package com.garvinex.zuiworld.features.daily.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareAndMarkActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The article's "more" button opens the dialog for article 1. */
    private ShareAndMarkActivity openFromArticle() throws Exception {
        // DailyActivityTest.open with index 0 supplies the article page. The class-name assertion
        // makes sure the click launched the dialog before that intent is reused to build it.
        DailyActivity article = DailyActivityTest.open(rule, 0);
        article.findViewById(R.id.more_img).performClick();
        ShadowActivity.IntentForResult next = shadowOf(article).getNextStartedActivityForResult();
        assertEquals(ShareAndMarkActivity.class.getName(), next.intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests call findViewById.
        return Robolectric.buildActivity(ShareAndMarkActivity.class, next.intent).setup().get();
    }

    private boolean userTwoSavedArticleOne() {
        // Reads only the first page of up to 30 saved articles as user 2, so an article beyond
        // that page would count as not saved.
        for (JsonElement a : rule.server.get("api/v1/articles/favoruser/2/?page=1&page_size=30", 2)
                .getAsJsonObject("data").getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("id").getAsInt() == 1) {
                return true;
            }
        }
        // Also returned when the list is empty, so the check !userTwoSavedArticleOne holds as soon
        // as the server drops article 1.
        return false;
    }

    @Test
    public void markSavesTheArticleAndTheButtonShowsIt() throws Exception {
        rule.login(2);
        ShareAndMarkActivity dialog = openFromArticle();
        TextView markTxt = (TextView) dialog.findViewById(R.id.mark_txt);
        assertEquals(dialog.getString(R.string.mark), markTxt.getText().toString());

        dialog.findViewById(R.id.mark_box).performClick();
        // The mark request is asynchronous, so the UI checks run only after the server shows the
        // save.
        ServerRule.waitFor(this::userTwoSavedArticleOne);
        assertTrue(dialog.findViewById(R.id.mark_img).isSelected());
        assertEquals(dialog.getString(R.string.has_marked), markTxt.getText().toString());
    }

    @Test
    public void markWhileLoggedOutOpensLoginAndIsDoneAfterIt() throws Exception {
        ShareAndMarkActivity dialog = openFromArticle();
        dialog.findViewById(R.id.mark_box).performClick();
        ShadowActivity.IntentForResult login = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Nothing is marked before the login, so the image stays unselected.
        assertFalse(dialog.findViewById(R.id.mark_img).isSelected());

        // LoginActivity answers RESULT_OK with its launching intent (the pending action) once logged in.
        rule.login(2);
        // The result data is a copy of the launching intent, which carries the pending action that
        // the dialog resumes.
        shadowOf(dialog).receiveResult(login.intent, Activity.RESULT_OK, new Intent(login.intent));
        ServerRule.waitFor(this::userTwoSavedArticleOne);
        assertEquals(dialog.getString(R.string.has_marked), ((TextView) dialog.findViewById(R.id.mark_txt)).getText().toString());
    }

    /** An unmark tapped while logged out is replayed as an unmark, not a mark, after the login. */
    @Test
    public void unmarkWhileLoggedOutIsAnUnmarkAfterTheLogin() throws Exception {
        rule.login(2);
        ShareAndMarkActivity dialog = openFromArticle();
        dialog.findViewById(R.id.mark_box).performClick();
        // The article is first confirmed as marked on the server, so the later tap is an unmark.
        ServerRule.waitFor(this::userTwoSavedArticleOne);

        // Clears the stored user so the next tap needs a login, even though the dialog still shows
        // the marked state.
        SettingsPrefs.clearLoginUserInfo();
        dialog.findViewById(R.id.mark_box).performClick();
        ShadowActivity.IntentForResult login = shadowOf(dialog).getNextStartedActivityForResult();
        rule.login(2);
        shadowOf(dialog).receiveResult(login.intent, Activity.RESULT_OK, new Intent(login.intent));
        // Holds only if the replayed action removed the save; a replayed mark would leave article
        // 1 in the list, and the condition would never become true.
        ServerRule.waitFor(() -> !userTwoSavedArticleOne());
    }
}
