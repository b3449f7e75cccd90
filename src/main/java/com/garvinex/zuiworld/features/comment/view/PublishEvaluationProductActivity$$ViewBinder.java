package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * The bound fields are package-private, so this class in the same package can assign them.
 */
public class PublishEvaluationProductActivity$$ViewBinder<T extends PublishEvaluationProductActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Called to inject views for the target object.
     *
     * @param finder The view finder
     * @param target The target object
     * @param source The source from which views are to be found
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required: a missing id in the layout makes bind fail instead of leaving a
        // null field. Field names and ids must match the @Bind declarations in the activity.
        target.mProductImg = finder.castView((View) finder.findRequiredView(source, R.id.product_img, "field 'mProductImg'"), R.id.product_img, "field 'mProductImg'");
        target.mProductNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.product_name_txt, "field 'mProductNameTxt'"), R.id.product_name_txt, "field 'mProductNameTxt'");
        target.mEditTxt = finder.castView((View) finder.findRequiredView(source, R.id.edit_txt, "field 'mEditTxt'"), R.id.edit_txt, "field 'mEditTxt'");
        target.mWordNumberTxt = finder.castView((View) finder.findRequiredView(source, R.id.word_number_txt, "field 'mWordNumberTxt'"), R.id.word_number_txt, "field 'mWordNumberTxt'");
        target.mMiniWordNumberTipsTxt = finder.castView((View) finder.findRequiredView(source, R.id.mini_word_number_tips_txt, "field 'mMiniWordNumberTipsTxt'"), R.id.mini_word_number_tips_txt, "field 'mMiniWordNumberTipsTxt'");
        target.mPicRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.pic_recycle_view, "field 'mPicRecycleView'"), R.id.pic_recycle_view, "field 'mPicRecycleView'");
    }

    /**
     * Reset all the bindings from the target object.
     *
     * @param target the object to unbind
     */
    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the views once the activity unbinds.
        target.mProductImg = null;
        target.mProductNameTxt = null;
        target.mEditTxt = null;
        target.mWordNumberTxt = null;
        target.mMiniWordNumberTipsTxt = null;
        target.mPicRecycleView = null;
    }
}
