/*
 * Displays search history as removable tags in a flow layout. records is the same list that was
 * given to the TagAdapter constructor. The delete icon and the add, replace and clear methods all
 * change that list in place and then call notifyDataChanged so the layout rebuilds its tags.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchRecordAdapter extends TagAdapter<String> {
    List records;
    Context context;
    public SearchRecordAdapter(Context context,List datas) {
        super(datas);
        records = datas;
        this.context = context;
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final String s) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // A new view is inflated on each call and is attached to parent only for its layout
        // params.
        View  view = mInflater.inflate(R.layout.item_car_search_record,
                parent, false);
        TextView searchText = (TextView) view.findViewById(R.id.tv_search_record_item);
        ImageView deleteText = (ImageView) view.findViewById(R.id.iv_search_record_delete);
        searchText.setText(s);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Removes the entry at the position captured when this tag view was built.
                records.remove(position);
                notifyDataChanged();
            }
        });
       return view;
    }

    public void addRecords(List<String> record) {
        // Appends without checking for entries already in the list, so repeated records can
        // appear.
        records.addAll(record);
        notifyDataChanged();
    }

    public void replaceRecords(List<String> record) {
        // Clearing first means the list ends up holding exactly the given records.
        records.clear();
        records.addAll(record);
        notifyDataChanged();
    }

    public void clearRecords() {
        records.clear();
        notifyDataChanged();
    }
}
