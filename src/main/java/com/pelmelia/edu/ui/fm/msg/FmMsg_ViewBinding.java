/*
 * Fills FmMsg's RecyclerView and refresh layout from the inflated root by id, and unbind nulls
 * both fields again.
 */
package com.pelmelia.edu.ui.fm.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;

public class FmMsg_ViewBinding implements Unbinder {
  private FmMsg target;

  public FmMsg_ViewBinding(FmMsg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.msgRecycle = Utils.findRequiredViewAsType(source, R.id.msg_recycle, "field 'msgRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FmMsg target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecycle = null;
    target.refreshLayout = null;
  }
}
