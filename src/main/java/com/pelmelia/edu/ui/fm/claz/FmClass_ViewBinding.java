package com.pelmelia.edu.ui.fm.claz;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelmelia.edu.R;

/**
 * Looks up seven views by id in the root view and assigns them to FmClass's fields. It attaches
 * debouncing click listeners to bt_confirm and layout_more_org, which both call onViewClicked,
 * where the view id picks the action. References to those two views are kept so unbind can detach
 * their listeners after clearing the fields.
 */
public class FmClass_ViewBinding implements Unbinder {
  private FmClass target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View btConfirmView;

  private View layoutMoreOrgView;

  public FmClass_ViewBinding(final FmClass target, View source) {
    this.target = target;

    target.clazzOrgRecycle = Utils.findRequiredViewAsType(source, R.id.clazz_org_recycle, "field 'clazzOrgRecycle'", RecyclerView.class);
    target.etAuthorCode = Utils.findRequiredViewAsType(source, R.id.et_author_code, "field 'etAuthorCode'", AppCompatEditText.class);
    View view;
    // The view is looked up once and then cast, because the same view both fills the field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a double tap
    // does not send two authLive requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", AppCompatImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_more_org, "field 'layoutMoreOrg' and method 'onViewClicked'");
    target.layoutMoreOrg = Utils.castView(view, R.id.layout_more_org, "field 'layoutMoreOrg'", LinearLayout.class);
    layoutMoreOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FmClass target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzOrgRecycle = null;
    target.etAuthorCode = null;
    target.btConfirm = null;
    target.ivArrow = null;
    target.tvTip = null;
    target.layoutMoreOrg = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    layoutMoreOrgView.setOnClickListener(null);
    layoutMoreOrgView = null;
  }
}
