/*
 * Keeps an in-memory list of addresses and drives the address list view. loadAddresses fetches the
 * list on an io thread, AddressParser turns the JSON into Address objects, and the helper actions
 * deliver the result, error and completion back on the main thread. Delete and set-default change
 * the local list and notify the view first, then send the request, so the screen updates without
 * waiting for the server. When opened in receipt-selection mode, it marks the passed-in address as
 * selected once the list arrives, and selectAddress moves that mark. The loading flag blocks
 * overlapping loads until completion or an error clears it.
 */
package com.garvinex.zuiworld.features.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvinex.zuiworld.base.mvp.AdapterDataObserver;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.view.contract.MineToggleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressListPresenter extends BasePresenter<MineToggleView> {
    /**
     * Backing list shown by the view; getAddresses returns this same instance, so the adapter sees
     * every change made here.
     */
    private List<Address> addresses;
    /**
     * Entry currently flagged default, tracked so setDefaultAddress can unflag it; null when there
     * is none.
     */
    private Address defaultAddress;
    /**
     * Set by loadAddresses and cleared by onLoadError or by the completion action; while it is
     * true, further loads are ignored.
     */
    private boolean loading = false;
    private boolean selectReceipt = false;
    /**
     * Address passed in the extras; loaded entries are matched against it by user id.
     */
    private Address selectedAddress;
    /**
     * Entry currently marked selected, so selectAddress can clear the earlier mark.
     */
    private Address previousAddress=null;

    public AddressListPresenter(Context context) {
        super(context);
        addresses = new ArrayList<>();
    }

    public void deleteAddress(final Address address) {
        // The index is taken before removal so the view can be told which row vanished; it is -1
        // if the address is not in the list.
        int index = addresses.indexOf(address);
        addresses.remove(address);
        // Identity comparison; clearing the reference keeps setDefaultAddress from later
        // unflagging an entry that is no longer listed.
        if (address == defaultAddress) {
            defaultAddress = null;
        }
        if (isViewAttached()) {
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemRemoved, index, 0);
            getView().setEmptyViewVisible(addresses.size() == 0);
        }
        // The server delete runs after the local removal; its result and error go to static
        // handlers that have no access to the list.
        addSubscription(ApiClient.getApiInstance().deleteAddress(address.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DefaultJsonAction.getInstance(),
                        ErrorIgnoreAction.getInstance()));
    }

    /**
     * Replaces the list's contents rather than the list object, so references obtained from
     * getAddresses stay valid.
     */
    void onAddressesLoaded(List<Address> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        // In receipt mode, the loaded entry whose user id equals the passed-in address's id is
        // marked selected and remembered as previousAddress.
        if(selectedAddress!=null) {
            for (Address addr : addresses) {
                if(addr.getUserId().equals(selectedAddress.getUserId())){
                    addr.setSelected(true);
                    previousAddress = addr;
                }
            }
        }
        // If several entries claim to be default, the last one wins; if none does, defaultAddress
        // keeps its earlier value.
        for (Address addr : this.addresses) {
            if (addr.isDefault()) defaultAddress = addr;
        }
        if (isViewAttached()) {
            getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
            getView().setEmptyViewVisible(this.addresses.size() == 0);
            getView().setNetworkEmptyViewVisible(false);
            getView().setRefreshing(false);
        }
    }

    static void logError(Throwable t) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 16 reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 16) {
                loadAddresses();
            }
        }
    }

    /**
     * Clears the flag here because in RxJava the completion action does not run after an error.
     */
    void onLoadError(Throwable t) {
        t.printStackTrace();
        loading = false;
        if (isViewAttached()) {
            getView().onLoadError(t, true);
            getView().setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle extrasBundle, Bundle savedInstanceState) {
        // Extras are optional; without them the screen is not in receipt mode and nothing is
        // preselected.
        if (extrasBundle != null) {
            selectReceipt=extrasBundle.getBoolean("extra_is_select_receipt_address",false);
            selectedAddress = (Address) extrasBundle.getParcelable("extra_selected_address_model");
            Log.e("MineEcommerceAddressPre","onCreate: mSelectedAddress "+(selectedAddress != null ? selectedAddress.getUserId() : null));
        }

    }

    static void handleAddressJson(final JSONObject json) {

    }

    static void handleDefaultJson(final JSONObject json) {

    }

    /**
     * If the "addresses" array is missing, optJSONArray yields null and that null is passed to
     * Address.listFromJson.
     */
    static List<Address> parseAddresses(final JSONObject json) {
        return Address.listFromJson(json.optJSONArray("addresses"));
    }

    static void reportError(Throwable t) {

    }

    public void setDefaultAddress(final Address address) {
        // An entry that is already default changes nothing and sends no request.
        if (address.isDefault()) {
            return;
        }
        address.setDefault(true);
        int index = addresses.indexOf(address);
        if (isViewAttached()) {
            getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, index, 0);
            // The previous default is cleared and its row refreshed only while it is still in the
            // list (index not -1).
            if (defaultAddress != null) {
                int di = addresses.indexOf(defaultAddress);
                if (di != -1) {
                    defaultAddress.setDefault(false);
                    getView().onDataChanged(AdapterDataObserver.ChangeType.ItemChanged, di, 0);
                }
            }
        }
        // Recorded even when no view is attached, so the next call knows which entry to unflag.
        defaultAddress = address;
        // The server update is sent after the local change; errors go to ErrorLogAction.
        addSubscription(ApiClient.getApiInstance().setDefaultAddress(address.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressJsonAction.getInstance(),
                        ErrorLogAction.getInstance()));
    }

    public void selectAddress(Address address) {
        // Single selection: the earlier mark is cleared before the new one is set, and a full
        // data-set refresh redraws both rows.
        if(previousAddress!=null){
            previousAddress.setSelected(false);
        }
        address.setSelected(true);
        previousAddress = address;
        if(isViewAttached()){
            getView().onDataChanged(AdapterDataObserver.ChangeType.DataSetChanged, 0, 0);
        }
    }

    public void loadAddresses() {
        // Re-entry guard: a call made while a load is in flight returns at once and leaves the
        // refresh indicator alone.
        if (loading) {
            return;
        }
        loading = true;
        if (isViewAttached()) {
            getView().setRefreshing(true);
        }
        // The request and the map to Address objects both run on the io thread, because map comes
        // before observeOn; the callbacks run on the main thread.
        Subscription s = ApiClient.getApiInstance().getAddresses()
                .subscribeOn(Schedulers.io())
                .map(AddressParser.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressListAction.create(this),
                        AddressErrorAction.create(this),
                        AddressLoadingDoneAction.create(this));
        addSubscription(s);
    }

    /**
     * Called by AddressLoadingDoneAction when the stream completes.
     */
    final void resetLoading() {
        loading = false;
    }

    /**
     * Returns the live list, not a copy; callers that modify it bypass the view notifications.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public boolean isSelectReceipt() {
        return selectReceipt;
    }
}
