/*
 * Runs the screen for adding or editing a receipt address. initViews takes the title, the action
 * and the starting Address from the presenter and asks it for area data, which comes back through
 * showRegionDialog; initData then fills the form from that address. Text watchers on the form
 * recolor the title-bar save text and mark the form as edited, and the region picker writes
 * province, city and district through onRegionSelected. Tapping save shows a progress dialog and
 * hands the form to the presenter's saveAddress or updateAddress, depending on action. The
 * presenter answers through the ReceiptView callbacks, which close the progress dialog and either
 * finish with a result or show a message.
 */
package com.garvinex.zuiworld.features.mine.receipt.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.utils.ImageFileUtils;
import com.garvinex.zuiworld.common.dialog.CustomDialog;
import com.garvinex.zuiworld.custom.views.DivisionEditText;
import com.garvinex.zuiworld.custom.views.WarningToast;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.addressselector.AddressSelectorDialog;
import com.garvinex.zuiworld.custom.views.addressselector.RegionSelectListener;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.address.AddressResponse;
import com.garvinex.zuiworld.features.mine.receipt.address.ReceiptAddressPresenter;
import com.garvinex.zuiworld.features.mine.receipt.view.contract.ReceiptView;

public class ReceiptAddressActivity extends LoadingMvpActivity implements View.OnClickListener, RegionSelectListener, ReceiptView {
    @Bind(R.id.receipt_address_ll)
    LinearLayout mReceiptAddressLl;
    @Bind(R.id.receipt_address_zntv)
    ZUINormalTextView mReceiptAddressZntv;
    @Bind(R.id.receipt_address_et)
    EditText mReceiptAddressEt;
    @Bind(R.id.receipt_address_rl)
    RelativeLayout mReceiptAddressRl;
    @Bind(R.id.receipt_region_zntv)
    ZUINormalTextView mReceiptRegionZntv;
    @Bind(R.id.receipt_region_tv)
    TextView mReceiptRegionTv;
    @Bind(R.id.receipt_region_rl)
    RelativeLayout mReceiptRegionRl;
    @Bind(R.id.receipt_idcard_zntv)
    ZUINormalTextView mReceiptIdcardZntv;
    @Bind(R.id.receipt_idcard_et)
    EditText mReceiptIdcardEt;
    @Bind(R.id.receipt_idcard_tv)
    TextView mReceiptIdCardTv;
    @Bind(R.id.receipt_idcard_rl)
    RelativeLayout receiptIdcardRl;
    @Bind(R.id.receipt_phonenumber_zntv)
    ZUINormalTextView mReceiptPhonenumberZntv;
    @Bind(R.id.receipt_phonenumber_et)
    DivisionEditText mReceiptPhonenumberEt;
    @Bind(R.id.receipt_phonenumber_rl)
    RelativeLayout mReceiptPhonenumberRl;
    @Bind(R.id.receipt_user_name_zntv)
    ZUINormalTextView mReceiptUserNameZntv;
    @Bind(R.id.receipt_user_et)
    EditText mReceiptUserEt;
    @Bind(R.id.receipt_user_rl)
    RelativeLayout mReceiptUserRl;

