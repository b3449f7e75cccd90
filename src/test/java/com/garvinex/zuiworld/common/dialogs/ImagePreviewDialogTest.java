package com.garvinex.zuiworld.common.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewDialogTest {

    @Test
    public void longPressSaveWritesTheShownImage() {
        PictureModel picture = PictureModel.fromUrl("http://static.example/img/chair_600x400.jpg");
        // The preview has shown the picture, so it is in Fresco's memory cache (no decoding on the JVM).
        ImagePipelineFactory.getInstance().getBitmapMemoryCache().cache(
                DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(ImageRequest.fromUri(picture.getThumbUri()), null),
                CloseableReference.of(new CloseableStaticBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888),
                        SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePreviewDialog dialog = new ImagePreviewDialog(activity, Collections.singletonList(picture), 0);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        View photo = ((ViewPager) dialog.findViewById(R.id.img_view_pager)).getChildAt(0).findViewById(R.id.img_preview_item);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(StorageUtils.getStoragePath(activity), "zui/images/chair_600x400.jpg.jpg");
        assertTrue(saved.length() > 0);
        assertEquals(activity.getString(R.string.save_succ), ShadowToast.getTextOfLatestToast());
    }
}
