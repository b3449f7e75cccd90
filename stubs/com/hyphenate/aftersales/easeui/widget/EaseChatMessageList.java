package com.hyphenate.aftersales.easeui.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stand-in for the easeui chat message list (not served by any registry): a ListView of the
 * conversation.
 */
public class EaseChatMessageList extends ListView {

    public EaseChatMessageList(Context context) {
        super(context);
    }

    /** Redraws the list and scrolls to the last message. */
    public void refreshSelectLast() {
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelection(getCount() - 1);
    }
}
