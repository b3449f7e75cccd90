/*
 * Tests the album photo picker against a content provider registered under the MediaStore
 * authority. That provider answers every image query with the rows in IMAGES and returns null for
 * thumbnail queries. The test points IMAGES at small files in the cache directory and opens the
 * picker saying 3 photos are already chosen. It then switches albums, selects up to the limit,
 * toggles a photo in the preview dialog and reads the returned MediaItems.
 */
package com.garvinex.zuiworld.features.comment.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    /** The device's media store: image rows as the picker queries them, no thumbnails. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static and shared, so the test must fill it before the provider is queried. Each row
         * follows the cursor's column order: bucket id, id, bucket name, file path, width, height.
         */
        static final Object[][] IMAGES = new Object[3][];

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Thumbnail queries get no cursor, so the picker has to show its items without
            // thumbnails.
            if (uri.getPath().contains("thumbnails")) {
                return null;
            }
            // Projection, selection and sort order are ignored: every image query returns all rows
            // in array order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT});
            for (Object[] row : IMAGES) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes three bytes so the returned path names an existing file in the cache directory.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    /**
     * Same reason as a manual layout pass: the rows exist only after measure and layout; 1920 tall
     * fits all rows shown here.
     */
    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Albums come from the media store; with 3 photos already chosen only 2 more can be picked, previewed and handed back. */
    @Test
    public void picksPhotosFromTheAlbumsUpToTheLimit() throws Exception {
        MediaProvider.IMAGES[0] = new Object[]{10L, 1L, "Camera", photo("a.jpg"), 300, 200};
        MediaProvider.IMAGES[1] = new Object[]{20L, 2L, "Screenshots", photo("b.jpg"), 300, 200};
        MediaProvider.IMAGES[2] = new Object[]{10L, 3L, "Camera", photo("c.jpg"), 300, 200};
        // Registering under MediaStore.AUTHORITY routes the picker's content resolver queries for
        // images to this provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("extra_have_selected_picture_num", 3);
        Activity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // The "all images" view lists all three rows.
        ServerRule.waitFor(() -> rows(activity, R.id.photo_recycle_view).getAdapter().getItemCount() == 3);
        assertEquals(activity.getString(R.string.all_img), text(activity, R.id.photo_album_txt));
        assertEquals("/2", text(activity, R.id.max_select_count_txt));

        activity.findViewById(R.id.photo_album_txt).performClick();
        RecyclerView albums = rows(activity, R.id.album_recycle_view);
        // Three albums: the all-images entry, Camera (bucket 10) and Screenshots (bucket 20).
        // Entry 1's count is 2 because two rows share bucket 10.
        assertEquals(3, albums.getAdapter().getItemCount());
        assertEquals("2", ((TextView) albums.getChildAt(1).findViewById(R.id.txt_photo_num)).getText().toString());
        albums.getChildAt(2).performClick();
        // Advancing the main looper lets the album switch take effect before the title and grid
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Screenshots", text(activity, R.id.photo_album_txt));
        assertEquals(1, rows(activity, R.id.photo_recycle_view).getAdapter().getItemCount());

        activity.findViewById(R.id.photo_album_txt).performClick();
        rows(activity, R.id.album_recycle_view).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finish stays disabled while nothing is selected.
        assertFalse(activity.findViewById(R.id.finish_txt).isEnabled());
        // All three icons are tapped, but only two more may be added, so the third tap is refused.
        // The count reads 2 and child 2 stays unselected.
        for (int i = 0; i < 3; i++) {
            rows(activity, R.id.photo_recycle_view).getChildAt(i).findViewById(R.id.selected_icon).performClick();
        }
        RecyclerView grid = rows(activity, R.id.photo_recycle_view);
        assertEquals("2", text(activity, R.id.current_select_count_txt));
        assertTrue(grid.getChildAt(1).findViewById(R.id.selected_icon).isSelected());
        assertFalse(grid.getChildAt(2).findViewById(R.id.selected_icon).isSelected());

        // In the preview, the first tap on select_img unselects the shown photo, dropping both
        // counters to 1. The second tap selects it again, so two items are handed back.
        activity.findViewById(R.id.preview_txt).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.select_img).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.current_select_count_txt)).getText().toString());
        assertEquals("1", text(activity, R.id.current_select_count_txt));
        preview.findViewById(R.id.select_img).performClick();
        preview.findViewById(R.id.finish_txt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<MediaItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_models");
        assertEquals(2, picked.size());
        // The item at index 1 is the file from IMAGES[0], returned as a file URI built from its
        // data path.
        assertEquals(Uri.parse("file://" + MediaProvider.IMAGES[0][3]), picked.get(1).getUri());
    }
}
