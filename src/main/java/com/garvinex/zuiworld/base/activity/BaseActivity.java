/*
 * The presenter list starts empty, so screens that never call attachPresenters pass through every
 * forwarding loop untouched. The title-bar fields stay null unless setContentViewWithTitleBar has
 * run, which is why onPostCreate checks titleTextView before use.
 */
package com.garvinex.zuiworld.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.Presenter;

import java.util.Collections;
import java.util.List;

/**
 * Root of the app's activities: a main-thread handler whose pending posts are dropped on destroy,
 * the title bar that the title screens put above their layout, and the presenters of the
 * presenter screens, which get the activity results and the saved state and are detached and
 * destroyed with the activity.
 */
public class BaseActivity extends AppCompatActivity {

    protected View backImage;
    protected TextView rightTextView;
    private TextView titleTextView;
    private View contentView;
    private Handler handler;
    /**
     * Always an empty list and never null, so the lifecycle loops need no null check.
     */
    private List<? extends Presenter> presenters = Collections.emptyList();

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        // Created on first use with the calling thread's looper, so a first call from the main
        // thread gives a main-thread handler.
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    protected void goBack() {
        finish();
    }

    /**
     * Attaches this activity to each presenter and gives it the intent extras.
     */
    protected void attachPresenters(List<? extends Presenter> presenters, Bundle savedInstanceState) {
        // Stored so that onActivityResult, onSaveInstanceState and onDestroy later reach these
        // same presenters.
        this.presenters = presenters;
        for (Presenter presenter : presenters) {
            // Each presenter is attached before its onCreate, so onCreate can already call the
            // view; getExtras() is null when the intent carries no extras.
            presenter.attachView(this);
            presenter.onCreate(getIntent().getExtras(), savedInstanceState);
        }
    }

    /**
     * Puts the layout under the title bar. Back closes the page unless shouldInterceptBack()
     * returns true; the right text, hidden until shown, calls onTitleRightClick().
     */
    protected void setContentViewWithTitleBar(int layoutResID) {
        // Calls the super version directly, because the subclasses override setContentView to come
        // here and would otherwise recurse.
        super.setContentView(R.layout.base_title_bar_activity);
        ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
        // Inflated with the container only for its layout params, then inserted at index 0 so the
        // page sits beneath the frame's other children in drawing order.
        contentView = getLayoutInflater().inflate(layoutResID, content, false);
        content.addView(contentView, 0);
        titleTextView = (TextView) findViewById(R.id.base_title_text);
        backImage = findViewById(R.id.base_title_back);
        rightTextView = (TextView) findViewById(R.id.base_title_right_text);
        backImage.setOnClickListener(v -> {
            if (!shouldInterceptBack()) {
                finish();
            }
        });
        rightTextView.setOnClickListener(v -> onTitleRightClick());
    }

    /**
     * Read once the screen is set up, so a title that initViews works out is shown.
     */
    protected String getTitleText() {
        return null;
    }

    /**
     * Return true to keep the page open when the title bar's back is tapped.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    protected void onTitleRightClick() {
    }

    public View getContentView() {
        return contentView;
    }

    public void setTitleRightText(String text) {
        rightTextView.setText(text);
    }

    public void setTitleRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setTitleRightVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Null when setContentViewWithTitleBar never ran, so screens without a title bar skip
        // this.
        if (titleTextView != null) {
            titleTextView.setText(getTitleText());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Presenter presenter : presenters) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is detached before its onDestroy, so nothing its teardown triggers can
        // reach the view.
        for (Presenter presenter : presenters) {
            presenter.detachView();
            presenter.onDestroy();
        }
        if (handler != null) {
            // Drops every pending post, so no queued Runnable touches the activity after it is
            // gone; if the handler was never created there is nothing to drop.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
