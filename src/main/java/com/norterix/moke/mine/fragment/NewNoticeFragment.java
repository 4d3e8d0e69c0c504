/*
 * Shows push notices for the current user that are stored on the device, reading them through
 * NoticeDao on a background AsyncTask. The query asks for two categories, "courseApply" and
 * "reviewWork". Tapping a notice opens one of two lesson screens depending on the course type. It
 * also marks the notice as no longer new, both in memory and through the DAO, and posts an
 * EventChangeBean with code 3001. The DAO is created inside the background task, and items exist
 * only once that task has delivered them, so a tap always finds the DAO already set.
 */
package com.norterix.moke.mine.fragment;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.mine.dao.NoticeDao;
import com.norterix.moke.service.bean.PushBean;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.activity.ActivityLessonImageText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewNoticeFragment extends FragmentNormalBase implements BaseQuickAdapter.OnItemClickListener {
    
    
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    private String mUserId;
    private NoticeAdapter mNoticeAdapter;
    /**
     * Set in doInBackground. onPostExecute runs only after doInBackground, and items appear only
     * then, so by the first possible click this is non-null.
     */
    private NoticeDao mNoticeDao;
    
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }
    
    @Override
    protected void initView() {
        mUserId = SpUtil.getUserId(mActitity);
        // No refresh or load-more listener is set, so pulling does not reload anything. Data is
        // loaded only by request.
        mRefreshLayout.setRefreshHeader(new FalsifyHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new FalsifyFooter(mActitity));
        mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_f5f5f5));
        mStatusView.showLoading();
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        mNoticeAdapter = new NoticeAdapter(null);
        mNoticeAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mNoticeAdapter);
        request();
        
    }
    
    private void request() {
        // Each call starts a new task, and that task creates its own NoticeDao.
        new NoticeAscy().execute();
    }
    
    class NoticeAdapter extends BaseQuickAdapter<PushBean, BaseViewHolder> {
        
        public NoticeAdapter(@Nullable List<PushBean> data) {
            super(R.layout.adapter_notice, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, PushBean item) {
            String noticeText = "";
            // Type 2 and type 3 each set the icon's selected state and a label. Any other code
            // leaves the label empty and keeps whatever selected state the recycled view already
            // had.
            if (item.typecode == 2) {
                helper.getView(R.id.iv_type).setSelected(false);
                noticeText = "报课成功通知";
            } else if (item.typecode == 3) {
                helper.getView(R.id.iv_type).setSelected(true);
                noticeText = "练习点评通知";
            }
            // "0" means the notice is still new and shows the badge. Tapping a notice or calling
            // changeNoticeState sets it to "1".
            helper.getView(R.id.iv_new).setVisibility(item.isNew.equals("0") ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_title, item.name)
                    .setText(R.id.tv_content, item.message)
                    .setText(R.id.tv_notice, noticeText)
                    .setText(R.id.tv_time, DateUtil.formatTime4(item.time));
        }
        
    }
    
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PushBean item = mNoticeAdapter.getData().get(position);
        // Course type "1" opens the lesson detail screen. Any other value opens the image-text
        // screen.
        if (item.coursetype.equals("1")) {
            ActivityLessonDetails.startAction(mActitity, item.courseid);
        } else {
            ActivityLessonImageText.startAction(mActitity, item.courseid);
        }
        
        // The notice is marked read in memory and its row redrawn. It is then recorded through the
        // DAO by user id and course id, and only after that is the change event posted.
        item.isNew = "1";
        mNoticeAdapter.getData().set(position, item);
        mNoticeAdapter.notifyItemChanged(position);
        mNoticeDao.changeItem(mUserId, item.courseid);
        EventBus.getDefault().post(new EventChangeBean(3001));
    }
    
    /**
     * Marks only the loaded notices as read, and only in memory. Unlike onItemClick, it does not
     * go through the DAO or post an event.
     */
    public void changeNoticeState() {
        for (int i = 0; i < mNoticeAdapter.getData().size(); i++) {
            PushBean pushBean = mNoticeAdapter.getData().get(i);
            pushBean.isNew = "1";
            mNoticeAdapter.getData().set(i, pushBean);
        }
        
        mNoticeAdapter.notifyDataSetChanged();
    }
    
    class NoticeAscy extends AsyncTask<String, String, List<PushBean>> {
        
        @Override
        protected List<PushBean> doInBackground(String... strings) {
            mNoticeDao = new NoticeDao(mActitity);
            return mNoticeDao.queryListWithId(mUserId, "courseApply", "reviewWork");
        }
        
        @Override
        protected void onPostExecute(List<PushBean> pushBeans) {
            // Runs on the main thread. The result replaces the whole list, and its size decides
            // between the content view and the empty view.
            mNoticeAdapter.setNewData(pushBeans);
            if (pushBeans.size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showEmpty();
            }
        }
    }
    
    @Override
    protected String setFragmentTag() {
        return NewNoticeFragment.class.getSimpleName();
    }
    
    public static NewNoticeFragment newInstance() {
        return new NewNoticeFragment();
    }
}
