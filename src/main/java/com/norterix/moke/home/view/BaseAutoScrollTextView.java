/*
 * Abstract ListView that shows a rotating list of items, advancing one row at a time on a timer.
 * setData copies the items and installs an adapter that reports Integer.MAX_VALUE rows when there
 * is more than one item, mapping each row back with position % size so the list appears endless.
 * start posts a Runnable on a Handler that scrolls one row and reposts itself after mTime; stop
 * removes it. Subclasses supply the row height in dp plus each item's title and content text.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.listener.AutoScrollData;
import com.norterix.moke.utils.DensityUtil;

import java.util.ArrayList;

/**
 * @function : 自动移动的View，基于ListView
 */
public abstract class BaseAutoScrollTextView<T> extends ListView implements AutoScrollData<T> {
    private int scroll_Y;
    /**
     * Pixel height of one row, computed in the constructor from the subclass's
     * getAdvertisementHeight.
     */
    private int mItemHeight;
    private ArrayList<T> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Delay in ms between switches; read at every repost, so setTime affects the next cycle.
     */
    private long mTime = 1000L;
    private static final int SCROLL_DURATION = 2000;
    private int position = -1;
    private float mSize = 14f;
    private BaseAutoScrollTextView.AutoScrollAdapter mScrollAdapter = new AutoScrollAdapter();
    private Handler mHandler = new Handler();
    private int mMax;

    /**
     * Each run switches one item and then reposts itself, looping until stop removes it.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            switchItem();
            mHandler.postDelayed(mRunnable, mTime);
        }
    };
    private BaseAutoScrollTextView.OnItemClickListener mOnItemClickListener;

    public BaseAutoScrollTextView(Context context) {
        this(context, null);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mItemHeight = (int) DensityUtil.dp2Px(context, getAdvertisementHeight());
        init();
    }

    private void init() {
        setDivider(null);
        setFastScrollEnabled(false);
        setDividerHeight(0);
        //设置该布局为不可操作
        setEnabled(false);
    }

    /**
     * Never intercepts, so touches go to the row views rather than being taken for list scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Trace: the first call scrolls 0 px, calls setSelection(-1) and sets position to 0; the
     * second scrolls one mItemHeight over SCROLL_DURATION, selects row 0 and sets position to 1;
     * each later call repeats this one row further.
     */
    private void switchItem() {
        if (position == -1) {
            scroll_Y = 0;
        } else {
            scroll_Y = mItemHeight;
        }
        smoothScrollBy(scroll_Y, SCROLL_DURATION);
        setSelection(position);
        position++;
    }


    /**
     * 外部调用的数据方法
     */
    public void setData(ArrayList<T> datas) {
        // Copies the caller's items, so later changes to that list do not reach the view.
        dataList.clear();
        dataList.addAll(datas);
        mMax = dataList == null ? 0 : dataList.size();
        setAdapter(mScrollAdapter);
        mScrollAdapter.notifyDataSetChanged();
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(float size) {
        mSize = size;
    }

    /**
     * 设置字体停留的时间
     */
    public void setTime(long time) {
        mTime = time;
    }

    /**
     * 启动
     */
    public void start() {
        mHandler.postDelayed(mRunnable, mTime);
    }

    /**
     * 停止
     */
    public void stop() {
        mHandler.removeCallbacks(mRunnable);
    }

    private class AutoScrollAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Example: 3 items give Integer.MAX_VALUE rows, and row 7 shows item 7 % 3 = 1; a
            // single item gives exactly one row.
            int size = dataList == null ? 0 : dataList.size();
            return size > 1 ? Integer.MAX_VALUE : size;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position % mMax);
        }

        @Override
        public long getItemId(int position) {
            return position % mMax;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.item_auto_scroll_layout, null);
                viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tv_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            T data = dataList.get(position % mMax);
            // Sets the title's height to the same dp value used for mItemHeight, the distance
            // switchItem scrolls.
            viewHolder.mTvTitle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) DensityUtil.dp2Px(mContext, getAdvertisementHeight())));
            viewHolder.mTvTitle.setText(getDataTitle(data));
            viewHolder.mTvContent.setText(getDataContent(data));

            viewHolder.mTvTitle.setTextSize(mSize);
            viewHolder.mTvContent.setTextSize(mSize);
            // A new listener on each bind captures this row's position and reports the folded data
            // index; setOnItemClickListener must be called first.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position % mMax);
                }
            });
            return convertView;
        }


    }

    /**
     * Caches the two TextViews on the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }

    /**
     * 获取单条的高度（dp）
     */
    public abstract int getAdvertisementHeight();

    /**
     * 点击事件的回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 自定义监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
