/*
 * A centered XPopup dialog that prefills the name and code fields from the MMKV default store
 * under "real_name" and "real_code". Confirm passes both current texts to the listener and then
 * closes. Cancel only closes, and nothing is written back to the store.
 */
package com.pelmelia.edu.weight;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;

public class RealNameAuthPopup extends CenterPopupView {

    ChineseLimitEditText etRealName;
    AppCompatEditText etRealCode;
    AppCompatButton btCancel;
    AppCompatButton btConfirm;

    public RealNameAuthPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String realNameStr = MMKV.defaultMMKV().decodeString("real_name");
        String realCodeStr = MMKV.defaultMMKV().decodeString("real_code");
        etRealName = findViewById(R.id.et_real_name);
        etRealCode = findViewById(R.id.et_real_code);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        etRealName.setText(realNameStr);
        etRealCode.setText(realCodeStr);
        btCancel.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(v -> {
            if (mOnRealNameAuthListener != null) {
                // Both values are passed exactly as typed, untrimmed and unchecked. The popup
                // closes whether or not a listener is set.
                mOnRealNameAuthListener.onRealNameAuth(etRealName.getText().toString(), etRealCode.getText().toString());
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_real_name_auth;
    }

    @Override
    protected int getMaxWidth() {
        // The maximum width equals the window width, so the popup may span the whole screen.
        return XPopupUtils.getWindowWidth(getContext());
    }

    onRealNameAuthListener mOnRealNameAuthListener;

    /**
     * Returns this so calls can be chained, e.g. new
     * RealNameAuthPopup(ctx).setOnRealNameAuthListener(l).
     */
    public RealNameAuthPopup setOnRealNameAuthListener(onRealNameAuthListener onRealNameAuthListener) {
        mOnRealNameAuthListener = onRealNameAuthListener;
        return this;
    }

    public interface onRealNameAuthListener {
        void onRealNameAuth(String realName, String realCode);
    }


}
