/*
 * HandlerFragment declares nothing itself; its nested Guard carries the single back-press hook.
 */
package com.garvinex.zuiworld.ui.fragment;

/**
 * What a fragment implements to get the back press before its activity does.
 */
public interface HandlerFragment {

    /**
     * consumeBackPress() returns true when the fragment consumed the press.
     */
    interface Guard {
        boolean consumeBackPress();
    }
}
