/*
 * Shows a full-width dialog pinned to the bottom of the screen, with one text field and a send
 * control. Each constructor inflates the layout, wires the listeners and then sets up the window
 * in setLayout. Tapping send trims the text and rejects it if it is longer than maxNumber.
 * Otherwise it passes the text to the listener, clears the field, hides the keyboard and closes
 * the dialog. Every close path goes through the overridden dismiss, so the listener is told about
 * each close.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelmelia.edu.R;

import java.util.Objects;

public class InputMsgDialog extends AppCompatDialog implements DialogInterface.OnKeyListener,
        View.OnClickListener, View.OnLayoutChangeListener, TextView.OnEditorActionListener {

    private AppCompatEditText messageTextView;
    private AppCompatTextView tvSendMessage;
    /**
     * The height, measured on the last layout change, of the screen area below the visible frame
     * (the keyboard's area). dismiss resets it to 0, so the next time the dialog is shown it
     * starts as if the keyboard were closed.
     */
    private int mLastDiff = 0;
    private InputMethodManager inputMethodManager;
    private Context mContext;
    private ConstraintLayout inputDialogView;
    /**
     * Upper bound on character count. onClick checks it against the trimmed text and
     * onEditorAction against the untrimmed text, so 101 characters are rejected and 100 pass.
     */
    private int maxNumber = 100;

    /**
     * Optional; every use is null-checked.
     */
    private OnTextSendListener mOnTextSendListener;

    public InputMsgDialog(Context context) {
        super(context, R.style.dialog_center);
        mContext = context;
        getWindow().setWindowAnimations(R.style.dialog_anim_style);
        initView();
        setLayout();
    }

    /**
     * Same as the other constructor, but the field is prefilled with message.
     */
    public InputMsgDialog(Context context, String message) {
        super(context, R.style.dialog_center);
        mContext = context;
        getWindow().setWindowAnimations(R.style.dialog_anim_style);
        initView(message);
        setLayout();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first BACK event (repeat count 0) closes the dialog. Returning false leaves the
        // key unconsumed, so the dialog's default back handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
        }
        return false;
    }

    /**
     * Same steps as initView(), plus setting the prefilled text last, after the listeners are
     * attached.
     */
    private void initView(String message) {
        setContentView(R.layout.dialog_input_msg);
        messageTextView = findViewById(R.id.et_input_message);
        inputDialogView = findViewById(R.id.input_dialog_view);
        tvSendMessage = findViewById(R.id.tv_send_message);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focusing the field here, together with SOFT_INPUT_STATE_VISIBLE in setLayout, opens the
        // keyboard on this field when the window gets focus.
        messageTextView.requestFocus();

        tvSendMessage.setOnClickListener(this);
        messageTextView.setOnEditorActionListener(this);
        // A tap on the container view closes the dialog; see the input_dialog_view case in
        // onClick.
        inputDialogView.setOnClickListener(this);
        setOnKeyListener(this);
        messageTextView.setText(message);
    }

    /**
     * Runs after initView. It anchors the window to the bottom, makes it full width with height
     * wrapping the content, and requests the soft keyboard to be visible.
     */
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setHint(String hint) {
        messageTextView.setHint(hint);
    }

    private void initView() {
        setContentView(R.layout.dialog_input_msg);
        messageTextView = findViewById(R.id.et_input_message);
        inputDialogView = findViewById(R.id.input_dialog_view);
        tvSendMessage = findViewById(R.id.tv_send_message);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        messageTextView.requestFocus();

        tvSendMessage.setOnClickListener(this);
        messageTextView.setOnEditorActionListener(this);
        inputDialogView.setOnClickListener(this);
        setOnKeyListener(this);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    /**
     * Resets mLastDiff so stale keyboard height does not trigger a close on a later show. It then
     * notifies the listener, so onTextSend is always followed by the listener's dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mLastDiff = 0;
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_message:
                // Surrounding spaces are dropped, e.g. "  hi  " is sent as "hi". This path has no
                // emptiness check, so an empty string still reaches the listener.
                String content = messageTextView.getText().toString().trim();
                // Over the limit, a long toast naming maxNumber is shown, and the dialog stays
                // open with the text kept.
                if (content.length() > maxNumber) {
                    Toast.makeText(mContext, "超过最大字数限制" + maxNumber, Toast.LENGTH_LONG).show();
                    return;
                }
                if (null != mOnTextSendListener) {
                    mOnTextSendListener.onTextSend(content);
                }
                inputMethodManager.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                // Clearing before dismiss means a reused dialog opens empty.
                messageTextView.setText("");
                dismiss();
                break;
            case R.id.input_dialog_view:
                inputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // diff is the root view height minus the bottom of the visible frame. For example, with a
        // root of 2000 and a frame bottom of 1200, diff is 800 while the keyboard is up.
        int diff = getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        // Closes only on the transition from keyboard shown to hidden. With mLastDiff 800 and a
        // new frame bottom of 2000, diff becomes 0 and the dialog dismisses. A first layout with
        // diff 0 does not.
        if (diff <= 0 && mLastDiff > 0) {
            dismiss();
        }
        mLastDiff = diff;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // DONE and IME_NULL (hardware Enter) over the limit show a toast and keep the dialog
            // open. Non-empty text hides the keyboard and dismisses without calling onTextSend.
            // Empty text shows a toast. The action is always consumed.
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_NULL:
                if (Objects.requireNonNull(messageTextView.getText()).length() > maxNumber) {
                    Toast.makeText(mContext, "超过最大字数限制", Toast.LENGTH_LONG).show();
                    return true;
                } else {
                    if (messageTextView.getText().length() > 0) {
                        inputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                        dismiss();
                    } else {
                        Toast.makeText(mContext, "请输入文字", Toast.LENGTH_LONG).show();
                    }
                }

                return true;
            // SEND only closes the dialog, and returns false so the editor's default handling
            // still runs.
            case EditorInfo.IME_ACTION_SEND:
                dismiss();
                return false;
            default:
                return false;
        }
    }

    /**
     * onTextSend receives the trimmed text from the send control, and dismiss is called after
     * every close of the dialog.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
