/*
 * Converts each JSONObject from the logistics request into a MessageModel with
 * MessageModel.fromJson. It keeps no state, so getInstance always returns the one shared instance.
 */
package com.garvinex.zuiworld.features.order.form;

import com.garvinex.zuiworld.features.message.model.MessageModel;

import org.json.JSONObject;

import rx.functions.Func1;

final class MessageModelParseFunc implements Func1<JSONObject, MessageModel> {
  private static final MessageModelParseFunc instance = new MessageModelParseFunc();

  private MessageModelParseFunc() {
  }

  public static Func1<JSONObject, MessageModel> getInstance() {
    return instance;
  }

  @Override public MessageModel call(JSONObject data) {
    return MessageModel.fromJson(data);
  }
}
