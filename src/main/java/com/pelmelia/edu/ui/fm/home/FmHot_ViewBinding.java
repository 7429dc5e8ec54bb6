/*
 * Links FmHot's annotated fields to the views in its inflated layout and releases them again. The
 * constructor looks up each id in the source view and casts it; unbind clears the fields and may
 * run only once.
 */
package com.pelmelia.edu.ui.fm.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;

public class FmHot_ViewBinding implements Unbinder {
  private FmHot target;

  public FmHot_ViewBinding(FmHot target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with the quoted field name in the message.
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hotRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FmHot target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycle = null;
    target.refreshLayout = null;
  }
}
