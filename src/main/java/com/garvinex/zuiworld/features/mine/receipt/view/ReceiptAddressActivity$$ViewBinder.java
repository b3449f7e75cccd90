/*
 * Connects ReceiptAddressActivity's view fields to the views of its layout. ButterKnife finds this
 * class by the target's class name plus "$$ViewBinder" and calls bind when the activity binds,
 * then unbind when it is released. bind looks up each of seventeen ids in the source and assigns
 * the cast view to the matching field. unbind sets the same seventeen fields back to null, so the
 * two lists must stay in step with each other and with the activity's @Bind fields.
 */
package com.garvinex.zuiworld.features.mine.receipt.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

/**
 * T is bounded by ReceiptAddressActivity so the binder can write the activity's package-private
 * fields directly. That access only compiles while the binder stays in the same package as the
 * activity.
 */
public class ReceiptAddressActivity$$ViewBinder<T extends ReceiptAddressActivity> implements ButterKnife.ViewBinder<T> {
  public ReceiptAddressActivity$$ViewBinder() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted field description
   * goes into that error message. castView then checks the view against the field's declared type,
   * so a layout that declares a different widget class for an id fails here rather than at first
   * use. Each assignment stands alone, so the order of these lines does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mReceiptUserNameZntv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_user_name_zntv, "field 'mReceiptUserNameZntv'"), R.id.receipt_user_name_zntv, "field 'mReceiptUserNameZntv'");
    target.mReceiptUserEt = finder.castView((View) finder.findRequiredView(source, R.id.receipt_user_et, "field 'mReceiptUserEt'"), R.id.receipt_user_et, "field 'mReceiptUserEt'");
    target.mReceiptUserRl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_user_rl, "field 'mReceiptUserRl'"), R.id.receipt_user_rl, "field 'mReceiptUserRl'");
    target.mReceiptPhonenumberZntv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_phonenumber_zntv, "field 'mReceiptPhonenumberZntv'"), R.id.receipt_phonenumber_zntv, "field 'mReceiptPhonenumberZntv'");
    target.mReceiptPhonenumberEt = finder.castView((View) finder.findRequiredView(source, R.id.receipt_phonenumber_et, "field 'mReceiptPhonenumberEt'"), R.id.receipt_phonenumber_et, "field 'mReceiptPhonenumberEt'");
    target.mReceiptPhonenumberRl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_phonenumber_rl, "field 'mReceiptPhonenumberRl'"), R.id.receipt_phonenumber_rl, "field 'mReceiptPhonenumberRl'");
    target.mReceiptIdcardZntv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_idcard_zntv, "field 'mReceiptIdcardZntv'"), R.id.receipt_idcard_zntv, "field 'mReceiptIdcardZntv'");
    target.mReceiptIdcardEt = finder.castView((View) finder.findRequiredView(source, R.id.receipt_idcard_et, "field 'mReceiptIdcardEt'"), R.id.receipt_idcard_et, "field 'mReceiptIdcardEt'");
    target.mReceiptIdCardTv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_idcard_tv, "field 'mReceiptIdCardTv'"), R.id.receipt_idcard_tv, "field 'mReceiptIdCardTv'");
    target.receiptIdcardRl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_idcard_rl, "field 'receiptIdcardRl'"), R.id.receipt_idcard_rl, "field 'receiptIdcardRl'");
    target.mReceiptRegionZntv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_region_zntv, "field 'mReceiptRegionZntv'"), R.id.receipt_region_zntv, "field 'mReceiptRegionZntv'");
    target.mReceiptRegionTv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_region_tv, "field 'mReceiptRegionTv'"), R.id.receipt_region_tv, "field 'mReceiptRegionTv'");
    target.mReceiptRegionRl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_region_rl, "field 'mReceiptRegionRl'"), R.id.receipt_region_rl, "field 'mReceiptRegionRl'");
    target.mReceiptAddressZntv = finder.castView((View) finder.findRequiredView(source, R.id.receipt_address_zntv, "field 'mReceiptAddressZntv'"), R.id.receipt_address_zntv, "field 'mReceiptAddressZntv'");
    target.mReceiptAddressEt = finder.castView((View) finder.findRequiredView(source, R.id.receipt_address_et, "field 'mReceiptAddressEt'"), R.id.receipt_address_et, "field 'mReceiptAddressEt'");
    target.mReceiptAddressRl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_address_rl, "field 'mReceiptAddressRl'"), R.id.receipt_address_rl, "field 'mReceiptAddressRl'");
    target.mReceiptAddressLl = finder.castView((View) finder.findRequiredView(source, R.id.receipt_address_ll, "field 'mReceiptAddressLl'"), R.id.receipt_address_ll, "field 'mReceiptAddressLl'");
  }

  /**
   * Clearing every bound field drops the references to the old view tree, so the activity no
   * longer holds those views. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mReceiptUserNameZntv = null;
    target.mReceiptUserEt = null;
    target.mReceiptUserRl = null;
    target.mReceiptPhonenumberZntv = null;
    target.mReceiptPhonenumberEt = null;
    target.mReceiptPhonenumberRl = null;
    target.mReceiptIdcardZntv = null;
    target.mReceiptIdcardEt = null;
    target.mReceiptIdCardTv = null;
    target.receiptIdcardRl = null;
    target.mReceiptRegionZntv = null;
    target.mReceiptRegionTv = null;
    target.mReceiptRegionRl = null;
    target.mReceiptAddressZntv = null;
    target.mReceiptAddressEt = null;
    target.mReceiptAddressRl = null;
    target.mReceiptAddressLl = null;
  }
}
