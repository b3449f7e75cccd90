/*
 * Lists the user's receipt addresses and lets them set a default, delete after a confirmation
 * dialog, edit, or add one. When the presenter is in select mode, a tap instead returns the chosen
 * address to the caller. AddressListPresenter owns the address list, and the adapter renders that
 * same list. This activity turns the MineToggleView callbacks (onDataChanged, setRefreshing, the
 * two empty-view toggles and onLoadError) into adapter notifications and view visibility. Loading
 * starts after the first setup pass, on pull-to-refresh, and when the network-error view is
 * tapped.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base2.TitleBarActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.presenter.AddressListPresenter;
import com.garvinex.zuiworld.features.mine.receipt.view.ReceiptAddressActivity;
import com.garvinex.zuiworld.features.mine.view.adapter.MineEcommerceAddressAdapter;
import com.garvinex.zuiworld.features.mine.view.contract.MineToggleView;

import java.util.ArrayList;
import java.util.List;

public class MineReceiptAddressActivity extends TitleBarActivity implements MineToggleView {

    @Bind(R.id.empty_view_stub)
    ViewStub mEmptyViewStub;

    @Bind(R.id.empty_network_view_stub)
    ViewStub mNetworkEmptyViewStub;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    PTRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.add_address_txt)
    TextView mAddAddressTxt;

    /**
     * Set when a row's delete button is tapped and read later by the dialog's confirm button, so
     * the confirmed delete acts on the row that was tapped last.
     */
    private Address selectedAddress;

    private AddressListPresenter presenter;

    private MineEcommerceAddressAdapter adapter;

    /**
     * Stays null until the empty state is first shown, because the stub is inflated lazily.
     */
    private View emptyView;

    private View networkEmptyView;

    /**
     * ViewStub.inflate swaps the stub out of the hierarchy and may be called only once. Callers
     * guard it with a null check on the inflated view.
     */
    private void inflateEmptyView() {
        emptyView = mEmptyViewStub.inflate();
    }

    /**
     * The inflated network-error view also serves as a retry button: tapping it reloads the whole
     * list.
     */
    private void inflateNetworkEmptyView() {
        networkEmptyView = mNetworkEmptyViewStub.inflate();
        networkEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAddresses();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the generated ViewBinder requires, or binding
        // throws.
        return R.layout.mine_receipt_address_list_activity;
    }

    @Override
    protected void initView() {
        // presenter is assigned only in createPresenters, so that must run first. The adapter
        // holds the presenter's own list, and changes reach the screen through onDataChanged.
        adapter = new MineEcommerceAddressAdapter(presenter.getAddresses(), getContext());
    }

    @Override
    protected void initData() {
        // A transparent divider of item_margin_medium pixels works as plain spacing. It is drawn
        // after the last row but not before the first.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        decoration.setDrawLast(true);
        decoration.setDrawFirst(false);
        decoration.setDividerSize(getResources().getDimensionPixelOffset(R.dimen.item_margin_medium));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        // initial load
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                presenter.loadAddresses();
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setListener(new MineEcommerceAddressAdapter.AddressActionListener() {


            @Override
            public void onSetDefaultClick(View v, Address model, int position) {
                EventUtils.logEvent("click_address_list_item_set_default");
                presenter.setDefaultAddress(model);
            }

            @Override
            public void onDeleteClick(View v, Address model, int position) {
                // The negative button has a null listener, so cancelling only dismisses the dialog
                // and nothing is deleted.
                selectedAddress = model;
                EventUtils.logEvent("click_address_list_item_del");
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MineReceiptAddressActivity.this.getContext());
                dialogBuilder.setTitle(getString(R.string.receipt_delete_confirm_dialog_title));
                dialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteAddress(selectedAddress);
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                dialogBuilder.show();
            }


            @Override
            public void onItemClick(View v, Address model, int position) {
                // In normal mode a tap opens the editor, just like the edit button. In select mode
                // it marks the address as selected, returns it as extra_model with RESULT_OK and
                // closes the screen.
                if (!presenter.isSelectReceipt()) {
                    EventUtils.logEvent("click_address_list_item_goto_detail");
                    Intent intent = new Intent(MineReceiptAddressActivity.this, ReceiptAddressActivity.class);
                    intent.putExtra("intent_ecommerce_address_data", model);
                    intent.putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_edit");
                    // Editing, row taps and the add button all use request code 16.
                    startActivityForResult(intent, 16);
                } else {
                    presenter.selectAddress(model);
                    Intent intent = new Intent();
                    intent.putExtra("extra_model", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onEditClick(View v, Address model, int position) {
                EventUtils.logEvent("click_address_list_item_edit");
                Intent intent = new Intent(MineReceiptAddressActivity.this, ReceiptAddressActivity.class);
                intent.putExtra("intent_ecommerce_address_data", model);
                intent.putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_edit");
                startActivityForResult(intent, 16);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAddresses();
            }
        });

        mAddAddressTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineReceiptAddressActivity.this, ReceiptAddressActivity.class);
                // Only the "add" action is passed, with no address data, so the editor starts
                // empty.
                intent.putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_add");
                startActivityForResult(intent, 16);
            }
        });
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returns true so the title bar treats back as handled. Both branches close the screen. In
        // select mode the result is RESULT_OK with no extra_model, which lets the caller tell it
        // apart from a real pick.
        if (presenter.isSelectReceipt()) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected List<BasePresenter2> createPresenters(Context context) {
        presenter = new AddressListPresenter(context);
        List<BasePresenter2> presenters = new ArrayList<BasePresenter2>();
        presenters.add(presenter);
        return presenters;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.manager_address);
    }

    @Override
    public void setEmptyViewVisible(boolean isVisible) {
        if (isVisible) {
            if (emptyView == null) {
                inflateEmptyView();
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNetworkEmptyViewVisible(boolean isShow) {
        if (isShow) {
            if (networkEmptyView == null) {
                inflateNetworkEmptyView();
            }
            networkEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (networkEmptyView != null) {
                networkEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int positionStart, int itemCount) {
        switch (type) {
            case DataSetChanged: {
                adapter.notifyDataSetChanged();
                break;
            }
            case ItemChanged: {
                adapter.notifyItemChanged(positionStart);
                break;
            }
            case ItemInsert: {
                adapter.notifyItemInserted(positionStart);
                // Scrolls to the inserted row so a newly added address is visible at once.
                mRecyclerView.scrollToPosition(positionStart);
                break;
            }
            case ItemRemoved: {
                adapter.notifyItemRemoved(positionStart);
                // Rows after the removed one shift up. For example, removing position 1 of 4 turns
                // old rows 2 and 3 into 1 and 2. They are rebound so the positions passed to the
                // action listener stay correct.
                adapter.notifyItemRangeChanged(positionStart, adapter.getItemCount());
                break;
            }
        }
    }

    @Override
    public void onLoadError(Throwable throwable, boolean requestFromServer) {
        // Only server-request failures are handled. The spinner stops, and the network-error view
        // appears only when no addresses are held. A failed refresh while three addresses are
        // listed keeps the list visible.
        if (requestFromServer) {
            setRefreshing(false);
            if (presenter.getAddresses().isEmpty()) {
                setNetworkEmptyViewVisible(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (presenter.isSelectReceipt()) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

}
