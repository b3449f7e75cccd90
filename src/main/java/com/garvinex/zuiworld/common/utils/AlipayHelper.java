/*
 * Runs the blocking Alipay PayTask on an io thread, then reads its result map on the main thread,
 * where both bus events are posted.
 */
package com.garvinex.zuiworld.common.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.PaySuccessEvent;
import com.garvinex.zuiworld.common.model.OrderEntry;
import com.garvinex.zuiworld.features.order.model.Order;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays an order's pay_order_info with Alipay and posts the outcome on the bus as an OrderEntry:
 * id 1 when paid ("9000"), else 0; info the order; name the screen the payment started from.
 * A paid order also posts PaySuccessEvent, on which the order list reloads.
 */
public class AlipayHelper {
    private final Activity activity;
    private final Order order;
    private final String source;

    public AlipayHelper(Activity activity, Order order, String source) {
        this.activity = activity;
        this.order = order;
        this.source = source;
    }

    public void pay2() {
        // payV2 blocks until the payment flow ends, which is why the call is moved off the main
        // thread with subscribeOn(io).
        Observable.fromCallable(() -> new PayTask(activity).payV2(order.getPayOrderInfo(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> result) -> {
                    // Only resultStatus "9000" counts as paid; any other status, or none at all,
                    // posts id 0.
                    boolean paid = "9000".equals(result.get("resultStatus"));
                    if (paid) {
                        BusHelper.post(new PaySuccessEvent());
                    }
                    // Posted for every outcome, paid or not.
                    BusHelper.post(new OrderEntry(paid ? 1 : 0, order, source));
                });
    }
}
