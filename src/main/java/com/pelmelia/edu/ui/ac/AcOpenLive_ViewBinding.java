/*
 * Binds the live screen's views to its fields. The title bar, two linear layouts, a tab layout,
 * two recycler views and the video player are looked up by id and cast. The open arrow, close
 * arrow and comment text each also get a debouncing listener that calls onViewClicked. Those three
 * views are kept in private fields because unbind needs them to detach the listeners after the
 * target fields are cleared, and unbind may run only once.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelmelia.edu.R;
import com.pelmelia.edu.weight.VideoPlayer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcOpenLive_ViewBinding implements Unbinder {
  private AcOpenLive target;

  private View ivOpenArrowView;

  private View ivCloseArrowView;

  private View tvOpenCommentDialogView;

  public AcOpenLive_ViewBinding(AcOpenLive target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They call the activity directly,
   * so they keep working until unbind removes them.
   */
  public AcOpenLive_ViewBinding(final AcOpenLive target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.openDetailView = Utils.findRequiredViewAsType(source, R.id.open_detail_view, "field 'openDetailView'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description string names both, so
    // an error for a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.iv_open_arrow, "field 'ivOpenArrow' and method 'onViewClicked'");
    target.ivOpenArrow = Utils.castView(view, R.id.iv_open_arrow, "field 'ivOpenArrow'", AppCompatImageView.class);
    ivOpenArrowView = view;
    // Debouncing drops a click that arrives right after another one was handled, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTab = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'commonTab'", CommonTabLayout.class);
    target.liveContentView = Utils.findRequiredViewAsType(source, R.id.live_content_view, "field 'liveContentView'", LinearLayout.class);
    // All three clickable views route to the same onViewClicked, which has to tell them apart by
    // the view it receives.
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
    target.liveStudenRecycle = Utils.findRequiredViewAsType(source, R.id.live_studen_recycle, "field 'liveStudenRecycle'", RecyclerView.class);
    target.liveControlRecycle = Utils.findRequiredViewAsType(source, R.id.live_control_recycle, "field 'liveControlRecycle'", RecyclerView.class);
    target.mVpCloudView = Utils.findRequiredViewAsType(source, R.id.vp_cloud_view, "field 'mVpCloudView'", VideoPlayer.class);
  }

  @Override
  public void unbind() {
    AcOpenLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.titleBar = null;
    target.openDetailView = null;
    target.ivOpenArrow = null;
    target.commonTab = null;
    target.liveContentView = null;
    target.ivCloseArrow = null;
    target.tvOpenCommentDialog = null;
    target.liveStudenRecycle = null;
    target.liveControlRecycle = null;
    target.mVpCloudView = null;

    // Listener removal comes last and uses the saved views, since the target fields were already
    // set to null.
    ivOpenArrowView.setOnClickListener(null);
    ivOpenArrowView = null;
    ivCloseArrowView.setOnClickListener(null);
    ivCloseArrowView = null;
    tvOpenCommentDialogView.setOnClickListener(null);
    tvOpenCommentDialogView = null;
  }
}
