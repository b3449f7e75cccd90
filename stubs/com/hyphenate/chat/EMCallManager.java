package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate call manager (not served by any registry). There are no calls in this
 * stand-in, so a state change has nobody to tell.
 */
public class EMCallManager {

    void handleCallStateChanged(EMCallStateChangeListener.CallState callState,
                                EMCallStateChangeListener.CallError callError) {
    }
}
