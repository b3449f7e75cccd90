/*
 * Runs the shopping cart screen: it lists the presenter's cart items in a RecyclerView and
 * switches between a checkout mode and an editing mode. In checkout mode, checked items are kept
 * in selectedItems, and these drive the total price, the item count and the order form. In editing
 * mode, editSelectedItems and selectedPositions drive deleting items or moving them to the
 * collection. All of these selections are keyed by list position and share the presenter's item
 * list with the adapter, which reports per-item events through itemListener. After local removals,
 * leaving edit mode or collecting items passes the remaining cart as JSON to deleteSkus, and the
 * presenter reports back through onCartLoaded, onDataChanged and the error callbacks.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.common.decoration.DividerItemDecoration;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItemRequest;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.ShoppingCart;
import com.garvinex.zuiworld.features.mine.shoppingcart.presenter.ShoppingCartPresenter;
import com.garvinex.zuiworld.features.mine.shoppingcart.view.adapter.ShoppingCartAdapter;
import com.garvinex.zuiworld.features.mine.shoppingcart.view.contract.ShoppingCartView;
import com.garvinex.zuiworld.features.order.view.OrderFormActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.SpecificationSelectorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the ShoppingCartView the presenter reports to. It is also the single click listener
 * for the select-all, checkout/delete and add-to-collection views, and onClick tells them apart by
 * view id.
 */
