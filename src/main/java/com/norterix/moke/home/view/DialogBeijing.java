/*
 * Popup picker shown below an anchor view, with two horizontal rows of icon-and-label choices. The
 * state given to the constructor selects the content: 1 puts two background options in the main
 * row; 2 puts three texture options there and three border options in the second row; other values
 * leave both rows empty. Tapping an item writes the chosen index, and for textures its background
 * resource, to SpUtil preferences, calls the matching listener and dismisses the popup. Both
 * adapters read those same keys while binding, so the saved choice appears selected the next time
 * show builds the rows.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontBaseBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function : 背景图弹窗
 */
public class DialogBeijing implements BaseQuickAdapter.OnItemClickListener {

    private View mView;
    private Context mContext;
    private PopupWindow mPopBj;
    private List<FontBaseBean> mList;
    private onBjClickListener mOnBjClickListener;
    private onWenLiClickListener mOnWenLiClickListener;
    /**
     * 1 or 2; chooses the item lists and which preference keys onItemClick and BjAdapter use.
     */
    private int mState;
    private BjAdapter mBjAdapter;
    /**
     * Border options, filled only for state 2, so in state 1 the border row shows nothing.
     */
    private List<FontBaseBean> mListBian;
    private OnBiankuangClickListener mOnBiankuangClickListener;

    /**
     * view is the anchor for showAsDropDown; only the lists are built here, and the popup itself
     * is created in show.
     */
    public DialogBeijing(Context mContext, View view, int state) {
        this.mContext = mContext;
        mView = view;
        mState = state;

        mList = new ArrayList<>();
        mListBian = new ArrayList<>();
        if (mState == 1) {
            mList.add(new FontBaseBean("无", R.drawable.select_nothing, 0, false));
            mList.add(new FontBaseBean("背景图", R.drawable.select_beijing, 0, false));
        } else if (mState == 2) {
            mList.add(new FontBaseBean("无", R.drawable.select_nothing, 0, false));
            // The third argument is the background resource that onItemClick saves under
            // font_di_wen_select; the '无' entry carries 0.
            mList.add(new FontBaseBean("银色纹理", R.mipmap.icon_wenli_yin_2x, R.mipmap.icon_wenli_yin_back, false));
            mList.add(new FontBaseBean("金色纹理", R.mipmap.icon_wenli_jin_2x,R.mipmap.icon_wenli_jin_back, false));

            mListBian.add(new FontBaseBean("无", R.drawable.select_nothing, 0, false));
            mListBian.add(new FontBaseBean("原本", R.drawable.select_biankuang, 0, false));
            mListBian.add(new FontBaseBean("加粗", R.drawable.select_biankuang_2, 0, false));

        }
    }

