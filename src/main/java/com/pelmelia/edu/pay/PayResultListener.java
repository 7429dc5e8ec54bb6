package com.pelmelia.edu.pay;

/**
 * 描述：支付结果接口
 */
public interface PayResultListener {

    /**
     * <p/>
     * 支付成功
     */
    void onPaySuccess();

    /**
     * <p/>
     * 支付失败
     */
    void onPayError();

    /**
     * <p/>
     * 取消支付
     */
    void onPayCancel();

}
