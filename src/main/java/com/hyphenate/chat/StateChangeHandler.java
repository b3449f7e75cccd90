/*
 * Runs each posted state change on the looper's thread by unpacking the Pair in msg.obj and
 * handing state and error to handleCallStateChanged, with debug logs around the call.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;

import com.hyphenate.util.EMLog;

/**
 * Delivers call state changes, posted as (state, error) pairs, to the call manager on the given looper.
 */
class StateChangeHandler extends Handler {

    private static final String TAG = "EMCallManager";

    final EMCallManager callManager;

    /**
     * Messages are processed one at a time, in the order they were queued on this looper.
     */
    StateChangeHandler(EMCallManager callManager, Looper looper) {
        super(looper);
        this.callManager = callManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast is unchecked, so msg.obj must be such a Pair; another type throws
        // ClassCastException, and null fails on the next line.
        Pair<EMCallStateChangeListener.CallState, EMCallStateChangeListener.CallError> state =
                (Pair<EMCallStateChangeListener.CallState, EMCallStateChangeListener.CallError>) msg.obj;
        EMCallStateChangeListener.CallState callState = state.first;
        EMCallStateChangeListener.CallError callError = state.second;

        EMLog.d(TAG, "stateChangeHandler handleMessage BEGIN ---- state:" + callState);
        callManager.handleCallStateChanged(callState, callError);
        EMLog.d(TAG, "stateChangeHandler handleMessage  END  ----");
    }

}
