/*
 * A centred popup with three checkbox rows and cancel and confirm buttons. Tapping a row toggles
 * its own box, clears the other two and stores that row's index, 0, 1 or 2, in position. Confirm
 * passes the index to the listener, if one is set, and then closes the popup; cancel only closes
 * it. The views and their listeners are bound in onCreate, from the layout that getImplLayoutId
 * returns.
 */
package com.pelmelia.edu.weight;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.allen.library.SuperTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelmelia.edu.R;

public class CustomPopup extends CenterPopupView {

    SuperTextView sv_lianmai, sv_jinyan, sv_tichu;
    AppCompatTextView tv_cancel, tv_confirm;
    onCustomClickListener mOnCustomClickListener;
    /**
     * Holds the last tapped row, whether that tap checked or unchecked its box; with no tap it
     * stays 0.
     */
    int position = 0;//点击3个选项中的哪个，默认连麦

    public CustomPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        sv_lianmai = findViewById(R.id.sv_lianmai);
        sv_jinyan = findViewById(R.id.sv_jinyan);
        sv_tichu = findViewById(R.id.sv_tichu);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);

        // With the boxes not clickable on their own, their state is set only by the row listeners
        // below.
        sv_lianmai.setCbClickable(false);
        sv_jinyan.setCbClickable(false);
        sv_tichu.setCbClickable(false);
        tv_cancel.setOnClickListener(v -> dismiss());
        sv_lianmai.setOnSuperTextViewClickListener(v -> {
            sv_lianmai.setCbChecked(!sv_lianmai.getCbisChecked());
            sv_jinyan.setCbChecked(false);
            sv_tichu.setCbChecked(false);
            position = 0;
        });
        sv_jinyan.setOnSuperTextViewClickListener(v -> {
            sv_jinyan.setCbChecked(!sv_jinyan.getCbisChecked());
            sv_lianmai.setCbChecked(false);
            sv_tichu.setCbChecked(false);
            position = 1;
        });
        sv_tichu.setOnSuperTextViewClickListener(v -> {
            sv_tichu.setCbChecked(!sv_tichu.getCbisChecked());
            sv_lianmai.setCbChecked(false);
            sv_jinyan.setCbChecked(false);
            position = 2;
        });
        tv_confirm.setOnClickListener(v -> {
            // With no listener set, confirm only closes the popup.
            if (mOnCustomClickListener != null) {
                mOnCustomClickListener.onConfirmClicks(position);
            }
            dismiss();
        });

    }

    /**
     * Returns this so the call can be chained on a new popup.
     */
    public CustomPopup setOnCustomClickListener(onCustomClickListener onCustomClickListener) {
        this.mOnCustomClickListener = onCustomClickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_popup;
    }


    /**
     * 确认点击回调
     */
    public interface onCustomClickListener {
        void onConfirmClicks(int position);
    }


}
