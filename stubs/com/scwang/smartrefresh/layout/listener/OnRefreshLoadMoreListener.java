// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (not served).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
