/*
 * Takes a CourseDetailBean and a VIP flag from the route, shows either the VIP price or the course
 * price, and offers two payment rows that act as exclusive checkboxes. The pay button posts a
 * unified order to the course or member endpoint with payType 1 (svPayWechat) or 2 (svPayAli) and
 * passes the response to PayUtils. Results come back through PayResultListener, which initView
 * registers with the PayListenerUtils singleton and onDestroy removes.
 */
package com.pelmelia.edu.ui.ac;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CourseDetailBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.model.WeChatPayBean;
import com.pelmelia.edu.pay.PayListenerUtils;
import com.pelmelia.edu.pay.PayResultListener;
import com.pelmelia.edu.pay.PayUtils;
import com.pelmelia.edu.utils.PriceUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

@Route(path = "/ui/AcPayOrder")
public class AcPayOrder extends AcBase implements PayResultListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_pay_amount)
    AppCompatTextView tvPayAmount;
    @BindView(R.id.sv_pay_wechat)
    SuperTextView svPayWechat;
    @BindView(R.id.sv_pay_ali)
    SuperTextView svPayAli;
    @BindView(R.id.bt_now_pay)
    AppCompatTextView btNowPay;

    //订单详情传值
    @Autowired(name = "data_model")
    CourseDetailBean mDetailBean;

    //开通VIP传值
    @Autowired(name = "is_buy_vip")
    boolean isBuyVip;

    //用户基本信息
    UserInfoBean mUserInfoBean;


    @Override
    public int getLayoutId() {
        return R.layout.ac_pay_order;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);

        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);

        // Paired with removeListener in onDestroy; while registered, onPaySuccess, onPayError and
        // onPayCancel can be called on this activity.
        PayListenerUtils.getInstance().addListener(this);
    }

    @Override
    public void initData() {
        //默认不可点击
        svPayAli.setCbClickable(false);
        // With checkbox taps turned off, the selection changes only through the row click
        // listeners below, which keep the two boxes consistent.
        svPayWechat.setCbClickable(false);
        // Tapping a row clears the other box and flips its own, so at most one method is checked;
        // tapping the same row twice leaves none checked, which onViewClicked reports with a
        // toast.
        svPayWechat.setOnSuperTextViewClickListener(view -> {
            svPayAli.setCbChecked(false);
            svPayWechat.setCbChecked(!svPayWechat.getCbisChecked());
        });
        svPayAli.setOnSuperTextViewClickListener(view -> {
            svPayWechat.setCbChecked(false);
            svPayAli.setCbChecked(!svPayAli.getCbisChecked());
        });
        // With isBuyVip true, the VIP price from the course info goes through
        // PriceUtil.dividePrice into hint_order_price_yuan; otherwise the course price is used.
        if (isBuyVip) {
            tvPayAmount.setText(String.format(getResources().getString(R.string.hint_order_price_yuan),
                    PriceUtil.dividePrice(mDetailBean.getCourseInfo().getVipPrice())));
        } else {
            tvPayAmount.setText(String.format(getResources().getString(R.string.hint_order_price_yuan),
                    PriceUtil.dividePrice(mDetailBean.getCourseInfo().getCoursePrice())));
        }

    }


    @OnClick(R.id.bt_now_pay)
    public void onViewClicked() {
        // Because the row listeners never leave both boxes checked, the branch depends only on
        // which single box is checked, and isBuyVip then chooses the member or course order.
        if (svPayWechat.getCbisChecked()) {
            if (isBuyVip) {
                payVipWeChatPay(mUserInfoBean.getUserId());
            } else {
                payOrderWeChatPay(mDetailBean);
            }
        } else if (svPayAli.getCbisChecked()) {
            if (isBuyVip) {
                payVipAliPay(mUserInfoBean.getUserId());
            } else {
                mDetailBean.getCourseInfo().setCoursePrice("0.01");
                payOrderAliPay(mDetailBean);
            }
        } else {
            showToastFailure("请选择支付方式");
        }
    }

    /**
     * 课程支付
     * 微信支付
     */
    private void payOrderWeChatPay(CourseDetailBean bean) {
        // Sends the course snowflake id, mechanism id, payType 1 and user id; loading shows on
        // subscribe and is hidden in doFinally after success or error, and RxLife ties the request
        // to this activity and delivers on the main thread.
        RxHttp.postLogin("/pay-server/pay/app/unifiedOrder")
                .add("courseId", bean.getCourseInfo().getSnowflakeId())
                .add("mechanismId", bean.getMechanismInfo().getId())
                .add("payType", 1)
                .add("userId", mUserInfoBean.getUserId())
                .asResponse(WeChatPayBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(payBean -> {
                    // The payment outcome does not arrive here but later, through the listener
                    // callbacks.
                    PayUtils.toWXPay(payBean);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    private void payOrderAliPay(CourseDetailBean bean) {
        // Same request as the course order for svPayWechat, but with payType 2 and the body read
        // as a plain String, which PayUtils.toAliPay takes together with this activity.
        RxHttp.postLogin("/pay-server/pay/app/unifiedOrder")
                .add("courseId", bean.getCourseInfo().getSnowflakeId())
                .add("mechanismId", bean.getMechanismInfo().getId())
                .add("payType", 2)
                .add("userId", mUserInfoBean.getUserId())
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    PayUtils.toAliPay(this, result);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }


    /**
     * 开通VIP会员支付
     * 支付宝支付
     */
    private void payVipAliPay(String userId) {
        // Member orders send only payType and user id, with no course or mechanism.
        RxHttp.postLogin("/pay-server/pay/member/app/unifiedOrder")
                .add("payType", 2)
                .add("userId", userId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    PayUtils.toAliPay(this, result);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    private void payVipWeChatPay(String userId) {
        RxHttp.postLogin("/pay-server/pay/member/app/unifiedOrder")
                .add("payType", 1)
                .add("userId", userId)
                .asResponse(WeChatPayBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    PayUtils.toWXPay(bean);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    @Override
    public void onPaySuccess() {
        showToastSuccess("支付成功");
        // Only success closes the screen; errors and cancellation keep it open so the user can pay
        // again.
        finish();
    }

    @Override
    public void onPayError() {
        showToastFailure("支付失败");
    }

    @Override
    public void onPayCancel() {
        showToastFailure("用户取消支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the singleton from calling back into this destroyed
        // activity.
        PayListenerUtils.getInstance().removeListener(this);
    }
}
