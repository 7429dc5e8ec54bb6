/*
 * Binds AcFocusOn's title bar, search bar and follow-list RecyclerView by resource id. Each lookup
 * throws if the view is missing or of another type. unbind nulls all three fields and may run only
 * once; a repeat call throws IllegalStateException.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcFocusOn_ViewBinding implements Unbinder {
  private AcFocusOn target;

  @UiThread
  public AcFocusOn_ViewBinding(AcFocusOn target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcFocusOn_ViewBinding(AcFocusOn target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CommonTitleBar.class);
    target.focusOnRecycle = Utils.findRequiredViewAsType(source, R.id.focus_on_recycle, "field 'focusOnRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcFocusOn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchBar = null;
    target.focusOnRecycle = null;
  }
}
