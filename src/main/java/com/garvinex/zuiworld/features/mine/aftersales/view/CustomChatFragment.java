/*
 * Adapts the chat library's ChatFragment to the after-sales screen and acts as its own event
 * listener. setUpView registers the listener, then restyles the title bar and replaces the back
 * action. After a send, the listener scrolls the message list to the newest entry. Its other
 * methods report events as unhandled or supply nothing.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.aftersales.easeui.provider.CustomChatRowProvider;
import com.hyphenate.aftersales.easeui.ui.ChatFragment;
import com.hyphenate.aftersales.easeui.util.CommonUtils;
import com.hyphenate.chat.Message;
import com.garvinex.zuiworld.R;

public class CustomChatFragment extends ChatFragment implements ChatFragment.EaseChatFragmentListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onMessageSent() {
        // Refreshes the list and selects the last item after each sent message, bringing the new
        // message into view.
        messageList.refreshSelectLast();
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returning false reports extend-menu clicks as not handled here.
        return false;
    }


    @Override
    protected void setUpView() {
        // Registered before the base setup runs, so the listener is already set while it runs.
        setChatFragmentListener(this);
        super.setUpView();

        titleBar.setLeftImageResource(R.drawable.comment_back_icon);
        titleBar.setBackgroundColor(getResources().getColor(R.color.black));
        titleBar.setTitle(getString(R.string.after_sales_title));
        // Zero removes the right-hand image.
        titleBar.setRightImageResource(0);


        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // When the chat is the only activity in its task,
                                                    // the after-sales screen is started first, so
                                                    // finishing does not empty the task.
                                                    if (CommonUtils.isSingleActivity(getActivity())) {
                                                        Intent intent = new Intent(getActivity(), AfterSalesActivity.class);
                                                        startActivity(intent);
                                                    }
                                                    getActivity().finish();

                                                }
                                            }
        );
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(Message message) {
        // Returning false reports bubble clicks as not handled here.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(Message message) {

    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        // Null means no custom chat row provider is supplied.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
