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
        final Context applicationContext = context.getApplicationContext();
        com.facebook.imagepipeline.l.a_2 request = com.facebook.imagepipeline.l.b_2.a(Uri.parse(url)).b(true).m();
        com.facebook.drawee.a.a.c_2.c().a(request, applicationContext).a(new com.facebook.imagepipeline.f.b_2() {
            @Override
            public void a(Bitmap bitmap) {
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
            public void f(com.facebook.c.c_2 dataSource) {
                Bitmap decodeResource;
                decodeResource = BitmapFactory.decodeResource(applicationContext.getResources(), R.mipmap.ic_launcher);
                try {
                    ImageFileUtils.saveBitmap(savePath, decodeResource, 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, com.facebook.common.b.a_2.a());
    }


    public static void saveImage(final Context context, String url, final String savePath, final SaveCallback callback) {
        final Context applicationContext = context.getApplicationContext();
        com.facebook.imagepipeline.l.a_2 request = com.facebook.imagepipeline.l.b_2.a(Uri.parse(url)).b(true).m();
        com.facebook.drawee.a.a.c_2.c().a(request, applicationContext).a(new com.facebook.imagepipeline.f.b_2() {
            @Override
            public void a(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        ImageFileUtils.saveBitmap(savePath, bitmap, 100);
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
            public void f(com.facebook.c.c_2 dataSource) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, com.facebook.common.b.a_2.a());
    }

    public interface SaveCallback {

        void onSuccess(String path);

        void onFailure();
    }

}
