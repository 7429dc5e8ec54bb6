/*
 * Binds the nickname screen's title bar and edit field by id from the source view. unbind clears
 * both fields once and throws if it is called again. No click listeners are set here, because the
 * activity handles title bar clicks itself through setListener.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcModifyNickname_ViewBinding implements Unbinder {
  private AcModifyNickname target;

  public AcModifyNickname_ViewBinding(AcModifyNickname target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcModifyNickname_ViewBinding(AcModifyNickname target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etNewNikeName = Utils.findRequiredViewAsType(source, R.id.et_new_nike_name, "field 'etNewNikeName'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    AcModifyNickname target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etNewNikeName = null;
  }
}
