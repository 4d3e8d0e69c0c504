/*
 * Presents a popup under an anchor view with two horizontal option rows and a seek bar, each
 * saving its choice through SpUtil and reporting it to a listener. Picking an option stores its
 * list index under "font_orentation" or "font_fangxiang", calls the matching listener and closes
 * the popup; the seek bar stores each progress under "font_alpha" and passes it on. The adapters
 * mark the selected option by re-reading the stored index on each bind. All three listeners must
 * be set before show(), since show() itself can trigger the progress callback.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.FontBaseBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogSetting implements SeekBar.OnSeekBarChangeListener {


    private Context mContext;
    private PopupWindow mPopupWindow;
    private List<FontBaseBean> mListOrientation;
    private List<FontBaseBean> mListFangxiang;
    private OrientationAdpater mOrientationAdpater;
    private OnFangxiangClickListener mOnFangxiangClickListener;
    private OnOrientationClickListener mOnOrientationClickListener;
    /**
     * Anchor view that show() drops the popup from.
     */
    private View mView;
    private OnProgressChangeClickListener mOnProgressChangeClickListener;

    public DialogSetting(Context context, View view) {

        mContext = context;
        mView = view;
        init();
    }

    /**
     * Both lists are built once, and each option's list position is the integer saved when it is
     * picked: 0 for the first, 1 for the second.
     */
    private void init() {
        mListOrientation = new ArrayList<>();
        mListFangxiang = new ArrayList<>();
        mListOrientation.add(new FontBaseBean("竖排", R.drawable.select_shupai, 0, false));
        mListOrientation.add(new FontBaseBean("横排", R.drawable.select_hengpai, 0, false));
        mListFangxiang.add(new FontBaseBean("正向", R.drawable.select_zhengxiang, 0, false));
        mListFangxiang.add(new FontBaseBean("反向", R.drawable.select_fanxiang, 0, false));
    }

    public void show() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_setting, null);
        // Measuring before the popup exists gives the content height used for the popup size
        // below.
        inflate.measure(0,0);
        RecyclerView rvOrientation = inflate.findViewById(R.id.rv_orientation);
        RecyclerView rvFangxiang = inflate.findViewById(R.id.rv_fangxiang);
        rvOrientation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mOrientationAdpater = new OrientationAdpater(mListOrientation);
        mOrientationAdpater.setOnItemClickListener((adapter, view1, position) -> onOrientionItemClick(position));
        rvOrientation.setAdapter(mOrientationAdpater);

        rvFangxiang.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        FangxiangAdpater fangxiangAdpater = new FangxiangAdpater(mListFangxiang);
        fangxiangAdpater.setOnItemClickListener((adapter, view1, position) -> {
            // The index is saved before notifying, so the listener can read the new value from
            // SpUtil; the same key drives the highlight in FangxiangAdpater.
            SpUtil.saveInt(mContext, "font_fangxiang", position);
            mOnFangxiangClickListener.onFangxiangClick();
            dismiss();
        });
        rvFangxiang.setAdapter(fangxiangAdpater);

        SeekBar seekBar = inflate.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        // 0 is treated as no stored value: the first show stores 100, and a stored 0 from dragging
        // to the start is also reset to 100 on the next show.
        int alpha = SpUtil.getInt(mContext, "font_alpha");
        if (alpha == 0) {
            SpUtil.saveInt(mContext, "font_alpha", 100);
            // setProgress calls onProgressChanged when the value changes, so the progress listener
            // must already be set at this point.
            seekBar.setProgress(100);
        } else {
            seekBar.setProgress(alpha);
        }
        // Height comes from the earlier measure, and the width spans the parent.
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, inflate.getMeasuredHeight());
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(false);
        // Anchored directly under mView with no offset.
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.TOP);
    }

    public void setOnFangxiangClickListener(OnFangxiangClickListener onFangxiangClickListener) {
        mOnFangxiangClickListener = onFangxiangClickListener;
    }

    public interface OnFangxiangClickListener {
        void onFangxiangClick();
    }


    public void setOnOrientationClickListener(OnOrientationClickListener onOrientationClickListener) {
        mOnOrientationClickListener = onOrientationClickListener;
    }

    public interface OnOrientationClickListener {
        void onOrientationClick();
    }

    public void setOnProgressChangeClickListener(OnProgressChangeClickListener onProgressChangeClickListener) {
        mOnProgressChangeClickListener = onProgressChangeClickListener;
    }

    public interface OnProgressChangeClickListener {
        void onProgressChangeClick(int progress);
    }

    /**
     * Follows the same save, notify, dismiss order as the direction row, under the font_orentation
     * key.
     */
    private void onOrientionItemClick(int position) {
        SpUtil.saveInt(mContext, "font_orentation", position);
        mOnOrientationClickListener.onOrientationClick();
        dismiss();
    }

    /**
     * Each bind reads the saved index and marks background, icon and label selected when it equals
     * the adapter position; icons are forced to a 20dp square.
     */
    class OrientationAdpater extends BaseQuickAdapter<FontBaseBean, BaseViewHolder> {
        public OrientationAdpater(@Nullable List<FontBaseBean> data) {
            super(R.layout.adapter_image_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBaseBean item) {
            int selectedPosition = SpUtil.getInt(mContext, "font_orentation");
            helper.getView(R.id.ll_bg).setSelected(helper.getAdapterPosition() == selectedPosition);
            TextView tvText = (TextView)helper.getView(R.id.text);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_bg);
            imageView.setSelected(helper.getAdapterPosition() == selectedPosition);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(20);
            layoutParams.height = DensityUtil.dp2px(20);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(item.smallImg);
            tvText.setText(item.name);
            helper.getView(R.id.text).setSelected(helper.getAdapterPosition() == selectedPosition);
        }
    }

    /**
     * Same as OrientationAdpater, but reads the selection from font_fangxiang.
     */
    class FangxiangAdpater extends BaseQuickAdapter<FontBaseBean, BaseViewHolder> {
        public FangxiangAdpater(@Nullable List<FontBaseBean> data) {
            super(R.layout.adapter_image_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBaseBean item) {
            int selectedPosition = SpUtil.getInt(mContext, "font_fangxiang");
            helper.getView(R.id.ll_bg).setSelected(helper.getAdapterPosition() == selectedPosition);
            ImageView imageView = (ImageView) helper.getView(R.id.iv_bg);
            imageView.setSelected(helper.getAdapterPosition() == selectedPosition);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(20);
            layoutParams.height = DensityUtil.dp2px(20);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(item.smallImg);
            TextView tvText = (TextView)helper.getView(R.id.text);
            tvText.setText(item.name);
            helper.getView(R.id.text).setSelected(helper.getAdapterPosition() == selectedPosition);
        }
    }

    /**
     * Does nothing if the popup was never shown or is already closed.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SpUtil.saveInt(mContext,"font_alpha",progress);
        mOnProgressChangeClickListener.onProgressChangeClick(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
