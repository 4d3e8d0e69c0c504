/*
 * Shows a horizontal strip of six preset colour themes. When one is tapped, it saves the theme's
 * three colours and its index to preferences and notifies a callback. initData() builds two
 * parallel lists in the constructor: mList holds the name and preview image the adapter shows, and
 * mListColor holds the colour triple for the same index, so both must keep the same order and
 * length. onItemClick indexes mListColor by the tapped position, writes the values, calls
 * OnMobanClickListener and dismisses. The adapter reads the saved index back to mark the current
 * theme.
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
import android.view.WindowManager;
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

public class DialogColorChange implements BaseQuickAdapter.OnItemClickListener {

    private PopupWindow mPopupWindow;
    private final View mView;
    private final Context mContext;

    /**
     * Colour triples aligned by index with mList; entry i belongs to the theme shown at position
     * i.
     */
    private List<ColorMore> mListColor;

    private List<FontBaseBean> mList;
    private ColorCahngeAdpater mCahngeAdpater;
    private OnMobanClickListener mOnMobanClickListener;


    public DialogColorChange(Context context, View view) {
        mContext = context;
        mView = view;
        initData();
    }

    private void initData() {

        mList = new ArrayList<>();
        mListColor = new ArrayList<>();
        // Each theme entry carries a name and a preview drawable; the last two constructor
        // arguments are the same for all six.
        mList.add(new FontBaseBean("墨云遮山", R.mipmap.icon_color_1, 0, false));
        mList.add(new FontBaseBean("红袖柿蒂", R.mipmap.icon_color_2, 0, false));
        mList.add(new FontBaseBean("晴光绿苹", R.mipmap.icon_color_3, 0, false));
        mList.add(new FontBaseBean("石凌白羽", R.mipmap.icon_color_4, 0, false));
        mList.add(new FontBaseBean("焜黄华叶", R.mipmap.icon_color_5, 0, false));
        mList.add(new FontBaseBean("日暮苍山", R.mipmap.icon_color_6, 0, false));

        // Each colour resource is resolved to an ARGB int once, when the dialog is constructed.
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.black), mContext.getResources().getColor(R.color.color_f5f5f5), mContext.getResources().getColor(R.color.color_f5f5f5)));
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.color_b22222), mContext.getResources().getColor(R.color.color_fffacd), mContext.getResources().getColor(R.color.color_ffd700)));
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.color_008080), mContext.getResources().getColor(R.color.color_f5f5dc), mContext.getResources().getColor(R.color.color_f0e68c)));
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.color_708090), mContext.getResources().getColor(R.color.color_f5f5dc), mContext.getResources().getColor(R.color.color_f0e68c)));
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.color_cd853f), mContext.getResources().getColor(R.color.color_c0c0c0), mContext.getResources().getColor(R.color.black)));
        mListColor.add(new ColorMore(mContext.getResources().getColor(R.color.color_f5f5dc), mContext.getResources().getColor(R.color.color_c0c0c0), mContext.getResources().getColor(R.color.color_bdb76c)));

    }

    public void setOnMobanClickListener(OnMobanClickListener onMobanClickListener) {
        mOnMobanClickListener = onMobanClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter position maps straight onto mListColor, which holds only while the two lists
        // stay parallel.
        ColorMore colorMore = mListColor.get(position);

        SpUtil.saveInt(mContext, "font_change_color", position);
        // The triple is written in reverse order: color3 goes to font_color_value_1 and color1 to
        // font_color_value_3. For the fifth theme, value_1 receives black and value_3 the
        // color_cd853f resource.
        SpUtil.saveInt(mContext, "font_color_value_1", colorMore.color3);
        SpUtil.saveInt(mContext, "font_color_value_2", colorMore.color2);
        SpUtil.saveInt(mContext, "font_color_value_3", colorMore.color1);

        // Called after the preferences are written, so the listener can read the new values; it
        // must be set before any item is tapped.
        mOnMobanClickListener.onMobanClick();

        dismiss();
    }

    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_view_1, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCahngeAdpater = new ColorCahngeAdpater(mList);
        mCahngeAdpater.setOnItemClickListener(this);
        recyclerView.setAdapter(mCahngeAdpater);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the popup height below is the
        // view's natural height rather than a fraction of the screen.
        view.measure(0, 0);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, view.getMeasuredHeight());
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
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Holder for one theme's three colour ints, in the order given in initData().
     */
    class ColorMore {

        int color1;
        int color2;
        int color3;

        public ColorMore(int color1, int color2, int color3) {
            this.color1 = color1;
            this.color2 = color2;
            this.color3 = color3;
        }
    }


    class ColorCahngeAdpater extends BaseQuickAdapter<FontBaseBean, BaseViewHolder> {

        public ColorCahngeAdpater(@Nullable List<FontBaseBean> data) {
            super(R.layout.adapter_image_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontBaseBean item) {

            // The saved theme index drives three selected states: the row background, the image
            // and the label.
            int poition = SpUtil.getInt(mContext, "font_change_color");
            helper.getView(R.id.ll_bg).setSelected(helper.getAdapterPosition() == poition);
            TextView tv = helper.getView(R.id.text);
            ImageView imageView = helper.getView(R.id.iv_bg);

            imageView.setSelected(helper.getAdapterPosition() == poition);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Preview images are set to 60 x 65 dp whatever the drawable's own size.
            int height = 65;
            int width = 60;
            params.width = DensityUtil.dp2px(width);
            params.height = DensityUtil.dp2px(height);
            imageView.setLayoutParams(params);

            imageView.setImageResource(item.smallImg);
            tv.setText(item.name);
            helper.getView(R.id.text).setSelected(helper.getAdapterPosition() == poition);
        }
    }

    //颜色底置模板 回调
    public interface OnMobanClickListener {
        void onMobanClick();
    }
}
