/*
 * Rx error callback built per call by create, keeping the dialog and product it was made for. When
 * an error arrives, it casts it to Throwable and passes it with that product to the dialog's
 * onRemoveWishListError.
 */
package com.garvinex.zuiworld.features.product.view;

import com.garvinex.zuiworld.features.product.model.ProductModel;

import rx.functions.Action1;

final class RetryErrorAction
  implements Action1
{
  private final ShoppingDialog dialog;
  private final ProductModel productInfo;

  private RetryErrorAction(ShoppingDialog dialog, ProductModel product)
  {
    this.dialog = dialog;
    this.productInfo = product;
  }

  public static Action1 create(ShoppingDialog dialog, ProductModel product)
  {
    return new RetryErrorAction(dialog, product);
  }

  @Override
  public void call(Object error)
  {
    this.dialog.onRemoveWishListError(this.productInfo, (Throwable)error);
  }
}
