/*
 * Connects AcPswLogin's four view fields to views found by id and sends clicks on both the confirm
 * button and the retrieve-password text to one onViewClicked(View), which branches on the clicked
 * view's id; unbind undoes all of it, once.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcPswLogin_ViewBinding implements Unbinder {
  private AcPswLogin target;

  private View btConfirmLoginView;

  private View tvRetrievePasswordView;

  @UiThread
  public AcPswLogin_ViewBinding(AcPswLogin target) {
    // Searching from the window's decor view means the content layout must be set before this
    // constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcPswLogin_ViewBinding(final AcPswLogin target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etUserPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_login, "field 'btConfirmLogin' and method 'onViewClicked'");
    target.btConfirmLogin = Utils.castView(view, R.id.bt_confirm_login, "field 'btConfirmLogin'", AppCompatButton.class);
    btConfirmLoginView = view;
    // The clicked view is passed on as p0 so onViewClicked can tell the two sources apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "field 'tvRetrievePassword' and method 'onViewClicked'");
    target.tvRetrievePassword = Utils.castView(view, R.id.tv_retrieve_password, "field 'tvRetrievePassword'", AppCompatTextView.class);
    tvRetrievePasswordView = view;
    // Uses the same debouncing listener type as the confirm button, so both clicks are filtered
    // alike and end in the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcPswLogin target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etUserPassword = null;
    target.btConfirmLogin = null;
    target.tvRetrievePassword = null;

    // Both listeners are removed so neither view keeps a reference back to the activity.
    btConfirmLoginView.setOnClickListener(null);
    btConfirmLoginView = null;
    tvRetrievePasswordView.setOnClickListener(null);
    tvRetrievePasswordView = null;
  }
}
