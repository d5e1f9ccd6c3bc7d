/*
 * Lists the user's won auction orders and drives the follow-up steps on each. convert derives two
 * views of the order state: a plain status from ordState, and a finer one from ordState plus
 * payState. From these it picks the price label, which buttons show, and what they do. Inspection,
 * arbitration and handover go through showConfirmDialog, which tracks an analytics event and calls
 * the host activity's presenter; paying opens the detail screen instead. markDisputed flags one
 * order and sends a payload bind, which onBindViewHolder handles by repainting only the
 * arbitration button background.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.activities.mine.MineCarAuctionActivity;
import com.zensazo.youche.activities.mine.MineCarAuctionDetailActivity;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;
import com.zensazo.youche.moduel.mine.presenter.MineCarAuctionPresenter;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONObject;

public class MineCarAuctionAdapter extends BaseRecyclerAdapter<CarAuctionList.ResultListBean> {

    /**
     * Equals the text getAuctionStatusByPay returns for payState 4. Comparisons against this
     * constant therefore detect a payment in progress.
     */
    public static final String STATUS_PAYING="支付中";

    public MineCarAuctionAdapter(Context context, List<CarAuctionList.ResultListBean> items, int itemResourceId) {
        super(context, items, itemResourceId);
    }

    /**
     * A payload that is a ResultListBean, as sent by markDisputed, only repaints the
     * tv_attention_behind background. It turns grey when isDispute is 1 and ordState is 1, and
     * uses the normal background otherwise. Any other bind is passed to the base class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads){
        if (payloads.size()>0&&payloads.get(0) instanceof CarAuctionList.ResultListBean){
            CarAuctionList.ResultListBean item = (CarAuctionList.ResultListBean) payloads.get(0);
            ((BaseViewHolder)holder).setBackgroundResource(R.id.tv_attention_behind,item.getIsDispute().equals("1")&&item.getOrdState().equals("1")?R.drawable.common_shape_button_background_solid_grey_normal:R.drawable.attentioned_bg);
        }else {
            super.onBindViewHolder(holder,position,payloads);
        }
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final CarAuctionList.ResultListBean bean, int position) {
        loadImage(context,bean.getImage(),(ImageView) holder.getView(R.id.iv_car));
        String sdf = DateUtils.formatDate(bean.getLicDt(), new SimpleDateFormat("yyyy年MM月"));//上牌时间

        // Amount in units of 10,000 yuan. Orders with ordState 2 show totalAmount, others
        // beatAmount; auctionType 3 gets four decimals, others three. For example, totalAmount
        // 123456 with ordState 2 gives 12.3456万元 for type 3 and 12.346万元 otherwise.
        String beatAmount;
        if ("3".equals(bean.getAuctionType())) {
            if ("2".equals(bean.getOrdState())) {
                beatAmount = new DecimalFormat("##0.0000").format(bean.getTotalAmount()/ 10000.f) + "万元";
            }else {
                beatAmount = new DecimalFormat("##0.0000").format(bean.getBeatAmount()/ 10000.f) + "万元";
            }

        }else {
            if ("2".equals(bean.getOrdState())) {
                beatAmount = new DecimalFormat("##0.000").format(bean.getTotalAmount()/ 10000.f) + "万元";
            }else {
                beatAmount = new DecimalFormat("##0.000").format(bean.getBeatAmount()/ 10000.f) + "万元";
            }
        }

        String mil = "--万公里/";//公里数
        if(!CommonUtils.isNullOrEmpty(bean.getMil())){
            bean.getMil();
        }
        // A negative, null or unparseable mileage leaves the -- placeholder, because the parse
        // exception is swallowed.
        try {
            double milea = Double.parseDouble(bean.getMil());
            if (milea >= 0){
                mil = new DecimalFormat("##0.00").format(milea)+"万公里/";
            }else{
                mil = "--万公里/";
            }
        }catch (Exception e){

        }
        // statusText reads ordState only and decides which buttons show and what they do. payText
        // also reads payState and is what the badge shows. For example, ordState 2 with payState 4
        // gives 待支付 and 支付中.
        final String statusText = getAuctionStatus(bean.getOrdState());
        final String payText = getAuctionStatusByPay(bean.getOrdState(),bean.getPayState());
        // The inspection-done button shows only while statusText is 待验车. In other states it is
        // hidden and given a null listener.
        holder.setVisible(R.id.tv_auction_status,true)
                .setText(R.id.tv_auction_status,payText)
                .setText(R.id.tv_car_name,bean.getStyleName())
                .setText(R.id.tv_time,sdf+"/"
                        +mil+
                        (TextUtils.isEmpty(bean.getCityName())?"--":bean.getCityName()))
                .setText(R.id.tv_price_status,statusText.equals("待支付")?"待支付定金":"成交价")
                .setText(R.id.tv_price,beatAmount)
                .setVisible(R.id.rl_auction_operate,true)
                .setVisible(R.id.tv_attention,statusText.equals("待验车"))
                .setText(R.id.tv_attention,"验车完成")
                .setOnClickListener(R.id.tv_attention,statusText.equals("待验车")?new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //验车完成
                showConfirmDialog(context,"验车完成",bean);
            }
        }:null);


        // The second button shows only for a non-empty action label, but not for 去支付 on
        // auctionType 3, and not while payment is in progress. For example, ordState 2 with
        // payState 4 yields 支付中 and hides it, while ordState 3 yields 交车成功 and shows it.
        String actionLabel = getActionLabel(statusText,payText);
        boolean flag = !("去支付".equals(actionLabel)&&"3".equals(bean.getAuctionType()));
        // The arbitration label gets the grey background once isDispute is 1, the same rule the
        // payload repaint in onBindViewHolder applies.
        holder.setVisible(R.id.tv_attention_behind,(CommonUtils.isNotNullOrEmpty(actionLabel)&&flag&&!STATUS_PAYING.equals(actionLabel)))
                .setText(R.id.tv_attention_behind,actionLabel)
                .setBackgroundResource(R.id.tv_attention_behind,bean.getIsDispute().equals("1")&&actionLabel.equals("申请仲裁")?R.drawable.common_shape_button_background_solid_grey_normal:R.drawable.attentioned_bg)
                .setOnClickListener(R.id.tv_attention_behind,new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Clicks branch on statusText. While awaiting inspection, only an order with
                // isDispute 0 opens the arbitration dialog; a disputed one ignores the click.
                if (statusText.equals("待验车")){
                    if (bean.getIsDispute().equals("0")) {
                        showConfirmDialog(context, "申请仲裁",bean);
                    }
                }else if (statusText.equals("待交车")){
                    showConfirmDialog(context,"交车成功",bean);
                }else if (statusText.equals("待支付")){
                    if(payText.equals(STATUS_PAYING)){
                        //支付中,不需要响应
                        return;
                    }
                    // A previous payment failure (payState 2) changes the detail screen title. The
                    // analytics event carries the auction type name, which is blank for types
                    // other than 1 and 2.
                    String auctionTitle  = "我的竞拍";
                    if ("2".equals(bean.getPayState()))
                        auctionTitle  = "支付失败重新支付";
                    JSONObject jsonObject  = new JSONObject();
                    // The event is sent from finally, so it still goes out if putting the property
                    // throws.
                    try {
                        String auctionType = "";
                        if ("2".equals(bean.getAuctionType()))
                            auctionType = "实时拍";
                        else if ("1".equals(bean.getAuctionType()))
                            auctionType = "长时拍";
                        jsonObject.put("AuctionType",auctionType);
                    }catch (Exception e){
                    }finally {
                        Analytics.EventTracker.track(ServiceCodes.ServiceCode00136,jsonObject);
                    }

                    MineCarAuctionDetailActivity.startFromSource(context,bean.getId(),bean.getCarId()+"",auctionTitle);
                }
            }
        });
    }

    /**
     * Uses the same Glide setup as the followed-source list: bitmap, fit center, and the holder
     * drawable for placeholder, error and null URL.
     */
    public void loadImage(Context context, String imageUrl, final ImageView imageView){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView,true));
    }
    /**
     * Plain status from ordState: 1 awaits inspection, 2 awaits payment, 3 awaits handover, 5 and
     * 7 are trade complete, and anything else is 未知. convert compares these exact strings, so
     * changing a label changes button behavior.
     */
    public String getAuctionStatus(String type){

        if (type.equals("1")){
            return "待验车";
        }else if (type.equals("2")){
            return "待支付";
        }else if (type.equals("3")){
            return "待交车";
        }else if (type.equals("5")){
            return "交易完成";
        }else if (type.equals("7")){
            return "交易完成";
        }
        return "未知";
    }


    /**
     * Finer status used for the badge. ordState 2 splits by payState 1 to 4 into awaiting payment,
     * failed, succeeded and in progress. ordState 5 becomes success for payState 1 or 3 and
     * failure for 2, and ordState 7 is closed. Unmatched combinations stay 未知. payState must be
     * non-null when ordState is 2 or 5.
     */
    public String getAuctionStatusByPay(String ordState,String payState) {
        String auctionOrderType = "未知";
        if(ordState.equals("1")){
            auctionOrderType = "待验车";
        }else if (ordState.equals("2")){
            if (payState.equals("1")){
                auctionOrderType = "待支付";
            }else if (payState.equals("2")){
                auctionOrderType = "支付失败";
            }else if (payState.equals("3")){
                auctionOrderType = "支付成功";
            }else if (payState.equals("4")){
                auctionOrderType = "支付中";
            }
        }else if (ordState.equals("3")){
            auctionOrderType = "待交车";
        }else if (ordState.equals("5")){
            if (payState.equals("3")||payState.equals("1")){
                auctionOrderType = "交易成功";
            }else if (payState.equals("2")) {
                auctionOrderType = "交易失败";
            }
        }else if (ordState.equals("7")){
            auctionOrderType = "交易关闭";
        }
        return auctionOrderType;
    }

    /**
     * Label for the second button, from the plain status. Awaiting inspection gives arbitration,
     * awaiting payment gives pay or in progress, and awaiting handover gives handover done. Any
     * other status gives an empty string, which hides the button in convert.
     */
    public String getActionLabel(String label,String payText){
        if (label.equals("待验车")){
            return "申请仲裁";
        }else if (label.equals("待支付")){
            if (payText.equals(STATUS_PAYING))
                return STATUS_PAYING;
            return "去支付";
        }else if (label.equals("待交车")){
            return "交车成功";
        }
        return "";
    }

    /**
     * Fills the dialog_comon_tip layout with content and button texts for one of three actions;
     * any other action leaves them blank. The confirm button first tracks an event with the order
     * id, car id or paid amount. It then calls the matching presenter request with the order id,
     * so context must be a MineCarAuctionActivity with a MineCarAuctionPresenter. Cancel only
     * dismisses.
     */
    public void showConfirmDialog(final Context context,final String action,final CarAuctionList.ResultListBean bean){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_comon_tip,null);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView cancelText = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sureText = (TextView) dialogView.findViewById(R.id.tv_sure);
        titleText.setText("提示");
        String content = "";
        String cancel="";
        String sure = "";
        if (action.equals("验车完成")){
            content = "请确认车况与描述相符";
            cancel = "再看看";
            sure = "确认无误";
        }else if (action.equals("申请仲裁")){
            content = "车辆与描述不符，申请仲裁";
            cancel = "再看看";
            sure = "发起仲裁";
        }else if (action.equals("交车成功")){
            content = "车辆已过户，确认已交车";
            cancel = "取消";
            sure = "确认";
        }
        contentText.setText(content);
        cancelText.setText(cancel);
        sureText.setText(sure);
        builder.setView(dialogView);

        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (action.equals("验车完成")){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("AuctionOrderID",bean.getId());
                    }catch (Exception e){
                    }finally {
                        Analytics.EventTracker.track(ServiceCodes.ServiceCode00134,jsonObject);
                    }

                    ((MineCarAuctionPresenter)((MineCarAuctionActivity)context).presenter).requestIdentifyAuctionCarSuccess(bean.getId());
                    dialog.dismiss();
                }else if(action.equals("申请仲裁")){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("CarID",bean.getCarId());
                    }catch (Exception e){
                    }finally {
                        Analytics.EventTracker.track(ServiceCodes.ServiceCode00135,jsonObject);
                    }
                    ((MineCarAuctionPresenter)((MineCarAuctionActivity)context).presenter).requestApplyArbitrate(bean.getId(),bean.getStyleName());
                    dialog.dismiss();
                }else if (action.equals("交车成功")){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Deposit",bean.getPayAmount());
                    }catch (Exception e){
                    }finally {
                        Analytics.EventTracker.track(ServiceCodes.ServiceCode00137,jsonObject);
                    }
                    ((MineCarAuctionPresenter)((MineCarAuctionActivity)context).presenter).requestSwapAuctionCarSuccess(bean.getId());
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sets isDispute to 1 on the first order whose id equals aid, then notifies with the bean
     * itself as payload. onBindViewHolder turns that payload into a background-only repaint.
     * Nothing happens on an empty list or no match, and each item's id must be non-null.
     */
    public void markDisputed(String aid) {
        if (items.size()<1)
            return;
        int position = -1;
        for (int i=0; i<items.size(); i++) {
            if (items.get(i).getId().equals(aid)) {
                position = i;
                break;
            }
        }
        if (position<0)
            return;
        items.get(position).setIsDispute("1");
        notifyItemChanged(position, items.get(position));
    }
}