    /**
     * title and action are read from the presenter in initViews. action decides whether save adds
     * or updates an address, and whether the save text starts blue.
     */
    private String title;
    private String action;
    /**
     * The address being edited, read in initViews. A null username marks it as new, and its user
     * id is sent with updates.
     */
    private Address address;
    private Dialog errorDialog;
    private Dialog exitDialog;
    private Dialog exampleDialog;
    private SimpleDraweeView exampleImageView;
    /**
     * Created lazily by showProgress and then reused for every later loading and saving display.
     */
    private ProgressDialog progressDialog;
    private CustomDialog loadingDialog;
    private AddressSelectorDialog regionDialog;
    /**
     * Both paths start null and are only set from onActivityResult. They are passed to the
     * presenter as they stand when the user saves.
     */
    private String frontImagePath;
    private String backImagePath;
    /**
     * Set by the text watchers on name, phone, address and region. Together with isFormEmpty it
     * decides whether leaving needs a confirmation.
     */
    private boolean edited;
    /**
     * Start from the address in initViews and are replaced by region picks. Save sends these
     * values, not the region label text. addressType is sent to the presenter unchanged.
     */
    private String province;
    private String city;
    private String district;
    private int addressType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The dialog is built only once, so the first call fixes its message. If showLoading runs
     * first with "", a later save still shows an empty message instead of the saving text.
     * ProgressDialog.show already displays the dialog; the show call below reopens it on later
     * calls after dismissProgress.
     */
    private void showProgress(String message) {

        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getContext(), "", message, true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Shows a compact warning toast with white text for the long duration. It is used for
     * presenter messages and network errors.
     */
    private void showMessageDialog(String message) {
        WarningToast toast = new WarningToast(message);
        toast.setCompact(true);
        toast.setTextColor(getResources().getColor(R.color.white));
        toast.showLong(this);
    }

    /**
     * The null check covers the case where showProgress has not run yet, since the dialog is
     * created lazily.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Confirm finishes the activity without saving. Cancel has no listener, so it only closes the
     * alert and leaves the form as it is.
     */
    private void showBackConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.receipt_dialog_back_title));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }


    /**
     * 初始化示例图片控件
     */
    private void initExampleDialog() {
        // Built once from initData. Tapping the example image closes the dialog, and onDestroy
        // also closes it if it is still showing.
        exampleDialog = new Dialog(this);
        exampleDialog.setContentView(R.layout.example_image_dialog);
        exampleImageView = (SimpleDraweeView) exampleDialog.findViewById(R.id.example_dialog_sdv);
        exampleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exampleDialog != null && exampleDialog.isShowing()) {
                    exampleDialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns true as soon as any of the four checked values is empty, which keeps the save text
     * dimmed. Region is tested here without trimming, so a label made only of spaces counts as
     * filled.
     */
    private boolean isFormIncomplete() {
        return TextUtils.isEmpty(mReceiptUserEt.getText().toString()) ||
                TextUtils.isEmpty(mReceiptPhonenumberEt.toString()) ||
                TextUtils.isEmpty(mReceiptAddressEt.getText().toString()) ||
                TextUtils.isEmpty(mReceiptRegionTv.getText().toString());
    }

    /**
     * True only when all four values are empty. The region label is trimmed here, so a region made
     * only of spaces counts as empty. Example: a typed name alone makes this false.
     */
    private boolean isFormEmpty() {
        return TextUtils.isEmpty(mReceiptUserEt.getText().toString()) &&
                TextUtils.isEmpty(mReceiptPhonenumberEt.toString()) &&
                TextUtils.isEmpty(mReceiptAddressEt.getText().toString()) &&
                TextUtils.isEmpty(mReceiptRegionTv.getText().toString().trim());

    }

    /**
     * Goes through newReceiptPresenter so that a subclass can supply a different presenter. The
     * casts to ReceiptAddressPresenter elsewhere in this class require that whatever it returns is
     * of that type.
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newReceiptPresenter(context);
    }

    /**
     * Assumes showRegionDialog has already created regionDialog; before that the field is null.
     */
    @Override
    public void hideRegionDialog() {
        if (regionDialog.isShowing()) {
            regionDialog.dismiss();
        }
    }

    /**
     * The caller receives RESULT_OK with no intent data.
     */
    @Override
    public void showOrder(Address address) {
        dismissProgress();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * With returnAddress, the saved address goes back to the caller under the "extra_model" extra;
     * otherwise only RESULT_OK is set. Both branches close the progress dialog first.
     */
    @Override
    public void showOrderPartial(Address address, boolean returnAddress) {
        if (returnAddress) {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("extra_model", address);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            dismissProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    /*地区选择器回调*/
    @Override
    public void onRegionSelected(AddressResponse.Area.Province provinceItem, AddressResponse.Area.Province.City cityItem, AddressResponse.Area.Province.City.District districtItem) {
        // Each non-null item also updates its field. City and district are cleared first, so a
        // level the pick lacks does not keep the old address's value. Example: province "A",
        // city "B", district null gives " A B".
        city = district = null;
        String regionText = (provinceItem == null ? "" : " " + (province = provinceItem.getName()))
                + (cityItem == null ? "" : " " + (city = cityItem.getName()))
                + (districtItem == null ? "" : " " + (district = districtItem.getName()));
        mReceiptRegionTv.setText(regionText);
    }


    @Override
    public void showRegionDialog(AddressResponse response) {
        // The dialog is built and given data only on the first call. Later calls reuse it and just
        // show it if hidden, so a newer response passed here is not applied to it.
        if (regionDialog == null) {
            synchronized (AddressSelectorDialog.class) {
                regionDialog = new AddressSelectorDialog(this);
                regionDialog.setData(response);
                regionDialog.setRegionSelectListener(this);
                regionDialog.show();
            }
        } else if (!regionDialog.isShowing()) {
            regionDialog.show();
        }
    }

    protected ReceiptAddressPresenter newReceiptPresenter(Context context) {
        return new ReceiptAddressPresenter(context);
    }


    @Override
    public void showErrorDialog(String message) {
        dismissProgress();
        // Each call builds a new dialog and replaces the field. The dialog cannot be cancelled, so
        // only the confirm text closes it. The progress dialog is dismissed first so the spinner
        // does not stay up next to the error.
        errorDialog = new Dialog(this, R.style.Pupopdialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.info_error_dialog, null);
        errorDialog.setContentView(layout);
        TextView comfirm = (TextView) layout.findViewById(R.id.info_error_comfirm_tv);
        TextView textView = (TextView) layout.findViewById(R.id.info_error_text_tv);
        textView.setText(message);
        errorDialog.setCancelable(false);
        errorDialog.show();
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorDialog.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        dismissProgress();
        showMessageDialog(message);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.receipt_address_activity;
    }

    @Override
    protected void initViews() {
        // The presenter must supply a non-null address, because its fields are read right away.
        // loadAreas then fetches the region data that showRegionDialog receives.
        title = ((ReceiptAddressPresenter) getPresenter()).getTitle();
        action = ((ReceiptAddressPresenter) getPresenter()).getAction();
        address = ((ReceiptAddressPresenter) getPresenter()).getAddress();
        province = address.getProvince();
        city = address.getCity();
        district = address.getRegion();
        ((ReceiptAddressPresenter) getPresenter()).loadAreas();
    }

    /**
     * Relies on the address assigned in initViews. A non-null username means an existing address,
     * so the form is filled from it.
     */
    @Override
    protected void initData() {
        initExampleDialog();

        setTitleRightText(getString(R.string.save));
        setTitleRightVisibility(View.VISIBLE);

        //已有地址时填充表单
        if (address.getUsername() != null) {
            mReceiptUserEt.setText(address.getUsername());
            mReceiptPhonenumberEt.setText(mReceiptPhonenumberEt.divideText(address.getPhone()));
            mReceiptIdcardEt.setText(address.getIdCard());
            // Joins province, city and region with single spaces and no leading space, unlike
            // onRegionSelected, which starts with one. Example: "A B C" here versus " A B C" after
            // a pick.
            mReceiptRegionTv.setText(address.getProvince() + " " + address.getCity() + " " + address.getRegion());
            mReceiptAddressEt.setText(address.getDetail());
            // Hides the id card hint once an id card is present, which matches what the id card
            // watcher does while typing.
            if (!TextUtils.isEmpty(address.getIdCard())) {
                mReceiptIdCardTv.setVisibility(View.GONE);
            }

        }
        // An edit starts from a filled form, so the save text is made blue at once instead of
        // waiting for a watcher to fire.
        if (((ReceiptAddressPresenter) getPresenter()).getAction().equals("intent_ecommerce_address_edit")) {
            setTitleRightTextColor(getResources().getColor(R.color.light_blue));
        }
    }

    @Override
    protected void initListeners() {
        mReceiptRegionRl.setOnClickListener(this);
        // This watcher only toggles the hint: visible while the id card field is empty, hidden
        // otherwise. It neither recolors save nor sets edited, and isFormIncomplete does not check
        // this field.
        mReceiptIdcardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mReceiptIdCardTv.setVisibility(View.VISIBLE);
                } else {
                    mReceiptIdCardTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The same watcher body repeats for address, phone and region. Save turns blue only when
        // the changed field is non-empty and isFormIncomplete finds nothing missing. Any change
        // marks the form as edited, even one that clears a field. onTextChanged runs after the
        // text has been replaced, so isFormIncomplete sees the new value.
        mReceiptUserEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /*Nothing*/
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !isFormIncomplete()) {
                    setTitleRightTextColor(getResources().getColor(R.color.light_blue));
                } else {
                    setTitleRightTextColor(getResources().getColor(R.color.white_35_alpha));
                }
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*Nothing*/
            }
        });


        mReceiptAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /*Nothing*/
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !isFormIncomplete()) {
                    setTitleRightTextColor(getResources().getColor(R.color.light_blue));
                } else {
                    setTitleRightTextColor(getResources().getColor(R.color.white_35_alpha));
                }
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*Nothing*/
            }
        });


        mReceiptPhonenumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /*Nothing*/
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !isFormIncomplete()) {
                    setTitleRightTextColor(getResources().getColor(R.color.light_blue));
                } else {
                    setTitleRightTextColor(getResources().getColor(R.color.white_35_alpha));
                }
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*Nothing*/
            }
        });

        mReceiptRegionTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                /*Nothing*/
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !isFormIncomplete()) {
                    setTitleRightTextColor(getResources().getColor(R.color.light_blue));
                } else {
                    setTitleRightTextColor(getResources().getColor(R.color.white_35_alpha));
                }
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                /*Nothing*/
            }
        });

        // Returns true for key events with the Enter key code, so those presses count as handled
        // and skip the default behavior. Editor actions that arrive with no key event return false
        // and keep the default behavior.
        mReceiptAddressEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void onTitleRightClick() {
        //保存地址
        showProgress(getString(R.string.saving));
        // Calls saveAddress for the add action, and updateAddress with the address's user id for
        // the edit action; any other action sends nothing. Name and id card are trimmed, but the
        // detail address is sent untrimmed. Province, city and district come from the fields, not
        // from the region label.
        if (action.equals("intent_ecommerce_address_add")) {
            ((ReceiptAddressPresenter) getPresenter()).saveAddress(mReceiptUserEt.getText().toString().trim(), mReceiptPhonenumberEt.toString(), mReceiptIdcardEt.getText().toString().trim(), province, city, district, mReceiptAddressEt.getText().toString(), frontImagePath, backImagePath, addressType);
        } else if (action.equals("intent_ecommerce_address_edit")) {
            ((ReceiptAddressPresenter) getPresenter()).updateAddress(mReceiptUserEt.getText().toString().trim(), mReceiptPhonenumberEt.toString(), mReceiptIdcardEt.getText().toString().trim(), province, city, district, mReceiptAddressEt.getText().toString(), frontImagePath, backImagePath, addressType, address.getUserId());
        }
    }

    /**
     * Uses the same rule as onBackPressed. Returning true stops the base back handling and shows
     * the confirm alert instead. Example: a form that was edited and then emptied closes without
     * asking, because isFormEmpty is then true.
     */
    @Override
    protected boolean shouldInterceptBack() {
        if (!isFormEmpty() && edited) {
            showBackConfirm();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 stores the back image path and 3 stores the front one. A null intent
        // keeps the earlier path, and other codes are ignored.
        switch (requestCode) {
            case 2:
                if (data != null) {
                    backImagePath = ImageFileUtils.getFilePath(this, data.getData());
                }
                break;
            case 3:
                if (data != null) {
                    frontImagePath = ImageFileUtils.getFilePath(this, data.getData());
                }
                break;
        }
    }

    /**
     * Leaves at once when the form is empty or untouched; otherwise the confirm alert decides.
     */
    @Override
    public void onBackPressed() {
        if (!isFormEmpty() && edited) {
            showBackConfirm();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing before the activity is destroyed, so no dialog window
        // stays attached to it.
        if (regionDialog != null && regionDialog.isShowing()) {
            regionDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (exampleDialog != null && exampleDialog.isShowing()) {
            exampleDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Closes the progress dialog, then reports the failed load as a network error toast.
     */
    @Override
    public void showLoadError() {
        dismissProgress();
        showMessageDialog(getString(R.string.net_work_error));
    }

    @Override
    public void onClick(View view) {
        // Tapping the region row asks the presenter for areas again; the result arrives in
        // showRegionDialog.
        switch (view.getId()) {

            /*选择行政区*/
            case R.id.receipt_region_rl:
                ((ReceiptAddressPresenter) getPresenter()).retryAreas();
                break;

        }
    }

    /**
     * hideLoading and showLoading route the base class's loading state to the same progress dialog
     * that saving uses.
     */
    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showLoading() {
        // Passes an empty message; if this call creates the dialog first, that empty message stays
        // for later saves, as described at showProgress.
        showProgress("");
    }
}
