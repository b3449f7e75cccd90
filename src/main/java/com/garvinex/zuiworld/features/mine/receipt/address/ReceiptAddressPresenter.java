/*
 * Backs a screen that adds or edits a receipt address. onCreate reads the action, title, any
 * address to edit and the select mode from the arguments. saveAddress and updateAddress validate
 * the input, copy it into the shared address model, and call submitNewAddress or
 * submitEditedAddress. Those requests run on an io thread and report back on the main thread
 * through the small consumer classes in this package. loadAreas parses the bundled area asset once
 * and caches it in areaData for the region dialog.
 */
package com.garvinex.zuiworld.features.mine.receipt.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.exception.ApiResultException;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.IdCardUtils;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.address.AddressResponse;
import com.garvinex.zuiworld.features.mine.receipt.view.contract.ReceiptView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiptAddressPresenter extends BasePresenter<ReceiptView> {

    /**
     * Kept for string resources and for reading assets in loadAreas.
     */
    private Context context;
    /**
     * Set only by updateAddress, just before submitEditedAddress reads it.
     */
    private String addressId;
    /**
     * Edit or add title from string resources; stays null when the arguments carry no action.
     */
    private String title;
    /**
     * Holds intent_ecommerce_address_edit or intent_ecommerce_address_add, or stays null when the
     * arguments carry no action.
     */
    private String action;
    /**
     * Mutable model filled by fillAddressFields and read by both submit methods. In edit mode,
     * onCreate replaces it with the address passed in.
     */
    public Address address;
    /**
     * Passed to the view with the result of an add; it is false unless the arguments set it.
     */
    private boolean selectMode;
    /**
     * Area data parsed from the asset. It is null until the first loadAreas delivers, and then it
     * is reused.
     */
    private AddressResponse areaData;
    private AtomicInteger counter = new AtomicInteger(0);

    public ReceiptAddressPresenter(Context context) {
        super(context);
        this.context = context;
        // Never runs; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedState) {
        address = new Address();

        if ((arguments.getString("intent_ecommerce_address_action")) != null) {
            if (arguments.getString("intent_ecommerce_address_action").equals("intent_ecommerce_address_edit")) {
                action = "intent_ecommerce_address_edit";
                title = context.getString(R.string.receipt_edit_title);
                if (arguments.getParcelable("intent_ecommerce_address_data") != null) {
                    address = arguments.getParcelable("intent_ecommerce_address_data");
                }
            } else {
                action = "intent_ecommerce_address_add";
                title = context.getString(R.string.receipt_add_title);
            }
        }

        if (arguments.containsKey("extra_is_select_receipt_address")) {
            selectMode = arguments.getBoolean("extra_is_select_receipt_address");
        }
    }

    /**
     * Overwrites every field of the shared model. id is stored as the id card, state as the
     * province and neighborhood as the region.
     */
    private void fillAddressFields(String username, String phone, String id, String state, String city,
                                   String neighborhood, String address) {
        getAddress().setUsername(username);
        getAddress().setPhone(phone);
        getAddress().setIdCard(id);
        getAddress().setProvince(state);
        getAddress().setCity(city);
        getAddress().setRegion(neighborhood);
        getAddress().setDetail(address);
    }

    /**
     * Validation stops at the first failure and shows its message. It checks in order: username,
     * phone, state and address must be non-empty; the phone must pass IdCardUtils.isValidMobile;
     * the id must pass isValidIdCard. city and neighborhood are not checked.
     */
    public void saveAddress(String username, String phone, String id, String state,
                            String city, String neighborhood, String address,
                            String isSupportCod, String isSupportInstallments, int isJdsend) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(state) || TextUtils.isEmpty(address)) {
            getView().showMessage(context.getString(R.string.error_info_tip));
        } else if (!IdCardUtils.isValidMobile(phone)) {
            getView().showMessage(context.getString(R.string.error_phonenumber_tip));
        } else if (!IdCardUtils.isValidIdCard(id)) {
            getView().showMessage(context.getString(R.string.error_idcard_tip));
        } else {
            fillAddressFields(username, phone, id, state, city, neighborhood, address);

            submitNewAddress();
        }
    }

    /**
     * Same checks in the same order as saveAddress. addressId is stored only after they pass, so a
     * rejected update leaves the previous id in place.
     */
    public void updateAddress(String username, String phone, String id, String state,
                              String city, String neighborhood, String address,
                              String isSupportCod, String isSupportInstallments, int isJdsend, String addressId) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(state) || TextUtils.isEmpty(address)) {
            getView().showMessage(context.getString(R.string.error_info_tip));
        } else if (!IdCardUtils.isValidMobile(phone)) {
            getView().showMessage(context.getString(R.string.error_phonenumber_tip));
        } else if (!IdCardUtils.isValidIdCard(id)) {
            getView().showMessage(context.getString(R.string.error_idcard_tip));
        } else {
            this.addressId = addressId;
            fillAddressFields(username, phone, id, state, city, neighborhood, address);
            submitEditedAddress();
        }
    }

    public Address getAddress() {
        return address;
    }


    /**
     * The first call shows loading and parses the asset off the main thread, then stores the
     * result in areaData. Only a later call, once areaData is set, opens the region dialog.
     */
    public void loadAreas() {
        if (areaData == null) {
            getView().showLoading();
            Observable.create(new Observable.OnSubscribe<AddressResponse>() {
                {
                    // Never runs; only keeps a reference to Hack.class
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Subscriber<? super AddressResponse> subscriber) {
                    String json = "";
                    // A read failure is only logged. If parsing then fails, object stays null and
                    // that null goes to AddressResponse.parse.
                    try {
                        json = ClipboardUtils.readString(context.getAssets().open("cache/area.json"), "utf-8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AddressResponse areaData = AddressResponse.parse(object);
                    // Emits one value and never calls onCompleted.
                    subscriber.onNext(areaData);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AddressResponse>() {
                        {
                            // Never runs; only keeps a reference to Hack.class
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(AddressResponse data) {
                            // Hides loading and caches the result; no dialog is opened here.
                            getView().hideLoading();
                            areaData = data;
                        }
                    });
        } else {
            getView().showRegionDialog(areaData);
        }
    }

    public void retryAreas() {
        // Reopens the region dialog with the cached areaData, which is null if loadAreas has not
        // delivered yet.
        getView().showRegionDialog(areaData);
    }

    public void submitNewAddress() {
        // Sends the model's fields to addAddress. The JSON reply goes to AddressDetailConsumer and
        // any error goes to ReceiptErrorConsumer, both on the main thread.
        addSubscription(
                ApiClient
                        .getApiInstance()
                        .addAddress(
                                address.getUsername(),
                                address.getIdCard(),
                                address.getPhone(),
                                address.getProvince(),
                                address.getCity(),
                                address.getRegion(),
                                address.getDetail()
                        ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AddressDetailConsumer.create(this), ReceiptErrorConsumer.create(this))
        );
    }

    public void submitEditedAddress() {
        // Like submitNewAddress, but it also sends addressId and reports through ReceiptConsumer
        // and ErrorHandlerConsumer, so edit failures can show the server message.
        addSubscription(
                ApiClient
                        .getApiInstance()
                        .editAddress(
                                addressId,
                                address.getUsername(),
                                address.getIdCard(),
                                address.getPhone(),
                                address.getProvince(),
                                address.getCity(),
                                address.getRegion(),
                                address.getDetail()
                        ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReceiptConsumer.create(this), ErrorHandlerConsumer.create(this))
        );
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }

    void showAddress(JSONObject json) {
        // Parses the whole reply as an address, whereas applyAddress reads the nested address
        // object.
        Address address = Address.fromJson(json);
        if (isViewAttached()) {
            getView().showOrder(address);
        }
    }

    void applyAddress(JSONObject json) {
        // optJSONObject gives null when address is missing, and that null is passed to
        // Address.fromJson.
        Address address = Address.fromJson(json.optJSONObject("address"));
        if (isViewAttached()) {
            getView().showOrderPartial(address, selectMode);
        }
    }

    /**
     * Ignores the throwable and always shows the generic load error.
     */
    void showGenericError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showLoadError();
        }
    }

    void handleError(Throwable throwable) {
        if (isViewAttached()) {
            // Only an ApiResultException shows the message from its error meta; any other failure
            // shows the generic load error.
            if (throwable instanceof ApiResultException) {
                ApiResultException exception = (ApiResultException) throwable;
                getView().showErrorDialog(exception.getError().getMeta().getMessage());
            } else {
                getView().showLoadError();
            }
        }
    }
}
