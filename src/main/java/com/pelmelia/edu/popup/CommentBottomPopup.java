/*
 * Shows a bottom sheet, built from the photo_bottom_popup layout, that offers gallery, camera and
 * dismiss. onCreate finds the three text views and sends their clicks to onClick. For gallery and
 * camera taps, onClick calls the optional OnOpenImageSelectListener and then closes the sheet. A
 * chaining setter attaches the listener, and getMaxHeight caps the sheet's height.
 */
package com.pelmelia.edu.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.pelmelia.edu.R;

/**
 * 描述：底部弹窗评论区
 */
public class CommentBottomPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * Callbacks for the two image sources; each one fires before the popup dismisses.
     */
    public interface OnOpenImageSelectListener {

        void onOpenCamera();

        void onOpenGallery();

    }

    AppCompatTextView tvOpenGallery;
    AppCompatTextView tvOpenCamera;
    AppCompatTextView tvDismiss;
    /**
     * May be null; onClick checks it before each callback.
     */
    OnOpenImageSelectListener mOpenImageSelectListener;

    public CommentBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.photo_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        tvOpenGallery = findViewById(R.id.tv_open_gallery);
        tvOpenCamera = findViewById(R.id.tv_open_camera);
        tvDismiss = findViewById(R.id.tv_dismiss);

        tvOpenGallery.setOnClickListener(this);
        tvOpenCamera.setOnClickListener(this);
        tvDismiss.setOnClickListener(this);
    }


    @Override
    protected int getMaxHeight() {
        // Caps the height at 85% of the window; for example, a 2000 px window gives (int) 1700.0 =
        // 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_open_gallery) {
            if (mOpenImageSelectListener != null) {
                mOpenImageSelectListener.onOpenGallery();
            }
            // Dismisses even when no listener is set, so a tap never leaves the sheet open.
            this.dismiss();
        } else if (id == R.id.tv_open_camera) {
            if (mOpenImageSelectListener != null) {
                mOpenImageSelectListener.onOpenCamera();
            }
            this.dismiss();
        } else if (id == R.id.tv_dismiss) {
            this.dismiss();
        }
    }

    public CommentBottomPopup setOpenImageSelectListener(
            OnOpenImageSelectListener openImageSelectListener) {
        mOpenImageSelectListener = openImageSelectListener;
        // Returns this so the setter can be chained onto construction.
        return this;
    }
}
