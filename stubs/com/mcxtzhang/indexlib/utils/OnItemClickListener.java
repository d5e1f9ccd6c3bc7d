// Stand-in for the RecyclerView helper OnItemClickListener that the app shipped inside com.mcxtzhang.indexlib
// (mcxtzhang SuspensionIndexBar demo utils; not served).
package com.mcxtzhang.indexlib.utils;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
