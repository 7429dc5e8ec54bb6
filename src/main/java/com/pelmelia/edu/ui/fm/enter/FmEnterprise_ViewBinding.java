/*
 * Wires FmEnterprise to its layout. It fills the eight view fields and sends clicks on the three
 * image views and the confirm button to onViewClicked. The four clickable views are also kept here
 * so that unbind can remove their listeners; the edit texts and the button field are only
 * assigned. unbind nulls everything and may run only once.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmEnterprise_ViewBinding implements Unbinder {
  private FmEnterprise target;

  /**
   * These references are separate from the target's fields because unbind nulls those fields
   * before it clears the listeners.
   */
  private View legalPersonPositiveView;

  private View legalPersonReverseView;

  private View businessLicenseView;

  private View confirmView;

  public FmEnterprise_ViewBinding(FmEnterprise target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, so a missing id reports everything
    // that depends on it. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_legal_person_positive, "field 'ivLegalPersonPositive' and method 'onViewClicked'");
    target.ivLegalPersonPositive = Utils.castView(view, R.id.iv_legal_person_positive, "field 'ivLegalPersonPositive'", AppCompatImageView.class);
    legalPersonPositiveView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's
    // main-thread pass has finished, and this applies across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legal_person_reverse, "field 'ivLegalPersonReverse' and method 'onViewClicked'");
    target.ivLegalPersonReverse = Utils.castView(view, R.id.iv_legal_person_reverse, "field 'ivLegalPersonReverse'", AppCompatImageView.class);
    legalPersonReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_legal_person_name, "field 'etLegalPersonName'", AppCompatEditText.class);
    target.etLegalPersonCode = Utils.findRequiredViewAsType(source, R.id.et_legal_person_code, "field 'etLegalPersonCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", AppCompatImageView.class);
    businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", AppCompatEditText.class);
    target.etEnterpriseCode = Utils.findRequiredViewAsType(source, R.id.et_enterprise_code, "field 'etEnterpriseCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FmEnterprise target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLegalPersonPositive = null;
    target.ivLegalPersonReverse = null;
    target.etLegalPersonName = null;
    target.etLegalPersonCode = null;
    target.ivBusinessLicense = null;
    target.etEnterpriseName = null;
    target.etEnterpriseCode = null;
    target.btConfirm = null;

    // Each anonymous listener captures the constructor's target, so removing the listeners drops
    // the views' references to the fragment.
    legalPersonPositiveView.setOnClickListener(null);
    legalPersonPositiveView = null;
    legalPersonReverseView.setOnClickListener(null);
    legalPersonReverseView = null;
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
