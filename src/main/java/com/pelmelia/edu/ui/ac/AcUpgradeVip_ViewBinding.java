/*
 * Finds the title bar and the confirm button of an AcUpgradeVip screen by id, under the window's
 * decor view unless another root is passed. Button clicks go to the screen's onViewClicked through
 * a debouncing listener. unbind nulls both fields, removes the listener, and throws if called
 * after the bindings were cleared.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcUpgradeVip_ViewBinding implements Unbinder {
  private AcUpgradeVip target;

  /**
   * Holds the confirm button so unbind can detach its listener.
   */
  private View view7f090074;

  public AcUpgradeVip_ViewBinding(AcUpgradeVip target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcUpgradeVip_ViewBinding(final AcUpgradeVip target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_login, "field 'btConfirmLogin' and method 'onViewClicked'");
    target.btConfirmLogin = Utils.castView(view, R.id.bt_confirm_login, "field 'btConfirmLogin'", AppCompatButton.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AcUpgradeVip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btConfirmLogin = null;

    // Clearing the listener drops the anonymous class's reference to target.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