    /**
     * Builds a fresh view, both adapters and a new PopupWindow on each call, replacing mPopBj, so
     * dismiss reaches only the latest one.
     */
    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_view_3, null);
        RecyclerView rvBiankuang = (RecyclerView) view.findViewById(R.id.recycle_view_2);
        rvBiankuang.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BiankuangAdpater mBiankuangAdpater = new BiankuangAdpater(mListBian);
        // Border taps go to onBiankuangItemClick; onItemClick serves only the main row.
        mBiankuangAdpater.setOnItemClickListener((adapter, view1, position) -> {
            onBiankuangItemClick(position);
        });
        rvBiankuang.setAdapter(mBiankuangAdpater);


        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycle_view);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBjAdapter = new BjAdapter(mList);
        mBjAdapter.setOnItemClickListener(this);
        rv.setAdapter(mBjAdapter);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height, which
        // becomes the popup height.
        view.measure(0, 0);
        mPopBj = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight()
        );
        // Transparent background drawable; setOutsideTouchable(false) keeps outside taps from
        // reaching the popup.
        mPopBj.setBackgroundDrawable(new ColorDrawable());
        mPopBj.setOutsideTouchable(false);
        mPopBj.showAsDropDown(mView, 0, 0, Gravity.TOP);
    }

    /**
     * 背景图案点击监听
     */
    public interface onBjClickListener {

        void onBjClick(int position);
    }

    /**
     * 文理点击监听
     */
    public interface onWenLiClickListener {

        void onWenLiClick();
    }

    /**
     * 边框点击监听
     */
    public interface OnBiankuangClickListener {
        void onBiankuangClick();
    }


    /**
     * 修改背景图案监听
     */
    public void setOnBjClickListener(onBjClickListener onBjClickListener) {
        mOnBjClickListener = onBjClickListener;
    }

    /**
     * 修改文理监听
     */
    public void setOnWenLiClickListener(onWenLiClickListener onWenLiClickListener) {
        mOnWenLiClickListener = onWenLiClickListener;
    }

    /**
     * 修改文字边框监听
     */
    public void setOnBiankuangClickListener(OnBiankuangClickListener onBiankuangClickListener) {
        mOnBiankuangClickListener = onBiankuangClickListener;
    }

    /**
     * Saves the index under font_biankuang, which BiankuangAdpater reads to mark the selection;
     * the border listener must be set beforehand.
     */
    private void onBiankuangItemClick(int position) {
        SpUtil.saveInt(mContext, "font_biankuang", position);
        mOnBiankuangClickListener.onBiankuangClick();
        dismiss();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Needed only in state 2, whose saved background value comes from this item.
        FontBaseBean baseBean = mBjAdapter.getData().get(position);
        switch (mState) {
            case 1:
                SpUtil.saveInt(mContext, "font_bei_jing", position);
                mOnBjClickListener.onBjClick(position);
                dismiss();
                break;
            case 2:
                // The index restores the highlight on the next bind, and the resource id records
                // the chosen texture; picking '无' saves 0.
                SpUtil.saveInt(mContext, "font_di_wen", position);
                SpUtil.saveInt(mContext, "font_di_wen_select", baseBean.background);
                mOnWenLiClickListener.onWenLiClick();
                dismiss();
                break;
        }

    }

    /**
     * Does nothing before show or once the popup is already closed.
     */
    public void dismiss() {
        if (mPopBj != null && mPopBj.isShowing()) {
            mPopBj.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopBj != null && mPopBj.isShowing();
    }

    /**
     * Main-row adapter; it uses the preference key matching mState to decide which item is
     * highlighted.
     */
    private class BjAdapter extends BaseQuickAdapter<FontBaseBean, BaseViewHolder> {
        public BjAdapter(@Nullable List<FontBaseBean> data) {
            super(R.layout.adapter_image_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBaseBean item) {
            ImageView ivGb = (ImageView) helper.getView(R.id.iv_bg);
            TextView tvText = (TextView) helper.getView(R.id.text);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivGb.getLayoutParams();
            // Forces the icon to 32 dp square regardless of the layout's own size.
            layoutParams.width = DensityUtil.dp2px(32f);
            layoutParams.height = DensityUtil.dp2px(32f);
            ivGb.setLayoutParams(layoutParams);
            int position = 0;
            if (mState == 1) {
                position = SpUtil.getInt(mContext, "font_bei_jing");
            } else if (mState == 2) {
                position = SpUtil.getInt(mContext, "font_di_wen");
            }
            ivGb.setImageResource(item.smallImg);
            // Icon and label are selected when this row's adapter position equals the saved index.
            ivGb.setSelected(position == helper.getAdapterPosition() ? true : false);
            tvText.setSelected(position == helper.getAdapterPosition() ? true : false);
            helper.setText(R.id.text, item.name);
            // Rows after the first get a 9 sp label.
            if (helper.getAdapterPosition() != 0) {
                tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            }
        }
    }

    /**
     * 文字边框适配器
     */
    class BiankuangAdpater extends BaseQuickAdapter<FontBaseBean, BaseViewHolder> {
        public BiankuangAdpater(@Nullable List<FontBaseBean> data) {
            super(R.layout.adapter_image_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBaseBean item) {
            // Reads the saved border index on every bind, so rows reflect the last choice when the
            // popup is rebuilt.
            int position = SpUtil.getInt(mContext, "font_biankuang");
            ImageView img = (ImageView) helper.getView(R.id.iv_bg);
            TextView tvText = (TextView) helper.getView(R.id.text);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(32f);
            layoutParams.height = DensityUtil.dp2px(32f);
            img.setLayoutParams(layoutParams);
            img.setImageResource(item.smallImg);
            // Same highlight rule as BjAdapter, without the label size change.
            img.setSelected(helper.getAdapterPosition() == position ? true : false);
            tvText.setText(item.name);
            helper.getView(R.id.text).setSelected(helper.getAdapterPosition() == position ? true : false);
        }
    }
}
