/*
 * Shows all parameters of one auction car as name/value rows. start() launches it with the car and
 * auction IDs in the intent. onCreate reads those IDs and asks the presenter for the data. The
 * presenter delivers the result through addParameterItems, which inflates one row per pair into
 * two containers.
 */
package com.zensazo.youche.activities.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.auction.bean.AuctionCarParametersBean;
import com.zensazo.youche.moduel.auction.presenter.CarAllParametersPresenter;
import com.zensazo.youche.moduel.auction.view.CarAllParametersView;

import java.util.List;

public class CarAllParametersActivity extends BaseTitleActivity
        implements CarAllParametersView {

    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;

    //参数类型
    //基本信息
    public static final int TYPE_BASE_INFO = 2;
    //车辆信息
    public static final int TYPE_CAR_INFO = 2;

    private String carId;
    private String auctionId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Puts carId, auctionId, title and sign (under the key "status") into the intent. This class
     * itself reads only carId and auctionId.
     */
    public static void start(Context context, String carId, String auctionId, String title, int sign) {
        Intent intent = new Intent(context, CarAllParametersActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("auctionId", auctionId);
        intent.putExtra("title", title);
        intent.putExtra("status", sign);
        context.startActivity(intent);
    }

    protected CarAllParametersPresenter newPresenter() {
        return new CarAllParametersPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_car_all_parameters);
        ButterKnife.bind(this);
        // The request is started before the title is set. The presenter result needs llCarInfo and
        // llOtherInfo, which are already bound by ButterKnife.bind above.
        loadParameters();
        initTitle();
    }

    private void initTitle() {

        setTitle("参数详情");
    }


    //加载具体参数

    private void loadParameters() {
        //获取竞拍车辆ID
        carId = getIntent().getStringExtra("carId");
        //获取竞拍ID
        auctionId = getIntent().getStringExtra("auctionId");

        ((CarAllParametersPresenter) presenter).searchAuctionCarParameter(carId, auctionId);

    }

    @Override
    public void addParameterItems(AuctionCarParametersBean auctionCarParametersBean) {
        // The bean's getBaseInfo and getCarInfo results are used without null checks, so both must
        // be present.
        List<String> baseInfoName = auctionCarParametersBean.getBaseInfo().getName();
        List<String> baseInfoValue = auctionCarParametersBean.getBaseInfo().getValue();
        List<String> carInfoName = auctionCarParametersBean.getCarInfo().getName();
        List<String> carInfoValue = auctionCarParametersBean.getCarInfo().getValue();

      //名称与值的长度相等时才添加条目
        if (baseInfoName.size() == baseInfoValue.size()) {
            for (int i = 0; i < baseInfoName.size(); i++) {
                View view = createParameterItemView();
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                tvName.setText(baseInfoName.get(i));
                tvValue.setText(baseInfoValue.get(i));
                // Base-info rows go into llOtherInfo, while car-info rows below go into llCarInfo.
                llOtherInfo.addView(view);
            }
        }
        if (carInfoName.size() == carInfoValue.size()) {
            for (int i = 0; i < carInfoName.size(); i++) {
                View view = createParameterItemView();
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                tvName.setText(carInfoName.get(i));
                tvValue.setText(carInfoValue.get(i));
                llCarInfo.addView(view);
            }
        }

    }


    //创建布局
    private View createParameterItemView() {
        // Inflates a new row with no parent; the caller adds it to the container.
        return LayoutInflater.from(this).inflate(R.layout.all_parameter_item, null);
    }

}
