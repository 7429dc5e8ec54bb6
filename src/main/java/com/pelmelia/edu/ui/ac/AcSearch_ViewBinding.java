/*
 * Looks up the title bar and the results RecyclerView of an AcSearch screen by id and assigns them
 * to its fields. The lookup runs under the window's decor view unless another root is given, and
 * fails if either view is missing or of another type. unbind nulls both fields and throws if the
 * bindings were already cleared.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcSearch_ViewBinding implements Unbinder {
  private AcSearch target;

  public AcSearch_ViewBinding(AcSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcSearch_ViewBinding(AcSearch target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchRecycle = null;
  }
}
