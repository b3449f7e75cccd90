/*
 * Fills each comment row from a shared list of Comment objects. onBindViewHolder sets author,
 * avatar, content and time, and nests a reply list driven by a CommentReplyAdapter; for evaluation
 * comments it also shows a three-column image grid with a style line. User actions (show all
 * replies, reply, report, delete, login needed, tapping a nested reply) go out through
 * CommentActionListener, which must be set before any row is clicked; in read-only mode a row tap
 * goes to SelectListener instead. Each bind builds its own popup menu whose entries depend on the
 * comment type and on whether the logged-in user wrote it. The list is stored, not copied, so
 * callers must notify the adapter after changing it.
 */
package com.garvinex.zuiworld.features.comment.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.GridSpacingItemDecoration;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;
import com.garvinex.zuiworld.common.dialogs.ImagePreviewDialog;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.mine.view.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives taps from every nested reply list, because each row's CommentReplyAdapter is given
 * this adapter as its listener.
 */
public class CommentShowAdapter extends RecyclerView.Adapter implements CommentReplyAdapter.OnReplyClickListener {

    private Context context;
    private List<Comment> comments;
    private CommentActionListener actionListener;
    private SelectListener selectListener;

    /**
     * When true, rows hide the more button, disable the content text and route row taps to
     * SelectListener instead of opening a reply.
     */
    private boolean readOnly;

    /**
     * Scratch buffer shared by all rows for the more button's window x and y; only index 1, the y,
     * is read, and it is valid only right after getLocationInWindow fills it.
     */
    private int[] location = new int[2];

    public CommentShowAdapter(List<Comment> comments, Context context, boolean readOnly){
        this.comments = comments;
        this.context = context;
        this.readOnly = readOnly;
    }

    /**
     * Opens a preview dialog over the whole image list, starting at the tapped index.
     */
    private void showImageViewer(final List<PictureModel> images, int currentPosition) {
        ImagePreviewDialog dialog = new ImagePreviewDialog(context, images, currentPosition);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent but not attached, so the RecyclerView attaches it itself;
        // all rows use this one layout.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);

        return new Holder(view);

    }

    @Override
    public void onReplyClicked(Comment reply, int position) {
        // Passes the reply's index in the top-level list, found by equals through indexOf (-1 when
        // no entry matches), together with the position given by the reply adapter.
        actionListener.onReplyItemClick(comments.indexOf(reply), position);
    }

