/*
 * Shows one lecturer's works as a grid of square images, three per row, loaded ten per request and
 * only by loading more at the bottom. newInstance puts the lecturer id into the arguments and
 * initData reads it back. initView sets up the grid and asks for page 1 through requestData with
 * code 8913, and onResponseResult handles the response that carries that code. The page field is
 * shared by load-more, the retry button and the response handler, so they always work on the same
 * page number. Tapping a cell opens the work's detail screen.
 */
package com.norterix.moke.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo;
import com.norterix.moke.world_and_study.bean.ProductionInfoBean;

import java.util.List;

public class LecturerHomePageProductionFragment extends FragmentNormalBase implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    
    private static final String TAG = LecturerHomePageProductionFragment.class.getSimpleName();
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Argument key for the lecturer id. newInstance and initData must use this same key.
     */
    private static final String LECRURER_ID="lecrurer_id";
    /**
     * 1-based number of the last page asked for. onLoadMore raises it and a failed later page
     * lowers it again.
     */
    private int page=1;
    private String mLecturerId;
    private LecturerProductionAdapter mAdapter;
    
    /**
     * The id goes into the arguments bundle rather than a field, so initData can read it back
     * through getArguments.
     */
    public static Fragment newInstance(String id){
        Bundle bundle=new Bundle();
        bundle.putString(LECRURER_ID,id);
        LecturerHomePageProductionFragment mProductionFragment=new LecturerHomePageProductionFragment();
        mProductionFragment.setArguments(bundle);
        return mProductionFragment;
    }
    
    @Override
    protected void initData() {
        mLecturerId=getArguments().getString(LECRURER_ID);
    }
    
    @Override
    protected void initView() {
        // Pull-to-refresh is turned off, so page never goes back to 1 and new pages are only
        // appended.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnLoadMoreListener(this);
        /*布局*/
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRecycleView.setNestedScrollingEnabled(false);
        // The cast requires the grid's parent to be a FrameLayout. The two 10dp margins add up to
        // the 20dp that convert subtracts from the screen width.
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) mRecycleView.getLayoutParams();
        params.setMargins(DensityUtil.dp2px(10),0,DensityUtil.dp2px(10),0);
        mRecycleView.setLayoutParams(params);
        // A null list gives the adapter an empty list to start with, so addData can append to it.
        mAdapter = new LecturerProductionAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);
        // The loading view shows until the first response arrives.
        setStatus();
        requestProcution(page);
    }
    
    private void setStatus() {
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for whatever page is current. After a failed first page that is
                // still 1.
                requestProcution(page);
            }
        });
    }
    
    private void requestProcution(int page) {
        // Asks for ten items per page. 8913 is the code that onResponseResult switches on.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getWorkByUser(mLecturerId, page,10), 8913);
    }
    
    @Override
    public void onResponseResult(int what, String body) {
        // A failed first page replaces the whole screen with the error view. A failed later page
        // only ends the load-more and lowers the page number again, so the shown items stay.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)){
            // Example: if page 3 fails, page drops to 2, and the next load-more asks for 3 again.
            if (page > 1){
                page--;
                mRefreshLayout.finishLoadMore(false);
                return;
            }
            mStatusView.showError();
            return;
        }
        switch (what){
            case 8913:
                ProductionInfoBean infoBean = GsonUtil.json2bean(body, ProductionInfoBean.class);
                // Any non-empty page is appended. A page with fewer than ten items still allows
                // one more load-more, and that one comes back empty and ends paging.
                if (infoBean.data != null && infoBean.data.list.size() > 0) {
                    mAdapter.addData(infoBean.data.list);
                    mRefreshLayout.finishLoadMore();
                }else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The view is chosen from everything loaded so far, not from this page alone. So
                // only an empty first page shows the empty view.
                if (mAdapter.getData().size()>0){
                    mStatusView.showContent();
                }else {
                    mStatusView.showEmpty();
                }
                break;
        }
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request and is lowered again if that request fails.
        page++;
        requestProcution(page);
    }
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent mIntent=new Intent(getActivity(),ActivityWorldProductionInfo.class);
        // The position indexes straight into the adapter's data. The work's wid goes to the detail
        // screen under the "wid" extra.
        mIntent.putExtra("wid",mAdapter.getData().get(position).wid);
        startActivity(mIntent);
    }
    
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lecturer_production;
    }
    
    @Override
    protected String setFragmentTag() {
        return TAG;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    public class LecturerProductionAdapter extends BaseQuickAdapter<ProductionInfoBean.DataBean.ListBean, BaseViewHolder> {
        
        public LecturerProductionAdapter(@Nullable List<ProductionInfoBean.DataBean.ListBean> data) {
            super(R.layout.adapter_lecturer_production, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, ProductionInfoBean.DataBean.ListBean item) {
            // Cell side is the screen width, minus the 20dp of grid margins, split three ways.
            // Example: on a 1080px-wide screen where dp2px(20) is 60, each cell is (1080 - 60) / 3
            // = 340px square.
            int cellSide = (WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(20)) / 3;
            View mRelativeLayout = helper.getView(R.id.rl_lecturer_lesson);
            // New square layout params are set on every bind, so a recycled cell keeps the same
            // size.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(cellSide,cellSide);
            mRelativeLayout.setLayoutParams(params);
            SimpleDraweeView mSimpleDraweeView= helper.getView(R.id.image_fresco);
            // The image is loaded from a fixed base address with the item's wname added to the
            // end.
            mSimpleDraweeView.setImageURI("http://files.example/"+item.wname);
        }
    }
}
