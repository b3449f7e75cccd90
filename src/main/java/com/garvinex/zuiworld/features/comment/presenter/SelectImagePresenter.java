/*
 * Builds the image picker's state from the device MediaStore. loadImages starts a CursorLoader
 * over external images, newest first. handleImageData turns the cursor into buckets (an all-images
 * bucket plus one per album), thumbnails and the current selection, and the attached view then
 * gets onLoadComplete. A capture starts from createCaptureIntent, which picks a fresh file path;
 * onActivityResult selects and shows the new photo and asks the media scanner to index it. The
 * capturePending flag ties these steps together: it drops to false after a successful capture, and
 * the next handleImageData pass re-selects the photo's indexed row and sets it true again.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.intent.IntentUtils;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.constants.StoragePaths;
import com.garvinex.zuiworld.features.comment.model.CommentGroup;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.view.contract.CommentLoadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SelectImagePresenter extends BasePresenter<CommentLoadView> {
    /**
     * Album groups in display order; after handleImageData, index 0 is the all-images bucket with
     * id -1.
     */
    private List<CommentGroup> buckets;
    private CommentGroup currentBucket;
    /**
     * Cap on selections. It defaults to 5, and onCreate can set it to 5 minus the count already
     * chosen: with 2 chosen it becomes 3.
     */
    private int maxSelectable;
    /**
     * Chosen images, with a fresh capture at index 0. getSelectedModels hands out this list
     * itself, and onSaveInstanceState saves it.
     */
    private ArrayList<MediaItem> selectedModels;
    /**
     * Set only while a captured file is being indexed; it is cleared when the scan completes or in
     * onDestroy.
     */
    private MediaScannerConnection scanner;

    /**
     * Target file of the latest capture intent; every createSavePhotoPath call overwrites it.
     */
    private String currentSavePhotoPath;
    /**
     * True while no finished capture is waiting to be re-selected. onActivityResult sets it false,
     * and handleImageData sets it true again once the photo's row is matched.
     */
    private boolean capturePending;

    private final String currentSavePhotoKey = "save_instance_extra_current_save_photo";
    private final String selectedModelKey = "save_instance_extra_selected_picture_model";

    public SelectImagePresenter(Context context) {
        super(context);

        buckets = new ArrayList<>();
        currentBucket = new CommentGroup();
        selectedModels = new ArrayList<>(5);

        currentSavePhotoPath = "";
        capturePending = true;
        maxSelectable = 5;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Runs on each load result. Rows arrive newest first and LinkedHashMap keeps insertion order,
     * so albums follow the all-images bucket in the order of their newest image.
     */
    private void handleImageData(Cursor cursor) {
        Logger.info("SelectImagePresenter", "handleImageData");

        MediaItem currentSelected = null;
        HashMap<Long, CommentGroup> bucketMap = new LinkedHashMap<>();
        HashMap<Long, MediaItem> media = new LinkedHashMap<>();

        CommentGroup allPics = new CommentGroup();
        allPics.setId(-1L);
        allPics.setName(getContext().getString(R.string.all_img));
        bucketMap.put(-1L, allPics);

        List<MediaItem> hasSelected = new ArrayList<>();

        // A null or empty cursor leaves only the all-images bucket (plus a camera entry when
        // available) and empties the selection.
        if (cursor != null && cursor.moveToFirst()) {
            int albomIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int imageIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int albumIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
            int widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);

            do {
                long alBumId = cursor.getLong(albomIdIndex);
                long imgId = cursor.getLong(imageIdIndex);
                String album = cursor.getString(albumIndex);
                String data = cursor.getString(dataIndex);
                int height = cursor.getInt(heightIndex);
                int width = cursor.getInt(widthIndex);

                File f = new File(data);
                // Rows whose file is missing or zero-length are skipped entirely: they are not
                // grouped, not given thumbnails and not selectable.
                if (!f.exists() || f.length() <= 0) {
                    continue;
                }


                MediaItem curr = new MediaItem();
                curr.setBucketId(alBumId);
                curr.setImageId(imgId);

                // When a stored size is 0, decoding with inJustDecodeBounds reads only the image
                // header and fills outWidth and outHeight without allocating pixels.
                if (0 == width || 0 == height) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(data, options);

                    width = options.outWidth;
                    height = options.outHeight;
                }
                curr.setWidth(width);
                curr.setHeight(height);
                curr.setUri(Uri.parse("file://" + data));

                media.put(imgId, curr);







                // Once hasSelected reaches the cap, later rows are neither matched to the capture
                // nor marked selected again.
                if (hasSelected.size() < maxSelectable) {

                    // The captured photo's row is kept apart so it can be placed at the head of
                    // the selection below. Other rows stay selected if their URI was in the
                    // previous selection.
                    if (data.equals(currentSavePhotoPath) && !capturePending) {
                        currentSelected = curr;

                    } else if (isAlreadySelected(curr)) {
                        curr.setSelected(true);
                        hasSelected.add(curr);
                    }
                }

                CommentGroup bucket = bucketMap.get(alBumId);
                if (null == bucket) {
                    bucket = new CommentGroup();
                    bucket.setId(alBumId);
                    bucket.setName(album);
                    bucketMap.put(alBumId, bucket);
                }
                // Each image is listed twice: in its own album bucket and in the all-images
                // bucket.
                bucket.getComments().add(curr);

                allPics.getComments().add(curr);

            } while (cursor.moveToNext());
        }



        // Thumbnails are attached only to images that passed the file checks, keyed by image id.
        loadThumbnails(media);

        Set<Long> keys = bucketMap.keySet();
        buckets.clear();
        for (Long k : keys) {
            CommentGroup tempGroup = bucketMap.get(k);
            // Counts are set before the camera entry is inserted, so the all-images count covers
            // photos only.
            tempGroup.setCount(tempGroup.getComments().size());
            buckets.add(tempGroup);
        }



        currentBucket = allPics;

        // Building the intent also calls createSavePhotoPath, so this check replaces
        // currentSavePhotoPath with a new path. The loop above has already compared rows against
        // the old one.
        if (IntentUtils.isIntentAvailable(getContext(), createCaptureIntent())) {
            // camera entry at the head of the list
            allPics.getComments().add(0, new MediaItem(0));
        }

        // Rebuilding from hasSelected drops earlier selections whose files no longer appear in the
        // cursor, and any beyond the cap.
        selectedModels.clear();
        selectedModels.addAll(hasSelected);

        // Example: with a cap of 5 and 4 rows re-selected, the capture goes to index 0, making 5.
        // With 5 already selected it stays unselected, but capturePending still returns to true.
        if (null != currentSelected && !capturePending) {
            capturePending = true;
            if (selectedModels.size() < maxSelectable) {
                currentSelected.setSelected(true);
                selectedModels.add(0, currentSelected);
            }
        }
    }

    /**
     * Matches every external thumbnail row to the media map by IMAGE_ID. Rows for unknown ids are
     * ignored, and images with no thumbnail row get no thumbnail URI set.
     */
    private void loadThumbnails(HashMap<Long, MediaItem> media) {
        final ContentResolver resolver = getContext().getContentResolver();

        final String[] projection = new String[]{
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA
        };

        Cursor cursor = resolver.query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                (String[]) projection,
                null, null, null);

        if (null != cursor && cursor.moveToFirst()) {
            int imgId = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {

                long id = cursor.getLong(imgId);
                String cacheUri = cursor.getString(dataIndex);

                MediaItem model = media.get(id);
                if (null != model) {
                    model.setThumbnailUri(Uri.parse("file://" + cacheUri));
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    /**
     * Membership is tested by comparing URI strings, because each cursor pass builds new MediaItem
     * objects for the same files.
     */
    private boolean isAlreadySelected(MediaItem curr) {
        for (MediaItem model : selectedModels) {
            if (model.getUri().toString().equals(curr.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x123 && resultCode == Activity.RESULT_OK) {
            Logger.debug("SelectImagePresenter", "mCurrentSavePhotoPath = " + currentSavePhotoPath);
            // A successful result is acted on only if the capture file now exists at
            // currentSavePhotoPath.
            File f = new File(currentSavePhotoPath);
            if (f.exists()) {
                // Lowering the flag makes the next handleImageData pass re-select this photo's
                // MediaStore row once it is indexed.
                capturePending = false;

                // This temporary item carries only a file URI, so the photo can be shown before
                // the scanner has indexed it.
                MediaItem model = new MediaItem();
                model.setUri(Uri.fromFile(f));

                if (selectedModels.size() < maxSelectable) {
                    model.setSelected(true);
                    selectedModels.add(0, model);
                }

                if (!buckets.isEmpty()) {
                    // Index 1 of the all-images bucket places the photo right behind index 0,
                    // where handleImageData puts the camera entry when a camera app exists.
                    buckets.get(0).getComments().add(1, model);

                    if (null != getView()) {
                        getView().onLoadComplete();
                    }
                }

                // The connection is held in a field so its callbacks and onDestroy can reach it.
                // It scans the capture file once connected, then disconnects itself and clears the
                // field when the scan completes.
                scanner = new MediaScannerConnection(getContext().getApplicationContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onMediaScannerConnected() {
                        if (null != scanner) {
                            scanner.scanFile(currentSavePhotoPath, null);
                        }
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        if (null != scanner) {
                            scanner.disconnect();
                            scanner = null;
                        }
                    }
                });
                scanner.connect();
            }
        }
    }

    public void loadImages(Activity activity) {
        String[] projection =
                new String[]{
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT
                };

        // Uses loader id 0; initLoader reuses an existing loader with that id instead of starting
        // a new query.
        activity.getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // Sorting by DATE_MODIFIED descending puts the newest images first, which sets the
                // order of every bucket and of the all-images list.
                return new CursorLoader(getContext(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        "", null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
            }

            @Override
            public void onLoaderReset(Loader loader) {
                // do nothing
            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                onCursorLoaded(loader, (Cursor) data);
            }

            public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
                handleImageData(data);

                // The view may already be detached when the cursor arrives, so completion is
                // reported only if one is attached.
                if (null != getView()) {
                    getView().onLoadComplete();
                }
            }


        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under this presenter's own keys; onCreate reads these same keys from extras.
        outState.putString(currentSavePhotoKey, currentSavePhotoPath);
        outState.putParcelableArrayList(selectedModelKey, selectedModels);
    }

    @Override
    public void onCreate(Bundle savedInstance, Bundle extras) {
        // Restoring from savedInstance reads the selection under "extra_models" and an
        // earlier-selection count that defaults to 0. That count lowers the cap from 5.
        if (null != savedInstance) {
            List<MediaItem> mis = savedInstance.getParcelableArrayList("extra_models");
            if (null != mis && !mis.isEmpty()) {
                selectedModels.clear();
                selectedModels.addAll(mis);
            }
            int haveSelectedPictureNum = savedInstance.getInt("extra_have_selected_picture_num", 0);
            maxSelectable = 5 - haveSelectedPictureNum;
        }

        if (null != extras) {
            // Models found in extras are appended to any already restored from savedInstance
            // rather than replacing them.
            currentSavePhotoPath = extras.getString(currentSavePhotoKey);

            List<MediaItem> mis = extras.getParcelableArrayList(selectedModelKey);
            if (null != mis && !mis.isEmpty()) {
                selectedModels.addAll(mis);
            }
        }
    }

    public void setCurrentBucket(CommentGroup bucket) {
        currentBucket = bucket;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != scanner) {
            // Disconnects only a live connection. Clearing the field also makes any pending
            // scanner callback skip its work, since both callbacks check for null.
            if (scanner.isConnected()) {
                scanner.disconnect();
            }
            scanner = null;
        }
    }

    public List<CommentGroup> getBuckets() {
        return buckets;
    }

    /**
     * Returns the field itself, so changes made by callers alter the presenter's selection.
     */
    public ArrayList<MediaItem> getSelectedModels() {
        return selectedModels;
    }

    public CommentGroup getCurrentBucket() {
        return currentBucket;
    }

    public String createSavePhotoPath() {
        // Makes sure the directory exists, then names the file by the current epoch milliseconds,
        // such as <dir>/<millis>.jpg. Each call replaces currentSavePhotoPath, which
        // onActivityResult and handleImageData later compare against.
        final String dirPath = StorageUtils.getStorageDir(getContext()) + File.separator + StoragePaths.imageDir;

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        currentSavePhotoPath = dirPath + File.separator + System.currentTimeMillis() + ".jpg";

        return currentSavePhotoPath;
    }

    public Intent createCaptureIntent() {
        Intent mediaCaptureIntent = new Intent();
        mediaCaptureIntent.setAction("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT tells the camera app to write the full image to the fresh path, the same
        // one onActivityResult later checks.
        mediaCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createSavePhotoPath())));
        return mediaCaptureIntent;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }
}
