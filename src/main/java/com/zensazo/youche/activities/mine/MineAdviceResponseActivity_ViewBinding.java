/*
 * Binds the feedback screen's five views into the activity and sends debounced submit-button
 * clicks to onViewClicked(). unbind clears those fields and the listener once; a second call
 * throws IllegalStateException.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineAdviceResponseActivity_ViewBinding implements Unbinder {
  private MineAdviceResponseActivity target;

  /**
   * Kept only so unbind can detach the submit button's listener.
   */
  private View submitView;

  @UiThread
  public MineAdviceResponseActivity_ViewBinding(MineAdviceResponseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAdviceResponseActivity_ViewBinding(final MineAdviceResponseActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvImageNumber = Utils.findRequiredViewAsType(source, R.id.tv_image_number, "field 'tvImageNumber'", TextView.class);
    target.rvImageUpload = Utils.findRequiredViewAsType(source, R.id.rv_image_upload, "field 'rvImageUpload'", RecyclerView.class);
    // Fetched untyped so the same view is cast into btSubmit and also kept in submitView; a
    // missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, since the submit button is the only view routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdviceResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that a second unbind fails the null check.
    this.target = null;

    target.tvInputNumber = null;
    target.etInput = null;
    target.tvImageNumber = null;
    target.rvImageUpload = null;
    target.btSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