public class ShoppingCartActivity extends LoadingMvpActivity<ShoppingCartPresenter> implements
        View.OnClickListener, ShoppingCartView {

    @Bind(R.id.shopping_cart_prl)
    PTRefreshLayout mShoppingCartPrl;
    @Bind(R.id.shopping_cart_rv)
    RecyclerView mShoppingCartRv;
    @Bind(R.id.cart_select_all_tv)
    TextView mCartSelectAllTv;
    @Bind(R.id.cart_total_money_zbtv)
    ZUIBoldTextView mCartTotalMoneyZbtv;
    @Bind(R.id.cart_total_balance_zbtv)
    ZUIBoldTextView mCartTotalBalanceZbtv;
    @Bind(R.id.cart_add_collection_zbtv)
    ZUIBoldTextView mCartAddCollectionZbtv;
    @Bind(R.id.cart_empty_vs)
    ViewStub mCartEmptyVs;
    @Bind(R.id.empty_network_view_stub)
    ViewStub mEmptyNetWorkVb;

    private ShoppingCartAdapter adapter;
    private Gson gson;
    private GsonBuilder gsonBuilder;
    /**
     * Checkout-mode selection, with the adapter position as key and the CartItem as value. Its
     * values feed getTotalPrice, sumCount and the order form.
     */
    private SparseArray selectedItems;
    /**
     * Edit-mode selection, keyed the same way. It holds the items that get deleted or moved to the
     * collection.
     */
    private SparseArray editSelectedItems;
    /**
     * Positions picked in edit mode, kept alongside editSelectedItems so they can be sorted and
     * removed from the presenter's list in ascending order.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private boolean allSelected;
    private boolean editing;
    /**
     * Set once items are removed in edit mode. Leaving edit mode then drops those positions from
     * selectedItems and turns select-all off.
     */
    private boolean deletePending;
    private View emptyView;
    private View emptyNetworkView;
    /**
     * Items that the select-all check leaves out: selectAll adds one for each unsellable item
     * outside edit mode, and each adapter onCartChanged callback adds one. Removals and full data
     * changes reset it to 0.
     */
    private int skippedCount;

    /**
     * Receives per-item events from the adapter and applies each one to the selection of the
     * current mode.
     */
    private ShoppingCartAdapter.CartActionListener itemListener = new ShoppingCartAdapter.CartActionListener() {
        @Override
        public void onCartChanged() {
            skippedCount++;
        }

        @Override
        public void onItemSelected(int position, CartItem data) {
            if (!editing) {
                selectedItems.put(position, data);
                // Select-all turns on once the selection covers every item that was not skipped.
                // For example, with 5 items and 1 skipped it turns on at the 4th selected item,
                // and skippedCount then restarts at 0.
                if (selectedItems.size() == getPresenter().getItems().size() - skippedCount) {
                    mCartSelectAllTv.setSelected(true);
                    allSelected = true;
                    skippedCount = 0;
                    mCartTotalMoneyZbtv.setText(String.format(getString(R.string.shopping_cart_total),
                            getPresenter().getTotalPrice(selectedItems)));
                } else {
                    mCartTotalMoneyZbtv.setText(String.format(getString(R.string.shopping_cart_total),
                            getPresenter().getTotalPrice(selectedItems)));
                }

                mCartTotalBalanceZbtv.setText(String.format(getString(R.string.shopping_cart_close_an_account_num), sumCount(selectedItems)));
            } else {
                // While everything is selected in edit mode, selectAll has already filled
                // editSelectedItems and selectedPositions, so the item is not added a second time.
                if (!allSelected) {
                    editSelectedItems.put(position, data);
                    selectedPositions.add(position);
                }

                if (editSelectedItems.size() == getPresenter().getItems().size()) {
                    mCartSelectAllTv.setSelected(true);
                    allSelected = true;
                }
            }

            // Any selection, in either mode, enables the bottom button and gives it the active
            // colour.
            mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.shopping_cart_color));
            mCartTotalBalanceZbtv.setEnabled(true);
        }

        @Override
        public void onItemUnselected(int position) {
            // Unchecking any single item means the cart is no longer fully selected.
            if (allSelected) {
                mCartSelectAllTv.setSelected(!allSelected);
                allSelected = false;
            }
            if (!editing) {
                selectedItems.remove(position);

                // With nothing selected, the button is greyed and disabled, so checkout or delete
                // cannot run on an empty selection.
                if (selectedItems.size() == 0) {
                    mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.main_tab_title_normal));
                    mCartTotalBalanceZbtv.setEnabled(false);
                }

                mCartTotalBalanceZbtv.setText(String.format(getString(R.string.shopping_cart_close_an_account_num), sumCount(selectedItems)));
                mCartTotalMoneyZbtv.setText(String.format(getString(R.string.shopping_cart_total),
                        getPresenter().getTotalPrice(selectedItems)));
            } else {
                // Integer.valueOf makes this remove the matching value rather than the element at
                // that index of the list.
                selectedPositions.remove(Integer.valueOf(position));
                editSelectedItems.remove(position);

                if (editSelectedItems.size() == 0) {
                    mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.main_tab_title_normal));
                    mCartTotalBalanceZbtv.setEnabled(false);
                }
            }
        }

        @Override
        public void onSpecificationClicked(int position) {
            Intent intent = new Intent();
            intent.putExtra("extra_specification_selector_from_intent",
                    "extra_specification_selector_from_intent");
            // The presenter keeps the position of the item whose specification is being changed.
            // The selector receives the item's product and current sku and is started for a result
            // with request code 1.
            getPresenter().setPosition(position);
            intent.putExtra("extra_model",
                    getPresenter().getItems().get(position).getSku().getProduct());
            intent.putExtra("extra_selected_sku_model",
                    getPresenter().getItems().get(position).getSku());
            intent.setClass(getContext(), SpecificationSelectorActivity.class);
            startActivityForResult(intent, 1);
        }
    };

    /**
     * Shown when back is pressed in edit mode. Confirming restores the normal title and footer and
     * reloads the cart without calling deleteSkus, unlike leaving through the title button. Cancel
     * leaves edit mode untouched.
     */
    private void showEditConfirmDialog() {
        AlertDialog.Builder mainActionDialogBuilder = new AlertDialog.Builder(getContext());
        mainActionDialogBuilder.setMessage(getString(R.string.shopping_cart_edit_confirm));
        mainActionDialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // This handler leaves the editing flag set. The editing branch of onCartLoaded is
                // what clears it.
                mShoppingCartPrl.setEnabled(true);
                setTitleRightTextColor(getResources().getColor(R.color.white_60_alpha));
                setTitleRightText(getString(R.string.shopping_cart_edit));
                mCartTotalMoneyZbtv.setVisibility(View.VISIBLE);
                mCartAddCollectionZbtv.setVisibility(View.GONE);
                getPresenter().loadCart();
            }
        });
        mainActionDialogBuilder.setNegativeButton(getString(R.string.cancel),
                null);
        mainActionDialogBuilder.show();
    }

    /**
     * Rebuilds selectedItems from every item flagged modified, at the items' current positions,
     * then redraws price and count. It relies on restoreSelection having flagged those items
     * first.
     */
    private void refreshTotals() {
        for (int index = 0; index < getPresenter().getItems().size(); index++) {
            if (getPresenter().getItems().get(index).isModified()) {
                selectedItems.put(index, getPresenter().getItems().get(index));
            }
        }
        mCartTotalMoneyZbtv.setText(String.format(getString(R.string.shopping_cart_total),
                getPresenter().getTotalPrice(selectedItems)));
        mCartTotalBalanceZbtv.setText(String.format(getString(R.string.shopping_cart_close_an_account_num), sumCount(selectedItems)));
    }

    /**
     * Builds the list of items that should remain, one CartItemRequest with sku id and count per
     * item; callers pass it to deleteSkus after removing items locally. The TypeToken keeps the
     * generic element type for Gson, and an empty list returns the literal [] directly.
     */
    private String buildCartJson(List<CartItem> items) {
        List<CartItemRequest> cartItems = new ArrayList<>();
        Type cartJsonItemType = new TypeToken<List<CartItemRequest>>() {
        }.getType();

        for (int index = 0; index < items.size(); index++) {
            CartItemRequest item = new CartItemRequest();
            item.setSkuId(items.get(index).getSku().getSkuId());
            item.setCount(items.get(index).getCount());
            cartItems.add(item);
        }

        return cartItems.size() == 0 ? "[]" : gson.toJson(cartItems, cartJsonItemType);
    }

    /**
     * Marks as modified every current item whose sku id matches a value in the given selection.
     * Because matching uses sku ids, the mark follows items whose positions shifted: an item that
     * moved from position 3 to 1 after a deletion is still flagged. With an empty selection while
     * select-all is on, it instead puts every item into selectedItems, but only outside edit mode.
     */
    private void restoreSelection(SparseArray sparseArray) {
        if (sparseArray.size() != 0) {
            for (int index = 0; index < getPresenter().getItems().size(); index++) {
                for (int pos = 0; pos < sparseArray.size(); pos++) {
                    if (getPresenter().getItems().get(index).getSku().getSkuId() == ((CartItem) sparseArray.valueAt(pos))
                            .getSku().getSkuId()) {
                        getPresenter().getItems().get(index).setModified(true);
                    }
                }
            }
        } else {
            if (allSelected) {
                for (int index = 0; index < getPresenter().getItems().size(); index++) {
                    if (!editing) {
                        selectedItems.put(index, getPresenter().getItems().get(index));
                    }
                }
            }
        }
    }

    // Keys are list positions, so the values are walked by index, not looked up by key
    private int sumCount(SparseArray sparseArray) {
        // For example, selected items with counts 2 and 3 give 5, and null values add nothing.
        int sum = 0;

        for (int index = 0; index < sparseArray.size(); index++) {
            if ((CartItem) sparseArray.valueAt(index) != null) {
                sum += ((CartItem) sparseArray.valueAt(index)).getCount();
            }
        }

        return sum;
    }

    /**
     * Sets the selected flag, which is separate from the modified flag the selection code uses, on
     * every item. Edit mode sets it on entry and clears it on exit.
     */
    private void setAllChecked(boolean mode) {
        if (mode) {
            for (int index = 0; index < getPresenter().getItems().size(); index++) {
                getPresenter().getItems().get(index).setSelected(true);
            }
        } else {
            for (int index = 0; index < getPresenter().getItems().size(); index++) {
                getPresenter().getItems().get(index).setSelected(false);
            }
        }
    }

    /**
     * Does work only while allSelected is true, which onClick sets just before calling it.
     */
    private void selectAll() {
        if (allSelected) {
            selectedPositions.clear();
            for (int index = 0; index < getPresenter().getItems().size(); index++) {
                // Only items in stock and on sale can be selected for checkout
                if (getPresenter().getItems().get(index).getSku().getStockNum() >= getPresenter().getItems().get(index).getCount()
                        && getPresenter().getItems().get(index).getSku().getProduct().isOnSale()
                        && getPresenter().getItems().get(index).getSku().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE) {
                    getPresenter().getItems().get(index).setModified(true);
                    if (!editing) {
                        selectedItems.put(index, getPresenter().getItems().get(index));
                    }
                } else {
                    // Outside edit mode, unsellable items are counted in skippedCount so that
                    // later single selections are compared against the sellable count.
                    if (!editing) {
                        skippedCount++;
                    }
                }

                // In edit mode, every item is flagged and added to both edit lists, including
                // items skipped for checkout.
                if (editing) {
                    getPresenter().getItems().get(index).setModified(true);
                    selectedPositions.add(index);
                    editSelectedItems.put(index, getPresenter().getItems().get(index));
                }
            }
        }

        // The button is enabled only if either selection holds something. For example, a checkout
        // select-all on a cart where every item is out of stock leaves the button as it was.
        if (!(selectedItems.size() == 0 && editSelectedItems.size() == 0)) {
            mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.shopping_cart_color));
            mCartTotalBalanceZbtv.setEnabled(true);
        }
    }

    /**
     * Clears the modified flag on every item, undoing the flagging done by selectAll and
     * restoreSelection.
     */
    private void clearChecked() {
        for (int index = 0; index < getPresenter().getItems().size(); index++) {
            getPresenter().getItems().get(index).setModified(false);
        }
    }

    /**
     * After an edit-mode deletion or collection, drops the pending positions from the checkout
     * selection. selectedPositions is emptied in either case.
     */
    private void removePendingItems() {
        if (deletePending) {
            for (int index = 0; index < selectedPositions.size(); index++) {
                selectedItems.remove(selectedPositions.get(index));
            }
        }
        selectedPositions.clear();
    }

    /**
     * The presenter turns the checkout selection into a parcelable list, which the order form
     * receives under extra_models.
     */
    private void goToOrderForm() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("extra_models",
                getPresenter().getSelectedItems(selectedItems));
        intent.setClass(this, OrderFormActivity.class);
        startActivity(intent);
    }

    /**
     * A ViewStub can be inflated only once, so callers inflate only while the stored view is still
     * null.
     */
    private void inflateEmptyView() {
        emptyView = mCartEmptyVs.inflate();
    }

    private void inflateEmptyNetworkView() {
        emptyNetworkView = mEmptyNetWorkVb.inflate();
        // Tapping the network error view retries loading the cart.
        emptyNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().loadCart();
            }
        });
    }

    private void showDeleteDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(getString(R.string.shopping_cart_delete_confirm));
        dialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventUtils.logEvent("click_shopping_cart_delete_product");
                // Sorting in ascending order makes the index offset below correct. For positions 2
                // and 5, index 2 is removed first, then 5 - 1 = 4, which is where the old fifth
                // item now sits.
                Collections.sort(selectedPositions);

                // Each removal shifts the following positions one place to the left
                for (int index = 0; index < selectedPositions.size(); index++) {
                    editSelectedItems.remove(selectedPositions.get(index));
                    getPresenter().removeItem(selectedPositions.get(index) - index);
                }
                // This makes leaving edit mode drop these positions from selectedItems and turn
                // select-all off.
                deletePending = true;
                selectedPositions.clear();
                // deleteSkus receives the cart that remains after the local removals.
                getPresenter().deleteSkus(buildCartJson(getPresenter().getItems()));
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shopping_cart_activity;
    }

    @Override
    protected void initViews() {
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        // The selections are created here, so adapter callbacks that use them can only work after
        // initViews.
        selectedItems = new SparseArray();
        editSelectedItems = new SparseArray();
        // The adapter shares the presenter's item list, so list changes appear once onDataChanged
        // notifies it.
        adapter = new ShoppingCartAdapter(this, getPresenter().getItems(), itemListener);
        mShoppingCartRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        // The transparent divider only adds item_margin_medium of spacing, after the last item but
        // not before the first.
        dividerItemDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dividerItemDecoration.setDrawLast(true);
        dividerItemDecoration.setDrawFirst(false);
        dividerItemDecoration.setDividerSize(
                getResources().getDimensionPixelOffset(R.dimen.item_margin_medium)
        );
        mShoppingCartRv.addItemDecoration(dividerItemDecoration);
        mShoppingCartRv.setAdapter(adapter);
        // Posting the first load makes it run on a later pass of the main thread, after this setup
        // has returned.
        mShoppingCartPrl.post(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadCart();
            }
        });
    }

    @Override
    protected void initData() {
        // The title's right button starts with the "edit" label that enters edit mode.
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightTextColor(getResources().getColor(R.color.white_60_alpha));
        setTitleRightText(getString(R.string.shopping_cart_edit));
    }

    @Override
    protected void initListeners() {
        mShoppingCartPrl.setOnRefreshListener(new PTRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the cart.
                getPresenter().loadCart();
            }
        });
        mCartSelectAllTv.setOnClickListener(this);
        mCartTotalBalanceZbtv.setOnClickListener(this);
        mCartAddCollectionZbtv.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.shopping_cart);
    }

    /**
     * Toggles edit mode. Entering it disables pull to refresh, swaps the total for the
     * add-to-collection view, relabels the bottom button as delete and checks nothing. Leaving it
     * merges duplicate items, passes the remaining cart to deleteSkus and rebuilds the checkout
     * selection.
     */
    @Override
    protected void onTitleRightClick() {
        if (!editing) {
            EventUtils.logEvent("click_shopping_cart_edit");
            mShoppingCartPrl.setEnabled(false);
            setTitleRightTextColor(getResources().getColor(R.color.follow_ripple_color));
            setTitleRightText(getString(R.string.finish));
            mCartTotalMoneyZbtv.setVisibility(View.GONE);
            mCartAddCollectionZbtv.setVisibility(View.VISIBLE);
            mCartTotalBalanceZbtv.setText(getString(R.string.delete));
            clearChecked();
            setAllChecked(true);
            adapter.notifyDataSetChanged();
            editing = true;
        } else {
            mShoppingCartPrl.setEnabled(true);
            setTitleRightTextColor(getResources().getColor(R.color.white_60_alpha));
            setTitleRightText(getString(R.string.shopping_cart_edit));
            mCartTotalMoneyZbtv.setVisibility(View.VISIBLE);
            mCartAddCollectionZbtv.setVisibility(View.GONE);
            getPresenter().mergeDuplicateItems();
            getPresenter().deleteSkus(buildCartJson(getPresenter().getItems()));
            removePendingItems();
            clearChecked();
            // The order matters here. restoreSelection reads selectedItems before it is cleared
            // and flags matching items, then refreshTotals rebuilds selectedItems from those flags
            // at the items' new positions.
            restoreSelection(selectedItems);
            setAllChecked(false);
            selectedItems.clear();
            adapter.notifyDataSetChanged();
            refreshTotals();

            // After any removal in edit mode, select-all is turned off.
            if (deletePending) {
                allSelected = false;
                mCartSelectAllTv.setSelected(allSelected);
            }
            editing = false;
            deletePending = false;
            editSelectedItems.clear();
            mCartSelectAllTv.setSelected(allSelected);
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // While editing, this asks for confirmation and keeps the page open.
        if (!editing) {
            return super.shouldInterceptBack();
        } else {
            showEditConfirmDialog();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule: in edit mode it shows the confirmation dialog
        // instead of closing the screen.
        if (!editing) {
            super.onBackPressed();
        } else {
            showEditConfirmDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_select_all_tv:
                // Turning select-all on outside edit mode rebuilds the checkout selection from
                // scratch through selectAll.
                if (!allSelected) {
                    mCartSelectAllTv.setSelected(!allSelected);
                    allSelected = true;

                    if (!editing) {
                        selectedItems.clear();
                    }
                    selectAll();
                    adapter.notifyDataSetChanged();
                } else {
                    // Turning it off clears both modes' selections and flags and disables the
                    // button. Outside edit mode, it also resets the count to 0 and recomputes the
                    // price for an empty selection.
                    mCartSelectAllTv.setSelected(!allSelected ? true : false);
                    allSelected = false;
                    clearChecked();
                    adapter.notifyDataSetChanged();
                    selectedItems.clear();
                    editSelectedItems.clear();
                    selectedPositions.clear();
                    mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.main_tab_title_normal));
                    mCartTotalBalanceZbtv.setEnabled(false);
                    if (!editing) {
                        mCartTotalBalanceZbtv.setText(String.format(getString(R.string.shopping_cart_close_an_account_num), sumCount(selectedItems)));
                        mCartTotalMoneyZbtv.setText(String.format(getString(R.string.shopping_cart_total),
                                getPresenter().getTotalPrice(selectedItems)));
                    }
                }
                break;
            case R.id.cart_total_balance_zbtv:
                // Outside edit mode the button is checkout and ignores an empty selection; in edit
                // mode it is delete.
                if (!editing) {
                    if (selectedItems.size() != 0) {
                        EventUtils.logEvent("click_shopping_cart_balance");
                        goToOrderForm();
                    }
                } else {
                    showDeleteDialog();
                }
                break;
            case R.id.cart_add_collection_zbtv:
                if (editSelectedItems.size() != 0) {
                    EventUtils.logEvent("click_shopping_cart_add_collection");
                    // The presenter is asked to collect the sku ids of the edit selection, and
                    // those items are then removed locally in the same way as a deletion.
                    // deleteSkus runs later, from onMovedToCollection.
                    getPresenter().addToCollection(getPresenter().buildSkuIds(editSelectedItems));
                    Collections.sort(selectedPositions);

                    // Each removal shifts the following positions one place to the left
                    for (int index = 0; index < selectedPositions.size(); index++) {
                        editSelectedItems.remove(selectedPositions.get(index));
                        getPresenter().removeItem(selectedPositions.get(index) - index);
                    }
                    deletePending = true;
                    selectedPositions.clear();
                } else {
                    ToastUtils.show(getContext(), getString(R.string.shopping_cart_please_choose_product));
                }
                break;
        }
    }

    @Override
    public void onDataChanged(AdapterDataObserver.ChangeType type, int start, int count) {
        // Any change ends the refresh spinner.
        mShoppingCartPrl.setRefreshing(false);
        switch (type) {
            case ItemChanged:
                adapter.notifyItemChanged(start);
                break;
            case ItemRemoved:
                // Removals and full reloads reset skippedCount, because the positions it counted
                // may no longer exist.
                skippedCount = 0;
                adapter.notifyItemRemoved(start);
                // Later rows are rebound so that they report their new positions to the listener.
                adapter.notifyItemRangeChanged(start, adapter.getItemCount());
                break;
            case DataSetChanged:
                skippedCount = 0;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onLoadFailed(Throwable throwable, boolean isEmpty) {
        // Only a failure with nothing to show, and an empty list, switches to the network error
        // view; otherwise the current list stays on screen.
        if (isEmpty) {
            setRefreshing(false);
            if (getPresenter().getItems().isEmpty()) {
                showEmptyNetworkView(true);
                showEmptyView(false);
            }
        }
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // The empty view and the network view exclude each other, since showing one hides the
        // other. Neither hide path calls back into the other method, so they do not loop.
        if (isEmpty) {
            if (emptyView == null) {
                inflateEmptyView();
            }
            emptyView.setVisibility(View.VISIBLE);
            showEmptyNetworkView(false);
            // An empty cart leaves nothing to check out, so the button is disabled.
            mCartTotalBalanceZbtv.setBackgroundColor(getResources().getColor(R.color.main_tab_title_normal));
            mCartTotalBalanceZbtv.setEnabled(false);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void showEmptyNetworkView(boolean isEmpty) {
        if (isEmpty) {
            if (emptyNetworkView == null) {
                inflateEmptyNetworkView();
            }
            emptyNetworkView.setVisibility(View.VISIBLE);
            showEmptyView(false);
        } else {
            if (emptyNetworkView != null) {
                emptyNetworkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCartLoaded(ShoppingCart shoppingCart) {
        // A load that arrives while editing is still set, as after the back-key confirmation,
        // finishes leaving edit mode like the title button does. It skips deleteSkus, the
        // duplicate merge and the removal of pending positions. A normal load turns select-all off
        // and resets the button label.
        if (editing) {
            clearChecked();
            restoreSelection(selectedItems);
            selectedItems.clear();
            setAllChecked(false);
            adapter.notifyDataSetChanged();
            refreshTotals();
            editing = false;
            editSelectedItems.clear();
            mCartSelectAllTv.setSelected(allSelected);
        } else {
            allSelected = false;
            mCartSelectAllTv.setSelected(allSelected);
            mCartTotalBalanceZbtv.setText(getString(R.string.shopping_cart_close_an_account));
        }
    }

    @Override
    public void setRefreshing(boolean isActive) {
        mShoppingCartPrl.setRefreshing(isActive);
    }

    @Override
    public void showNetworkError() {
        showEmptyNetworkView(true);
    }

    @Override
    public void onMovedToCollection() {
        ToastUtils.show(getContext(), getString(R.string.shopping_cart_has_add_collection));
        // The collected items were already removed from the local list in onClick, so deleteSkus
        // receives the cart without them.
        getPresenter().deleteSkus(buildCartJson(getPresenter().getItems()));
    }

    @Override
    protected ShoppingCartPresenter createPresenter(Context context) {
        // The presenter is created with the context passed in by the base activity.
        return new ShoppingCartPresenter(context);
    }
}
