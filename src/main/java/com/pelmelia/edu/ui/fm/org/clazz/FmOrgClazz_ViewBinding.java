/*
 * Finds the title bar, search bar, list and refresh layout in the inflated view and stores them on
 * FmOrgClazz. unbind nulls all four; it may run once, because a second call finds target already
 * null and throws.
 */
package com.pelmelia.edu.ui.fm.org.clazz;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FmOrgClazz_ViewBinding implements Unbinder {
  private FmOrgClazz target;

  @UiThread
  public FmOrgClazz_ViewBinding(FmOrgClazz target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another view type, so a layout change shows up here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CommonTitleBar.class);
    target.orgClazzRecycle = Utils.findRequiredViewAsType(source, R.id.org_clazz_recycle, "field 'orgClazzRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FmOrgClazz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchBar = null;
    target.orgClazzRecycle = null;
    target.refreshLayout = null;
  }
}
