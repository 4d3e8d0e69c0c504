/*
 * Shows a paged list of works for one course and remark code, and lets the viewer like a work,
 * react with an animated icon, post a text or recorded voice remark, and delete remarks. initView
 * reads the fragment arguments, wires the list and refresh layout, and loads page one. Every
 * server call made through requestData returns in onResponseResult, where an integer request code
 * picks the handler. Item clicks and long presses store the row index in currPosition, and the
 * response handlers later patch that row's bean and redraw only that row. RemarkDetailsAdapter
 * renders each work, and builds a nested ListProAdapter for its images and a RemarkAdapter for its
 * remarks, while MyDialog hosts the comment input.
 */
package com.norterix.moke.mine.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.bean.CommentResultBean;
import com.norterix.moke.mine.bean.MyCreateBean;
import com.norterix.moke.mine.manager.DialogManager;
import com.norterix.moke.mine.manager.MediaManager;
import com.norterix.moke.mine.view.DialogView;
import com.norterix.moke.mine.view.PopupWindowView;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.utils.PermissionHelper;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.SystemUtils;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.TextureVideoViewOutlineProvider;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 类 名 称：RemarkDetailsFragment
 * 类 描 述：老师对作品的点评详情
 */
public class RemarkDetailsFragment extends FragmentNormalBase implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener{

    /**
     * Bundle keys shared by instance(), which writes the arguments, and initView(), which reads
     * them back.
     */
    public static final String COURSE_ID = "course_id";
    public static final String REMARK_CODE = "remark_code";
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Created with no data in initView, then filled by setNewData or addData in refreshData.
     */
    private RemarkDetailsAdapter mRemarkDetailsAdapter;
    /**
     * One-based page index sent with each list request. onRefresh resets it to 1 and onLoadMore
     * increments it before requesting.
     */
    private int pageNo = 1;
    private String mCourseId;
    private String mRemarkCode;
    private String mUserId;
    /**
     * Rebuilt on every sendComment call. refreshCommentResult reads it to close the dialog once
     * the text remark request returns.
     */
    private MyDialog mCommentDialog;
    /**
     * Index of the row last clicked or long-pressed. The like, comment and voice response handlers
     * patch the row at this index when their response arrives.
     */
    private int currPosition = 0;
    /**
     * The comment input of the most recent dialog. The send button reads its trimmed text.
     */
    private EditText mEtConmment;
    /**
     * A single popup reused for every long press on the like area. convert also reads its icon
     * list to draw animated-icon reactions.
     */
    private PopupWindowView mDianzanView;
    /**
     * Value last sent for an animated-icon reaction. It is computed as recommendInt plus the
     * tapped icon index, so icon 0 sends "3" and icon 2 sends "5".
     */
    private String recommend = "3";
    private int recommendInt = 3;
    public int mGifPosition = 0; //gif点赞item的下标
    public int mItemClickCode = 0; //0 非gif点赞  1 gif点赞
    private PermissionHelper mHelper;// 权限帮助类

