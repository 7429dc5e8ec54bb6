/*
 * Toast with a custom centred view. The Builder collects a message, a success flag and icon
 * visibility. create inflates dialog_toast, fills its text and image, and returns a short-duration
 * toast ready for show.
 */
package com.talterel.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public class MMToast extends Toast {

    public MMToast(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;
        private String message;
        /**
         * Both flags default to true, so a builder with no setters called shows the success icon.
         */
        private boolean isSuccess = true;
        private boolean isToastImg = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSuccess(boolean success) {
            isSuccess = success;
            return this;
        }

        public Builder showToastIcon(boolean showToastImg) {
            isToastImg = showToastImg;
            return this;
        }


        public MMToast create() {
            // With a null root the inflated view has no parent; setView below attaches it to the
            // toast.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
            MMToast toast = new MMToast(context);
            AppCompatTextView appCompatTextView = view.findViewById(R.id.t_text);
            AppCompatImageView appCompatImageView = view.findViewById(R.id.t_image);
            // A null or empty message leaves the layout's own text in place.
            if (message != null && !message.isEmpty()) {
                appCompatTextView.setText(message);
            }
            if (isToastImg) {
                appCompatImageView.setVisibility(View.VISIBLE);
            } else {
                appCompatImageView.setVisibility(View.GONE);
            }

            //是否为成功图标
            if (isSuccess) {
                appCompatImageView.setImageResource(R.drawable.ic_success);
            } else {
                appCompatImageView.setImageResource(R.drawable.ic_failure);
            }

            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Zero x and y offsets put the toast exactly at the screen centre.
            toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }
    }
}
