/*
 * Covers saving from the image preview dialog. Fresco cannot decode on the JVM, so each test first
 * places a ready bitmap in Fresco's memory cache under the URI the preview will request. save then
 * simulates a long press and picks the save entry, and returns the file path the test expects on
 * disk. The first test opens the dialog directly; the second reaches it by tapping a body image in
 * an article.
 */
package com.garvinex.zuiworld.common.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.daily.view.DailyActivityTest;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDialogTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The preview has shown the picture, so it is in Fresco's memory cache (no decoding on the JVM). */
    private static void shown(Uri uri) {
        // The key is built the same way the pipeline builds it for a plain request of this URI, so
        // a lookup by the preview hits this 60x40 bitmap.
        ImagePipelineFactory.getInstance().getBitmapMemoryCache().cache(
                DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(ImageRequest.fromUri(uri), null),
                CloseableReference.of(new CloseableStaticBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888),
                        SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)));
    }

    /** Long-presses the page shown and picks "save"; returns the file it should be saved to. */
    private static File save(ImagePreviewDialog dialog, String name) {
        // Idling first lets the pager create and lay out its page views.
        shadowOf(Looper.getMainLooper()).idle();
        View photo = ((ViewPager) dialog.findViewById(R.id.img_view_pager)).getChildAt(0).findViewById(R.id.img_preview_item);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no up event, so the press stays held while the looper
        // advances.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing 100 ms past the long-press timeout makes the long-press callback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The long press opens a popup window; the save action is its view with id save.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.save).performClick();
        // Runs the work posted by the save click before the file and toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The name argument already ends in .jpg, so save(dialog, "chair_600x400.jpg") points at
        // zui/images/chair_600x400.jpg.jpg under the storage path.
        return new File(StorageUtils.getStoragePath(dialog.getContext()), "zui/images/" + name + ".jpg");
    }

    @Test
    public void longPressSaveWritesTheShownImage() {
        PictureModel picture = PictureModel.fromUrl("http://static.example/img/chair_600x400.jpg");
        // Saving needs the bitmap in memory, so it is cached under the picture's thumbnail URI.
        shown(picture.getThumbUri());
        // A bare Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, Collections.singletonList(picture), 0);
        dialog.show();

        // A non-empty file means the cached bitmap was actually written.
        assertTrue(save(dialog, "chair_600x400.jpg").length() > 0);
        assertEquals(activity.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
    }

    /** Tapping an article's body image (it has width and height) previews that image, and it saves. */
    @Test
    public void articleBodyImageIsPreviewedAndSaved() throws Exception {
        // Cached under the article's body image URL on the test server, before the article opens.
        shown(Uri.parse(rule.server.baseUrl() + "img/a1c1_640x480.jpg"));
        DailyActivity activity = DailyActivityTest.open(rule, 0);
        // Clicks the first view with id img inside the article's list.
        activity.findViewById(R.id.recycler_view).findViewById(R.id.img).performClick();
        ImagePreviewDialog dialog = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        // The tapped body image opens as page index 1 of the preview, not page 0.
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.img_view_pager)).getCurrentItem());

        assertTrue(save(dialog, "a1c1_640x480.jpg").length() > 0);
        assertEquals(activity.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
    }
}
