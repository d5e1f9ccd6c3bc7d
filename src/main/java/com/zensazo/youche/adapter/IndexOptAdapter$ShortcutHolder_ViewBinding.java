/*
 * Fills the title, logo and clickable container of an IndexOptAdapter.ShortcutHolder from an
 * item_index_opt row and clears them again on unbind. Field names differ from view ids, e.g. popLl
 * comes from index_opt_ll.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class IndexOptAdapter$ShortcutHolder_ViewBinding implements Unbinder {
  private IndexOptAdapter.ShortcutHolder target;

  @UiThread
  public IndexOptAdapter$ShortcutHolder_ViewBinding(IndexOptAdapter.ShortcutHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, fails here at holder creation with an error naming
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.index_opt_tv, "field 'tvTitle'", TextView.class);
    target.indexOptIvLogo = Utils.findRequiredViewAsType(source, R.id.index_opt_iv_logo, "field 'indexOptIvLogo'", ImageView.class);
    target.popLl = Utils.findRequiredViewAsType(source, R.id.index_opt_ll, "field 'popLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexOptAdapter.ShortcutHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.indexOptIvLogo = null;
    target.popLl = null;
  }
}
