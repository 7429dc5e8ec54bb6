/*
 * Launch screen that gates first use behind a terms and privacy dialog, then asks for camera,
 * microphone and storage permissions and routes to the main or login screen. Three
 * SharedPreferences values drive it. privacy_flag skips the dialog once it has been accepted.
 * login_flag picks the destination. flag_48_hours holds the time of the last permission denial and
 * suppresses further prompts until AppHolder.TIME_INTERVAL has passed. Every navigation path ends
 * by finishing this activity through AppManageHelper.
 */
package com.pelmelia.edu.ui.ac;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.pelmelia.edu.AppHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.utils.AppManageHelper;
import com.yanzhenjie.permission.AndPermission;

/**
 * 启动页面
 */
public class AcLaunch extends AppCompatActivity {

    /**
     * These flags are read once in initData, before startMain or the permission callbacks use
     * them.
     */
    public boolean LOGIN_FLAG;
    public boolean PRIVACY_FLAG;

    /**
     * 0 is the getLong default, so it means no denial has been stored yet.
     */
    public long DENIED_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_launch);
        initData();
    }

    public void initData() {
        LOGIN_FLAG = SPUtils.getInstance().getBoolean("login_flag", false);
        //查询是否点击 拒绝 权限 48小时内跑转 否则跳转登录页面
        DENIED_TIME = SPUtils.getInstance().getLong("flag_48_hours", 0L);

        PRIVACY_FLAG = SPUtils.getInstance().getBoolean("privacy_flag", false);

        // Accepted on an earlier launch, so no dialog is shown and startMain runs directly.
        if (PRIVACY_FLAG) {
            startMain();
        } else {
            //服务与隐私
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.str_terms_of_service));
            //设置指定位置文字的点击事件
            spannableStringBuilder.setSpan(new ClickableSpan() {
                // Colours the linked range blue and turns off the underline that super applies.
                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setColor(Color.BLUE);
                    tp.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AcLaunch.this, ActPrivacyPolicy.class);
                    startActivity(intent);
                }
            }, 114, 120, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Both clickable ranges open the same privacy policy activity. The offsets are fixed
            // character indices into str_terms_of_service, so they must move with any edit to that
            // string, and an end past the string's length makes setSpan throw.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setColor(Color.BLUE);
                    tp.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AcLaunch.this, ActPrivacyPolicy.class);
                    startActivity(intent);
                }
            }, 121, 127, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmPopupView confirmPopupView = new ConfirmPopupView(this, 0);

            confirmPopupView.setTitleContent("服务协议与隐私政策", spannableStringBuilder, "");
            confirmPopupView.setCancelText("暂不使用");
            confirmPopupView.setConfirmText("同意");
            // Confirm stores privacy_flag so later launches skip the dialog, then runs initSdk
            // before startMain. Cancel exits the app without storing anything, so the dialog
            // appears again on the next launch.
            confirmPopupView.setListener(() -> {
                //设置已阅读隐私 下次不再显示
                SPUtils.getInstance().put("privacy_flag", true);
                AppHolder.getInstance().initSdk();
                startMain();
            }, AppManageHelper::exitApp);

            // Back presses and outside touches cannot close the dialog, so the user must press one
            // of its two buttons.
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(confirmPopupView)
                    .show();
        }
    }

    private void startMain() {
        // A stored time of 0 means no denial has been recorded, so permissions are requested right
        // away.
        if (DENIED_TIME == 0L) {
            // On grant, routing happens after 2000 ms, to main if logged in or otherwise to login.
            // On denial, the current time is stored and the same screen opens immediately.
            AndPermission.with(AcLaunch.this)
                    .runtime()
                    .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(permissions -> {
                        //申请成功
                        new Handler().postDelayed(() -> {
                            // LOGIN_FLAG was read in initData, before the dialog and the 2000 ms
                            // delay, so a login made meanwhile is not seen here.
                            if (LOGIN_FLAG) {
                                ARouter.getInstance().build("/ui/AcMain").navigation();
                            } else {
                                ARouter.getInstance().build("/ui/AcLogin").navigation();
                            }
                            //关闭启动页面
                            AppManageHelper.finishActivity(AcLaunch.class);
                        }, 2000);

                    })
                    .onDenied(permissions -> {
                        //申请失败/拒绝
                        SPUtils.getInstance().put("flag_48_hours", System.currentTimeMillis());
                        ARouter.getInstance().build(LOGIN_FLAG ? "/ui/AcMain" : "/ui/AcLogin").navigation();
                        //关闭启动页面
                        AppManageHelper.finishActivity(AcLaunch.class);
                    })
                    .start();

        } else {
            //判断是否超过48 小时提醒
            if ((System.currentTimeMillis() - DENIED_TIME) > AppHolder.TIME_INTERVAL) {
                // This branch runs when more than TIME_INTERVAL ms have passed since the stored
                // denial. Because the test is strict, a launch exactly TIME_INTERVAL after the
                // denial does not prompt. If the clock has moved back, the difference is negative
                // and no prompt is shown either. Granting does not clear flag_48_hours, so every
                // later launch keeps taking this branch.
                AndPermission.with(AcLaunch.this)
                        .runtime()
                        .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(permissions -> {
                            //申请成功
                            new Handler().postDelayed(() -> {
                                if (LOGIN_FLAG) {
                                    ARouter.getInstance().build("/ui/AcMain").navigation();
                                } else {
                                    ARouter.getInstance().build("/ui/AcLogin").navigation();
                                }
                                //关闭启动页面
                                AppManageHelper.finishActivity(AcLaunch.class);
                            }, 2000);

                        })
                        .onDenied(permissions -> {
                            //申请失败/拒绝
                            SPUtils.getInstance().put("flag_48_hours", System.currentTimeMillis());
                            ARouter.getInstance().build(LOGIN_FLAG ? "/ui/AcMain" : "/ui/AcLogin").navigation();
                            //关闭启动页面
                            AppManageHelper.finishActivity(AcLaunch.class);
                        })
                        .start();
            } else {
                // Still inside the interval, so there is no prompt: main if logged in, otherwise
                // login.
                ARouter.getInstance().build(LOGIN_FLAG ? "/ui/AcMain" : "/ui/AcLogin").navigation();
                //关闭当前页面
                AppManageHelper.finishActivity(AcLaunch.class);
            }
        }
    }

}
