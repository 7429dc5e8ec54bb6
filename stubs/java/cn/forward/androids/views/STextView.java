// Stand-in for the forward androids library (not served): a text view (its state drawables and
// colours come from the layout).
package cn.forward.androids.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class STextView extends AppCompatTextView {

    public STextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
