/*
 * Shows one of the user's saved lists with pull-to-refresh and paged loading, and the code
 * argument picks the kind: "1" lessons, "2" audio items, "3" world productions in two staggered
 * columns. instance() stores the code in the arguments, initData reads it along with the user id,
 * and initView builds the list and sends the first request. Replies come back through
 * onResponseResult under tag 8930 and are merged page by page in refreshData. refreshData also
 * switches the status view between content and empty, while a failed request shows the error view.
 * Tapping an item opens the detail screen for that kind.
 */
package com.norterix.moke.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.aidl.model.SongInfo;
import com.lzx.musiclibrary.manager.MusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.activity.ActivityListeDetails;
import com.norterix.moke.mine.bean.MyCreateBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;
import com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo;
import com.norterix.moke.world_and_study.utils.FileUtils2;

import java.util.List;

public class CollectFragment extends FragmentNormalBase implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Bundle key under which instance() stores the code and initData reads it back.
     */
    private static final String COLLECT_CODE = "collect_code";
    /**
     * Page sent to getMyStores. It starts at 1, onRefresh resets it, onLoadMore increments it, and
     * a failed load rolls it back by one.
     */
    private int pageNo = 1;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Radius in pixels for the top two corners of production images.
     */
    @BindDimen(R.dimen.width_5dp)
    int corner;
    private String mUserId;
    /**
     * Kind code from the arguments. It picks the layout manager, the row view type and the click
     * target, and initView calls equals on it, so initData must have set it first.
     */
    private String mCode;
    private CollectAdapter mCollectAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initView() {
        // Loading stays on screen until the first reply replaces it with content, empty or error.
        mStatusView.showLoading();
        mRlTitle.setVisibility(View.GONE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Code "3" adds 8dp side margins and uses a two-column staggered grid. Every other code
        // uses a single vertical list.
        if (mCode.equals("3")) { //点赞的世界作品，要双列
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecycleView.getLayoutParams();
            params.setMargins(DensityUtil.dp2px(8), 0, DensityUtil.dp2px(8), 0);
            mRecycleView.setLayoutParams(params);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRecycleView.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mActitity);
            mRecycleView.setLayoutManager(manager);
        }
        mCollectAdapter = new CollectAdapter(null);
        mCollectAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mCollectAdapter);
        request();

    }

    private void request() {
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        // Asks for 10 items of page pageNo for this user and kind. 8930 is the tag that
        // onResponseResult matches to send the reply to refreshData.
        requestData(consUrl.getMyStores(mUserId, pageNo, 10, mCode), 8930);

    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(mActitity);
        // getArguments() holds the code only when the fragment was made through instance().
        mCode = getArguments().getString(COLLECT_CODE);
    }

    @Override
    public void onResponseResult(int what, String body) {
        // A fallback body means the request failed. Rolling pageNo back keeps the next load-more
        // on the same page: if page 3 fails, pageNo drops to 2 and the next onLoadMore asks for 3
        // again. Both spinners are stopped because either a refresh or a load-more may have
        // started the call.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mStatusView.showError();
            return;
        }
        switch (what) {
            case 8930:
                refreshData(body);
                break;
        }
    }

    private void refreshData(String body) {
        MyCreateBean createBean = GsonUtil.json2bean(body, MyCreateBean.class);
        // A non-empty page 1 replaces the list, so pull-to-refresh drops the old rows, and later
        // pages are appended. An empty page marks the end of the list for load-more.
        if (createBean.data != null) {
            if (createBean.data.size() > 0) {
                if (pageNo == 1) {
                    mCollectAdapter.setNewData(createBean.data);
                } else {
                    mCollectAdapter.addData(createBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
        } else {
            // Null data rolls back the page like a failed request, but the error view is not
            // shown.
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // The status follows what the adapter holds after merging, so an empty later page still
        // shows the rows already loaded.
        if (mCollectAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }


    }

    /**
     * Creates the fragment with the code in its arguments, where initData reads it.
     */
    public static CollectFragment instance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(COLLECT_CODE, code);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String setFragmentTag() {
        return CollectFragment.class.getSimpleName();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo = pageNo + 1;
        request();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCreateBean.DataBean dataBean = mCollectAdapter.getData().get(position);
        // Each code leads to a different screen. For lessons, type "1" opens the lesson details
        // screen and any other type opens the image-text lesson screen.
        switch (mCode) {
            case "1":
                if (dataBean.type.equals("1")) {
                    ActivityLessonDetails.startAction(mActitity, dataBean.courseid);
                } else {
                    ActivityLessonImageText.startAction(mActitity, dataBean.courseid);
                }
                break;
            case "2":

                // The audio item plays only if it is already in the player's play list: the loop
                // plays the entry whose song id equals the item id and opens its details. An empty
                // or null list shows a toast, and a list with no matching id does nothing.
                List<SongInfo> playList = MusicManager.get().getPlayList();
                if (playList != null && playList.size() > 0) {
                    for (int i = 0; i < playList.size(); i++) {
                        if (playList.get(i).getSongId().equals(dataBean.id)) {
                            MusicManager.get().playMusic(playList, i);
                            ActivityListeDetails.startAction(getContext(),1, dataBean.id);
                        }
                    }
                } else {
                    showToast("该音频已下架");
                }
                break;
            case "3":
                ActivityWorldProductionInfo.startAction(mActitity, dataBean.id);
                break;
        }
    }


    /**
     * Binds all three kinds through one row layout, adapter_collect, and makes visible only the
     * block for the current kind.
     */
    class CollectAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {
        private static final int TYPE_LESSON = 1;
        private static final int TYPE_LISTENER = 2;
        private static final int TYPE_PRODUCTION = 3;

        public CollectAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_collect, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {
            // Every row in one fragment gets the same view type, from getItemViewType below.
            switch (getItemViewType(helper.getAdapterPosition())) {
                case CollectAdapter.TYPE_LESSON:
                    helper.getView(R.id.inc_1).setVisibility(View.VISIBLE);
                    String price;
                    // A null, empty or "0" gold value shows the free label. Any other value is
                    // formatted as the price.
                    if (!TextUtils.isEmpty(item.gold) && !item.gold.equals("0")) {
                        price = mContext.getString(R.string.str_competition_price, item.gold);
                    } else {
                        price = mContext.getString(R.string.str_free);
                    }
                    ((ImageView) helper.getView(R.id.iv_lesson_sign)).setImageResource(item.type.equals("1")?R.mipmap.icon_play_2:R.mipmap.icon_imagetext_gray);
                    helper.setText(R.id.tv_lesson_title, item.coursename)
                            .setText(R.id.tv_lecturer_name, item.nickname)
                            .setText(R.id.tv_lesson_watch_count, mContext.getString(R.string.str_count, item.applysum))
                            .setText(R.id.tv_lesson_score, mContext.getString(R.string.str_score, String.valueOf(item.appraise)))
                            .setText(R.id.tv_home_lesson_price, price);
                    ((SimpleDraweeView) helper.getView(R.id.iv_lesson_cover)).setImageURI("http://app-server.example/" + item.thumbnail);
                    ((SimpleDraweeView) helper.getView(R.id.iv_lecturer_photo)).setImageURI("http://app-server.example/" + item.imageurl);
                    break;
                case CollectAdapter.TYPE_LISTENER:
                    helper.getView(R.id.inc_2).setVisibility(View.VISIBLE);
                    String content = "";
                    if (!TextUtils.isEmpty(item.lcontent)) {
                        // Html.fromHtml turns the HTML intro into plain text for the row.
                        content = Html.fromHtml(item.lcontent).toString();
                    }
                    helper.setText(R.id.ting_name, item.lname)
                            .setText(R.id.jianjie, content)
                            .setText(R.id.ting_dianzan, item.clicknum + "");
                    ((SimpleDraweeView) helper.getView(R.id.ting_img)).setImageURI("http://app-server.example/" + item.limg);
                    break;
                case CollectAdapter.TYPE_PRODUCTION:
                    helper.getView(R.id.inc_3).setVisibility(View.VISIBLE);
                    // Set to visible first because a recycled row may have been made invisible by
                    // the last branch below.
                    helper.getView(R.id.iv_pro_type).setVisibility(View.VISIBLE);
                    ///没有标题隐藏
                    helper.getView(R.id.tv_production_des).setVisibility(TextUtils.isEmpty(item.wdiscription) ? View.GONE : View.VISIBLE);
                    SimpleDraweeView ivProduction = (SimpleDraweeView) helper.getView(R.id.iv_production);
                    RoundingParams roundingParams = RoundingParams.fromCornersRadii(corner, corner, 0, 0);
                    ivProduction.getHierarchy().setRoundingParams(roundingParams);
                    // Cap for the image height: half the screen height.
                    int windowH = WindowHWUtil.getHeight(mActitity) / 2;

                    ViewGroup.LayoutParams params = ivProduction.getLayoutParams();
                    params.width = WindowHWUtil.getWidth(mActitity) / 2;
                    // Width is half the screen and height keeps the image's aspect ratio,
                    // multiplying before dividing so integer division loses less. Example: on a
                    // 1080x1920 screen, a 600x1200 image gets width 540 and height 540*1200/600 =
                    // 1080, which is then capped at 960. A zero or negative imageWidth gives a
                    // square.
                    params.height = item.imageWidth > 0 ? params.width * item.imageHeight / item.imageWidth : params.width;
                    if (params.height > windowH) {
                        params.height = windowH;
                    }
                    ivProduction.setLayoutParams(params);

                    ivProduction.setImageURI("http://app-server.example/" + item.smWimg);

                    // Badge order: file type 1 shows the play icon, type 2 the gif icon, otherwise
                    // more than one entry in worksMores shows the multi-picture icon. If none of
                    // these apply, the badge is hidden.
                    if ((FileUtils2.getFileType(item.wimg)) == 1) {
                        ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_play_2);
                    } else if ((FileUtils2.getFileType(item.wimg)) == 2) {
                        ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_gif);
                    } else if (item.worksMores != null && item.worksMores.size() > 1) {
                        ((ImageView) helper.getView(R.id.iv_pro_type)).setImageResource(R.mipmap.icon_pictures);
                    } else {
                        helper.getView(R.id.iv_pro_type).setVisibility(View.INVISIBLE);
                    }
                    // The like view is selected only when islike is 1.
                    helper.getView(R.id.iv_pro_user_like).setSelected(item.islike == 1);
                    ((SimpleDraweeView) helper.getView(R.id.iv_pro_user_photo)).setImageURI("http://app-server.example/" + item.uImageurl);
                    helper.setText(R.id.tv_production_des, item.wdiscription)
                            .setText(R.id.iv_pro_user_name, item.unickname)
                            .setText(R.id.iv_pro_user_like_count, "" + item.likeSum)
                            .addOnClickListener(R.id.ll_user)
                            .addOnClickListener(R.id.ll_like);
                    break;
            }
        }

        //根据code返回type
        @Override
        public int getItemViewType(int position) {
            // The type depends only on mCode, not on the position. An unknown code falls back to
            // the base adapter's type.
            if (mCode.equals("1")) {
                return CollectAdapter.TYPE_LESSON;
            } else if (mCode.equals("2")) {
                return CollectAdapter.TYPE_LISTENER;
            } else if (mCode.equals("3")) {
                return CollectAdapter.TYPE_PRODUCTION;
            }
            return super.getItemViewType(position);
        }
    }

}
