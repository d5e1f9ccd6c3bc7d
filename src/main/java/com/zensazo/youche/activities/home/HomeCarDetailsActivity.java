/*
 * Shows a car style's parameter list in a RecyclerView. The start method sends the car name, style
 * id and purpose as intent extras. onCreate reads them, builds the adapter, attaches it, and asks
 * the presenter to fetch the details. The presenter's answer arrives in updateCarDetailMsg, which
 * hands the list to the adapter.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.CarDetailMsgAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.bean.CarDetailMsg;
import com.zensazo.youche.moduel.main.presenter.HomeCarDetailPresenter;
import com.zensazo.youche.moduel.main.view.HomeCarDetailsView;

import java.util.List;

public class HomeCarDetailsActivity extends BaseTitleActivity implements HomeCarDetailsView {

    @BindView(R.id.rv_car_details)
    RecyclerView rvCarDetails;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    CarDetailMsgAdapter adapter;
    String carName, carStyleId, purpose;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. loadData later casts the base presenter field to
        // HomeCarDetailPresenter, so any override must still return that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_car_details);
        // Binding has to come before initView, because rvCarDetails is null until the binding
        // fills it.
        unbinder = ButterKnife.bind(this);
        // Order matters here: initData creates the layout manager and adapter, initView attaches
        // them, and loadData then uses the adapter and the presenter.
        initData();
        initView();
        loadData();
    }

    public void initData() {
        // Each extra is null if the activity was started without these keys, for example not
        // through start. The null values are passed on unchanged.
        carName = getIntent().getStringExtra("carName");
        carStyleId = getIntent().getStringExtra("carStyleId");
        purpose = getIntent().getStringExtra("purpose");

        layoutManager = new LinearLayoutManager(this);
        // Starts with no items; the list arrives later through updateCarDetailMsg.
        adapter = new CarDetailMsgAdapter(this, null,
                R.layout.item_home_car_details);

        adapter.addHeader(R.layout.ac_home_car_config_head);


    }

    public void initView() {
        setTitle("参数配置");

        rvCarDetails.setLayoutManager(layoutManager);
        rvCarDetails.setAdapter(adapter);

    }

    public void loadData() {
        if (adapter != null) {
            // A second header call, this time with the car name string after the layout registered
            // in initData.
            adapter.addHeader(carName);
        }
        ((HomeCarDetailPresenter) presenter).requestCarDetailMsg(carStyleId, purpose);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind may run only once. Calling it again throws IllegalStateException.
        unbinder.unbind();
    }

    protected HomeCarDetailPresenter newPresenter() {
        return new HomeCarDetailPresenter(this);
    }

    /**
     * The extra keys used here must match the keys read back in initData.
     */
    public static void start(Context context, String carName, String carStyleId, String purpose) {
        Intent intent = new Intent(context, HomeCarDetailsActivity.class);
        intent.putExtra("carName", carName);
        intent.putExtra("carStyleId", carStyleId);
        intent.putExtra("purpose", purpose);
        context.startActivity(intent);
    }

    @Override
    public void updateCarDetailMsg(List<CarDetailMsg> data) {
        if (adapter != null) {
            // Replaces the adapter's items with the presenter's list.
            adapter.setItems(data);
        }
    }
}
