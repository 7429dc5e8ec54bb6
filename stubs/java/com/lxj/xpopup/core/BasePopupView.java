// Stand-in for the XPopup library (not served): a popup is a view shown as the content of a real
// androidx AppCompatDialog.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

public abstract class BasePopupView extends FrameLayout {

    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean created;
    private AppCompatDialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflated into this view before onCreate; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, before the first show, after the layout is inflated.
     */
    protected void onCreate() {
    }

    /**
     * Largest width/height in px; 0 for no limit.
     */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /**
     * Places the dialog window (gravity and size).
     */
    abstract void setUpWindow(Window window);

    /**
     * Set by XPopup.Builder: whether back and a touch outside dismiss the popup.
     */
    public void setDismissible(boolean onBackPressed, boolean onTouchOutside) {
        dismissOnBackPressed = onBackPressed;
        dismissOnTouchOutside = onTouchOutside;
    }

    /**
     * No XPopup show or dismiss animation runs here; the popup appears and goes as the dialog
     * window does.
     */
    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            }
            onCreate();
        }
        dialog = new AppCompatDialog(getContext());
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        // setCanceledOnTouchOutside(true) turns cancelable on, so it goes first.
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.setCancelable(dismissOnBackPressed);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setUpWindow(window);
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getMaxWidth()), limit(heightMeasureSpec, getMaxHeight()));
    }

    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(measureSpec), max);
        return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
}
