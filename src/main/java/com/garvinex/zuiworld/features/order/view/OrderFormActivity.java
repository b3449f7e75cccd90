/*
 * Shows an order confirmation screen whose list has a header for the shipping address and a footer
 * for payment choice, user agreement and a group-buying rule image, with shop groups, cart items,
 * address and total supplied by an OrderFormPresenter. initViews registers on the event bus and
 * asks the presenter to load, initData builds the header, footer and adapter, and initListeners
 * wires the clicks. The presenter reports back through showContent, showAddress, payOrder,
 * showToast, showLoadInfoError and showNetworkError. Whether submit is enabled depends on the
 * address, the ID-card rule and the agreement checkbox. An OrderEntry bus event opens
 * PayResultActivity and finishes this screen.
 */
package com.garvinex.zuiworld.features.order.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.OrderEntry;
import com.garvinex.zuiworld.common.constants.DesignConfig;
import com.garvinex.zuiworld.common.utils.AlipayHelper;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.custom.views.WarningToast;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.features.mine.receipt.view.ReceiptAddressActivity;
import com.garvinex.zuiworld.features.mine.view.MineReceiptAddressActivity;
import com.garvinex.zuiworld.features.order.form.OrderFormPresenter;
import com.garvinex.zuiworld.features.order.model.Order;
import com.garvinex.zuiworld.features.order.view.adapter.OrderForeListAdapter;
import com.garvinex.zuiworld.features.order.view.contract.OrderSubmitView;
import com.zuimeia.ui.webview.WebViewActivity;

/**
 * Acts as its own click listener for the submit button, payment icons, address row and agreement
 * views, and onClick tells them apart by view id.
 */
