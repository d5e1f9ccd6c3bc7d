/*
 * Binds store entries into list rows showing the name, the address and a call label, with two tap
 * targets. Tapping the row logs a tracking event with the store name and opens the store detail
 * screen with the whole entry. Tapping the call label opens showCallDialog. Confirming that dialog
 * logs a second event and hands the number to the phone dialer, while cancel only closes it.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.home.HomeStoreSearchDetailActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.main.bean.StoreLocation;

import java.util.List;

import org.json.JSONObject;

public class StoreLocationAdapter extends BaseRecyclerAdapter<StoreLocation.ResultListBean> {

    public StoreLocationAdapter(Context context, List<StoreLocation.ResultListBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final StoreLocation.ResultListBean item, int position) {
        // Example: a store phone of 123 shows as "拨打电话:123" in the call label.
        holder.setText(R.id.tv_store_name, item.getStoreTitle())
                .setText(R.id.tv_store_location, item.getAreaAddress())
                .setText(R.id.tv_call, "拨打电话" + ":" + item.getStorePhone())
                .setOnClickListener(R.id.ll_store_location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject jsonObject = new JSONObject();
                        // A failed put is swallowed, so the event is still sent, possibly without
                        // the store name, and the detail screen still opens.
                        try{
                                jsonObject.put("StoreName",item.getStoreTitle());
                        }catch (Exception e){
                        }
                        Analytics.EventTracker.trackWithData(ServiceCodes.ServiceCode00110, jsonObject);
                        HomeStoreSearchDetailActivity.start(context, item);
                    }
                })
                .setOnClickListener(R.id.tv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCallDialog(context, item.getStorePhone(), item.getStoreTitle());
                    }
                });
    }

    /**
     * storeName is read only by the confirm handler, as tracking data.
     */
    public void showCallDialog(Context context, final String phone, String storeName) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The contact layout's phone text view shows the raw number, so the user sees what will be
        // dialled.
        View view = inflater.inflate(R.layout.dialog_contact_customer_service, null);
        TextView phoneNumber = view.findViewById(R.id.tv_phone_number);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView commit = view.findViewById(R.id.tv_sure);
        phoneNumber.setText(phone);
        builder.setView(view);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Overrides the dialog window width with the x500 dimension, converted to whole pixels by
        // the int cast.
        params.width = (int) context.getResources().getDimension(R.dimen.x500);
        dialog.getWindow().setAttributes(params);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("StoreName",storeName);
                }catch (Exception e){
                }
                // Tracking runs before the dialer starts, so the event is logged even if starting
                // the dialer fails.
                Analytics.EventTracker.trackWithData(ServiceCodes.ServiceCode00111, jsonObject);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. Example: phone 123 becomes the URI tel:123.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
                // The dialog closes only after the dialer has been started.
                dialog.dismiss();
            }
        });
    }
}
