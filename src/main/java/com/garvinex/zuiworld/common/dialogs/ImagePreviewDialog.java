/*
 * Shows a full-screen, swipeable preview of a list of pictures. Each page loads the picture's
 * thumb URI through Fresco into a zoomable PhotoDraweeView and shows a spinner until the image
 * arrives. A row of dot tabs, one per picture, is bound to the pager to mark the current page. The
 * dialog closes on a confirmed single tap on the pager, on a photo tap while the photo is
 * unzoomed, or on a view tap. A long press opens a save popup; saving writes the image into the
 * app's image folder, asks the media scanner to index it and shows a toast on the main thread.
 */
package com.garvinex.zuiworld.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.garvinex.library.utils.storage.StorageUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.constants.StoragePaths;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.ImageSaver;
import com.garvinex.zuiworld.custom.views.SavePopupWindow;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.custom.views.photodraweeview.MultiTouchViewPager;
import com.garvinex.zuiworld.custom.views.photodraweeview.OnPhotoLongClickListener;
import com.garvinex.zuiworld.custom.views.photodraweeview.OnPhotoTapListener;
import com.garvinex.zuiworld.custom.views.photodraweeview.OnViewTapListener;
import com.garvinex.zuiworld.custom.views.photodraweeview.PhotoDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewDialog extends Dialog {

    MultiTouchViewPager viewPager;
    ViewPagerIndicator indicator;
    /**
     * The save callbacks post their toasts through this handler, so the toasts run on the UI
     * thread whichever thread ImageSaver calls back on.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * startPosition is a page index. picList must be non-null: the adapter tolerates null, but the tab
     * loop below reads its size directly.
     */
    public ImagePreviewDialog(Context context, List<PictureModel> picList, int startPosition) {
        // The theme has to go to the Dialog constructor because it is fixed once the window
        // exists. This is why setContentView comes after super.
        super(context, R.style.ImgPreviewDialogTheme);
        setContentView(R.layout.img_preview_dialog);
        setCanceledOnTouchOutside(true);

        indicator = (ViewPagerIndicator) findViewById(R.id.tab_indicator);
        viewPager = (MultiTouchViewPager) findViewById(R.id.img_view_pager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(picList);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index outside the page range to the nearest valid page. With 3
        // pictures, a startPosition of 5 opens page 2.
        viewPager.setCurrentItem(startPosition);

        ArrayList<ViewPagerIndicator.TabItem> tabList = new ArrayList<>();
        // Adds one dot per picture so the indicator count matches the adapter's getCount. For
        // example, 4 pictures give 4 dots.
        for (int i = 0; i < picList.size(); i++) {
            tabList.add(createTabView());
        }
        // A transparent underline with zero height hides the line, so only the dot selector
        // drawable marks the current page.
        indicator.setLineColor(getContext().getResources().getColor(android.R.color.transparent));
        indicator.setLineHeight(0);
        indicator.setTabs(tabList);
        indicator.setGravity(Gravity.CENTER);
        indicator.setViewPager(viewPager);
        // The detector only watches events on the pager. Its one override, onSingleTapConfirmed,
        // is what turns a tap into a dismiss.
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new TapDismissListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the pager still gets it for
                // swiping and the photo views still get it for zooming.
                return false;
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds one indicator dot: an ImageView with a selector drawable, so its look can change with
     * state, padded only on the left and right.
     */
    private ViewPagerIndicator.TabItem createTabView() {
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half);
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(R.drawable.ic_point_selector);
        iv.setPadding(padding, 0, padding, 0);
        return new ViewPagerIndicator.TabItem(iv);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * GestureDetector reports onSingleTapConfirmed only after the double-tap timeout passes with
     * no second tap. A double tap therefore never closes the dialog.
     */
    class TapDismissListener extends GestureDetector.SimpleOnGestureListener {
        TapDismissListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            dismiss();
            return true;
        }
    }

    /**
     * Builds each page on demand from the shared picture list. It holds the caller's list by
     * reference, so the dialog pages over that same list object.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        private List<PictureModel> items;
        private LayoutInflater inflater;

        PhotoPagerAdapter(List<PictureModel> data) {
            items = data;
            inflater = getLayoutInflater();
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The view is inflated with attachToRoot false because it is added to the container by
            // hand further down. Attaching it twice would fail.
            View itemView = inflater.inflate(R.layout.product_preview_item, container, false);
            final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            final PhotoDraweeView photoView = (PhotoDraweeView) itemView.findViewById(R.id.img_preview_item);
            // The spinner stays visible until onFinalImageSet receives non-null image info.
            progressBar.setVisibility(View.VISIBLE);
            PipelineDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Displays the thumb URI. saveImage later downloads that same URI, so the saved file
            // matches what is on screen.
            controller.setUri(items.get(position).getThumbUri());
            // Passes the view's current controller, if any, so Fresco can reuse it when the new
            // one is built.
            controller.setOldController(photoView.getController());
            controller.setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // If the image info is null, the photo view gets no dimensions and the spinner
                    // stays on screen.
                    if (imageInfo != null) {
                        photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
            photoView.setController(controller.build());
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onPhotoTap(View view, float v, float v2) {
                    // A photo tap closes the dialog only at exactly scale 1, that is, when not
                    // zoomed. While zoomed in, a tap on the photo leaves the dialog open.
                    if (photoView.getScale() == 1) {
                        dismiss();
                    }
                }
            });
            // A view tap closes the dialog at any zoom level, unlike the photo tap above.
            photoView.setOnViewTapListener(new OnViewTapListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onViewTap(View view, float v, float v2) {
                    dismiss();
                }
            });
            photoView.setOnLongClickListener(new OnPhotoLongClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean onLongClick(View view, MotionEvent event) {
                    SavePopupWindow saveWindow = new SavePopupWindow(getContext());
                    // Places the popup to the right of and above the touch point. For example, a
                    // touch at (200, 500) with margins of 16 and 40 gives offsets (216, 460).
                    int offsetX = (int)event.getX() + getContext().getResources().getDimensionPixelOffset(R.dimen.pop_men_margin_left_with_figure);
                    int offsetY = (int)event.getY() - getContext().getResources().getDimensionPixelOffset(R.dimen.pop_men_margin_bottom_with_figure);
                    saveWindow.showAt(view, offsetX, offsetY);
                    saveWindow.setCallback(new SavePopupWindow.OnSaveListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onSave(View v) {
                            // The final position captured from instantiateItem selects this page's
                            // picture. Each popup therefore saves the picture it was opened on.
                            saveImage(items.get(position));
                        }
                    });
                    return true;
                }
            });
            // A failure to add the page is only logged. The view is still returned as the page key
            // either way.
            try {
                container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself. It matches what instantiateItem returns and what
            // destroyItem removes from the container.
            return view.equals(object);
        }

        /**
         * Returning null stores no pager state, so restoreState has nothing to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Turns a description into a single path segment. String.valueOf turns null into "null", so a
     * null description gives "null.jpg". Both separator characters become underscores, so
     * "cat/1\x" becomes "cat_1_x". Pictures with equal descriptions map to the same file name.
     */
    private static String toFileName(String description) {
        return String.valueOf(description)
                .replace(File.separatorChar, '_')
                .replace('/', '_')
                .replace('\\', '_');
    }

    private void saveImage(PictureModel pic) {
        // The target folder is the storage path, then a separator, then "zui/images". It is
        // created when missing, before the file path is built.
        String imgSavePath = StorageUtils.getStoragePath(getContext()) + File.separator + StoragePaths.imageDir;
        File imgSaveDir = new File(imgSavePath);
        if (!imgSaveDir.exists()) {
            imgSaveDir.mkdirs();
        }
        // A description of "cat/1" gives <storage>/zui/images/cat_1.jpg. The extension is always
        // .jpg, whatever format the source image has.
        imgSavePath = imgSavePath + File.separator + toFileName(pic.getDescription()) + ".jpg";
        ImageSaver.saveImage(getContext(), pic.getThumbUri().toString(), imgSavePath, new ImageSaver.SaveCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onSuccess(String path) {
                Uri uri = Uri.fromFile(new File(path));
                // The scan broadcast tells the media store about the new file, so gallery apps can
                // list it.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                mainHandler.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        ToastUtils.show(getContext(), R.string.save_succ);
                    }
                });
            }
            @Override
            public void onFailure() {
                mainHandler.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        ToastUtils.show(getContext(), R.string.save_error);
                    }
                });
            }
        });
    }
}
