/*
 * Base fragment that follows the activity base but is tied to the view lifecycle. onAttach stores
 * the context that every dialog and toast helper uses. onCreateView inflates and binds the
 * subclass layout, loads USER_TOKEN and USER_ID from MMKV, calls initView and optionally registers
 * with the Otto bus, and onDestroyView unbinds and unregisters. Because registration pairs with
 * onCreateView and onDestroyView, a fragment whose view is recreated registers again each time.
 * Unlike the activity, it has no initData hook.
 */
package com.pelmelia.edu.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.AppHolder;
import com.pelmelia.edu.live.TICManager;
import com.pelmelia.edu.model.TokenBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.otto.OttoBus;
import com.talterel.dialog.MMLoading;
import com.talterel.dialog.MMToast;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class FmBase extends SupportFragment {

    private MMLoading mmLoading;
    private MMToast mmToast;
    private Unbinder mUnbinder;
    /**
     * Set in onAttach; the helpers below build dialogs and toasts with it, so they need the
     * fragment to be attached first.
     */
    public Context context;

    public String USER_TOKEN;
    /**
     * Empty string when no user_model entry is stored; otherwise whatever getUserId returns.
     */
    public String USER_ID;

    public TICManager mTICManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding targets the inflated view, not the activity, and the Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // Requires an attached fragment and an AppHolder application, or the call or the cast
        // throws.
        mTICManager = ((AppHolder) getActivity().getApplication()).getTIC();

        TokenBean token = MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class);
        if (token != null) {
            // Same rule as the activity: a missing entry or an empty token both give an empty
            // string, never null.
            USER_TOKEN = TextUtils.isEmpty(token.getToken()) ? "" : token.getToken();
        } else {
            USER_TOKEN = "";
        }

        UserInfoBean model = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
        if (model != null) {
            USER_ID = model.getUserId();
        } else {
            USER_ID = "";
        }

        // Runs after token, user id and TIC manager are set and before the bus registration below,
        // so subscribers get events only after it.
        initView();

        if (isRegisterOttO()) {
            bus = OttoBus.getInstance();
            bus.register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops view references when the view is destroyed while the fragment
        // itself may survive, for example on the back stack.
        mUnbinder.unbind();
        // Null when isRegisterOttO returned false, which skips unregistering an object the bus
        // never registered.
        if (bus != null) {
            bus.unregister(this);
        }
    }

    public abstract int getLayoutId();

    /**
     * 初始化ui
     */
    public abstract void initView();

    private Bus bus;

    public abstract boolean isRegisterOttO();

    /**
     * 显示loading框
     */
    public void showLoading() {
        // Same replace-then-show pattern as the activity: the previous dialog is dismissed and a
        // new one is built from the attached context.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(context)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(context)
                    .setMessage("加载中")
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
            mmLoading = new MMLoading.Builder(context)
                    .setMessage(mes)
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(context)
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
        // One flag sets both back-key and outside-touch cancelling.
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(context)
                    .setMessage(mes)
                    .setCancelable(cancelable)
                    .setCancelOutside(cancelable)
                    .create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(context)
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
        // No effect when no dialog exists or it is hidden; the instance stays for the next
        // showLoading to replace.
        if (mmLoading != null && mmLoading.isShowing())
            mmLoading.dismiss();
    }

    /**
     * 显示成功Toast
     *
     * @param message
     */
    public void showToastSuccess(String message) {
        // mmToast is shared by all three toast helpers, so any new toast cancels the last one
        // shown from this fragment.
        if (mmToast == null) {
            mmToast = new MMToast.Builder(context)
                    .setMessage(message)
                    .setSuccess(true)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(context)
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
            mmToast = new MMToast.Builder(context)
                    .setMessage(message)
                    .setSuccess(false)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(context)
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
            mmToast = new MMToast.Builder(context)
                    .setMessage(message)
                    .showToastIcon(false)
                    .create();
        } else {
            mmToast.cancel();
            mmToast = new MMToast.Builder(context)
                    .setMessage(message)
                    .showToastIcon(false)
                    .create();
        }
        mmToast.show();
    }

    public void titleBarFinish(CommonTitleBar titleBar) {
        if (titleBar == null) {
            return;
        }
        // The left button finishes the whole host activity, not only this fragment; other actions
        // are ignored and a null bar is skipped.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                getActivity().finish();
            }
        });
    }

}
