/*
 * Rx callback that casts each emitted value to a JSONObject and hands it to
 * ShoppingDialog.ignoreRemoveResponse; getInstance always returns one shared, stateless instance.
 */
package com.garvinex.zuiworld.features.product.view;

import org.json.JSONObject;

import rx.functions.Action1;

final class JsonShowAction
  implements Action1
{
  private static final JsonShowAction INSTANCE = new JsonShowAction();

  private JsonShowAction()
  {
  }

  public static Action1 getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void call(Object result)
  {
    ShoppingDialog.ignoreRemoveResponse((JSONObject)result);
  }
}
