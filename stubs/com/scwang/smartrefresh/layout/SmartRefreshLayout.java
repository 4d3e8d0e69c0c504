// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): hosts its content like a FrameLayout; a pull down at the
// top calls the refresh listener, a pull up at the bottom (or scrolling a RecyclerView to its end) calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int[] mPrimaryColors;
    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mTrigger;
    private float mDownY;
    private int mDrag;

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1) && canLoadMore()) startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) setRefreshHeader((RefreshHeader) child);
            else if (child instanceof RefreshFooter) setRefreshFooter((RefreshFooter) child);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) setContent(child);
    }

    private void setContent(View content) {
        mContent = content;
        RecyclerView list = findRecyclerView(content);
        if (list != null) list.addOnScrollListener(mAutoLoadMore);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) return true;
        }
        return false;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading && !(mHeader instanceof FalsifyHeader);
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading && !(mFooter instanceof FalsifyFooter);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDrag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDrag == 0) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !mRefreshing && !mLoading && !canScroll(mContent, -1)) mDrag = 1;
            else if (dy < -mTouchSlop && mLoadMoreListener != null && !mRefreshing && !mLoading && !canScroll(mContent, 1)) mDrag = -1;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == 0) onInterceptTouchEvent(ev);
                if (mDrag != 0 && mContent != null) mContent.setTranslationY(mDrag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContent != null) mContent.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= mTrigger;
                if (released && mDrag > 0 && canRefresh()) startRefresh();
                else if (released && mDrag < 0 && canLoadMore()) startLoadMore();
                mDrag = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        if (mRefreshListener == null) return;
        mRefreshing = true;
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        mHeader.showState("正在刷新...");
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mLoading = true;
        if (mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
        mFooter.showState("正在加载...");
        mLoadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null && mHeader.getView().getParent() == this) removeView(mHeader.getView());
        mHeader = header;
        if (mPrimaryColors != null) header.setPrimaryColors(mPrimaryColors);
        if (header.getView().getParent() != this)
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView().getParent() == this) removeView(mFooter.getView());
        mFooter = footer;
        if (mPrimaryColors != null) footer.setPrimaryColors(mPrimaryColors);
        if (footer.getView().getParent() != this)
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        else ((LayoutParams) footer.getView().getLayoutParams()).gravity = Gravity.BOTTOM;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends the refresh; a refreshed list may have more data again. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        // The refresh ends at once in this stub, with no finishing animation or delay, unlike the
        // library, which lets the header play its finish state before collapsing.
        mRefreshing = false;
        mNoMoreData = false;
        if (mHeader != null) mHeader.showState(null);
        return this;
    }

    /** Ends the refresh; the stand-in shows no failed state, so success only tells the caller's intent. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        if (mFooter != null) mFooter.showState(null);
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        // In this stub the success flag is ignored, unlike the library, where false makes the
        // footer show its failed-load state.
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Kept for the callers: the footer is hidden once loading ends, so it never needs to follow the content. */
    public SmartRefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        // In this stub the argument is ignored, unlike the library, where enabling it keeps the
        // footer following the content after a load ends with no more data.
        return this;
    }

    /** Kept for the callers: the header is drawn over the content, never behind it. */
    public SmartRefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) {
        // In this stub the argument is ignored, unlike the library, where it decides whether a
        // header in the fixed-behind style is clipped to the space the content uncovers.
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }

    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        return setPrimaryColors(colors);
    }
}
