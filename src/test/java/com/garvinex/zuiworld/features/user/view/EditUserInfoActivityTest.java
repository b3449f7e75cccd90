/*
 * Edits user 1's profile under Robolectric and checks what reaches the server. The test instance
 * subscribes on the Otto bus through BusHelper to count UserInfoChangedEvent posts in events, and
 * it registers only after the screen has loaded its upload token. The avatar path replays the
 * gallery and crop results by hand, writing a PNG where the crop intent's output extra points. At
 * the end the uploaded file is looked up on the server by the path taken from avatar_url.
 */
package com.garvinex.zuiworld.features.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.UserInfoChangedEvent;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Filled by onUserInfoChanged while the test is registered on the bus; exactly one entry is
     * expected after saving.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Otto finds this method by its annotation and parameter type when BusHelper.register(this)
     * runs.
     */
    @Subscribe
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        events.add(event);
    }

    @Test
    public void savesNameEmailGenderAndANewAvatar() throws Exception {
        rule.login(1);
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // The presenter is not exposed by the activity, so it is fetched by reflection to poll its
        // uploadToken field.
        Object presenter = ReflectionHelpers.callInstanceMethod(activity, "getPresenter");
        // Waiting until the token field is set means the presenter's first request has finished
        // before editing starts.
        ServerRule.waitFor(() -> ReflectionHelpers.getField(presenter, "uploadToken") != null);
        BusHelper.register(this);

        ((EditText) activity.findViewById(R.id.nickname_edit_txt)).setText("阿丽丽");
        ((EditText) activity.findViewById(R.id.email_edit_txt)).setText("not-an-email");
        // Back validates the form before saving; a malformed email is refused with a toast and the
        // screen stays open.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.email_edit_txt)).setText("ali@new.example");

        activity.findViewById(R.id.setting_gender_box).performClick();
        // The gender choice is a dialog; tapping man updates the label on the screen at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.man_txt).performClick();
        assertEquals(activity.getString(R.string.man), ((TextView) activity.findViewById(R.id.gender_txt)).getText().toString());

        // Gallery pick, then the crop app writes the picture where it is asked to.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.setting_avatar_box).performClick();
        // The first started activity is the gallery pick; answering it with a content URI makes
        // the screen start the crop intent next.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadow.getNextStartedActivity();
        // The crop intent's output extra is a file URI; the file is written here as a crop app
        // would, since no crop app runs.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath())) {
            // A blank 300 by 300 PNG is enough, since its pixels are never checked.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result data is null, so the screen must take the picture from the output file it
        // chose.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        activity.onBackPressed();
        ServerRule.waitFor(activity::isFinishing);
        // Unregistering before the asserts keeps any later post from changing the count.
        BusHelper.unregister(this);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, events.size());
        JsonObject user = rule.server.get("api/v1/user/1/", 1).getAsJsonObject("data");
        assertEquals("阿丽丽", user.get("username").getAsString());
        assertEquals("ali@new.example", user.get("email").getAsString());
        assertEquals("M", user.get("gender").getAsString());
        String avatar = user.get("avatar_url").getAsString();
        // The URL is passed as the assertion message, so a failure shows the actual value.
        assertTrue(avatar, avatar.startsWith("http://cdn.example/user/avatar/"));
        // The key is the part of the URL after the CDN prefix; a non-null upload means the file
        // reached the server.
        assertNotNull(rule.server.upload(avatar.substring("http://cdn.example/".length())));
    }
}
