/*
 * Shows a two-level lesson list: one outer row per class entry, each with a nested list of its
 * class-hour items, and hands taps on those items to the hosting activity. initData reads the
 * lesson ids and user id. initView sets up the outer adapter and calls requestLessonDetails, whose
 * success picks the first highlighted item and then calls requestLessonList, which fills the outer
 * adapter. A tap on an inner item stores its id in mLessonItemVideoID, the value every inner row
 * compares against to highlight itself, and then redraws the list. For task items, showTask
 * prepares a dialog and its buttons, requestLessonTaskInfo fills and shows it, and the publish
 * button opens ActivityUploadTask.
 */
package com.norterix.moke.world_and_study.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.world_and_study.activity.ActivityUploadTask;
import com.norterix.moke.world_and_study.bean.LessonItemVideoAllInnerListBean;
import com.norterix.moke.world_and_study.bean.LessonVideoDetailsInfoBean;
import com.norterix.moke.world_and_study.bean.LessonVideoTaskBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListImageTextClickListener;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListItemClickListener;
import com.norterix.moke.world_and_study.listener.OnLessonVideoInnerListTaskClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLessonInnerList extends FragmentNormalBase {
    /**
     * Used both as the log tag and as the value returned by setFragmentTag.
     */
    private static final String TAG = FragmentLessonInnerList.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String LESSON_DETAILS_ID = "lesson_details_id";
    private static final String LESSON_DETAILS_PARENT_ID = "lesson_details_parent_id";
    /**
     * Request code that onActivityResult treats as a picture-selection result.
     */
    private static final int PRODUCTION_CHOOSE_CODE = 0x03e9;
    /**
     * Static, so a single value is shared by every instance and set through setHadBoughtState.
     */
    private static int mBoughtState;
    @BindView(R.id.recycle_view_out)
    RecyclerView mRecyclerViewOut;
    @BindColor(R.color.color_black_ccc)
    int mColorCcc;
    private OnLessonVideoInnerListItemClickListener mVideoInnerListItemClickListener;
    private OnLessonVideoInnerListImageTextClickListener mVideoInnerListImageTextClickListener;
    private OnLessonVideoInnerListTaskClickListener mVideoInnerListTaskClickListener;
    private String mLessonDetailsID;
    private String mParentID;
    private String mLessonItemId;
    private String mLessonItemParentid;
    /**
     * Starts as an empty string rather than null so the inner adapter's equals calls can run
     * before any id has been chosen.
     */
    private String mLessonItemVideoID = "";
    private List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean> mClassList;
    private LessonItemVideoAllInnerListBean mItemVideoAllList;
    private OutListAdapter mOutListAdapter;
    private String mUserId;
    private DialogFactory mDialogFactory;
    private List<LocalMedia> mLocalMedia;
    /**
     * Set to true by handleUpload when a CanUploadEvent carries the value 2.
     */
    private boolean canUploadWork = false;
    /**
     * Course id of the most recently tapped class-hour item, sent to ActivityUploadTask by the
     * publish button.
     */
    private String mLessonItemCourseID;
    private View.OnClickListener mCancelListener;
    private View.OnClickListener mPublishListener;

    @Override
    public void onAttach(Context context) {
        // The host context must implement all three listener interfaces, otherwise these casts
        // throw ClassCastException while the fragment attaches.
        mVideoInnerListItemClickListener = (OnLessonVideoInnerListItemClickListener) context;
        mVideoInnerListImageTextClickListener = (OnLessonVideoInnerListImageTextClickListener) context;
        mVideoInnerListTaskClickListener = (OnLessonVideoInnerListTaskClickListener) context;
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        // Arguments are expected to come from newInstance; a fragment created without them gets
        // null from getArguments and fails here.
        mLessonDetailsID = getArguments().getString(LESSON_DETAILS_ID);
        mParentID = getArguments().getString(LESSON_DETAILS_PARENT_ID);
        mUserId = SpUtil.getUserId(getContext());
    }

    @Override
    protected void initView() {
        // 内容列表,外循环
        mRecyclerViewOut.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows are appended by setOnListView once both requests have succeeded.
        mOutListAdapter = new OutListAdapter(null);
        mRecyclerViewOut.setAdapter(mOutListAdapter);
        // Starts the chain: the details request runs first and triggers the list request on
        // success.
        requestLessonDetails();
    }

    private void requestLessonDetails() {
        HttpParams params = HttpUtils.requestLessonDetailsParams(mUserId, mLessonDetailsID);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/coursesDetails")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        LessonVideoDetailsInfoBean videoDetailsInfo = GsonUtil.
                                json2bean(response.body(), LessonVideoDetailsInfoBean.class);
                        // Only a response code of 2000 continues; any other code ends the chain,
                        // so no list is requested.
                        if (videoDetailsInfo.code == 2000) {
                            // The video list takes priority and the image list is used only when
                            // it is null; the first entry's id becomes the highlighted item. If
                            // both are null, mLessonItemVideoID keeps its previous value.
                            if (null != videoDetailsInfo.dataMap.firstvideoClassHour) {
                                mLessonItemParentid = videoDetailsInfo.dataMap.firstvideoClassHour.get(0).parentid;
                                mLessonItemVideoID = videoDetailsInfo.dataMap.firstvideoClassHour.get(0).id;
                            } else if (null != videoDetailsInfo.dataMap.firstimgClassHour) {
                                mLessonItemParentid = videoDetailsInfo.dataMap.firstimgClassHour.get(0).parentid;
                                mLessonItemVideoID = videoDetailsInfo.dataMap.firstimgClassHour.get(0).id;
                            }
                            // The list is requested only after the highlight id is set, so the
                            // first render of the rows already compares against it.
                            requestLessonList();
                        }
                    }
                });

    }

    private void requestLessonList() {
        HttpParams params = HttpUtils.requestLessonDetailsParams(mUserId, mLessonDetailsID);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313//api/courses/CoursesInfo/classList")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        mItemVideoAllList = GsonUtil.
                                json2bean(response.body(), LessonItemVideoAllInnerListBean.class);
                        // Code 2000 with a non-empty classList adds rows, an empty classList adds
                        // nothing, and any other code shows the server's message.
                        if (mItemVideoAllList.code == 2000) {
                            if (mItemVideoAllList.dataMap.classList.size() > 0) {
                                mClassList = mItemVideoAllList.dataMap.classList;
                                setOnListView();
                            }
                        } else {
                            showToast(mItemVideoAllList.message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void setOnListView() {
        // addData appends to whatever the adapter already holds.
        mOutListAdapter.addData(mClassList);
    }

    /**
     * Sticky delivery means a CanUploadEvent posted before this subscriber registered is still
     * delivered on registration, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleUpload(CanUploadEvent event) {
        LogUtils.e("发送了一个事件");
        LogUtils.e(event.getUpload());
        LogUtils.e("发送了一个事件");
        // Only the value 2 changes the flag, and nothing here resets it, so once true it stays
        // true.
        if (event.getUpload() == 2) {
            canUploadWork = true;
        }
    }

    private void showTask() {
        // A new dialog factory and new button listeners are made on each task tap;
        // requestLessonTaskInfo uses them when its response arrives, so this must run before that
        // request.
        mDialogFactory = new DialogFactory(getContext(), 0);
        mCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogFactory.dismissDialog();
            }
        };
        mPublishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogFactory.dismissDialog();
                Intent intent = new Intent(getActivity(), ActivityUploadTask.class);
                // mLessonItemCourseID is read when the button is pressed, so it carries the course
                // of the latest tapped item.
                intent.putExtra("fragment_lesson_inner_list_id", mLessonItemCourseID);
                startActivity(intent);
            }
        };
    }

    private void requestLessonTaskInfo(String id) {
        HttpParams params = HttpUtils.requestLessonVideoTask(mUserId, id);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/CoursesInfo/getHomeWork")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        LessonVideoTaskBean videoTaskBean = GsonUtil.
                                json2bean(response.body(), LessonVideoTaskBean.class);
                        // The dialog opens only for codes 1002 or 1003, showing the homework name
                        // and content; any other code shows nothing.
                        if (videoTaskBean.code == 1002 || videoTaskBean.code == 1003) {
                            mDialogFactory.publishProduction(mCancelListener, mPublishListener,
                                    videoTaskBean.dataMap.homework.NAME, videoTaskBean.dataMap.homework.content);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, as are request codes other than
        // PRODUCTION_CHOOSE_CODE.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PRODUCTION_CHOOSE_CODE:
                    mLocalMedia = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected media is used, and its cropped path is passed as the
                    // extra.
                    if (mLocalMedia.size() > 0) {
                        LocalMedia localMedia = mLocalMedia.get(0);
                        Intent intent = new Intent(getActivity(), ActivityUploadTask.class);
                        intent.putExtra("task_production", localMedia.getCutPath());
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lesson_inner_list;
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    /**
     * args is stored as the lesson details id and id as the parent id, which initData reads back.
     */
    public static Fragment newInstance(String args, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(LESSON_DETAILS_ID, args);
        bundle.putString(LESSON_DETAILS_PARENT_ID, id);
        Fragment fragment = new FragmentLessonInnerList();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the static field, so the value applies to every instance.
     */
    public static void setHadBoughtState(int state) {
        mBoughtState = state;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 外层列表适配器
     */
    class OutListAdapter extends BaseQuickAdapter<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean, BaseViewHolder> {

        /**
         * BaseQuickAdapter replaces null data with an empty list, which is why initView can pass
         * null.
         */
        public OutListAdapter(@Nullable List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean> data) {
            super(R.layout.adapter_lesson_out, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, final LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean item) {
            // Each bind creates a new layout manager and inner adapter over this row's classHour
            // list.
            RecyclerView recycle_view_inner = helper.getView(R.id.recycle_view_inner);
            recycle_view_inner.setLayoutManager(new LinearLayoutManager(FragmentLessonInnerList.this.getContext()));
            InnerListAdapter mInnerListAdapter = new InnerListAdapter(item.classHour);
            mInnerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // item is the outer row captured at bind time, and position indexes its
                    // classHour list, the same list the inner adapter shows.
                    LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean classHourBean =
                            item.classHour.get(position);
                    mLessonItemId = classHourBean.id;
                    mLessonItemCourseID = classHourBean.course;
                    // Type "2" goes to the item listener, "3" to the task listener plus the task
                    // dialog, and "4" passes the item's subset list to the image-text listener.
                    switch (classHourBean.type) {
                        case "2":
                            mVideoInnerListItemClickListener.onInnerListItemVideoClick(classHourBean);
                            break;
                        case "3":
                            mVideoInnerListTaskClickListener.onInnerListTaskVideoClick(classHourBean);
                            // showTask runs before the request so the dialog and its listeners
                            // exist when the response arrives.
                            showTask();
                            requestLessonTaskInfo(mLessonItemId);
                            break;
                        case "4":
                            List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> subset
                                    = classHourBean.subset;
                            mVideoInnerListImageTextClickListener.onInnerListImageTextVideoClick(subset);
                            break;
                        // Unknown types show a toast and return before the highlight id changes,
                        // so the current selection stays as it is.
                        default:
                            IntentUtil.showToastWithContext("无效");
                            return;
                    }
                    // 标志位,如果相同不刷新图标,不同刷新图标
                    mLessonItemVideoID = mLessonItemId;
                    // Redrawing the outer list rebinds every row, which creates new inner
                    // adapters, so both the old and the new item pick up the changed highlight.
                    OutListAdapter.this.notifyDataSetChanged();
                }
            });
            recycle_view_inner.setAdapter(mInnerListAdapter);

            // One-based, zero-padded row number: position 0 shows "01", position 8 shows "09",
            // position 9 shows "10".
            int askAdapterPosition = helper.getAdapterPosition() + 1;

            String posValue;
            // 位置显示,10以前加0
            if (helper.getAdapterPosition() < 9) {
                posValue = "0" + askAdapterPosition;
            } else {
                posValue = askAdapterPosition + "";
            }
            helper.setText(R.id.tv_num, posValue).setText(R.id.tv_title_out, item.NAME);
        }
    }

    /**
     * 内层列表适配器
     */
    class InnerListAdapter extends BaseQuickAdapter<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean, BaseViewHolder> {

        public InnerListAdapter(@Nullable List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean> data) {
            super(R.layout.adapter_lesson_inner, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean item) {
            SimpleDraweeView iv_video_thumb = helper.getView(R.id.iv_video_thumb);
            ImageView iv_lesson_detail = helper.getView(R.id.iv_lesson_detail);
            TextView tvVideoTime = helper.getView(R.id.tv_video_time);
            TextView tv_video_inner_title = helper.getView(R.id.tv_video_inner_title);
            helper.setText(R.id.tv_video_inner_title, item.NAME);
            String url;
            // TextUtils.isEmpty also treats null as empty, so the full thumbnail is used whenever
            // the small one is missing.
            if (!TextUtils.isEmpty(item.smailthumbnail)) {
                url = item.smailthumbnail;
            } else {
                url = item.thumbnail;
            }
            iv_video_thumb.setImageURI("http://api.example/" + url);
            // Hidden for every row here because rows are reused; only the type "2" branch can show
            // it again.
            helper.getView(R.id.tv_test).setVisibility(View.GONE);
            switch (item.type) {
                case "2":
                    iv_lesson_detail.setImageResource(R.mipmap.icon_video_gray_64);
                    // videotime is parsed as a long and formatted by TimeUtils.stringForTime2,
                    // while an empty value leaves the text blank.
                    tvVideoTime.setText(!TextUtils.isEmpty(item.videotime) ? TimeUtils.stringForTime2(Long.valueOf(item.videotime)) : "");

                    // 当前选中的高亮显示,已学过的置灰
                    if (mLessonItemVideoID.equals(item.id)) {
                        // The selection check comes before the learned check, so a selected item
                        // that was already learned shows in yellow, not grey.
                        tv_video_inner_title.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                        iv_lesson_detail.setImageResource(R.mipmap.icon_video_yellow_64);
                        tvVideoTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    } else if (item.islearn == 1) {
                        tv_video_inner_title.setTextColor(mColorCcc);
                    }

                    // Shown when istest is "1"; its selected state follows whether this item is
                    // the highlighted one.
                    helper.getView(R.id.tv_test).setVisibility(item.istest.equals("1") ? View.VISIBLE : View.GONE);
                    helper.getView(R.id.tv_test).setSelected(mLessonItemVideoID.equals(item.id));
                    break;
                case "3":
                    iv_lesson_detail.setImageResource(R.mipmap.icon_task_gray_64);
                    tvVideoTime.setVisibility(View.GONE);
                    // Task rows replace the thumbnail loaded above with a fixed image and hide the
                    // time field.
                    iv_video_thumb.setActualImageResource(R.mipmap.icon_woniu_task);
                    if (mLessonItemVideoID.equals(item.id)) {
                        tv_video_inner_title.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                        iv_lesson_detail.setImageResource(R.mipmap.icon_task_yellow_64);
                        tvVideoTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    }
                    break;
                case "4":
                    iv_lesson_detail.setImageResource(R.mipmap.icon_picture_gray_64);
                    // Counts only subset entries whose type is "0": types "0", "1", "0" give "2P".
                    int picCount = 0;
                    for (int i = 0; i < item.subset.size(); i++) {
                        String info = item.subset.get(i).type;
                        if (info.equals("0")) {
                            picCount++;
                        }
                    }
                    tvVideoTime.setText(picCount + "P");
                    if (mLessonItemVideoID.equals(item.id)) {
                        tv_video_inner_title.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                        iv_lesson_detail.setImageResource(R.mipmap.icon_picture_yellow_64);
                        tvVideoTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    } else if (item.islearn == 1) {
                        tv_video_inner_title.setTextColor(mColorCcc);
                    }
                    break;
                default:
                    // Unrecognised types get the grey video icon and the fixed "无效" text in the
                    // time field.
                    iv_lesson_detail.setImageResource(R.mipmap.icon_video_gray_64);
                    tvVideoTime.setText("无效");
                    break;
            }
        }
    }
}
