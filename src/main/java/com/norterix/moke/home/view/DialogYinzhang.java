/*
 * Shows a one-row horizontal strip of seal images in a PopupWindow dropped from an anchor view,
 * beside a "nothing" button and an add button, and reports taps through three listener interfaces.
 * show() builds the adapter over whatever list mData holds at that moment, so setData must come
 * first. The choice is saved through SpUtil under "font_yinzhang": -1 for "nothing", otherwise the
 * tapped item's position. Taps notify the caller and then dismiss the popup, while long presses
 * leave it open; each listener is called directly, so set all of them before show().
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogYinzhang implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mView;
    private ImageView mIvNothing;
    private YinzhangAdapter mAdapter;
    private List<FontGonggeSeal.DataBean> mData = new ArrayList<>();
    private OnYZhClickListener mOnYZhClickListener;
    private OnYZhLongClickListener mOnYZhLongClickListener;
    private OnYZhNothingClickListener mOnYZhNothingClickListener;
    /**
     * Selection read from preferences in show(); -1 means no seal was saved or "nothing" was
     * chosen.
     */
    private int mDefoult;

    /**
     * itemType is 1 for the add button, which always passes position 0, and 2 for a seal item at
     * its adapter position.
     */
    public interface OnYZhClickListener {
        void onYZhClick(View view, int position, int itemType);
    }

    public interface OnYZhLongClickListener {
        void onYZhLongClick(int position);
    }

    public interface OnYZhNothingClickListener {
        void onYZhNothingClick();
    }

    /**
     * view is the anchor that the popup drops down from in show().
     */
    public DialogYinzhang(Context context, View view) {
        this.mContext = context;
        this.mView = view;
    }

    public void show() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_view_2, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                recyclerView.getLayoutParams();
        lp.rightMargin = DensityUtil.dp2px(90f);
        recyclerView.setLayoutParams(lp);
        mIvNothing = (ImageView) contentView.findViewById(R.id.iv_nothing);
        ImageView ivAdd = (ImageView) contentView.findViewById(R.id.iv_add);
        mIvNothing.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.VISIBLE);
        // Falls back to -1 when nothing has been saved yet, which makes the "nothing" button start
        // out selected.
        mDefoult = SpUtil.getIntWithDefoult(mContext, "font_yinzhang", -1);
        mIvNothing.setSelected(mDefoult == -1);
        mIvNothing.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new YinzhangAdapter(mData);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The popup is full width and fixed at 80 dp tall, which holds the single row of seals.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(80f));
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.TOP);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void setData(List<FontGonggeSeal.DataBean> data) {
        this.mData = data;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nothing:
                SpUtil.saveInt(mContext, "font_yinzhang", -1);
                mIvNothing.setSelected(mDefoult == -1 ? true : false);
                mOnYZhNothingClickListener.onYZhNothingClick();
                break;
            case R.id.iv_add:
                mOnYZhClickListener.onYZhClick(v, 0, 1);
                break;
        }
        // Runs after either button's case, so both buttons close the popup once their listener has
        // returned.
        dismiss();
    }

    public void setOnYZhClickListener(OnYZhClickListener OnYZhClickListener) {
        this.mOnYZhClickListener = OnYZhClickListener;
    }

    public void setOnYZhLongClickListener(OnYZhLongClickListener OnYZhLongClickListener) {
        this.mOnYZhLongClickListener = OnYZhLongClickListener;
    }

    public void setOnYZhNothingClickListener(OnYZhNothingClickListener OnYZhNothingClickListener) {
        this.mOnYZhNothingClickListener = OnYZhNothingClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The saved index is the item's position in the current list, so it only points to the
        // same seal while the list keeps the same order.
        SpUtil.saveInt(mContext, "font_yinzhang", position);
        mOnYZhClickListener.onYZhClick(view, position, 2);
        dismiss();
    }

    public boolean isShowing() {
        if (mPopupWindow != null && mPopupWindow.isShowing())
            return true;
        return false;
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        mOnYZhLongClickListener.onYZhLongClick(position);
        // Returning true consumes the long press, so no item click follows it and the popup stays
        // open.
        return true;
    }

    public List<FontGonggeSeal.DataBean> getAllData() {
        return mData;
    }

    public void setNewData(int position) {
        // position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException; the
        // whole list is then rebound, not just the removed row.
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    class YinzhangAdapter extends BaseQuickAdapter<FontGonggeSeal.DataBean, BaseViewHolder> {

        public YinzhangAdapter(@Nullable List<FontGonggeSeal.DataBean> data) {
            super(R.layout.adapter_image_3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontGonggeSeal.DataBean item) {
            SimpleDraweeView ivYinZhang = (SimpleDraweeView) helper.getView(R.id.iv_yinzhang);
            // Fresco loads each seal from a fixed URL prefix followed by the item's seal value.
            ivYinZhang.setImageURI("http://images.example/" + item.seal);
        }
    }
}
