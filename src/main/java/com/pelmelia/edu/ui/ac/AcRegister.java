/*
 * Logs in with a mobile number, an SMS verification code and a password. Opening the screen
 * requests a code at once, and after each request, successful or not, btObtainCode is disabled and
 * counts down from 119 to 0 before it can ask again. Confirm posts number, password and code; on
 * success the token and login flag are stored, AcLogin and AcPswLogin are closed, AcMain opens and
 * this screen finishes.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

/**
 * Describe    注册
 */
@Route(path = "/ui/AcRegister")
public class AcRegister extends AcBase {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_user_auth_code)
    AppCompatEditText etUserAuthCode;
    @BindView(R.id.bt_obtain_code)
    AppCompatButton btObtainCode;
    @BindView(R.id.et_user_password)
    AppCompatEditText etUserPassword;
    @BindView(R.id.bt_confirm_login)
    AppCompatButton btConfirmLogin;


    @Autowired(name = "mobile")
    String mobile;

    /**
     * Countdown start in seconds; countdownCode emits count + 1 values, from this down to zero.
     */
    private int count = 119;

    @Override
    public int getLayoutId() {
        return R.layout.ac_register;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {

        // The code is requested without a tap, so each arrival on this screen sends one.
        getMobileCode(mobile);
    }

    @Override
    public void initData() {
        titleBarFinish(titleBar);
    }

    @OnClick({R.id.bt_confirm_login, R.id.bt_obtain_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_login:
                // No empty check is made on these fields, unlike the password screen.
                mobileLogin(mobile, etUserPassword.getText().toString(), etUserAuthCode.getText().toString());
                break;
            case R.id.bt_obtain_code:
                getMobileCode(mobile);
                break;
        }
    }

    /**
     * 手机验证码登录
     *
     * @param mobile
     * @param password
     * @param code
     */
    public void mobileLogin(String mobile, String password, String code) {
        RxHttp.postEncryptJson("/login-server/login/mobileLogin")
                .add("mobile", mobile)
                .add("passWord", password)
                .add("code", code)
                .asResponse(TokenBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(bean -> {
                    // Same success steps as the password login, plus finish(), because
                    // AppManageHelper is asked to close only AcLogin and AcPswLogin.
                    MMKV.defaultMMKV().encode("token_data", bean);
                    SPUtils.getInstance().put("login_flag", true);
                    AppManageHelper.finishActivity(AcLogin.class);
                    AppManageHelper.finishActivity(AcPswLogin.class);
                    ARouter.getInstance().build("/ui/AcMain").navigation();
                    finish();
                }, throwable -> {
                    // On failure the screen stays open for another attempt.
                    SPUtils.getInstance().put("login_flag", false);
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * 获取验证码
     */
    public void getMobileCode(String mobile) {
        RxHttp.postEncryptJson("/login-server/login/getMobileCode")
                .add("mobile", mobile)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading("正在发送验证码..."))
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    countdownCode();
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                    // The countdown also starts after a failed request, so the button is locked
                    // for the full period either way.
                    countdownCode();
                });
    }

    /**
     * 验证码倒计时
     */
    private void countdownCode() {
        // Example: interval emits 0, 1, 2 … one second apart starting at once, take keeps the
        // first 120, and map turns them into 119, 118 … 0, so the label reads 119 at once and 0
        // after 119 seconds, then onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(count + 1)
                .map(aLong -> count - aLong)
                .doOnSubscribe(disposable -> btObtainCode.setClickable(false))
                .as(RxLife.asOnMain(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick writes the remaining seconds into the hint_code_countdown
                        // format.
                        btObtainCode.setText(String.format(getString(R.string.hint_code_countdown), "" + aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        btObtainCode.setText(getResources().getString(R.string.hint_send_code));
                        btObtainCode.setClickable(true);
                        // Restores the start value; count changes nowhere else, so the next
                        // countdown again runs from 119 to 0.
                        count = 119;
                    }
                });
    }
}
