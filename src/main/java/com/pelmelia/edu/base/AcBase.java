/*
 * Base activity that locks portrait orientation and pan-style soft input, injects routed extras,
 * then runs a fixed setup sequence: it inflates the subclass layout, binds views, loads the stored
 * login token into USER_TOKEN, calls initView then initData, and optionally registers with the
 * shared Otto bus. onDestroy undoes the view binding and the bus registration. The loading and
 * toast helpers each keep one instance in a field. Before building and showing a replacement, they
 * dismiss or cancel the previous one, so each activity tracks at most one dialog and one toast.
 */
package com.pelmelia.edu.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.otto.Bus;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.AppHolder;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.otto.OttoBus;
import com.talterel.dialog.MMLoading;
import com.talterel.dialog.MMToast;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class AcBase extends SupportActivity {

    private MMLoading mmLoading;
    private MMToast mmToast;

    /**
     * Taken from the application in onCreate; the cast requires the app's Application class to be
     * AppHolder, otherwise a ClassCastException ends onCreate.
     */
    public TICManager mTicManager;
    public String qKey = "";
    public int searchType = 1;
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Set before initView runs and not null after onCreate: an empty string stands for no stored
     * token or a stored token that is empty.
     */
    public String USER_TOKEN;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fills ARouter @Autowired fields from the launching extras before initView and initData
        // read them.
        ARouter.getInstance().inject(this);
        mTicManager = ((AppHolder)getApplication()).getTIC();

        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks up views in the layout just
        // inflated; the returned Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);

        TokenBean token = MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class);
        if (token != null) {
            USER_TOKEN = !TextUtils.isEmpty(token.getToken()) ? token.getToken() : "";
        } else {
            USER_TOKEN = "";
        }
        // Subclass hooks run once views, token and TIC manager are ready, and initView always runs
        // before initData.
        initView();
        initData();

        // Registration comes last, so Otto subscribers in a subclass only start receiving events
        // once its setup has finished.
        if (isRegisterOttO()) {
            bus = OttoBus.getInstance();
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // bus stays null when isRegisterOttO returned false, so this check skips unregistering an
        // object Otto never registered, which Otto rejects with an exception.
        if (bus != null) {
            bus.unregister(this);
        }
    }

    public abstract int getLayoutId();

    /**
     * 初始化ui
     */
    public abstract void initView();

    public abstract void initData();

    private Bus bus;

    public abstract boolean isRegisterOttO();

    /**
     * 显示loading框
     */
    public void showLoading() {
        // Fixed message, with true passed to setCancelable and false to setCancelOutside; an
        // earlier dialog is dismissed first and replaced, so the field holds the newest dialog.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        mmLoading.show();
    }

    /**
     * 显示loading框
     *
     * @param mes
     */
    public void showLoading(String mes) {
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setMessage(mes)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(this)
                    .setMessage(mes)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        }
        mmLoading.show();
    }

    /**
     * 显示loading框
     *
     * @param mes
     * @param cancelable
     */
    public void showLoading(String mes, boolean cancelable) {
        // One flag drives both setCancelable and setCancelOutside; passing false keeps the dialog
        // up until hideLoading or another showLoading call.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(this)
                    .setMessage(mes)
                    .setCancelable(cancelable)
                    .setCancelOutside(cancelable)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(this)
                    .setMessage(mes)
                    .setCancelable(cancelable)
                    .setCancelOutside(cancelable)
                    .create();
        }
        mmLoading.show();
    }

    /**
     * 隐藏loading框
     */
    public void hideLoading() {
        // Does nothing if no dialog was built yet or it is already hidden; the instance is kept,
        // and the next showLoading dismisses and replaces it.
        if (mmLoading != null && mmLoading.isShowing())
            mmLoading.dismiss();
    }

    /**
     * 显示成功Toast
     *
     * @param message
     */
    public void showToastSuccess(String message) {
        // All three toast helpers share mmToast, so a success toast first cancels whichever toast
        // of any kind was shown last.
        if (mmToast == null) {
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .setSuccess(true)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .setSuccess(true)
                    .create();
        }
        mmToast.show();
    }

    /**
     * 显示失败或者错误taost
     *
     * @param message
     */
    public void showToastFailure(String message) {
        if (mmToast == null) {
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .setSuccess(false)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .setSuccess(false)
                    .create();
        }
        mmToast.show();
    }

    /**
     * 显示普通的taost
     *
     * @param message
     */
    public void showToastNormal(String message) {
        if (mmToast == null) {
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .showToastIcon(false)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(this)
                    .setMessage(message)
                    .showToastIcon(false)
                    .create();
        }
        mmToast.show();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method shows only for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public void titleBarFinish(CommonTitleBar titleBar) {
        if (titleBar == null) {
            return;
        }
        // Only the left button action finishes the activity; every other title bar action is
        // ignored, and a null bar is skipped above.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }
}
