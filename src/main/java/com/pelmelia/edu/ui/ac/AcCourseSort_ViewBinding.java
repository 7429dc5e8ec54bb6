/*
 * Binds AcCourseSort's title bar and its two RecyclerViews by resource id, and clears them again
 * on unbind. findRequiredViewAsType throws if a view is absent or has another type, so the layout
 * must contain all three ids. unbind may run once; a second call throws IllegalStateException.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcCourseSort_ViewBinding implements Unbinder {
  private AcCourseSort target;

  @UiThread
  public AcCourseSort_ViewBinding(AcCourseSort target) {
    // With no explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcCourseSort_ViewBinding(AcCourseSort target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.subjectTypeRecycle = Utils.findRequiredViewAsType(source, R.id.subject_type_recycle, "field 'subjectTypeRecycle'", RecyclerView.class);
    target.courseSortRecycle = Utils.findRequiredViewAsType(source, R.id.course_sort_recycle, "field 'courseSortRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcCourseSort target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes a repeated unbind fail
    // instead of running twice.
    this.target = null;

    target.titleBar = null;
    target.subjectTypeRecycle = null;
    target.courseSortRecycle = null;
  }
}
