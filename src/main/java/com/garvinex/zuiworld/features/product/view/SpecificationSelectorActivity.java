/*
 * Shows a bottom-anchored picker where the user chooses color, style and size tags plus a quantity
 * for one product, then buys, adds to cart or returns the choice. initViews reads the product and
 * options from the intent into a ProductDetailPresenter2 and copies its lists into fields.
 * initData then builds three tag adapters and runs filter passes that enable only tags that match
 * an existing SKU. Each tag tap runs updateFilters for its dimension and then refreshStock.
 * currentSkuKey joins the chosen values into the key that skuIds maps to a SKU id. The overridden
 * finish() always tries to return the current SKU and count as the activity result.
 */
package com.garvinex.zuiworld.features.product.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.dialogs.ImagePreviewDialog;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.WarningToast;
import com.garvinex.zuiworld.custom.views.flowlayout.FlowTagLayout;
import com.garvinex.zuiworld.custom.views.flowlayout.OnTagSelectListener;
import com.garvinex.zuiworld.custom.views.flowlayout.TagAdapter;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.order.view.OrderFormActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter2;
import com.garvinex.zuiworld.features.product.view.contract.ProductStateView;
import com.garvinex.zuiworld.features.user.view.BindMobileDialogActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every button and icon, and as a ProductStateView so the presenter
 * can call buyNow() back.
 */
public class SpecificationSelectorActivity extends MvpActivity implements View.OnClickListener,ProductStateView{

    /**
     * The bound fields have no access modifier, so the generated binder in the same package can
     * assign them directly.
     */
    @Bind(R.id.specification_cancel_iv)
    ImageView mSpecificationCancelIv;
    @Bind(R.id.specification_confirm_btn)
    Button mSpecificationConfirmBtn;

    @Bind(R.id.specification_icon_sdv)
    SimpleDraweeView specificationIconSdv;
    @Bind(R.id.specification_color_title_tv)
    TextView specificationColorTitleTv;
    @Bind(R.id.specification_color_ftl)
    FlowTagLayout specificationColorFtl;
    @Bind(R.id.specification_color_ll)
    LinearLayout specificationColorLl;
    @Bind(R.id.specification_style_title_tv)
    TextView specificationStyleTitleTv;
    @Bind(R.id.specification_style_ftl)
    FlowTagLayout specificationStyleFtl;
    @Bind(R.id.specification_style_ll)
    LinearLayout specificationStyleLl;
    @Bind(R.id.specification_size_title_tv)
    TextView specificationSizeTitleTv;
    @Bind(R.id.specification_size_ftl)
    FlowTagLayout specificationSizeFtl;
    @Bind(R.id.specification_size_ll)
    LinearLayout specificationSizeLl;
    @Bind(R.id.specification_stock_tv)
    TextView specificationStockTv;

    @Bind(R.id.specification_stock_subtract_iv)
    ImageView specificationStockSubtractIv;
    @Bind(R.id.specification_stock_number_tv)
    TextView specificationStockNumberTv;
    @Bind(R.id.specification_stock_add_iv)
    ImageView specificationStockAddIv;
    @Bind(R.id.specification_show_sv)
    ScrollView specificationShowSv;
    @Bind(R.id.specification_amount_tv)
    TextView specificationAmounttv;
    @Bind(R.id.specification_add_to_shopping_cart_btn)
    Button addToShoppingCartBtn;
    @Bind(R.id.specification_cart_confirm_btn)
    Button mSpecificationCartConfirmBtn;
    @Bind(R.id.specification_stock_rl)
    RelativeLayout mSpecificationStockRl;


    /**
     * Scratch list of positions in the parallel skuColors/skuStyles/skuSizes lists whose value
     * matches the tag just chosen. It is cleared at the start of each updateFilters call.
     */
    private List<Integer> selectedIndexes;
    /**
     * Shared scratch list of per-tag enabled flags. Each pass fills it to the length of one tag
     * list, hands it to an adapter, then clears it, because the next pass appends from an empty
     * list.
     */
    private List<Boolean> selectedFlags;


    private TagAdapter<String> colorAdapter;
    private TagAdapter<String> styleAdapter;
    private TagAdapter<String> sizeAdapter;

    /**
     * Distinct tag texts shown in each row, read from the presenter. Positions in these lists are
     * the indexes stored in colorIndex, styleIndex and sizeIndex.
     */
    private List<String> colors;
    private List<String> styles;
    private List<String> sizes;

    /**
     * Lists read at the same position i throughout updateFilters, so entry i of each describes the
     * same SKU combination.
     */
    private List<String> skuColors;
    private List<String> skuStyles;
    private List<String> skuSizes;
    /**
     * Selected tag positions. A value of -1 means nothing is chosen in that row, and
     * checkAndSubmit and finish() treat it as missing.
     */
    private int colorIndex;
    private int styleIndex;
    private int sizeIndex;

    /**
     * Initially the SKU passed in the intent. checkAndSubmit overwrites it with the SKU found for
     * the current key.
     */
    private Sku selectedSku;

    /**
     * Maps a concatenated color+style+size string, built as in currentSkuKey, to the value
     * compared against Sku.getSkuId().
     */
    private android.support.v4.util.ArrayMap<String, Integer> skuIds;

