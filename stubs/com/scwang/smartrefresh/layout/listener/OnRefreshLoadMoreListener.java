// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
