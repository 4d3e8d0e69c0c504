/*
 * Shows a vertically paged list of works, one work per page, starting from a JSON list and row
 * index passed in by startAction. The signed-in user can like, collect, follow, share, report or
 * delete the visible work, and can read, post, reply to, delete or report its comments. Each
 * network call goes through doHttp with a numeric identifier. onResponse routes the reply by that
 * number to a result method, which patches the matching ListBean in the adapter and redraws it.
 * Three index fields tie the flows together: mPosition is the page on screen, mClickPosition the
 * page whose child was tapped, and mItemCommentPosition the tapped comment, so a reply assumes
 * they still point at the same rows.
 */
package com.norterix.moke.world_and_study.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.home.event.EventChangeLike;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.BannerPagerAdapter;
import com.norterix.moke.world_and_study.adapter.MyPageChangeListener;
import com.norterix.moke.world_and_study.adapter.WorkDetailAdapter;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.CommentListBean;
import com.norterix.moke.world_and_study.bean.CommentResultBean;
import com.norterix.moke.world_and_study.bean.ProductionListBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.listener.OnBannerClickListener;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the listener interfaces itself, so the page adapter, the comment adapter, the comment
 * input and the comment sheet buttons all call back into this one instance and share its index
 * fields.
 */
public class WorkDetailAllActivity extends AppBaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnFocusChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, OnBannerClickListener {
    @BindView(R.id.msv_work)
    MultipleStatusView msv_work;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_lesson)
    RecyclerViewPager mRecyclerView;
    @BindString(R.string.str_share_text_1)
    String str_share_text_1;
    /**
     * Intent extra keys written by startAction and read back by initdata; both sides must use the
     * same strings.
     */
    private static String LIST_INFO = "list_info";
    private static String LIST_POSITION = "list_position";
    //从哪个列表进
    private static String LIST_INTO_TYPE = "list_into_type";
    /**
     * Key for the page number the caller had already loaded, which becomes the starting pageNo.
     */
    private static String LIST_NO = "page_no";

    /**
     * Works decoded from the caller's JSON in initdata and added to the adapter once. From then
     * on, every read and change goes through mDetailAdapter.getData().
     */
    private List<ProductionListBean.DataBean.ListBean> mListBean;
    /**
     * Page sent with requestCircleInfo. It starts at the caller's page, pull to refresh resets it
     * to 1, and load more raises it by one before each request.
     */
    private int pageNo;
    private Context mContext;
    /**
     * First visible row, rewritten on every scroll callback. The more button, the banner viewer,
     * sharing, comment delete and post counts, and work delete all act on this row.
     */
    private int mPosition;
    /**
     * Raw JSON from the intent, kept only so initdata can hand it to Gson.
     */
    private String mResult;
    private WorkDetailAdapter mDetailAdapter;
    private MyDialog mCommentDialog;
    private DialogFactory mDialogFactory;
    private MultipleStatusView mStatusViewComment;
    private SmartRefreshLayout mRefreshLayoutComment;
    private LinearLayout mLlIndicator;
    private EditText mEtComment;
    private TextView mTvSend;
    private ImageView mIvSend;
    private Dialog mDialogBannerFull;
    private String mUserId;
    private CommentsAdapter mCommentsAdapter;
    private CommentListBean.DataBean mItemCommentBean;
    /**
     * Row whose child view was last tapped. The like, collect and follow results and the comment
     * sheet's fetch all read it, so a second tap before a reply arrives changes which row the
     * reply updates.
     */
    private int mClickPosition;
    /**
     * Index of the comment last tapped or long pressed. The delete result and the comment report
     * both read it.
     */
    private int mItemCommentPosition;
    /**
     * Id of the user being replied to. Empty means a top-level comment. It is set when a reply is
     * chosen, cleared after a post succeeds, and sent with every publish.
     */
    private String comented_user = "";

    /**
     * List type from the caller, default 1, sent as the third argument of requestCircleInfo so
     * paging continues the same list.
     */
    private int mListType;
    @BindView(R.id.bsl_comment)
    BottomSheetLayout bslComment;
    @BindString(R.string.str_report_1)
    String report1;
    @BindString(R.string.str_report_2)
    String report2;
    @BindString(R.string.str_report_3)
    String report3;
    @BindString(R.string.str_report_4)
    String report4;
    @BindString(R.string.str_cancel)
    String cancel;

    @Override
    public int getLayoutId() {
        return R.layout.lesson_detai_all;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        mContext = this;
        // initdata must run first, because setRecyclerView adds mListBean to the adapter and
        // scrolls to the mPosition that initdata reads.
        initdata();

        initRView();

        // Retry puts the main status view back into loading and requests the current pageNo again;
        // the reply clears loading in resultListInfo.
        msv_work.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msv_work.showLoading();
                getData();
            }
        });

    }

    private void initdata() {
        mResult = getIntent().getStringExtra(LIST_INFO);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List element type, which erasure would
        // otherwise drop, so Gson builds ListBean objects. A missing extra leaves mResult null,
        // and mListBean is then null too.
        mListBean = gson.fromJson(mResult, new TypeToken<List<ProductionListBean.DataBean.ListBean>>() {
        }.getType());

        // Defaults when the caller omits an extra: page 1, row 0, list type 1.
        pageNo = getIntent().getIntExtra(LIST_NO, 1);
        mPosition = getIntent().getIntExtra(LIST_POSITION, 0);
        mListType = getIntent().getIntExtra(LIST_INTO_TYPE, 1);
        // An empty user id stands for "not logged in"; the click handlers test it with
        // TextUtils.isEmpty before sending anything.
        mUserId = SpUtil.getStringData(this, "user_id", "").toString();

    }

    private void initRView() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        // One listener handles both gestures: onRefresh resets pageNo to 1, and onLoadMore moves
        // it forward.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        setRecyclerView();
    }

    /**
     * Each scroll callback stops every video player, so a video does not keep playing after its
     * page leaves the screen. The callback also records the first visible row as the current work.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            JZVideoPlayer.releaseAllVideos();
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            mPosition = manager.findFirstVisibleItemPosition();
        }
    };
    private void setRecyclerView() {
        // The adapter starts empty and is filled with addData, so later paging appends to the same
        // backing list.
        mDetailAdapter = new WorkDetailAdapter(null);

        mDetailAdapter.setOnItemChildClickListener(this);
        mDetailAdapter.setOnBannerClickListener(this);
        mDetailAdapter.addData(mListBean);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Paging values handed to RecyclerViewPager that set how far a drag and how strong a fling
        // must be to change page.
        mRecyclerView.setTriggerOffset(0.15f);
        mRecyclerView.setFlingFactor(0.1f);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.setAdapter(mDetailAdapter);
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.addOnLayoutChangeListener(mChangeListener);
        // Opens at the row tapped in the previous screen. mPosition keeps this value until the
        // first scroll callback replaces it.
        mRecyclerView.scrollToPosition(mPosition);
    }

    private View.OnLayoutChangeListener mChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    };

    /**
     * Opens a new full-screen image viewer each time for the work at mPosition. It uses all of
     * that work's extra images if it has any, otherwise its single cover image, and starts on the
     * image index given as position.
     */
    @Override
    public void onBannerClick(int position, int pos) {
        mDialogBannerFull = new Dialog(this, R.style.DialogPopBottom3);
        View bannerView = getLayoutInflater().inflate(R.layout.dialog_banner, null, false);
        ViewPager viewPager = (ViewPager) bannerView.findViewById(R.id.view_pager);
        mLlIndicator = (LinearLayout) bannerView.findViewById(R.id.ll_indicator);
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);

        List<String> list = new ArrayList<>();
        // Example: a work with three worksMores entries gives three pages and three dots; a work
        // with none gives one page built from wimg.
        if (listBean.worksMores != null && listBean.worksMores.size() > 0) {
            for (int i = 0; i < listBean.worksMores.size(); i++) {
                list.add("http://img.example/" + listBean.worksMores.get(i).wsaveurl);
            }
        } else {
            list.add("http://img.example/" + listBean.wimg);
        }
        // The pager adapter is built with 2, and the click callback below closes the viewer only
        // when pos equals 2.
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(list, 2);
        pagerAdapter.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(int position, int pos) {
                if (pos == 2) {
                    if (null != mDialogBannerFull) {
                        mDialogBannerFull.dismiss();
                    }
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);

        // One dot per image goes into the indicator row. Only the first starts highlighted,
        // matching the first page; MyPageChangeListener moves the highlight as pages change.
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(UIUtils.getContext());
            imageView.setImageResource(R.drawable.button_round_solid_ccc);
            if (i == 0) {
                imageView.setImageResource(R.drawable.button_round_803);
            }
            // Width, height and left margin all come from the same converted value, so each dot is
            // square with a gap of the same size before it.
            float width = UIUtils.getContext().getResources().getDimension(R.dimen.px_10);
            int px_147 = (int) DensityUtil.dp2Px(UIUtils.getContext(), width);
            int px_14 = (int) DensityUtil.dp2Px(UIUtils.getContext(), width);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px_147, px_14);
            params.leftMargin = (int) DensityUtil.dp2Px(UIUtils.getContext(), width);
            mLlIndicator.addView(imageView, params);

        }

        viewPager.addOnPageChangeListener(new MyPageChangeListener(list, mLlIndicator));
        // Set after the change listener is attached, so the indicator also sees the move to the
        // starting image.
        viewPager.setCurrentItem(position);

        mDialogBannerFull.setContentView(bannerView);
        mDialogBannerFull.show();
        // Window attributes are applied after show(), when the dialog's window exists.
        DialogAttrUtil.setAttrBySelf(mDialogBannerFull, -1, -1);
    }

    public void getData() {
        // Asks for one page of 20 works for the current page, list type and user; the reply
        // returns to onResponse as 8889.
        doHttp(RetrofitUtils.createApi(ConsUrl.class).requestCircleInfo(pageNo, 20, mListType, mUserId), 8889);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // A fallback reply for any identifier, including comment, like or share calls, shows a
        // toast, switches the main status view to error and skips the dispatch below.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络错误");
            msv_work.showError();
            return;
        }
        // Identifiers match the numbers passed to doHttp. 8923, the share click request, has no
        // case and falls to default, so only the base class sees its reply.
        switch (identifier) {
            case 8889:
                resultListInfo(strReuslt);
                break;
            case 8891:
                resultAttention(strReuslt);
                break;
            case 8892:
                resultCancelAttention(strReuslt);
                break;
            case 8893:
                resultLikePro(strReuslt);
                break;
            case 8894:
                resultUnlikePro(strReuslt);
                break;
            case 8895:
                resultCollect(strReuslt);
                break;
            case 8896:
                resultCancelCollect(strReuslt);
                break;
            case 8897:
                resultCommentList(strReuslt);
                break;
            case 8898:
                resultComment(strReuslt);
                break;
            case 8999:
                resultDeleteComment(strReuslt);
                break;
            case 8900:
                resultReportComment(strReuslt);
                break;
            case 8901:
                resultDeleteProduction(strReuslt);
                break;
            default:
        }
    }

    /**
     * Removes the row at mPosition without reading the reply body, then redraws every row. The
     * CanUploadEvent carrying 3 goes out on the EventBus for subscribers in other screens.
     */
    private void resultDeleteProduction(String strReuslt) {
        mDialogFactory.dismissDialog();
        mDetailAdapter.getData().remove(mPosition);
        mRecyclerView.scrollToPosition(mPosition);
        mDetailAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new CanUploadEvent(3));
    }

    /**
     * Only shows the server's message; no row or comment changes.
     */
    private void resultReportComment(String strReuslt) {
        BaseBean baseBean = GsonUtil.json2bean(strReuslt, BaseBean.class);
        showToast(baseBean.message);

    }

    /**
     * Removes the tapped comment from the sheet and lowers the on-screen work's comment count.
     * Example: csum 5 becomes 4, and notifyDataSetChanged redraws the page showing it.
     */
    private void resultDeleteComment(String strReuslt) {
        BaseBean baseBean = GsonUtil.json2bean(strReuslt, BaseBean.class);

        mCommentsAdapter.remove(mItemCommentPosition);
        showToast(baseBean.message);
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
        listBean.csum--;
        mDetailAdapter.getData().set(mPosition, listBean);
        mDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard and clears the reply target, so the next post is top level unless a reply
     * is chosen again. It then empties the input, appends the comment the server returned and
     * raises csum by one.
     */
    private void resultComment(String strReuslt) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        comented_user = "";
        CommentResultBean resultBean = GsonUtil.json2bean(strReuslt, CommentResultBean.class);
        mEtComment.setText("");
        // Inserting at index size() appends, so a new comment lands at the bottom, after the
        // fetched ones.
        mCommentsAdapter.addData(mCommentsAdapter.getData().size(), resultBean.data);
        showToast(resultBean.message);

        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
        listBean.csum++;
        mDetailAdapter.getData().set(mPosition, listBean);
        mDetailAdapter.notifyDataSetChanged();
        // Needed when the sheet was showing its empty state. Example: with zero comments the sheet
        // shows empty, and after one post the list has size 1 and content is shown.
        mStatusViewComment.showContent();
    }

    /**
     * The whole comment list comes in one request, so load more is marked finished right after the
     * first fetch. The empty or content choice checks the adapter size, so a null data field with
     * no earlier comments shows the empty state.
     */
    private void resultCommentList(String strReuslt) {
        CommentListBean commentListBean = GsonUtil.json2bean(strReuslt, CommentListBean.class);
        if (commentListBean.data != null) {
            mCommentsAdapter.addData(commentListBean.data);
            mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
        }
        if (mCommentsAdapter.getData().size() <= 0) {
            mStatusViewComment.showEmpty();
        } else {
            mStatusViewComment.showContent();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // While the input has focus, the text send button shows and the icon hides; losing focus
        // swaps them back.
        mTvSend.setVisibility(b ? View.VISIBLE : View.GONE);
        mIvSend.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * Tapping a comment offers delete when it is the user's own comment and reply otherwise.
     * OperationClickListener with sign 100 compares the ids again to decide which request to send.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mItemCommentPosition = position;
        KeyBoardUtils.hideKeyBoard(this, view);
        mItemCommentBean = mCommentsAdapter.getData().get(position);
        String str = mItemCommentBean.userid.equals(mUserId) ? "删除评论" : "回复";
        showDialogFactory();
        mDialogFactory.showTwoChoice(str, cancel, cancelListener, new OperationClickListener(100, "2"), UIUtils.getResources().getColor(R.color.color_black_222));
    }

    /**
     * The user's own comment cannot be reported and gets a toast instead. Returning true consumes
     * the long press in both branches.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (mUserId.equals(mCommentsAdapter.getData().get(position).userid)) {
            showToast("那是你自己的评论");
            return true;
        }
        mItemCommentPosition = position;
        showReportDialog("举报评论", "2");
        return true;
    }

    /**
     * The first choice opens the four report reasons through sign 200, and type rides along to
     * requestReport.
     */
    private void showReportDialog(String report, String type) {
        showDialogFactory();
        mDialogFactory.showTwoChoice(report, cancel, cancelListener, new OperationClickListener(200,type), UIUtils.getResources().getColor(R.color.color_f74203));
    }

    /**
     * Type "2" reports the comment at mItemCommentPosition; any other type reports the work at
     * mPosition. The chosen id, reason text and type go out together, and the reply comes back as
     * 8900.
     */
    private void requestReport(String report,String type) {
        mDialogFactory.dismissDialog();
        String wid;
        if (type.equals("2")) {
            CommentListBean.DataBean dataBean = mCommentsAdapter.getData().get(mItemCommentPosition);
            wid = dataBean.id;
        } else {
            ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
            wid = listBean.id;
        }
        doHttp(RetrofitUtils.createApi(ConsUrl.class).requestReport(mUserId, wid, report,type), 8900);
    }

    /**
     * A non-empty page 1 replaces the rows, as after pull to refresh; later pages append. An empty
     * reply leaves the current rows in place and marks load more as finished. In every case the
     * status view, the refresh header and the footer are closed.
     */
    private void resultListInfo(String strReuslt) {
        ProductionListBean infoBean = GsonUtil.json2bean(strReuslt, ProductionListBean.class);
        if (infoBean.data != null && infoBean.data.size() > 0) {
            if (pageNo == 1) {
                mDetailAdapter.getData().clear();
            }
            mDetailAdapter.addData(infoBean.data);
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        msv_work.showContent();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void resultCancelAttention(String body) {
        //1：关注，2：没关注
        changeAttentionState("2");

    }

    private void resultAttention(String body) {
        //1：关注，2：没关注
        changeAttentionState("1");
    }

    /**
     * Writes the follow flag into the row at mClickPosition, the row whose follow button was
     * tapped. The reply body is not read, so any reply that is not the fallback counts as success.
     */
    private void changeAttentionState(String isattention) {
        ProductionListBean.DataBean.ListBean dataBean = mDetailAdapter.getData().get(mClickPosition);
        dataBean.isattention = isattention;
        mDetailAdapter.getData().set(mClickPosition, dataBean);
        mDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Only a reply code equal to CODE_103 changes the row; any other code leaves it as it was and
     * shows nothing.
     */
    private void resultUnlikePro(String body) {
        BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("2");
        }
    }

    private void resultLikePro(String body) {
        BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("1");
        }
    }

    /**
     * Sets the like flag and steps the count: a likeSum of 10 becomes 11 for "1" and 9 for "2".
     * The row is then redrawn.
     */
    private void changeLikeState(String islike) {
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mClickPosition);
        listBean.islike = islike;
        if (islike.equals("2")) {
            listBean.likeSum--;
        } else {
            listBean.likeSum++;
        }
        mDetailAdapter.getData().set(mClickPosition, listBean);
        mDetailAdapter.notifyDataSetChanged();

        //改变上一列表is_like
        EventBus.getDefault().post(new EventChangeLike(islike, mClickPosition, listBean.likeSum));
    }

    private void resultCancelCollect(String body) {
        changeCollectState("2");
    }

    private void resultCollect(String body) {
        changeCollectState("1");
    }

    /**
     * Collect flag "1" means collected, "2" not. The reply body is not read, and the toast text is
     * picked from the new state.
     */
    private void changeCollectState(String state) {
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mClickPosition);
        listBean.iscollection = state;
        mDetailAdapter.getData().set(mClickPosition, listBean);
        mDetailAdapter.notifyDataSetChanged();
        showToast(state.equals("1") ? "收藏成功" : "取消收藏");
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The more button acts on the work on screen: its owner gets the delete dialog,
                // and anyone else gets the report flow with type "1" for a work.
                ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
                if (listBean.uid.equals(mUserId)) {
                    showDeleteDialog();
                } else {
                    showReportDialog("举报作品","1");
                }
                break;
        }
    }

    private void showDeleteDialog() {
        showDialogFactory();
        mDialogFactory.showTwoChoice("删除作品", cancel, cancelListener, new OperationClickListener(300,"1"), UIUtils.getResources().getColor(R.color.color_f74203));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request, so the reply to getData is handled as the next page and
        // appended.
        pageNo++;
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded before the login check, so mClickPosition moves even when the tap is then
        // refused.
        mClickPosition = position;
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.showToastWithContext("请先登录~");
            return;
        }
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_collect:
                changeColleclt(listBean);
                break;
            case R.id.iv_header:
                ActivityLecturerHomepage.startAction(this, listBean.uid, listBean.isteacher);
                break;
            case R.id.iv_share:
                //调用分享接口先
                showDialogFactory();
                // Sends a share click count, which onResponse does not handle as 8923, and opens
                // the platform chooser at once without waiting. The share itself later uses
                // mPosition.
                doHttp(RetrofitUtils.createApi(ConsUrl.class).saveClick("", "0", listBean.id), 8923);
                mDialogFactory.sharePlatsDialog(wxListener, wxCircleListener, qqListener, qqSpaceListener, cancelListener);
                break;
            case R.id.ll_like:
                changeLike(listBean);
                break;
            case R.id.ll_message:
                //评论列表
                showCommentDialog();
                break;
            case R.id.tv_attention:
                changeAttention(listBean);
                break;
            default:
        }
    }

    /**
     * Builds a new comment sheet on every open and replaces all the sheet fields, so handlers
     * always reach the newest sheet. The list request is made in onShow after show(), when the
     * status view is attached and can show loading.
     */
    private void showCommentDialog() {
        mCommentDialog = new MyDialog(this, R.style.DialogPopBottom2);
        View commentView = View.inflate(this, R.layout.dialog_comment_list, null);
        mStatusViewComment = (MultipleStatusView) commentView.findViewById(R.id.status_view);
        mRefreshLayoutComment = (SmartRefreshLayout) commentView.findViewById(R.id.refresh_layout);
        mRefreshLayoutComment.setRefreshHeader(new FalsifyHeader(mContext));
        mRefreshLayoutComment.setRefreshFooter(new ClassicsFooter(mContext));
        mEtComment = (EditText) commentView.findViewById(R.id.et_user_comment);
        mEtComment.setOnFocusChangeListener(this);
        commentView.findViewById(R.id.rl_publish).setOnClickListener(this);
        mTvSend = (TextView) commentView.findViewById(R.id.tv_user_send);
        mIvSend = (ImageView) commentView.findViewById(R.id.iv_publish);
        RecyclerView rvComments = (RecyclerView) commentView.findViewById(R.id.recycle_comment);
        rvComments.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new adapter per sheet means comments from the previously opened work never carry over.
        mCommentsAdapter = new CommentsAdapter(null);
        mCommentsAdapter.setOnItemClickListener(this);
        mCommentsAdapter.setOnItemLongClickListener(this);
        rvComments.setAdapter(mCommentsAdapter);
        commentView.findViewById(R.id.iv_close).setOnClickListener(this);
        mCommentDialog.setContentView(commentView);
        mCommentDialog.setCanceledOnTouchOutside(true);
        // Runs before super.dismiss, while the input still has a window token to hide the keyboard
        // from.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        mCommentDialog.setOnAfterShowLisener(new OnAfterShowLisener() {
            @Override
            public void onShow() {
                mStatusViewComment.showLoading();
                // Uses mClickPosition, the row whose message button opened the sheet.
                ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mClickPosition);
                doHttp(RetrofitUtils.createApi(ConsUrl.class).requestCommentList(listBean.id, listBean.uid), 8897);

            }
        });
        mCommentDialog.show();
        // Bottom sheet takes four fifths of the screen height: on a 2000 px tall screen, 2000 * 4
        // / 5 = 1600 px.
        DialogAttrUtil.setAttrBottom(mCommentDialog, -1, WindowHWUtil.getHeight(this) * 4 / 5);
    }

    /**
     * Creates the shared DialogFactory only once. All choice, share and report dialogs reuse it,
     * and cancelListener and the result handlers dismiss it.
     */
    private void showDialogFactory() {
        if (mDialogFactory == null) {
            mDialogFactory = new DialogFactory(mContext, R.style.DialogPopBottom);
        }
    }

    /**
     * Flag "1" means already liked, so the tap sends unlike (8894); any other value sends like
     * (8893).
     */
    private void changeLike(ProductionListBean.DataBean.ListBean listBean) {
        if (listBean.islike.equals("1")) {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestUnlike(mUserId, listBean.id), 8894);
        } else {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestLike(mUserId, listBean.id), 8893);
        }
    }

    /**
     * An empty description is replaced by a fixed placeholder text before collecting. The
     * thumbnail path smWimg is sent along with the work id.
     */
    private void changeColleclt(ProductionListBean.DataBean.ListBean listBean) {
        if (listBean.iscollection.equals("1")) {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestCancelCollect(mUserId, listBean.uid, listBean.id), 8896);
        } else {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestCollect(mUserId, listBean.smWimg, "",
                    TextUtils.isEmpty(listBean.wdiscription) ? "空" : listBean.wdiscription, listBean.id, "1"), 8895);
        }
    }

    /**
     * Flag "1" means already followed, so the tap cancels (8892); otherwise it follows (8891). The
     * target is the work's author uid.
     */
    private void changeAttention(ProductionListBean.DataBean.ListBean listBean) {
        if (listBean.isattention.equals("1")) {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestCancelAttention(mUserId, listBean.uid), 8892);
        } else {
            doHttp(RetrofitUtils.createApi(ConsUrl.class).requestAttention(mUserId, listBean.uid), 8891);
        }
    }


    /**
     * Each of the four chooser buttons only passes its platform to sharePlate.
     */
    View.OnClickListener wxListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sharePlate(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
        }
    };
    View.OnClickListener wxCircleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sharePlate(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
        }
    };
    View.OnClickListener qqListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sharePlate(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
        }
    };
    View.OnClickListener qqSpaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sharePlate(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
        }
    };
    /**
     * Shared cancel handler for every DialogFactory dialog; it only closes the dialog.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mDialogFactory.dismissDialog();
        }
    };

    /**
     * Shares the work at mPosition. When FileUtils2 reports the file as type 1, it shares a video
     * with a web page link; otherwise it shares a web page with the small image as thumbnail. An
     * empty description falls back to str_share_text_1, and the title is the author's nickname
     * followed by a fixed suffix.
     */
    private void sharePlate(SHARE_MEDIA platform) {
        ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
        String text;
        if (!TextUtils.isEmpty(listBean.wdiscription)) {
            text = listBean.wdiscription;
        } else {
            text = str_share_text_1;
        }
        if (FileUtils2.getFileType(listBean.wimg) == 1){
            //1代表视频
            UMVideo video=new UMVideo("http://img.example/"+listBean.wimg);
            video.setH5Url("http://img.example/artisticHomeAPIRun20190313/front/work/"+listBean.id);
            video.setTitle(listBean.unickname+"的作品");
            video.setDescription(text);
            new ShareAction(this)
                    .withMedia(video)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();

        }else {
            UMImage umImage=new UMImage(this,"http://img.example/"+listBean.smWimg);
            UMWeb web=new UMWeb("http://img.example/artisticHomeAPIRun20190313/front/work/"+listBean.id);
            web.setTitle(listBean.unickname+"的作品");
            web.setDescription(text);
            web.setThumb(umImage);
            new ShareAction(this)
                    .withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener)
                    .share();
        }

        // Closes the platform chooser once the share has been handed off, whatever the outcome.
        mDialogFactory.dismissDialog();
    }

    /**
     * Only error and cancel give feedback; start and success are left silent.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UIUtils.showToast("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtils.showToast("您取消了分享");
        }
    };

    /**
     * Handles the comment sheet's close button and publish area. The two are bound to this
     * activity in showCommentDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                mCommentDialog.dismiss();
                break;
            case R.id.rl_publish:
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                    return;
                }
                // Publishing takes the row from the pager's current position rather than mPosition
                // or mClickPosition.
                ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mRecyclerView.getCurrentPosition());
                publishComment(listBean.id);
                break;
            default:

        }
    }

    /**
     * Whitespace is trimmed, so input of only spaces is rejected with a prompt. comented_user
     * decides between a new comment and a reply.
     */
    private void publishComment(String id) {
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容~");
            return;
        }
        doHttp(RetrofitUtils.createApi(ConsUrl.class).commentAndRecommentPro(mUserId, id, content, comented_user), 8898);
    }

    /**
     * Draws each comment in the sheet, using one of three text forms picked in convert.
     */
    private class CommentsAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {

        public CommentsAdapter(@Nullable List<CommentListBean.DataBean> data) {
            super(R.layout.adapter_comments, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.DataBean item) {
            // A comment flagged isauditDelete "1" shows a grey fixed notice in place of its text.
            // One with no comented_user shows its plain content. Any other comment shows a reply
            // line naming the user it answers.
            if (!TextUtils.isEmpty(item.isauditDelete) && item.isauditDelete.equals("1")) {
                String content = "该评论已被举报";
                TextView tvComment = helper.getView(R.id.tv_comment);
                tvComment.setTextColor(UIUtils.getResources().getColor(R.color.color_999999));
                ((TextView) helper.getView(R.id.tv_comment)).setText(content);
            } else if (TextUtils.isEmpty(item.comented_user)) {
                String content = item.content;
                ((TextView) helper.getView(R.id.tv_comment)).setText(content);
            } else {
                // Colours from index 2 up to 3 + length. Example: with a two-character prefix and
                // a three-letter name, the span covers 2 to 6, which is the name plus the colon
                // after it.
                int length = item.commentEdUserName.length();
                SpannableString sp = new SpannableString(UIUtils.getString(R.string.str_apply) + item.commentEdUserName + "：" + item.content);
                sp.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.color_2f82ff)), 2, 3 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) helper.getView(R.id.tv_comment)).setText(sp);
            }

            // Name, formatted time and avatar are set for every comment, whichever text form was
            // chosen.
            helper.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_comment_time, DateUtil.formatTime3(item.createtime));
            ((SimpleDraweeView) helper.getView(R.id.iv_photo)).setImageURI("http://img.example/" + item.userImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any video still playing when the screen goes away.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * data must be a JSON array of ListBean, position an index into it, pageNo the page already
     * loaded and state the list type. All four are read back in initdata.
     */
    public static void startAction(Activity activity, int pageNo, int position, String data, int state) {
        Intent intent = new Intent(activity, WorkDetailAllActivity.class);
        intent.putExtra(LIST_INFO, data);
        intent.putExtra(LIST_POSITION, position);
        intent.putExtra(LIST_NO, pageNo);
        intent.putExtra(LIST_INTO_TYPE, state);
        activity.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The video player gets the back press first, for example to leave full screen; only when
        // it declines does the activity close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Callback MyDialog runs just before it dismisses.
     */
    public interface OnBeforeDismissListener {
        void onDismiss();
    }

    /**
     * Callback MyDialog runs just after it shows.
     */
    public interface OnAfterShowLisener {
        void onShow();
    }

    /**
     * One listener class drives every choice dialog, keyed by mSign. Signs 1 to 4 send a report
     * with the matching reason, 100 deletes or replies to a comment, 200 opens the reason list,
     * and 300 deletes the work. mType carries "1" for a work or "2" for a comment through to the
     * report.
     */
    class OperationClickListener implements View.OnClickListener {
        private int mSign;
        private String mType;

        public OperationClickListener(int sign) {
            mSign = sign;
        }

        public OperationClickListener(int sign, String type) {
            mSign = sign;
            mType = type;
        }

        @Override
        public void onClick(View v) {
            // Each choice requires a logged-in user and stops with a prompt otherwise.
            if (TextUtils.isEmpty(mUserId)) {
                showToast("请先登录~");
                return;
            }
            switch (mSign) {
                case 1:
                    requestReport(report1,mType);
                    break;
                case 2:
                    requestReport(report2,mType);
                    break;
                case 3:
                    requestReport(report3,mType);
                    break;
                case 4:
                    requestReport(report4,mType);
                    break;
                case 100:
                    // The same id comparison as onItemClick picks the action. The user's own
                    // comment is deleted with type 2 and the reply comes back as 8999.
                    mDialogFactory.dismissDialog();
                    if (mItemCommentBean.userid.equals(mUserId)) {
                        doHttp(RetrofitUtils.createApi(ConsUrl.class).requestDeleteComment(mItemCommentBean.id, 2, mUserId), 8999);
                    } else {
                        // Choosing reply only stores the target and opens the keyboard on the
                        // input. The reply is sent later, when publish is tapped.
                        comented_user = mItemCommentBean.userid;
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        //弹出键盘
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    break;
                case 200:
                    showDialogFactory();
                    // Each reason keeps this listener's mType, so a comment report stays a comment
                    // report through the second dialog.
                    mDialogFactory.showFiveChoice(report1, report2, report3, report4, cancel, cancelListener,
                            new OperationClickListener(1,mType), new OperationClickListener(2,mType),
                            new OperationClickListener(3,mType), new OperationClickListener(4,mType));
                    break;
                case 300:
                    ProductionListBean.DataBean.ListBean listBean = mDetailAdapter.getData().get(mPosition);
                    // Deletes the work at mPosition with type 1, using the same request as comment
                    // delete; the reply comes back as 8901.
                    doHttp(RetrofitUtils.createApi(ConsUrl.class).requestDeleteComment(listBean.id, 1, mUserId), 8901);
                    break;
                default:
            }
        }
    }

    /**
     * Dialog with two hooks: one runs before dismiss, one after show.
     */
    public class MyDialog extends Dialog{
        private OnBeforeDismissListener onBeforeDismissListener;
        private OnAfterShowLisener mOnAfterShowLisener;

        public MyDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }
        public void setOnAfterShowLisener(OnAfterShowLisener onAfterShowLisener){
            mOnAfterShowLisener=onAfterShowLisener;
        }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the keyboard closed when the sheet opens and resizes the window when it
            // appears, so the input row is not covered.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener){
            this.onBeforeDismissListener = onBeforeDismissListener;
        }
        @Override
        public void dismiss() {
            // Runs the hook before the window goes away, so work that needs the window, such as
            // hiding the keyboard, still succeeds.
            if (onBeforeDismissListener != null){
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }
        @Override
        public void show() {
            super.show();
            // The show hook is called without a null check, so setOnAfterShowLisener must be
            // called before show(), as showCommentDialog does.
            mOnAfterShowLisener.onShow();
        }
    }
}
