/*
 * Shows a full-screen gallery of a product's pictures with a row of dots, the product name, the
 * designer's avatar and a wish-list toggle. The presenter built in createPresenter drives the
 * screen through the ProductLoadView callbacks showProduct, showWishState,
 * setDesignerAvatarVisible and openLogin. showProduct builds one zoomable page and one dot per
 * image and links the dots to the pager. showWishState sets the button label and sends taps to the
 * presenter's add or remove call. When the activity finishes, any state bundle the presenter
 * returns becomes the activity result for the caller.
 */
package com.garvinex.zuiworld.features.product.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.garvinex.library.view.RippleView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.custom.views.photodraweeview.MultiTouchViewPager;
import com.garvinex.zuiworld.custom.views.photodraweeview.OnPhotoTapListener;
import com.garvinex.zuiworld.custom.views.photodraweeview.OnViewTapListener;
import com.garvinex.zuiworld.custom.views.photodraweeview.PhotoDraweeView;
import com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter4;
import com.garvinex.zuiworld.features.product.view.contract.ProductLoadView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductPreviewActivity extends MvpActivity implements ProductLoadView {

    @Bind(R.id.img_view_pager)
    MultiTouchViewPager mViewPager;
    @Bind(R.id.text_product_name)
    TextView mProductNameText;
    @Bind(R.id.ripple_view_wish_list)
    RippleView mAddWishListRippleView;
    @Bind(R.id.text_wish_list)
    TextView mAddWishListBtn;

    @Bind(R.id.tab_indicator)
    ViewPagerIndicator mTabIndicator;
    @Bind(R.id.img_designer_avatar)
    SimpleDraweeView mDesignerAvatarImg;

    /**
     * A new adapter replaces this one each time showProduct receives a product with images; it
     * stays null until then.
     */
    private PreviewPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter(Context context) {
        // The presenter comes from createProductPresenter, so a subclass can supply its own
        // ProductDetailPresenter4. The casts in showWishState and finish depend on it being that
        // type.
        return createProductPresenter(context);
    }

    @Override
    public void openLogin(Bundle data) {
        // A non-null bundle, for example an action and product that needed a login, is copied into
        // the login intent's extras. 21 is the request code used when starting it.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, 21);
    }

    @Override
    public void showProduct(final ProductModel product) {
        // A null product leaves every view untouched.
        if (product == null) {
            return;
        }

        // With a null or empty image list, the pager and dots are not touched and any earlier
        // pages remain. The name and designer are still updated below.
        if (product.getImages() != null && !product.getImages().isEmpty()) {
            pagerAdapter = new PreviewPagerAdapter(product.getImages());
            mViewPager.setAdapter(pagerAdapter);
            // Up to three pages on each side of the current one stay alive. With 5 images, every
            // page stays inflated once the pager has moved through them.
            mViewPager.setOffscreenPageLimit(3);

            final ArrayList<ViewPagerIndicator.TabItem> tabs = new ArrayList<>();
            // One dot per image: 4 images give 4 dots, and dot i stands for page i.
            for (int i = 0; i < product.getImages().size(); i++) {
                tabs.add(createIndicatorTab());
            }
            // A transparent line of zero height hides the indicator's underline, so only the dot
            // views show.
            mTabIndicator.setLineColor(getResources().getColor(android.R.color.transparent));
            mTabIndicator.setLineHeight(0);
            mTabIndicator.setTabs(tabs);
            mTabIndicator.setGravity(Gravity.CENTER);

            for (final ViewPagerIndicator.TabItem tabItem : tabs) {
                tabItem.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf finds the tapped dot's position when it is clicked. Each dot is
                        // a distinct object, so tapping the third dot moves to page 2.
                        mViewPager.setCurrentItem(tabs.indexOf(tabItem));
                    }
                });
            }

            // The pager is linked only after the tabs and their click listeners are in place.
            mTabIndicator.setViewPager(mViewPager);
        }

        mProductNameText.setText(product.getName());
        // Without a designer, the avatar image and its click action are left as they were. Whether
        // the avatar shows at all is set separately by setDesignerAvatarVisible.
        if (product.getDesigner() != null) {
            mDesignerAvatarImg.setImageURI(Uri.parse(product.getDesigner().getAvatarUrl()));
            mDesignerAvatarImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent designer = new Intent(ProductPreviewActivity.this, DesignerDetailActivity.class);
                    // The designer object travels under "extra_model" to DesignerDetailActivity.
                    designer.putExtra("extra_model", product.getDesigner());
                    startActivity(designer);
                }
            });
        }
    }

    @Override
    public void setDesignerAvatarVisible(boolean visible) {
        mDesignerAvatarImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the status bar is made translucent so the preview draws behind it. Older
            // versions keep the default status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_preview_activity;
    }

    protected ProductDetailPresenter4 createProductPresenter(Context context) {
        return new ProductDetailPresenter4(context);
    }

    @Override
    public void showWishState(final ProductModel product) {
        if (product == null) {
            return;
        }

        // The label and the selected state both follow isMarked, so state-based drawables on the
        // button track the mark.
        if (product.isMarked()) {
            mAddWishListBtn.setText(getString(R.string.product_remove_wish_list));
            mAddWishListBtn.setSelected(true);
        } else {
            mAddWishListBtn.setText(getString(R.string.product_add_wish_list));
            mAddWishListBtn.setSelected(false);
        }

        // The listener is replaced on every call. It reads isMarked when tapped rather than when
        // set, so a change to the same product object made since then still picks the right
        // branch.
        mAddWishListRippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product.isMarked()) {
                    ((ProductDetailPresenter4) getPresenter()).removeFavorite(product);
                    EventUtils.logEvent("click_designer_remove_wish_list");
                } else {
                    ((ProductDetailPresenter4) getPresenter()).addFavorite(product);
                    EventUtils.logEvent("click_designer_add_wish_list");
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    private ViewPagerIndicator.TabItem createIndicatorTab() {
        // This dimension is applied as padding on both sides, so neighbouring dots sit twice this
        // value apart.
        int indicatorMargin = getResources().getDimensionPixelOffset(R.dimen.item_padding_medium_half);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_point_selector);
        imageView.setPadding(indicatorMargin, 0, indicatorMargin, 0);
        return new ViewPagerIndicator.TabItem(imageView);
    }

    @Override
    public void finish() {
        // If the presenter returns no state bundle, no result is set here before finishing.
        Bundle bundle = ((ProductDetailPresenter4) getPresenter()).getState();
        if (bundle != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        // super.finish runs in both cases, so the activity closes whether or not a result was set.
        super.finish();
    }

    /**
     * One zoomable page per PictureModel. A tap anywhere on a page closes the activity.
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        /**
         * The list is held as passed in; getCount treats null as zero pages.
         */
        private List<PictureModel> products;

        private LayoutInflater inflater;

        PreviewPagerAdapter(List<PictureModel> products) {
            this.products = products;
            inflater = getLayoutInflater();
        }

        /**
         * Removes the page view that instantiateItem returned as its key. The cast relies on the
         * container being the pager itself.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return products != null ? products.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching it, then added below with match_parent size.
            View imageLayout = inflater.inflate(R.layout.product_preview_item, container, false);
            final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progress_bar);
            final PhotoDraweeView imageView = (PhotoDraweeView) imageLayout.findViewById(R.id.img_preview_item);

            // The spinner stays visible until onFinalImageSet arrives with non-null image info.
            // Otherwise it is never hidden.
            progressBar.setVisibility(View.VISIBLE);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            // Each page loads the thumbnail URI of the picture at its own position.
            controller.setUri(this.products.get(position).getThumbUri());
            // Passing the page's current controller lets Fresco reuse it instead of starting
            // fresh.
            controller.setOldController(imageView.getController());
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (imageInfo == null) {
                        return;
                    }
                    // The zoom view receives the decoded size, for example 800 by 600, so it can
                    // fit and scale the picture.
                    imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    progressBar.setVisibility(View.GONE);
                }
            });

            imageView.setController(controller.build());

            // Both tap listeners call finish, so a tap on the picture or on the empty area around
            // it closes the preview and returns the presenter state.
            imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });

            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });

            // If adding the page fails, the error is printed and the layout is still returned as
            // the page key.
            try {
                container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page view itself, so equality matches a
            // view to its page.
            return view.equals(object);
        }

        /**
         * No adapter state is saved or restored; pages are rebuilt from the list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
