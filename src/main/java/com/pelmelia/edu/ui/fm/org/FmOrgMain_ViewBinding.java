/*
 * Finds the bottomBar view in the inflated layout, stores it on FmOrgMain, and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.pelmelia.edu.ui.fm.org;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.pelmelia.edu.weight.BottomBar;

public class FmOrgMain_ViewBinding implements Unbinder {
  private FmOrgMain target;

  @UiThread
  public FmOrgMain_ViewBinding(FmOrgMain target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    FmOrgMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
