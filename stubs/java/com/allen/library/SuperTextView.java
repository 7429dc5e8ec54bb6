// Stand-in for the SuperTextView library (not served): a settings row with an optional left icon,
// a left text, a right text and an optional checkbox or switch.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelmelia.edu.R;

/**
 * Attributes: sLeftIconRes, sLeftTextString, sRightTextString, sRightViewType (none, checkbox,
 * switchBtn).
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;
    private CheckBox checkBox;
    private SwitchCompat switchCompat;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int gap = (int) (10 * getResources().getDisplayMetrics().density);
        // Only these four attributes are read; the library's other attributes, such as centre
        // texts and dividers, are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        int leftIcon = a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0);
        if (leftIcon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(leftIcon);
            iconView.setPadding(0, 0, gap, 0);
            addView(iconView);
        }
        leftTextView = new TextView(context);
        leftTextView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        leftTextView.setTextSize(15);
        leftTextView.setTextColor(0xFF303133);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTextView = new TextView(context);
        rightTextView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        rightTextView.setTextSize(14);
        rightTextView.setTextColor(0xFF909399);
        addView(rightTextView);
        int rightViewType = a.getInt(R.styleable.SuperTextView_sRightViewType, 0);
        if (rightViewType == 1) {
            checkBox = new CheckBox(context);
            addView(checkBox);
        } else if (rightViewType == 2) {
            switchCompat = new SwitchCompat(context);
            addView(switchCompat);
        }
        a.recycle();
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTextView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTextView.setText(string);
        return this;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    /**
     * When not clickable, taps on the checkbox go to the row instead.
     */
    public SuperTextView setCbClickable(boolean clickable) {
        checkBox.setClickable(clickable);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchCompat.setChecked(checked);
        return this;
    }

    /**
     * Called when the row is tapped.
     */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClickListener(this));
        return this;
    }

    /**
     * Called when the right text is tapped.
     */
    public SuperTextView setRightTvClickListener(OnRightTvClickListener listener) {
        rightTextView.setOnClickListener(v -> listener.onClickListener());
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }
}