public class OrderFormActivity extends LoadingMvpActivity<OrderFormPresenter>
    implements View.OnClickListener, OrderSubmitView {

  /**
   * Wraps the presenter's shop-group list, and showContent calls notifyDataSetChanged so the rows
   * follow the presenter's data after loading.
   */
  private OrderForeListAdapter orderAdapter;

  /**
   * Created on the first submit and then reused, so hideProgressDialog must tolerate it still
   * being null.
   */
  private ProgressDialog progressDialog;
  // 收获地址
  ImageView addressIcon;
  /**
   * These header and footer fields are filled by findViewById in initData, not by ButterKnife, so
   * they are null until initData runs.
   */
  ZUIBoldTextView usernameText;
  TextView phoneText;
  ZUINormalTextView addressText;
  ImageView goAddressIcon;

  LinearLayout noDefaultAddressLayout;
  RelativeLayout defaultAddressLayout;

  /**
   * Bound by the ViewBinder; initData adds the header and footer to this list and sets its
   * adapter.
   */
  @Bind(R.id.order_list_view) ListView mOrderListView;

  @Bind(R.id.order_pay_total_price_tv) ZUIBoldTextView mOrderPayTotalPriceTv;
  @Bind(R.id.order_submit_btn) Button mOrderSubmitBtn;

  // 实名认证提示
  RelativeLayout addressWarningLayout;

  // 支付方式
  ImageView wechatPayIcon;
  ImageView alipayIcon;
  ZUINormalTextView wechatPayText;
  ZUIBoldTextView alipayText;

  // 用户协议
  ImageView agreementIcon;
  TextView agreementText;

  // 拼团规则
  RelativeLayout groupBuyingRuleLayout;
  SimpleDraweeView groupBuyingRuleImage;
  ImageView groupBuyingRuleFoldIcon;

  private Animation expandAnimation, collapseAnimation;
  /**
   * Holds "alipay" or "wechat". It is passed to submitOrder, and payOrder starts an Alipay payment
   * only when it equals "alipay".
   */
  private String payMethod;
  /**
   * Both flags start false, so the first tap on either icon takes its select branch. Tapping an
   * icon that is already selected clears only its own flag and styling and leaves payMethod
   * unchanged.
   */
  private boolean wechatSelected, alipaySelected;
  /**
   * Set to true in initViews. updateAddressWarning uses it as the final gate on the submit button.
   */
  private boolean agreementChecked;
  /**
   * Chooses which address screen onClick opens: the add-address screen when false, and the address
   * list when true.
   */
  private boolean hasAddress;
  private String addressId;
  /**
   * Flipped only in the animation end callbacks, so a tap made during an animation still sees the
   * state from before that animation.
   */
  private boolean groupBuyingRuleExpanded;
  /**
   * These are the text views' own paints, so setFakeBoldText on them changes how those views draw
   * their text.
   */
  private TextPaint wechatTextPaint;
  private TextPaint alipayTextPaint;

  /**
   * Delegates to createController, which builds a new OrderFormPresenter for the given context.
   */
  @Override protected OrderFormPresenter createPresenter(Context context) {
    return createController(context);
  }

  /**
   * Fills in the address like the address branch of showContent but never enables submit directly.
   * updateAddressWarning decides, so the button turns on only if the agreement is checked and the
   * ID-card rule passes.
   */
  @Override public void showAddress(Address address) {
    hasAddress = true;
    usernameText.setVisibility(View.VISIBLE);
    phoneText.setVisibility(View.VISIBLE);
    addressText.setVisibility(View.VISIBLE);
    goAddressIcon.setVisibility(View.VISIBLE);

    noDefaultAddressLayout.setVisibility(View.GONE);

    usernameText.setText(address.getUsername());
    phoneText.setText(address.getPhone());
    addressText.setText(
        address.getProvince() + " " + address.getCity() + " " + address.getRegion() + " " + address.getDetail());
    addressId = address.getUserId();

    updateAddressWarning(address);
  }

  /**
   * Dismisses the submitting dialog first. An AlipayHelper is built for every order, but pay2 runs
   * only when the chosen method is "alipay", so with "wechat" nothing further happens here.
   */
  @Override public void payOrder(Order order) {
    hideProgressDialog();
    // 进行支付宝结算
    AlipayHelper alipayHelper =
        new AlipayHelper(OrderFormActivity.this, order, "alipay_intent_from_order");
    if (payMethod.equals("alipay")) {
      alipayHelper.pay2();
    }
  }

  protected OrderFormPresenter createController(Context context) {
    return new OrderFormPresenter(context);
  }

  /**
   * Hides the progress dialog before showing the warning, so a failed submit does not leave the
   * spinner up behind the message.
   */
  @Override public void showToast(String message) {
    hideProgressDialog();
    WarningToast toast = new WarningToast(message);
    toast.setIcon(getResources().getDrawable(R.drawable.icon_alert));
    toast.setTextColor(getResources().getColor(R.color.white));
    toast.showShort(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.order_form_activity;
  }

  /**
   * Registers on the bus before loading so OrderEntry events reach onPayResultIntent. onDestroy
   * unregisters. The agreement starts checked.
   */
  @Override protected void initViews() {
    BusHelper.register(this);
    getPresenter().loadOrder();
    agreementChecked = true;
  }

  /**
   * Finds every header and footer view before anything reads those fields.
   */
  @Override protected void initData() {
    View listHeader =
        LayoutInflater.from(getActivity()).inflate(R.layout.order_form_activity_list_header, null);
    View listFooter =
        LayoutInflater.from(getActivity()).inflate(R.layout.order_form_activity_list_fotter, null);

    // 有默认地址
    addressIcon = (ImageView) listHeader.findViewById(R.id.order_address_iv);
    usernameText = (ZUIBoldTextView) listHeader.findViewById(R.id.order_username_tv);
    phoneText = (TextView) listHeader.findViewById(R.id.order_phone_tv);
    addressText = (ZUINormalTextView) listHeader.findViewById(R.id.order_address_tv);
    goAddressIcon = (ImageView) listHeader.findViewById(R.id.order_go_address_iv);

    // 没有默认地址
    noDefaultAddressLayout =
        (LinearLayout) listHeader.findViewById(R.id.order_no_default_address_ll);

    // 收货地址总体
    defaultAddressLayout = (RelativeLayout) listHeader.findViewById(R.id.order_default_address_rl);

    // 实名认证提示
    addressWarningLayout = (RelativeLayout) listHeader.findViewById(R.id.order_address_warning_rl);

    // Footer
    wechatPayIcon = (ImageView) listFooter.findViewById(R.id.order_pay_wechat_iv);
    alipayIcon = (ImageView) listFooter.findViewById(R.id.order_pay_alipay_iv);
    wechatPayText = (ZUINormalTextView) listFooter.findViewById(R.id.order_pay_wechat_tv);
    alipayText = (ZUIBoldTextView) listFooter.findViewById(R.id.order_pay_alipay_tv);

    agreementIcon = (ImageView) listFooter.findViewById(R.id.order_user_agreement_iv);
    agreementText = (TextView) listFooter.findViewById(R.id.order_user_agreement_tv);

    groupBuyingRuleLayout = (RelativeLayout) listFooter.findViewById(R.id.order_groupbuying_rule_rl);
    groupBuyingRuleImage = (SimpleDraweeView) listFooter.findViewById(R.id.order_groupbuying_rule_sdv);
    groupBuyingRuleFoldIcon = (ImageView) listFooter.findViewById(R.id.order_groupbuying_rule_fold);

    // Header and footer are added before setAdapter, which older ListView versions require.
    mOrderListView.addHeaderView(listHeader);
    mOrderListView.addFooterView(listFooter);

    orderAdapter =
        new OrderForeListAdapter(getPresenter().getShopGroups(), getActivity());
    mOrderListView.setAdapter(orderAdapter);

    wechatTextPaint = wechatPayText.getPaint();
    alipayTextPaint = alipayText.getPaint();

    // payMethod is never null from here on, so payOrder can call equals on it.
    payMethod = "alipay";
    wechatPayText.setTextColor(getResources().getColor(R.color.black_90_alpha));
    wechatTextPaint.setFakeBoldText(true);

    // Fills the order_form_total format with the presenter's total as a grouped number.
    // showContent repeats this once the data has loaded.
    mOrderPayTotalPriceTv.setText(String.format(getResources().getString(R.string.order_form_total),
        NumberFormatUtils.formatGroupedNumber(getPresenter().getTotalCost())));


    alipayIcon.setEnabled(false);

    SpannableString spannableString =
        new SpannableString(getResources().getString(R.string.order_form_user_agreement));
    // Bolds and colors the agreement text from index 7 to its end. A resource string shorter than
    // 7 characters would make setSpan throw IndexOutOfBoundsException.
    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 7, spannableString.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.light_blue)), 7,
        spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    agreementText.setText(spannableString);

    // Submit starts disabled until showContent or showAddress decides whether an order can be
    // placed.
    mOrderSubmitBtn.setBackgroundColor(getResources().getColor(R.color.black_20_alpha));
    mOrderSubmitBtn.setEnabled(false);

    expandAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_anim);
    collapseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.collapse_anim);

    // 对拼团的展示
    if(getPresenter().getCartItems().get(0).getSku().getProduct().getBookingExplainImage() != null) {
      RelativeLayout.LayoutParams layoutParams =
              (RelativeLayout.LayoutParams) groupBuyingRuleImage.getLayoutParams();
      float ratioWidth = getPresenter().getCartItems().get(0).getSku().getProduct().getBookingExplainImage().getWidth();
      float ratioHeight = getPresenter().getCartItems().get(0).getSku().getProduct().getBookingExplainImage().getHeight();
      // Height is the available width divided by the image's aspect ratio. For example, with a
      // 1080 px screen and a 48 px margin the width is 1032, and a 750×1500 image (ratio 0.5)
      // gives a height of 2064.
      layoutParams.height = (int) ((AppContext.getScreenWidth() - AppContext.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)) / (ratioWidth / ratioHeight));
      layoutParams.width = AppContext.getScreenWidth() - AppContext.getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
      groupBuyingRuleImage.setLayoutParams(layoutParams);
      // The aspect ratio on the drawee view matches the size set on the layout params just above.
      groupBuyingRuleImage.setAspectRatio(ratioWidth / ratioHeight);
      groupBuyingRuleImage.setImageURI(getPresenter().getCartItems().get(0).getSku().getProduct().getBookingExplainImage().getPictureUri());
    }else {
      groupBuyingRuleLayout.setVisibility(View.GONE);
    }
  }

  @Override protected void initListeners() {
    mOrderSubmitBtn.setOnClickListener(this);

    wechatPayIcon.setOnClickListener(this);
    alipayIcon.setOnClickListener(this);

    defaultAddressLayout.setOnClickListener(this);

    agreementIcon.setOnClickListener(this);
    agreementText.setOnClickListener(this);

    final Drawable nextIcon = getResources().getDrawable(R.drawable.ic_next);
    final Drawable nextDownIcon = getResources().getDrawable(R.drawable.icn_next_down);
    // Expanding makes the image visible before the animation so that the animation can be seen.
    // Collapsing leaves it visible until the collapse animation ends.
    groupBuyingRuleLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (groupBuyingRuleExpanded) {
          groupBuyingRuleFoldIcon.setImageDrawable(nextIcon);
          groupBuyingRuleImage.startAnimation(collapseAnimation);
        } else {
          groupBuyingRuleImage.setVisibility(View.VISIBLE);
          groupBuyingRuleFoldIcon.setImageDrawable(nextDownIcon);
          groupBuyingRuleImage.startAnimation(expandAnimation);
        }
      }
    });

    // The expanded flag changes only here at the end of the animation, and the collapse listener
    // below mirrors it.
    expandAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        groupBuyingRuleImage.setVisibility(View.VISIBLE);
        groupBuyingRuleExpanded = true;
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        groupBuyingRuleImage.setVisibility(View.GONE);
        groupBuyingRuleExpanded = false;
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  @Override protected String getTitleText() {
    return getString(R.string.order_form_title);
  }

  /**
   * Every path that ends a submit (payOrder, showToast, showNetworkError) calls hideProgressDialog.
   */
  @Override public void onClick(View v) {
    // Only the ids below are handled. Any other view routed here does nothing.
    switch (v.getId()) {
      case R.id.order_submit_btn:
        // 提交订单
        showProgressDialog();
        getPresenter().submitOrder(payMethod);
        break;
      case R.id.order_default_address_rl:
        EventUtils.logEvent("click_order_form_address_select");
        // 选择收货地址，根据是否有默认地址显示进入地址中心的哪个一个页面
        if (!hasAddress) {
          Intent addIntent = new Intent();
          addIntent.setClass(this, ReceiptAddressActivity.class);
          addIntent.putExtra("intent_ecommerce_address_action", "intent_ecommerce_address_add");
          addIntent.putExtra("extra_is_select_receipt_address", true);
          startActivityForResult(addIntent, 1);
        } else {
          Intent intent = new Intent();
          intent.setClass(this, MineReceiptAddressActivity.class);
          intent.putExtra("extra_is_select_receipt_address", true);
          intent.putExtra("extra_selected_address_model", getPresenter().getAddress());
          startActivityForResult(intent, 1);
        }
        break;
      case R.id.order_pay_wechat_iv:
        if (!wechatSelected) {
          wechatPayIcon.setImageResource(R.drawable.icon_wechat_choosed);
          alipayIcon.setImageResource(R.drawable.icon_alipay);
          wechatPayText.setTextColor(getResources().getColor(R.color.black_90_alpha));
          alipayText.setTextColor(getResources().getColor(R.color.black_35_alpha));
          wechatTextPaint.setFakeBoldText(true);
          alipayTextPaint.setFakeBoldText(false);

          payMethod = "wechat";
          wechatSelected = true;
          alipaySelected = false;
        } else {
          // Deselecting resets only the WeChat styling and flag. payMethod keeps the value
          // "wechat".
          wechatPayIcon.setImageResource(R.drawable.icon_wechatpay);
          wechatSelected = false;

          wechatTextPaint.setFakeBoldText(false);
          wechatPayText.setTextColor(getResources().getColor(R.color.black_35_alpha));
        }
        break;

      case R.id.order_pay_alipay_iv:
        if (!alipaySelected) {
          alipayIcon.setImageResource(R.drawable.icon_alipay_choosed);
          wechatPayIcon.setImageResource(R.drawable.icon_wechatpay);
          wechatPayText.setTextColor(getResources().getColor(R.color.black_35_alpha));
          alipayText.setTextColor(getResources().getColor(R.color.black_90_alpha));
          wechatTextPaint.setFakeBoldText(false);
          alipayTextPaint.setFakeBoldText(true);

          payMethod = "alipay";
          alipaySelected = true;
          wechatSelected = false;
        } else {
          alipayIcon.setImageResource(R.drawable.icon_alipay);
          alipaySelected = false;

          alipayTextPaint.setFakeBoldText(false);
          alipayText.setTextColor(getResources().getColor(R.color.black_35_alpha));
        }
        break;
      case R.id.order_user_agreement_iv:
        // Unchecking always disables submit. Checking does not enable it directly: the rule is
        // rechecked only when an address exists, so with no address the button stays disabled.
        if (agreementChecked) {
          agreementIcon.setImageResource(R.drawable.icon_check);
          agreementChecked = false;

          mOrderSubmitBtn.setBackgroundColor(getResources().getColor(R.color.black_20_alpha));
          mOrderSubmitBtn.setEnabled(false);
        } else {
          agreementIcon.setImageResource(R.drawable.ic_checkbox);
          agreementChecked = true;
          Address currentAddress = getPresenter().getAddress();
          if (hasAddress && currentAddress != null) {
            updateAddressWarning(currentAddress);
          }
        }
        break;
      case R.id.order_user_agreement_tv:
        EventUtils.logEvent("click_order_form_user_service");
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        // Opens the agreement page in a WebView, with its URL built from DesignConfig.designUrl.
        i.putExtra("URL", DesignConfig.designUrl + "electricity_user_agreement.html");
        startActivity(i);
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Stops both rule animations and clears the image's animation, then unregisters from the bus,
   * which mirrors the register call in initViews.
   */
  @Override protected void onDestroy() {
    expandAnimation.cancel();
    collapseAnimation.cancel();
    groupBuyingRuleImage.clearAnimation();
    BusHelper.unregister(this);
    super.onDestroy();
  }

  /**
   * Bus callback that forwards the entry's info, id and name as extras to PayResultActivity, then
   * finishes so that Back does not return to this form.
   */
  @Subscribe public void onPayResultIntent(OrderEntry entry) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), PayResultActivity.class);
    intent.putExtra("extra_model", entry.info);
    intent.putExtra("extra_order_result", entry.id);
    intent.putExtra("extra_order_intent_from", entry.name);
    getActivity().startActivity(intent);
    finish();
  }

  /**
   * Runs after loading. With no address, submit is disabled. With an address, submit is first
   * enabled and then updateAddressWarning may disable it again. For example, a privilege item plus
   * an empty ID card shows the warning and leaves the button disabled.
   */
  @Override public void showContent() {
    Address address = getPresenter().getAddress();
    if (address == null) {
      hasAddress = false;
      noDefaultAddressLayout.setVisibility(View.VISIBLE);
      usernameText.setVisibility(View.INVISIBLE);
      phoneText.setVisibility(View.INVISIBLE);
      addressText.setVisibility(View.INVISIBLE);
      goAddressIcon.setVisibility(View.INVISIBLE);
      mOrderSubmitBtn.setBackgroundColor(getResources().getColor(R.color.black_20_alpha));
      mOrderSubmitBtn.setEnabled(false);
    } else {
      hasAddress = true;
      noDefaultAddressLayout.setVisibility(View.GONE);
      usernameText.setVisibility(View.VISIBLE);
      phoneText.setVisibility(View.VISIBLE);
      addressText.setVisibility(View.VISIBLE);
      goAddressIcon.setVisibility(View.VISIBLE);

      usernameText.setText(address.getUsername());
      phoneText.setText(address.getPhone());
      addressText.setText(address.getProvince() + " " + address.getCity() + " "
          + address.getRegion() + " " + address.getDetail());
      addressId = address.getUserId();
      mOrderSubmitBtn.setBackgroundColor(getResources().getColor(R.color.black));
      mOrderSubmitBtn.setEnabled(true);

      updateAddressWarning(address);
    }
    orderAdapter.notifyDataSetChanged();
    mOrderPayTotalPriceTv.setText(String.format(getResources().getString(R.string.order_form_total),
        NumberFormatUtils.formatGroupedNumber(getPresenter().getTotalCost())));
  }

  /**
   * The dialog cannot be cancelled, so the only way out is its button, which finishes the
   * activity.
   */
  @Override public void showLoadInfoError() {
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
    builder.setMessage(getString(R.string.order_form_get_info_error));
    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    builder.setCancelable(false);
    builder.show();
  }

  @Override public void showNetworkError() {
    hideProgressDialog();
    ToastUtils.showToast(this, getResources().getString(R.string.net_work_error));
  }

  /**
   * Submit ends up enabled only when the agreement is checked and it is not the case that there is
   * a privilege item and an empty ID card. TextUtils.isEmpty treats both null and "" as empty.
   */
  private void updateAddressWarning(Address address) {
    if (getPresenter().hasPrivilegeItem() && TextUtils.isEmpty(address.getIdCard())) {
      addressWarningLayout.setVisibility(View.VISIBLE);
      mOrderSubmitBtn.setBackgroundColor(getResources().getColor(R.color.black_20_alpha));
      mOrderSubmitBtn.setEnabled(false);
    } else {
      addressWarningLayout.setVisibility(View.GONE);
      mOrderSubmitBtn.setBackgroundColor(getResources().getColor(agreementChecked ? R.color.black : R.color.black_20_alpha));
      mOrderSubmitBtn.setEnabled(agreementChecked);
    }
  }

  /**
   * ProgressDialog.show both creates and shows the dialog on the first call, with indeterminate
   * set to true. Later calls reuse the same instance.
   */
  private void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = ProgressDialog.show(getActivity(), "",
          getString(R.string.order_form_submitting), true);
    }
    progressDialog.show();
  }

  /**
   * payOrder, showToast and showNetworkError can arrive before any submit has created the dialog,
   * so this null check is required.
   */
  private void hideProgressDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
