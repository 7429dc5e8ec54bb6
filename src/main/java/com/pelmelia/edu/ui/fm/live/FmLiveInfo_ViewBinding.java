/*
 * Links FmLiveInfo's two text views and two image views to its layout and releases them. The
 * constructor finds each id in the source view and checks its type; unbind nulls all four fields
 * and can only run once.
 */
package com.pelmelia.edu.ui.fm.live;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmLiveInfo_ViewBinding implements Unbinder {
  private FmLiveInfo target;

  public FmLiveInfo_ViewBinding(FmLiveInfo target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if its id is absent or the view has
    // another type, so a layout missing any of the four views cannot be bound.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", AppCompatTextView.class);
    target.ivAgencyIcon = Utils.findRequiredViewAsType(source, R.id.iv_agency_icon, "field 'ivAgencyIcon'", AppCompatImageView.class);
    target.tvAgencyName = Utils.findRequiredViewAsType(source, R.id.tv_agency_name, "field 'tvAgencyName'", AppCompatTextView.class);
    target.ivAgencyDetail = Utils.findRequiredViewAsType(source, R.id.iv_agency_detail, "field 'ivAgencyDetail'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FmLiveInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat unbind throws at the check above instead of
    // clearing twice.
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later, such as a late
    // network reply, must not touch them.
    target.tvCourseName = null;
    target.ivAgencyIcon = null;
    target.tvAgencyName = null;
    target.ivAgencyDetail = null;
  }
}
