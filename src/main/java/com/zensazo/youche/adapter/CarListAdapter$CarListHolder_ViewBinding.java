/*
 * Fills the ten view fields of a CarListAdapter.CarListHolder from an auction_item_car row and
 * clears them again. The constructor runs once per holder through ButterKnife.bind. unbind
 * reverses it field by field.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class CarListAdapter$CarListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set; unbind nulls it, so a repeated unbind fails.
   */
  private CarListAdapter.CarListHolder target;

  @UiThread
  public CarListAdapter$CarListHolder_ViewBinding(CarListAdapter.CarListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from the row or the
    // view has another type. A layout edit that drops or retypes one of these views therefore
    // breaks here, when the holder is created.
    target.tv_auction_status = Utils.findRequiredViewAsType(source, R.id.tv_auction_status, "field 'tv_auction_status'", TextView.class);
    target.tv_auction_time = Utils.findRequiredViewAsType(source, R.id.tv_auction_time, "field 'tv_auction_time'", TextView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price_status = Utils.findRequiredViewAsType(source, R.id.tv_price_status, "field 'tv_price_status'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.car_total_num = Utils.findRequiredViewAsType(source, R.id.car_total_num, "field 'car_total_num'", TextView.class);
    target.tv_auction_start_timer = Utils.findRequiredViewAsType(source, R.id.tv_auction_start_timer, "field 'tv_auction_start_timer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local, then checks and clears the field before nulling the holder's
    // views, so a second call throws IllegalStateException.
    CarListAdapter.CarListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auction_status = null;
    target.tv_auction_time = null;
    target.iv_car = null;
    target.tv_car_name = null;
    target.tv_time = null;
    target.tv_price_status = null;
    target.tv_price = null;
    target.tv_attention = null;
    target.car_total_num = null;
    target.tv_auction_start_timer = null;
  }
}
