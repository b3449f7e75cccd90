/*
 * Binds a MineCollectionsAdapter.ViewHolder's title, subtitle and cover fields to views found in
 * source, casting each to its field type, and unbind nulls the same three fields. An id missing
 * from the row layout makes findRequiredView throw with the quoted field name.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class MineCollectionsAdapter$ViewHolder$$ViewBinder<T extends MineCollectionsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_article_title, "field 'articleTitleTxt'");
    target.articleTitleTxt = finder.castView(view, R.id.txt_article_title, "field 'articleTitleTxt'");
    view = finder.findRequiredView(source, R.id.txt_article_sub_title, "field 'articleSubTitleTxt'");
    target.articleSubTitleTxt = finder.castView(view, R.id.txt_article_sub_title, "field 'articleSubTitleTxt'");
    view = finder.findRequiredView(source, R.id.iv_article_cover, "field 'articleCoverIv'");
    target.articleCoverIv = finder.castView(view, R.id.iv_article_cover, "field 'articleCoverIv'");
  }

  @Override public void unbind(T target) {
    target.articleTitleTxt = null;
    target.articleSubTitleTxt = null;
    target.articleCoverIv = null;
  }
}
