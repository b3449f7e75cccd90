/*
 * Downloads an image through the Fresco pipeline and writes the decoded bitmap to savePath as a
 * quality-100 JPEG via ImageFileUtils.saveBitmap. Both overloads subscribe with
 * CallerThreadExecutor, so the callbacks, and the file write, run on whichever thread delivers the
 * result. The first overload saves the launcher icon when the fetch fails; the second reports the
 * outcome through SaveCallback instead.
 */
package com.garvinex.zuiworld.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.garvinex.zuiworld.R;

import java.io.IOException;

public class ImageSaver {

    public ImageSaver() {
    }

    public static void saveImage(final Context context, final String url, final String savePath) {
        // The application context is held because the subscriber can run after the caller has gone
        // away.
        final Context applicationContext = context.getApplicationContext();
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, applicationContext).subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The pipeline releases this bitmap once the method returns, so it has to be saved
                // synchronously here.
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        ImageFileUtils.saveBitmap(savePath, bitmap, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure the launcher icon is saved instead
            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                Bitmap decodeResource;
                decodeResource = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.ic_launcher);
                try {
                    // Write errors are only logged; the caller is never told whether a file was
                    // produced.
                    ImageFileUtils.saveBitmap(savePath, decodeResource, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }


    public static void saveImage(final Context context, String url, final String savePath, final SaveCallback callback) {
        final Context applicationContext = context.getApplicationContext();
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build();
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, applicationContext).subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // A null or recycled bitmap triggers neither onSuccess nor onFailure.
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        ImageFileUtils.saveBitmap(savePath, bitmap, 100);
                        // The callback may be null; on success it receives the same path that was
                        // written.
                        if (callback != null) {
                            callback.onSuccess(savePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }

    /**
     * Receives the outcome of the callback overload of saveImage, on the thread that delivered the
     * result, which need not be the main thread.
     */
    public interface SaveCallback {

        void onSuccess(String path);

        void onFailure();
    }

}
