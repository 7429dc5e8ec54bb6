/*
 * Binds the views of an AcRegister screen to its fields and sends clicks on its two buttons to the
 * screen's onViewClicked(View). The constructor looks up each view by id under a source view,
 * which is the window's decor view unless another root is passed. It fails if a required view is
 * missing or has the wrong type. Each button view is also kept in its own field so that unbind can
 * detach its listener. unbind clears every bound field and may run only once.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcRegister_ViewBinding implements Unbinder {
  private AcRegister target;

  /**
   * Holds the bt_confirm_login view so unbind can remove the listener set on it.
   */
  private View view7f090074;

  /**
   * Holds the bt_obtain_code view so unbind can remove the listener set on it.
   */
  private View view7f090079;

  public AcRegister_ViewBinding(AcRegister target) {
    // The decor view is searched, so the layout must already be set before this constructor runs,
    // or no view will be found.
    this(target, target.getWindow().getDecorView());
  }

  public AcRegister_ViewBinding(final AcRegister target, View source) {
    this.target = target;

    View view;
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", AppCompatEditText.class);
    target.etUserAuthCode = Utils.findRequiredViewAsType(source, R.id.et_user_auth_code, "field 'etUserAuthCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_login, "field 'btConfirmLogin' and method 'onViewClicked'");
    target.btConfirmLogin = Utils.castView(view, R.id.bt_confirm_login, "field 'btConfirmLogin'", AppCompatButton.class);
    view7f090074 = view;
    // Both buttons call the same target.onViewClicked, and the clicked view is passed as the only
    // sign of which one was pressed. The debouncing listener drops clicks that come in quick
    // succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_obtain_code, "field 'btObtainCode' and method 'onViewClicked'");
    target.btObtainCode = Utils.castView(view, R.id.bt_obtain_code, "field 'btObtainCode'", AppCompatButton.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    AcRegister target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPassword = null;
    target.etUserAuthCode = null;
    target.btConfirmLogin = null;
    target.btObtainCode = null;
    target.titleBar = null;

    // Removing the listeners drops the anonymous classes' reference to target.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
  }
}
