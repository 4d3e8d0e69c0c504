// Stand-in for XRefreshView 3.6 (com.andview.refreshview): a custom footer view may implement this to follow the load-more state.
package com.andview.refreshview.callback;

public interface IFooterCallBack {
    void onStateRefreshing();

    void onStateFinish(boolean hideFooter);
}
