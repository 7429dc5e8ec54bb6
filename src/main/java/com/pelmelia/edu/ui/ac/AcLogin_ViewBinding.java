/*
 * Binds AcLogin's phone field, confirm button, WeChat image, policy text and check box by id. The
 * button and the image both forward clicks to AcLogin.onViewClicked, which switches on the view
 * id. The two clickable views are also kept here so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class AcLogin_ViewBinding implements Unbinder {
  private AcLogin target;

  /**
   * Kept separately from the target's field because unbind nulls the target before removing this
   * view's listener.
   */
  private View btConfirmLoginView;

  private View ivWechatLoginView;

  @UiThread
  public AcLogin_ViewBinding(AcLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcLogin_ViewBinding(final AcLogin target, View source) {
    this.target = target;

    View view;
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", AppCompatEditText.class);
    // The raw view is fetched first because it also needs a click listener, and castView then does
    // the type check for the field.
    view = Utils.findRequiredView(source, R.id.bt_confirm_login, "field 'btConfirmLogin' and method 'onViewClicked'");
    target.btConfirmLogin = Utils.castView(view, R.id.bt_confirm_login, "field 'btConfirmLogin'", AppCompatButton.class);
    btConfirmLoginView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, which guards
    // checkMobile and the WeChat authorization against double starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'", AppCompatImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AppCompatTextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcLogin target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserPhone = null;
    target.btConfirmLogin = null;
    target.ivWechatLogin = null;
    target.tvPrivacyPolicy = null;
    target.checkBox = null;

    // Listeners are removed so these views no longer hold the anonymous listeners, which reference
    // the activity.
    btConfirmLoginView.setOnClickListener(null);
    btConfirmLoginView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
  }
}
