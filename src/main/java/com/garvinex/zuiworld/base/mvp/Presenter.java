/*
 * The view is typed Object so that the same presenter can be attached to an activity or to a
 * fragment.
 */
package com.garvinex.zuiworld.base.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * What a host activity or fragment drives on its presenter: it attaches itself as the view,
 * forwards its lifecycle and detaches on destroy.
 */
public interface Presenter {

    /**
     * Both hosts call this before onCreate, so onCreate may already use the view.
     */
    void attachView(Object view);

    void detachView();

    /**
     * extras are the intent extras of an activity or the arguments of a fragment.
     */
    void onCreate(Bundle extras, Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
