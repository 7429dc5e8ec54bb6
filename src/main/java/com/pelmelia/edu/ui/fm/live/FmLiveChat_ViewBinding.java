/*
 * Binds FmLiveChat's chat list and comment bar and routes clicks on the bar to onViewClicked. The
 * comment bar is looked up once and used both for the field and for the click listener. unbind
 * clears both fields and detaches the listener, and a second call throws.
 */
package com.pelmelia.edu.ui.fm.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmLiveChat_ViewBinding implements Unbinder {
  private FmLiveChat target;

  /**
   * Kept so unbind can remove the click listener it set on the same view.
   */
  private View view7f0901c0;

  public FmLiveChat_ViewBinding(final FmLiveChat target, View source) {
    this.target = target;

    View view;
    target.chatRecycle = Utils.findRequiredViewAsType(source, R.id.chat_recycle, "field 'chatRecycle'", RecyclerView.class);
    // Looked up as a plain View first because this one view fills both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.open_comment_view, "field 'openCommentView' and method 'onViewClicked'");
    target.openCommentView = Utils.castView(view, R.id.open_comment_view, "field 'openCommentView'", LinearLayout.class);
    view7f0901c0 = view;
    // The debouncing listener drops a rapid repeat click, so one tap opens at most one input
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FmLiveChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatRecycle = null;
    target.openCommentView = null;

    // Detaching the listener stops a late click from calling onViewClicked on a fragment whose
    // fields are already null.
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
