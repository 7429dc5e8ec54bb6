/*
 * Binds thirteen AcLookLive fields to views found by id, including layouts, a tab layout, a
 * RecyclerView, two VideoPlayer views, a SpreadView and a CameraView. Three views (ivOpenArrow,
 * ivCloseArrow, tvOpenCommentDialog) forward clicks to AcLookLive.onViewClicked, so that method
 * must tell them apart by id. Their raw views are kept here so unbind can detach the listeners
 * after nulling every bound field.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.pelmelia.edu.R;
import com.pelmelia.edu.weight.SpreadView;
import com.pelmelia.edu.weight.VideoPlayer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcLookLive_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a repeated unbind.
   */
  private AcLookLive target;

  /**
   * This and the next two fields hold the clickable views, because the target's own fields are
   * already null when unbind removes the listeners.
   */
  private View ivOpenArrowView;

  private View ivCloseArrowView;

  private View tvOpenCommentDialogView;

  @UiThread
  public AcLookLive_ViewBinding(AcLookLive target) {
    // The bindings are resolved against the window's decor view, so every id must exist in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcLookLive_ViewBinding(final AcLookLive target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.openDetailView = Utils.findRequiredViewAsType(source, R.id.open_detail_view, "field 'openDetailView'", LinearLayout.class);
    // The generic lookup is followed by a separate cast because the untyped view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_open_arrow, "field 'ivOpenArrow' and method 'onViewClicked'");
    target.ivOpenArrow = Utils.castView(view, R.id.iv_open_arrow, "field 'ivOpenArrow'", AppCompatImageView.class);
    ivOpenArrowView = view;
    // Debouncing suppresses rapid repeat clicks before they reach onViewClicked, and the same
    // applies to the other two clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in one step.
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.liveContentView = Utils.findRequiredViewAsType(source, R.id.live_content_view, "field 'liveContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_arrow, "field 'ivCloseArrow' and method 'onViewClicked'");
    target.ivCloseArrow = Utils.castView(view, R.id.iv_close_arrow, "field 'ivCloseArrow'", AppCompatImageView.class);
    ivCloseArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_comment_dialog, "field 'tvOpenCommentDialog' and method 'onViewClicked'");
    target.tvOpenCommentDialog = Utils.castView(view, R.id.tv_open_comment_dialog, "field 'tvOpenCommentDialog'", AppCompatTextView.class);
    tvOpenCommentDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A lookup failure for any required id or type throws during binding, so the layout and these
    // field types must stay in step.
    target.liveStudenRecycle = Utils.findRequiredViewAsType(source, R.id.live_studen_recycle, "field 'liveStudenRecycle'", RecyclerView.class);
    target.ivMonitorIcon = Utils.findRequiredViewAsType(source, R.id.iv_monitor_icon, "field 'ivMonitorIcon'", AppCompatImageView.class);
    // Two fields use the same VideoPlayer type under different ids, so swapping the ids in the
    // layout would swap what each field controls.
    target.mVpCloudView = Utils.findRequiredViewAsType(source, R.id.vp_cloud_view, "field 'mVpCloudView'", VideoPlayer.class);
    target.mVpBoardView = Utils.findRequiredViewAsType(source, R.id.vp_board_view, "field 'mVpBoardView'", VideoPlayer.class);
    target.spreadView = Utils.findRequiredViewAsType(source, R.id.spreadView, "field 'spreadView'", SpreadView.class);
    // The CameraView is bound like any other view, and this binding does not start or stop it.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcLookLive target = this.target;
    // Throws if bindings were already cleared, so unbind runs at most once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer references its views after unbind.
    target.titleBar = null;
    target.openDetailView = null;
    target.ivOpenArrow = null;
    target.commonTab = null;
    target.liveContentView = null;
    target.ivCloseArrow = null;
    target.tvOpenCommentDialog = null;
    target.liveStudenRecycle = null;
    target.ivMonitorIcon = null;
    target.mVpCloudView = null;
    target.mVpBoardView = null;
    target.spreadView = null;
    target.cameraView = null;

    // Listeners are removed from the kept views before those references are dropped, so the views
    // stop pointing back at the activity.
    ivOpenArrowView.setOnClickListener(null);
    ivOpenArrowView = null;
    ivCloseArrowView.setOnClickListener(null);
    ivCloseArrowView = null;
    tvOpenCommentDialogView.setOnClickListener(null);
    tvOpenCommentDialogView = null;
  }
}
