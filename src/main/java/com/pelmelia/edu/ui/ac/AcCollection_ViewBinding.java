/*
 * Binds AcCollection's title bar, search bar and swipe list fields to views under a root view;
 * unbind sets them back to null.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AcCollection_ViewBinding implements Unbinder {
  private AcCollection target;

  @UiThread
  public AcCollection_ViewBinding(AcCollection target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCollection_ViewBinding(AcCollection target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.collectionRecycle = Utils.findRequiredViewAsType(source, R.id.collection_recycle, "field 'collectionRecycle'", SwipeRecyclerView.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcCollection target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.collectionRecycle = null;
    target.searchBar = null;
  }
}
