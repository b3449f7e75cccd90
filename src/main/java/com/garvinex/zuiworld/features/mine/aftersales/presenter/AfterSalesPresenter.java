/*
 * Opens the customer-service chat for the stored user, and first creates and logs in a chat
 * account when needed. createAccountAndLogin creates an account from the user's uid, then logs in
 * on success or on error code 203. A successful login calls openChat. openChat builds an intent
 * with visitor details and a bundle holding the selected image index and avatar URL, starts
 * CustomChatActivity and hides loading. The view's showLoading and hideLoading bracket the whole
 * flow. SDK callback work is posted to the main thread through runOnUiThread.
 */
package com.garvinex.zuiworld.features.mine.aftersales.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hyphenate.aftersales.easeui.util.IntentBuilder;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.mine.aftersales.view.CustomChatActivity;
import com.garvinex.zuiworld.features.mine.aftersales.view.callback.AfterSalesView;

public class AfterSalesPresenter extends BasePresenter<AfterSalesView> {
    /**
     * Index forwarded to the chat screen under "img_selected"; it stays 0 unless onCreate restores
     * it from saved state.
     */
    private int selectedImage = 0;
    /**
     * Set by login before each attempt; both login callbacks act only while it is true.
     */
    private boolean isLoggingIn;
    public AfterSalesPresenter(Context context) {
        super(context);
        // Used to start the chat activity, show toasts and read string resources.
        this.context = context;
    }
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle extras) {
        // Restores the index only when the saved bundle holds the key; on first creation
        // savedInstanceState is null and the default 0 stays.
        if (savedInstanceState != null && savedInstanceState.containsKey("img_selected")){
            selectedImage = savedInstanceState.getInt("img_selected", 0);
        }
    }

    public void openChat(){
        // Posted through the main looper so the activity start and hideLoading run on the main
        // thread, even when reached from login's SDK callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", selectedImage);
                // CustomChatActivity reads this URL back from the nested bundle it finds under
                // "extra_bundle".
                bundle.putString("extra_user_avatar_url", SettingsPrefs.getUserInfo().getAvatarUrl());
                // Targets CustomChatActivity rather than the library's default chat screen,
                // attaches details from buildVisitorInfo and passes no schedule queue.
                Intent intent = new IntentBuilder(context)
                        .setTargetClass(CustomChatActivity.class)
                        .setVisitorInfo(buildVisitorInfo())
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .setScheduleQueue(null)
                        .setShowUserNick(true)
                        .setBundle(bundle).build();
                context.startActivity(intent);
                // Dismisses whichever progress dialog the activity showed, from its own click
                // handler or from showLoading.
                getView().hideLoading();
            }
        });
    }

    public void createAccountAndLogin() {
        // Concatenation turns the uid into the account name, e.g. 42 becomes "42"; the same string
        // is reused for login.
        final String userId = SettingsPrefs.getUserInfo().getUid() + "";
        // Loading stays up until openChat or an error branch hides it.
        getView().showLoading();
        // Account creation comes first; on success the callback logs in with the same credentials.
        ChatClient.getInstance().createAccount(userId, "YOUR_CHAT_PASSWORD",
                new Callback() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                login(userId, "YOUR_CHAT_PASSWORD");
                            }

                        });

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(final int code, String message) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                getView().hideLoading();
                                // hideLoading has already run. Code 2 shows the network error
                                // toast. Code 203 goes on to login, which shows the dialog again.
                                // Every other code, including 202 and 205, shows the generic
                                // failure toast.
                                if (code == 2) {
                                    Toast.makeText(context,context.getString(R.string.net_work_error),Toast.LENGTH_SHORT).show();
                                } else if (code == 203) {
                                    login(userId, "YOUR_CHAT_PASSWORD");
                                }else if(code == 202){
                                    Toast.makeText(context.getApplicationContext(),context.getString(R.string.after_sales_fail),Toast.LENGTH_SHORT).show();
                                }else if(code == 205){
                                    Toast.makeText(context,context.getString(R.string.after_sales_fail), Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(context, context.getString(R.string.after_sales_fail), Toast.LENGTH_SHORT).show();

                                }
                            }

                        });
                    }
                });
    }

    /**
     * On success it hands off to openChat; on error it hides loading and shows the failure toast
     * on the main thread.
     */
    private void login(String userName, String pwd) {
        isLoggingIn = true;
        getView().showLoading();
        ChatClient.getInstance().login(userName, pwd,
                new Callback() {
                    @Override
                    public void onSuccess() {
                        if (isLoggingIn) {
                            // Called straight from the SDK callback; openChat does its own posting
                            // to the main thread.
                            openChat();
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        if (isLoggingIn) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getView().hideLoading();
                                    Toast.makeText(context, context.getString(R.string.after_sales_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * The stored username fills both nickname and name, and the stored email is added.
     */
    private static VisitorInfo buildVisitorInfo() {
        VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(SettingsPrefs.getUserInfo().getUsername())
                .name(SettingsPrefs.getUserInfo().getUsername())
                .email(SettingsPrefs.getUserInfo().getEmail());
        return visitorInfo;
    }

    private void runOnUiThread(Runnable runnable) {
        // A fresh main-looper Handler queues the runnable after current work, even when the caller
        // is already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
