/*
 * Connects FmPersonal to its layout. It finds each required view by id, casts it into the
 * fragment's matching field, and sends clicks on the two card images and the confirm button to
 * onViewClicked through debouncing listeners. It keeps its own references to those three clickable
 * views so that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmelia.edu.R;

public class FmPersonal_ViewBinding implements Unbinder {
  private FmPersonal target;

  private View ivPersonPositiveView;

  private View ivPersonReverseView;

  private View btConfirmView;

  @UiThread
  public FmPersonal_ViewBinding(final FmPersonal target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // renamed id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.iv_person_positive, "field 'ivPersonPositive' and method 'onViewClicked'");
    target.ivPersonPositive = Utils.castView(view, R.id.iv_person_positive, "field 'ivPersonPositive'", AppCompatImageView.class);
    ivPersonPositiveView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on confirm does not send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_reverse, "field 'ivPersonReverse' and method 'onViewClicked'");
    target.ivPersonReverse = Utils.castView(view, R.id.iv_person_reverse, "field 'ivPersonReverse'", AppCompatImageView.class);
    ivPersonReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", AppCompatEditText.class);
    target.etPersonCode = Utils.findRequiredViewAsType(source, R.id.et_person_code, "field 'etPersonCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FmPersonal target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonPositive = null;
    target.ivPersonReverse = null;
    target.etPersonName = null;
    target.etPersonCode = null;
    target.btConfirm = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // callbacks.
    ivPersonPositiveView.setOnClickListener(null);
    ivPersonPositiveView = null;
    ivPersonReverseView.setOnClickListener(null);
    ivPersonReverseView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
