/*
 * Declares what a receipt screen can be asked to do through BaseView: show an Address in full or
 * in part with an oversea flag, open or close a region dialog built from an AddressResponse, show
 * errors and messages, and show or hide loading.
 */
package com.garvinex.zuiworld.features.mine.receipt.view.contract;

import com.garvinex.zuiworld.base.view.BaseView;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.address.AddressResponse;

public interface ReceiptView extends BaseView {

    void showOrder(Address order);

    void showOrderPartial(Address order, boolean oversea);

    void showRegionDialog(AddressResponse response);

    void showErrorDialog(String message);

    void showMessage(String message);

    void showLoadError();

    void hideLoading();

    void showLoading();

    void hideRegionDialog();
}
