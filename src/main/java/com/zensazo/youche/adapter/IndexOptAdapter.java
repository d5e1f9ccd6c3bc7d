/*
 * Shows shortcut entries as icon-and-title tiles, one per string in the list, and maps five fixed
 * labels to mipmap icons. onCreateViewHolder delegates to createMessageHolder. A tap on a tile's
 * container goes to the inherited itemClickListener with that tile's position.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseListAdapter;

public class IndexOptAdapter extends BaseListAdapter<String> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    /**
     * Inflates item_index_opt without attaching it to parent, because RecyclerView attaches it
     * itself.
     */
    public ShortcutHolder createMessageHolder(ViewGroup parent, int viewType) {
        return new ShortcutHolder(LayoutInflater.from(context).inflate(R.layout.item_index_opt, parent, false));
    }

    public IndexOptAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // A null entry becomes the empty string because a switch on a null String throws
        // NullPointerException; such a tile then shows no title.
        String filterItemBean = null;
        if (getData().get(position) != null) {
            filterItemBean = getData().get(position);
        }else{
            filterItemBean="";
        }
        ShortcutHolder messageHolder = (ShortcutHolder) holder;
        // Only the five labels below pick an icon. Any other text sets none, so a recycled tile
        // keeps the icon from the row it showed before.
        switch (filterItemBean){
            case "竞拍":
                messageHolder.indexOptIvLogo.setImageResource(R.mipmap.fast_auction);
                break;
            case "卖车":
                messageHolder.indexOptIvLogo.setImageResource(R.mipmap.fast_sell_car);
                break;
            case "门店":
                messageHolder.indexOptIvLogo.setImageResource(R.mipmap.fast_shop);
                break;
            case "金融贷款":
                messageHolder.indexOptIvLogo.setImageResource(R.mipmap.fast_loan);
                break;
            case "估价":
                messageHolder.indexOptIvLogo.setImageResource(R.mipmap.fast_value);
                break;
        }
        messageHolder.tvTitle.setText(filterItemBean);
        // itemClickListener is checked at bind time, so it must be set before rows bind. Tiles
        // bound while it was null get no click handler until they are bound again.
        if (itemClickListener != null) {
            messageHolder.popLl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    itemClickListener.onItemClick(v, position);
                }
            });
        }


    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.index_opt_tv)
        TextView tvTitle;
        @BindView(R.id.index_opt_iv_logo)
        ImageView indexOptIvLogo;
        @BindView(R.id.index_opt_ll)
        LinearLayout popLl;

        public ShortcutHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
