package com.zuimeia.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the maker's title-bar activity base (com.zuimeia.ui, no artifact). Its views are
 * built in code: a title bar (back text and title), a loading progress line under it, and the
 * content that subclasses set with setContentView.
 */
public class BaseTitleBarActivity extends Activity {
    private TextView backText;
    private TextView titleText;
    private ProgressBar loadingProgress;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backText = new TextView(this);
        backText.setText("<");
        backText.setPadding(padding, padding, padding, padding);
        titleText = new TextView(this);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.LTGRAY);
        titleBar.addView(backText);
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        loadingProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        loadingProgress.setVisibility(View.GONE);
        content = new FrameLayout(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar);
        root.addView(loadingProgress);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    protected void setOnBackClickListener(View.OnClickListener listener) {
        backText.setOnClickListener(listener);
    }

    protected void setBackText(int resId) {
        backText.setText(resId);
    }

    protected void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    protected void setLoadingProgress(float progress) {
        loadingProgress.setProgress((int) progress);
    }

    protected void showLoading(boolean show) {
        loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
