/*
 * Checks the product evaluation screen for the first order of user 1. The @Before method builds
 * the activity from that order's first SKU, with the order number carried in the SKU's remark.
 * Each test then reads the server's order data through seedOrderSku to see whether an evaluation
 * was stored. One test covers the length limits; the other adds a photo through the picker result
 * and publishes.
 */
package com.garvinex.zuiworld.features.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PublishEvaluationProductActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private PublishEvaluationProductActivity activity;
    private EditText text;

    /** The seed order of user 1 (confirmed, one SKU, not evaluated yet), opened as the order list does. */
    @Before
    public void openSeedOrderSku() throws Exception {
        rule.login(1);
        JsonObject order = rule.server.orders(1).get(0).getAsJsonObject();
        OrderSku sku = new Gson().fromJson(order.getAsJsonArray("order_skus").get(0), OrderSku.class);
        sku.setRemark(order.get("order_no").getAsString());
        activity = Robolectric.buildActivity(PublishEvaluationProductActivity.class,
                new Intent().putExtra("extra_model", sku)).setup().get();
        text = (EditText) activity.findViewById(R.id.edit_txt);
    }

    private JsonObject seedOrderSku() {
        return rule.server.orders(1).get(0).getAsJsonObject().getAsJsonArray("order_skus").get(0).getAsJsonObject();
    }

    @Test
    public void rejectsTooShortAndTooLongText() {
        View publish = activity.findViewById(R.id.base_title_right_text);
        // Two characters, below the five-word minimum.
        text.setText("好评");
        publish.performClick();
        assertEquals(activity.getString(R.string.at_least_5_words), ShadowToast.getTextOfLatestToast());
        // new char[301] is filled with '\0'; replacing each one gives 301 copies of one character,
        // one past the 300 limit.
        text.setText(new String(new char[301]).replace('\0', '好'));
        publish.performClick();
        assertEquals(activity.getString(R.string.up_to_300_words), ShadowToast.getTextOfLatestToast());
        // Neither rejected publish finishes the screen or marks the SKU as commented.
        assertFalse(activity.isFinishing());
        assertEquals(0, seedOrderSku().get("is_commented").getAsInt());
    }

    @Test
    public void publishesTextAndPhoto() throws Exception {
        // The picker only needs an existing file with some bytes, so four bytes are written.
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The grid must be laid out so that child 0, which holds the add button, exists.
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.pic_recycle_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1080);
        // Add opens a dialog; item 1 of its list starts the picking activity, whose intent is read
        // next.
        grid.getChildAt(0).findViewById(R.id.btn_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The picking activity never runs. Its result is supplied directly: one MediaItem under
        // "extra_models", the same key that SelectImageActivityTest reads from the picker's
        // result.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        MediaItem picked = new MediaItem();
        picked.setUri(Uri.fromFile(photo));
        ArrayList<MediaItem> models = new ArrayList<>();
        models.add(picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_models", models));

        text.setText("灯光很温暖，做工精细");
        activity.findViewById(R.id.base_title_right_text).performClick();
        // The screen finishes only after publishing completes.
        ServerRule.waitFor(activity::isFinishing);

        JsonObject comment = seedOrderSku().getAsJsonObject("comment");
        assertEquals(1, seedOrderSku().get("is_commented").getAsInt());
        assertEquals("灯光很温暖，做工精细", comment.get("content").getAsString());
        // The image URL starts with the server's static prefix. Stripping that prefix gives the
        // path under which the rule's server must hold the uploaded photo.
        String url = comment.getAsJsonArray("images").get(0).getAsString();
        assertTrue(url.startsWith("http://static.example/exaluation/image/"));
        assertNotNull(rule.server.upload(url.substring("http://static.example/".length())));
    }
}
