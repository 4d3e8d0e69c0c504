// Stand-in for XRefreshView 3.6 (com.andview.refreshview): a custom header view may implement this to follow the refresh state.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    void onStateNormal();

    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean success);
}
