/*
 * Binds AcLearningRecord's title bar, record list and tab RecyclerView by resource id. Each lookup
 * throws if the view is missing or of another type. unbind nulls all three fields and may run
 * once; a second call throws IllegalStateException.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcLearningRecord_ViewBinding implements Unbinder {
  private AcLearningRecord target;

  @UiThread
  public AcLearningRecord_ViewBinding(AcLearningRecord target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcLearningRecord_ViewBinding(AcLearningRecord target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.studyRecycle = Utils.findRequiredViewAsType(source, R.id.study_recycle, "field 'studyRecycle'", RecyclerView.class);
    target.recordTypeRecycle = Utils.findRequiredViewAsType(source, R.id.record_type_recycle, "field 'recordTypeRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcLearningRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail instead of nulling the fields
    // again.
    this.target = null;

    target.titleBar = null;
    target.studyRecycle = null;
    target.recordTypeRecycle = null;
  }
}
