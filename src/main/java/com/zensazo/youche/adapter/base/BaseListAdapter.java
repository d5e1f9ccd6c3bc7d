/*
 * Holds a list of items for a RecyclerView and refreshes the whole view whenever it changes,
 * leaving view creation and binding to subclasses. The list is null until setData is called, and
 * add, addAll and clear do nothing while it is null.
 */
package com.zensazo.youche.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<T> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> data;
    public OnItemClickListener itemClickListener;

    public List<T> getData() {
        return data;
    }

    public BaseListAdapter(Context context) {
        this.context = context;

    }

    public void clear() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 设置新的数据
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later add, addAll and clear calls change that same
        // list.
        this.data = data;
        this.notifyDataSetChanged();
    }

    // 添加值
    public void addAll(List<T> items) {
        if (data != null) {
            data.addAll(items);
            notifyDataSetChanged();
        }
    }

    // 添加值
    public void add(T item) {
        if (data != null) {
            data.add(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    public T getItem(int position) {
        // Returns null before setData; afterwards an index outside the list throws from List.get.
        return data != null ? data.get(position) : null;
    }

    public interface OnItemClickListener {

        /**
         * Only stored by this class; subclasses call it with the tapped view and its row position.
         */
        public void onItemClick(View view, int position);
    }
}
