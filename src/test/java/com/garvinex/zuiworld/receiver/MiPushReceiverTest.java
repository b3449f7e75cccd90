/*
 * Calls MiPushReceiver's callbacks directly with hand-built MiPushMessage objects and checks what
 * the application then does. A notification click carrying the product-detail notify id and a
 * product id as content must start ProductDetailActivity. A pass-through message whose content is
 * the download-patch type must fetch the patch from ServerRule's server and keep it in the app's
 * files directory.
 */
package com.garvinex.zuiworld.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.testing.ServerRule;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The application context is handed to the receiver, so started activities are read from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tapped product notification opens that product's page in a new task. */
    @Test
    public void productNotificationOpensTheProduct() {
        MiPushMessage message = new MiPushMessage();
        message.setNotifyId(MiPushReceiver.NOTIFY_ID_PRODUCT_DETAIL);
        // The content is the product id, which must reach the ProductModel extra unchanged.
        message.setContent("101");
        new MiPushReceiver().onNotificationMessageClicked(app, message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", ((ProductModel) opened.getParcelableExtra("extra_model")).getId());
        assertTrue(opened.getBooleanExtra("extra_from_push", false));
        // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no task to join.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** The pass-through message fetches this version's patch from the server and keeps it. */
    @Test
    public void patchMessageDownloadsTheServersPatch() {
        MiPushMessage message = new MiPushMessage();
        message.setContent(MiPushReceiver.THROUGH_NOTIFY_TYPE_DOWNLOAD_PATCH);
        new MiPushReceiver().onReceivePassThroughMessage(app, message);
        // The download runs off the main thread; the saved patch JSON naming patch-1.jar marks
        // that it has finished.
        ServerRule.waitFor(() -> SettingsPrefs.getLastPatchJson().contains("patch-1.jar"));
        // The downloaded bytes land in patch.jar under the files directory, not under the server's
        // file name.
        assertTrue(new File(app.getFilesDir(), "patch.jar").length() > 0);
    }
}
