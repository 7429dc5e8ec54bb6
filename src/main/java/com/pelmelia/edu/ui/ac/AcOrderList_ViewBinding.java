/*
 * Binds the order list's title bar, recycler view and refresh layout by id from the source view,
 * which is the decor view when only the activity is given. No listeners are attached, because the
 * activity sets its own refresh and item listeners. unbind sets the three fields to null once and
 * throws on a repeat call.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcOrderList_ViewBinding implements Unbinder {
  private AcOrderList target;

  public AcOrderList_ViewBinding(AcOrderList target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcOrderList_ViewBinding(AcOrderList target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AcOrderList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.orderRecycle = null;
    target.refreshLayout = null;
  }
}
