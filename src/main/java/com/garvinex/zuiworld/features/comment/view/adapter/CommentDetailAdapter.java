/*
 * Shows a comment thread in a RecyclerView: the comment at list position 0 is drawn as the parent
 * row, and every later comment as a child row. getItemViewType picks type 0 or 1 from the position
 * alone. onCreateViewHolder inflates the matching layout into a ParentCommentHolder or
 * ChildCommentHolder, and onBindViewHolder dispatches on the holder's class to bindParentHolder or
 * bindChildHolder. Those methods fill text and images from the Comment and attach click handlers
 * that forward to the optional OnCommentActionListener. The exception is a tap on an evaluation
 * image, which opens an ImagePreviewDialog directly.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.dialogs.ImagePreviewDialog;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.decoration.GridSpacingItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.user.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter {

    /**
     * The constructor always overwrites this empty list with its argument and keeps that
     * reference. A null argument therefore leaves comments null, and getItemCount throws.
     */
    private List<Comment> comments = new ArrayList<>();
    private Context context;
    private OnCommentActionListener listener;
    /**
     * Holds only the image adapter created by the most recent evaluation bind. Each grid keeps its
     * own adapter through setAdapter, so replacing this field does not affect grids that were
     * bound earlier.
     */
    private EvaluationImageAdapter imageAdapter;

    public CommentDetailAdapter(List<Comment> comments, Context context) {
        this.comments = comments;
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.tip_off_item, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getItemCount() {

        // Size 0 shows nothing. Size 1 shows only the parent row, because any child row needs
        // position 1 or higher.
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for a viewType other than 0 or 1. getItemViewType never returns
        // another value, so that branch is not reached through this adapter.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(this.context).inflate(R.layout.comment_detail_parent_item, parent, false);
            holder = new ParentCommentHolder(view);


        } else if (viewType == 1) {

            view = LayoutInflater.from(this.context).inflate(R.layout.comment_detail_bottom_item, parent, false);
            holder = new ChildCommentHolder(view);


        }
        return holder;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Example: four comments give the types 0, 1, 1, 1. Because the type depends only on
        // position, a comment inserted at the top becomes the parent row and the former first
        // comment is rebound as a child.
        return position == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Dispatches on the holder's class rather than on viewType. The bind method always matches
        // the layout that onCreateViewHolder inflated for this holder.
        if (holder1 instanceof ParentCommentHolder) {
            bindParentHolder((ParentCommentHolder) holder1, position);
        } else if (holder1 instanceof ChildCommentHolder) {
            bindChildHolder((ChildCommentHolder) holder1, position);
        }
    }

    private void bindChildHolder(final ChildCommentHolder holder00, final int position) {
        // A child row is always read by its own position. The reply check below also reads
        // comments.get(0) as the thread root.
        final Comment comment = comments.get(position);
        holder00.mAvatarImg.setImageURI(comment.getAuthor().getAvatarUrl());
        holder00.mTvAuthor.setText(comment.getAuthor().getUsername());
        holder00.mTvTime.setText(DateFormatter.format(comment.getCreatedAt()));
        holder00.mTvContent.setText(comment.getContent());
        // Both views get an explicit visibility on every bind because holders are recycled. An
        // admin row shows the official badge and hides the more button; any other row shows the
        // more button and hides the badge.
        if (comment.getAuthor().isAdmin()) {
            holder00.mTvOfficial.setVisibility(View.VISIBLE);
            holder00.mMoreImg.setVisibility(View.GONE);
        } else {
            holder00.mTvOfficial.setVisibility(View.GONE);
            holder00.mMoreImg.setVisibility(View.VISIBLE);
        }
        // Replaces the plain text set above when the child answers a comment other than the root.
        // Example: if the root id is 10, a child whose parent id is 10 keeps its plain content. A
        // child whose parent id is 12 shows R.string.reply formatted with that parent's author
        // name, followed by its content.
        if (comment.getParentComment() != null && comment.getParentComment().getId() != comments.get(0).getId()) {
            holder00.mTvContent.setText(context.getString(R.string.reply, comment.getParentComment().getAuthor().getUsername()) + comment.getContent());
        }
        // Each handler captures the Comment from this bind but reads holder00.getAdapterPosition()
        // only at click time, so the position reported reflects any moves made after binding.
        // Child rows always pass isParent as false.
        holder00.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClicked(v, holder00.mTvContent, holder00.getAdapterPosition(), comment, false);
                }
            }
        });
        // Only the more button reports onCommentClicked for a child row. Admin rows hide this
        // button, so they cannot fire it.
        holder00.mMoreImg.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClicked(v, holder00.getAdapterPosition(), comment, false);
                }
            }
        });
        // The avatar and the author name fire the same onUserClicked with the comment's author.
        holder00.mAvatarImg.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(v, holder00.getAdapterPosition(), comment.getAuthor());
                }
            }
        });
        holder00.mTvAuthor.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(v, holder00.getAdapterPosition(), comment.getAuthor());
                }
            }
        });


    }

    private void bindParentHolder(final ParentCommentHolder holder0, final int position) {
        // The parent row uses the same comments.get(position) lookup, so it is always the comment
        // at index 0.
        final Comment comment = comments.get(position);
        holder0.mAvatarImg.setImageURI(comment.getAuthor().getAvatarUrl());
        holder0.mTvAuthor.setText(comment.getAuthor().getUsername());
        holder0.mTvTime.setText(DateFormatter.format(comment.getCreatedAt()));
        holder0.mTvContent.setText(comment.getContent());
        // An evaluation shows the SKU description and the image grid and hides the more button.
        // getSku() must not be null for an evaluation, because its description is read at once.
        if (comment.isEvaluation()) {
            holder0.mSKuDescTxt.setVisibility(View.VISIBLE);
            holder0.mCommentGridVIew.setVisibility(View.VISIBLE);
            holder0.mMoreImg.setVisibility(View.GONE);
            holder0.mSKuDescTxt.setText(comment.getSku().getFullDescription());
            // When images is null or empty, the grid is hidden even for an evaluation, and no
            // adapter, layout manager or spacing is set.
            if (comment.getImages() != null && !comment.getImages().isEmpty()) {
                imageAdapter = new EvaluationImageAdapter(context, comment.getImages());
                // Each cell is a third of the screen width, to fill the three-column
                // GridLayoutManager below. With integer division, a 1080-pixel screen gives
                // 360-pixel cells, and 1081 still gives 360.
                imageAdapter.setItemWidth(AppContext.getScreenWidth() / 3);
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
                holder0.mCommentGridVIew.setLayoutManager(mLayoutManager);
                // addItemDecoration appends a new decoration on every call. Without this
                // per-holder flag, each rebind of the same holder would stack another spacing
                // decoration, and the gaps would keep growing.
                if (!holder0.dividerAdded) {
                    //this divider need only once.
                    GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(AppContext.getResources().getDimensionPixelOffset(R.dimen.image_grid_view_divider_size));
                    holder0.mCommentGridVIew.addItemDecoration(decoration);
                    holder0.dividerAdded = true;
                }

                holder0.mCommentGridVIew.setAdapter(imageAdapter);
                // The image click bypasses OnCommentActionListener entirely and opens the preview
                // without consulting the listener.
                imageAdapter.setItemListener(new ItemClickListener<PictureModel>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onItemClick(View v, PictureModel item, int position) {

                        // Here position is the tapped grid cell's index, which shadows the bind
                        // position, so the preview opens at the image that was tapped.
                        new ImagePreviewDialog(context, comment.getImages(), position).show();

                    }
                });

            } else {
                holder0.mCommentGridVIew.setVisibility(View.GONE);
            }

        } else {
            holder0.mSKuDescTxt.setVisibility(View.GONE);
            holder0.mCommentGridVIew.setVisibility(View.GONE);


        }

        // Only a non-evaluation parent gets a row click that reports onContentClicked with
        // isParent true; an evaluation parent gets no row handler from this method.
        if (!comment.isEvaluation()) {
            holder0.itemView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onContentClicked(v, holder0.mTvContent, holder0.getAdapterPosition(), comment, true);
                    }
                }
            });
        }

        // Avatar and author-name clicks on the parent row report the same author through
        // onUserClicked, just as on a child row.
        holder0.mAvatarImg.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(v, holder0.getAdapterPosition(), comment.getAuthor());
                }
            }
        });
        holder0.mTvAuthor.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClicked(v, holder0.getAdapterPosition(), comment.getAuthor());
                }
            }
        });

        holder0.mMoreImg.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isParent is true here. This handler is reachable only when the more button
                    // is visible, which a non-evaluation parent's layout decides, since only
                    // evaluations hide it in this method.
                    listener.onCommentClicked(v, holder0.getAdapterPosition(), comment, true);
                }
            }
        });
    }


    /**
     * Each callback receives the clicked view and the holder's getAdapterPosition(). isParent is
     * true only for the item at position 0.
     */
    public interface OnCommentActionListener {
        /**
         * Fired by the more button on both row types; isParent tells a parent-row tap from a
         * child-row tap.
         */
        void onCommentClicked(View v, int position, Comment comment, boolean isParent);

        /**
         * user is always the author of the comment in the clicked row, whether the avatar or the
         * name was tapped.
         */
        void onUserClicked(View v, int position, UserModel user);

        /**
         * contentView is always the clicked row's mTvContent view.
         */
        void onContentClicked(View v, View contentView, int position, Comment comment, boolean isParent);
    }

    static class ChildCommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_avatar)
        SimpleDraweeView mAvatarImg;
        @Bind(R.id.tv_author)
        ZUIBoldTextView mTvAuthor;
        @Bind(R.id.tv_Official)
        ImageView mTvOfficial;
        @Bind(R.id.tv_time)
        ZUINormalTextView mTvTime;
        @Bind(R.id.tv_content)
        ZUINormalTextView mTvContent;
        @Bind(R.id.more_img)
        ImageView mMoreImg;

        public ChildCommentHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every @Bind field before the first onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * Holds the parent row's views, plus one piece of holder state, dividerAdded, that outlives
     * individual binds.
     */
    static class ParentCommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_avatar)
        SimpleDraweeView mAvatarImg;
        @Bind(R.id.tv_author)
        ZUIBoldTextView mTvAuthor;
        @Bind(R.id.tv_time)
        ZUINormalTextView mTvTime;
        @Bind(R.id.tv_content)
        ZUINormalTextView mTvContent;
        @Bind(R.id.more_img)
        ImageView mMoreImg;
        @Bind(R.id.sku_desc_txt)
        TextView mSKuDescTxt;
        @Bind(R.id.comment_grid_view)
        RecyclerView mCommentGridVIew;
        /**
         * Starts false for each new holder, is set true the first time grid spacing is added, and
         * is never reset. Spacing is therefore added at most once for each holder instance.
         */
        boolean dividerAdded = false;

        public ParentCommentHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field, including the grid, before the first bindParentHolder call.
            ButterKnife.bind(this, itemView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
