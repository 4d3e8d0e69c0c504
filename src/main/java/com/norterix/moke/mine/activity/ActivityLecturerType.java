/*
 * Shows the list of lecturer domains fetched from the server and opens the domain page for the one
 * tapped. initView sends request 8904 and then builds an empty adapter. onRequestResponse appends
 * the parsed entries to that adapter. onItemClick reads the tapped entry back out of the adapter
 * and passes its classname and id on to ActivityBecomeLecturerDomainBackstage.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.LecturerTypeBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 成为讲师领域页面
 */
public class ActivityLecturerType extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.tv_lecturer_type)
    TextView mTvLecturerType;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;


    /**
     * Holds the fetched domains. It is created empty in initView and filled only by the 8904
     * reply.
     */
    private LecturerTypeAdapter mTypeAdapter;

    @Override
    public int getViewId() {
        return R.layout.activity_lecturer_type;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.2f);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The request goes out before mTypeAdapter is assigned, so this screen relies on the reply
        // arriving after initView returns.
        initTeacherType();

        mTextviewTitle.setText(UIUtils.getString(R.string.str_lecturer_type));
        mTvLecturerType.setText(UIUtils.getString(R.string.str_lecturer_type_content, ""));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTypeAdapter = new LecturerTypeAdapter(null);
        mTypeAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(mTypeAdapter);
    }

    private void initTeacherType() {
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        // 8904 tags this call so that onRequestResponse, which checks the same number, can tell
        // its reply apart.
        requestData(consUrl.requestLectureType(), 8904);
    }

    @Override
    public void onRequestResponse(int what, String response) {
        // super runs first for every reply, and only replies tagged 8904 are parsed here. A reply
        // whose data is null shows the "网络不好" toast and leaves the list as it was. Otherwise the
        // entries are appended, so a second reply would add to the list rather than replace it.
        super.onRequestResponse(what, response);
        if (what == 8904) {
            LecturerTypeBean bean = GsonUtil.json2bean(response, LecturerTypeBean.class);
            if (bean.data == null) {
                showToast("网络不好");
                return;
            }
            mTypeAdapter.addData(bean.data);
        }
    }

    @OnClick(R.id.image_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.image_finish) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data list. The tapped entry's name and id become the
        // extras the domain page receives.
        LecturerTypeBean.DataBean dataBean = mTypeAdapter.getData().get(position);

        Intent intent = new Intent(this, ActivityBecomeLecturerDomainBackstage.class);
        intent.putExtra("lecturer_type", dataBean.classname);
        intent.putExtra("lecturer_id", dataBean.id);
        startActivity(intent);
    }

    /**
     * Binds each domain row: the name goes into tv_lecturer, and the image loads from a fixed host
     * prefix followed by the entry's img value.
     */
    class LecturerTypeAdapter extends BaseQuickAdapter<LecturerTypeBean.DataBean, BaseViewHolder> {

        public LecturerTypeAdapter(@Nullable List<LecturerTypeBean.DataBean> data) {
            super(R.layout.adapter_lecturer_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LecturerTypeBean.DataBean item) {
            helper.setText(R.id.tv_lecturer, item.classname);
            SimpleDraweeView imageView = helper.getView(R.id.iv_lecturer);
            imageView.setImageURI("http://img.example/" + item.img);
        }
    }
}
