package com.garvinex.zuiworld.features.product.view.contract;

import android.os.Bundle;
import com.garvinex.zuiworld.base.view.BaseView;

public interface ProductStateView extends BaseView {

    /**
     * outState is the Bundle to save into; the other contracts restore from a Bundle.
     */
    void saveState(Bundle outState);

    void reset();
}
