/*
 * Binds FmOrgDetail's nine view fields by id and sends clicks on the follow and sign-in buttons to
 * onViewClicked. unbind reverses both, so neither the fragment nor the buttons keep references
 * once the view is gone. The two button views are also stored here because unbind needs them to
 * remove the listeners after the fragment's own fields are nulled.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.view.View;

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

public class FmOrgDetail_ViewBinding implements Unbinder {
  private FmOrgDetail target;

  private View btCourseFocusClickView;

  private View btCourseSignInClickView;

  public FmOrgDetail_ViewBinding(final FmOrgDetail target, View source) {
    this.target = target;

    target.ivMechanismLogo = Utils.findRequiredViewAsType(source, R.id.iv_mechanism_logo, "field 'ivMechanismLogo'", AppCompatImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'ivOrgIcon'", AppCompatImageView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", AppCompatTextView.class);
    View view;
    // For views that also carry a click method, the view is found first and cast afterwards, so a
    // lookup error can name both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_course_focus, "field 'btCourseFocus' and method 'onViewClicked'");
    target.btCourseFocus = Utils.castView(view, R.id.bt_course_focus, "field 'btCourseFocus'", AppCompatButton.class);
    btCourseFocusClickView = view;
    // The debouncing listener ignores further clicks until the current one has been passed on and
    // the main thread has re-enabled clicks. A fast double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, and onViewClicked tells the two buttons apart by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_course_sign_in, "field 'btCourseSignIn' and method 'onViewClicked'");
    target.btCourseSignIn = Utils.castView(view, R.id.bt_course_sign_in, "field 'btCourseSignIn'", AppCompatButton.class);
    btCourseSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FmOrgDetail target = this.target;
    // Calling unbind a second time throws.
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

    // Listeners are removed through the stored views, not the fragment fields, which were already
    // nulled above.
    btCourseFocusClickView.setOnClickListener(null);
    btCourseFocusClickView = null;
    btCourseSignInClickView.setOnClickListener(null);
    btCourseSignInClickView = null;
  }
}
