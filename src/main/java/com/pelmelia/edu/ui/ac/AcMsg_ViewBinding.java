/*
 * Looks up the message screen's title bar and text view by id in the source view and assigns them
 * to the activity. unbind sets both back to null and throws if the bindings were already cleared.
 * The single-argument constructor searches the window's decor view.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcMsg_ViewBinding implements Unbinder {
  private AcMsg target;

  public AcMsg_ViewBinding(AcMsg target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcMsg_ViewBinding(AcMsg target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AcMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.msgContent = null;
  }
}
