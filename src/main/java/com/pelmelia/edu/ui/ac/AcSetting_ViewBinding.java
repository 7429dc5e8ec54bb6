/*
 * Assigns the ten views of an AcSetting screen to its fields by id. The search runs under the
 * window's decor view unless another root is given, and fails if any required view is missing or
 * has the wrong type. Only the exit-login text gets a click listener, which calls the screen's
 * no-argument onViewClicked. unbind clears every field, detaches that listener, and throws if the
 * bindings were already cleared.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcSetting_ViewBinding implements Unbinder {
  private AcSetting target;

  /**
   * Keeps the tv_exit_login view so unbind can remove its click listener after the fields are
   * nulled.
   */
  private View view7f0902cf;

  public AcSetting_ViewBinding(AcSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcSetting_ViewBinding(final AcSetting target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.stvNotice = Utils.findRequiredViewAsType(source, R.id.stv_notice, "field 'stvNotice'", SuperTextView.class);
    target.stvCamera = Utils.findRequiredViewAsType(source, R.id.stv_camera, "field 'stvCamera'", SuperTextView.class);
    target.stvWechat = Utils.findRequiredViewAsType(source, R.id.stv_wechat, "field 'stvWechat'", SuperTextView.class);
    // The exit-login view is first looked up as a plain View, so the same instance serves the
    // listener, the kept field and the typed field.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
    target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", AppCompatTextView.class);
    view7f0902cf = view;
    // The debouncing listener drops clicks that come in quick succession after the first, so a
    // fast double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.stvCache = Utils.findRequiredViewAsType(source, R.id.stv_cache, "field 'stvCache'", SuperTextView.class);
    target.stvVersion = Utils.findRequiredViewAsType(source, R.id.stv_version, "field 'stvVersion'", SuperTextView.class);
    target.stvFeedback = Utils.findRequiredViewAsType(source, R.id.stv_feedback, "field 'stvFeedback'", SuperTextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", AppCompatEditText.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AcSetting target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stvNotice = null;
    target.stvCamera = null;
    target.stvWechat = null;
    target.tvExitLogin = null;
    target.stvCache = null;
    target.stvVersion = null;
    target.stvFeedback = null;
    target.etFeedbackContent = null;
    target.tvPrivacyPolicy = null;

    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
  }
}
