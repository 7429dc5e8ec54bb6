/*
 * Fills FmOpenChat's chat list and comment bar from the inflated root, and forwards clicks on the
 * comment bar to onViewClicked. unbind nulls both fields and removes that click listener, and
 * calling it twice throws.
 */
package com.pelmelia.edu.ui.fm.open;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmOpenChat_ViewBinding implements Unbinder {
  private FmOpenChat target;

  /**
   * This view reference lets unbind detach the listener after the target's own field has been
   * nulled.
   */
  private View openCommentClickView;

  public FmOpenChat_ViewBinding(final FmOpenChat target, View source) {
    this.target = target;

    target.chatRecycle = Utils.findRequiredViewAsType(source, R.id.chat_recycle, "field 'chatRecycle'", RecyclerView.class);
    View view;
    // The comment bar is looked up once and used both as the openCommentView field and as the
    // click source. The description names both, so a missing id reports either use.
    view = Utils.findRequiredView(source, R.id.open_comment_view, "field 'openCommentView' and method 'onViewClicked'");
    target.openCommentView = Utils.castView(view, R.id.open_comment_view, "field 'openCommentView'", LinearLayout.class);
    openCommentClickView = view;
    // DebouncingOnClickListener merges rapid repeated taps into a single onViewClicked call, so
    // one tap opens one input dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FmOpenChat target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecycle = null;
    target.openCommentView = null;

    // Clearing the listener drops the anonymous listener's captured reference to the fragment.
    openCommentClickView.setOnClickListener(null);
    openCommentClickView = null;
  }
}
