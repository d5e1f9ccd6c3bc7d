/*
 * Binds the fragment's list container and empty view by id and clears both again on unbind.
 */
package com.zensazo.youche.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class DetectInfoFragment_ViewBinding implements Unbinder {
  private DetectInfoFragment target;

  @UiThread
  public DetectInfoFragment_ViewBinding(DetectInfoFragment target, View source) {
    this.target = target;

    // findRequired fails if the layout lacks the view, instead of leaving the field null.
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectInfoFragment target = this.target;
    // A second unbind throws, since the target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddItem = null;
    target.emptyView = null;
  }
}
