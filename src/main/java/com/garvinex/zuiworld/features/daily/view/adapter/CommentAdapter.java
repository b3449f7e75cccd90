/*
 * Shows a list of comments in a RecyclerView, one inflated row per entry, and reports row taps to
 * an optional listener. The adapter keeps the caller's list rather than a copy, and getItemCount
 * and onBindViewHolder read it directly. Each click handler reads itemClickListener when the row
 * is tapped, so a listener set later also applies to rows already bound.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.ui.ItemClickListener;
import com.garvinex.zuiworld.common.util.time.TimeFormatter;
import com.garvinex.zuiworld.features.daily.model.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private List<Comment> comments;
    ItemClickListener<Comment> itemClickListener;
    private Context context;

    public CommentAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.daily_item_comment, parent, false);
        return new CommentAdapter$Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final Comment comment = comments.get(position);
        CommentAdapter$Holder holder = (CommentAdapter$Holder) viewHolder;

        holder.authorAvatr.setImageURI(Uri.parse(comment.getAuthor().getAvatar()));
        holder.authorTxt.setText(comment.getAuthor().getName());

        Comment parentComment = comment.getParent();
        // Rows are reused, so the quote line is hidden explicitly when there is no parent comment;
        // otherwise a recycled row would keep an earlier reply text.
        if (parentComment != null) {
            // The text_reply label, filled with the parent author's name, is put directly in front
            // of the parent's content.
            String parentText = context.getString(R.string.text_reply, parentComment.getAuthor().getName()) + parentComment.getContent();
            holder.parentCommentContentTxt.setVisibility(View.VISIBLE);
            holder.parentCommentContentTxt.setText(parentText);
        } else {
            holder.parentCommentContentTxt.setVisibility(View.GONE);
        }

        holder.timeTxt.setText(TimeFormatter.format(comment.getCreatedAt()));
        holder.tvContent.setText(comment.getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(comment, position);
                }
            }
        });
    }


    public void setItemClickListener(ItemClickListener<Comment> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
