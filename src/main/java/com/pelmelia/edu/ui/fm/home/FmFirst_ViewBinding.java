/*
 * Binds FmFirst's banner and two recycler views from the layout by id, each required and checked
 * against its type. unbind clears those fields and its target, and throws if called again. No
 * click listeners are attached here, so the fields are all that needs releasing.
 */
package com.pelmelia.edu.ui.fm.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.youth.banner.Banner;

public class FmFirst_ViewBinding implements Unbinder {
  private FmFirst target;

  @UiThread
  public FmFirst_ViewBinding(FmFirst target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view is not a Banner.
    target.firstBanner = Utils.findRequiredViewAsType(source, R.id.first_banner, "field 'firstBanner'", Banner.class);
    target.sortRecycle = Utils.findRequiredViewAsType(source, R.id.sort_recycle, "field 'sortRecycle'", RecyclerView.class);
    target.courseRecycle = Utils.findRequiredViewAsType(source, R.id.course_recycle, "field 'courseRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstBanner = null;
    target.sortRecycle = null;
    target.courseRecycle = null;
  }
}
