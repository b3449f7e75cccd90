package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push receiver base (not served by any registry). The push service would
 * deliver its messages and command results through these callbacks; there is no service here, so
 * nothing is broadcast to it.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Every intent is dropped, so the callbacks below are never called; the Xiaomi receiver
     * decodes the intent and passes it to them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
