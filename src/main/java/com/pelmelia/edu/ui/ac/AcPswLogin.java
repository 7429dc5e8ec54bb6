/*
 * Logs in with the number from the "mobile" route parameter and a typed password. A non-empty
 * password is posted as encrypted JSON; on success the login flag and TokenBean are saved, AcLogin
 * and this screen are closed through AppManageHelper and AcMain opens, while on failure the flag
 * is set false and the error shown. The retrieve-password link opens AcRegister with the same
 * number.
 */
package com.pelmelia.edu.ui.ac;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.utils.AppManageHelper;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

/**
 * Describe    密码登录
 */
@Route(path = "/ui/AcPswLogin")
public class AcPswLogin extends AcBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_user_password)
    AppCompatEditText etUserPassword;
    @BindView(R.id.bt_confirm_login)
    AppCompatButton btConfirmLogin;
    @BindView(R.id.tv_retrieve_password)
    AppCompatTextView tvRetrievePassword;


    /**
     * Sent as loginName in pswLogin and passed on to AcRegister; nothing on this screen changes
     * it.
     */
    @Autowired(name = "mobile")
    String mobilde;

    @Override
    public int getLayoutId() {
        return R.layout.ac_pass_login;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        titleBarFinish(titleBar);
    }


    @OnClick({R.id.bt_confirm_login, R.id.tv_retrieve_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_login:
                // Only an empty field is rejected; a password made of spaces is still sent.
                if (TextUtils.isEmpty(etUserPassword.getText().toString())) {
                    showToastFailure("请输入密码");
                    return;
                }
                pswLogin(etUserPassword.getText().toString());
                break;
            case R.id.tv_retrieve_password:
                // AcRegister requests a verification code as soon as it starts, so this tap also
                // causes a code to be sent to the number.
                ARouter.getInstance().build("/ui/AcRegister")
                        .withString("mobile", mobilde)
                        .navigation();
                break;
        }
    }

    /**
     * 密码登录
     *
     * @param password
     */
    public void pswLogin(String password) {
        RxHttp.postEncryptJson("/login-server/login/passWordLogin")
                .add("loginName", mobilde)
                .add("passWord", password)
                .asResponse(TokenBean.class)
                .doOnSubscribe(disposable -> showLoading("正在登录..."))
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // The flag and token are written before any screen is closed or AcMain is
                    // opened.
                    SPUtils.getInstance().put("login_flag", true);
                    MMKV.defaultMMKV().encode("token_data", bean);
                    AppManageHelper.finishActivity(AcLogin.class);
                    AppManageHelper.finishActivity(AcPswLogin.class);
                    ARouter.getInstance().build("/ui/AcMain").navigation();

                }, throwable -> {
                    // A failed attempt clears the login flag even if an earlier login had set it.
                    SPUtils.getInstance().put("login_flag", false);
                    showToastFailure(throwable.getMessage());
                });
    }
}
