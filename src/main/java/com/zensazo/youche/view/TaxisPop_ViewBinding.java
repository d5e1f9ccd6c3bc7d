/*
 * Connects a TaxisPop to its inflated layout by filling the popup's ten view fields. It also gives
 * the three sort rows and the space view click listeners that forward to the popup's
 * onViewClicked. The constructor runs against the layout before the popup touches any of those
 * fields. unbind reverses both steps and can succeed only once, after which the popup's view
 * fields are null.
 */
package com.zensazo.youche.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class TaxisPop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the sign that the bindings are gone.
   */
  private TaxisPop target;

  /**
   * These references exist so unbind can detach the listeners, because the popup's own fields are
   * already nulled by that point.
   */
  private View defaultTaxisView;
  private View priceTaxisView;
  private View ageTaxisView;
  private View spaceView;

  @UiThread
  public TaxisPop_ViewBinding(final TaxisPop target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the quoted description in the message.
    target.tvDefaultTaxis = Utils.findRequiredViewAsType(source, R.id.tv_default_taxis, "field 'tvDefaultTaxis'", TextView.class);
    target.ivDefaultSelect = Utils.findRequiredViewAsType(source, R.id.iv_default_select, "field 'ivDefaultSelect'", ImageView.class);
    // Clickable rows are fetched as plain views first, so the same object can receive both the
    // cast field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_default_taxis, "field 'rlDefaultTaxis' and method 'onViewClicked'");
    target.rlDefaultTaxis = Utils.castView(view, R.id.rl_default_taxis, "field 'rlDefaultTaxis'", RelativeLayout.class);
    defaultTaxisView = view;
    // All four listeners forward to the one onViewClicked, which tells the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPriceTaxis = Utils.findRequiredViewAsType(source, R.id.tv_price_taxis, "field 'tvPriceTaxis'", TextView.class);
    target.ivPriceSelect = Utils.findRequiredViewAsType(source, R.id.iv_price_select, "field 'ivPriceSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_price_taxis, "field 'rlPriceTaxis' and method 'onViewClicked'");
    target.rlPriceTaxis = Utils.castView(view, R.id.rl_price_taxis, "field 'rlPriceTaxis'", RelativeLayout.class);
    priceTaxisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAgeTaxis = Utils.findRequiredViewAsType(source, R.id.tv_age_taxis, "field 'tvAgeTaxis'", TextView.class);
    target.ivAgeSelect = Utils.findRequiredViewAsType(source, R.id.iv_age_select, "field 'ivAgeSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_age_taxis, "field 'rlAgeTaxis' and method 'onViewClicked'");
    target.rlAgeTaxis = Utils.castView(view, R.id.rl_age_taxis, "field 'rlAgeTaxis'", RelativeLayout.class);
    ageTaxisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace' and method 'onViewClicked'");
    // vSpace is declared as View, so no cast step is needed.
    target.vSpace = view;
    spaceView = view;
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
    TaxisPop target = this.target;
    // A second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the popup's references to the layout's views.
    target.tvDefaultTaxis = null;
    target.ivDefaultSelect = null;
    target.rlDefaultTaxis = null;
    target.tvPriceTaxis = null;
    target.ivPriceSelect = null;
    target.rlPriceTaxis = null;
    target.tvAgeTaxis = null;
    target.ivAgeSelect = null;
    target.rlAgeTaxis = null;
    target.vSpace = null;

    // Removing the listeners drops the views' hold on the popup through the captured target.
    defaultTaxisView.setOnClickListener(null);
    defaultTaxisView = null;
    priceTaxisView.setOnClickListener(null);
    priceTaxisView = null;
    ageTaxisView.setOnClickListener(null);
    ageTaxisView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
