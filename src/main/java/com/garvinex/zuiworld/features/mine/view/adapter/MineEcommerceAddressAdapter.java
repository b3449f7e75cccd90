/*
 * Shows a list of saved addresses in a RecyclerView, one row per Address in the list given to the
 * constructor, and reports taps to one AddressActionListener. onCreateViewHolder inflates a row,
 * and the ViewHolder binds its views. onBindViewHolder then fills in name, phone, the joined
 * address text, an optional ID-card warning, the selection mark and the default-address label, and
 * attaches four click handlers. The list is held by reference, so the caller's changes to it show
 * only after the adapter is told to refresh.
 */
package com.garvinex.zuiworld.features.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.mine.address.Address;

import java.util.List;

public class MineEcommerceAddressAdapter extends RecyclerView.Adapter {

    Context context;
    List<Address> addresses;
    AddressActionListener listener;

    /**
     * Defaults to false, so the ID-card warning stays hidden unless this is set to true before
     * rows are bound.
     */
    boolean idCardRequired = false;

    /**
     * Each callback gets the clicked view, the row's Address and the position the row had when it
     * was last bound.
     */
    public interface AddressActionListener {
        void onSetDefaultClick(View view, Address address, int position);

        void onDeleteClick(View view, Address address, int position);

        void onEditClick(View view, Address address, int position);

        void onItemClick(View view, Address address, int position);
    }

    /**
     * Handlers read this field at click time, so it can be set after rows are bound. While it is
     * null, every tap is ignored.
     */
    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * The list must be non-null, because getItemCount calls size() on it without a check.
     */
    public MineEcommerceAddressAdapter(List<Address> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int i) {
        return createItemHolder(vg, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((ViewHolder) holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup vg, int type) {
        // Inflated against the parent for correct layout params, but not attached, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_receipt_address_list_item, vg, false);
        return new ViewHolder(view);
    }

    public void bindAddress(final ViewHolder holder, final int position) {
        // position comes from RecyclerView and is expected to be within the list.
        final Address address = addresses.get(position);

        holder.mNameTxt.setText(address.getUsername());
        holder.mPhoneTxt.setText(address.getPhone());
        // For example, province "A", city "B", region "C" and detail "12 Road" display as "A B C
        // 12 Road". Any null part would appear as the text "null" through string concatenation.
        holder.mAddressTxt.setText(address.getProvince() + " " + address.getCity() + " " + address.getRegion() + " " + address.getDetail());
        // The warning shows only when the ID card is required and the address's ID card is null or
        // empty. The else branch must hide it again, because rows are recycled and would otherwise
        // keep the warning from an earlier address.
        if (idCardRequired && TextUtils.isEmpty(address.getIdCard())) {
            holder.mErrorMsgTxt.setVisibility(View.VISIBLE);
            holder.mErrorMsgTxt.setText(R.string.address_id_card_error_msg);
        } else {
            holder.mErrorMsgTxt.setVisibility(View.GONE);
        }

        // Set in both directions for the same recycling reason: the check mark appears only for
        // the selected address.
        holder.mChooseImg.setVisibility(address.isSelected() ? View.VISIBLE : View.GONE);
        holder.mDefaultCheckTxt.setSelected(address.isDefault());
        // The selected state and label both follow isDefault. A default address reads
        // default_address, and any other address offers set_to_default_address.
        holder.mDefaultCheckTxt.setText(address.isDefault() ? context.getString(R.string.default_address) : context.getString(R.string.set_to_default_address));

        // New handlers replace the previous ones on every bind. The captured position is the
        // bind-time value and is not re-read when the tap happens.
        holder.mDefaultCheckTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSetDefaultClick(v, address, position);
                }
            }
        });

        holder.mDelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(v, address, position);
                }
            }
        });

        holder.mEditTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(v, address, position);
                }
            }
        });

        // A tap anywhere else on the row goes to onItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, address, position);
                }
            }
        });
    }

    /**
     * The fields are package-private so the matching ViewBinder can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name_txt)
        ZUIBoldTextView mNameTxt;
        @Bind(R.id.phone_txt)
        ZUIBoldTextView mPhoneTxt;
        @Bind(R.id.address_txt)
        TextView mAddressTxt;
        @Bind(R.id.error_msg_txt)
        ZUINormalTextView mErrorMsgTxt;
        @Bind(R.id.address_info_box)
        RelativeLayout mAddressInfoBox;
        @Bind(R.id.divider_line)
        View mDividerLine;
        @Bind(R.id.del_txt)
        TextView mDelTxt;
        @Bind(R.id.edit_txt)
        TextView mEditTxt;
        @Bind(R.id.controller_box)
        RelativeLayout mControllerBox;
        @Bind(R.id.default_check_txt)
        TextView mDefaultCheckTxt;
        @Bind(R.id.choose_img)
        ImageView mChooseImg;

        public ViewHolder(View view) {
            super(view);
            // The @Bind fields stay null until this call fills them from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
