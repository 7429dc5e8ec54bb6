/*
 * A text field that accepts committed text only if it has at least one ideograph in the range
 * U+4E00–U+9FA5 and none of a fixed set of radical characters, and that drops Enter key events. It
 * does this by wrapping the input method's connection in onCreateInputConnection. The filter
 * therefore covers what the input method commits or sends, but not text set through setText.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseLimitEditText extends AppCompatEditText {

    //部首汉字
    public static final String CHINESE_RADICAL_DIGISTS = "[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]";

    public ChineseLimitEditText(Context context) {
        super(context);
    }

    public ChineseLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChineseLimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        //检测 InputConnection
        return new InnerInputConnecttion(super.onCreateInputConnection(outAttrs), false);
    }

    class InnerInputConnecttion extends InputConnectionWrapper implements InputConnection {

        public InnerInputConnecttion(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // Null or empty text skips the filter and goes straight to the wrapped connection.
            if (!TextUtils.isEmpty(text)) {
                // The whole commit is checked at once. Latin letters with at least one ideograph
                // pass, while only letters or digits, or any text with a listed radical, returns
                // false and inserts nothing.
                if (!isContainChinese(text.toString()) || isContainRadical(text.toString())) {
                    return false;  //非汉字或部首阻止输入
                }
            }
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only Enter is refused here; every other key, delete included, goes through to the
            // wrapped connection.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                //阻止回车键
                return false;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end) {
            return super.setSelection(start, end);
        }
    }

    /**
     * 是否包含中文汉字
     *
     * @param str
     * @return true 包含
     * false 不包含
     */
    public static boolean isContainChinese(String str) {

        // find() searches the whole string, so one character in the range is enough, and an empty
        // string gives false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含部首
     *
     * @param str
     * @return true 包含
     * false 不包含
     */
    public static boolean isContainRadical(String str) {

        // The constant is a bracketed character class, so a match on any single listed character
        // counts.
        Pattern p = Pattern.compile(CHINESE_RADICAL_DIGISTS);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