    @Override
    protected int setLayoutId() {
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initView() {
        // getArguments() is only non-null when the fragment was built through instance() or was
        // given the same two keys in some other way.
        mCourseId = getArguments().getString(COURSE_ID);
        mRemarkCode = getArguments().getString(REMARK_CODE);
        mUserId = SpUtil.getUserId(mActitity);
        mDianzanView = new PopupWindowView(mActitity);
        // The shared layout includes a title bar. This screen hides it and shows only the
        // refreshable list.
        mRlTitle.setVisibility(View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        // Passing null starts the adapter empty, so the status view decides between content and
        // empty after the first response.
        mRemarkDetailsAdapter = new RemarkDetailsAdapter(null);
        mRemarkDetailsAdapter.setOnItemChildClickListener(this);
        mRemarkDetailsAdapter.setOnItemChildLongClickListener(this);
        mRecycleView.setAdapter(mRemarkDetailsAdapter);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Loads the first page at once, because pageNo starts at 1.
        request();
    }

    /**
     * Requests page pageNo with a page size of 10 for the current user, course and remark code.
     * The result comes back in onResponseResult under code 8927.
     */
    private void request() {
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        requestData(consUrl.getReview(mUserId, pageNo, 10, mCourseId, mRemarkCode), 8927);
    }

    @Override
    public void onResponseResult(int what, String json) {
        // The fallback body means the request itself failed. Both the refresh and the load-more
        // indicators are stopped because the request could have come from either gesture.
        if (json.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络不好");
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        // 8927 is the paged list, 8932 is a like or reaction update, and 8933 is a text remark.
        // Any other code falls through with no action.
        if (what == 8927) {
            MyCreateBean myCreateBean = GsonUtil.json2bean(json, MyCreateBean.class);
            refreshData(myCreateBean);
        } else if (what == 8932) {
            BaseBean baseBean = GsonUtil.json2bean(json, BaseBean.class);
            // The local like state changes only after the server accepts with code 2000. Any other
            // code shows a toast and leaves the row as it was.
            if (baseBean.code == 2000) {
                recommendItem();
            } else {
                showToast("已删除");
            }
        } else if (what == 8933) {
            refreshCommentResult(json);
        }
    }

    /**
     * Builds a text remark bean from the response fields, puts it first in the row's remark list,
     * and sets isremark to 1 so initRemark shows the list on the redraw. Example: a row with two
     * remarks gets the new one at index 0, with the older two after it.
     */
    private void refreshCommentResult(String json) {
        CommentResultBean resultBean = GsonUtil.json2bean(json, CommentResultBean.class);
        if (resultBean.code == 2000) {
            showToast("评论成功");
            MyCreateBean.DataBean.TeacherRemarkBean data = resultBean.data;
            MyCreateBean.DataBean dataBean = mRemarkDetailsAdapter.getData().get(currPosition);
            dataBean.isremark = 1;
            List<MyCreateBean.DataBean.TeacherRemarkBean> teacherRemark = dataBean.teacherRemark;
            MyCreateBean.DataBean.TeacherRemarkBean remarkBean = new MyCreateBean.DataBean.TeacherRemarkBean();
            remarkBean.content = data.content;
            // Type "0" makes RemarkAdapter choose the text layout for this entry.
            remarkBean.type = "0";
            remarkBean.remarktime = data.remarktime;
            remarkBean.remarkid = data.remarkid;
            teacherRemark.add(0, remarkBean);
            mRemarkDetailsAdapter.notifyItemChanged(currPosition);
        } else {
            showToast("已删除");
        }
        // The dialog closes whether the post succeeded or not. MyDialog.dismiss runs its
        // before-dismiss listener first, which toggles the soft keyboard.
        if (mCommentDialog.isShowing()) {
            mCommentDialog.dismiss();
        }
    }

    /**
     * Copies onto the stored row the value that the click handler already sent to the server.
     * mItemClickCode picks which rule applies. Code 0 toggles between "2" and "1". Code 1 stores
     * mGifPosition + 3, so icon index 1 becomes "4", which convert maps back to icon 4 - 3 = 1.
     */
    private void recommendItem() {

        MyCreateBean.DataBean dataBean = mRemarkDetailsAdapter.getData().get(currPosition);

        if (mItemClickCode == 0) {
            //非gif点赞：在 "1" 和 "2" 之间切换
            if (!dataBean.recommend.equals("2")) {
                dataBean.recommend = "2";
            } else if (dataBean.recommend.equals("2")) {
                dataBean.recommend = "1";
            }
        } else if (mItemClickCode == 1) {
            dataBean.recommend = String.valueOf(mGifPosition + 3);

        }

        // The bean is changed in place, so set() puts back the same object. notifyItemChanged then
        // rebinds only that row.
        mRemarkDetailsAdapter.getData().set(currPosition, dataBean);
        mRemarkDetailsAdapter.notifyItemChanged(currPosition);
    }


    /**
     * On page 1, non-empty data replaces the list. On later pages it is appended. An empty page
     * stops load-more with the no-more-data state, and on page 1 it also clears the list. The
     * empty or content view is then chosen from the adapter's total size, not from this page
     * alone.
     */
    private void refreshData(MyCreateBean myCreateBean) {
        if (myCreateBean.data != null) {
            if (myCreateBean.data.size() > 0) {
                if (pageNo == 1) {
                    mRemarkDetailsAdapter.setNewData(myCreateBean.data);
                } else {
                    mRemarkDetailsAdapter.addData(myCreateBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                if (pageNo == 1) {
                    mRemarkDetailsAdapter.setNewData(myCreateBean.data);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
        }
        if (mRemarkDetailsAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    protected String setFragmentTag() {
        return RemarkDetailsFragment.class.getSimpleName();
    }

    /**
     * Factory that stores both identifiers as arguments, so they survive the fragment being
     * recreated and initView can read them.
     */
    public static RemarkDetailsFragment instance(String courseId, String remarkCode) {
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        bundle.putString(REMARK_CODE, remarkCode);
        RemarkDetailsFragment detailsFragment = new RemarkDetailsFragment();
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNo = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request. refreshData then treats any page other
        // than 1 as an append.
        pageNo++;
        request();
    }

    /**
     * Every child click resets mItemClickCode to 0. A later 8932 response is then treated as a
     * plain like toggle, even if an animated-icon reaction was chosen earlier.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mItemClickCode = 0;
        currPosition = position;
        MyCreateBean.DataBean dataBean = mRemarkDetailsAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_item_2_2:
                sendComment(dataBean);
                break;
            case R.id.ll_item_2_1:
                // Sends the opposite of the current state, so "2" sends "1" and any other value,
                // including the animated values 3 and above, sends "2". recommendItem applies the
                // same rule once the server accepts.
                String recommend;
                if (dataBean.recommend.equals("2")) {
                    recommend = "1";
                } else {
                    recommend = "2";
                }
                ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
                requestData(consUrl.commended(mUserId, dataBean.id, recommend), 8932);
                break;
            case R.id.ll_item_2_3:
                sendAudio(dataBean);
                break;
            // The avatar and the nickname both open the author's homepage. The item's isteacher
            // flag is passed along with the author id.
            case R.id.iv_header:
            case R.id.tv_title:
                ActivityLecturerHomepage.startAction(mActitity, dataBean.userid, dataBean.isteacher);
                break;
        }
    }

    /**
     * Shows the recording dialog at once with permission marked as missing, then asks for audio
     * and storage permissions. Only after both are granted does it enable recording and attach the
     * listener that uploads the finished clip. The result comes back through
     * onRequestPermissionsResult, which needs mHelper set here first.
     */
    private void sendAudio(MyCreateBean.DataBean dataBean) {
        DialogManager manager = new DialogManager(mActitity);
        manager.setHasRecordPromission(false);
        manager.showRecordingDialog();
        mHelper = new PermissionHelper(mActitity);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                manager.setHasRecordPromission(true);
                manager.setAudioFinishRecorderListener(new DialogManager.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        File file = new File(filePath);
                        HttpParams params = new HttpParams();
                        params.put("userid", mUserId);
                        params.put("work", dataBean.id);
                        // The cast binds tighter than the multiplication, so the float seconds are
                        // cut to whole seconds before scaling to milliseconds. Example: 4.7
                        // seconds becomes 4, then "4000".
                        params.put("sound", String.valueOf((int) seconds * 1000));
                        params.put("file", file);
                        // Multipart upload of the recorded file with user, work and duration
                        // fields. It goes through OkGo directly, not requestData, so the result
                        // arrives in this callback and not in onResponseResult.
                        PostRequest<String> post = OkGo.<String>post("http://app.example/artisticHomeAPIRun20190313/api/courses/CoursesProduction/reviewWorkWithSound")
                                .params(params);
                        post.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                hideProgress();
                                refreshComment(response);
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                // The progress spinner is shown in onStart and hidden in
                                // onSuccess or onError.
                                showProgress();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                hideProgress();
                                showToast("网络不好");
                            }
                        });

                    }
                });

            }

            @Override
            public void doAfterDenied(String... permission) {
                // Leaves the recording dialog unable to record. No upload listener is attached in
                // this case.
                manager.setHasRecordPromission(false);
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * Unlike the text path, this inserts the bean parsed from the server response as is, at index
     * 0, and marks the row as remarked so the nested list becomes visible.
     */
    private void refreshComment(Response<String> response) {
        String json = response.body();
        CommentResultBean resultBean = GsonUtil.json2bean(json, CommentResultBean.class);
        if (resultBean.code != 2000) {
            showToast("作品已删除");
            return;
        }
        MyCreateBean.DataBean dataBean = mRemarkDetailsAdapter.getData().get(currPosition);
        dataBean.isremark = 1;
        List<MyCreateBean.DataBean.TeacherRemarkBean> teacherRemark = dataBean.teacherRemark;
        teacherRemark.add(0, resultBean.data);
        mRemarkDetailsAdapter.notifyItemChanged(currPosition);
    }

    /**
     * The bean passed in is captured by the send button's listener, so the remark goes to the work
     * that was tapped even if currPosition changes before sending.
     */
    private void sendComment(MyCreateBean.DataBean dataBean) {
        mCommentDialog = new MyDialog(mActitity, R.style.dialog_2);
        // Both dialog hooks call the same input method toggle: once after showing to raise the
        // keyboard, and once before dismissing to lower it.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                SystemUtils.autoInputmethod(mActitity);
            }
        });
        mCommentDialog.setOnAfterShowListener(new OnAfterShowListener() {
            @Override
            public void onShow() {
                SystemUtils.autoInputmethod(mActitity);
            }
        });

        View recommentView = View.inflate(mActitity, R.layout.layout_comment, null);
        mEtConmment = recommentView.findViewById(R.id.et_user_comment);
        TextView tvSend = recommentView.findViewById(R.id.tv_user_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtConmment.getText().toString().trim();
                // Blank or whitespace-only input is rejected before any request, because the text
                // is trimmed first.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容~");
                    return;
                }
                ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
                requestData(consUrl.reviewWorkWithContent(mUserId, dataBean.id, content), 8933);
            }
        });
        mCommentDialog.setContentView(recommentView);
        // MyDialog.show calls the after-show listener without a null check, so
        // setOnAfterShowListener must run before this line, as it does above.
        mCommentDialog.show();
        mCommentDialog.setCanceledOnTouchOutside(true);
        // The window attributes are changed after show(), when the dialog window exists. This pins
        // the input to the bottom of the screen at full width.
        WindowManager.LayoutParams attributes = mCommentDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        mCommentDialog.getWindow().setAttributes(attributes);
    }

    /**
     * Only the like area reacts to a long press. It opens the animated-icon popup under the
     * pressed view and sends the chosen index as a reaction through the same 8932 path as a plain
     * like.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        currPosition = position; //记录下标
        MyCreateBean.DataBean dataBean = mRemarkDetailsAdapter.getData().get(position);
        if (view.getId() == R.id.ll_item_2_1) {
            mDianzanView.showUp(view);
            // The listener is replaced on each long press. The dataBean it captures is the row
            // pressed last, and that matches currPosition.
            mDianzanView.setListener(new PopupWindowView.OnGifItemClickListener() {
                @Override
                public void onGifClick(View view, int position, List<Integer> list) {
                    // Setting the code to 1 makes recommendItem store mGifPosition + 3 rather than
                    // toggle between "1" and "2".
                    mItemClickCode = 1;
                    mGifPosition = position; //记录下标
                    // Plays the chosen icon in a dialog right away, before the server replies.
                    DialogView dialogView = new DialogView(mActitity, list.get(position));
                    dialogView.showDialog();

                    //gif点赞的 recommend 从 3 开始
                    recommend = String.valueOf(recommendInt + position);
                    ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
                    requestData(consUrl.commended(mUserId, dataBean.id, recommend), 8932);
                }
            });
        }
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the permission result to the helper created in sendAudio, which then calls
        // doAfterGrand or doAfterDenied.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 作品点评详情
     */
    public class RemarkDetailsAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {

        /**
         * Holds the most recent delete confirmation, so its cancel button can close it.
         */
        private AlertDialog mDialogDelete;

        public RemarkDetailsAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_item_pro, data);
        }

        /**
         * setOutlineProvider and setClipToOutline in the video branch need API 21, so the whole
         * bind method is marked with that requirement.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {

            TextView tvRemark = helper.getView(R.id.tv_remark);
            LinearLayout llPro = helper.getView(R.id.ll_pro);
            LinearLayout llItem = helper.getView(R.id.ll_production_item);
            LinearLayout llItem2 = helper.getView(R.id.ll_item_2);
            ImageView ivItem_2_1 = helper.getView(R.id.iv_item_2_1);
            TextView tvComment = helper.getView(R.id.tv_comment);
            RecyclerView rvMessage = helper.getView(R.id.recycle_view_message);
            // Rows are recycled, so every optional view is hidden first and then shown again only
            // when this item needs it. Otherwise a reused row would keep the previous item's
            // visibility.
            tvComment.setVisibility(View.GONE);
            rvMessage.setVisibility(View.GONE);
            llItem.setVisibility(View.GONE);
            llPro.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);

            llItem2.setVisibility(View.VISIBLE);
            String comment = "";
            //进来初始化点评
            if (!TextUtils.isEmpty(item.wdiscription)) {
                tvComment.setVisibility(View.VISIBLE);
                comment = item.wdiscription;
            }


            // recommend must parse as an integer. Values below 3 draw the thumbs-up icon, selected
            // unless the value is "2", so "1" is selected and "2" is not. Values of 3 or more
            // index the popup's icon list at recommend - 3.
            if (Integer.valueOf(item.recommend) < 3) {
                ivItem_2_1.setImageResource(R.drawable.icon_dianzan_2);
                helper.getView(R.id.ll_item_2_1).setSelected(item.recommend.equals("2") ? false : true);
            } else {
                //3 及以上对应gif点赞图标列表中的下标
                Integer recommendInt = Integer.valueOf(item.recommend);
                List<Integer> list = mDianzanView.getList();
                ivItem_2_1.setImageResource(list.get(recommendInt - 3));
            }

            // Child click and long-press ids are registered here. The fragment's onItemChildClick
            // and onItemChildLongClick then receive them through the adapter listeners set in
            // initView.
            helper.setText(R.id.tv_title, item.nickname)
                    .setText(R.id.tv_time, DateUtil.formatTime4(item.createtime))
                    .setText(R.id.tv_comment, comment)
                    .addOnClickListener(R.id.ll_item_2_1)
                    .addOnClickListener(R.id.ll_item_2_2)
                    .addOnClickListener(R.id.ll_item_2_3)
                    .addOnClickListener(R.id.iv_header)
                    .addOnClickListener(R.id.tv_title)
                    .addOnLongClickListener(R.id.ll_item_2_1);

            // Sets up the nested remark list after the text fields, using the same recycled
            // holder.
            initRemark(helper, item, rvMessage);

            SimpleDraweeView ivHeader = helper.getView(R.id.iv_header);
            ivHeader.setImageURI("http://app.example/" + item.imageurl);

            // All three media views are hidden first. fileType then shows at most one: 1 shows the
            // video player with a rounded outline and a thumbnail, 2 shows an auto-playing
            // animated image, and 3 shows the horizontal image strip. Any other value leaves all
            // three hidden.
            helper.getView(R.id.video_player).setVisibility(View.GONE);
            helper.getView(R.id.iv_gif).setVisibility(View.GONE);
            helper.getView(R.id.recycle_view).setVisibility(View.GONE);
            int fileType = FileUtils2.getFileType(item.wsaveurl);
            switch (fileType) {
                case 1:
                    JZVideoPlayerStandard videoPlayer = helper.getView(R.id.video_player);
                    videoPlayer.setVisibility(View.VISIBLE);
                    // Resetting to the normal state before setUp keeps a recycled player from
                    // showing the playback state of the item it showed before.
                    videoPlayer.setState(JZVideoPlayer.CURRENT_STATE_NORMAL);
                    videoPlayer.setUp("http://app.example/" + item.wsaveurl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(10.0F));
                    videoPlayer.setClipToOutline(true);
                    GlideUtil.loadImgType(mContext, "http://app.example/" + item.wname, videoPlayer.thumbImageView);
                    break;
                case 2:
                    helper.getView(R.id.iv_gif).setVisibility(View.VISIBLE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri("http://app.example/" + item.wname)
                            .setAutoPlayAnimations(true)
                            .build();
                    SimpleDraweeView ivGifPro = helper.getView(R.id.iv_gif);
                    ivGifPro.setController(controller);
                    break;
                case 3:
                    initImgs(helper, item);
                    break;
            }
        }

        /**
         * The remark list is built only when the item is marked remarked and has at least one
         * remark. Each bind makes a new RemarkAdapter over the item's own list, so adding to or
         * removing from that list changes the bean too.
         */
        private void initRemark(BaseViewHolder helper, MyCreateBean.DataBean item, RecyclerView rvMessage) {
            if (item.isremark == 1) {
                if (item.teacherRemark != null && item.teacherRemark.size() > 0) {
                    rvMessage.setVisibility(View.VISIBLE);
                    RemarkAdapter remarkAdapter = new RemarkAdapter(item.teacherRemark);
                    remarkAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                        @Override
                        public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                            MyCreateBean.DataBean.TeacherRemarkBean remarkBean = remarkAdapter.getData().get(position);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActitity);
                            builder.setMessage("确定删除该评论内容?");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
                                    // The delete request is sent and the row is removed from the
                                    // list at once, without waiting for the response.
                                    requestData(consUrl.deleteCourseRemark(mUserId, remarkBean.remarkid), 8931);
                                    //移除数据 更新界面
                                    remarkAdapter.remove(position);
                                    remarkAdapter.notifyDataSetChanged();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mDialogDelete.dismiss();
                                }
                            });
                            mDialogDelete = builder.show();

                            // Returning false does not consume the long press.
                            return false;
                        }
                    });
                    rvMessage.setLayoutManager(new LinearLayoutManager(mActitity));
                    rvMessage.setAdapter(remarkAdapter);
                }
            }
        }

        /**
         * Thumbnails and full-size URLs are built in step, so index i in each list is the same
         * picture. A work with no extra images falls back to its single wsaveurl for both lists.
         */
        private void initImgs(BaseViewHolder helper, MyCreateBean.DataBean item) {
            List<String> urlList = new ArrayList<>();
            List<String> urlListThumb = new ArrayList<>();
            RecyclerView recyclerView = helper.getView(R.id.recycle_view);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (item.worksMores != null && item.worksMores.size() > 0) {
                for (int i = 0; i < item.worksMores.size(); i++) {
                    urlListThumb.add("http://app.example/" + item.worksMores.get(i).smallimageurl);
                    urlList.add("http://app.example/" + item.worksMores.get(i).wsaveurl);
                }
            } else {
                urlListThumb.add("http://app.example/" + item.wsaveurl);
                urlList.add("http://app.example/" + item.wsaveurl);
            }

            ListProAdapter proAdapter = new ListProAdapter(urlListThumb);
            // The total is set before the adapter is attached, so every label can show "index of
            // total".
            proAdapter.setSize(urlListThumb.size());
            proAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping any thumbnail opens a full-screen banner of all full-size images.
                    // Tapping the banner closes the dialog.
                    Dialog dialog = new Dialog(mActitity, R.style.DialogPop);
                    View bannerView = getLayoutInflater().inflate(R.layout.dialog_banner_2, null);

                    Banner banner = bannerView.findViewById(R.id.banner_image);
                    banner.setImageLoader(new ImageLoadConfigUtil());
                    banner.setImages(urlList);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            dialog.dismiss();
                        }
                    });
                    banner.start();
                    dialog.setContentView(bannerView);
                    dialog.show();
                    DialogAttrUtil.setAttrBySelf(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
            });
            recyclerView.setAdapter(proAdapter);
        }
    }

    /**
     * 作品图片列表适配器
     */
    class ListProAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Total image count shown in every label. It stays 0 until setSize is called.
         */
        private int mSize;

        public ListProAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_prodution_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SimpleDraweeView ivLessonImg = helper.getView(R.id.iv_lesson_task_production);
            ivLessonImg.setImageURI(item);
            TextView tvPosition = helper.getView(R.id.tv_position);

            // Passes the one-based position and the total to the format string. For the second of
            // three images it passes 2 and 3.
            tvPosition.setText(UIUtils.getString(R.string.str_num, helper.getAdapterPosition() + 1, mSize));
            // mutate() gives this view its own copy of the background drawable, so the alpha of
            // 100 out of 255 does not spread to other views that share the same resource.
            tvPosition.getBackground().mutate().setAlpha(100);//0~255透明度值 ,传入0~255之间的值
        }

        public void setSize(int size) {
            mSize = size;
        }
    }

    /**
     * 点评adapter（录音和文字）
     */
    class RemarkAdapter extends BaseQuickAdapter<MyCreateBean.DataBean.TeacherRemarkBean, BaseViewHolder> {

        /**
         * View-type ids taken from the remark's type field: "1" maps to sound and "0" maps to
         * text. Any other type falls back to the base adapter's default, and convert then shows
         * neither part.
         */
        private static final int REMARK_SOUND = 1;
        private static final int REMARK_TEXT = 2;
        /**
         * Adapter position of the clip last started, or -1 when playback has completed. palyAudio
         * uses it to tell a second tap on the same row from a tap on a new row.
         */
        int pos = -1;
        /**
         * Every animation drawable that has been played in this list, so a new playback can reset
         * all of them to frame 0 and stop them first.
         */
        private      List<AnimationDrawable> mDrawables = new ArrayList<>();

        public RemarkAdapter(@Nullable List<MyCreateBean.DataBean.TeacherRemarkBean> data) {
            super(R.layout.adapter_sound_and_text_2, data);
        }

        @Override
        protected int getDefItemViewType(int position) {
            MyCreateBean.DataBean.TeacherRemarkBean remarkBean = getData().get(position);
            if (remarkBean.type.equals("0")) {
                return REMARK_TEXT;
            } else if (remarkBean.type.equals("1")) {
                return REMARK_SOUND;
            }
            return super.getDefItemViewType(position);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean.TeacherRemarkBean item) {
            LinearLayout llSound = helper.getView(R.id.ll_sound);
            TextView tvSound = helper.getView(R.id.tv_sound);
            TextView tvContent = helper.getView(R.id.tv_content);
            llSound.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            // The type is computed again from the holder's current position, not taken from the
            // view type the holder was created with.
            switch (getDefItemViewType(helper.getAdapterPosition())) {
                case REMARK_SOUND:
                    llSound.setVisibility(View.VISIBLE);
                    Formatter formatter = new Formatter(Locale.getDefault());
                    // sound holds milliseconds. It is shown as whole seconds, so "4500" becomes 4
                    // and is displayed followed by two backtick marks.
                    Formatter format = formatter.format("%d``", (int) ((Double.valueOf(item.sound)) / 1000));
                    tvSound.setText(format.toString());

                    ImageView ivSound = helper.getView(R.id.iv_sound);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSound.getLayoutParams();
                    //设置ImageView的宽度
                    params.width = DensityUtil.getVoiceLineWight(mContext, (int) (Double.valueOf(item.sound) / 1000));
                    ivSound.setLayoutParams(params);

                    LinearLayout llSoundImg = helper.getView(R.id.ll_sound_img);

                    ivSound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            palyAudio(item, llSoundImg, helper);
                        }
                    });
                    helper.addOnLongClickListener(R.id.iv_sound);
                    break;
                case REMARK_TEXT:
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.content);
                    helper.addOnLongClickListener(R.id.tv_content);
                    break;
                default:
                    break;
            }

        }

        /**
         * Clips under 1000 ms are refused. Otherwise every known animation is stopped and the
         * tapped one is started. A second tap on the row that is playing stops both sound and
         * animation. A tap on any other row releases the current player and plays the new clip.
         * Example: tap row 0 and pos becomes 0. Tap row 0 again while it is playing and playback
         * stops.
         */
        private void palyAudio(MyCreateBean.DataBean.TeacherRemarkBean item, LinearLayout llSoundImg, BaseViewHolder helper) {
            if (Double.valueOf(item.sound) < 1000) {
                showToast("时间太短");
                return;
            }

            // The row's background must be an AnimationDrawable, or this cast fails.
            final AnimationDrawable anim = (AnimationDrawable) llSoundImg.getBackground();
            if (!mDrawables.contains(anim)) {
                mDrawables.add(anim);
            }
            //停止之前的帧动画
            for (AnimationDrawable itemDraw : mDrawables) {
                itemDraw.selectDrawable(0);
                itemDraw.stop();
            }
            // 播放语音帧动画
            anim.start();
            //再次点击mDrawable帧动画 即做停止动作
            if (pos == helper.getAdapterPosition()) {
                if (item.playing) {//是否正在播放
                    item.playing = false;
                    MediaManager.release();
                    anim.stop();
                    anim.selectDrawable(0);
                    return;
                } else {
                    item.playing = true;
                }
            }
            pos = helper.getAdapterPosition();
            item.playing = true;
            // The player is released before each new clip, so only one remark plays through
            // MediaManager at a time.
            MediaManager.release();
            // For sound remarks the content field holds the audio path, which is appended to the
            // server prefix.
            MediaManager.playSound("http://app.example/" + item.content, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the clip finishes, the animation is reset to its first frame and pos is
                    // cleared, so the next tap on that row starts playback again.
                    anim.selectDrawable(0);
                    anim.stop();
                    pos = -1;
                }
            });
        }
    }

    /**
     * Called by MyDialog.dismiss before the window closes.
     */
    public interface OnBeforeDismissListener {
        void onDismiss();
    }

    /**
     * Called by MyDialog.show after the window appears. It must be set before show is called.
     */
    public interface OnAfterShowListener {
        void onShow();
    }

    /**
     * A Dialog that runs optional hooks around show and dismiss. The fragment uses these hooks to
     * raise and lower the soft keyboard around the comment input.
     */
    public class MyDialog extends Dialog {

        private OnBeforeDismissListener onBeforeDismissListener;
        private OnAfterShowListener mOnAfterShowListener;

        public MyDialog(@NonNull Context context) {
            super(context);
        }

        public MyDialog(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        protected MyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The keyboard starts hidden, and the window resizes when the keyboard opens, so the
            // bottom-anchored input stays above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        public void setOnAfterShowListener(OnAfterShowListener onAfterShowListener) {
            mOnAfterShowListener = onAfterShowListener;
        }

        @Override
        public void dismiss() {
            // The hook runs while the dialog and its input are still attached, before
            // super.dismiss closes the window.
            if (onBeforeDismissListener != null) {
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }

        @Override
        public void show() {
            // The window exists only after super.show, so the after-show hook runs second.
            super.show();
            mOnAfterShowListener.onShow();
        }
    }
}
