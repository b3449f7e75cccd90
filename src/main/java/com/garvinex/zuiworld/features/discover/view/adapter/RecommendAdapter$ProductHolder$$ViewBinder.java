/*
 * Fills the fifteen fields of RecommendAdapter.ProductHolder from views under a source, and nulls
 * each of them in unbind. The fields cover the cover and avatar images, the designer and digest
 * texts, the like and unlike widgets with their percentage boxes and tap targets, the mask image
 * and the comment tips text. The holder's ButterKnife.bind call drives bind, and bindProduct and
 * the vote handlers in RecommendAdapter then read these fields, so every id here must exist in
 * recommend_product_item.
 */
package com.garvinex.zuiworld.features.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.likeview.LikeView;
import com.garvinex.zuiworld.custom.views.likeview.UnLikeView;

public class RecommendAdapter$ProductHolder$$ViewBinder<T extends RecommendAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a reference
     * to Hack in the constructor.
     */
    public RecommendAdapter$ProductHolder$$ViewBinder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each typed field goes through castView, which throws with the field name when the view
        // at the id has another class; a missing id throws earlier in findRequiredView.
        target.imgCover = ((SimpleDraweeView) ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'"), R.id.img_cover, "field 'imgCover'")));
        target.digestDown = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.digest_down, "field 'digestDown'"), R.id.digest_down, "field 'digestDown'")));

        target.designerAvatar = ((SimpleDraweeView) ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'designerAvatar'"), R.id.img_designer_avatar, "field 'designerAvatar'")));
        target.designerName = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_name, "field 'designerName'"), R.id.designer_name, "field 'designerName'")));

        target.designerDesc = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_desc, "field 'designerDesc'"), R.id.designer_desc, "field 'designerDesc'")));
        // likeView and unLikeView must be the custom LikeView and UnLikeView classes, because the
        // adapter calls their setPercent, setLiked or setUnLiked, isAnimating and animateClick.
        target.likeView = ((LikeView) ((LikeView) finder.castView((View) finder.findRequiredView(source, R.id.like_view, "field 'likeView'"), R.id.like_view, "field 'likeView'")));

        // The two text boxes and the two click views are plain View fields, found without
        // castView, so any view class is accepted at those ids.
        target.likeTxtBox = ((View) finder.findRequiredView(source, R.id.like_txt_box, "field 'likeTxtBox'"));
        target.likePercent = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.like_percent_txt, "field 'likePercent'"), R.id.like_percent_txt, "field 'likePercent'")));
        target.unLikeView = ((UnLikeView) ((UnLikeView) finder.castView((View) finder.findRequiredView(source, R.id.unlike_view, "field 'unLikeView'"), R.id.unlike_view, "field 'unLikeView'")));
        target.unLikeTxtBox = ((View) finder.findRequiredView(source, R.id.unlike_txt_box, "field 'unLikeTxtBox'"));

        target.unLikePercent = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.unlike_percent_txt, "field 'unLikePercent'"), R.id.unlike_percent_txt, "field 'unLikePercent'")));
        target.unLikeClickVIew = ((View) finder.findRequiredView(source, R.id.unlike_click_view, "field 'unLikeClickVIew'"));
        target.likeClickVIew = ((View) finder.findRequiredView(source, R.id.like_click_view, "field 'likeClickVIew'"));
        // maskImg is bound from the id mask, so error text names the field, not the id.
        target.maskImg = ((SimpleDraweeView) ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.mask, "field 'maskImg'"), R.id.mask, "field 'maskImg'")));

        target.commentTipsTxt = ((TextView) ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_tips_txt, "field 'commentTipsTxt'"), R.id.comment_tips_txt, "field 'commentTipsTxt'")));
    }

    @Override
    public void unbind(T target) {
        target.imgCover = null;
        target.digestDown = null;
        target.designerAvatar = null;
        target.designerName = null;

        target.designerDesc = null;
        target.likeView = null;
        target.likeTxtBox = null;
        target.likePercent = null;

        target.unLikeView = null;
        target.unLikeTxtBox = null;
        target.unLikePercent = null;
        target.unLikeClickVIew = null;

        target.likeClickVIew = null;
        target.maskImg = null;
        target.commentTipsTxt = null;
    }
}
