/*
 * Connects FmUser's annotated fields and click handler to the inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it to the target. Each of the
 * four clickable views gets a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * undoes all of this and may be called only once.
 */
package com.pelmelia.edu.ui.fm.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FmUser_ViewBinding implements Unbinder {
  private FmUser target;

  /**
   * The four clickable views are kept in these fields so unbind can remove their listeners after
   * the target's fields are cleared.
   */
  private View view7f090166;

  private View view7f0902ff;

  private View view7f090165;

  private View view7f0902ed;

  public FmUser_ViewBinding(final FmUser target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, so a
    // layout lacking any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", AppCompatImageView.class);
    view7f090166 = view;
    // Every listener calls the same onViewClicked, which tells the views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upgrade_vip, "field 'ivUpgradeVip' and method 'onViewClicked'");
    target.ivUpgradeVip = Utils.castView(view, R.id.iv_upgrade_vip, "field 'ivUpgradeVip'", AppCompatImageView.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userRecycle = Utils.findRequiredViewAsType(source, R.id.user_recycle, "field 'userRecycle'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_real_name_authentication, "field 'tvRealNameAuthentication' and method 'onViewClicked'");
    target.tvRealNameAuthentication = Utils.castView(view, R.id.tv_real_name_authentication, "field 'tvRealNameAuthentication'", AppCompatTextView.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FmUser target = this.target;
    // A second unbind call throws, because target is set to null just below during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.ivUpgradeVip = null;
    target.userRecycle = null;
    target.titleBar = null;
    target.tvRealNameAuthentication = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
  }
}
