package com.hyphenate.aftersales.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.aftersales.easeui.provider.CustomChatRowProvider;
import com.hyphenate.aftersales.easeui.widget.EaseChatMessageList;
import com.hyphenate.aftersales.easeui.widget.EaseTitleBar;
import com.hyphenate.chat.Message;

/**
 * Stand-in for the easeui customer-service ChatFragment (not served by any registry). It shows a
 * conversation that starts empty, with its views built in code: a title bar, the message list and
 * an input row. There is no chat server: a sent message only joins the list, and nobody answers.
 */
public class ChatFragment extends Fragment {

    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    private ArrayAdapter<String> messages;
    private EditText inputText;
    private EaseChatFragmentListener chatFragmentListener;

    public interface EaseChatFragmentListener {
        void onMessageSent();

        boolean onExtendMenuItemClick(int itemId, View view);

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(Message message);

        void onMessageBubbleLongClick(Message message);

        CustomChatRowProvider onSetCustomChatRowProvider();
    }

    /** The list shows plain text rows, without avatars. */
    public void setAvatarUrl(String avatarUrl) {
    }

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        this.chatFragmentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        titleBar = new EaseTitleBar(context);
        messages = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        messages.setNotifyOnChange(false);
        messageList = new EaseChatMessageList(context);
        messageList.setAdapter(messages);
        inputText = new EditText(context);
        Button sendButton = new Button(context);
        sendButton.setText("Send");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        LinearLayout inputRow = new LinearLayout(context);
        inputRow.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(sendButton);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        registerExtendMenuItem();
    }

    /** The stand-in has no extend menu (camera, pictures, ...) to register items in. */
    protected void registerExtendMenuItem() {
    }

    /** Nothing (emoji or extend menu) is open over the conversation, so back has nothing to close. */
    public void onBackPressed() {
    }

    /**
     * Only the text joins the list: no Message is made and nothing reaches ChatClient, so
     * onMessageSent is the only listener callback this stub ever calls, while the easeui fragment
     * also reports avatar, bubble and extend-menu clicks.
     */
    private void sendTextMessage() {
        String text = inputText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        messages.add(text);
        inputText.setText("");
        messageList.refreshSelectLast();
        if (chatFragmentListener != null) {
            chatFragmentListener.onMessageSent();
        }
    }
}
