/*
 * Shows a popup colour grid for editing one of three numbered colour slots, chosen with three tabs
 * above the grid. selectPosition holds the active slot (1 to 3). Switching tabs updates the tabs'
 * selected state and rebinds the grid, so the check mark moves to that slot's saved index. A tap
 * on a colour stores both its index and its value under the slot's own preference keys, passes the
 * slot number to OnLinMoClickListener and dismisses. The value keys are the same
 * font_color_value_* keys that DialogColorChange writes, so each popup overwrites colours set by
 * the other.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class DialogColor_2 implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;
    private ArrayList<WordColorBean> mListColor;
    private ColorAdapter mColorAdapter;
    /**
     * Active slot, 1 to 3; show() sets it to 1 again each time.
     */
    private int selectPosition = 1;
    private OnLinMoClickListener mOnLinMoClickListener;
    /**
     * Used only as the anchor for showAsDropDown.
     */
    private View mView;

    public DialogColor_2(Context context, LinearLayout linearLayout) {
        mContext = context;
        mView = linearLayout;
        init();
    }

    private void init() {
        mListColor = ColorUtil.getColors();
    }

    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_font_color_2, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowHWUtil.getHeight(mContext) / 3);

        RecyclerView rv_1 = view.findViewById(R.id.recycle_view_1);
        rv_1.setLayoutManager(new GridLayoutManager(mContext, 8));
        mColorAdapter = new ColorAdapter(mListColor);
        mColorAdapter.setOnItemClickListener(this);
        rv_1.setAdapter(mColorAdapter);

        mTv_1 = view.findViewById(R.id.tv_color_1);
        mTv_2 = view.findViewById(R.id.tv_color_2);
        mTv_3 = view.findViewById(R.id.tv_color_3);

        mTv_1.setOnClickListener(this);
        mTv_2.setOnClickListener(this);
        mTv_3.setOnClickListener(this);

        // Must run after the adapter and the three tabs exist, since selectPosition touches all of
        // them; as a result every show starts on slot 1.
        selectPosition(1);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.TOP);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    @Override
    public void onClick(View view) {

        // Tab ids map to slots 1, 2 and 3; any other id leaves the slot unchanged.
        switch (view.getId()) {
            case R.id.tv_color_1:
                selectPosition(1);
                break;
            case R.id.tv_color_2:
                selectPosition(2);
                break;
            case R.id.tv_color_3:
                selectPosition(3);
                break;
            default:
                break;
        }
    }

    private void selectPosition(int position) {
        selectPosition = position;
        mTv_1.setSelected(position == 1);
        mTv_2.setSelected(position == 2);
        mTv_3.setSelected(position == 3);

        // A full refresh is needed because every cell's check mark depends on the active slot's
        // saved index.
        mColorAdapter.notifyDataSetChanged();
    }

    public void setOnLinMoClickListener(OnLinMoClickListener onLinMoClickListener) {
        mOnLinMoClickListener = onLinMoClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        WordColorBean wordColorBean = mColorAdapter.getData().get(position);

        // With tab 2 active, tapping cell 5 stores 5 under font_color_choose_2 and that cell's
        // colour under font_color_value_2; the other slots are left as they were.
        switch (selectPosition) {
            case 1:
                SpUtil.saveInt(mContext, "font_color_choose_1", position);
                SpUtil.saveInt(mContext, "font_color_value_1", wordColorBean.color);
                break;
            case 2:
                SpUtil.saveInt(mContext, "font_color_choose_2", position);
                SpUtil.saveInt(mContext, "font_color_value_2", wordColorBean.color);
                break;
            case 3:
                SpUtil.saveInt(mContext, "font_color_choose_3", position);
                SpUtil.saveInt(mContext, "font_color_value_3", wordColorBean.color);
                break;
            default:
                break;
        }
        // Reports the slot number, not the colour, so the listener reads the value back from
        // preferences; it must be set before any tap.
        mOnLinMoClickListener.onLinMoClick(selectPosition);

        dismiss();
    }

    class ColorAdapter extends BaseQuickAdapter<WordColorBean, BaseViewHolder> {

        public ColorAdapter(@Nullable List<WordColorBean> data) {
            super(R.layout.adapter_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordColorBean item) {

            // Stays 0 only if selectPosition were outside 1 to 3, which never happens because the
            // shown callers pass only 1, 2 or 3.
            int namePoition = 0;

            switch (selectPosition) {
                case 1:
                    namePoition = SpUtil.getInt(mContext, "font_color_choose_1");
                    break;
                case 2:
                    namePoition = SpUtil.getInt(mContext, "font_color_choose_2");
                    break;
                case 3:
                    namePoition = SpUtil.getInt(mContext, "font_color_choose_3");
                    break;
                default:
                    break;
            }

            RelativeLayout rl_color = helper.getView(R.id.rl_color);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rl_color.getLayoutParams();
            // Same sizing as DialogColor: eight square cells share the screen width minus 60 dp.
            int gridWidth = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(60);
            params.width = gridWidth / 8;
            params.height = gridWidth / 8;
            rl_color.setLayoutParams(params);

            ImageView ivColor = helper.getView(R.id.iv_color);
            ivColor.setColorFilter(item.color);

            //选中0 未选中8
            helper.getView(R.id.iv_selected).setVisibility(helper.getAdapterPosition() == namePoition ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnLinMoClickListener {
        void onLinMoClick(int position);
    }
}
