/*
 * Binds car valuation history records into list rows and handles the two actions each row offers.
 * convert formats each record's location, registration month, mileage, emission standard and price
 * ranges. It wires the delete button to showDeleteDialog and the row to openRecordDetail. A
 * confirmed delete goes to the hosting screen's presenter by record id, and removeRecord drops the
 * matching row from the list held by the base adapter. openRecordDetail rebuilds the brand,
 * location and price objects the valuation detail screen takes from the flat record, then starts
 * that screen.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.home.HomeCarAssessDetailActivity;
import com.zensazo.youche.activities.home.HomeQueryRecordActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.EvaluateRecord;
import com.zensazo.youche.moduel.main.presenter.HomeQueryRecordPresenter;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluateRecordAdapter extends BaseRecyclerAdapter<EvaluateRecord.ResultListBean> {

    public EvaluateRecordAdapter(Context context, List<EvaluateRecord.ResultListBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, final EvaluateRecord.ResultListBean item, int position) {
        // Example: city "X", getLicDt 2018-06, mileage 5 and emission standard "S" give
        // "X/2018年06月/5万公里/S". A null part prints as "null" because of string concatenation.
        String carData = item.getCityName() + "/"
                + DateUtils.formatDate(item.getLicDt(), new SimpleDateFormat("yyyy年MM月")) + "/"
                + item.getMil() + "万公里" + "/"
                + item.getEmissionStandard();
        // Purchase and retail ranges are joined as min-max in units of 万, so a min of 8 and a max
        // of 10 give "8-10万".
        String buyCarPrice = item.getFinePurchasePriceMin() + "-" + item.getFinePurchasePriceMax() + "万";
        String sellCarPrice = item.getFineRetailPriceMin() + "-" + item.getFineRetailPriceMax() + "万";
        // Each holder call returns the holder, so the calls chain. The search-date column uses the
        // clue date, not the licence date used in carData.
        holder.setText(R.id.tv_car_name, item.getStyleName())
                .setText(R.id.tv_car_data, carData)
                .setText(R.id.tv_buy_car_price, buyCarPrice)
                .setText(R.id.tv_sell_car_price, sellCarPrice)
                .setText(R.id.tv_car_search_date, DateUtils.formatDate(item.getClueDt(), new SimpleDateFormat("yyyy-MM-dd")))
                .setOnClickListener(R.id.bt_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the record id leaves the row here; the row stays in the list until
                        // removeRecord is called with the same id.
                        showDeleteDialog(context, item.getId());
                    }
                })
                .setOnClickListener(R.id.rl_car_assess_record, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bound item is handed over, and openRecordDetail rebuilds
                        // everything the detail screen needs from it.
                        openRecordDetail(context, item);
                    }
                });
    }

    //关闭当前行条目并刷新列表
    public void removeRecord(String id) {
        // position takes the index of the last entry whose id equals the argument, because the
        // loop does not stop at the first match. Example: ids [a, b, a] and id a remove index 2.
        // Every item's id must be non-null, since equals is called on it.
        int position = 0;
        // An empty list returns here, before remove would throw for index 0.
        if (items.size() < 1) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            String itemId = items.get(i).getId();
            if (itemId.equals(id)) {
                position = i;
            }
        }
        items.remove(position);
        // notifyItemRemoved lets RecyclerView animate just the removed row instead of rebinding
        // the whole list.
        notifyItemRemoved(position);
    }

    //用户删除浏览记录
    public void showDeleteDialog(Context context, String id) {
        // The dialog reuses the recharge layout: its phone-number text view holds the confirmation
        // question, and its two buttons are relabelled as cancel and confirm.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView tvContact = view.findViewById(R.id.tv_phone_number);
        tvContact.setText("确定删除当前估值记录");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText("确定");
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeQueryRecordPresenter) ((HomeQueryRecordActivity) context).presenter).deleteEvaluateRecord(id);
                // The dialog closes after the delete request is issued; the list row itself is not
                // touched in this method.
                dialog.dismiss();
            }
        });
    }

    //跳转二手车估值详情
    public void openRecordDetail(Context context, Object object) {
        // Objects of any other type are ignored, so such a call opens nothing.
        if (object instanceof EvaluateRecord.ResultListBean) {
            EvaluateRecord.ResultListBean resultListBean = ((EvaluateRecord.ResultListBean) object);
            // Constructor arguments go in this order: purchase max, purchase min, retail max,
            // retail min. The detail screen receives them as a one-element condition list.
            CarPriceAssess.VehicleConditionListBean vehicleConditionListBean = new CarPriceAssess.VehicleConditionListBean(resultListBean.getFinePurchasePriceMax(), resultListBean.getFinePurchasePriceMin(), resultListBean.getFineRetailPriceMax(), resultListBean.getFineRetailPriceMin());
            List<CarPriceAssess.VehicleConditionListBean> vehicleConditionLists = new ArrayList<>();
            vehicleConditionLists.add(vehicleConditionListBean);
            CarBrandBean carBrandBean = new CarBrandBean();
            carBrandBean.setMakeId(resultListBean.getMakeId());
            carBrandBean.setMakeName(resultListBean.getMakeName());
            CarSeriesListBean carSeriesListBean = new CarSeriesListBean();
            carSeriesListBean.setModelId(resultListBean.getModelId());
            carSeriesListBean.setModelName(resultListBean.getModelName());
            CarUserSeriesBean.PurposeVOBean purposeVOListBean = new CarUserSeriesBean.PurposeVOBean();
            purposeVOListBean.setPurposeId(resultListBean.getPurposeId());
            CarUserSeriesBean.TypeVOListBean typeVOListBean = new CarUserSeriesBean.TypeVOListBean();
            // The style id is held as a string in the record and parsed to long here; a
            // non-numeric value throws NumberFormatException before the screen starts.
            typeVOListBean.setStyleId(Long.parseLong(resultListBean.getStyleId()));
            typeVOListBean.setStyleName(resultListBean.getStyleName());
            typeVOListBean.setPurposeId(resultListBean.getPurposeId());
            // The province keeps only its code, while the city also carries its name for display.
            SellCityBean selectedProvince = new SellCityBean();
            selectedProvince.setId(resultListBean.getProvinceCode());
            SellCityBean selectedCity = new SellCityBean();
            selectedCity.setId(resultListBean.getCityCode());
            selectedCity.setName(resultListBean.getCityName());
            CarPriceAssessLocation carPriceAssessLocation = new CarPriceAssessLocation(selectedProvince, selectedCity);
            CarPriceAssessBrand carPriceAssessBrand = new CarPriceAssessBrand(carBrandBean, carSeriesListBean, typeVOListBean, purposeVOListBean);
            CarPriceAssess carPriceAssess = new CarPriceAssess(0, resultListBean.getEmissionStandard(), vehicleConditionLists);
            // The licence date is formatted as in the row. The record id and the "估值记录" label are
            // passed along with the rebuilt objects.
            HomeCarAssessDetailActivity.start(context, resultListBean.getStyleName(), resultListBean.getCityName(),
                    DateUtils.formatDate(resultListBean.getLicDt(), new SimpleDateFormat("yyyy年MM月")),
                    resultListBean.getMil(), carPriceAssess, carPriceAssessBrand, carPriceAssessLocation, resultListBean.getId(), "估值记录");
        }

    }
}
