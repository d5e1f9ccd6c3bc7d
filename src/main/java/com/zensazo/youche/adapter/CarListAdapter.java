/*
 * Binds CarBean items into auction_item_car rows. The status badge, price label and view
 * visibility come from the display mode set by setMode together with each bean's auction state.
 * The item-level create and bind hooks overridden here belong to BaseEmptyListAdapter, which also
 * supplies getData, context and itemClickListener. mode is read on every bind, so changing it
 * shows only on rows bound afterwards. Follow taps reach OnFollowClickListener only for a
 * logged-in user, and row taps go to itemClickListener.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.base.BaseEmptyListAdapter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.auction.bean.CarBean;
import com.zensazo.youche.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class CarListAdapter extends BaseEmptyListAdapter<CarBean> {
    /**
     * Values for setMode. TYPE_DEFAULT, TYPE_ADDRESS and TYPE_LIST all take the general status
     * branch in onBindItemViewHolder; TYPE_ADDRESS also replaces the bottom line with the car's
     * address.
     */
    public static final int TYPE_DEFAULT=0;
    public static final int TYPE_AUCTION=1;//出价
    public static final int TYPE_BIDDING=2;//报价
    public static final int TYPE_ADDRESS=3;//显示车源地
    public static final int TYPE_LIST=4;

    public CarListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every viewType uses the same layout.
        return new CarListHolder(LayoutInflater.from(context).inflate(R.layout.auction_item_car, parent, false));

    }

    /**
     * Holders are recycled, so each branch sets visibility and text explicitly; any view a branch
     * leaves untouched keeps whatever the previous row put there.
     */
    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CarListHolder carListHolder = (CarListHolder) holder;
        CarBean bean = getData().get(position);
        //判断是哪种类型显示的view，内容，文字颜色背景
        if(mode==TYPE_AUCTION){
            // Auction mode hides the follow button, the car count and the start timer for every
            // state.
            carListHolder.tv_attention.setVisibility(View.GONE);
            carListHolder.car_total_num.setVisibility(View.GONE);
            carListHolder.tv_auction_start_timer.setVisibility(View.GONE);
            // In auction mode, state 0 is bidding and state 2 the count-down.
            if (bean.getAuctState() == 0) {
                carListHolder.tv_auction_status.setText("正在出价");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_wait_yellow);
                // A positive top bid replaces the start price. Both amounts are divided by 10000
                // and rounded half-up to two places, e.g. 123456 becomes 12.35万.
                if(bean.getTopBiddPrice()>0){
                    carListHolder.tv_price_status.setText("最高出价");
                 carListHolder.tv_price.setText(new BigDecimal(bean.getTopBiddPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }else {
                    carListHolder.tv_price_status.setText("起拍价");
                    carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }
            } else if (bean.getAuctState() == 2) {
                carListHolder.tv_auction_status.setText("出价倒计时");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_red);
                // Unlike state 0, the label here does not depend on the top bid; only the amount
                // falls back to the start price when the top bid is not positive.
                carListHolder.tv_price_status.setText("最高竞价");
                if(bean.getTopBiddPrice()>0){
                    carListHolder.tv_price.setText(new BigDecimal(bean.getTopBiddPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }else {
                    carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }
            } else if (bean.getAuctState() == 1) {
                // State 1, before bidding opens, shows as in bidding mode.
                carListHolder.tv_auction_status.setText("待竞价");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_wait_yellow);
                carListHolder.tv_price_status.setText("起拍价");
                carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
            }
        }else if (mode==TYPE_BIDDING){
            // Bidding mode shows the follow button and hides the car count; the start timer is
            // shown in state 0 and hidden in states 1 and 2.
            carListHolder.tv_attention.setVisibility(View.VISIBLE);
            carListHolder.car_total_num.setVisibility(View.GONE);
            if (bean.getAuctState() == 0) {
                carListHolder.tv_auction_status.setText("正在报价");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_quote_red);
                carListHolder.tv_price_status.setText("起拍价");
                carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                carListHolder.tv_auction_start_timer.setVisibility(View.VISIBLE);
                carListHolder.tv_auction_start_timer.setText(DateUtils.formatStartTime(bean.getAuctionStartTime()));

            } else if (bean.getAuctState() == 1) {
                carListHolder.tv_auction_status.setText("待竞价");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_wait_yellow);
                carListHolder.tv_price_status.setText("起拍价");
                carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                carListHolder.tv_auction_start_timer.setVisibility(View.GONE);

            } else if (bean.getAuctState() == 2) {
                carListHolder.tv_auction_status.setText("正在竞价");
                carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_red);
                // The top bid, when positive, gets its own label; otherwise the start price is
                // shown, as in states 0 and 1.
                if(bean.getTopBiddPrice()>0){
                    carListHolder.tv_price_status.setText("最高竞价");
                    carListHolder.tv_price.setText(new BigDecimal(bean.getTopBiddPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }else {
                    carListHolder.tv_price_status.setText("起拍价");
                    carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
                }
                carListHolder.tv_auction_start_timer.setVisibility(View.GONE);

            }
        }else{
            // All other modes, TYPE_DEFAULT, TYPE_ADDRESS and TYPE_LIST included, show a fixed
            // 正在出价 badge, the start price and the car count, whatever the auction state.
            carListHolder.tv_attention.setVisibility(View.GONE);
            carListHolder.car_total_num.setVisibility(View.VISIBLE);
            carListHolder.tv_auction_start_timer.setVisibility(View.GONE);
            // The count is suffixed with 台, e.g. 12 gives 12台.
            carListHolder.car_total_num.setText(bean.getCarTotalNum() + "台");
            carListHolder.tv_auction_status.setText("正在出价");
            carListHolder.tv_auction_status.setBackgroundResource(R.drawable.bg_auction_wait_yellow);
            carListHolder.tv_price_status.setText("起拍价");
            carListHolder.tv_price.setText(new BigDecimal(bean.getStartPrice()).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万");
        }

        //图片
        Glide.with(context).load(bean.getImg()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.listx).error(R.drawable.listx)).into(carListHolder.iv_car);

        carListHolder.tv_car_name.setText(bean.getStyleName());


        //TYPE_ADDRESS时下面显示的是车辆地址，其余是时间和公里数
        if(mode==TYPE_ADDRESS){
            carListHolder.tv_time.setText(bean.getCarAreaAddress());

        }else{
            // The release date is a numeric string passed to DateUtils.formatDate with a 年月
            // pattern; a non-numeric value makes Long.parseLong throw NumberFormatException.
            String time=null;
            if(!TextUtils.isEmpty(bean.getReleaseDate())){
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
                time=DateUtils.formatDate(Long.parseLong(bean.getReleaseDate()),sdf);
            }
            String mil=null;
            if(!TextUtils.isEmpty(bean.getMil())){
                // Mileage is rounded half-up to two places and suffixed 万公里, e.g. "3.456" gives
                // 3.46万公里; non-numeric text throws NumberFormatException.
                mil=new BigDecimal(bean.getMil()).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万公里";
            }
            // Puts a / only between parts that are present. With date D, mileage M and address A,
            // all three give D/M/A, no mileage gives D/A, and no date gives M/A.
            carListHolder.tv_time.setText((TextUtils.isEmpty(time) ? "" : time)
                     + (TextUtils.isEmpty(time) || (TextUtils.isEmpty(mil) && TextUtils.isEmpty(bean.getCarAreaAddress())) ? "" : "/")
                     + (TextUtils.isEmpty(mil) ? "" : mil)
                     + (TextUtils.isEmpty(mil) || TextUtils.isEmpty(bean.getCarAreaAddress()) ? "" : "/")
                     + (TextUtils.isEmpty(bean.getCarAreaAddress()) ? "" : bean.getCarAreaAddress()));
        }
        // An isDel of "1" marks the car as followed, with text 已关注 and the selected state. Any
        // other value, null included, shows 加关注.
        if ("1".equals(bean.getIsDel())) {
            carListHolder.tv_attention.setText("已关注");
        } else {
            carListHolder.tv_attention.setText("加关注");
        }
        carListHolder.tv_attention.setSelected("1".equals(bean.getIsDel()));
        carListHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A user who is not logged in is sent to MineLoginActivity with a source label, so
                // followClickListener only ever receives taps from logged-in users.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (followClickListener != null) {
                        followClickListener.onFollowClick(v, position);
                    }
                } else {
                    MineLoginActivity.startWithSource(context, "实时拍车源列表加关注");
                }
            }
        });

        // A row tap goes to the inherited itemClickListener, not to followClickListener.
        carListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }

            }
        });

    }




    /**
     * ButterKnife.bind in the constructor assigns these fields from the ids in their annotations;
     * the names and ids must match the binding class.
     */
    public class CarListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_auction_status)
        TextView tv_auction_status;
        @BindView(R.id.tv_auction_time)
        TextView tv_auction_time;
        @BindView(R.id.iv_car)
        ImageView iv_car;
        @BindView(R.id.tv_car_name)
        TextView tv_car_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price_status)
        TextView tv_price_status;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_attention)
        TextView tv_attention;
        @BindView(R.id.car_total_num)
        TextView car_total_num;
        @BindView(R.id.tv_auction_start_timer)
        TextView tv_auction_start_timer;

        public CarListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnFollowClickListener {
        void onFollowClick(View view, int pos);
    }

    public void setFollowClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * Null until setFollowClickListener is called; until then, follow taps by a logged-in user are
     * dropped.
     */
    private OnFollowClickListener followClickListener;
    /**
     * Read on every bind; it is 0, TYPE_DEFAULT, until setMode is called.
     */
    private int mode;
    public void setMode(int type){
        mode=type;
    }
}
