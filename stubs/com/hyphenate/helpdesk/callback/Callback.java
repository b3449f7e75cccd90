package com.hyphenate.helpdesk.callback;

/**
 * Stand-in for the Hyphenate helpdesk result callback (not served by any registry).
 */
public interface Callback {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
