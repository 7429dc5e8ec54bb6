/*
 * Builds a loading dialog from the dialog_loading layout: the Builder collects the message and the
 * cancel flags, and create applies them to a fresh dialog each time it is called. Setter calls
 * made later affect only dialogs created after them.
 */
package com.talterel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MMLoading extends Dialog {

    public MMLoading(Context context) {
        super(context);
    }

    /**
     * Call the setters before create(); by default the dialog can be cancelled with back only.
     */
    public static class Builder {

        private Context context;
        private String message;
        private boolean isCancelable = true;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        /**
         * Each call builds a new untitled dialog on a transparent window with its own view.
         */
        public MMLoading create() {
            // Inflated with no parent, since setContentView attaches it to the dialog window.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            MMLoading loading = new MMLoading(context);
            TextView tvMessage = view.findViewById(R.id.loading_message);
            // A null or empty message keeps whatever text the layout defines.
            if (message != null && !message.isEmpty()) {
                tvMessage.setText(message);
            }
            // Window features must be requested before content is set, so this has to come before
            // setContentView.
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(view);
            // The transparent window background leaves only the layout's own drawing visible
            // around the message.
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loading.setCancelable(isCancelable);
            // Applied last, setCanceledOnTouchOutside(true) also makes the dialog cancelable, even
            // when isCancelable is false.
            loading.setCanceledOnTouchOutside(isCancelOutside);
            return loading;
        }
    }
}
