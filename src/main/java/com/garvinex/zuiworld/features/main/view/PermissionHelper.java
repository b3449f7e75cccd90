/*
 * Runs the phone-state and storage permission flow for SplashActivity. requestPermissions calls
 * onAgreed at once if both permissions are already held. If the system says a rationale is due, it
 * shows one through showPermissionMessage. Otherwise it asks the system directly with request code
 * 0. The activity must forward the system's answer to onRequestPermissionsResult, which calls
 * onAgreed when all are granted, requestPermission when no rationale is due, and forceExit
 * otherwise.
 */
package com.garvinex.zuiworld.features.main.view;

import android.content.Context;

import java.lang.ref.WeakReference;

final class PermissionHelper {

  private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
      "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void requestPermissions(SplashActivity activity) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
      activity.onAgreed();
      return;
    }
    if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
      activity.showPermissionMessage(new ActivityPermissionCallback(activity));
      return;
    }
    android.support.v4.app.ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
  }

  /**
   * Only request code 0, the code used by both request paths here, is handled; any other code is
   * ignored.
   */
  static void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          activity.onAgreed();
        } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
          activity.requestPermission();
        } else {
          activity.forceExit();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Callback handed to the rationale dialog. It holds the activity only weakly, so a pending
   * dialog does not keep it in memory, and it does nothing once the activity has been collected.
   */
  private static final class ActivityPermissionCallback implements permissions.dispatcher.PermissionRequest {

    private final WeakReference<SplashActivity> activityRef;

    private ActivityPermissionCallback(SplashActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void proceed() {
      SplashActivity activity = activityRef.get();
      if (activity != null) {
        android.support.v4.app.ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
      }
    }

    @Override
    public void cancel() {
      SplashActivity activity = activityRef.get();
      if (activity != null) {
        activity.forceExit();
      }
    }
  }
}
