// Stand-in for the Alipay SDK's PayTask (billing, not served): always answers unpaid (6001, user cancelled) unless a test set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final AtomicReference<String> NEXT_ANSWER = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next payV2 call, and only that one, answers with this resultStatus.
     */
    public static void answerNextWith(String resultStatus) {
        NEXT_ANSWER.set(resultStatus);
    }

    /**
     * orderInfo and showLoading are ignored; unlike the Alipay SDK, no payment page opens and the
     * call returns at once.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = NEXT_ANSWER.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("memo", status != null ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
