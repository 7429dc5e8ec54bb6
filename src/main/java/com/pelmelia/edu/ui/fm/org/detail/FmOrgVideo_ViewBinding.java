/*
 * Binds FmOrgVideo's list and radio group by id, and throws with the field name if either is
 * missing or of another type. unbind nulls both and throws if called a second time.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmOrgVideo_ViewBinding implements Unbinder {
  private FmOrgVideo target;

  public FmOrgVideo_ViewBinding(FmOrgVideo target, View source) {
    this.target = target;

    target.orgVideoRecycle = Utils.findRequiredViewAsType(source, R.id.org_video_recycle, "field 'orgVideoRecycle'", RecyclerView.class);
    target.rgSelectType = Utils.findRequiredViewAsType(source, R.id.rg_select_type, "field 'rgSelectType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    FmOrgVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgVideoRecycle = null;
    target.rgSelectType = null;
  }
}
