/*
 * Binds the toolbar title, the document text and the left toolbar area of
 * MineDocumentIntroduceActivity by id. Clicks on the toolbar area go to the activity's
 * parameterless onViewClicked. Only that clickable view is kept here, so that unbind can remove
 * its listener after clearing the three activity fields; a second unbind throws.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineDocumentIntroduceActivity_ViewBinding implements Unbinder {
  private MineDocumentIntroduceActivity target;

  private View viewToolbarLeftView;

  @UiThread
  public MineDocumentIntroduceActivity_ViewBinding(MineDocumentIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDocumentIntroduceActivity_ViewBinding(final MineDocumentIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_toolbar_left, "field 'viewToolbarLeft' and method 'onViewClicked'");
    target.viewToolbarLeft = Utils.castView(view, R.id.view_toolbar_left, "field 'viewToolbarLeft'", LinearLayout.class);
    viewToolbarLeftView = view;
    // Debounced listener. The clicked view is not passed on, because the handler takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.viewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.view_toolbar_title, "field 'viewToolbarTitle'", TextView.class);
    target.tvDocument = Utils.findRequiredViewAsType(source, R.id.tv_document, "field 'tvDocument'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDocumentIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarLeft = null;
    target.viewToolbarTitle = null;
    target.tvDocument = null;

    // Detaching the listener drops its reference to the activity.
    viewToolbarLeftView.setOnClickListener(null);
    viewToolbarLeftView = null;
  }
}
