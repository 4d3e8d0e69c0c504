// Stand-in for XRefreshView 3.6 (com.andview.refreshview): hosts its content view; pulling down at the top shows the header
// and calls onRefresh, pulling up at the end (or scrolling a RecyclerView to its end with auto load-more)
// shows the footer and calls onLoadMore, until stopRefresh/stopLoadMore.
package com.andview.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {
    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int threshold;
    private XRefreshViewListener listener;
    private View header;
    private View footer;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean releaseToLoadMore = true;
    private int pinnedTime = 1000;
    private int scrollBackDuration = 300;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragging; // 1 down, -1 up
    private boolean hookedRecycler;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * Ignored in this stub; in XRefreshView it lets horizontal drags pass to child views such as a
     * ViewPager.
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public void setScrollBackDuration(int duration) {
        scrollBackDuration = duration;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    /**
     * Ignored in this stub, unlike XRefreshView, which reads this flag; here pulling up depends
     * only on pullLoadEnable and the content reaching its end.
     */
    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void setCustomHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        if (view.getParent() == null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        view.setVisibility(GONE);
    }

    public void setCustomFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        view.setVisibility(GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer) {
                return c;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View c = content();
        if (!hookedRecycler && c instanceof RecyclerView) {
            hookedRecycler = true;
            ((RecyclerView) c).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !rv.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && c != null && !c.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && pullLoadEnable && !loading && c != null && !c.canScrollVertically(1)) {
                    dragging = -1;
                }
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1 && listener != null) {
                    // Only onHeaderMove and the header's state callbacks follow the drag; the
                    // content and header are not moved, while XRefreshView slides them with the
                    // finger.
                    float offset = Math.max(0, dy / 2);
                    listener.onHeaderMove(offset / threshold, (int) offset);
                    if (header instanceof IHeaderCallBack) {
                        if (offset >= threshold) {
                            ((IHeaderCallBack) header).onStateReady();
                        } else {
                            ((IHeaderCallBack) header).onStateNormal();
                        }
                    }
                } else if (dragging == -1 && !releaseToLoadMore && -dy / 2 >= threshold) {
                    dragging = 0;
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != 0) {
                    listener.onRelease(dy);
                }
                if (dragging == 1 && dy / 2 >= threshold) {
                    startRefresh();
                } else if (dragging == -1 && -dy / 2 >= threshold) {
                    startLoadMore();
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            if (header instanceof IHeaderCallBack) {
                ((IHeaderCallBack) header).onStateRefreshing();
            }
        }
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    private void startLoadMore() {
        if (loading || refreshing || !pullLoadEnable) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            if (footer instanceof IFooterCallBack) {
                ((IFooterCallBack) footer).onStateRefreshing();
            }
        }
        if (listener != null) {
            // isSilence is always false here; this stub has no silent load-more mode.
            listener.onLoadMore(false);
        }
    }

    public void stopRefresh(final boolean success) {
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).onStateFinish(success);
        }
        // Instead of scrolling the header back as XRefreshView does, this stub keeps refreshing
        // true and the header shown until the delay ends, then hides it.
        handler.postDelayed(() -> {
            refreshing = false;
            if (header != null) {
                header.setVisibility(GONE);
            }
        }, success ? pinnedTime : scrollBackDuration);
    }

    public void stopLoadMore(boolean hideFooter) {
        loading = false;
        if (footer != null) {
            if (footer instanceof IFooterCallBack) {
                ((IFooterCallBack) footer).onStateFinish(hideFooter);
            }
            if (hideFooter) {
                footer.setVisibility(GONE);
            }
        }
    }
}
