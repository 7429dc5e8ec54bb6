/*
 * Binds FmDirectory's RecyclerView field from the root view, and nulls it on unbind, throwing if
 * unbind is called twice.
 */
package com.pelmelia.edu.ui.fm.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmDirectory_ViewBinding implements Unbinder {
  private FmDirectory target;

  public FmDirectory_ViewBinding(FmDirectory target, View source) {
    this.target = target;

    // Throws if directory_recycle is missing or is not a RecyclerView.
    target.directoryRecycle = Utils.findRequiredViewAsType(source, R.id.directory_recycle, "field 'directoryRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FmDirectory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.directoryRecycle = null;
  }
}
