/*
 * Drives a screen for writing a review of an ordered item with attached pictures. Pictures arrive
 * from a gallery result, a camera result or a bus event, and each goes both into the displayed
 * list and into a FIFO upload queue. sendComment fetches an upload token only when the queue has
 * items. onTokenReceived then uploads the queue head, and each success moves its URL to
 * uploadedUrls and starts the next upload. Once the queue is empty, submitComment posts the text
 * together with the URL list. The order and its product are read from the saved Bundle in
 * onCreate.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.constants.StoragePaths;
import com.garvinex.zuiworld.common.utils.ImageFileUtils;
import com.garvinex.zuiworld.features.comment.event.CommentList;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.model.MediaItem;
import com.garvinex.zuiworld.features.comment.view.contract.CommentPopupView;
import com.garvinex.zuiworld.features.order.model.OrderSku;
import com.garvinex.zuiworld.features.product.model.Sku;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommentEditPresenter extends BasePresenter<CommentPopupView> {

    private OrderSku order;
    private Sku product;
    /**
     * Items shown in the picture grid; while there are fewer than five, a MediaItem(0) placeholder
     * sits as the last entry.
     */
    private List<MediaItem> pictures;
    private String content;
    private MediaScannerConnection scanner;
    /**
     * Target file of the latest camera capture, set by createImageFile and read when request 17
     * returns.
     */
    private String photoPath;
    private String uploadToken;
    /**
     * Public URLs of finished uploads; the set drops repeats and keeps insertion order, which
     * becomes the order sent to the server.
     */
    private LinkedHashSet<String> uploadedUrls;
    /**
     * Pictures still to upload, head first; an item leaves only after its upload succeeds, so a
     * failed one stays at the head for the next try.
     */
    private LinkedList<MediaItem> pendingUploads;

    public CommentEditPresenter(Context context) {
        super(context);

        uploadedUrls = new LinkedHashSet<>();

        pictures = new ArrayList<>();
        pendingUploads = new LinkedList<>();

        photoPath = "";
    }

    String resolvePath(MediaItem item) {
        return resolveCachedFile(item.getUri().getPath());
    }

    /**
     * Prefers a compressed temp copy; if compression returns null or an empty file, the original
     * path is uploaded instead.
     */
    private String resolveCachedFile(String path) {
        final File file = ImageFileUtils.compressToTempFile(getContext(), path);
        if (file != null && file.length() > 0) return file.getPath();
        else return path;
    }

    void onCommentAdded(JSONObject json) {
        final Comment comment = Comment.fromJson(json);
        order.setComment(comment);

        if (isViewAttached()) {
            getView().onEvaluationPosted();
        }
    }

    void onCommentError(Throwable throwable) {
        throwable.printStackTrace();

        if (isViewAttached()) {
            getView().onUploadFailed();
        }
    }

    void uploadImage(String imagePath) {
        final String key = ImageFileUtils.generateImageName(imagePath);
        final UploadManager manager = ApiClient.getUploadManager();

        // On failure the head item is not removed, so a later sendComment fetches a new token and
        // resumes from that picture, keeping the URLs already collected.
        manager.put(imagePath, key, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        // Removes the picture just uploaded; continueUploads then either starts
                        // the next one or submits.
                        pendingUploads.removeFirst();
                        uploadedUrls.add("http://static.example/" + key);
                        continueUploads();
                    } catch (Exception e) {
                        e.printStackTrace();
                        MobclickAgent.reportError(getContext(), e);
                    }
                } else if (!info.isCancelled()) {
                    if (isViewAttached()) {
                        getView().onUploadFailed();
                    }
                }
            }
        }, null);
    }

    void onUploadError(Throwable throwable) {
        throwable.printStackTrace();
        if (isViewAttached()) {
            getView().onUploadFailed();
        }
    }

    void onTokenReceived(JSONObject json) {
        // optString does not throw if the field is absent; the upload starts either way.
        uploadToken = json.optString("upload_token");

        uploadNext();
    }

    static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void uploadNext() {
        // Needs a non-empty queue, because getFirst throws otherwise; compression runs on an io
        // thread before the upload starts.
        Observable.just(pendingUploads.getFirst())
                .subscribeOn(Schedulers.io())
                .map(ToImagePathFunc.create(this))
                .subscribe(UploadImageAction.create(this), CommentErrorAction.create(this));
    }

    /**
     * Drives the upload chain one picture at a time, e.g. three queued pictures give three uploads
     * and then a single submit.
     */
    private void continueUploads() {
        if (!pendingUploads.isEmpty()) {
            uploadNext();
        } else {
            submitComment();
        }
    }

    private void submitComment() {
        // Builds a JSON array string of the uploaded URLs; with no pictures it is an empty array.
        final JSONArray array = new JSONArray();
        for (final String url : uploadedUrls) {
            array.put(url);
        }

        addSubscription(ApiClient.getApiInstance()
                .addOrderComment(order.getItemId(), order.getRemark(), content, array.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentJsonAction.create(this), CommentErrorAction2.create(this)));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Request 16 returns the picked pictures under "extra_models".
            if (data != null && requestCode == 16) {
                List<MediaItem> models = data.getParcelableArrayListExtra("extra_models");
                if (!models.isEmpty()) {
                    onPicturesSelected(models);
                }
            }

            // Request 17 is the camera; the file exists only if the capture wrote to photoPath.
            if (requestCode == 17) {
                final File file = new File(photoPath);
                if (file.exists()) {
                    MediaItem item = new MediaItem();
                    item.setUri(Uri.fromFile(file));
                    List<MediaItem> items = new ArrayList<>();
                    items.add(item);
                    onPicturesSelected(items);
                    // Scanning adds the new photo to the media store; connecting is asynchronous,
                    // so the scan starts in onMediaScannerConnected and the connection closes once
                    // the scan completes.
                    scanner = new MediaScannerConnection(getContext().getApplicationContext(),
                            new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                    // The null checks cover the case where onDestroy has already
                                    // released the scanner.
                                    if (scanner != null) {
                                        scanner.scanFile(photoPath, null);
                                    }
                                }

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    if (scanner != null) {
                                        scanner.disconnect();
                                        scanner = null;
                                    }
                                }
                            });
                    scanner.connect();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle state) {
        BusHelper.register(this);
        // Without saved state, order and product stay null.
        if (savedInstanceState != null) {
            order = (OrderSku) savedInstanceState.get("extra_model");
            product = order.getSku();
        }

        // Initial placeholder; onPicturesSelected expects it to be the last entry.
        MediaItem ph = new MediaItem(0);
        pictures.add(ph);
    }

    public void sendComment(String content) {
        this.content = content;

        if (isViewAttached()) {
            getView().showUploadProgress();
        }

        // With no pictures the comment is posted at once and no upload token is requested.
        if (pendingUploads.isEmpty()) {
            submitComment();
        } else {
            addSubscription(ApiClient.getApiInstance()
                    .getQiniuUploadToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AddCommentResultAction.create(this), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onUploadError(throwable);
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);

        // Releases a scan connection that is still open when the screen goes away.
        if (scanner != null) {
            if (scanner.isConnected()) {
                scanner.disconnect();
            }
            scanner = null;
        }
    }

    public List<MediaItem> getPictures() {
        return pictures;
    }

    public Intent createCaptureIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // createImageFile also records photoPath, so this must run before the capture result
        // arrives.
        final File file = new File(createImageFile());
        final Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        return intent;
    }

    public String createImageFile() {
        final String dir = StorageUtils.getStorageRoot(getContext()) + File.separator + StoragePaths.imageDir;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The name comes from the current milliseconds; each call overwrites photoPath, so only
        // the latest capture is picked up.
        photoPath = dir + File.separator + System.currentTimeMillis() + ".jpg";

        return photoPath;
    }

    public OrderSku getOrder() {
        return order;
    }

    public Sku getProduct() {
        return product;
    }

    @Subscribe
    public void onPreviewPictureDialogDelEvent(CommentList results) {
        // The event's items replace both lists wholesale, and earlier upload results are dropped,
        // so the upload queue matches the pictures that are shown.
        pictures.clear();
        pendingUploads.clear();
        uploadedUrls.clear();

        pictures.addAll(results.items);
        pendingUploads.addAll(results.items);

        // Five slots in all: e.g. four items get a placeholder as the fifth, and five items get
        // none.
        if (pictures.size() < 5) {
            MediaItem ph = new MediaItem(0);
            pictures.add(ph);
        }
        if (isViewAttached()) {
            getView().onImagesChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
        }
    }

    private void onPicturesSelected(final List<MediaItem> items) {
        // the last entry is the placeholder; it is put back while there is room for more pictures
        final MediaItem ph = pictures.remove(pictures.size() - 1);
        // E.g. two pictures plus the placeholder, adding two more: removal leaves two, adding
        // makes four, and four is under five, so the placeholder returns as the fifth entry.
        pictures.addAll(items);
        if (pictures.size() < 5) {
            pictures.add(ph);
        }

        // Only the new items are queued, so items already queued are not added twice.
        pendingUploads.addAll(items);
        if (isViewAttached()) {
            getView().onImagesChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
        }
    }
}
