/*
 * Wires AuctionFragment1 to its inflated layout with ButterKnife. The constructor resolves every
 * id under source, stores the cast view in the fragment's field and, for the clickable ones, sets
 * a listener that forwards to onViewClicked; unbind reverses all of this. Construction must run on
 * the UI thread after the layout exists, and a missing id or a wrong view type throws at once. The
 * fragment's fields are usable only between construction and the single unbind call that is
 * allowed.
 */
package com.zensazo.youche.Fragment.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Looks up the fragment's views by id and assigns its fields. Clicks on the twelve clickable views
 * go to onViewClicked; unbind undoes both.
 */
public class AuctionFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private AuctionFragment1 target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View tvLongAuctionView;
  private View tvRealAuctionView;
  private View tvVipAuctionView;
  private View ivSearchView;
  private View llAuctionRuleView;
  private View tvAddressView;
  private View tvResetSearchView;
  private View llTaxisView;
  private View llTypeView;
  private View llBrandView;
  private View llPriceView;
  private View llPickerView;

  /**
   * Ids are resolved in the order of the statements below, so the first missing id stops binding
   * while the fields assigned before it stay set.
   */
  @UiThread
  public AuctionFragment1_ViewBinding(final AuctionFragment1 target, View source) {
    this.target = target;

    // One local is reused for each clickable view: find it, cast it into the fragment field,
    // remember it for unbind, then attach the listener.
    View view;
    // The description string only feeds the exception message raised when the id is not under
    // source, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.tv_long_auction, "field 'tv_long_auction' and method 'onViewClicked'");
    // castView checks the type, so a layout that declares tv_long_auction as something other than
    // a TextView throws here instead of failing later.
    target.tv_long_auction = Utils.castView(view, R.id.tv_long_auction, "field 'tv_long_auction'", TextView.class);
    tvLongAuctionView = view;
    // Every clickable view shares one handler, and the clicked view is passed on so onViewClicked
    // can tell them apart by id. DebouncingOnClickListener drops a click that comes before the
    // previous debounced click has been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_real_auction, "field 'tv_real_auction' and method 'onViewClicked'");
    target.tv_real_auction = Utils.castView(view, R.id.tv_real_auction, "field 'tv_real_auction'", TextView.class);
    tvRealAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_auction, "field 'tv_vip_auction' and method 'onViewClicked'");
    target.tv_vip_auction = Utils.castView(view, R.id.tv_vip_auction, "field 'tv_vip_auction'", TextView.class);
    tvVipAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auction_rule, "field 'll_auction_rule' and method 'onViewClicked'");
    target.ll_auction_rule = Utils.castView(view, R.id.ll_auction_rule, "field 'll_auction_rule'", LinearLayout.class);
    llAuctionRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and needs no remembered reference.
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both recycler views are required; only the view references are set here, and no adapter or
    // layout manager is touched.
    target.auction_recycler = Utils.findRequiredViewAsType(source, R.id.auction_recycler, "field 'auction_recycler'", RecyclerView.class);
    target.search_recycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'search_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_search, "field 'tv_reset_search' and method 'onViewClicked'");
    target.tv_reset_search = Utils.castView(view, R.id.tv_reset_search, "field 'tv_reset_search'", TextView.class);
    tvResetSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five filter rows ll_taxis through ll_picker are clickable; their text labels tvTaxis
    // through tvPicker are bound further down, without handlers.
    view = Utils.findRequiredView(source, R.id.ll_taxis, "field 'll_taxis' and method 'onViewClicked'");
    target.ll_taxis = Utils.castView(view, R.id.ll_taxis, "field 'll_taxis'", LinearLayout.class);
    llTaxisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClicked'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'll_brand' and method 'onViewClicked'");
    target.ll_brand = Utils.castView(view, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'onViewClicked'");
    target.ll_price = Utils.castView(view, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picker, "field 'll_picker' and method 'onViewClicked'");
    target.ll_picker = Utils.castView(view, R.id.ll_picker, "field 'll_picker'", LinearLayout.class);
    llPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the label views of the filter rows; they have no listener, so unbind only nulls
    // these fields.
    target.tvTaxis = Utils.findRequiredViewAsType(source, R.id.tv_taxis, "field 'tvTaxis'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPicker = Utils.findRequiredViewAsType(source, R.id.tv_picker, "field 'tvPicker'", TextView.class);
    target.rlAuctionHead = Utils.findRequiredViewAsType(source, R.id.rl_auction_head, "field 'rlAuctionHead'", RelativeLayout.class);
    // Typed as SmartRefreshLayout, so the layout must use that class, or a subclass of it, under
    // smartLayout.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.flTitleView = Utils.findRequiredViewAsType(source, R.id.fl_title_view, "field 'flTitleView'", FrameLayout.class);
    // Kept as a plain View with no cast, so any view type is accepted for v_divide_line.
    target.v_divide_line = Utils.findRequiredView(source, R.id.v_divide_line, "field 'v_divide_line'");
    target.ll_select_content = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'll_select_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionFragment1 target = this.target;
    // A second call throws rather than repeating the work, because the remembered views below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step fails.
    this.target = null;

    // Nulling every field the constructor set lets the view tree be released while the fragment
    // object lives on. Any fragment code that runs after unbind must expect these fields to be
    // null.
    target.tv_long_auction = null;
    target.tv_real_auction = null;
    target.tv_vip_auction = null;
    target.iv_search = null;
    target.ll_auction_rule = null;
    target.rl_search = null;
    target.tv_address = null;
    target.auction_recycler = null;
    target.search_recycler = null;
    target.tv_reset_search = null;
    target.ll_taxis = null;
    target.ll_type = null;
    target.ll_brand = null;
    target.ll_price = null;
    target.ll_picker = null;
    target.tvTaxis = null;
    target.tvType = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.tvPicker = null;
    target.rlAuctionHead = null;
    target.smartLayout = null;
    target.flTitleView = null;
    target.v_divide_line = null;
    target.ll_select_content = null;

    // Each listener captured the fragment, so removing it breaks the reference from the view to
    // the fragment; the remembered view is then dropped as well.
    tvLongAuctionView.setOnClickListener(null);
    tvLongAuctionView = null;
    tvRealAuctionView.setOnClickListener(null);
    tvRealAuctionView = null;
    tvVipAuctionView.setOnClickListener(null);
    tvVipAuctionView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llAuctionRuleView.setOnClickListener(null);
    llAuctionRuleView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvResetSearchView.setOnClickListener(null);
    tvResetSearchView = null;
    llTaxisView.setOnClickListener(null);
    llTaxisView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llPickerView.setOnClickListener(null);
    llPickerView = null;
  }
}
