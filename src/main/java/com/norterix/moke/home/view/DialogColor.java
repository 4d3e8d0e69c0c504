/*
 * Shows a bottom-anchored popup grid of text colours and reports the picked colour to a callback.
 * The palette is loaded from ColorUtil once in the constructor, while show() builds a new
 * PopupWindow and adapter each time. A tap sends the colour to onChangeTextColorListener, stores
 * the tapped index under font_text_color_position and dismisses. The adapter reads that same key
 * on every bind to choose which cell shows the selection mark, so the mark carries over between
 * shows. Each dismissal is forwarded to the listener set with setDismissListener.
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

public class DialogColor implements BaseQuickAdapter.OnItemClickListener, PopupWindow.OnDismissListener {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private RecyclerView mRv_1;
    private TextView mTv_1;
    private ArrayList<WordColorBean> mListColor;
    private ColorAdapter mColorAdapter;
    private View mView;
    private onChangeTextColorListener mChangeTextColorListener;
    private onDismissListener mDismissListener;

    /**
     * The layout serves only as the anchor for showAsDropDown.
     */
    public DialogColor(Context context,LinearLayout linearLayout, onChangeTextColorListener onChangeTextColorListener) {
        mContext = context;
        mView = linearLayout;
        mChangeTextColorListener = onChangeTextColorListener;
        init();
    }

    private void init() {
        mListColor = ColorUtil.getColors();
    }

    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_font_color, null);
        // Full width and a third of the screen height: a 1920 px tall screen gives 640 px.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowHWUtil.getHeight(mContext) / 3);
        mRv_1 = view.findViewById(R.id.recycle_view_1);
        mTv_1 = view.findViewById(R.id.tv_1);
        // Eight columns, matching the gridWidth / 8 cell size in ColorAdapter.
        mRv_1.setLayoutManager(new GridLayoutManager(mContext, 8));
        mColorAdapter = new ColorAdapter(mListColor);
        mColorAdapter.setOnItemClickListener(this);
        mRv_1.setAdapter(mColorAdapter);

        mPopupWindow.setContentView(view);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAsDropDown(mView, 0, 0, Gravity.TOP);
        // Attached after showing, so it fires for every later dismissal, including the one started
        // by onItemClick.
        mPopupWindow.setOnDismissListener(this);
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

    public void setDismissListener(onDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The position indexes the adapter's data, which is the same list loaded by init().
        WordColorBean wordColorBean = mColorAdapter.getData().get(position);
        mChangeTextColorListener.changeTextColor(wordColorBean.color);
        // The index, not the colour, is stored, because convert compares it against
        // getAdapterPosition to place the check mark.
        SpUtil.saveInt(mContext, "font_text_color_position", position);
        mColorAdapter.notifyItemChanged(position);

        dismiss();
    }

    class ColorAdapter extends BaseQuickAdapter<WordColorBean, BaseViewHolder> {

        public ColorAdapter(@Nullable List<WordColorBean> data) {
            super(R.layout.adapter_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WordColorBean item) {

            // Read on every bind, so the marked cell follows the last saved index, even one saved
            // by an earlier popup.
            int namePoition = SpUtil.getInt(mContext, "font_text_color_position");

            RelativeLayout rl_color = helper.getView(R.id.rl_color);
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rl_color.getLayoutParams();
            // Each square cell is one eighth of the screen width minus 60 dp: with a 1080 px width
            // and dp2px(60) = 180 px, (1080 - 180) / 8 = 112 px per side.
            int gridWidth = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(60);
            params.width = gridWidth / 8;
            params.height = gridWidth / 8;
            rl_color.setLayoutParams(params);

            ImageView ivColor = helper.getView(R.id.iv_color);
            // The cell image is tinted with the colour value, so one drawable serves every palette
            // entry.
            ivColor.setColorFilter(item.color);

            //选中0 未选中8
            helper.getView(R.id.iv_selected).setVisibility(helper.getAdapterPosition() == namePoition ? View.VISIBLE : View.GONE);
        }
    }

    public interface onChangeTextColorListener {
        void changeTextColor(int intValue);
    }

    public interface onDismissListener {
        void onDismiss();
    }


    @Override
    public void onDismiss() {
        mDismissListener.onDismiss();
    }
}
