/*
 * Looks up the three views FmEnter needs in the inflated layout, assigns them to its fields, and
 * nulls them again on unbind. findRequiredViewAsType fails when an id is missing or the view has
 * the wrong type, and its message names the field.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.R;

public class FmEnter_ViewBinding implements Unbinder {
  private FmEnter target;

  public FmEnter_ViewBinding(FmEnter target, View source) {
    this.target = target;

    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.tvApplyForName = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_name, "field 'tvApplyForName'", AppCompatEditText.class);
    target.tvApplyForPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_for_phone, "field 'tvApplyForPhone'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    FmEnter target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTab = null;
    target.tvApplyForName = null;
    target.tvApplyForPhone = null;
  }
}
