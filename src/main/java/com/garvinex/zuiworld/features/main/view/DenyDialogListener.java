/*
 * Dialog click listener for the refusing button of a permission dialog. It keeps the
 * PermissionRequest it was built with and passes it, with the dialog and button id, to
 * SplashActivity.onPermissionRejected.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.DialogInterface;

final class DenyDialogListener implements DialogInterface.OnClickListener {

  private final permissions.dispatcher.PermissionRequest callback;

  private DenyDialogListener(permissions.dispatcher.PermissionRequest callback) {
    this.callback = callback;
  }

  public static DialogInterface.OnClickListener create(permissions.dispatcher.PermissionRequest callback) {
    return new DenyDialogListener(callback);
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    SplashActivity.onPermissionRejected(callback, dialog, i);
  }
}
