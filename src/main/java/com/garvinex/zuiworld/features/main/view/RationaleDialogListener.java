/*
 * Dialog click listener for the accepting button of a rationale dialog. It passes its stored
 * PermissionRequest, the dialog and the button id to SplashActivity.onPermissionAccepted.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.DialogInterface;

final class RationaleDialogListener implements DialogInterface.OnClickListener {

  private final permissions.dispatcher.PermissionRequest callback;

  private RationaleDialogListener(permissions.dispatcher.PermissionRequest callback) {
    this.callback = callback;
  }

  public static DialogInterface.OnClickListener create(permissions.dispatcher.PermissionRequest callback) {
    return new RationaleDialogListener(callback);
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    SplashActivity.onPermissionAccepted(callback, dialog, i);
  }
}
