// Stand-in for the CommonTitleBar library (not served): a title bar with a left, a centre and a
// right part, reporting taps as actions.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelia.edu.R;

/**
 * Attributes: leftType/rightType (none, textView, imageButton) with leftText/rightText and
 * leftImageResource/rightImageResource; centerType (none, textView, searchView) with centerText,
 * centerSearchHint and centerSearchEditable (default true). An editable search box reports
 * ACTION_SEARCH_SUBMIT with the key on the IME search action; a non-editable one takes no focus
 * and reports ACTION_SEARCH when tapped.
 */
public class CommonTitleBar extends RelativeLayout {

    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_SEARCH = 5;
    public static final int ACTION_SEARCH_SUBMIT = 6;

    private TextView rightTextView;
    private TextView centerTextView;
    private ImageView centerSearchLeftImageView;
    private EditText centerSearchEditText;
    private OnTitleBarListener listener;
    private final int gap;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (12 * getResources().getDisplayMetrics().density);
        // Only the type, text, image and search attributes are read here; the library's
        // bar-colour, status-bar-fill and bottom-line attributes have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        View left = side(a.getInt(R.styleable.CommonTitleBar_leftType, 0),
                a.getString(R.styleable.CommonTitleBar_leftText),
                a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, 0),
                ACTION_LEFT_TEXT, ACTION_LEFT_BUTTON, ALIGN_PARENT_START);
        View right = side(a.getInt(R.styleable.CommonTitleBar_rightType, 0),
                a.getString(R.styleable.CommonTitleBar_rightText),
                a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0),
                ACTION_RIGHT_TEXT, ACTION_RIGHT_BUTTON, ALIGN_PARENT_END);
        if (right instanceof TextView) {
            rightTextView = (TextView) right;
        }
        int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, 0);
        if (centerType == 1) {
            centerTextView = new TextView(context);
            centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
            centerTextView.setTextSize(17);
            centerTextView.setTextColor(0xFF303133);
            centerTextView.setSingleLine(true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(centerTextView, params);
        } else if (centerType == 2) {
            addSearchView(a.getString(R.styleable.CommonTitleBar_centerSearchHint),
                    a.getBoolean(R.styleable.CommonTitleBar_centerSearchEditable, true), left, right);
        }
        a.recycle();
    }

    /**
     * Adds a left or right part of the given type and returns it (null for none).
     */
    private View side(int type, String text, int imageRes, int textAction, int buttonAction, int alignRule) {
        View view;
        int action;
        if (type == 1) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(15);
            textView.setTextColor(0xFF303133);
            view = textView;
            action = textAction;
        } else if (type == 2) {
            ImageButton imageButton = new ImageButton(getContext());
            imageButton.setImageResource(imageRes);
            imageButton.setBackground(null);
            view = imageButton;
            action = buttonAction;
        } else {
            return null;
        }
        view.setId(View.generateViewId());
        view.setPadding(gap, gap, gap, gap);
        view.setOnClickListener(v -> fire(v, action, null));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(alignRule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    private void addSearchView(String hint, boolean editable, View left, View right) {
        LinearLayout searchView = new LinearLayout(getContext());
        searchView.setGravity(Gravity.CENTER_VERTICAL);
        searchView.setPadding(gap, 0, gap, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F3F5);
        background.setCornerRadius(gap * 2);
        searchView.setBackground(background);
        centerSearchLeftImageView = new ImageView(getContext());
        centerSearchLeftImageView.setImageResource(android.R.drawable.ic_menu_search);
        searchView.addView(centerSearchLeftImageView);
        centerSearchEditText = new EditText(getContext());
        centerSearchEditText.setHint(hint);
        centerSearchEditText.setTextSize(14);
        centerSearchEditText.setBackground(null);
        centerSearchEditText.setSingleLine(true);
        centerSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.addView(centerSearchEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (editable) {
            centerSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fire(v, ACTION_SEARCH_SUBMIT, getSearchKey());
                    return true;
                }
                return false;
            });
        } else {
            centerSearchEditText.setFocusable(false);
            centerSearchEditText.setFocusableInTouchMode(false);
            centerSearchEditText.setCursorVisible(false);
            centerSearchEditText.setOnClickListener(v -> fire(v, ACTION_SEARCH, null));
            searchView.setOnClickListener(v -> fire(v, ACTION_SEARCH, null));
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        if (left != null) {
            params.addRule(END_OF, left.getId());
        }
        if (right != null) {
            params.addRule(START_OF, right.getId());
        }
        params.setMargins(gap, gap / 2, gap, gap / 2);
        addView(searchView, params);
    }

    private void fire(View v, int action, String extra) {
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public EditText getCenterSearchEditText() {
        return centerSearchEditText;
    }

    public ImageView getCenterSearchLeftImageView() {
        return centerSearchLeftImageView;
    }

    /**
     * The text typed in the search box.
     */
    public String getSearchKey() {
        return centerSearchEditText.getText().toString();
    }

    public interface OnTitleBarListener {
        /**
         * @param action one of the ACTION_ constants
         * @param extra  the search key for ACTION_SEARCH_SUBMIT, otherwise null
         */
        void onClicked(View v, int action, String extra);
    }
}
