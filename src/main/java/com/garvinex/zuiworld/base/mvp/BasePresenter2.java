/*
 * Gives each presenter its context and one CompositeSubscription that collects its Rx
 * subscriptions; every lifecycle hook except onDestroy does nothing, so subclasses override only
 * what they need.
 */
package com.garvinex.zuiworld.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the context and the subscriptions of a presenter; onDestroy ends every subscription added.
 */
public abstract class BasePresenter2 implements Presenter {

    private final Context context;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onCreate(Bundle extras, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes everything and empties the set but leaves it usable, so a
        // subscription added afterwards is kept rather than unsubscribed at once.
        subscriptions.clear();
    }
}
