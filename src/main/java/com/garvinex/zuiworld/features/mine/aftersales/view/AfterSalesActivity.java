/*
 * Shows the after-sales screen, whose chat entry starts a customer-service conversation through
 * AfterSalesPresenter. On a click, if the chat client was logged in before, the activity shows the
 * progress dialog itself and opens chat directly. Otherwise the presenter runs account creation
 * and login, showing and hiding the same lazily created dialog through showLoading and
 * hideLoading. Destroying the screen logs the chat client out.
 */
package com.garvinex.zuiworld.features.mine.aftersales.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hyphenate.chat.ChatClient;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.Presenter;
import com.garvinex.zuiworld.features.mine.aftersales.presenter.AfterSalesPresenter;
import com.garvinex.zuiworld.features.mine.aftersales.view.callback.AfterSalesView;

/**
 * 售后服务Activity
 */
public class AfterSalesActivity extends LoadingMvpActivity implements View.OnClickListener ,AfterSalesView {
    @Bind(R.id.customer_chat_ll)
    LinearLayout mCustomerChatLl;
    /**
     * Created lazily and reused by the click handler, showLoading and hideLoading.
     */
    private ProgressDialog progressDialog;

    private ProgressDialog getProgressDialog(){
        if(progressDialog == null){
            progressDialog = new ProgressDialog(this);
            // Touching outside the dialog does not dismiss it.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Returns the concrete type, so the click handler's casts to AfterSalesPresenter hold for the
     * instance createPresenter gives the base class.
     */
    protected AfterSalesPresenter newPresenter(Context context) {
        return new AfterSalesPresenter(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.after_sales_activity;
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mCustomerChatLl.setOnClickListener(this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.after_sales_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.customer_chat_ll:
                // An earlier login lets the chat open at once; otherwise the presenter first
                // creates the account and logs in.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    progressDialog = getProgressDialog();
                    progressDialog.setMessage(getString(R.string.after_sales_loading));
                    progressDialog.show();
                    ((AfterSalesPresenter)getPresenter()).openChat();
                }else{
                    ((AfterSalesPresenter)getPresenter()).createAccountAndLogin();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        // Runs on every destroy, with false as the first argument and no callback, so the next
        // visit checks login state again.
        ChatClient.getInstance().logout(false,null);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        progressDialog = getProgressDialog();
        progressDialog.setMessage(getString(R.string.after_sales_loading));
        // Avoids showing an already visible dialog, e.g. when login shows loading right after
        // createAccountAndLogin did.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check covers hideLoading arriving before any dialog was created.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
