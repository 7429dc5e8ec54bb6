/*
 * Binds AcMain's fl_container FrameLayout to its flContainer field, looked up in the window decor
 * view, and clears the field again on unbind.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class AcMain_ViewBinding implements Unbinder {
  private AcMain target;

  @UiThread
  public AcMain_ViewBinding(AcMain target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcMain_ViewBinding(AcMain target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcMain target = this.target;
    // The null check makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
