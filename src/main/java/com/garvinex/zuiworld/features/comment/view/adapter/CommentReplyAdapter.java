/*
 * Lists the replies under one parent comment, one comment_reply_item row per comment, with a
 * single view type. onBindViewHolder fills avatar, author and content, and prefixes the text when
 * a reply answers someone other than parentComment. It also marks admin authors with a badge while
 * disabling their avatar and row. A row click reports parentComment to OnReplyClickListener unless
 * parentComment is an evaluation, and an avatar click opens UserCenterActivity for that reply's
 * author.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.mine.view.UserCenterActivity;

import java.util.List;

public class CommentReplyAdapter extends RecyclerView.Adapter {
    /**
     * Used both for the reply-prefix comparison and for gating row clicks, so it must not be null.
     */
    private Comment parentComment;
    private OnReplyClickListener listener;
    private int[] location = new int[2];
    private Context context;
    private List<Comment> comments;



    public CommentReplyAdapter(List<Comment> comments, Context context, Comment parentComment) {
        this.comments = comments;
        this.context = context;
        this.parentComment = parentComment;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.context).inflate(R.layout.comment_reply_item, parent, false);
        // Only one layout and holder type exist, so viewType is ignored.
        return new Holder(view);
    }

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final Comment comment = comments.get(position);
        Holder holder = (Holder) holder1;
        new LinearLayoutManager(context);

        holder.mCommentReplyItemAvatarSdv.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));
        holder.mCommentReplyItemContentTv.setText(comment.getContent());
        holder.mCommentReplyItemAuthorZbtv.setText(comment.getAuthor().getUsername());
        // The same reply rule as the detail list, measured against parentComment. If parentComment
        // has id 5, a reply to comment 5 shows plain text; a reply to comment 8 gets
        // R.string.reply with comment 8's author name in front.
        if (comment.getParentComment() != null && comment.getParentComment().getId() != parentComment.getId()) {
            holder.mCommentReplyItemContentTv.setText(context.getString(R.string.reply, comment.getParentComment().getAuthor().getUsername()) + comment.getContent());
        }
        // A disabled view does not run its click listener. Admin rows therefore ignore both the
        // row and the avatar handlers below, and enabling them again on other rows undoes that for
        // recycled holders.
        if (comment.getAuthor().isAdmin()) {
            holder.mCommentReplyItemOfficialIv.setVisibility(View.VISIBLE);
            holder.mCommentReplyItemAvatarSdv.setEnabled(false);
            holder.mCommentReplyItemRl.setEnabled(false);

        } else {
            holder.mCommentReplyItemOfficialIv.setVisibility(View.GONE);
            holder.mCommentReplyItemAvatarSdv.setEnabled(true);
            holder.mCommentReplyItemRl.setEnabled(true);
        }


        (holder.mCommentReplyItemRl).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Reports parentComment rather than the tapped reply, together with the position
                // captured at bind time. listener is called without a null check, so setListener
                // must run before a non-evaluation row is tapped.
                if (!parentComment.isEvaluation()) {
                    listener.onReplyClicked(parentComment, position);
                }


            }
        });

        (holder.mCommentReplyItemAvatarSdv).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                // Logs the event before starting the activity, and passes the reply's author under
                // the extra key "extra_model".
                EventUtils.logEvent("click_comment_user_avatar");
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("extra_model", comment.getAuthor());
                context.startActivity(intent);
            }
        });



    }

    public interface OnReplyClickListener {
        void onReplyClicked(Comment comment, int position);
    }

    /**
     * Holds one reply row's five views, all filled by ButterKnife.bind in the constructor.
     */
    static class Holder extends RecyclerView.ViewHolder {


        @Bind(R.id.comment_reply_item_avatar_sdv)
        SimpleDraweeView mCommentReplyItemAvatarSdv;
        @Bind(R.id.comment_reply_item_author_zbtv)
        ZUIBoldTextView mCommentReplyItemAuthorZbtv;
        @Bind(R.id.comment_reply_item_content_tv)
        TextView mCommentReplyItemContentTv;
        @Bind(R.id.comment_reply_item_official_iv)
        ImageView mCommentReplyItemOfficialIv;
        @Bind(R.id.comment_reply_item_rl)
        RelativeLayout mCommentReplyItemRl;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
