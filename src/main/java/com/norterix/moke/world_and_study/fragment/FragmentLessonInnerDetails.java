/*
 * Shows one lesson's detail page: a lecturer card, the lesson's HTML introduction in a WebView,
 * and a paged comment list with pull-to-refresh and load-more. newInstance stores the lesson id in
 * the arguments, initViews reads it along with the stored user id, and loadData starts the details
 * request and the first comment page side by side. The details response fills mDataMap, mState and
 * mTeacherId, which the lecturer-photo click, comment submission and follow/unfollow actions later
 * read. The page counter pageNo is shared by refresh, load-more and the status view's retry, and
 * every comment response appends to the one adapter.
 */
package com.norterix.moke.world_and_study.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.willy.ratingbar.ScaleRatingBar;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.fragment.AppBaseFragment;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.LessonCommentAdapter;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.LessonCommentAndScoreBean;
import com.norterix.moke.world_and_study.bean.LessonVideoCommentBean;
import com.norterix.moke.world_and_study.bean.LessonVideoDetailsInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLessonInnerDetails extends AppBaseFragment implements OnRefreshLoadMoreListener {

    private static final String TAG = FragmentLessonInnerDetails.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the lesson id and initViews reads it back.
     */
    private static final String LESSON_DETAILS_ID = "lesson_details_id";

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    @BindView(R.id.iv_lecturer_photo)
    SimpleDraweeView mIvLecturerPhoto;

    @BindView(R.id.tv_lecturer_name)
    TextView mTvLecturerName;

    @BindView(R.id.tv_lecturer_intro)
    TextView mTvLecturerIntro;

    @BindView(R.id.tv_hobby_1)
    TextView mTvHobby1;

    @BindView(R.id.tv_hobby_2)
    TextView mTvHobby2;

    @BindView(R.id.tv_hobby_3)
    TextView mTvHobby3;

    @BindView(R.id.wv_detail)
    WebView mWebView;

    @BindView(R.id.recyclerView_lesson_commend)
    RecyclerView mRecyclerViewLessonCommend;
    @BindView(R.id.scroll_view)
    ScrollView mNestedScrollView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_attention)
    TextView mTvAttention;

    // 关注提示
    @BindString(R.string.str_attention)
    String mStrAttention;
    /**
     * Follow-button labels: mStrHadAttention is shown when mState is 1, and mStrAttention
     * otherwise.
     */
    @BindString(R.string.str_had_attention)
    String mStrHadAttention;


    private String mLessonDetailsID;
    /**
     * Holds the most recently received comment page only; the adapter keeps the accumulated list.
     */
    private List<LessonVideoCommentBean.DataMapBean.CoursesReviewBean.ListBean> mCommentList;

    // 数据
    private LessonVideoDetailsInfoBean.DataMapBean mDataMap;

    /**
     * Recreated on each showComment call, and the two views below are rebound to the new dialog's
     * widgets each time.
     */
    private MyDialog mDialogComment;
    private EditText mEtCommentContent;
    private ScaleRatingBar mRatingbarOfLesson;
    private String mUserId;
    /**
     * Next comment page to request, starting at 1; onLoadMore increments it, while onRefresh and
     * retry reset it.
     */
    private int pageNo = 1;
    private LessonCommentAdapter mCommendAdapter;
    /**
     * Follow state from the teacher record: -1 until details load, 1 when followed, and any other
     * value counts as not followed; a successful unfollow sets it to 2.
     */
    private int mState = -1;
    /**
     * Teacher id sent by the follow and unfollow requests; it stays empty until details load.
     */
    private String mTeacherId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_inner_details;
    }

    @Override
    protected void initViews() {
        // Needs arguments set by newInstance; a fragment created any other way has no bundle here.
        mLessonDetailsID = getArguments().getString(LESSON_DETAILS_ID);
        mUserId = SpUtil.getUserId(getContext());

        // Turning off vertical scrolling makes the comment list lay out every item inside the
        // outer scroll view, so scrolling and load-more are driven by the refresh layout, not the
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewLessonCommend.setLayoutManager(layoutManager);

        // Auto load-more fires onLoadMore once the footer is reached, which appends the next page
        // of 10.
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Starts with no data; comment pages and new comments are added into the adapter's own
        // list later.
        mCommendAdapter = new LessonCommentAdapter(null);
        mRecyclerViewLessonCommend.setAdapter(mCommendAdapter);

    }

    @Override
    protected void loadData() {
        mStatusView.showLoading();
        // Retry repeats the whole initial load: details again, plus a cleared comment list fetched
        // from page 1 so pages are not appended twice.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDetailsInfo();
                if (mCommendAdapter != null) {
                    mCommendAdapter.getData().clear();
                    mCommendAdapter.notifyDataSetChanged();
                }
                pageNo = 1;
                requestDetailsComment(pageNo);
            }
        });
        // The two requests run independently, and only the details response switches the status
        // view away from loading.
        requestDetailsInfo();
        requestDetailsComment(pageNo);
    }

    /**
     * 获取课程详情
     */
    private void requestDetailsInfo() {
        // The body is parsed only when code is 2000; any other code, or a transport error, shows
        // the error state.
        HttpParams params = HttpUtils.requestLessonDetailsParams(mUserId, mLessonDetailsID);
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/coursesDetails")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        LessonVideoDetailsInfoBean lessonDetailsInfoBean = GsonUtil.json2bean(response.body(), LessonVideoDetailsInfoBean.class);
                        if (lessonDetailsInfoBean.code == 2000) {
                            // An exception while filling the views is swallowed and the content is
                            // still shown, so a partial teacher or course record leaves some views
                            // unfilled instead of keeping the page in the error state.
                            try {
                                mDataMap = lessonDetailsInfoBean.dataMap;

                                // teacher
                                if (mDataMap.teacher != null) {
                                    refreshView(mDataMap.teacher);
                                }

                                // coursesDetails
                                if (mDataMap.coursesDetails != null) {
                                    refreshDetails(mDataMap.coursesDetails);
                                }

                            } catch (Exception ignored) {
                            }
                            mStatusView.showContent();
                        } else {
                            mStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mStatusView.showError();
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void refreshDetails(LessonVideoDetailsInfoBean.DataMapBean.CoursesDetailsBean coursesDetails) {
        // 配置WebView

        WebSettings webSettings = mWebView.getSettings();
        // On Lollipop and newer, the second setMixedContentMode call further down runs after this
        // one, so compatibility mode is the setting left in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Renders the introduction text at 75 percent of its normal size.
        webSettings.setTextZoom(75);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        // 图片宽度适配屏幕
        coursesDetails.courseintroduction = coursesDetails.courseintroduction.replace("<img", "<img width=100%;height=auto");
        // With a null base URL, the HTML is loaded as local data, so only absolute URLs inside it
        // resolve.
        mWebView.loadDataWithBaseURL(null, coursesDetails.courseintroduction, "text/html", "utf-8", null);
    }


    /**
     * 填充导师内容
     *
     * @param teacher 导师信息
     */
    private void refreshView(LessonVideoDetailsInfoBean.DataMapBean.TeacherBean teacher) {
        // Saves the follow state and teacher id for the follow button before any views are filled.
        mState = teacher.state;
        mTeacherId = teacher.id;
        List<String> hodebyList = new ArrayList<>();
        mTvLecturerName.setText(teacher.nickname);
        mTvLecturerIntro.setText(teacher.intro);
        String portraitAll = teacher.portrait;
        // Full-width commas are turned into ASCII commas so both separators split the same way;
        // for example "a，b,c,d" becomes "a,b,c,d", splits into four parts, and only a, b and c are
        // kept.
        if (portraitAll.contains("，")) {
            portraitAll = portraitAll.replace("，", ",");
        }

        String[] split = portraitAll.split(",");
        for (int i = 0; i < split.length; i++) {
            // Keeps at most the first three entries, matching the three hobby views.
            if (i <= 2) {
                hodebyList.add(split[i]);
            }
        }
        setHobbyText(hodebyList);
        mIvLecturerPhoto.setImageURI("http://lessons.example/" + teacher.imageurl);
        // Followed state (1) shows the followed label at half opacity; anything else shows the
        // follow label at full opacity.
        mTvAttention.setText(mState == 1 ? mStrHadAttention : mStrAttention);
        mTvAttention.setAlpha(mState == 1 ? 0.5f : 1f);
    }

    /**
     * Hides all three tags, then shows the first one, two or three depending on the list size; an
     * empty list leaves all of them hidden.
     */
    private void setHobbyText(List<String> hobbyList) {
        mTvHobby1.setVisibility(View.GONE);
        mTvHobby2.setVisibility(View.GONE);
        mTvHobby3.setVisibility(View.GONE);
        // mutate() gives each view its own drawable state, so setting alpha to 25 of 255 changes
        // only this tag's background and not others that share the same drawable resource.
        mTvHobby1.getBackground().mutate().setAlpha(25);
        mTvHobby2.getBackground().mutate().setAlpha(25);
        mTvHobby3.getBackground().mutate().setAlpha(25);

        if (hobbyList.size() > 0 && hobbyList.size() < 2) {
            mTvHobby1.setVisibility(View.VISIBLE);
            mTvHobby1.setText(hobbyList.get(0));
        } else if (hobbyList.size() > 1 && hobbyList.size() < 3) {
            mTvHobby1.setVisibility(View.VISIBLE);
            mTvHobby2.setVisibility(View.VISIBLE);
            mTvHobby1.setText(hobbyList.get(0));
            mTvHobby2.setText(hobbyList.get(1));
        } else if (hobbyList.size() > 2) {
            mTvHobby1.setVisibility(View.VISIBLE);
            mTvHobby2.setVisibility(View.VISIBLE);
            mTvHobby3.setVisibility(View.VISIBLE);
            mTvHobby1.setText(hobbyList.get(0));
            mTvHobby2.setText(hobbyList.get(1));
            mTvHobby3.setText(hobbyList.get(2));
        }
    }

    /**
     * 课程评论
     *
     * @param pageNo page
     */
    private void requestDetailsComment(final int pageNo) {
        // Requests 10 comments per page for the given page number; the parameter shadows the
        // pageNo field.
        HttpParams params = HttpUtils.requestLessonVideoComment(mLessonDetailsID, pageNo, 10);
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesAppraise/coursesReview")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Log.i(TAG, response.body());
                            LessonVideoCommentBean lessonVideoCommentBean = GsonUtil.json2bean(response.body(), LessonVideoCommentBean.class);
                            // A missing dataMap or an empty page ends paging and shows the
                            // no-more-data footer; a non-empty page is appended and the footer is
                            // reset for the next load.
                            if (lessonVideoCommentBean.dataMap == null || lessonVideoCommentBean.dataMap.coursesReview.list.size() <= 0) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mCommentList = lessonVideoCommentBean.dataMap.coursesReview.list;
                                mCommendAdapter.addData(mCommentList);
                                mRefreshLayout.finishLoadMore();
                            }
                            // Refresh is finished on every parsed response, because the same
                            // callback serves both pull-to-refresh and load-more.
                            mRefreshLayout.finishRefresh();
                        } catch (Exception ignored) {
                            // Any parse or access failure still stops both the refresh and
                            // load-more animations.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 根据年龄段来显示
     *
     * @return string type forage
     */
    private String getForStudentOfAge() {
        // Maps the course's forage code from "1" to "4" onto the four age-group strings; any other
        // code gives an empty string.
        switch (mDataMap.coursesDetails.forage) {
            case "1":
                return UIUtils.getString(R.string.str_forage_student_1);
            case "2":
                return UIUtils.getString(R.string.str_forage_student_2);
            case "3":
                return UIUtils.getString(R.string.str_forage_student_3);
            case "4":
                return UIUtils.getString(R.string.str_forage_student_4);
            default:
                return "";
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads only the comments: it clears the adapter and starts again from
        // page 1, leaving the lecturer and introduction as they are.
        if (mCommendAdapter != null) {
            mCommendAdapter.getData().clear();
            mCommendAdapter.notifyDataSetChanged();
        }
        pageNo = 1;
        requestDetailsComment(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the shared counter before requesting, so the page loaded is the one after the
        // last requested.
        pageNo++;
        requestDetailsComment(pageNo);
    }

    /**
     * 创建实例
     *
     * @param courseItemId lesson item id
     * @return FragmentLessonInnerDetails
     */
    public static FragmentLessonInnerDetails newInstance(String courseItemId) {
        // The lesson id travels through the arguments bundle so initViews can read it back.
        Bundle arguments = new Bundle();
        arguments.putString(LESSON_DETAILS_ID, courseItemId);
        FragmentLessonInnerDetails fragment = new FragmentLessonInnerDetails();
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick({R.id.tv_comment, R.id.iv_lecturer_photo, R.id.tv_attention})
    public void onViewClick(View view) {
        // All three clickable views require a logged-in user id; without one, a not-logged-in
        // toast is shown and nothing else happens.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("您还没有登录~");
            return;
        }

        switch (view.getId()) {
            case R.id.tv_comment:
                showComment();
                break;
            case R.id.iv_lecturer_photo:
                if (mDataMap != null && mDataMap.teacher != null) {
                    // Opens the lecturer's homepage with the teacher's id and follow state, but
                    // only after details have loaded.
                    ActivityLecturerHomepage.startAction(getActivity(), mDataMap.teacher.id, mDataMap.teacher.state);
                }
                break;
            case R.id.tv_attention:
                // -1 means details have not loaded, so the follow state is unknown and a
                // network-error toast is shown; otherwise the button toggles between follow and
                // unfollow.
                if (mState != -1) {
                    if (mState == 1) {
                        cancleAttention();
                    } else {
                        attention();
                    }
                } else {
                    showToast("网络异常");
                }
                break;
        }
    }

    /**
     * 课程评论
     */
    private void showComment() {
        // A new dialog and content view are built on every tap, and the field references are
        // rebound so the submit and dismiss listeners read the current dialog's widgets.
        mDialogComment = new MyDialog(getContext(), R.style.DialogPop);
        View dialog = View.inflate(getContext(), R.layout.layout_comment_lesson, null);
        mEtCommentContent = dialog.findViewById(R.id.et_comment_content);
        mRatingbarOfLesson = dialog.findViewById(R.id.ratingbar_of_lesson);
        // The rating bar starts at 5 stars.
        mRatingbarOfLesson.setRating(5);

        TextView tvFirst = dialog.findViewById(R.id.tv_first);
        TextView tvSecond = dialog.findViewById(R.id.tv_second);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogComment.dismiss();
            }
        });

        // 提交评论
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = mEtCommentContent.getText().toString();
                // The cast truncates fractional ratings, so 3.5 stars is sent as 3.
                int currentLessonScore = (int) mRatingbarOfLesson.getRating();

                // Empty text shows a toast and keeps the dialog open for editing.
                if (TextUtils.isEmpty(commentContent)) {
                    IntentUtil.showToastWithContext("请填写内容");
                    return;
                }
                // Reads mDataMap.coursesDetails, which is only filled after a details response
                // with code 2000.
                HttpParams httpParams = HttpUtils.requestLessonCommentAndScoreParams(
                        mDataMap.coursesDetails.id,
                        mUserId,
                        commentContent,
                        currentLessonScore);

                OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/courses/CoursesAppraise/commentsCourses")
                        .params(httpParams)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i(TAG, response.body());
                                LessonCommentAndScoreBean lessonCommentAndScoreBean = GsonUtil.json2bean(response.body(), LessonCommentAndScoreBean.class);
                                // On code 2000, the comment returned by the server is inserted at
                                // position 0 so it shows first; otherwise the server's message is
                                // shown.
                                if (lessonCommentAndScoreBean.code == 2000) {
                                    IntentUtil.showToastWithContext("评论成功");
                                    mCommendAdapter.addData(0, lessonCommentAndScoreBean.data);
                                    mCommendAdapter.notifyDataSetChanged();
                                } else {
                                    IntentUtil.showToastWithContext(lessonCommentAndScoreBean.message);
                                }
                                // The dialog closes after any parsed response, whether the comment
                                // was accepted or rejected.
                                mDialogComment.dismiss();
                            }
                        });

            }
        });
        // Runs from MyDialog.dismiss before super.dismiss(), while the dialog window that holds
        // the EditText is still attached, so the keyboard is hidden before the dialog disappears.
        mDialogComment.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mEtCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });
        mDialogComment.setContentView(dialog);
        mDialogComment.show();
        // Attributes are applied after show(), and the width is four fifths of the screen width
        // using integer division first; for example 1080 / 5 * 4 = 864.
        DialogAttrUtil.setAttrBySelf(mDialogComment, WindowHWUtil.getWidth(getContext()) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 关注
     */
    private void attention() {
        // Sends the user id and teacher id; the button switches to the followed look only when the
        // response code equals ConsPort.LOGIN_CODE.CODE_103, and other codes leave it unchanged.
        HttpParams params = HttpUtils.requestAttentionParams(mUserId, mTeacherId);
        OkGo.<String>post("http://lessons.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            mState = 1;
                            mTvAttention.setText(mStrHadAttention);
                            mTvAttention.setAlpha(0.5f);
                        }
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancleAttention() {
        // The unfollow request is a GET with the teacher id passed before the user id; on
        // CODE_103, mState becomes 2 and the button returns to the follow label at full opacity.
        HttpParams params = HttpUtils.requestPersonParams(mTeacherId, mUserId);
        OkGo.<String>get("http://lessons.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            mState = 2;
                            mTvAttention.setText(mStrAttention);
                            mTvAttention.setAlpha(1.0f);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A Dialog that calls an optional listener at the start of dismiss(), before the window is
     * removed, so the comment dialog can hide the keyboard first.
     */
    public class MyDialog extends Dialog {

        private OnBeforeDismissListener onBeforeDismissListener;

        public MyDialog(Context context) {
            super(context);
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        /**
         * Every dismissal that goes through dismiss() runs the listener first, including the
         * cancel button and closing after submission.
         */
        @Override
        public void dismiss() {
            if (onBeforeDismissListener != null) {
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }
    }

    /**
     * Callback invoked by MyDialog just before it dismisses.
     */
    public interface OnBeforeDismissListener {

        void onDismiss();
    }

}
