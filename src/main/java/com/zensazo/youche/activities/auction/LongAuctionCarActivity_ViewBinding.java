/*
 * Looks up LongAuctionCarActivity's views by id and stores them in the activity's fields. For six
 * views (auction rule, look more, business rule, back, star and share), it also attaches a click
 * listener that forwards to target.onViewClicked. Each of those six views is also kept in a field
 * of its own, so unbind can detach its listener. unbind sets every bound activity field to null,
 * removes the six listeners and refuses to run a second time.
 */
package com.zensazo.youche.activities.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.stx.xhb.xbanner.XBanner;

public class LongAuctionCarActivity_ViewBinding implements Unbinder {
  private LongAuctionCarActivity target;

  /**
   * Each of these six fields holds a view that got a click listener. They are needed only so
   * unbind can remove that listener.
   */
  private View auctionRuleView;

  private View businessRuleView;

  private View backView;

  private View lookMoreView;

  private View starView;

  private View shareView;

  @UiThread
  public LongAuctionCarActivity_ViewBinding(LongAuctionCarActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongAuctionCarActivity_ViewBinding(final LongAuctionCarActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, then cast into the typed
    // field, saved for unbind and given a listener.
    View view;
    // all_layout, v_space and bottowTopViewTran are bound as plain View, with no type check. The
    // other fields go through findRequiredViewAsType, which throws if the view is missing or has
    // another type.
    target.all_layout = Utils.findRequiredView(source, R.id.all_layout, "field 'all_layout'");
    target.xbCar = Utils.findRequiredViewAsType(source, R.id.xb_car, "field 'xbCar'", XBanner.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_des, "field 'tvPriceDes'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    // The message names both the field and the method, so an error for a missing view tells which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ll_auction_rule, "field 'llAuctionRule' and method 'onViewClicked'");
    target.llAuctionRule = Utils.castView(view, R.id.ll_auction_rule, "field 'llAuctionRule'", LinearLayout.class);
    auctionRuleView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession. All six listeners call
    // the same onViewClicked, so the activity has to tell the sources apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCarBasic = Utils.findRequiredViewAsType(source, R.id.rv_car_basic, "field 'rvCarBasic'", RecyclerView.class);
    target.rvCarProcedure = Utils.findRequiredViewAsType(source, R.id.rv_car_procedure, "field 'rvCarProcedure'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarDes = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tvCarDes'", TextView.class);
    target.rvCarDetect = Utils.findRequiredViewAsType(source, R.id.rv_car_detect, "field 'rvCarDetect'", RecyclerView.class);
    target.tvCarDetectPoint = Utils.findRequiredViewAsType(source, R.id.tv_car_detect_point, "field 'tvCarDetectPoint'", TextView.class);
    target.tvDetectName = Utils.findRequiredViewAsType(source, R.id.tv_detect_name, "field 'tvDetectName'", TextView.class);
    target.tvDetectOffic = Utils.findRequiredViewAsType(source, R.id.tv_detect_offic, "field 'tvDetectOffic'", TextView.class);
    target.tvCarDetectDes = Utils.findRequiredViewAsType(source, R.id.tv_car_detect_des, "field 'tvCarDetectDes'", TextView.class);
    target.llCarDetectItem = Utils.findRequiredViewAsType(source, R.id.ll_car_detect_item, "field 'llCarDetectItem'", LinearLayout.class);
    // The business-rule row is a RelativeLayout, while the auction-rule row is a LinearLayout. The
    // cast type has to match the layout or binding throws.
    view = Utils.findRequiredView(source, R.id.rl_business_rule, "field 'rlBusinessRule' and method 'onViewClicked'");
    target.rlBusinessRule = Utils.castView(view, R.id.rl_business_rule, "field 'rlBusinessRule'", RelativeLayout.class);
    businessRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_space = Utils.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.bottowLayout = Utils.findRequiredViewAsType(source, R.id.bottow_layout, "field 'bottowLayout'", LinearLayout.class);
    target.bottowTopViewTran = Utils.findRequiredView(source, R.id.bottow_top_view_tran, "field 'bottowTopViewTran'");
    // The back, star and share icons are all ImageViews and use the same find, cast, store and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views have no listener, so they are only stored in the activity and cleared
    // in unbind.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.v_scrollview, "field 'vScrollView'", NestedScrollView.class);
    target.fr_bottow_layout = Utils.findRequiredViewAsType(source, R.id.fr_bottow_layout, "field 'fr_bottow_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongAuctionCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw "Bindings already cleared." instead of
    // clearing things twice.
    this.target = null;

    target.all_layout = null;
    target.xbCar = null;
    target.tvCarName = null;
    target.tvPriceDes = null;
    target.tvMaxPrice = null;
    target.tvServicePrice = null;
    target.llAuctionRule = null;
    target.rvCarBasic = null;
    target.rvCarProcedure = null;
    target.tvLookMore = null;
    target.tvCarDes = null;
    target.rvCarDetect = null;
    target.tvCarDetectPoint = null;
    target.tvDetectName = null;
    target.tvDetectOffic = null;
    target.tvCarDetectDes = null;
    target.llCarDetectItem = null;
    target.rlBusinessRule = null;
    target.v_space = null;
    target.bottowLayout = null;
    target.bottowTopViewTran = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivStar = null;
    target.ivShare = null;
    target.toolbar = null;
    target.vScrollView = null;
    target.fr_bottow_layout = null;

    // Each listener captured target, so a removed listener no longer keeps the activity reachable
    // through its view. The stored view fields are then set to null as well.
    auctionRuleView.setOnClickListener(null);
    auctionRuleView = null;
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
    businessRuleView.setOnClickListener(null);
    businessRuleView = null;
    backView.setOnClickListener(null);
    backView = null;
    starView.setOnClickListener(null);
    starView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
