/*
 * Runs the login screen with two entry paths that both end by routing to another screen. The phone
 * path needs an exact mobile number and the agreement check box (mirrored in isCheckde) before
 * checkMobile asks the server whether the number is known. The WeChat path starts ShareSDK
 * authorization, and onComplete parses the exported account data for its unionid. checkWeChat is
 * then posted to the UI thread. The agreement text gets two clickable spans that both open the
 * privacy policy screen.
 */
package com.pelmelia.edu.ui.ac;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.AuthorBean;
import com.pelmelia.edu.model.WeChatBean;

import java.util.HashMap;

import rxhttp.RxHttp;

public class AcLogin extends AcBase implements PlatformActionListener {

    @BindView(R.id.iv_wechat_login)
    AppCompatImageView ivWechatLogin;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    //隐私政策
    @BindView(R.id.tv_privacy_policy)
    AppCompatTextView tvPrivacyPolicy;
    //手机号
    @BindView(R.id.et_user_phone)
    AppCompatEditText etUserPhone;
    //登录按钮
    @BindView(R.id.bt_confirm_login)
    AppCompatButton btConfirmLogin;

    /**
     * Changed only by the check box listener set in initView, and read by the confirm button
     * handler.
     */
    private boolean isCheckde = false;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The span ranges below depend on this exact text: 0 to 6 covers the first bracketed title
        // (characters 0–5), 7 to 13 covers the second (7–12), and the joining character at 6 stays
        // plain.
        SpannableStringBuilder builder = new SpannableStringBuilder("《用户协议》与《隐私政策》");
        //用户协议点击事件
        ClickableSpan policyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Both spans open ActPrivacyPolicy.
                Intent intent = new Intent(AcLogin.this, ActPrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn blue without the default underline.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        builder.setSpan(policyClickableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策点击事件
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(AcLogin.this, ActPrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        builder.setSpan(privacyClickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyPolicy.setText(builder);
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick, so without it
        // neither title reacts.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        //勾选
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> isCheckde = isChecked);
    }


    @OnClick({R.id.iv_wechat_login, R.id.bt_confirm_login})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_wechat_login:
                showLoading("正在微信授权", false);
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                // Removing the stored account first makes each tap run a new authorization, so
                // onComplete does not simply reuse a cached session.
                platform.removeAccount(true);
                platform.SSOSetting(false);  //设置false表示使用SSO授权方式
                platform.setPlatformActionListener(this); // 设置授权事件回调
                // 执行用户登录操作
                platform.showUser(null);

                break;
            case R.id.bt_confirm_login:
                //如果手机号码正常的话去checkmobile还是去注册
                if (RegexUtils.isMobileExact(etUserPhone.getText().toString())) {
                    if (isCheckde) {
                        //检测手机号码是否存在
                        checkMobile(etUserPhone.getText().toString());
                    } else {
                        showToastNormal("请勾选《用户协议与隐私政策》");
                    }
                } else {
                    showToastFailure("请输入正确的手机号码");
                }


                break;
        }
    }

    //判断是否已经注册：未注册去注册，已注册去密码登录
    public void checkMobile(String mobile) {
        // isMobile 0 routes to AcRegister and any other value to AcPswLogin. Both read the phone
        // from the edit text again at response time, so an edit made during the request is what
        // gets passed on.
        RxHttp.get("/login-server/login/checkOtherUniId")
                .add("otherUniId", mobile)
                .asResponse(AuthorBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(authorBean -> {
                    //isMobile为0表示未注册，进入注册界面
                    if (authorBean.getIsMobile() == 0) {
                        ARouter.getInstance()
                                .build("/ui/AcRegister")
                                .withString("mobile", etUserPhone.getText().toString())
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/ui/AcPswLogin")
                                .withString("mobile", etUserPhone.getText().toString())
                                .navigation();
                    }

                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }
    //微信授权成功后检测该微信是否已存在，不存在则进入手机号登录
    public void checkWeChat(String unionid) {
        // No loader is shown on subscribe here because the WeChat click already showed one, and
        // doFinally hides it. Only isWechat 0 navigates, so any other value leaves the user on
        // this screen.
        RxHttp.get("/login-server/login/checkOtherUniId")
                .add("otherUniId", unionid)
                .asResponse(AuthorBean.class)
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(authorBean -> {
                    if (authorBean.getIsWechat() == 0) {
                        ARouter.getInstance().build("/ui/AcMobileLogin").navigation();
                    }

                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * 授权成功
     */
    @Override
    public void onComplete(Platform platform,
                           int i,
                           HashMap<String, Object> hashMap) {
        // The platform's stored account data is exported as JSON and parsed into WeChatBean to get
        // the unionid.
        String exportData = platform.getDb().exportData();
        WeChatBean weChatBean = GsonUtils.fromJson(exportData, WeChatBean.class);
        //跳转
        runOnUiThread(() -> {
            checkWeChat(weChatBean.getUnionid());
        });
    }

    /**
     * 授权失败
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Authorization failure only hides the loader, and no message is shown.
        hideLoading();
    }

    /**
     * 用户取消授权
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // Cancellation shows a toast and then hides the loader left by the WeChat click.
        showToastFailure("用户取消登录");
        hideLoading();
    }
}
