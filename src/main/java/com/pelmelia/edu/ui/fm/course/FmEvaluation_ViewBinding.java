/*
 * Binds FmEvaluation's three view fields from the root view and routes taps on the input row to
 * onViewClicked. unbind nulls the fields, detaches the click listener, and throws if called a
 * second time. The clicked view is kept in its own field so its listener can still be removed
 * after the fragment reference is cleared.
 */
package com.pelmelia.edu.ui.fm.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmEvaluation_ViewBinding implements Unbinder {
  private FmEvaluation target;

  private View inputDialogViewClick;

  public FmEvaluation_ViewBinding(final FmEvaluation target, View source) {
    this.target = target;

    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", RecyclerView.class);
    View view;
    // One view serves as both the field and the click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.input_dialog_view, "field 'inputDialogView' and method 'onViewClicked'");
    target.inputDialogView = Utils.castView(view, R.id.input_dialog_view, "field 'inputDialogView'", LinearLayout.class);
    inputDialogViewClick = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive close together, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FmEvaluation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycle = null;
    target.inputDialogView = null;
    target.tvComment = null;

    // Removing the listener stops later taps from calling into the unbound fragment.
    inputDialogViewClick.setOnClickListener(null);
    inputDialogViewClick = null;
  }
}