    /**
     * Distinct values collected while filtering: for example, sizesForColor holds the sizes that
     * occur with the chosen color. sizesForStyle is kept between calls so the color pass can
     * intersect with it.
     */
    private List<String> sizesForColor;
    private List<String> sizesForStyle;
    private List<String> stylesForSize;
    private List<String> colorsForStyle;
    /**
     * Quantity shown in the stepper. It starts at 1 and is capped at stock by refreshStock.
     */
    private int chosenNumber;
    /**
     * Stock of the SKU last matched by refreshStock or showImageDialog. It bounds the add step in
     * the handler.
     */
    private int stock;
    /**
     * The presenter's current item. Its color, style and size give the default selection, and its
     * images and price are the fallback display.
     */
    private Sku product;
    private GroupBuying groupBuying;
    private boolean isGotoOrder;
    /**
     * Set only by the presence of the selector-mode extra. In this mode the confirm paths finish
     * without buying, and the cart-confirm button replaces the stock row.
     */
    private boolean fromSelectorIntent;
    private boolean fromGroupBuying;


    /**
     * Quantity steps and warning dismissal run as messages on this Handler. It is created without
     * a Looper, so it runs on the thread that builds the activity, and onClick posts what 0 or 1
     * to it.
     */
    private Handler stockHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Decrement. The count never goes below 1: at 1 nothing changes and the subtract
                // icon is shown disabled.
                case 0:
                    if (chosenNumber > 1) {
                        chosenNumber = chosenNumber - 1;
                        specificationStockNumberTv.setText(chosenNumber + "");
                        // Leaving the top re-enables the add icon: with stock 3, count 3 becomes
                        // 2, which equals stock - 1.
                        if (chosenNumber == stock - 1) {
                            specificationStockAddIv.setImageResource(R.drawable.icon_add);
                        }
                    }
                    if (chosenNumber <= 1) {
                        specificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
                    }
                    break;
                // Increment, only while the count is below stock. For example, with stock 3 and
                // count 1 the count becomes 2 and subtract becomes active.
                case 1:
                    if( chosenNumber < stock){
                        chosenNumber = chosenNumber + 1;
                        specificationStockNumberTv.setText(chosenNumber + "");
                        if (chosenNumber > 1) {
                            specificationStockSubtractIv.setImageResource(R.drawable.icon_subtract);
                        }
                    }
                    // Reaching the limit disables add: with stock 3, count 2 becomes 3, which
                    // equals stock.
                    if (chosenNumber == stock) {
                        specificationStockAddIv.setImageResource(R.drawable.icon_add_dis);

                    }
                    break;
                // Dismisses the presenter's warning. The same handler is passed to every
                // showWarning call in checkAndSubmit.
                case 2:
                    ((ProductDetailPresenter2) getPresenter()).dismissWarning();
                    break;
            }
        }
    };

    /**
     * Recomputes which tags are enabled after a change in one row. Type 0 is color, 1 is style and
     * 2 is size. A non-null list updates that row's index. A null list reruns the pass with the
     * current index, as initData and the style pass do.
     */
    private void updateFilters(int type, List<Integer> selectedPosList){

        int selectedId = 0;
        String lastSize = "";
        // Both scratch lists start empty, so the flag lists built below line up with tag positions
        // from 0.
        selectedFlags.clear();
        selectedIndexes.clear();

        switch (type){
            case 0:
                if(selectedPosList!=null) {
                    // In single-check mode the list holds at most one position. If several were
                    // present, the last one would win.
                    for (int pos : selectedPosList) {
                        colorIndex = pos;
                    }
                }

                // Only a checked color narrows sizes. If the tag was just unchecked, size
                // enablement is left as it was.
                if (specificationColorFtl.getBooleanArray().get(colorIndex)){
                    for (int i =0; i < skuColors.size(); i++){
                        if (skuColors.get(i).equals(colors.get(colorIndex))){
                            selectedIndexes.add(i);
                        }
                    }
                    // Example: sizes [S, M, L] and SKUs (Red,S), (Red,M), (Blue,L). Choosing Red
                    // gives selectedIndexes [0,1] and sizesForColor [S,M], so the flags become
                    // [true, true, false].
                    if (skuSizes.size() > 0) {
                        sizesForColor.clear();
                        for (int i=0; i < selectedIndexes.size(); i++){
                            // lastSize collects the values already added. A value already in
                            // sizesForColor is skipped.
                            if(!sizesForColor.contains(skuSizes.get(selectedIndexes.get(i)))){
                                sizesForColor.add( skuSizes.get(selectedIndexes.get(i)) );
                                lastSize =lastSize.toString()+(skuSizes.get(selectedIndexes.get(i)));
                            }
                        }
                        for (int i =0; i < sizes.size(); i++){
                            selectedFlags.add(false);
                        }
                        // When a style pass has produced sizes, a size stays enabled only if it
                        // appears for both the color and the style and the full color+style+size
                        // key exists in skuIds.
                        if (sizesForStyle.size() > 0 && specificationColorFtl.getBooleanArray().indexOfValue(true) != -1 ){
                            for (int j=0; j<sizesForStyle.size(); j++){
                                for (int k = 0; k< sizesForColor.size(); k++){
                                    if (sizes.contains(sizesForStyle.get(j)) && sizesForStyle.get(j).equals(sizesForColor.get(k))){
                                        if (skuIds.containsKey(colors.get(colorIndex)+styles.get(styleIndex)+ sizesForColor.get(k))){
                                            // selectedId records whether the currently checked
                                            // size is still among the enabled ones.
                                            if(specificationSizeFtl.getBooleanArray().indexOfValue(true)==sizes.indexOf(sizesForColor.get(k))){
                                                selectedId=1;
                                            }
                                            selectedFlags.set(sizes.indexOf(sizesForColor.get(k)), true);

                                        }

                                    }
                                }
                            }
                        }
                        else {
                            // Without a style pass, the sizes of the checked color stay enabled.
                            for (int j=0; j<sizesForColor.size(); j++){
                                if (sizes.contains(sizesForColor.get(j))){
                                    if(specificationSizeFtl.getBooleanArray().indexOfValue(true)==sizes.indexOf(sizesForColor.get(j))){
                                        selectedId=1;
                                    }
                                    selectedFlags.set(sizes.indexOf(sizesForColor.get(j)), true);

                                }
                            }
                        }

                        // If the checked size became unavailable, the size selection is dropped.
                        // The adapter is then re-set with -1, so no size is checked.
                        if (selectedId==0) sizeIndex=-1;
                        // The adapter is re-set before the enabled states are applied, so the new
                        // flags act on the rebuilt tags.
                        specificationSizeFtl.setAdapter(sizeAdapter, sizeIndex);
                        sizeAdapter.setEnabledStates(selectedFlags);
                        selectedFlags.clear();
                    }
                }
                break;
            case 1:

                if(selectedPosList!=null) {
                    for (int pos : selectedPosList) {
                        styleIndex = pos;
                    }
                }
                // A checked style limits colors to those that occur with it in the parallel lists.
                // A color selection that falls outside them is reset to -1, as the size selection
                // is in the color pass.
                if (specificationStyleFtl.getBooleanArray().get(styleIndex)){
                    for ( int i =0; i < skuStyles.size(); i++){
                        if (skuStyles.get(i).equals(styles.get(styleIndex))){
                            selectedIndexes.add(i);
                        }
                    }
                    if (skuColors.size() >0) {
                        colorsForStyle.clear();
                        for ( int i =0; i < selectedIndexes.size(); i++){
                            if(!colorsForStyle.contains(skuColors.get(selectedIndexes.get(i)))){
                                colorsForStyle.add( skuColors.get(selectedIndexes.get(i)) );
                                lastSize=lastSize.toString()+(skuColors.get(selectedIndexes.get(i)));
                            }
                        }
                        for ( int i =0; i < colors.size(); i++){
                            selectedFlags.add(false);
                        }
                        for ( int j = 0; j < colorsForStyle.size(); j++){
                            if (colors.contains(colorsForStyle.get(j))){
                                if(specificationColorFtl.getBooleanArray().indexOfValue(true) == colors.indexOf(colorsForStyle.get(j))){
                                    selectedId=1;
                                }
                                selectedFlags.set(colors.indexOf(colorsForStyle.get(j)), true);
                            }
                        }
                        // Example: colors [Red, Blue] where only Blue occurs with the chosen
                        // style. Blue is enabled, and if Red was checked, colorIndex becomes -1.
                        if (selectedId==0) colorIndex=-1;
                    }

                    specificationColorFtl.setAdapter(colorAdapter, colorIndex);
                    colorAdapter.setEnabledStates(selectedFlags);
                    selectedFlags.clear();
                }


                // sizesForStyle is rebuilt from the same selectedIndexes. When the style tag is
                // unchecked, that list is empty here, so no size gets a true flag.
                if(skuSizes.size() > 0){
                    sizesForStyle.clear();
                    lastSize = "";
                    for ( int i =0; i < selectedIndexes.size(); i++){
                        if(!sizesForStyle.contains(skuSizes.get(selectedIndexes.get(i)))){
                            sizesForStyle.add( skuSizes.get(selectedIndexes.get(i)) );
                            lastSize=lastSize.toString()+(skuSizes.get(selectedIndexes.get(i)));
                        }
                    }
                    for ( int i =0; i < sizes.size(); i++){
                        selectedFlags.add(false);
                    }

                    // Reset because the color block above may already have set it to 1 for the
                    // color check.
                    selectedId = 0;
                    for (int j=0; j<sizesForStyle.size(); j++){
                        if (sizes.contains(sizesForStyle.get(j))){
                            if(specificationSizeFtl.getBooleanArray().indexOfValue(true)==sizes.indexOf(sizesForStyle.get(j))){
                                selectedId=1;
                            }
                            selectedFlags.set(sizes.indexOf(sizesForStyle.get(j)), true);
                        }
                    }
                    if (selectedId==0) sizeIndex=-1;
                    specificationSizeFtl.setAdapter(sizeAdapter, sizeIndex);
                    sizeAdapter.setEnabledStates(selectedFlags);
                    selectedFlags.clear();

                }

                // Products with only a style dimension have keys that are just the style text, so
                // each style is enabled only if it is itself a key in skuIds.
                if(colors.size()==0 && sizes.size()==0){
                    for ( int i =0; i < styles.size(); i++){
                        selectedFlags.add(false);
                    }
                    for ( int j = 0; j < styles.size(); j++){
                        if (skuIds.containsKey(styles.get(j))){
                            selectedFlags.set(j, true);
                        }
                    }
                    specificationStyleFtl.setAdapter(styleAdapter, styleIndex);
                    styleAdapter.setEnabledStates(selectedFlags);
                }
                // Reruns the color pass so sizes are intersected with the sizesForStyle just
                // built. This must follow the update above, or the intersection would use stale
                // sizes.
                updateFilters(0, null);
                break;

            case 2:
                if(selectedPosList!=null) {
                    for (int pos : selectedPosList) {
                        sizeIndex = pos;
                    }
                }

                // Sizes narrow styles only while no style is checked, which keeps this pass from
                // overriding the style-driven filtering.
                if (specificationSizeFtl.getBooleanArray().get(sizeIndex) && specificationStyleFtl.getBooleanArray().indexOfValue(true) == -1){
                    // With a null list, as in the initData call, this pass changes nothing.
                    if (selectedPosList != null){
                        for ( int i =0; i < skuSizes.size(); i++){
                            if (skuSizes.get(i).equals(sizes.get(sizeIndex))) {
                                selectedIndexes.add(i);
                            }
                        }
                        if (skuStyles.size() > 0){
                            stylesForSize.clear();
                            for (int i =0; i < selectedIndexes.size(); i++){
                                if (!stylesForSize.contains(skuStyles.get(selectedIndexes.get(i)))){
                                    stylesForSize.add( skuStyles.get(selectedIndexes.get(i)) );
                                    lastSize=lastSize.toString()+(skuStyles.get(selectedIndexes.get(i)));
                                }
                            }
                            for ( int i =0; i < styles.size(); i++){
                                selectedFlags.add(false);
                            }
                            if( stylesForSize.size() > 0 && specificationSizeFtl.getBooleanArray().indexOfValue(true) != -1){
                                for (int j = 0; j < stylesForSize.size(); j++) {
                                    if (styles.contains(stylesForSize.get(j))) {
                                        selectedFlags.set(styles.indexOf(stylesForSize.get(j)), true);
                                    }
                                }
                            }
                            specificationStyleFtl.setAdapter(styleAdapter,styleIndex);
                            styleAdapter.setEnabledStates(selectedFlags);
                            selectedFlags.clear();
                        }
                    }
                }
                break;

        }
    }

    /**
     * Outside group buying, the text shows the regular price, or the discount price when the SKU
     * is discounted. In group buying it always shows the booking price.
     */
    private void showPrice(Sku sku){
        if(!fromGroupBuying) {
            specificationAmounttv.setText(String.format(getString(R.string.price), sku.getPrice() + ""));
            // The second setText replaces the first, so a discounted SKU never shows its regular
            // price here.
            if (sku.isDiscount()) {
                specificationAmounttv.setText(String.format(getString(R.string.price), sku.getDiscountPrice() + ""));
            }
        }else{
            specificationAmounttv.setText(String.format(getString(R.string.price),sku.getBookingPrice()+""));

        }
    }

    /**
     * Three outcomes: no logged-in user opens login, a user without a phone opens phone binding,
     * and only a user with a phone adds to the cart and returns the result. The ActionKind extra
     * tells the next screen which action was interrupted.
     */
    private void addToShoppingCart(Sku sku,int number){
        if(SettingsPrefs.hasLoginUser()){
            if(TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())){
                Bundle bundle = new Bundle();
                bundle.putString("extra_bind_mobile_tips",getString(R.string.binder_mobile_tips));
                bundle.putSerializable("extra_action", ProductDetailPresenter2.ActionKind.ADD_SHOP_CART);
                goToBindMobile(bundle);
            }else {
                ((ProductDetailPresenter2) getPresenter()).addToShopCart(sku, number);
                returnResult(sku);
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_is_goto_bind_mobile",true);
            bundle.putSerializable("extra_action", ProductDetailPresenter2.ActionKind.ADD_SHOP_CART);
            openLogin(bundle);
        }
    }

    private void confirmSelection(boolean gotoOrder){
        checkAndSubmit(gotoOrder, false);
    }

    /**
     * Checks run in a fixed order: a missing color, then style, then size, each showing a warning
     * named after that dimension. Selector mode then just finishes, which returns the selection.
     * Otherwise a zero count warns, and a matching SKU in stock proceeds to the cart or to the
     * order.
     */
    private void checkAndSubmit(boolean gotoOrder, boolean addToCart){
        Sku selectedSku = null ;
        // A dimension counts as missing only if the SKU lists have values for it and its index is
        // still -1. A product with no sizes never asks for a size.
        if ((skuColors.size() > 0) && (colorIndex == -1)){
            ((ProductDetailPresenter2) getPresenter()).showWarning(SpecificationSelectorActivity.this,String.format(getResources().getString( R.string.warning_specification_text) , ((ProductDetailPresenter2) getPresenter()).getSelectedSku().getColorName()), stockHandler);
        }else if ((skuStyles.size() > 0) && (styleIndex == -1)){
            ((ProductDetailPresenter2) getPresenter()).showWarning(SpecificationSelectorActivity.this,String.format(getResources().getString( R.string.warning_specification_text) , ((ProductDetailPresenter2) getPresenter()).getSelectedSku().getStyleName()), stockHandler);
        }else if ((skuSizes.size()>0) && (sizeIndex == -1)){
            ((ProductDetailPresenter2) getPresenter()).showWarning(SpecificationSelectorActivity.this,String.format(getResources().getString( R.string.warning_specification_text) , ((ProductDetailPresenter2) getPresenter()).getSelectedSku().getSizeName()), stockHandler);
        }else if(!fromSelectorIntent){
            if(chosenNumber == 0){
                ((ProductDetailPresenter2) getPresenter()).showWarning(SpecificationSelectorActivity.this,getResources().getString( R.string.warning_number_text),stockHandler);
            }else{
                // Scans every product SKU and keeps the one whose id equals skuIds' value for the
                // current key. The result stays null when the key is absent.
                for ( int i = 0 ; i < ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().size(); i++){
                    if (skuIds.get(currentSkuKey()) == null) {
                        ((ProductDetailPresenter2) getPresenter()).showWarning(SpecificationSelectorActivity.this,getResources().getString( R.string.warning_buy_text) , stockHandler);
                    }
                    selectedSku = (((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getSkuId() == skuIds.get(currentSkuKey()) ? ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i) : selectedSku);
                }
                // A null SKU and a SKU with zero stock both lead to the sold-out toast.
                if (selectedSku != null && selectedSku.getStockNum() != 0){
                    // Stored so that buyNow() can repeat buyNow with this SKU.
                    this.selectedSku = selectedSku;
                    if (addToCart) {
                        addToShoppingCart(selectedSku, chosenNumber);
                    } else {
                        buyNow(selectedSku);
                    }
                }else{
                    showSellOut();
                }
            }
        }else{
            finish();
        }
    }

    /**
     * Turns a SKU back into tag positions. A null attribute is looked up as an empty string, and
     * any value not in the tag list gives -1.
     */
    private void applySelection(Sku sku){
        if (null == sku){
            return;
        }
        colorIndex = colors.indexOf(null == sku.getColor() ? "" : sku.getColor());
        styleIndex = styles.indexOf(null == sku.getStyle() ? "" : sku.getStyle());
        sizeIndex = sizes.indexOf(null == sku.getSize() ? "" : sku.getSize());
        specificationStockNumberTv.setText(chosenNumber+"");
        if (chosenNumber <= 1) {
            specificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
        }
    }

    /**
     * With no previous SKU, the defaults come from the presenter's current item, and rows with no
     * values are hidden. Otherwise the given SKU's own values are restored.
     */
    private void restoreSelection(Sku lastSel){
        if (null == lastSel){
            if (colors.size()>0){
                colorIndex = colors.indexOf(product.getColor());
            }else{
                specificationColorLl.setVisibility(View.GONE);
            }
            if (styles.size()>0) {
                styleIndex = styles.indexOf(product.getStyle());
            } else{
                specificationStyleLl.setVisibility(View.GONE);
            }
            if(sizes.size()>0){
                sizeIndex = sizes.indexOf(product.getSize());
            }else{
                specificationSizeLl.setVisibility(View.GONE);
            }
        }else{
            applySelection(lastSel);
        }
    }

    /**
     * The caller receives the chosen SKU and count under the same keys that finish() uses.
     */
    private void returnResult(Sku selectedSku){
        Intent intent=new Intent();
        intent.putExtra("extra_model",selectedSku);
        intent.putExtra("has_chose_number",chosenNumber);
        setResult(RESULT_OK,intent);
        finish();
    }
    private void buyNow(Sku selectedSku){
        if(SettingsPrefs.hasLoginUser()){
            if(TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())){
                Bundle bundle = new Bundle();
                bundle.putString("extra_bind_mobile_tips",getString(R.string.binder_mobile_tips));
                bundle.putSerializable("extra_action", ProductDetailPresenter2.ActionKind.BUY);
                goToBindMobile(bundle);
            }else{
                goToOrder(selectedSku);
            }
        }else{
            Bundle bundle =new Bundle();
            bundle.putBoolean("extra_is_goto_bind_mobile",true);
            bundle.putSerializable("extra_action", ProductDetailPresenter2.ActionKind.BUY);
            openLogin(bundle);
        }
       
    }

    /**
     * The presenter's product loses its SKU list before it is attached to the chosen SKU. finish()
     * then loops over an empty list, so the result it sets carries no SKU.
     */
    private void goToOrder(Sku sku){
        ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().clear();
        sku.setProduct(((ProductDetailPresenter2) getPresenter()).getProduct());
        List<CartItem> cartItems = new ArrayList<>();
        CartItem cartItem = new CartItem();
        cartItem.setSku(sku);
        cartItem.setCount(chosenNumber);
        cartItem.setSupplier(((ProductDetailPresenter2) getPresenter()).getProduct().getSupplier());
        cartItems.add(cartItem);
        Intent intent = new Intent(getContext(), OrderFormActivity.class);
        intent.putExtra("extra_models", (ArrayList<CartItem>) cartItems);
        // For a group-buying product, the first booking's id goes along so the order screen can
        // attach it.
        if(((ProductDetailPresenter2) getPresenter()).getProduct().getBooking() != null){
            intent.putExtra("extra_group_buying_id",((ProductDetailPresenter2) getPresenter()).getProduct().getBooking().get(0).getBookingId());
        }
        startActivity(intent);
        finish();
    }

    /**
     * Enables every tag in all three rows. initData calls it before the filter passes, so each
     * pass starts from everything enabled.
     */
    private void resetAdapters(){
        for (int i = 0; i < colors.size(); i++){
            selectedFlags.add(true);
        }
        colorAdapter.setItems(colors, selectedFlags);
        selectedFlags.clear();

        for (int i = 0; i < styles.size(); i++){
            selectedFlags.add(true);
        }
        styleAdapter.setItems(styles, selectedFlags);
        selectedFlags.clear();

        for (int i = 0; i < sizes.size(); i++){
            selectedFlags.add(true);
        }
        sizeAdapter.setItems(sizes, selectedFlags);
        selectedFlags.clear();
    }

    /**
     * Example: colors [Red, Blue], no styles and sizes [S, M] with colorIndex 1, styleIndex -1 and
     * sizeIndex 0 give "BlueS". An unselected row adds nothing to the key.
     */
    private String currentSkuKey(){
        String key =
                (colorIndex != -1 ? colors.get(colorIndex) : "") +
                        (styleIndex != -1 ? styles.get(styleIndex) : "") +
                        (sizeIndex != -1 ? sizes.get(sizeIndex) : "");

        return key ;
    }

    /**
     * When the current key maps to a SKU, this takes that SKU's stock, image and price, falling
     * back to the product's first image. An unknown key hides the stock text and keeps the
     * previous stock value.
     */
    private void refreshStock(){
        if(skuIds.containsKey(currentSkuKey())) {
            specificationStockTv.setVisibility(View.VISIBLE);
            for (int i = 0; i < ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().size(); i++) {
                if (((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getSkuId() == skuIds.get(currentSkuKey())) {
                    Sku sku = ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i);
                    stock = sku.getStockNum();
                    if (sku.getImages() != null && !sku.getImages().isEmpty()) {
                        specificationIconSdv.setImageURI(sku.getImages().get(0).getPictureUri());
                    } else if (product.getImages().size() != 0) {
                        specificationIconSdv.setImageURI(product.getImages().get(0).getPictureUri());
                    }
                    showPrice(sku);
                }
            }

            // A stock of 5 or less uses the low-stock string and a fixed text color. Larger stock
            // uses the normal string and color.
            if (stock <= 5) {
                specificationStockTv.setText(String.format(getResources().getString(R.string.stock_number_not_enough), stock));
                specificationStockTv.setTextColor(0xfff22844);
            }else {
                specificationStockTv.setText(String.format(getResources().getString(R.string.stock_number), stock));
                specificationStockTv.setTextColor(getResources().getColor(R.color.black_20_alpha));
            }
        }else{
            specificationStockTv.setVisibility(View.GONE);
        }
       // The count is capped at stock: count 7 with stock 3 becomes 3. A sold-out SKU keeps the
       // count, so confirming it shows the sold-out toast.
       if (chosenNumber >= stock){
           if (stock > 0) {
               chosenNumber = stock;
           }
           specificationStockNumberTv.setText(stock+"");
       }else{
           specificationStockNumberTv.setText(chosenNumber+"");
       }

        // With stock of 1 or less, both stepper icons are shown disabled. Otherwise only the add
        // icon is re-enabled here.
        if (stock <= 1){
            specificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
            specificationStockAddIv.setImageResource(R.drawable.icon_add_dis);
        }else {
            specificationStockAddIv.setImageResource(R.drawable.icon_add);
        }

        // The product's flag has the last word on the stock text. INVISIBLE keeps its space,
        // unlike the GONE set above.
        if (((ProductDetailPresenter2) getPresenter()).getProduct().isShowSkuCount()) {
            specificationStockTv.setVisibility(View.VISIBLE);
        } else {
            specificationStockTv.setVisibility(View.INVISIBLE);
        }

    }

    private void closeDialog(){
        finish();
    }

    /**
     * Shows the images of the current SKU. As a side effect it also updates stock. With no
     * matching SKU, pictures stays null when handed to the dialog.
     */
    private void showImageDialog(){
        List<PictureModel> pictures = null;
        String skuName = currentSkuKey();

        for (int i = 0; i<((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().size(); i++){
            if (skuIds.get(skuName) != null && ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getSkuId() == skuIds.get(skuName)) {
                stock = ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getStockNum();
                pictures = ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getImages();
            }
        }
        new ImagePreviewDialog(SpecificationSelectorActivity.this, pictures, 0).show();
    }



    private void showSellOut() {
        WarningToast dialog = new WarningToast(getString(R.string.sell_out_warnning));
        dialog.setIcon(getResources().getDrawable(R.drawable.icon_alert));
        dialog.setTextColor(getResources().getColor(R.color.white));
        dialog.setBackground(getResources().getDrawable(R.drawable.red_warning_dialog_shap));
        dialog.showShort(SpecificationSelectorActivity.this);
    }

    /**
     * Delegates to newPresenter, so a subclass can supply another ProductDetailPresenter2 by
     * overriding that method.
     */
    @Override
    protected BasePresenter2 createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void openLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        // Request code 1 is for login, and phone binding uses request code 2.
        startActivityForResult(intent, 1);
    }

    protected ProductDetailPresenter2 newPresenter( Context context){
        return new ProductDetailPresenter2(context);
    }

    public void goToBindMobile(Bundle bundle){
        Intent intent = new Intent(getContext(),BindMobileDialogActivity.class);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.specification_dialog_view;
    }

    /**
     * Whenever a full selection maps to a SKU, the result holds that SKU and the count. If a full
     * selection has no key in skuIds, it finishes with no result set. Calls to super.finish()
     * elsewhere skip this result.
     */
    @Override
    public void finish() {
        // flag is true only when no dimension that has SKU values is left unselected.
        boolean flag = (skuColors.size() > 0 && colorIndex == -1) ||
                (skuStyles.size() > 0 && styleIndex == -1) || (skuSizes.size() > 0 && sizeIndex == -1)
                ? false : true;
        Sku lastSel = null;
        if(flag) {
            for (int i = 0; i < ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().size(); i++) {
                if (skuIds.get(currentSkuKey()) == null) {
                    super.finish();
                    return;
                }
                lastSel = (((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getSkuId() == skuIds.get(currentSkuKey()) ? ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i) : lastSel);
            }
        }
        // The second scan runs when nothing was found or the found SKU is sold out. It matches
        // only when the key exists, so a sold-out SKU is returned again.
        if (lastSel == null || lastSel.getStockNum() == 0){
            for (int i = 0; i < ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().size(); i++) {
                lastSel = (skuIds.get(currentSkuKey()) != null && ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i).getSkuId() == skuIds.get(currentSkuKey()) ? ((ProductDetailPresenter2) getPresenter()).getProduct().getSkus().get(i) : lastSel);
            }
        }
        Intent intent=new Intent();
        intent.putExtra("extra_model",lastSel);
        intent.putExtra("has_chose_number",chosenNumber);
        setResult(RESULT_OK,intent);
        super.finish();
    }
    /**
     * Runs before initData: it resets the count and indexes, loads the intent extras into the
     * presenter and fields, and then reads every list from the presenter.
     */
    @Override
    protected void initViews() {

        chosenNumber = 1;

        colorIndex = -1;
        styleIndex = -1;
        sizeIndex = -1;

        Intent intent = getIntent();
        // The product must be set and bound on the presenter before the lists below are read from
        // it.
        if(intent.hasExtra("extra_model")&& intent.getParcelableExtra("extra_model")!= null) {
            ((ProductDetailPresenter2) getPresenter()).setProduct((ProductModel) intent.getParcelableExtra("extra_model"));
            if( ((ProductDetailPresenter2) getPresenter()).getProduct().getBooking() != null) {
                groupBuying = ((ProductDetailPresenter2) getPresenter()).getProduct().getBooking().get(0);
            }
            ((ProductDetailPresenter2) getPresenter()).bindProduct(((ProductDetailPresenter2) getPresenter()).getProduct());
        }
        // Only the first booking is kept. Its presence later hides the add-to-cart button.
        if(intent.hasExtra("extra_selected_sku_model")&& intent.getParcelableExtra("extra_selected_sku_model")!= null){

            selectedSku =  intent.getParcelableExtra("extra_selected_sku_model");

        }
        if(intent.hasExtra("has_chose_number")){
            // A passed count of 0 becomes 1, so the stepper always starts at 1 or more.
            chosenNumber =  intent.getIntExtra("has_chose_number", 1) == 0 ? 1 : intent.getIntExtra("has_chose_number", 1);

        }
        if(intent.hasExtra("extra_is_goto_order")){
            isGotoOrder = intent.getBooleanExtra("extra_is_goto_order", false);
        }
        // Only the extra's presence is checked; its value is ignored.
        if(intent.hasExtra("extra_specification_selector_from_intent")){
            fromSelectorIntent = true;
        }
        if (intent.hasExtra("extra_intent_from_groupbuying")) {
            fromGroupBuying = intent.getBooleanExtra("extra_intent_from_groupbuying", false);
        }

        selectedIndexes = new ArrayList<>();
        selectedFlags = new ArrayList<>();
        sizesForColor = new ArrayList<>();
        sizesForStyle = new ArrayList<>();
        stylesForSize = new ArrayList<>();
        colorsForStyle = new ArrayList<>();
        stylesForSize = new ArrayList<>();

        skuIds = ((ProductDetailPresenter2) getPresenter()).getSkuCountMap();
        colors = ((ProductDetailPresenter2) getPresenter()).getFooters();
        styles = ((ProductDetailPresenter2) getPresenter()).getSideTexts();
        sizes = ((ProductDetailPresenter2) getPresenter()).getExtraTexts();
        skuColors = ((ProductDetailPresenter2) getPresenter()).getHeaders();
        skuStyles = ((ProductDetailPresenter2) getPresenter()).getBodies();
        skuSizes = ((ProductDetailPresenter2) getPresenter()).getTags();
        product = ((ProductDetailPresenter2) getPresenter()).getCurrentItem();
    }

    /**
     * Order matters: restoreSelection sets the indexes before the adapters are attached with them,
     * and resetAdapters enables all tags before the filter passes narrow them. refreshStock then
     * runs last so it sees the final key.
     */
    @Override
    protected void initData() {

        // Anchors the window at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);


        if(styles.size()==0){
            specificationStyleLl.setVisibility(View.GONE);
        }else{
            specificationStyleLl.setVisibility(View.VISIBLE);
        }

        if(colors.size()==0){
            specificationColorLl.setVisibility(View.GONE);
        }else{
            specificationColorLl.setVisibility(View.VISIBLE);
        }

        if(sizes.size()==0){
            specificationSizeLl.setVisibility(View.GONE);
        }else{
            specificationSizeLl.setVisibility(View.VISIBLE);
        }
        if(groupBuying != null){
            addToShoppingCartBtn.setVisibility(View.GONE);
        }

        specificationShowSv.requestDisallowInterceptTouchEvent(true);
        specificationColorTitleTv.setText(((ProductDetailPresenter2) getPresenter()).getSelectedSku().getColorName());
        specificationStyleTitleTv.setText(((ProductDetailPresenter2) getPresenter()).getSelectedSku().getStyleName());
        specificationSizeTitleTv.setText(((ProductDetailPresenter2) getPresenter()).getSelectedSku().getSizeName());
        specificationColorFtl.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        specificationStyleFtl.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        specificationSizeFtl.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

        specificationStockNumberTv.setText(chosenNumber + "");

        colorAdapter = new TagAdapter<>(SpecificationSelectorActivity.this, selectedFlags);
        styleAdapter = new TagAdapter<>(SpecificationSelectorActivity.this, selectedFlags);
        sizeAdapter = new TagAdapter<>(SpecificationSelectorActivity.this,selectedFlags);

        restoreSelection(selectedSku);
        specificationColorFtl.setAdapter(colorAdapter, colorIndex);
        specificationStyleFtl.setAdapter(styleAdapter, styleIndex);
        specificationSizeFtl.setAdapter(sizeAdapter, sizeIndex);

        // The style pass (type 1) also reruns the color pass, so sizes end up filtered by both
        // color and style.
        resetAdapters();
        updateFilters(0,null);
        updateFilters(1,null);
        updateFilters(2, null);
        if (!fromGroupBuying) {
            specificationAmounttv.setText(String.format(getString(R.string.price), product.getPrice() + ""));
        } else {
            specificationAmounttv.setText(String.format(getString(R.string.price), product.getBookingPrice() + ""));
        }
        if(product.getImages().size()!=0){
            specificationIconSdv.setImageURI(product.getImages().get(0).getPictureUri());
        }
        // Overwrites the price text just set, applying the discount rule to the product's own
        // values.
        showPrice(product);
        refreshStock();
        if (chosenNumber <= 1) {
            specificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
        }

        // In selector mode the cart-confirm button appears. The stock row turns INVISIBLE, so the
        // layout keeps its height.
        if(fromSelectorIntent){
            mSpecificationCartConfirmBtn.setVisibility(View.VISIBLE);
            mSpecificationStockRl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        specificationStockAddIv.setOnClickListener(this);
        specificationStockSubtractIv.setOnClickListener(this);
        mSpecificationCancelIv.setOnClickListener(this);
        mSpecificationConfirmBtn.setOnClickListener(this);
        specificationIconSdv.setOnClickListener(this);
        addToShoppingCartBtn.setOnClickListener(this);
        mSpecificationCartConfirmBtn.setOnClickListener(this);

        // Each tag listener first refilters and then refreshes stock, so the stock lookup uses
        // indexes that may have been reset to -1.
        specificationColorFtl.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectedPosList) {
                updateFilters(0,selectedPosList);
                refreshStock();
            }
        });

        specificationStyleFtl.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectedPosList) {
                updateFilters(1, selectedPosList);
                refreshStock();
            }
        });

        specificationSizeFtl.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectedPosList) {
                updateFilters(2, selectedPosList);
                refreshStock();
            }
        });
    }

    /**
     * Called through ProductStateView. It uses the field, which still holds the intent's SKU if
     * checkAndSubmit never matched one.
     */
    @Override
    public void buyNow() {
        buyNow(selectedSku);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * In selector mode the base finish() closes without setting a result. Otherwise closeDialog
     * goes through the overriding finish(). super.onBackPressed() runs in every case.
     */
    @Override
    public void onBackPressed() {
        if (!isGotoOrder) {
            if(fromSelectorIntent){
                super.finish();
            }else {
                closeDialog();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.specification_stock_subtract_iv:
               stockHandler.sendEmptyMessage(0);
               break;
            case R.id.specification_stock_add_iv:
                stockHandler.sendEmptyMessage(1);
                break;
            // Cancel follows the same split as back: selector mode skips the result, and other
            // modes return it through finish().
            case R.id.specification_cancel_iv:
                if(fromSelectorIntent){
                    super.finish();
                }
                else {
                    closeDialog();
                }
                break;
            case R.id.specification_add_to_shopping_cart_btn:
                EventUtils.logEvent("click_product_detail_chose_style_add_shop_cart");
                checkAndSubmit(false, true);
                break;
            case R.id.specification_confirm_btn:
                EventUtils.logEvent("click_product_detail_now_buy");
                confirmSelection(isGotoOrder);
                break;
            // Both confirm buttons take the same path, so in selector mode either one returns the
            // selection through finish().
            case R.id.specification_cart_confirm_btn:
                confirmSelection(isGotoOrder);
                break;
            case R.id.specification_icon_sdv:
                EventUtils.logEvent("click_product_detail_chose_style_img");
                showImageDialog();
                break;
            default:
                break;
        }
    }
}
