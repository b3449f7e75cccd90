package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;

public interface ProductStateView extends BaseView {

    /**
     * Opens the login screen; extras, when given, go onto its intent.
     */
    void openLogin(Bundle extras);

    void buyNow();
}
