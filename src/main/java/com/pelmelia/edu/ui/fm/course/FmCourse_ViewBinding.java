/*
 * Binds FmCourse's two view fields to views found by id under a given root, and sets them back to
 * null on unbind.
 */
package com.pelmelia.edu.ui.fm.course;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmCourse_ViewBinding implements Unbinder {
  private FmCourse target;

  public FmCourse_ViewBinding(FmCourse target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", AppCompatTextView.class);
    target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'ivCourseIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FmCourse target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseDetail = null;
    target.ivCourseIcon = null;
  }
}
