/*
 * A ListView with a text header and footer that act as pull-to-refresh and load-more controls.
 * onTouchEvent tracks a downward drag while the first position is visible; releasing past 80
 * pixels calls onRefresh. Clicking the footer, or the list coming to rest on its last position,
 * calls onLoadMore when loading is enabled. mRefreshing and mLoading stay set until the caller
 * answers with stopRefresh, stopLoadMore or stopRequest, and no load-more starts during a refresh.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Raw pixels, not scaled by screen density.
     */
    private static final int PULL_DISTANCE = 80;
    private final TextView mHeader;
    private final TextView mFooter;
    private IXListViewListener mListener;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 marks that no ACTION_DOWN has been seen since the last release.
     */
    private float mDownY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of vertical padding for the header and footer, in pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setPadding(0, pad, 0, pad);
        mHeader.setText("下拉刷新");
        mHeader.setVisibility(GONE);
        // Added in the constructor, before any adapter is set, which older platform versions
        // require; the false flag makes it non-selectable.
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setText("查看更多");
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooter, null, false);
        // Registered through the superclass. The list has one scroll listener slot, so setting
        // another from outside replaces this one and stops loading on scroll.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Hiding the footer also removes its click path into startLoadMore.
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mHeader.setText("下拉刷新");
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("查看更多");
    }

    public void stopRequest() {
        stopRefresh();
        stopLoadMore();
    }

    private void startLoadMore() {
        // Each guard blocks an overlapping request: a load already running, a refresh in progress,
        // loading disabled, or no listener.
        if (mPullLoadEnable && !mLoading && !mRefreshing && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only counts while position 0 (the header) is first visible; down at 300 and now
                // at 400 gives 100 > 80, so the header shows the release hint.
                if (mDownY >= 0 && getFirstVisiblePosition() == 0 && !mRefreshing && ev.getRawY() - mDownY > PULL_DISTANCE) {
                    mHeader.setVisibility(VISIBLE);
                    mHeader.setText("松开刷新数据");
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is handled like a release, so a drag already past the threshold
            // still refreshes.
            case MotionEvent.ACTION_CANCEL:
                if (mDownY >= 0 && getFirstVisiblePosition() == 0 && !mRefreshing && ev.getRawY() - mDownY > PULL_DISTANCE && mListener != null) {
                    mRefreshing = true;
                    mHeader.setText("正在加载...");
                    mListener.onRefresh();
                } else if (!mRefreshing) {
                    // A short drag, or one away from the top, hides the header again unless a
                    // refresh is already showing its progress text.
                    mHeader.setVisibility(GONE);
                    mHeader.setText("下拉刷新");
                }
                // Reset so that a MOVE or UP without a fresh DOWN cannot trigger a refresh.
                mDownY = -1;
                break;
            default:
                break;
        }
        // The ListView still handles every event, so normal scrolling continues under the pull
        // logic.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so loading starts when the list stops with
        // the footer's position visible.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
