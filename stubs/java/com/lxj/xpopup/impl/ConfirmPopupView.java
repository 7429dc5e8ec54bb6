// Stand-in for the XPopup library (not served): the confirm dialog, its views built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Views carry framework ids: android.R.id.title, android.R.id.message (content, links tappable),
 * android.R.id.button1 (confirm) and android.R.id.button2 (cancel). Either button dismisses the
 * popup, then calls its listener.
 */
public class ConfirmPopupView extends CenterPopupView {

    private CharSequence title;
    private CharSequence content;
    private String cancelText = "取消";
    private String confirmText = "确定";
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    /**
     * @param bindLayoutId 0 for the built-in views (the only form used)
     */
    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        // bindLayoutId is ignored here, while XPopup's confirm popup inflates that layout in place
        // of its own when it is not 0.
        super(context);
    }

    /**
     * @param hint only used by input popups
     */
    public void setTitleContent(String title, CharSequence content, String hint) {
        this.title = title;
        this.content = content;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = XPopupUtils.dp2px(getContext(), 16);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);

        TextView tvTitle = text(android.R.id.title, title, 18, 0xFF303133);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        box.addView(tvTitle);
        TextView tvContent = text(android.R.id.message, content, 15, 0xFF606266);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        box.addView(tvContent);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView tvCancel = text(android.R.id.button2, cancelText, 16, 0xFF909399);
        TextView tvConfirm = text(android.R.id.button1, confirmText, 16, 0xFF1E88E5);
        tvCancel.setPadding(pad, pad / 2, pad, pad / 2);
        tvConfirm.setPadding(pad, pad / 2, 0, pad / 2);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(tvCancel);
        buttons.addView(tvConfirm);
        box.addView(buttons);
        addView(box);
    }

    /**
     * A TextView with the given id, text, size (sp) and colour; gone when the text is empty.
     */
    private TextView text(int id, CharSequence text, int sizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return textView;
    }
}
