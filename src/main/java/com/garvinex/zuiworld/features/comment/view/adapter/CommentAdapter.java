/*
 * Binds a list of comments to RecyclerView rows showing the author's avatar and name, the quoted
 * parent comment when the comment is a reply, the time and the text. Rows are inflated in
 * onCreateViewHolder and the Holder fills its view fields through ButterKnife; onBindViewHolder
 * then fills them from the comment at that position and attaches new touch and click handlers on
 * every bind. A confirmed single tap goes to the OnCommentClickListener set by
 * setOnCommentClickListener, and a tap on the avatar opens the author's user center.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.mine.view.UserCenterActivity;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    OnCommentClickListener clickListener;
    private Context context;
    private List<Comment> comments;

    /**
     * The list is kept by reference, so getItemCount follows later changes to it; callers still
     * have to notify the adapter of those changes.
     */
    public CommentAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView does the adding.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_activity_item, parent, false);
        return new Holder(view);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Comment comment = comments.get(position);
        final Holder viewHolder = (Holder) holder;

        viewHolder.authorAvatr.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));
        viewHolder.authorTxt.setText(comment.getAuthor().getUsername());

        Comment parentComment = comment.getParentComment();

        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's quote. The quote is the reply string formatted with the parent author's name,
        // followed by the parent's text.
        if (null != parentComment) {
            String contentWithReplayMarker = context.getString(R.string.reply, parentComment.getAuthor().getUsername()) + parentComment.getContent();
            viewHolder.parentCommentContentTxt.setVisibility(View.VISIBLE);
            viewHolder.parentCommentContentTxt.setText(contentWithReplayMarker);
        } else {
            viewHolder.parentCommentContentTxt.setVisibility(View.GONE);
        }

        viewHolder.timeTxt.setText(DateFormatter.format(comment.getCreatedAt()));
        viewHolder.tvContent.setText(comment.getContent());

        // Any click listener makes the row clickable, so it consumes ACTION_DOWN and keeps
        // receiving the rest of the gesture that the detector below needs.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // A confirmed single tap reports the comment with its raw screen coordinates
        final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        if (clickListener != null) {
                            // The position is read at tap time, so it reflects moves since binding
                            // and is NO_POSITION (-1) if the row has been removed.
                            clickListener.onCommentTap(viewHolder.itemView, comment, holder.getAdapterPosition(), event.getRawX(), event.getRawY());
                        }
                        return true;
                    }
                });

        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns whatever the detector reports; on ACTION_DOWN that is false by default,
                // so the row's own touch handling still runs.
                return gestureDetector.onTouchEvent(event);
            }
        });

        viewHolder.authorAvatr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_comment_user_avatar");

                Intent intent = new Intent(CommentAdapter.this.context, UserCenterActivity.class);
                intent.putExtra("extra_model", comment.getAuthor());
                CommentAdapter.this.context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return comments.size();
    }

    public interface OnCommentClickListener {
        void onCommentTap(View itemView, Comment comment, int position, float x, float y);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_designer_avatar)
        SimpleDraweeView authorAvatr;
        @Bind(R.id.tv_author)
        TextView authorTxt;
        @Bind(R.id.tv_time)
        TextView timeTxt;
        @Bind(R.id.parent_comment_content)
        TextView parentCommentContentTxt;
        @Bind(R.id.tv_content)
        TextView tvContent;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
