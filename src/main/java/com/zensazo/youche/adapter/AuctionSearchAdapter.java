/*
 * Shows a list of plain strings as rows that each have a name and a close view, inflating
 * auction_search_log_item for every row. The data comes from BaseListAdapter's getData. A tap on a
 * row's close view is reported through OnCloseClickListener with that row's position, so the
 * caller decides what removing an entry means.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseListAdapter;

public class AuctionSearchAdapter extends BaseListAdapter<String> {

    public AuctionSearchAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to parent itself.
        return new CarListHolder(LayoutInflater.from(context).inflate(R.layout.auction_search_log_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CarListHolder carListHolder = (CarListHolder) holder;
        String name = getData().get(position);
        carListHolder.tv_name.setText(name);
        // A new listener is attached on every bind and reads closeClickListener only when clicked,
        // so a listener set after binding still takes effect.
        carListHolder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (closeClickListener != null) {
                    closeClickListener.onCloseClick(v, position);
                }
            }
        });


    }

    public class CarListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_close)
        TextView iv_close;


        public CarListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCloseClickListener {
        void onCloseClick(View view, int pos);
    }

    public void setCloseClickListener(OnCloseClickListener listener) {
        this.closeClickListener = listener;
    }

    /**
     * Null until setCloseClickListener is called; until then, close taps are ignored.
     */
    private OnCloseClickListener closeClickListener;


}
