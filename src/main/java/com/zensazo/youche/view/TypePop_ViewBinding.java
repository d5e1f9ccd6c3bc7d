/*
 * Binds TypePop's recycler, reset, success and space views from a root view and sends clicks on
 * the last three to target.onViewClicked. The constructor throws if any of these ids is missing or
 * has the wrong type. unbind undoes this once: it nulls the target's fields, removes the click
 * listeners and drops its own references.
 */
package com.zensazo.youche.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class TypePop_ViewBinding implements Unbinder {
  private TypePop target;

  private View tvResetView;

  private View tvSuccessView;

  private View vSpaceView;

  @UiThread
  public TypePop_ViewBinding(TypePop target, View source) {
    this.target = target;

    View view;
    target.typeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'typeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // A debounced listener, so rapid repeated taps don't each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace' and method 'onViewClicked'");
    target.vSpace = view;
    vSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypePop target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRecycler = null;
    target.tvReset = null;
    target.tvSuccess = null;
    target.vSpace = null;

    // The listeners are cleared before the references are dropped, so these views stop calling
    // into the released TypePop.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
    vSpaceView.setOnClickListener(null);
    vSpaceView = null;
  }
}
