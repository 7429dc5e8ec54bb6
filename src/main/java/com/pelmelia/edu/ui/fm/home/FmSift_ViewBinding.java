/*
 * Connects FmSift's two annotated fields to views found in its layout and clears them on unbind.
 * Each lookup checks both the id and the view type, and unbind can be called once, as a second
 * call throws.
 */
package com.pelmelia.edu.ui.fm.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;

public class FmSift_ViewBinding implements Unbinder {
  private FmSift target;

  public FmSift_ViewBinding(FmSift target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is of another type.
    target.siftRecycle = Utils.findRequiredViewAsType(source, R.id.sift_recycle, "field 'siftRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FmSift target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.siftRecycle = null;
    target.refreshLayout = null;
  }
}
