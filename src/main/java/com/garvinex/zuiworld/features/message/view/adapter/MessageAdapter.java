/*
 * Shows a list of Message2 items in a RecyclerView, inflating message_item for every row and
 * filling it through a MessageHolder whose fields ButterKnife binds. onBindViewHolder picks a
 * binder by the message's category. Category 0 shows the parent comment's text as a tip line plus
 * the comment body, and other categories hide the tip line and show the message's own content.
 * Both binders mark unread messages with a drawable beside the author name. Both forward clicks to
 * the optional ItemClickListener given through setListener, passing the bound message and its
 * position.
 */
package com.garvinex.zuiworld.features.message.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.message.model.Message2;
import com.garvinex.zuiworld.features.user.model.UserModel;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    private List<Message2> messages;
    private Context context;

    /**
     * Keeps the caller's list reference as given, so getItemCount and onBindViewHolder see the
     * caller's later changes to that list.
     */
    public MessageAdapter(List<Message2> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item, parent, false);
        // Every row gets this one holder type, which is what lets onBindViewHolder cast any holder
        // to MessageHolder.
        return new MessageHolder(view);
    }

    /**
     * May stay null, and every click handler checks it before calling.
     */
    ItemClickListener listener;
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position captured here is the one the row had when bound, and it is what the
        // listeners later receive.
        final Message2 message = messages.get(position);
        // Any type other than 0 is bound as a non-comment message.
        switch (message.getCategory()) {
            case 0:
                bindCommentMessage((MessageHolder) holder, message, position);
                break;
            default:
                bindOtherMessage((MessageHolder) holder, message, position);
                break;
        }
    }

    private void bindCommentMessage(MessageHolder holder, final Message2 message, final int position) {
        // The source user must be non-null for both categories, since its avatar and name are read
        // without checks.
        holder.mAvatarImg.setImageURI(message.getSourceUser().getAvatarUrl());

        holder.mTvAuthor.setText(message.getSourceUser().getUsername());

        holder.mTvAuthorTips.setVisibility(View.VISIBLE);
        // For category 0 both getComment and its getParentComment must be non-null; the parent's
        // content is the format argument of message_comment_tips.
        holder.mTvAuthorTips.setText(context.getString(R.string.message_comment_tips, message.getComment().getParentComment().getContent()));


        // Both branches set the compound drawables because holders are recycled, and an unread
        // marker left by an earlier row would otherwise stay on a read one.
        if (!message.isRead()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.messahe_oval);//这一步必须要做,否则不会显示.
            // setCompoundDrawables draws with the bounds already set, so a drawable with an
            // intrinsic size of 16 by 16 gets bounds 0, 0, 16, 16.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.mTvAuthor.setCompoundDrawables(null, null, drawable, null);
        } else holder.mTvAuthor.setCompoundDrawables(null, null, null, null);

        Comment comment = message.getComment();

        holder.mTvContent.setText(comment.getContent());
        holder.mTvTime.setText(DateFormatter.format(message.getPublishAt()));

        // Listeners are replaced on every bind so they capture this row's message and position
        // rather than a recycled row's.
        holder.mAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MessageAdapter", "onClick: mAvatarImg ");
                if(listener != null) listener.onAvatarClick(v, message.getSourceUser(), position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MessageAdapter", "onClick: itemView ");
                if (listener != null) listener.onItemClick(v, message, position);
            }
        });
    }

    /**
     * Binds every category other than 0, showing the message's own text instead of a comment.
     */
    private void bindOtherMessage(MessageHolder holder, final Message2 message, final int position) {
        holder.mAvatarImg.setImageURI(message.getSourceUser().getAvatarUrl());

        holder.mTvAuthor.setText(message.getSourceUser().getUsername());
        // GONE also removes the tip line's space, and it has to be set here because a recycled
        // holder may have been made visible by bindCommentMessage.
        holder.mTvAuthorTips.setVisibility(View.GONE);

        if (!message.isRead()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.messahe_oval);//这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.mTvAuthor.setCompoundDrawables(null, null, drawable, null);
        } else holder.mTvAuthor.setCompoundDrawables(null, null, null, null);

        holder.mTvContent.setText(message.getContent());
        holder.mTvTime.setText(DateFormatter.format(message.getPublishAt()));

        // Setting an empty listener replaces any avatar listener left by a comment binding, so
        // avatar taps on these rows do nothing.
        holder.mAvatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Row taps in this category go to onReplyClick rather than onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onReplyClick(v, message, position);
            }
        });
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar_img)
        SimpleDraweeView mAvatarImg;
        @Bind(R.id.tv_author)
        ZUIBoldTextView   mTvAuthor;
        @Bind(R.id.tv_author_tips)
        ZUINormalTextView mTvAuthorTips;
        @Bind(R.id.tv_time)
        ZUINormalTextView mTvTime;
        @Bind(R.id.tv_content)
        ZUINormalTextView mTvContent;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the clicked view and the row's position at bind time; onAvatarClick
     * is given the message's source user.
     */
    public interface ItemClickListener {
        void onAvatarClick(View view, UserModel author, int position);

        void onItemClick(View view, Message2 comment, int position);

        void onReplyClick(View view, Message2 comment, int position);
    }
}
