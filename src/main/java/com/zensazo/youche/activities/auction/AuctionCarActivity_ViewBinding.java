/*
 * Connects AuctionCarActivity's fields to the views in its layout and routes six clickable views
 * to its onViewClicked handler. The constructor looks up each required view by ID, casts it to the
 * field's type and assigns it. For clickable ones it also attaches a debouncing listener and keeps
 * the view in this object. unbind reverses this: it clears the activity's fields, detaches the
 * listeners and drops the kept views. It may run only once.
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

public class AuctionCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private AuctionCarActivity target;

  /**
   * This and the next five fields keep the clickable views so unbind can remove their listeners.
   * The target's own fields are nulled first, so they could not be used for that.
   */
  private View llAuctionRuleView;

  private View tvLookMoreView;

  private View rlBusinessRuleView;

  private View ivBackView;

  private View ivStarView;

  private View ivShareView;

  @UiThread
  public AuctionCarActivity_ViewBinding(AuctionCarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionCarActivity_ViewBinding(final AuctionCarActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view: first found untyped, then cast into the
    // field and attached to a listener.
    View view;
    // Fields typed as plain View skip the cast, so only presence is checked.
    target.all_layout = Utils.findRequiredView(source, R.id.all_layout, "field 'all_layout'");
    target.xbCar = Utils.findRequiredViewAsType(source, R.id.xb_car, "field 'xbCar'", XBanner.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvPriceDes = Utils.findRequiredViewAsType(source, R.id.tv_price_des, "field 'tvPriceDes'", TextView.class);
    target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    // The description string appears in the error if the ID is absent. It names both the field and
    // the click method bound to that view.
    view = Utils.findRequiredView(source, R.id.ll_auction_rule, "field 'llAuctionRule' and method 'onViewClicked'");
    target.llAuctionRule = Utils.castView(view, R.id.ll_auction_rule, "field 'llAuctionRule'", LinearLayout.class);
    llAuctionRuleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and then forwards the tapped view to
    // onViewClicked. All six clickable views share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvCarBasic = Utils.findRequiredViewAsType(source, R.id.rv_car_basic, "field 'rvCarBasic'", RecyclerView.class);
    target.rvCarProcedure = Utils.findRequiredViewAsType(source, R.id.rv_car_procedure, "field 'rvCarProcedure'", RecyclerView.class);
    // Same pattern as the auction-rule view: find, cast, keep for unbind, then attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCarDes = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tvCarDes'", TextView.class);
    target.rvCarDetect = Utils.findRequiredViewAsType(source, R.id.rv_car_detect, "field 'rvCarDetect'", RecyclerView.class);
    target.tvCarDetectPoint = Utils.findRequiredViewAsType(source, R.id.tv_car_detect_point, "field 'tvCarDetectPoint'", TextView.class);
    target.tvDetectName = Utils.findRequiredViewAsType(source, R.id.tv_detect_name, "field 'tvDetectName'", TextView.class);
    target.tvDetectOffic = Utils.findRequiredViewAsType(source, R.id.tv_detect_offic, "field 'tvDetectOffic'", TextView.class);
    target.tvCarDetectDes = Utils.findRequiredViewAsType(source, R.id.tv_car_detect_des, "field 'tvCarDetectDes'", TextView.class);
    target.llCarDetectItem = Utils.findRequiredViewAsType(source, R.id.ll_car_detect_item, "field 'llCarDetectItem'", LinearLayout.class);
    // Business-rule row, bound and wired like the other clickable views.
    view = Utils.findRequiredView(source, R.id.rl_business_rule, "field 'rlBusinessRule' and method 'onViewClicked'");
    target.rlBusinessRule = Utils.castView(view, R.id.rl_business_rule, "field 'rlBusinessRule'", RelativeLayout.class);
    rlBusinessRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.v_space = Utils.findRequiredView(source, R.id.v_space, "field 'v_space'");
    target.bottowLayout = Utils.findRequiredViewAsType(source, R.id.bottow_layout, "field 'bottowLayout'", LinearLayout.class);
    target.bottowTopViewTran = Utils.findRequiredView(source, R.id.bottow_top_view_tran, "field 'bottowTopViewTran'");
    // The back, star and share buttons below also route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining views are display-only and get no listeners.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vScrollView = Utils.findRequiredViewAsType(source, R.id.v_scrollview, "field 'vScrollView'", NestedScrollView.class);
    target.rl_price = Utils.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
    target.fr_bottow_layout = Utils.findRequiredViewAsType(source, R.id.fr_bottow_layout, "field 'fr_bottow_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionCarActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the
    // already-nulled kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.rl_price = null;
    target.fr_bottow_layout = null;

    // Detaching the listeners breaks their link to the activity captured in the constructor, and
    // nulling the kept view drops this object's reference.
    llAuctionRuleView.setOnClickListener(null);
    llAuctionRuleView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    rlBusinessRuleView.setOnClickListener(null);
    rlBusinessRuleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
