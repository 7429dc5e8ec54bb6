/*
 * Binds AcAgencyHome's annotated view fields to views found under a root view. It also attaches
 * debounced click listeners to the follow and sign-in buttons, and both listeners forward to
 * onViewClicked. unbind reverses this: it nulls every bound field, removes both listeners and
 * makes any later unbind throw.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcAgencyHome_ViewBinding implements Unbinder {
  private AcAgencyHome target;

  /**
   * Sign-in button, kept so unbind can clear its click listener.
   */
  private View view7f090077;

  /**
   * Follow button, kept for the same reason.
   */
  private View view7f090076;

  @UiThread
  public AcAgencyHome_ViewBinding(AcAgencyHome target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcAgencyHome_ViewBinding(final AcAgencyHome target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type.
    target.ivMechanismLogo = Utils.findRequiredViewAsType(source, R.id.iv_mechanism_logo, "field 'ivMechanismLogo'", AppCompatImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'ivOrgIcon'", AppCompatImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", AppCompatTextView.class);
    // Fetches the plain view first because it is used for both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_course_focus, "field 'btCourseFocus' and method 'onViewClicked'");
    target.btCourseFocus = Utils.castView(view, R.id.bt_course_focus, "field 'btCourseFocus'", AppCompatButton.class);
    view7f090076 = view;
    // Debounced so that taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_course_sign_in, "field 'btCourseSignIn' and method 'onViewClicked'");
    target.btCourseSignIn = Utils.castView(view, R.id.bt_course_sign_in, "field 'btCourseSignIn'", AppCompatButton.class);
    view7f090077 = view;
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
    AcAgencyHome target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMechanismLogo = null;
    target.titleBar = null;
    target.commonTab = null;
    target.appBar = null;
    target.ivOrgIcon = null;
    target.tvOrgName = null;
    target.btCourseFocus = null;
    target.tvCourseDetail = null;
    target.btCourseSignIn = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
