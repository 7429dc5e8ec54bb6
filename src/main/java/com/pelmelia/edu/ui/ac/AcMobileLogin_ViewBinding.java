/*
 * Wires the login activity's views and clicks. Each field is looked up by id in the source view
 * and cast to its type, and both buttons get a debouncing listener that forwards to onViewClicked.
 * The two button views are kept so that unbind can later remove their listeners and clear every
 * field; unbind may run only once.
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

public class AcMobileLogin_ViewBinding implements Unbinder {
  private AcMobileLogin target;

  private View btnSendCodeView;

  private View btConfirmNextView;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set.
   */
  public AcMobileLogin_ViewBinding(AcMobileLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcMobileLogin_ViewBinding(final AcMobileLogin target, View source) {
    this.target = target;

    View view;
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", AppCompatEditText.class);
    // The send button needs both its field and a click listener, so it is fetched once as a plain
    // view and then cast.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", AppCompatButton.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm_next, "field 'btConfirmNext' and method 'onViewClicked'");
    target.btConfirmNext = Utils.castView(view, R.id.bt_confirm_next, "field 'btConfirmNext'", AppCompatButton.class);
    btConfirmNextView = view;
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
    AcMobileLogin target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.btnSendCode = null;
    target.btConfirmNext = null;
    target.titleBar = null;

    // Listeners are removed through the saved views rather than the target fields, because those
    // fields were just cleared.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btConfirmNextView.setOnClickListener(null);
    btConfirmNextView = null;
  }
}
