/*
 * Wraps a BaseListAdapter so that a null or empty data list shows one placeholder row, inflated
 * from the empty_view layout, instead of nothing. Subclasses supply creation and binding only for
 * real rows, through onCreateItemViewHolder and onBindItemViewHolder, which are never called for
 * the placeholder.
 */
package com.zensazo.youche.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensazo.youche.R;

import java.util.List;

public abstract class BaseEmptyListAdapter<T> extends BaseListAdapter {
    /**
     * Types are all-or-nothing: every row is the empty type when there is no data and the item
     * type otherwise, so subclasses always receive 1 as viewType.
     */
    private final int emptyViewType = 0;
    private final int itemViewType = 1;

    public BaseEmptyListAdapter(Context context) {
        super(context);
    }

    @Override
    public List<T> getData() {
        return super.getData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {
            EmptyViewHolder vh = new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.empty_view, parent, false));
            return vh;
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind, so this returns before subclass binding could index
        // into an empty or null list.
        if (getItemViewType(position) == emptyViewType) {
            return;
        }
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Returns 1 for the placeholder when data is null or empty; for example 0 items give 1 row
        // and 3 items give 3 rows.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (data != null && data.size() > 0)
            return itemViewType;
        else return emptyViewType;
    }

    /**
     * onCreateViewHolder
     */
    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * onBindViewHolder
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
