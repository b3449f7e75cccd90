/*
 * Reads the comment type, and for PRODUCT also the product model, from the launch extras in
 * onCreate and exposes them through getters. Both stay null if extras is null or onCreate has not
 * run.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.features.product.model.ProductModel;

public class CommentArguments extends BasePresenter<Object> {
    private CommentType commentType;
    private ProductModel product;

    public enum CommentType {
        DAILY_ARTICLE,
        PRODUCT
    }

    public CommentArguments(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
        if (extras != null) {
            this.commentType = (CommentType) extras.getSerializable("extra_comment_type");
            // Non-null extras must include extra_comment_type, since it is dereferenced here; a
            // daily article model is never read.
            if (this.commentType.equals(CommentType.PRODUCT)) {
                this.product = (ProductModel) extras.getParcelable("extra_model");
            }
        }
    }

    public CommentType getCommentType() {
        return this.commentType;
    }

    public ProductModel getProduct() {
        return this.product;
    }
}
