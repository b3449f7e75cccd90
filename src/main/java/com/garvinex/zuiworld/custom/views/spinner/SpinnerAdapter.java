package com.garvinex.zuiworld.custom.views.spinner;

import android.support.v7.widget.RecyclerView;

import com.garvinex.zuiworld.common.decoration.ItemClickListener;

import java.util.List;

/**
 * spinner下拉选择列表Adapter的相关必须函数定义
 */
public abstract class SpinnerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Set by NiceSpinner.setAdapter; the package-private setter keeps outside classes from
     * replacing it.
     */
    protected ItemClickListener<T> itemListener;

    /** Gets the list of data type T. */
    public abstract List<T> getItems();

    /** Sets the specified item listener. */
    void setItemListener(ItemClickListener<T> listener) {
        this.itemListener = listener;
    }
}
