/*
 * Shows a popup anchored to a given view in which the user picks a stroke color from an
 * eight-column grid and a stroke width from a seek bar. Both choices are written to preferences
 * under "font_word_color" and "font_word_width" and handed to the two listener interfaces, and
 * show reads them back so the popup opens on the last choice. The color list is loaded once in the
 * constructor, but show builds a new popup window, adapter and set of views on each call. Both
 * listeners must be set before the user touches the popup, because the callbacks call them without
 * checks.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.custom.util.ColorUtil;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogColor_3 implements BaseQuickAdapter.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    public onCanvasColorClickListener mOnCanvasColorClickListener;
    public onWidthChangeClickListener mOnWidthChangeClickListener;
    private PopupWindow mPopupWindow;
    private View mView;
    private ArrayList<WordColorBean> mListColor;
    private RecyclerView mRv_1;
    private ColorAdapter mColorAdapter;
    /**
     * Two swatches in the popup that show the current color; show tints them from preferences and
     * a grid click tints them again.
     */
    private ImageView mIvColor_1;
    private ImageView mIvColor_2;

    public DialogColor_3(Context context, LinearLayout viewById) {
        mContext = context;
        mView = viewById;
        init();
    }

    private void init() {
        mListColor = ColorUtil.getColors();
    }

    public void show() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_font_color_3, null);
        // The popup is four fifths of the screen wide and half its height. On a 1080-pixel-wide
        // screen that is 1080 / 5 * 4 = 864 pixels, and the adapter derives its cell size from the
        // same expression.
        mPopupWindow = new PopupWindow(contentView, WindowHWUtil.getWidth(mContext) / 5 * 4, WindowHWUtil.getHeight(mContext) / 2);
        mRv_1 = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        mIvColor_1 = (ImageView) contentView.findViewById(R.id.iv_select_color_1);
        mIvColor_2 = (ImageView) contentView.findViewById(R.id.iv_select_color_2);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.seek_bar);
        int font_word_color = SpUtil.getInt(mContext, "font_word_color");
        int font_word_width = SpUtil.getInt(mContext, "font_word_width");
        // A stored 0 counts as no color chosen yet, so the swatches keep their layout tint.
        if (font_word_color != 0) {
            mIvColor_1.setColorFilter(font_word_color);
            mIvColor_2.setColorFilter(font_word_color);
        }
        // Stores 30 as the width the first time. The seek bar below is set to the same value.
        if (font_word_width == 0) {
            font_word_width = 30;
            SpUtil.saveInt(mContext, "font_word_width", 30);
        }
        // The progress is set before the listener is attached, so restoring the saved width
        // neither saves it again nor calls the width listener.
        seekBar.setProgress(font_word_width);
        seekBar.setOnSeekBarChangeListener(this);
        mRv_1.setLayoutManager(new GridLayoutManager(mContext, 8));
        mColorAdapter = new ColorAdapter(mListColor);
        mColorAdapter.setOnItemClickListener(this);
        mRv_1.setAdapter(mColorAdapter);
        mPopupWindow.setContentView(contentView);
        // An empty background drawable together with outside-touchable lets a touch outside the
        // popup close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.TOP | Gravity.END);
    }

    public void dismiss() {
        if (null == mPopupWindow || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        if (null != mPopupWindow) return mPopupWindow.isShowing();
        return false;
    }

    public void setOnCanvasColorClickListener(onCanvasColorClickListener onCanvasColorClickListener) {
        mOnCanvasColorClickListener = onCanvasColorClickListener;
    }

    public void setOnWidthChangeClickListener(onWidthChangeClickListener onWidthChangeClickListener) {
        mOnWidthChangeClickListener = onWidthChangeClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WordColorBean item = mColorAdapter.getData().get(position);
        SpUtil.saveInt(mContext, "font_word_color", item.color);
        mColorAdapter.notifyItemChanged(position);
        mIvColor_1.setColorFilter(item.color);
        mIvColor_2.setColorFilter(item.color);
        mOnCanvasColorClickListener.onCanvasColorClick(item.color);
        dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SpUtil.saveInt(mContext, "font_word_width", progress);
        mOnWidthChangeClickListener.onWidthChangeClick(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface onCanvasColorClickListener {
        void onCanvasColorClick(int color);
    }

    public interface onWidthChangeClickListener {
        void onWidthChangeClick(int width);
    }

    /**
     * Grid adapter that sizes each cell as a square and marks the cell whose color equals the
     * saved one.
     */
    class ColorAdapter extends BaseQuickAdapter<WordColorBean, BaseViewHolder> {
        public ColorAdapter(@Nullable List<WordColorBean> data) {
            super(R.layout.adapter_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordColorBean item) {
            // Read on every bind, so a cell's mark reflects the preferences at the moment that
            // cell is bound.
            int font_word_color = SpUtil.getInt(mContext, "font_word_color");
            RelativeLayout rlColor = helper.getView(R.id.rl_color);
            GridLayoutManager.LayoutParams rlColorE = (GridLayoutManager.LayoutParams) rlColor.getLayoutParams();
            int horizontalPadding = DensityUtil.dp2px(60);
            // The cell side is the popup width minus 60 dp of padding, split over eight columns.
            // At 864 pixels, with dp2px(60) giving 180, that is (864 - 180) / 8 = 85 after integer
            // division.
            int width = WindowHWUtil.getWidth(mContext) / 5 * 4 - horizontalPadding;
            rlColorE.width = width / 8;
            rlColorE.height = width / 8;
            rlColor.setLayoutParams(rlColorE);
            ((ImageView) helper.getView(R.id.iv_color)).setColorFilter(item.color);
            helper.getView(R.id.iv_selected).setVisibility(item.color == font_word_color ? View.VISIBLE : View.GONE);
        }
    }
}