    public void setActionListener(CommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Holders are recycled, so most view states are set on both branches of each check, keeping a
     * row from showing state left by the comment it held before. Listeners are replaced on every
     * bind and capture this row's comment and position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final Comment comment = comments.get(position);

        // A new popup per bind, shared by the more-button listener and the item-click listener
        // below, so the menu filled on click is the one whose items are handled.
        final ListPopupWindow popupWindow = new ListPopupWindow(context);

        final Holder h = (Holder) holder;

        // Admin authors get the official badge, and their avatar and row are disabled so touches
        // there don't fire the click listeners set below; other authors get both re-enabled.
        if (comment.getAuthor().isAdmin()) {
            h.mCommentShowItemOfficialIv.setVisibility(View.VISIBLE);
            h.mCommentShowItemAvatarSdv.setEnabled(false);
            h.mCommentShowItemRl.setEnabled(false);
        } else {
            h.mCommentShowItemOfficialIv.setVisibility(View.GONE);
            h.mCommentShowItemAvatarSdv.setEnabled(true);
            h.mCommentShowItemRl.setEnabled(true);
        }

        h.mCommentShowItemAvatarSdv.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));

        h.mCommentShowItemContentTv.setText(comment.getContent());
        h.mCommentShowItemAuthorZbtv.setText(comment.getAuthor().getUsername());

        // Starts empty so the nested list shows nothing unless the comment has replies; replies
        // are copied into it rather than shared.
        List<Comment> btmCommentsList = new ArrayList<>();

        // The total and the nested replies appear only when the reply list is non-null and the
        // count is non-zero; a count of 3 is formatted into the total string and the replies are
        // copied. A null list or a count of 0 hides the total.
        if (comments.get(position).getBottomComments() != null) {
            if (comments.get(position).getBottomCommentCount() != 0) {
                h.mCommentShowTotalReplyTv.setVisibility(View.VISIBLE);
                h.mCommentShowTotalReplyTv.setText(String.format(AppContext.getResources().getString(
                        R.string.comment_total_reply), comments.get(position).getBottomCommentCount()));

                btmCommentsList.addAll(comments.get(position).getBottomComments());
            } else {
                h.mCommentShowTotalReplyTv.setVisibility(View.GONE);
            }
        } else {
            h.mCommentShowTotalReplyTv.setVisibility(View.GONE);
        }

        // Built fresh per bind with this row's replies and parent comment; its reply taps come
        // back through onReplyClicked.
        CommentReplyAdapter adapter = new CommentReplyAdapter(btmCommentsList, context, comment);
        adapter.setListener(this);

        if (comment.isEvaluation()) {
            h.mCommentShowStyleRv.setVisibility(View.VISIBLE);
            h.mCommentShowStyleItemZbtv.setVisibility(View.VISIBLE);
            // Evaluations never show the reply total, even if the check above made it visible.
            h.mCommentShowTotalReplyTv.setVisibility(View.GONE);

            h.mCommentShowStyleItemZbtv.setText(comment.getSku().getFullDescription());

            final EvaluationImageAdapter imageAdapter = new EvaluationImageAdapter(context,
                    comment.getImages());
            // A third of the screen width, matching the three grid columns; a 1080 px wide screen
            // gives 360 px.
            final int width = AppContext.getScreenWidth() / 3;
            imageAdapter.setItemWidth(width);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

            h.mCommentShowStyleRv.setLayoutManager(gridLayoutManager);

            // The decoration is added only once per recycled holder
            if (!h.decorationAdded) {
                // addItemDecoration appends, so adding on every bind would stack spacing on a
                // reused grid; the flag lives on the holder, so it survives recycling.
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(AppContext.getResources().getDimensionPixelOffset(R.dimen.image_grid_view_divider_size));
                h.mCommentShowStyleRv.addItemDecoration(decoration);
                h.decorationAdded = true;
            }


            h.mCommentShowStyleRv.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();

            // A tapped picture opens the preview at its index within the same image list.
            imageAdapter.setItemListener(new ItemClickListener<PictureModel>() {
                @Override
                public void onItemClick(View view, PictureModel model, int position) {
                    showImageViewer(comment.getImages(), position);
                }
            });

            // For evaluations the more button is hidden only when someone is logged in and isn't
            // the author; logged-out users still see it and are sent to login when they tap it.
            if (SettingsPrefs.hasLoginUser() && SettingsPrefs.getUserInfo().getUid() != comment.getAuthor().getUid()) {
                h.mCommentShowItemMoreIv.setVisibility(View.GONE);
            } else {
                h.mCommentShowItemMoreIv.setVisibility(View.VISIBLE);
            }
        } else {
            h.mCommentShowStyleRv.setVisibility(View.GONE);
            h.mCommentShowStyleItemZbtv.setVisibility(View.GONE);

            // Non-evaluation comments by admins get no more button, so they can't be replied to,
            // reported or deleted from this menu.
            if (comment.getAuthor().isAdmin()) {
                h.mCommentShowItemMoreIv.setVisibility(View.GONE);
            } else {
                h.mCommentShowItemMoreIv.setVisibility(View.VISIBLE);
            }

        }

        // Runs after the branches above, so read-only mode overrides whatever they set for the
        // more button.
        if (readOnly) {
            h.mCommentShowItemMoreIv.setVisibility(View.GONE);
            h.mCommentShowItemContentTv.setEnabled(false);
        }

        h.mCommentShowItemRv.setLayoutManager(new LinearLayoutManager(context));
        h.mCommentShowItemRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        h.mCommentShowItemTimeZbtv.setText(DateFormatter.formatDate(comment.getCreatedAt()));
        // The menu is built at tap time, not bind time, so it reflects whoever is logged in when
        // the tap happens.
        h.mCommentShowItemMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SettingsPrefs.hasLoginUser()) {
                    actionListener.onLoginRequired();
                } else {

                    if (comment.isEvaluation()) {
                        // Evaluations only offer deletion, and only to their author
                        List<String> actionList = new ArrayList<>();

                        // Only the author of an evaluation gets the delete entry.
                        if (SettingsPrefs.hasLoginUser() && SettingsPrefs.getUserInfo().getUid() == comment.getAuthor().getUid()) {
                            actionList.add(context.getString(R.string.delete));
                        }

                        // Fills location with the button's window position, used below to keep the
                        // popup clear of the top bars.
                        h.mCommentShowItemMoreIv.getLocationInWindow(location);

                        popupWindow.setAdapter(new ArrayAdapter<>(CommentShowAdapter.this.context, R.layout.text_item,
                                actionList));
                        popupWindow.setModal(true);
                        popupWindow.setContentWidth(AppContext.getResources().getDimensionPixelOffset(R.dimen.list_pop_windows_width));
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is only as tall
                        // as its items.
                        popupWindow.setHeight(-2);
                        popupWindow.setAnchorView(h.mCommentShowItemMoreIv);
                        popupWindow.setHorizontalOffset(AppContext.getResources().getInteger(R.integer.listpop_xff));
                        popupWindow.setDropDownGravity(Gravity.BOTTOM);

                        // Push the popup down when the anchor sits under the toolbar and status bar
                        if (location[1] + h.mCommentShowItemAuthorZbtv.getHeight() < DensityUtil.dpToPx(context, 56.0F) + DensityUtil.getStatusBarHeight()) {
                            // Shifts the popup down by the gap between the bar bottom and the
                            // button bottom. At density 3, 56 dp is 168 px; with a 72 px status
                            // bar, the button at y 100 and 48 px tall, and a 40 px author name
                            // (100 + 40 = 140 < 240), the offset is 168 + 72 − 148 = 92 px.
                            popupWindow.setVerticalOffset(DensityUtil.dpToPx(context, 56.0F) + DensityUtil.getStatusBarHeight() - (location[1] + h.mCommentShowItemMoreIv.getHeight()));
                        }

                        popupWindow.show();
                    } else {

                        List<String> actionList = new ArrayList<>();

                        // Authors get reply and delete, everyone else reply and report; index 0 is
                        // reply in both cases, which the item handler below relies on.
                        if (SettingsPrefs.hasLoginUser() && SettingsPrefs.getUserInfo().getUid() == comment.getAuthor().getUid()) {
                            actionList.add(context.getString(R.string.reply_comment));
                            actionList.add(context.getString(R.string.delete));
                        } else {
                            actionList.add(context.getString(R.string.reply_comment));
                            actionList.add(context.getString(R.string.report));
                        }

                        h.mCommentShowItemMoreIv.getLocationInWindow(location);

                        popupWindow.setAdapter(new ArrayAdapter<>(CommentShowAdapter.this.context, R.layout.text_item,
                                actionList));
                        popupWindow.setModal(true);
                        popupWindow.setContentWidth(AppContext.getResources().getDimensionPixelOffset(R.dimen.list_pop_windows_width));
                        popupWindow.setHeight(-2);
                        popupWindow.setAnchorView(h.mCommentShowItemMoreIv);
                        popupWindow.setHorizontalOffset(AppContext.getResources().getInteger(R.integer.listpop_xff));
                        popupWindow.setDropDownGravity(Gravity.BOTTOM);

                        if (location[1] + h.mCommentShowItemAuthorZbtv.getHeight() < DensityUtil.dpToPx(context, 56.0F) + DensityUtil.getStatusBarHeight()) {
                            popupWindow.setVerticalOffset(DensityUtil.dpToPx(context, 56.0F) + DensityUtil.getStatusBarHeight() - (location[1] + h.mCommentShowItemMoreIv.getHeight()));
                        }

                        popupWindow.show();
                    }

                }
            }
        });

        // Read-only rows report a selection; otherwise only non-evaluation comments open a reply,
        // so tapping an evaluation row does nothing.
        h.mCommentShowItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (readOnly) {
                    selectListener.onSelect();
                } else {
                    if (!comment.isEvaluation()) {
                        actionListener.onCommentReply(position);
                    }
                }

            }
        });

        // Evaluation menus hold only delete, so any item means delete. Otherwise index 1 is told
        // apart by comparing the author with the current user, the same test that chose report or
        // delete when the menu was built. -1 as the reply position marks the comment itself. The
        // popup opens only for logged-in users, so getUserInfo is read only then.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_listPop, long id) {

                if (comment.isEvaluation()) {
                    actionListener.onDelete(position, -1);
                    popupWindow.dismiss();
                } else {
                    if (position_listPop == 0) {
                        //回复
                        actionListener.onCommentReply(position);
                        popupWindow.dismiss();
                    } else if (position_listPop == 1 && comment.getAuthor().getUid() != SettingsPrefs.getUserInfo().getUid()) {
                        //举报
                        actionListener.onReport(position, -1);
                        popupWindow.dismiss();
                    } else if (position_listPop == 1 && comment.getAuthor().getUid() == SettingsPrefs.getUserInfo().getUid()) {
                        //刪除
                        actionListener.onDelete(position, -1);
                        popupWindow.dismiss();
                    }
                }
            }
        });


        // Logs the tap event, then opens the author's user center with the author under the
        // "extra_model" key.
        h.mCommentShowItemAvatarSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtils.logEvent("click_comment_user_avatar");
                Intent intent = new Intent(context, UserCenterActivity.class);
                intent.putExtra("extra_model", comment.getAuthor());
                context.startActivity(intent);
            }
        });

        h.mCommentShowTotalReplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionListener.onShowAllReplies(comment);

            }
        });
    }

    /**
     * Outbound row actions; a position_reply below zero targets the comment itself, and every
     * onReport and onDelete call in this adapter passes -1.
     */
    public interface CommentActionListener {

        void onShowAllReplies(Comment comment);

        void onCommentReply(int position_comment);

        /**
         * @param position_comment 冗余引用
         * @param position_reply   brenches
         */
        void onReplyItemClick(int position_comment, int position_reply);

        /**
         * 举报评论 或者评论下的回复.
         *
         * @param position_comment 冗余
         * @param position_reply   如果是评论 position_reply 小于零
         */
        void onReport(int position_comment, int position_reply);

        /**
         * 刪除 同一
         */
        void onDelete(int position_comment, int position_reply);

        /**
         * 在点击评论的举动时，判断是否已经登陆,用户未登陆时回调
         */
        void onLoginRequired();

    }

    /**
     * Called only in read-only mode, when a row is tapped.
     */
    public interface SelectListener {

        void onSelect();

    }


    /**
     * ButterKnife.bind in the constructor injects every annotated field, so they are set once the
     * holder exists.
     */
    static class Holder extends RecyclerView.ViewHolder {

        @Bind(R.id.comment_show_item_avatar_sdv)
        SimpleDraweeView mCommentShowItemAvatarSdv;
        @Bind(R.id.comment_show_item_author_zbtv)
        ZUIBoldTextView mCommentShowItemAuthorZbtv;
        @Bind(R.id.comment_show_item_time_zbtv)
        ZUINormalTextView mCommentShowItemTimeZbtv;
        @Bind(R.id.comment_show_item_ll)
        RelativeLayout mCommentShowItemLl;
        @Bind(R.id.comment_show_style_item_zbtv)
        TextView mCommentShowStyleItemZbtv;
        @Bind(R.id.comment_show_item_content_tv)
        TextView mCommentShowItemContentTv;
        @Bind(R.id.comment_show_item_rv)
        RecyclerView mCommentShowItemRv;
        @Bind(R.id.comment_show_style_rv)
        RecyclerView mCommentShowStyleRv;
        @Bind(R.id.comment_show_item_more_iv)
        ImageView mCommentShowItemMoreIv;
        @Bind(R.id.comment_show_item_rl)
        RelativeLayout mCommentShowItemRl;
        @Bind(R.id.comment_show_total_reply_tv)
        TextView mCommentShowTotalReplyTv;
        @Bind(R.id.comment_show_item_official_iv)
        ImageView mCommentShowItemOfficialIv;
        /**
         * Whether the image grid already carries its spacing decoration; the grid RecyclerView
         * stays with the holder across rebinds.
         */
        private boolean decorationAdded;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
