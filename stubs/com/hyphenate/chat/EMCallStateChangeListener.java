package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate call-state listener (not served by any registry); the app's
 * StateChangeHandler only names its state and error types.
 */
public interface EMCallStateChangeListener {

    enum CallState {
    }

    enum CallError {
    }
}
