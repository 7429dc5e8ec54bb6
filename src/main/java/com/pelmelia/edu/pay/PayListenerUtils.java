/*
 * Process-wide singleton that fans payment outcomes out to every registered listener. Screens call
 * addListener and removeListener, and the payment code calls one of the three add methods for each
 * result.
 */
package com.pelmelia.edu.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：支付结果分发，把结果通知给所有已注册的PayResultListener
 */
public class PayListenerUtils {

    private static final PayListenerUtils INSTANCE = new PayListenerUtils();

    /**
     * A plain ArrayList, so adding the same listener twice makes it fire twice. remove takes out
     * only the first occurrence.
     */
    private final List<PayResultListener> resultList = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static PayListenerUtils getInstance() {
        return INSTANCE;
    }

    public void addListener(PayResultListener listener) {
        resultList.add(listener);
    }

    public void removeListener(PayResultListener listener) {
        resultList.remove(listener);
    }

    // Each fan-out walks a copy, so a listener may remove itself while it is called.
    public void addSuccess() {
        // The copy is taken at the start, so a listener added during the loop is first called on
        // the next result.
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(resultList)) {
            listener.onPayCancel();
        }
    }
}
