/*
 * Shows a title, a message and one or two buttons, configured from a SparseArray of arguments, and
 * reports button taps to a DialogListener. onCreate reads the arguments, then binds and styles the
 * views, then attaches click handling. This order matters: the views are filled from fields the
 * argument step sets, and the listeners need the views found first. The message's text size is
 * chosen only after the first layout, once its line count is known.
 */
package com.garvinex.zuiworld.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

    private String title, content, sureText, cancelText;
    /**
     * dialogType 1 shows only the sure button, 2 shows only the cancel button, and any other value
     * shows both with a divider; autoLinkMask goes to the message view's setAutoLinkMask.
     */
    private int dialogType, autoLinkMask;
    private TextView sureTv, cancelTv, lineTv, contentTv, titleTv;
    private DialogListener listener;
    private SparseArray params;

    protected CustomDialog() {
        super(null);
    }

    private void initViews()
    {
        sureTv = (TextView) findViewById(R.id.dialog_sure_tv);
        cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        lineTv = (TextView) findViewById(R.id.button_line_tv);
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        contentTv = (TextView) findViewById(R.id.dialog_content_tv);

        // Set before setText, because auto-linking is applied when the text is set, so the message
        // set just below gets its links.
        contentTv.setAutoLinkMask(autoLinkMask);

        titleTv.setText(title);
        contentTv.setText(content);

        // An empty or null button text leaves whatever text the layout already shows.
        if(!TextUtils.isEmpty(sureText))
            sureTv.setText(sureText);
        if(!TextUtils.isEmpty(cancelText))
            cancelTv.setText(cancelText);

        if(TextUtils.isEmpty(title))
            titleTv.setVisibility(View.GONE);
        else
            titleTv.setVisibility(View.VISIBLE);

        // The single-button cases give that button custom_dialog_bg, while the two-button case
        // gives the buttons separate left and right backgrounds on either side of the divider.
        if(1 == dialogType)
        {
            // OK
            cancelTv.setVisibility(View.GONE);
            lineTv.setVisibility(View.GONE);
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setBackgroundResource(R.drawable.custom_dialog_bg);
        }
        else if(2 == dialogType)
        {
            // Cancel
            cancelTv.setVisibility(View.VISIBLE);
            lineTv.setVisibility(View.GONE);
            sureTv.setVisibility(View.GONE);
            cancelTv.setBackgroundResource(R.drawable.custom_dialog_bg);
        }
        else
        {
            // OK Cancel
            cancelTv.setVisibility(View.VISIBLE);
            lineTv.setVisibility(View.VISIBLE);
            sureTv.setVisibility(View.VISIBLE);
            cancelTv.setBackgroundResource(R.drawable.dialog_left_bg);
            sureTv.setBackgroundResource(R.drawable.dialog_right_bg);
        }

        // Line count is only known after layout, so the size is picked just before the first draw:
        // one line, or none, gets 15sp, and two or more get 12sp.
        contentTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

            {
                // Never true; only references Hack
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onPreDraw() {
                if(contentTv.getLineCount() <= 1)
                    contentTv.setTextSize(15);
                else
                    contentTv.setTextSize(12);

                // Removing itself makes this run once; otherwise each draw would reset the size
                // again. Returning true lets the pending draw go ahead.
                contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }

        });
    }

    private void setListeners()
    {
        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    /**
     * Keys 0 to 5 hold the title, content, sure text, cancel text, type and auto-link mask. Key 4
     * must be present, because unboxing a missing entry throws. Key 5 defaults to
     * Linkify.PHONE_NUMBERS.
     */
    private void readArguments()
    {
        title = (String) params.get(0);
        content = (String) params.get(1);
        sureText = (String) params.get(2);
        cancelText = (String) params.get(3);
        dialogType = (Integer) params.get(4);
        autoLinkMask = (Integer) params.get(5, Integer.valueOf(Linkify.PHONE_NUMBERS));
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before either button is tapped, as it is called without a null
        // check.
        switch (v.getId())
        {
            case R.id.dialog_sure_tv:
                listener.onSure();
                break;
            case R.id.dialog_cancel_tv:
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        initViews();
        setListeners();
    }

    public interface DialogListener{

        public void onSure();

        public  void onCancel();

    }

}
