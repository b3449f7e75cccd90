/*
 * Renders each CartItem as a RecyclerView row and reacts to taps on that row. For each item,
 * binding decides three things. It is purchasable when the product is on sale, its sale state is
 * ON_SALE and stock covers the count. isSelected switches the row to an editing layout with a
 * quantity stepper, and isModified drives the checked state of the selector. After binding, the
 * row reports its checked state to CartActionListener. The click handlers write isModified or
 * count straight back into the shared items list. The holder's quantity field mirrors the count
 * between binds.
 */
package com.garvinex.zuiworld.features.mine.shoppingcart.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read strings, colors, drawables and dimensions, and start the product
     * detail screen.
     */
    private Context context;
    /**
     * Kept by reference, not copied. The click handlers mutate its items through setModified and
     * setCount, so the caller sees those changes in its own list.
     */
    private List<CartItem> items;
    /**
     * Receives selection, specification and cart-change callbacks from both binding and clicks.
     */
    private CartActionListener listener;

    public ShoppingCartAdapter(Context context, List<CartItem> items
            , CartActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.shopping_cart_item, parent, false);
        return new ShoppingCartHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Every holder comes from onCreateViewHolder, which creates only ShoppingCartHolder.
        // quantity is reseeded from the item's count below, so a recycled holder drops the
        // previous item's value.
        final ShoppingCartHolder cartHolder = (ShoppingCartHolder) holder;

        //库存操作适配
        cartHolder.quantity = items.get(position).getCount();
        cartHolder.mCartProductNameZbtv.setText(items.get(position).getSku().getProduct().getName());
        // Takes the SKU's first image, so each SKU is expected to carry at least one.
        cartHolder.mCartProductImgSdv.setImageURI(((PictureModel) items
                .get(position).getSku().getImages().get(0)).getPictureUri());
        // Joins color, style and size with single spaces; for example Black, Slim and M give
        // "Black Slim M".
        cartHolder.mCartProductStyleZbtv.setText(
                items.get(position).getSku().getColor() + " "
                        + items.get(position).getSku().getStyle() + " "
                        + items.get(position).getSku().getSize());
        cartHolder.mCartNumberZbtv.setText(
                String.format(context.getString(R.string.shopping_cart_number),
                        items.get(position).getCount()));
        // The price is turned into a String by concatenation before it is formatted.
        cartHolder.mCartPriceZbtv.setText(
                String.format(context.getString(R.string.price),
                        items.get(position).getSku().getPrice() + ""));

        // Hidden first, so a recycled row never keeps the previous item's hint.
        cartHolder.mCartHintRl.setVisibility(View.GONE);
        // A hint appears only for on-sale products. Stock 0 gives the sold-out hint. Stock 2 with
        // count 3 gives the more-than-stock hint. Stock 5 with count 3 gives no hint.
        if (items.get(position).getSku().getStockNum() == 0) {
            if (items.get(position).getSku().getProduct().isOnSale()
                    && items.get(position).getSku().getProduct().getSaleState().equals(ProductModel.SaleState.ON_SALE)) {
                cartHolder.mCartHintRl.setVisibility(View.VISIBLE);
                cartHolder.mCartHintTv.setText(context.getString(R.string.shopping_cart_has_sold_out));
            }
        } else if (items.get(position).getSku().getStockNum() > 0
                && items.get(position).getSku().getStockNum() < items.get(position).getCount()) {
            if (items.get(position).getSku().getProduct().isOnSale()
                    && items.get(position).getSku().getProduct().getSaleState().equals(ProductModel.SaleState.ON_SALE)) {
                cartHolder.mCartHintRl.setVisibility(View.VISIBLE);
                cartHolder.mCartHintTv.setText(context.getString(R.string.shopping_cart_more_than_stock_num));
            }
        } else {
            cartHolder.mCartHintRl.setVisibility(View.GONE);
        }

        // Purchasable rows use dark text and an enabled selector that reflects isModified. For
        // example, stock 2 with count 3 fails the test, so the text is faded and the selector is
        // disabled and cleared.
        if (items.get(position).getSku().getProduct().isOnSale()
                && items.get(position).getSku().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE
                && items.get(position).getSku().getStockNum() >=
                items.get(position).getCount()) {
            cartHolder.mCartProductNameZbtv.setTextColor(
                    context.getResources().getColor(R.color.black_90_alpha));
            cartHolder.mCartPriceZbtv.setTextColor(
                    context.getResources().getColor(R.color.black_90_alpha));
            cartHolder.mCartNumberZbtv.setTextColor(context.getResources().getColor(R.color.black_90_alpha));
            // Only the purchasable branch hides the icon here; the on-sale check further down
            // decides its final visibility.
            cartHolder.mCartSellOutIv.setVisibility(View.GONE);

            cartHolder.mCartSelectorIv.setEnabled(true);
            cartHolder.mCartSelectorIv.setSelected(items.get(position).isModified());
        } else {
            cartHolder.mCartProductNameZbtv.setTextColor(
                    context.getResources().getColor(R.color.black_35_alpha));
            cartHolder.mCartPriceZbtv.setTextColor(
                    context.getResources().getColor(R.color.black_35_alpha));
            cartHolder.mCartNumberZbtv.setTextColor(context.getResources().getColor(R.color.black_35_alpha));

            cartHolder.mCartSelectorIv.setEnabled(false);
            cartHolder.mCartSelectorIv.setSelected(false);

            // Runs on every bind of a row that is neither purchasable nor in editing mode, so the
            // listener can be called repeatedly while scrolling.
            if (!items.get(position).isSelected()) {
                listener.onCartChanged();
            }
        }
        // Editing mode overrides the purchasable check: the selector is re-enabled even for faded
        // rows. The fixed count text is replaced by the stepper, and the style text gets a
        // background and a trailing arrow.
        if (items.get(position).isSelected()) {
            cartHolder.mCartSelectorIv.setSelected(items.get(position).isModified());
            cartHolder.mCartSelectorIv.setEnabled(true);

            cartHolder.mCartProductStyleZbtv.setBackgroundColor(context.getResources().getColor(R.color.shopping_cart_style_bg_color));
            cartHolder.mCartNumberSelectLl.setVisibility(View.VISIBLE);
            cartHolder.mCartNumberZbtv.setVisibility(View.GONE);

            Drawable drawable = context.getResources().getDrawable(R.drawable.icn_cart_more);
            // setCompoundDrawables draws nothing without bounds, so the arrow is sized to a square
            // of item_margin_medium.
            drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.item_margin_medium), (int) context.getResources().getDimension(R.dimen.item_margin_medium));
            // The padding is given in pixels.
            cartHolder.mCartProductStyleZbtv.setCompoundDrawablePadding(20);
            cartHolder.mCartProductStyleZbtv.setCompoundDrawables(null, null, drawable, null);

            // The stepper starts from quantity, which was just seeded from the item's count.
            cartHolder.mSpecificationStockNumberTv.setText(cartHolder.quantity + "");
            // Minus is disabled at a count of 1. Plus is disabled once the count reaches or
            // exceeds stock, so stock 4 with count 4 shows icon_add_dis.
            if (items.get(position).getCount() == 1) {
                cartHolder.mSpecificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
            } else {
                cartHolder.mSpecificationStockSubtractIv.setImageResource(R.drawable.icon_subtract);
            }

            if (items.get(position).getCount() >= items.get(position).getSku().getStockNum()) {
                cartHolder.mSpecificationStockAddIv.setImageResource(R.drawable.icon_add_dis);
            } else {
                cartHolder.mSpecificationStockAddIv.setImageResource(R.drawable.icon_add);
            }

        } else {
            // Resets the editing-mode styling, which a recycled row may still carry, and shows the
            // plain count text instead of the stepper.
            cartHolder.mCartProductStyleZbtv.setBackgroundColor(context.getResources().getColor(R.color.white));
            cartHolder.mCartProductStyleZbtv.setCompoundDrawables(null, null, null, null);
            cartHolder.mCartNumberSelectLl.setVisibility(View.GONE);
            cartHolder.mCartNumberZbtv.setVisibility(View.VISIBLE);
            cartHolder.mCartNumberZbtv.setText(
                    String.format(context.getString(R.string.shopping_cart_number),
                            items.get(position).getCount()));
        }

        // Reports the row's state on each bind. A checked item calls onItemSelected. An unchecked
        // item that is in editing mode or purchasable calls onItemUnselected. An unchecked,
        // non-editing, unpurchasable item reports neither and instead triggered onCartChanged
        // above.
        if (items.get(position).isModified()) {
            listener.onItemSelected(position, items.get(position));
        } else if (items.get(position).isSelected() || (
                items.get(position).getSku().getProduct().isOnSale() &&
                        items.get(position).getSku().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE
                        && items.get(position).getSku().getStockNum() >=
                        items.get(position).getCount())) {
            listener.onItemUnselected(position);
        }

        // Not being on sale overrides everything above, including editing mode: the sold-out icon
        // shows and both count views are hidden. Stock plays no part in this check.
        if (items.get(position).getSku().getProduct().isOnSale()
                && items.get(position).getSku().getProduct().getSaleState().equals(ProductModel.SaleState.ON_SALE)) {
            cartHolder.mCartSellOutIv.setVisibility(View.GONE);
        } else {
            cartHolder.mCartSellOutIv.setVisibility(View.VISIBLE);
            cartHolder.mCartNumberZbtv.setVisibility(View.GONE);
            cartHolder.mCartNumberSelectLl.setVisibility(View.GONE);
        }

        /*
         * 购物车选择
         */
        cartHolder.mCartSelectorIv.setOnClickListener(new View.OnClickListener() {
            // All handlers use the position captured at bind time, so they act on whatever item
            // sits at that index of items when tapped. Toggling isModified makes the same listener
            // call that binding would make for the new state.
            @Override
            public void onClick(View v) {
                if (!items.get(position).isModified()) {
                    items.get(position).setModified(true);
                    cartHolder.mCartSelectorIv.setSelected(items.get(position).isModified());
                    listener.onItemSelected(position, items.get(position));

                } else {
                    items.get(position).setModified(false);
                    cartHolder.mCartSelectorIv.setSelected(items.get(position).isModified());
                    listener.onItemUnselected(position);
                }
            }
        });

        /*
        购物数量操作  添加
         */
        cartHolder.mSpecificationStockAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add does nothing when the count reaches or passes stock.
                if (cartHolder.quantity >= items.get(position).getSku().getStockNum()) {
                    // Disabling the icon alone does not block taps, so this check is what stops
                    // the count from rising past stock.
                    return;
                } else {
                    EventUtils.logEvent("click_shopping_cart_change_num");
                    // Leaving 1 re-enables minus before the increment.
                    if (cartHolder.quantity == 1) {
                        cartHolder.mSpecificationStockSubtractIv.setImageResource(R.drawable.icon_subtract);
                    }

                    cartHolder.quantity++;

                    // Reaching stock exactly greys out plus; for example, with stock 3 a tap takes
                    // quantity from 2 to 3 and disables it.
                    if (cartHolder.quantity == items.get(position).getSku().getStockNum()) {
                        cartHolder.mSpecificationStockAddIv.setImageResource(R.drawable.icon_add_dis);
                    }

                    // Both the label and the item's count are updated, so a rebind shows the new
                    // number. No listener call is made for count changes.
                    cartHolder.mSpecificationStockNumberTv.setText(cartHolder.quantity + "");
                    //更新购物项
                    items.get(position).setCount(cartHolder.quantity);
                }
            }
        });

        /*
        购物数量操作  减少
         */
        cartHolder.mSpecificationStockSubtractIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the count at 1 or more.
                if (cartHolder.quantity == 1) {
                    return;
                } else {
                    EventUtils.logEvent("click_shopping_cart_change_num");
                    // Plus is re-enabled only when leaving exactly the stock value. For stock 2
                    // and quantity 3, a tap gives 2, and plus stays disabled because 2 still
                    // reaches stock.
                    if (cartHolder.quantity == items.get(position).getSku().getStockNum()) {
                        cartHolder.mSpecificationStockAddIv.setImageResource(R.drawable.icon_add);
                    }

                    cartHolder.quantity--;

                    if (cartHolder.quantity == 1) {
                        cartHolder.mSpecificationStockSubtractIv.setImageResource(R.drawable.icon_subtract_dis);
                    }

                    // Writes the new quantity to the label and back into the item, matching the
                    // add handler.
                    cartHolder.mSpecificationStockNumberTv.setText(cartHolder.quantity + "");
                    items.get(position).setCount(cartHolder.quantity);
                }
            }
        });

        /*
        规格栏点击事件
         */
        cartHolder.mCartProductStyleZbtv.setOnClickListener(new View.OnClickListener() {
            // In editing mode a tap asks the listener to change the specification; otherwise it
            // opens product detail with the product under "extra_model".
            @Override
            public void onClick(View v) {
                if (items.get(position).isSelected()) {
                    listener.onSpecificationClicked(position);
                } else {
                    EventUtils.logEvent("click_shopping_cart_intent_product_detail");
                    Intent intent = new Intent();
                    intent.putExtra("extra_model", items.get(position).getSku().getProduct());
                    intent.setClass(context, ProductDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Opens product detail only outside editing mode; in editing mode this tap does nothing.
        cartHolder.mCartInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.get(position).isSelected()) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_model", items.get(position).getSku().getProduct());
                    intent.setClass(context, ProductDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Its view fields are package-private so the ViewBinder in the same package can assign them.
     */
    public static class ShoppingCartHolder extends RecyclerView.ViewHolder {

        //商品图
        @Bind(R.id.cart_product_img_sdv)
        SimpleDraweeView mCartProductImgSdv;

        //商品规格
        @Bind(R.id.cart_product_style_zbtv)
        ZUINormalTextView mCartProductStyleZbtv;

        //商品名称
        @Bind(R.id.cart_product_name_zbtv)
        ZUIBoldTextView mCartProductNameZbtv;

        //购物车选择框
        @Bind(R.id.cart_selector_iv)
        ImageView mCartSelectorIv;

        //商品单价
        @Bind(R.id.cart_price_zbtv)
        ZUIBoldTextView mCartPriceZbtv;

        //商品数量
        @Bind(R.id.cart_number_zbtv)
        ZUIBoldTextView mCartNumberZbtv;

        //商品数量加减
        @Bind(R.id.specification_stock_subtract_iv)
        ImageView mSpecificationStockSubtractIv;

        /**
         * Shows the stepper's current quantity.
         */
        @Bind(R.id.specification_stock_number_tv)
        ZUIBoldTextView mSpecificationStockNumberTv;

        @Bind(R.id.specification_stock_add_iv)
        ImageView mSpecificationStockAddIv;

        /**
         * Holds the minus, number and plus views; visible only in editing mode for on-sale
         * products.
         */
        @Bind(R.id.cart_number_select_ll)
        LinearLayout mCartNumberSelectLl;

        /**
         * Tap target that opens product detail outside editing mode.
         */
        @Bind(R.id.cart_info_rl)
        RelativeLayout mCartInfoRl;

        /**
         * Container for the sold-out or more-than-stock hint; hidden unless binding picks a hint.
         */
        @Bind(R.id.cart_hint_rl)
        RelativeLayout mCartHintRl;

        //售罄
        @Bind(R.id.cart_sell_out_iv)
        ImageView mCartSellOutIv;

        /**
         * Holds the hint text chosen during binding.
         */
        @Bind(R.id.cart_hint_tv)
        TextView mCartHintTv;

        public ShoppingCartHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches any field; it fills every @Bind field or
            // throws if the layout lacks one.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Working copy of the item's count for the stepper. It is reset on each bind and written
         * back to the item after each step.
         */
        int quantity;

    }

    /**
     * All four callbacks can fire during onBindViewHolder as well as from taps, so implementations
     * may see the same state reported more than once.
     */
    public interface CartActionListener {

        /**
         * Called for unchecked rows that are in editing mode or purchasable, and when the selector
         * is unchecked.
         */
        void onItemUnselected(int position);

        /**
         * Called with the item for checked rows on bind, and when the selector is checked.
         */
        void onItemSelected(int position, CartItem item);

        /**
         * Called when the style text is tapped in editing mode.
         */
        void onSpecificationClicked(int position);

        /**
         * Called while binding a row that is neither purchasable nor in editing mode.
         */
        void onCartChanged();
    }
}
