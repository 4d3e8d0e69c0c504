/*
 * Popup that lists three GIF resources in a horizontal row; tapping one passes its position and
 * the full-size list to the listener and then closes the popup. The constructor fixes the order:
 * initView inflates the layout and finds the RecyclerView, setPopConfig sizes the popup and
 * measures that layout, and initData fills the lists and attaches the adapter. getList exposes a
 * separate list of small icons, which is ordered differently from the list shown.
 */
package com.norterix.moke.mine.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norterix.moke.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * 显示点赞的列表
 */
public class PopupWindowView extends PopupWindow {
    private View parentView;
    private RecyclerView mRecyclerView;
    /**
     * Resource ids shown by the adapter; an index here equals the adapter position reported on a
     * tap.
     */
    private List<Integer> mList=new ArrayList<>();
    /**
     * Small icon ids, returned only through getList; the adapter never reads them.
     */
    private List<Integer> mListSmall=new ArrayList<>();
    /**
     * setListener must be called before any item is tapped, because onItemClick calls this
     * listener without a null check.
     */
    private OnGifItemClickListener mListener;
    /**
     * 外部onclick事件
     */
    public interface OnGifItemClickListener {
        void onGifClick(View adapterView, int position, List<Integer> list);
    }

    /**
     * @param context 关联的活动
     */
    public PopupWindowView(Context context) {
        super(context);
        // initView must run first, because setPopConfig measures parentView and initData uses
        // mRecyclerView.
        initView(context);
        setPopConfig();
        initData(context);
    }


    /**
     * 得到RecyclerView组件
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        /*引入弹窗布局*/
        parentView = View.inflate(context, R.layout.layout_recycle_view, null);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recycle_view);
        setContentView(parentView);
    }

    private void initData(Context context) {
        mList.add(R.mipmap.gif_1);
        mList.add(R.mipmap.gif_2);
        mList.add(R.mipmap.gif_3);

        mListSmall.add(R.mipmap.icon_small_gif_2);
        mListSmall.add(R.mipmap.icon_small_gif_3);
        mListSmall.add(R.mipmap.icon_small_gif_1);

        DianzanAdapter popListViewAdapter = new DianzanAdapter(mList);
        popListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives mList, so list.get(position) is the tapped GIF's resource
                // id.
                mListener.onGifClick(view,position,mList);
                if (isShowing()){
                    dismiss();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));// 水平的
        mRecyclerView.setAdapter(popListViewAdapter);

    }


    /**
     * 设置弹窗的大小背景等属性
     */
    private void setPopConfig() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable()); //点击弹窗以外区域 弹窗消失
        setOutsideTouchable(true);
        // Passing 0 for both measure specs means UNSPECIFIED, so the layout reports its natural
        // content size.
        parentView.measure(0,0);
    }

    /**
     * 弹窗出现的位置
     *
     * @param anchor 参考view
     */
    public void showUp(View anchor) {
        /*得到view在屏幕中的坐标*/
        int[] location=new int[2];
        // Worked example: an anchor whose top is at y=800 with height 50 places the popup's
        // top-left at y=700, at the anchor's left x.
        anchor.getLocationOnScreen(location);
        /*最终弹窗要显示的位置，在参考view上方两倍其高度处*/
        showAtLocation(anchor, Gravity.NO_GRAVITY,location[0],location[1]-anchor.getHeight()*2);
    }

    /**
     * 外部Dianzan adapter
     */
    private class DianzanAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        public DianzanAdapter(@Nullable List<Integer> data) {
            super(R.layout.adapter_image_2, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // asGif() makes Glide decode each resource id as an animated GIF rather than a still
            // image.
            Glide.with(mContext).asGif().load(item).into((ImageView) helper.getView(R.id.iv_image));
        }
    }
    /**
     * 设置外部onclick事件
     */
    public void setListener(OnGifItemClickListener listener){
        this.mListener=listener;
    }
    public List<Integer> getList(){
        // Returns the field itself, not a copy, so changes a caller makes show up here.
        return mListSmall;
    }
}
