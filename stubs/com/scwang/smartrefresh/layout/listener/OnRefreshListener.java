// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): called when the user pulls for it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
