/*
 * Rx callback that casts each emitted value to a JSONObject and hands it to
 * ShoppingDialog.ignoreResponse; getInstance always returns one shared, stateless instance.
 */
package com.garvinex.zuiworld.features.product.view;

import org.json.JSONObject;

import rx.functions.Action1;

final class JsonApplyAction
  implements Action1
{
  private static final JsonApplyAction INSTANCE = new JsonApplyAction();

  private JsonApplyAction()
  {
  }

  public static Action1 getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void call(Object result)
  {
    ShoppingDialog.ignoreResponse((JSONObject)result);
  }
}
