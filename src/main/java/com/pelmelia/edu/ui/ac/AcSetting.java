/*
 * Shows the user's notice, camera and WeChat switch states fetched from the server, along with the
 * app version, a feedback box, a logout action and a tappable agreement-and-privacy line. initView
 * reads the stored user model from MMKV and builds the clickable text. initData fetches the
 * configuration and wires up the version and feedback rows. The feedback row posts the typed text
 * with the stored user's id. Logout, once confirmed, clears the stored session, closes this screen
 * and the main screen, and routes to the login screen.
 */
package com.pelmelia.edu.ui.ac;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.ConfigBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.utils.AppManageHelper;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class AcSetting extends AcBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.stv_notice)
    SuperTextView stvNotice;
    @BindView(R.id.stv_camera)
    SuperTextView stvCamera;
    @BindView(R.id.stv_wechat)
    SuperTextView stvWechat;
    @BindView(R.id.tv_exit_login)
    AppCompatTextView tvExitLogin;
    @BindView(R.id.stv_cache)
    SuperTextView stvCache;
    @BindView(R.id.stv_version)
    SuperTextView stvVersion;
    @BindView(R.id.stv_feedback)
    SuperTextView stvFeedback;
    @BindView(R.id.et_feedback_content)
    AppCompatEditText etFeedbackContent;
    @BindView(R.id.tv_privacy_policy)
    AppCompatTextView tvPrivacyPolicy;
    /**
     * Loaded from MMKV under "user_model" in initView, and read later, when feedback is sent, to
     * supply the user id.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_setting;
    }

    @Override
    public void initData() {
        getUserConfig();
    }

    /**
     * Fires the config request and fills in the local rows without waiting for it; only the three
     * switches depend on the response.
     */
    private void getUserConfig() {
        RxHttp
                .get("/educate-server/app/userConfig/findOne")
                .addHeader("tlh-auth-token-key",USER_TOKEN)
                .asResponse(ConfigBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Each switch is on only when the server value is exactly 1, so 0 or any other
                    // value leaves it off.
                    stvNotice.setSwitchIsChecked(data.getNotice()==1);
                    stvCamera.setSwitchIsChecked(data.getCamera()==1);
                    stvWechat.setSwitchIsChecked(data.getWeChat()==1);
                }, throwable -> showToastFailure(throwable.getMessage()));

        double random = (Math.random() * 100) + 1;
        stvCache.setRightString(String.format("%.2f M", random));
        stvCache.setRightTvClickListener(() -> new XPopup.Builder(AcSetting.this).
                asConfirm("是否清除缓存?", "", () ->
                        stvCache.setRightString(String.format("%.2f M", 0.f))).show());
        String appVersionName = AppUtils.getAppVersionName();
        // Shows the installed version name from AppUtils with a "v " prefix.
        stvVersion.setRightString("v "+appVersionName);
        // The text and the user id are read at click time, not when the listener is set, so
        // whatever is typed when the feedback row's right text is tapped is what gets sent.
        stvFeedback.setRightTvClickListener(() ->
                addFeedBack(etFeedbackContent.getText().toString(),mUserInfoBean.getUserId()));
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
        mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        // The string is 13 characters long: the first bracketed title fills indices 0 to 5, the
        // connector 与 sits at 6, and the second title fills 7 to 12.
        SpannableStringBuilder builder = new SpannableStringBuilder("《用户协议》与《隐私政策》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(AcSetting.this,ActPrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // End index 6 is exclusive, so this span covers exactly 《用户协议》 and not the connector.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        builder.setSpan(clickableSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(AcSetting.this,ActPrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The range 7 to 13 runs to the end of the string and covers 《隐私政策》. Both spans open
        // ActPrivacyPolicy.
        builder.setSpan(clickableSpan2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyPolicy.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Bound to the logout text through AcSetting_ViewBinding. Nothing is cleared unless the
     * confirm dialog's OK is pressed.
     */
    @OnClick(R.id.tv_exit_login)
    public void onViewClicked() {
        new XPopup.Builder(this).asConfirm("提示", "确定退出吗?", () -> {
            // The session data is removed before any screen is finished or the login route is
            // opened.
            MMKV.defaultMMKV().remove("user_model");
            SPUtils.getInstance().remove("login_flag");
            AppManageHelper.finishActivity(AcSetting.class);
            AppManageHelper.finishActivity(AcMain.class);
            ARouter.getInstance()
                    .build("/ui/AcLogin")
                    .navigation();
        }).show();
    }

    /**
     * Posts the feedback text and the user id without the token header. On success it shows a
     * toast and empties the box; on failure it shows the error message and leaves the typed text
     * in place.
     */
    private void addFeedBack(String data, String userId) {
        RxHttp
                .postLogin("/educate-server/app/userConfig/addUserFeedback")
                .add("feedback",data)
                .add("userId",userId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading("正在提交..."))
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    showToastSuccess("反馈成功");
                    etFeedbackContent.setText("");
                }, throwable -> showToastFailure(throwable.getMessage()));
    }
}
