/*
 * Connects AcPayOrder's view fields to views found by id under a root view and sends bt_now_pay
 * clicks to onViewClicked; unbind clears those fields and the listener, and may run only once.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcPayOrder_ViewBinding implements Unbinder {
  private AcPayOrder target;

  private View btNowPayView;

  @UiThread
  public AcPayOrder_ViewBinding(AcPayOrder target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcPayOrder_ViewBinding(final AcPayOrder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", AppCompatTextView.class);
    target.svPayWechat = Utils.findRequiredViewAsType(source, R.id.sv_pay_wechat, "field 'svPayWechat'", SuperTextView.class);
    target.svPayAli = Utils.findRequiredViewAsType(source, R.id.sv_pay_ali, "field 'svPayAli'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_now_pay, "field 'btNowPay' and method 'onViewClicked'");
    target.btNowPay = Utils.castView(view, R.id.bt_now_pay, "field 'btNowPay'", AppCompatTextView.class);
    btNowPayView = view;
    // The debouncing listener drops clicks that follow one another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcPayOrder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPayAmount = null;
    target.svPayWechat = null;
    target.svPayAli = null;
    target.btNowPay = null;

    // Clearing the listener drops the view's reference to the activity.
    btNowPayView.setOnClickListener(null);
    btNowPayView = null;
  }
}
