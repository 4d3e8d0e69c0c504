/*
 * Lets the user pick a lecturer type from a list loaded from the server, and hands the chosen
 * type's id back to the calling screen as an activity result. initData reads the incoming
 * "lecturer_type_change" extra. initView binds the views, starts the type request under code 8904
 * and attaches an empty adapter. onRequestResponse appends the parsed entries to that adapter.
 * Tapping a row stores that row's id under the same extra key in the result intent and closes the
 * screen.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.LecturerTypeBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class ActivityLecturerChangeType extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.recyclerView_type)
    RecyclerView mRecyclerViewType;
    private String mLecturerType;
    private int mCurrPosition;
    private LecturerTypeAdapter mTypeAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_lecturer_change_type;
    }

    @Override
    protected void initData() {
        // The key read here is the same key onItemClick uses for the result, so caller and result
        // share one extra name.
        mLecturerType = getIntent().getStringExtra("lecturer_type_change");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initTeacherType();
        mTextviewTitle.setText(UIUtils.getString(R.string.str_lecturer_type));
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerViewType.addItemDecoration(ItemDecorationUtil.getItemDecoration(0,0,0,2));
        mTypeAdapter = new LecturerTypeAdapter(null);
        mTypeAdapter.setOnItemClickListener(this);
        mRecyclerViewType.setAdapter(mTypeAdapter);
    }

    private void initTeacherType() {
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        // Code 8904 tags this request so onRequestResponse can tell its reply apart from other
        // replies delivered through the base class.
        requestData(consUrl.requestLectureType(), 8904);

    }

    @Override
    public void onRequestResponse(int what, String result) {
        super.onRequestResponse(what, result);
        // Replies with any other code are left to the base class's handling only.
        if (what == 8904) {
            LecturerTypeBean typeBean = GsonUtil.json2bean(result, LecturerTypeBean.class);
            // A reply without a data list shows a toast and returns, leaving the list as it was.
            if (typeBean.data == null) {
                showToast("网络不好");
                return;
            }
            // addData appends rather than replaces, so every 8904 reply adds its entries after any
            // already shown.
            mTypeAdapter.addData(typeBean.data);
        }
    }

    @OnClick(R.id.image_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mCurrPosition = position;
        // The position comes from the adapter's own list, so it indexes the same entries the rows
        // were drawn from.
        LecturerTypeBean.DataBean dataBean = mTypeAdapter.getData().get(position);
        Intent intent = new Intent(this, ActivityLecturerInfo.class);
        // The result carries the entry's id, not the classname shown in the row.
        intent.putExtra("lecturer_type_change", dataBean.id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each row shows one entry's classname in tv_type of the adapter_lecturer_type_change layout.
     */
    class LecturerTypeAdapter extends BaseQuickAdapter<LecturerTypeBean.DataBean, BaseViewHolder> {

        public LecturerTypeAdapter(@Nullable List<LecturerTypeBean.DataBean> data) {
            super(R.layout.adapter_lecturer_type_change, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LecturerTypeBean.DataBean item) {
            helper.setText(R.id.tv_type, item.classname);
        }
    }
}
