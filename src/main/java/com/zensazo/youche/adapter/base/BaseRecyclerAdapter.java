/*
 * Lays out a RecyclerView as header rows, then body items, then footer rows; each header and
 * footer has its own layout and data object, while all body items share one layout. Every position
 * is reported as its own view type, and getItemType maps a position back to its section, so
 * creation, binding and listener setup all locate a row by subtracting the header count and, for
 * footers, the item count too. Subclasses implement convert for body items and may override
 * convertHeader and convertFooter. Click and long-click callbacks report the index within the
 * section plus its data object.
 */
package com.zensazo.youche.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 适配器的数据集合

    private Context context;
    /**
     * Used as given when non-null, so adding, clearing or setting items changes the caller's list
     * too.
     */
    protected List<T> items;

    // 布局文件ID集合:分普通item、头部、尾部
    protected int layoutResId;
    /**
     * Each layout list stays the same length as its data list, since every add and remove changes
     * both; binding and listeners index the data list with the same index.
     */
    protected List<Integer> headerLayouts;
    protected List<Integer> footerLayouts;

    // 头部、尾部的数据集合:和布局文件ID一一对应
    private List<Object> headerData;
    private List<Object> footerData;

    // 适配器三种Item类型的定义:
    public static final int TYPE_ITEM = -1;
    /**
     * Section codes returned by getItemType; RecyclerView itself receives raw positions as view
     * types, not these values.
     */
    public static final int TYPE_HEADER = -2;
    public static final int TYPE_FOOTER = -3;

    // 事件监听器接口设置：包括三部分事件监听器
    protected OnHeaderClickListener headerClickListener;
    protected OnFooterClickListener footerClickListener;
    protected OnItemClickListener itemClickListener;

    protected OnHeaderLongClickListener headerLongClickListener;
    protected OnFooterLongClickListener footerLongClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Set by the touch listener on every row's root and passed to long-click listeners, so they
     * receive the most recent touch seen by any row.
     */
    MotionEvent lastMotionEvent;


    public BaseRecyclerAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.layoutResId = layoutResId;

        this.headerLayouts = new ArrayList<>();
        this.headerData = new ArrayList<>();
        this.footerLayouts = new ArrayList<>();
        this.footerData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Example: 1 header, 3 items and 1 footer give 5 rows; position 0 is the header, 1 to 3
        // are items 0 to 2, and 4 is footer 0.
        return items.size() + headerLayouts.size() + footerLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only recycled for the same position
        // and onCreateViewHolder gets the position back as viewType.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is a position here, so a header's layout index equals it and a footer's
        // subtracts headers and items; with 1 header and 3 items, position 4 uses footer layout 0.
        switch (getItemType(viewType)) {
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
                break;
            case TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(headerLayouts.get(viewType), parent, false);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(context).inflate(footerLayouts.get(viewType - headerLayouts.size() - items.size()), parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
                break;
        }

        return new BaseViewHolder(view);
    }

    public int getItemType(int position) {
        int headerSize = headerLayouts.size();
        int itemSize = items.size();

        // Positions past the items count as items when there are no footers, so the body layout is
        // used for them.
        if (position <= headerSize - 1)
            return TYPE_HEADER;
        else if (position <= headerSize + itemSize - 1)
            return TYPE_ITEM;
        else if (footerLayouts.size() == 0)
            return TYPE_ITEM;
        else
            return TYPE_FOOTER;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) rawHolder;

            int type = getItemType(position);
            switch (type) {
                case TYPE_ITEM:
                    // The item index is the position minus the header count; with 1 header,
                    // position 2 binds item 1.
                    if (items != null && items.size() > 0)
                        convert(context, holder, items.get(position - headerLayouts.size()), position - headerLayouts.size());
                    break;
                case TYPE_HEADER:
                    // Headers are bound with their placeholder Object until setHeaderData replaces
                    // it.
                    if (headerData != null && headerData.size() > 0)
                        convertHeader(context, holder, headerData.get(position), position);
                    break;
                case TYPE_FOOTER:
                    if (footerData != null && footerData.size() > 0)
                        convertFooter(context, holder, footerData.get(position - headerLayouts.size() - items.size()), position - headerLayouts.size() - items.size());
                    break;
            }

            // Listeners are set on every bind, so each holder's callbacks capture the position it
            // was bound at.
            setupListeners(rawHolder, position, type);
        }
    }

    protected abstract void convert(Context context, BaseViewHolder holder, T item, int position);

    protected void convertHeader(Context context, BaseViewHolder holder, Object headerObj, int position) {
    }

    protected void convertFooter(Context context, BaseViewHolder holder, Object footerObj, int position) {
    }

    // 配置所有的事件处理：分头部、中间正文、尾部
    protected void setupListeners(RecyclerView.ViewHolder holder, final int position, int type) {
        ((BaseViewHolder) holder).rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastMotionEvent = event;
                // Returning false leaves the event unconsumed, so clicks and long clicks still
                // fire.
                return false;
            }
        });
        switch (type) {
            case TYPE_ITEM:
                setItemListeners(holder, position);
                break;
            case TYPE_HEADER:
                setHeaderListeners(holder, position);
                break;
            case TYPE_FOOTER:
                setFooterListeners(holder, position);
                break;
        }
    }

    // 配置头部布局的事件处理
    protected void setHeaderListeners(RecyclerView.ViewHolder holder, final int position) {
        // Listeners are only attached if set before this bind; one set later applies to rows bound
        // afterwards.
        if (headerClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    headerClickListener.onHeaderClick(v, position, headerData.get(position));
                }
            });
        }

        if (headerLongClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    headerLongClickListener.onHeaderLongClick(v, position, headerData.get(position), lastMotionEvent);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    // 配置正文布局的事件处理
    protected void setItemListeners(RecyclerView.ViewHolder holder, final int position) {
        if (itemClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reports the item index, not the adapter position, together with the item at
                    // that index.
                    itemClickListener.onItemClick(v, position - headerLayouts.size(), items.get(position - headerLayouts.size()));
                }
            });
        }

        if (itemLongClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(v, position - headerLayouts.size(), items.get(position - headerLayouts.size()), lastMotionEvent);
                    return true;
                }
            });
        }
    }

    // 配置尾部布局的事件处理
    protected void setFooterListeners(RecyclerView.ViewHolder holder, final int position) {
        if (footerClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Footer callbacks receive the index within the footer list: with 1 header and
                    // 3 items, position 4 is footer 0.
                    footerClickListener.onFooterClick(v, position - headerLayouts.size() - items.size(),
                            footerData.get(position - headerLayouts.size() - items.size()));
                }
            });
        }

        if (footerLongClickListener != null) {
            ((BaseViewHolder) holder).rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    footerLongClickListener.onFooterLongClick(v, position - headerLayouts.size() - items.size(),
                            footerData.get(position - headerLayouts.size() - items.size()), lastMotionEvent);
                    return true;
                }
            });
        }
    }

    /**
     * 1.头部操作：添加、删除、获取头部数据集合、设置头部数据
     **/
    public void addHeader(int layoutId) {
        // Each new header gets a placeholder Object so headerData.get works before setHeaderData
        // is called; it is inserted right after the existing headers.
        headerLayouts.add(layoutId);
        headerData.add(new Object());
        notifyItemInserted(headerLayouts.size() - 1);
    }

    public void removeHeader(int position) {
        // Passing an int selects List.remove(int index), so this removes by index, not by the
        // Integer layout id.
        headerLayouts.remove(position);
        headerData.remove(position);
        notifyItemRemoved(position);
    }

    // 获取Header的数据（即每个Header布局的数据模型），然后通过Get获取相应的属性对Header布局文件进行重新赋值
    public List<Object> getHeaderData() {
        return headerData;
    }

    public <D> void setHeaderData(int position, D obj) {
        // Removing and re-adding at the same index replaces the object; the index must already
        // exist, or remove throws.
        headerData.remove(position);
        headerData.add(position, obj);
        notifyItemChanged(position);
    }

    public void refreshHeaders() {
        // Headers occupy positions 0 to size minus one, so this range covers all of them.
        notifyItemRangeChanged(0, headerData.size());
    }

    /**
     * 2.正文部分的操作:添加、清除、对数据集合的管理
     **/
    public List<T> getItems() {
        return items;
    }

    /**
     * Null or empty input is ignored; otherwise the whole list is refreshed rather than just the
     * appended range.
     */
    public void addItems(List<T> objs) {
        if (objs != null && objs.size() > 0) {
            int pos = items.size();
            items.addAll(objs);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears then copies, so null or empty input leaves the body empty.
     */
    public void setItems(List<T> objs) {
        // 先移除在添加
        items.clear();
        if (objs != null && objs.size() > 0)
            items.addAll(objs);
        notifyDataSetChanged();
    }

    /**
     * Alias for setItems, just as addData is for addItems.
     */
    public void setData(List<T> objs) {
        setItems(objs);
    }

    public void addData(List<T> objs) {
        addItems(objs);
    }

    public void clearItems() {
        int size = items.size();
        items.clear();
        // Items sit right after the headers, so the removed range starts at the header count and
        // spans the old item count.
        notifyItemRangeRemoved(headerLayouts.size(), size);
    }

    /**
     * 3.尾部布局的操作
     **/
    public void addFooter(int layoutId) {
        footerLayouts.add(layoutId);
        footerData.add(new Object());
        // The new footer is the last row: headers plus items plus footers, minus one.
        notifyItemInserted(headerLayouts.size() + items.size() + footerData.size() - 1);
    }

    public void removeFooter(int position) {
        footerLayouts.remove(position);
        footerData.remove(position);
        // position is the footer index; the adapter position adds the header and item counts.
        notifyItemRemoved(headerLayouts.size() + items.size() + position);
    }

    public List<Object> getFooterData() {
        return footerData;
    }

    public <D> void setFooterData(int position, D obj) {
        footerData.remove(position);
        footerData.add(position, obj);
        notifyItemChanged(headerLayouts.size() + items.size() + position);
    }

    public void refreshFooters() {
        // Starts at headerData's size, which equals the header count because both header lists
        // change together.
        notifyItemRangeChanged(headerData.size() + items.size(), footerData.size());
    }


    // 设置点击事件的接口的定义
    public interface OnHeaderClickListener {
        /**
         * position is the index within the headers and data is that header's data object.
         */
        public void onHeaderClick(View view, int position, Object data);
    }

    public interface OnFooterClickListener {
        public void onFooterClick(View view, int position, Object data);
    }

    public interface OnItemClickListener {
        /**
         * Receives the index within the body and the item itself.
         */
        public void onItemClick(View view, int position, Object data);
    }

    public interface OnHeaderLongClickListener {
        public void onHeaderLongClick(View view, int position, Object data, MotionEvent motionEvent);
    }

    public interface OnFooterLongClickListener {
        public void onFooterLongClick(View view, int position, Object data, MotionEvent motionEvent);
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(View view, int position, Object data, MotionEvent motionEvent);
    }

    // 设置对应的点击监听事情的Set方法
    public void setHeaderClickListener(OnHeaderClickListener listener) {
        // Listeners take effect when rows are next bound, since they are attached in
        // onBindViewHolder.
        this.headerClickListener = listener;
    }

    public void setFooterClickListener(OnFooterClickListener listener) {
        this.footerClickListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setHeaderLongClickListener(OnHeaderLongClickListener listener) {
        this.headerLongClickListener = listener;
    }

    public void setFooterLongClickListener(OnFooterLongClickListener listener) {
        this.footerLongClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
