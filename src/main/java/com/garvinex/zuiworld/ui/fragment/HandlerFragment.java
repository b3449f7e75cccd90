package com.garvinex.zuiworld.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * A fragment that may handle the back press before its activity does.
 */
public abstract class HandlerFragment extends Fragment {

    /**
     * Implemented by a fragment that wants the back press first; allow() returns true when it
     * consumed the press.
     */
    public interface Guard {
        boolean allow();
    }
}
