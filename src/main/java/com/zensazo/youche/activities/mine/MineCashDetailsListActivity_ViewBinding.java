/*
 * Connects MineCashDetailsListActivity's annotated fields to views found by id. It routes clicks
 * on five views (the popup, the loading overlay and the three category rows) to the activity's
 * single onViewClicked handler. Each clickable view is kept in a private field so that unbind can
 * detach its listener; the other views are only assigned into the activity. unbind nulls every
 * activity field and listener, and may run only once.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCashDetailsListActivity_ViewBinding implements Unbinder {
  private MineCashDetailsListActivity target;

  /**
   * Held only so that unbind can remove the click listeners attached in the constructor.
   */
  private View flPopView;
  private View baseLoadingContainerView;
  private View flCategoryAllView;
  private View flCategoryRechargeView;
  private View flCategoryWithdrawView;

  @UiThread
  public MineCashDetailsListActivity_ViewBinding(MineCashDetailsListActivity target) {
    // Searches from the activity's decor view, so the bound ids must all be in the inflated window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCashDetailsListActivity_ViewBinding(final MineCashDetailsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvCashDetail = Utils.findRequiredViewAsType(source, R.id.rv_cash_detail, "field 'rvCashDetail'", RecyclerView.class);
    // Each view is looked up once with findRequiredView, cast for the field, then reused for the
    // listener. A missing id or a wrong view type throws, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.fl_pop, "field 'flPop' and method 'onViewClicked'");
    target.flPop = Utils.castView(view, R.id.fl_pop, "field 'flPop'", FrameLayout.class);
    flPopView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The clicked view is passed on so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.baseLoadingIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.base_loading_indicator_image_views, "field 'baseLoadingIndicatorImageView'", ImageView.class);
    target.baseLoadingFailedTextView = Utils.findRequiredViewAsType(source, R.id.base_loading_failed_text_views, "field 'baseLoadingFailedTextView'", TextView.class);
    target.baseLoadingEmptyTextView = Utils.findRequiredViewAsType(source, R.id.base_loading_empty_text_views, "field 'baseLoadingEmptyTextView'", TextView.class);
    target.baseLoadingNoNetTextView = Utils.findRequiredViewAsType(source, R.id.base_loading_no_net_text_views, "field 'baseLoadingNoNetTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_loading_container_layouts, "field 'baseLoadingContainerLayout' and method 'onViewClicked'");
    target.baseLoadingContainerLayout = Utils.castView(view, R.id.base_loading_container_layouts, "field 'baseLoadingContainerLayout'", FrameLayout.class);
    baseLoadingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.baseContentContainer = Utils.findRequiredViewAsType(source, R.id.base_content_containers, "field 'baseContentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_category_all, "field 'flCategoryAll' and method 'onViewClicked'");
    target.flCategoryAll = Utils.castView(view, R.id.fl_category_all, "field 'flCategoryAll'", FrameLayout.class);
    flCategoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_category_recharge, "field 'flCategoryRecharge' and method 'onViewClicked'");
    target.flCategoryRecharge = Utils.castView(view, R.id.fl_category_recharge, "field 'flCategoryRecharge'", FrameLayout.class);
    flCategoryRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_category_withdraw, "field 'flCategoryWithdraw' and method 'onViewClicked'");
    target.flCategoryWithdraw = Utils.castView(view, R.id.fl_category_withdraw, "field 'flCategoryWithdraw'", FrameLayout.class);
    flCategoryWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCashDetailsListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvCashDetail = null;
    target.flPop = null;
    target.baseLoadingIndicatorImageView = null;
    target.baseLoadingFailedTextView = null;
    target.baseLoadingEmptyTextView = null;
    target.baseLoadingNoNetTextView = null;
    target.baseLoadingContainerLayout = null;
    target.baseContentContainer = null;
    target.flCategoryAll = null;
    target.flCategoryRecharge = null;
    target.flCategoryWithdraw = null;

    // Removing the listeners drops the references to the activity that they hold through the final
    // target parameter.
    flPopView.setOnClickListener(null);
    flPopView = null;
    baseLoadingContainerView.setOnClickListener(null);
    baseLoadingContainerView = null;
    flCategoryAllView.setOnClickListener(null);
    flCategoryAllView = null;
    flCategoryRechargeView.setOnClickListener(null);
    flCategoryRechargeView = null;
    flCategoryWithdrawView.setOnClickListener(null);
    flCategoryWithdrawView = null;
  }
}
