/*
 * Unlike the real PayTask, the constructor ignores its activity and payV2 shows no payment screen;
 * it only reads and clears the static flag.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's pay service (com.alipay.sdk.app.PayTask). There is no payment
 * provider here: every payment answers resultStatus "6001" (the user backed out) unless a test
 * has called setNextPaid(true), which makes the next payment alone answer "9000" (paid).
 */
public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 answers paid. */
    public static synchronized void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** Blocks like the real call (run it off the main thread); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", paid ? "9000" : "6001");
        answer.put("result", paid ? orderInfo : "");
        answer.put("memo", paid ? "" : "用户中途取消");
        return answer;
    }
}
