/*
 * Renders a list of GroupBuying items as cards in a RecyclerView, using the group_buying_item
 * layout. onBindViewHolder fills the product, designer, banner and price views for an item. It
 * then chooses which status views to show by checking the item's status against SUCCESS, NORMAL,
 * FAIL and INSTATISTICS in turn. A NORMAL item with less than a day left runs a CountDownTimer
 * stored on its holder. Each tick moves the shared mCurrentTime forward, and when the timer
 * finishes it sets the item's status and asks for that row to be redrawn. setItems and
 * setCurrentTime only store values, so callers must notify the adapter themselves for rows to
 * change.
 */
package com.garvinex.zuiworld.features.groupbuying.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.parallaxview.ParallaxStyle;
import com.garvinex.zuiworld.custom.views.parallaxview.ScrollParallaxImageView;
import com.garvinex.zuiworld.custom.views.progressview.ProgressView;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying.Status;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

/**
 * 拼团Adapter
 *
 */
public class GroupBuyingAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate rows, read resources, start Glide loads and launch the detail screen on
     * click.
     */
    private Context mContext;

    /**
     * Held by reference: getItemCount and every bind read this list directly, so changes made by
     * the owner appear only after a notify call.
     */
    private List<GroupBuying> mItems;

    /**
     * The clock for time left, in the same millisecond unit as getFinishAt. It is set from outside
     * and moved forward on every countdown tick.
     */
    private long mCurrentTime;


    /**
     * Stores both arguments without copying the list or notifying; a null list makes getItemCount
     * throw.
     */
    public GroupBuyingAdapter(Context context, List<GroupBuying> items) {
        mContext = context;
        mItems = items;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    /**
     * Its fields are filled by the matching ViewBinder when the constructor calls
     * ButterKnife.bind, so every bound view is non-null before onBindViewHolder runs.
     */
    public static class GroupBuyingHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.groupbuying_banner_sdv)
        ScrollParallaxImageView mGroupbuyingBannerSdv;

        @Bind(R.id.groupbuying_product_name_zbtv)
        ZUIBoldTextView mGroupbuyingProductNameZbtv;

        @Bind(R.id.groupbuying_desginer_sdv)
        SimpleDraweeView mGroupbuyingDesginerSdv;

        @Bind(R.id.groupbuying_desginer_name_zbtv)
        ZUINormalTextView mGroupbuyingDesginerNameZbtv;

        @Bind(R.id.groupbuying_content_zntv)
        ZUINormalTextView mGroupbuyingContentZntv;

        @Bind(R.id.groupbuying_progress_pv)
        ProgressView mGroupbuyingProgressPv;

        @Bind(R.id.groupbuying_days_zntv)
        ZUINormalTextView mGroupbuyingDaysZntv;

        @Bind(R.id.groupbuying_progress_zntv)
        ZUINormalTextView mGroupbuyingProgressZntv;

        @Bind(R.id.groupbuying_reserve_zbtv)
        ZUINormalTextView mGroupbuyingReserveZbtv;

        @Bind(R.id.groupbuying_price_zbtv)
        TextView mGroupbuyingPriceZbtv;

        @Bind(R.id.groupbuying_original_price_zntv)
        ZUINormalTextView mGroupbuyingOriginalPriceZntv;

        @Bind(R.id.groupbuying_buy_btn)
        Button mGroupbuyingBuyBtn;

        @Bind(R.id.groupbuying_book_number_zntv)
        ZUINormalTextView mGroupBuyingBookNumberZntv;

        @Bind(R.id.groupbuying_countdown_tv)
        ZUIBoldTextView mGroupBuyingCoutDownTv;

        @Bind(R.id.groupbuying_status_iv)
        ImageView mGroupBuyingStatusIv;

        @Bind(R.id.groupbuying_progress_view)
        RelativeLayout mGroupBuyingProgressView;

        @Bind(R.id.groupbuying_reserve_over_instatistics_ll)
        LinearLayout mGroupBuyingReserveOverInstatisticsLl;

        /**
         * Set only when a NORMAL item with under a day left is bound. A reused holder's previous
         * timer is cancelled when it is recycled or bound again.
         */
        public CountDownTimer countDownTimer;

        public GroupBuyingHolder(View view) {
            super(view);
            // Must run before any field is read; without it every view field stays null and the
            // first bind throws.
            ButterKnife.bind(this, view);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_buying_item, parent, false);
        return new GroupBuyingHolder(view);
    }

    /**
     * Points the adapter at the given list, kept by reference like the one given to the
     * constructor.
     */
    public void setItems(List<GroupBuying> items) {
        mItems = items;
    }

    /**
     * Only stores the clock used to compute time left in the next binds; rows already shown keep
     * their text until they are rebound.
     */
    public void setCurrentTime(long time) {
        mCurrentTime = time;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        GroupBuyingHolder groupBuyingHolder = ((GroupBuyingHolder) holder);
        if (groupBuyingHolder.countDownTimer != null) {
            groupBuyingHolder.countDownTimer.cancel();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final GroupBuyingHolder holder = (GroupBuyingHolder) viewHolder;
        // Cancels the timer from this holder's previous bind first, so the old item's countdown
        // cannot overwrite the text set below.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        // The product, its designer, cover image and default SKU are dereferenced without checks,
        // so a null in any of them throws during bind.
        holder.mGroupbuyingDesginerSdv.setImageURI(mItems.get(position).getProduct().getDesigner().getAvatarUrl());
        holder.mGroupbuyingDesginerNameZbtv.setText(mItems.get(position).getProduct().getDesigner().getName());
        holder.mGroupbuyingProductNameZbtv.setText(mItems.get(position).getProduct().getName());
        holder.mGroupbuyingContentZntv.setText(mItems.get(position).getProduct().getDigest());
        // The tag records which URI the banner should now show, and the listener compares against
        // it when the bitmap arrives.
        holder.mGroupbuyingBannerSdv.setTag(mItems.get(position).getProduct().getCoverImage().getPictureUri());
        // preload fetches the bitmap without a view target, and the listener applies it. A holder
        // rebound to another item before the load ends has a different tag, so a late bitmap from
        // the earlier item is dropped.
        Glide.with(mContext).load(mItems.get(position).getProduct().getCoverImage().getPictureUri()).asBitmap().listener(new RequestListener<Uri, Bitmap>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Applies the bitmap only if the tag still matches the loaded banner URI.
                // Returning false keeps Glide's own handling of the result.
                if (model.equals(holder.mGroupbuyingBannerSdv.getTag())) {
                    holder.mGroupbuyingBannerSdv.destroyDrawingCache();
                    holder.mGroupbuyingBannerSdv.setImageBitmap(resource);
                }
                return false;
            }
        }).preload();
        // Gives the banner a new ParallaxStyle on every bind.
        holder.mGroupbuyingBannerSdv.setParallaxStyles(new ParallaxStyle());
        holder.mGroupbuyingProgressPv.setProgress(mItems.get(position).getProgress());
        // true is the default for every status; only the FAIL branch below sets it to false again.
        holder.mGroupbuyingProgressPv.setStatus(true);
        // The booking price is turned into its string form before it is inserted into the price
        // format.
        holder.mGroupbuyingPriceZbtv.setText(String.format(mContext.getString(R.string.price), mItems.get(position).getProduct().getDefaultSku().getBookingPrice() + ""));
        // setFlags replaces every paint flag, including anti-aliasing, which is why anti-aliasing
        // is switched back on after the strike-through and colour are set.
        holder.mGroupbuyingOriginalPriceZntv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mGroupbuyingOriginalPriceZntv.getPaint().setColor(mContext.getResources().getColor(R.color.black_35_alpha));
        holder.mGroupbuyingOriginalPriceZntv.getPaint().setAntiAlias(true);
        holder.mGroupbuyingOriginalPriceZntv.setText(String.format(mContext.getString(R.string.price), mItems.get(position).getProduct().getDefaultSku().getPrice() + ""));

        // These checks are separate ifs, so an item whose status matches none of the four keeps
        // whatever the status views showed from the holder's previous bind.
        if (mItems.get(position).getStatus() == Status.SUCCESS) {
            holder.mGroupBuyingProgressView.setVisibility(View.VISIBLE);
            holder.mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
            holder.mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
            holder.mGroupbuyingDaysZntv.setVisibility(View.GONE);
            holder.mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.GONE);
            holder.mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE);
            holder.mGroupbuyingProgressZntv.setText(String.format(mContext.getResources().getString(R.string.groupbuying_reserve_progress), mItems.get(position).getProgress()));
            String content = String.format(mContext.getResources().getString(R.string.groupbuying_book_number), mItems.get(position).getCurrentVol() + "/" + mItems.get(position).getTargetVol());
            SpannableString spannableString = new SpannableString(content);
            // Colours the text from index 3 up to the slash. For example, if the formatted text
            // were "XYZ12/50", indexOf("/") is 5 and "12", the current volume, turns red; this
            // relies on the formatted text placing the number at index 3.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red)), 3, content.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mGroupBuyingStatusIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_finishtask_normal));
            holder.mGroupBuyingCoutDownTv.setTextColor(mContext.getResources().getColor(R.color.groupbuying_countdown_color));
            holder.mGroupBuyingCoutDownTv.setText(mContext.getResources().getString(R.string.groupbuying_book_success));
            holder.mGroupBuyingBookNumberZntv.setText(spannableString);
            holder.mGroupbuyingBuyBtn.setText(mContext.getString(R.string.groupbuying_get_detail));
        }

        if (mItems.get(position).getStatus() == Status.NORMAL) {
            final GroupBuying item = mItems.get(position);
            // Time left in milliseconds, measured against mCurrentTime; it is negative once
            // finishAt has passed.
            long left = mItems.get(position).getFinishAt() - mCurrentTime;
            holder.mGroupBuyingProgressView.setVisibility(View.VISIBLE);
            holder.mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.GONE);
            holder.mGroupBuyingCoutDownTv.setTextColor(mContext.getResources().getColor(R.color.groupbuying_countdown_color));
            // A NORMAL item that has reached 100 or more shows the same progress text, booked
            // count and finished icon as SUCCESS, while keeping the countdown and buy button of
            // NORMAL.
            if (mItems.get(position).getProgress() >= 100) {
                holder.mGroupbuyingProgressZntv.setText(String.format(mContext.getResources().getString(R.string.groupbuying_reserve_progress), mItems.get(position).getProgress()));
                holder.mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE);
                holder.mGroupbuyingProgressZntv.setText(String.format(mContext.getResources().getString(R.string.groupbuying_reserve_progress), mItems.get(position).getProgress()));
                String content = String.format(mContext.getResources().getString(R.string.groupbuying_book_number), mItems.get(position).getCurrentVol() + "/" + mItems.get(position).getTargetVol());
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_red)), 3, content.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mGroupBuyingStatusIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_finishtask_normal));
                holder.mGroupBuyingCoutDownTv.setText(mContext.getResources().getString(R.string.groupbuying_book_success));
                holder.mGroupBuyingBookNumberZntv.setText(spannableString);
            } else {
                // Below 100 the progress line shows the current/target volume instead, and the
                // separate booked-count view is hidden.
                String content = String.format(mContext.getResources().getString(R.string.groupbuying_book_number), mItems.get(position).getCurrentVol() + "/" + mItems.get(position).getTargetVol());
                holder.mGroupbuyingProgressZntv.setText(content);
                holder.mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
            }
            // Integer division gives whole days. For example, left = 90,000,000 ms is 25 hours, so
            // it shows 1 day; left = 86,399,999 ms gives 0 and falls to the countdown branch. Zero
            // or negative values also take the countdown branch.
            if ((left / 1000 / 60 / 60 / 24) >= 1) {
                holder.mGroupBuyingCoutDownTv.setVisibility(View.GONE);
                holder.mGroupBuyingStatusIv.setVisibility(View.GONE);
                holder.mGroupbuyingDaysZntv.setVisibility(View.VISIBLE);
                holder.mGroupbuyingDaysZntv.setText(String.format(mContext.getResources().getString(R.string.groupbuying_left_days), (left / 1000 / 60 / 60 / 24)));
            } else {
                holder.mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
                holder.mGroupbuyingDaysZntv.setVisibility(View.GONE);
                holder.mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
                holder.mGroupBuyingStatusIv.setImageResource(R.drawable.sale_activity_cover_mask);
                holder.mGroupBuyingStatusIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_timeover_normal));
                // No timer starts when the time is already up, so the row changes status only
                // through new data.
                if (left > 0) {
                    // Counts down the remaining milliseconds and ticks once per second.
                    holder.countDownTimer = new CountDownTimer(left, 1000) {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (holder.mGroupBuyingCoutDownTv != null) {
                                // Hours are not taken modulo 24 because this branch runs only with
                                // less than a day left. For example, 3,723,000 ms gives hour 1,
                                // min 2, sec 3, and each part goes through
                                // NumberFormatUtils.formatTwoDigits.
                                long hour = millisUntilFinished / 1000 / 60 / 60;
                                long min = (millisUntilFinished / 1000 / 60) % 60;
                                long sec = (millisUntilFinished / 1000) % 60;
                                holder.mGroupBuyingCoutDownTv.setText(NumberFormatUtils.formatTwoDigits(hour) + ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(sec));
                                // Recovers the current clock as finishAt minus the time remaining.
                                // Every running timer writes this shared field, so later binds of
                                // any row compute their time left from the latest tick.
                                mCurrentTime = item.getFinishAt() - millisUntilFinished;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // item is the one captured at bind time, so the status change goes
                            // to it wherever it now sits in the list.
                            item.setStatus("instatistics");
                            // indexOf uses equals and returns -1 once the item is no longer in
                            // mItems, for example after setItems with a new list; in that case
                            // nothing is redrawn.
                            int index = mItems.indexOf(item);
                            if (index >= 0) {
                                // Rebinding the row makes it follow the branch for its new status.
                                notifyItemChanged(index);
                            }
                        }
                    };
                    holder.countDownTimer.start();
                }
            }
            // Every NORMAL item gets the buy-now label, whichever time and progress branch it
            // took.
            holder.mGroupbuyingBuyBtn.setText(mContext.getString(R.string.product_groupbuying_buy_immediately));
        }

        if (mItems.get(position).getStatus() == Status.FAIL) {
            holder.mGroupBuyingProgressView.setVisibility(View.VISIBLE);
            holder.mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.GONE);
            String content = String.format(mContext.getResources().getString(R.string.groupbuying_book_number), mItems.get(position).getCurrentVol() + "/" + mItems.get(position).getTargetVol());
            holder.mGroupbuyingProgressZntv.setText(content);
            holder.mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
            holder.mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
            holder.mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
            holder.mGroupbuyingDaysZntv.setVisibility(View.GONE);
            holder.mGroupBuyingStatusIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icn_unfinishtask_normal));
            holder.mGroupBuyingCoutDownTv.setText(mContext.getResources().getString(R.string.groupbuying_book_fail));
            holder.mGroupBuyingCoutDownTv.setTextColor(mContext.getResources().getColor(R.color.black_35_alpha));
            // Sets the progress again and then switches the bar to its false state, which replaces
            // the true set earlier in this bind.
            holder.mGroupbuyingProgressPv.setProgress(mItems.get(position).getProgress());
            holder.mGroupbuyingProgressPv.setStatus(false);
            holder.mGroupbuyingBuyBtn.setText(mContext.getString(R.string.groupbuying_get_detail));
        }

        if (mItems.get(position).getStatus() == Status.INSTATISTICS) {
            // Only the progress area and the container are swapped, and the button label set. The
            // countdown, status icon and other views keep the values they had before this branch.
            holder.mGroupBuyingProgressView.setVisibility(View.GONE);
            holder.mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.VISIBLE);
            holder.mGroupbuyingBuyBtn.setText(mContext.getString(R.string.groupbuying_get_detail));
        }
        // The listener captures the position from bind time and reads mItems when the click
        // happens, so it opens whatever item is at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The cast requires GroupBuying to be Parcelable; if it is not, the click throws
                // ClassCastException.
                intent.putExtra("extra_group_buying_model", (Parcelable) mItems.get(position));
                intent.putExtra("extra_model", mItems.get(position).getProduct());
                intent.putExtra("extra_intent_from_groupbuying", true);
                intent.setClass(mContext, ProductDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
}
