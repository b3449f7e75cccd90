/*
 * Dialog click listener that hands each button press, with its dialog and button id, to the
 * openAppSettings method of the SplashActivity it was created for.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.DialogInterface;

final class ActivityCancelListener implements DialogInterface.OnClickListener {

  private final SplashActivity activity;

  private ActivityCancelListener(SplashActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(SplashActivity activity) {
    return new ActivityCancelListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    activity.openAppSettings(dialog, id);
  }
}
