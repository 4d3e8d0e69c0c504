/*
 * Shows a paged, two-column staggered feed of works, with pull-to-refresh, load-more, like and
 * unlike toggling, and links to detail and author pages; a sign value given at creation is sent
 * with every list request. Every network call goes through requestData with a numeric tag, and
 * onResponseResult routes each response body by that tag to the list or like handlers. The pageNo
 * field ties paging together: refresh and load-more change it before a request, and the list
 * handler reads it to decide whether to replace or append. EventBus events from other screens
 * update like state, the reload flag and the scroll position, and onResume reloads when the stored
 * user changes.
 */
package com.norterix.moke.world_and_study.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.event.EventChangeLike;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.WorkDetailAllActivity;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.ProductionCircleBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.event.SharePositionEvent;
import com.norterix.moke.world_and_study.utils.FileUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRecommend extends FragmentNormalBase implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Bundle key under which instance stores the sign value that initData reads back.
     */
    private static final String SIGN = "sign";
    /**
     * Page last requested; starts at 1, is reset to 1 by refresh and by onResume reloads, and is
     * incremented by load-more.
     */
    private int pageNo = 1;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleState;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Last value received from a CanUploadEvent; onResume reloads the first page when it is 1 and
     * only redraws the rows when it is 3.
     */
    private int isUpload;
    @BindDimen(R.dimen.width_5dp)
    int corner;
    /**
     * Row index of the like or unlike request in flight, read back by changeLikeState when the
     * response arrives.
     */
    private int mPosition;
    /**
     * True from a like tap until the matching 8893 or 8894 response arrives, blocking a second
     * like request so mPosition is not overwritten.
     */
    private boolean mLikePending;
    private String mUserId;
    private NewestAdapter mNewAdapter;
    private int mSign;

    @Override
    protected void initData() {
        // getArguments must be non-null, so the fragment is expected to come from instance; a
        // missing key gives 0.
        mSign = getArguments().getInt(SIGN, 0);
        mUserId = SpUtil.getUserId(mActitity);
    }

    @Override
    protected void initView() {
        // Registered before any request so events posted while the first page loads are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts empty; the first list response with data fills it through setNewData.
        mNewAdapter = new NewestAdapter(null);
        mNewAdapter.setOnItemClickListener(this);
        mNewAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mNewAdapter);
        mMultipleState.setOnRetryClickListener(this);
        mMultipleState.showLoading();
        requestData(pageNo);
    }

    private void requestData(int pageNo) {
        // Always asks for 20 items per page; the 8889 tag routes the reply to resultListPro.
        requestData(RetrofitUtils.createApi(ConsUrl.class).requestCircleInfo(pageNo, 20, mSign, mUserId), 8889);
    }

    @Override
    public void onResponseResult(int what, String body) {
        // Cleared before the fallback check, so a failed like request also lets the next like tap
        // through.
        if (what == 8893 || what == 8894) {
            mLikePending = false;
        }
        // The fallback body ends the refresh indicators, shows the error view only when a list
        // request leaves nothing to show, and skips every handler below.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (what == 8889 && mNewAdapter.getData().isEmpty()) {
                mMultipleState.showError();
            }
            return;
        }
        // Tags with no case here, such as the 8923 click record, only reach showContent.
        switch (what) {
            case 8889:
                resultListPro(body);
                break;
            case 8894:
                resultUnlikePro(body);
                break;
            case 8893:
                resultLikePro(body);
                break;
        }
        mMultipleState.showContent();
    }

    private void resultListPro(@NonNull String body) {
        ProductionCircleBean listBean = GsonUtil.json2bean(body, ProductionCircleBean.class);
        // A null or empty page ends paging with no-more-data; for example, a load-more for page 3
        // that returns nothing leaves the rows of pages 1 and 2 in place.
        if (listBean.data != null && listBean.data.size() > 0) {
            // pageNo 1 replaces the list, so a refresh discards earlier pages; any later page is
            // appended.
            if (pageNo == 1)
                mNewAdapter.setNewData(listBean.data);
            else
                mNewAdapter.addData(listBean.data);
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mRefreshLayout.finishRefresh();
    }

    private void resultUnlikePro(String body) {
        BaseBean bean = GsonUtil.json2bean(body, BaseBean.class);
        // The row changes only when the response code equals CODE_103; any other code leaves the
        // list as it was.
        if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("2");
        }
    }

    private void resultLikePro(String body) {
        BaseBean bean = GsonUtil.json2bean(body, BaseBean.class);
        if (bean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("1");

        }
    }

    /**
     * 更改点赞关注数据状态
     */
    private void changeLikeState(String islike) {
        // Uses mPosition stored at tap time, not a position from the response. Example: a liked
        // row with likeSum 5 becomes islike "2" and likeSum 4 after an unlike.
        ProductionCircleBean.DataBean listBean = mNewAdapter.getData().get(mPosition);
        listBean.islike = islike;
        if (islike.equals("2")) {
            listBean.likeSum--;
        } else {
            listBean.likeSum++;
        }
        mNewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_recommend_pro;
    }

    //下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before requesting so resultListPro replaces rather than appends.
        pageNo = 1;
        requestData(pageNo);
    }

    //上啦加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so resultListPro appends because pageNo is then above 1.
        pageNo++;
        requestData(pageNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ProductionCircleBean.DataBean> dataBeans = mNewAdapter.getData();
        // Records the click under tag 8923, then opens the detail screen with the whole loaded
        // list as JSON plus the current page, the position and sign.
        requestData(RetrofitUtils.createApi(ConsUrl.class).saveClick("", "1", dataBeans.get(position).id), 8923);
        WorkDetailAllActivity.startAction(mActitity, pageNo, position, GsonUtil.bean2json(mNewAdapter.getData()), mSign);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_like:
                if (TextUtils.isEmpty(mUserId)) {
                    IntentUtil.showToastWithContext("请先登录~");
                    return;
                }
                // Ignores the tap while an earlier like request still awaits its response.
                if (mLikePending) {
                    return;
                }
                mLikePending = true;
                mPosition = position;
                ProductionCircleBean.DataBean listBeanAttention = mNewAdapter.getData().get(position);
                // islike "1" is treated as liked, so the tap sends an unlike; any other value
                // sends a like.
                if (listBeanAttention.islike.equals("1")) {
                    requestData(RetrofitUtils.createApi(ConsUrl.class).
                            requestUnlike(mUserId, listBeanAttention.id), 8894);
                } else {
                    requestData(RetrofitUtils.createApi(ConsUrl.class).
                            requestLike(mUserId, listBeanAttention.id), 8893);
                }
                break;
            case R.id.ll_user:
                // Opens the author page with that row's uid and isteacher value.
                ActivityLecturerHomepage.startAction(mActitity,
                        mNewAdapter.getData().get(position).uid, mNewAdapter.getData().get(position).isteacher);
                break;
        }
    }

    @Override
    protected String setFragmentTag() {
        return FragmentRecommend.class.getSimpleName();
    }

    /**
     * Stores sign in the arguments Bundle, which survives fragment recreation and is read back by
     * initData.
     */
    public static FragmentRecommend instance(int sign) {
        Bundle bundle = new Bundle();
        bundle.putInt(SIGN, sign);
        FragmentRecommend fragmentRecommend = new FragmentRecommend();
        fragmentRecommend.setArguments(bundle);
        return fragmentRecommend;
    }

    @Override
    public void onClick(View v) {
        // Retry from the error view requests the current pageNo again, not page 1.
        mMultipleState.showLoading();
        requestData(pageNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = SpUtil.getUserId(mActitity);
        // A different stored user id restarts the list from page 1, and the new id is sent with
        // this and later list and like requests.
        if (!userId.equals(mUserId)) {
            mUserId = userId;
            pageNo = 1;
            requestData(pageNo);
        }
        // isUpload is not cleared here, so a value of 1 reloads the first page on every resume
        // until another CanUploadEvent changes it.
        if (isUpload == 1) {
            pageNo = 1;
            requestData(pageNo);
        }
        if (isUpload == 3) {
            if (mNewAdapter != null)
                mNewAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(CanUploadEvent canUploadEvent) {
        isUpload = canUploadEvent.getUpload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshEvent(SharePositionEvent sharePositionEvent) {
        sharePositionEvent.getPos();
        // Scrolls the feed back to the first item whenever this event arrives.
        mRecycleView.scrollToPosition(0);
    }

    /**
     * 页面修改收藏按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeLike changeLike) {
        // The event's position indexes this fragment's adapter data directly, so it must refer to
        // the same list order.
        int position = changeLike.position;
        ProductionCircleBean.DataBean dataBean = mNewAdapter.getData().get(position);
        dataBean.islike = changeLike.isLike;
        dataBean.likeSum = changeLike.likeNum;
        // Only that row is rebound, whereas changeLikeState redraws every row.
        mNewAdapter.notifyItemChanged(position);
    }

    /**
     * Binds each DataBean to an adapter_production row, sizing the cover to half the screen width
     * and badging the media type.
     */
    public class NewestAdapter extends BaseQuickAdapter<ProductionCircleBean.DataBean, BaseViewHolder> {

        public NewestAdapter(@Nullable List<ProductionCircleBean.DataBean> data) {
            super(R.layout.adapter_production, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductionCircleBean.DataBean listBean) {
            // Set back to visible first because a recycled row may still be INVISIBLE from an
            // earlier item.
            helper.getView(R.id.iv_pro_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_production_des).setVisibility(TextUtils.isEmpty(listBean.wdiscription) ? View.GONE : View.VISIBLE);
            SimpleDraweeView ivProduction = helper.getView(R.id.iv_production);
            // Rounds only the top two corners by corner pixels; the bottom corners stay square.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(corner, corner, 0f, 0f);
            ivProduction.getHierarchy().setRoundingParams(roundingParams);
            int ivMaxHeight = WindowHWUtil.getHeight(mActitity) / 2;
            ViewGroup.LayoutParams params = ivProduction.getLayoutParams();
            params.width = WindowHWUtil.getWidth(mActitity) / 2;
            // Keeps the image's aspect ratio in integer math, capped at half the screen height.
            // Example: a 1080x1920 screen and an 800x1200 image give width 540 and height
            // 540*1200/800 = 810, under the 960 cap.
            params.height = params.width * listBean.imageHeight / listBean.imageWidth;
            if (params.height > ivMaxHeight) {
                params.height = ivMaxHeight;
            }
            ivProduction.setLayoutParams(params);
            ivProduction.setImageURI("http://media.example/" + listBean.smWimg);
            // Play icon for file type 1, GIF icon for type 2, a multi-picture icon when there is
            // more than one work entry, and otherwise the badge is hidden but keeps its space.
            if (FileUtils2.getFileType(listBean.wimg) == 1) {
                ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_play_2);
            } else if (FileUtils2.getFileType(listBean.wimg) == 2) {
                ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_gif);
            } else if (listBean.worksMores != null && listBean.worksMores.size() > 1) {
                ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_pictures);
            } else {
                helper.getView(R.id.iv_pro_type).setVisibility(View.INVISIBLE);
            }

            // The like icon shows as selected only when islike is "1".
            helper.getView(R.id.iv_pro_user_like).setSelected((listBean.islike.equals("1")));
            ((SimpleDraweeView) helper.getView(R.id.iv_pro_user_photo)).setImageURI("http://media.example/" + listBean.uImageurl);
            // Registers child clicks on the user and like areas so that onItemChildClick receives
            // them.
            helper.setText(R.id.tv_production_des, listBean.wdiscription).
                    setText(R.id.iv_pro_user_name, listBean.unickname).
                    setText(R.id.iv_pro_user_like_count, listBean.likeSum + "").
                    addOnClickListener(R.id.ll_user).
                    addOnClickListener(R.id.ll_like);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
