/*
 * Renders the home learning feed. Each row is either a lesson category (type 0) with a nested
 * two-column course grid, or a banner (type 1). Both sections live in one layout, and convert
 * hides them both, then shows the one that matches the row's view type. Nested grid adapters are
 * kept in a map keyed by category id, which getDataMap fills. Binding a category row attaches that
 * row's adapter and tells the listener, so the caller can load that category's courses into it.
 * getDataMap and setDataListener must run before category rows bind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.home.bean.HomeLessonBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页学习适配器
 */
public class HomeLessonAdapter extends BaseQuickAdapter<HomeLessonBean.DataBean, BaseViewHolder> {

    private static final int VIEW_TYPE_LESSON = 1,VIEW_TYPE_BANNER = 2;
    /**
     * Holds one nested course adapter per category id, so the same adapter is reattached each time
     * its row rebinds.
     */
    private Map<String,HomeLessonItemAdapter> dataMap = new HashMap<>();

    private OnNoticeRequestLessonDataListener mDataListener;

    public HomeLessonAdapter(@Nullable List<HomeLessonBean.DataBean> data) {
        super(R.layout.adapter_home_lesson, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        HomeLessonBean.DataBean dataBean = getData().get(position);
        // A type of 0 maps to the lesson row and 1 to the banner. Any other value falls back to
        // the library default, and convert then leaves both sections hidden.
        if (dataBean.type == 0){
            return VIEW_TYPE_LESSON;
        }else if (dataBean.type == 1){
            return VIEW_TYPE_BANNER;
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLessonBean.DataBean item) {
        RelativeLayout rlBanner = helper.getView(R.id.rl_banner);
        // Both sections are hidden first because a recycled holder may still show the section from
        // its previous row.
        rlBanner.setVisibility(View.GONE);
        LinearLayout llLesson = helper.getView(R.id.ll_lesson);
        llLesson.setVisibility(View.GONE);
        switch (getItemViewType(helper.getAdapterPosition())){
            case VIEW_TYPE_LESSON:
                llLesson.setVisibility(View.VISIBLE);
                SimpleDraweeView classifyStart = helper.getView(R.id.iv_classify_start);
                classifyStart.setImageURI("http://media.example/" + item.icon);
                helper.setText(R.id.tv_lesson_classify_name,item.name).addOnClickListener(R.id.ll_lesson_more);
                RecyclerView rvLessonClassify = helper.getView(R.id.recycle_view_lesson_classify);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                rvLessonClassify.setLayoutManager(manager);
                // If getDataMap has not created an entry for this id, the result is null and the
                // grid is left without an adapter.
                HomeLessonItemAdapter homeLessonItemAdapter = dataMap.get(item.id);
                rvLessonClassify.setAdapter(homeLessonItemAdapter);
                // This fires on every bind, including when the row scrolls back into view, and
                // mDataListener must already be set.
                mDataListener.onNotice(helper.getAdapterPosition(),item.id);
                break;
            case VIEW_TYPE_BANNER:
                rlBanner.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.banner_lesson);
                // The banner image is only set when a non-empty bimg exists, so a recycled view
                // may keep its previous image.
                if (item.prefectureBanner != null && !TextUtils.isEmpty(item.prefectureBanner.bimg)){
                    SimpleDraweeView banner = helper.getView(R.id.banner_lesson);
                    banner.setImageURI("http://media.example/" + item.prefectureBanner.bimg);
                }
                break;
        }
    }

    public Map<String, HomeLessonItemAdapter> getDataMap() {
        // Creates a new empty course adapter for each type 0 row, replacing any earlier entry with
        // the same id. It returns the live map, not a copy.
        for (int i = 0; i < getData().size(); i++){
            if (getData().get(i).type == 0){
                HomeLessonItemAdapter itemAdapater = new HomeLessonItemAdapter(null);
                dataMap.put(getData().get(i).id,itemAdapater);
            }
        }
        return dataMap;
    }

    public void setDataListener(OnNoticeRequestLessonDataListener dataListener) {
        mDataListener = dataListener;
    }

    public interface OnNoticeRequestLessonDataListener{
        void onNotice(int position, String id);
    }
}
