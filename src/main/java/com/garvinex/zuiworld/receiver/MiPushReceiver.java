/*
 * Receives push SDK callbacks and records the latest registration id, alias, topic, accept-time
 * window and message content in instance fields. Tapping a notification opens a screen chosen by
 * its notify id; each intent carries extra_from_push and FLAG_ACTIVITY_NEW_TASK. When an
 * app-update notification arrives, the force-update setting is switched on. A pass-through message
 * equal to the download-patch marker starts a patch fetch. Command results change the stored
 * fields only when their result code is 0.
 */
package com.garvinex.zuiworld.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.zuiworld.patch.PatchManager;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.main.view.MainActivity;
import com.garvinex.zuiworld.features.message.view.MessageActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushReceiver extends PushMessageReceiver {

    private static final String TAG = "MiPushReceiver";

    //自定义消息
    public static final String PUSH_USER_PREFIX = "USER:";
    /**
     * Compared whole with equals in onReceivePassThroughMessage, so content that merely contains
     * this marker does not start a fetch.
     */
    public static final String THROUGH_NOTIFY_TYPE_DOWNLOAD_PATCH = "THROUGH:download_patch";

    //通知id
    public static final int NOTIFY_ID_APP_UPDATE = 0;
    /**
     * These ids select the branch in onNotificationMessageClicked; an id outside 0 to 4 opens
     * nothing.
     */
    public static final int NOTIFY_ID_DAILY = 1;
    public static final int NOTIFY_ID_BOTTOM_TAB = 2;
    public static final int NOTIFY_ID_COMMENT = 3;
    public static final int NOTIFY_ID_PRODUCT_DETAIL = 4;


    /**
     * Last values reported by the SDK callbacks; each callback overwrites only the fields it
     * concerns.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;

    public MiPushReceiver() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Arguments may be null or shorter than expected, so missing entries become null instead
        // of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only a successful register command (result code 0) stores the first argument as the
        // registration id; the message is logged in every case.
        if (!TextUtils.isEmpty(command) && "register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        Logger.info(TAG, "onReceiveRegisterResult:" + miPushCommandMessage);
    }

    // 点击通知后按通知id打开对应页面
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Logger.debug("onNotificationMessageClicked : " + miPushMessage);
        mMessage = miPushMessage.getContent();
        // The topic wins: the alias is recorded only when the message has no topic.
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
        // Example: notify id 2 with content "3" opens MainActivity with extra_position 3.
        switch (miPushMessage.getNotifyId()){
            case NOTIFY_ID_APP_UPDATE://应用更新
                Intent appUpdateIntent = new Intent(context, MainActivity.class);
                appUpdateIntent.putExtra("extra_from_push", true);
                // The receiver's context is not an activity, so the new-task flag lets
                // startActivity open the screen.
                appUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appUpdateIntent);
                break;
            case NOTIFY_ID_DAILY://日志
                String content = miPushMessage.getContent();
                try {
                    // Content is parsed as a JSON object into a DailyModel; malformed JSON is
                    // caught and printed, and then no activity is started.
                    DailyModel model = DailyModel.fromJson(new JSONObject(content));
                    Intent dailyIntent = new Intent(context, DailyActivity.class);
                    dailyIntent.putExtra("extra_model", model);
                    dailyIntent.putExtra("extra_from_push", true);
                    dailyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dailyIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case NOTIFY_ID_BOTTOM_TAB://底部tab
                // For this id the content is the tab position written as a decimal integer.
                int position = Integer.parseInt(miPushMessage.getContent());
                Intent bottomTabIntent = new Intent(context, MainActivity.class);
                bottomTabIntent.putExtra("extra_from_push", true);
                bottomTabIntent.putExtra("extra_position", position);
                bottomTabIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bottomTabIntent);
                break;
            case NOTIFY_ID_COMMENT://评论消息
                Intent commentIntent = new Intent(context, MessageActivity.class);
                commentIntent.putExtra("extra_from_push", true);
                commentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(commentIntent);
                break;
            case NOTIFY_ID_PRODUCT_DETAIL://商品详情
                String pid = miPushMessage.getContent();
                Intent productIntent = new Intent(context, ProductDetailActivity.class);
                // A fresh ProductModel carrying only the pushed id is passed as extra_model.
                ProductModel model = new ProductModel();
                model.setId(pid);
                productIntent.putExtra("extra_model", model);
                productIntent.putExtra("extra_from_push", true);
                productIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(productIntent);
                break;
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
        // Only the app-update id has an effect on arrival; any other id is just recorded and
        // logged.
        switch (miPushMessage.getNotifyId()) {
            case NOTIFY_ID_APP_UPDATE://应用更新
                SettingsPrefs.setForceUpdate(true);
                break;
        }
        Logger.info(TAG, "onNotificationMessageArrived:" + miPushMessage);
    }

    //处理透传消息
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
        // The topic and alias bookkeeping runs first, then the whole content is checked against
        // the patch marker.
        if (THROUGH_NOTIFY_TYPE_DOWNLOAD_PATCH.equals(mMessage)) {
            PatchManager.getInstance().fetchPatch(context);
        }
    }

    //处理客户端命令
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each recognised command stores its first argument only on result code 0. Failures and
        // unrecognised commands leave the fields unchanged, and every result is logged.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time carries two arguments, the start and end of the window, both stored as
            // strings.
            if (miPushCommandMessage.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
        Logger.info(TAG, "onCommandResult:" + miPushCommandMessage);
    }

}
