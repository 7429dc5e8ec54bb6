/*
 * Binds FmHome's title bar, tab strip and view pager by id, each required and checked against its
 * expected type. unbind nulls them and the target, and throws on a repeat call.
 */
package com.pelmelia.edu.ui.fm.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelmelia.edu.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FmHome_ViewBinding implements Unbinder {
  private FmHome target;

  @UiThread
  public FmHome_ViewBinding(FmHome target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted field description, instead of
    // leaving a null field to fail later in initView.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.slidingTab = null;
    target.homeViewpager = null;
  }
}
