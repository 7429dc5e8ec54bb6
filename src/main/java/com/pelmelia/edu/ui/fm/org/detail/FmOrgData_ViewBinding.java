/*
 * Connects FmOrgData's five text fields to views in the inflated layout, and unbind clears them so
 * the fragment keeps no view references.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmOrgData_ViewBinding implements Unbinder {
  private FmOrgData target;

  public FmOrgData_ViewBinding(FmOrgData target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", AppCompatTextView.class);
    target.tvOrgAuthenticTime = Utils.findRequiredViewAsType(source, R.id.tv_org_authentic_time, "field 'tvOrgAuthenticTime'", AppCompatTextView.class);
    target.tvOrgPhone = Utils.findRequiredViewAsType(source, R.id.tv_org_phone, "field 'tvOrgPhone'", AppCompatTextView.class);
    target.tvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'tvOrgAddress'", AppCompatTextView.class);
    target.tvCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'tvCompanyCode'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FmOrgData target = this.target;
    // A second unbind call fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrgName = null;
    target.tvOrgAuthenticTime = null;
    target.tvOrgPhone = null;
    target.tvOrgAddress = null;
    target.tvCompanyCode = null;
  }
}
