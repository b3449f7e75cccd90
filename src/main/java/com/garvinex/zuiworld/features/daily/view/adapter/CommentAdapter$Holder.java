/*
 * Holds the views of one comment row so the adapter can fill them on every bind without searching
 * the row again. The constructor calls ButterKnife.bind on the inflated row, which fills the five
 * annotated fields from it.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;

class CommentAdapter$Holder extends RecyclerView.ViewHolder {

    @Bind(R.id.author_avatar)
    SimpleDraweeView authorAvatr;

    @Bind(R.id.author_txt)
    TextView authorTxt;

    @Bind(R.id.time_txt)
    TextView timeTxt;

    @Bind(R.id.parent_comment_content_txt)
    TextView parentCommentContentTxt;

    @Bind(R.id.content_tv)
    TextView tvContent;

    public CommentAdapter$Holder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
