/*
 * Connects FmMain's bottomBar field to the view with id bottomBar in the given root view, and
 * clears it again on unbind.
 */
package com.pelmelia.edu.ui.fm;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.pelmelia.edu.weight.BottomBar;

public class FmMain_ViewBinding implements Unbinder {
  private FmMain target;

  public FmMain_ViewBinding(FmMain target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    FmMain target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
