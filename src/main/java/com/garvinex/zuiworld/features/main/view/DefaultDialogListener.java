/*
 * A single stateless dialog click listener, built when the class loads and shared by every caller,
 * that passes each click to SplashActivity.exitApp.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.DialogInterface;

final class DefaultDialogListener implements DialogInterface.OnClickListener {

  private static final DefaultDialogListener instance = new DefaultDialogListener();

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  private DefaultDialogListener() {
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    SplashActivity.exitApp(dialog, id);
  }
}
