package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * Stand-in for the Hyphenate customer-service ChatClient (not served by any registry). There is no
 * chat server: accounts are created and logged in locally, the logged-in user is kept in memory.
 */
public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private String loggedInUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return loggedInUser != null;
    }

    /**
     * Any name and password succeed at once; a real failure would come through onError.
     */
    public void createAccount(String username, String password, Callback callback) {
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        loggedInUser = username;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        loggedInUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
