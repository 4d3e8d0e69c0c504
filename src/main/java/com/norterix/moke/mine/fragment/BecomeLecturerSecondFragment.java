/*
 * Lists recommended lecturers in a three-column grid and lets the user follow or unfollow each
 * one. initView reads the stored user id, sets up the adapter and calls requestData, whose reply
 * fills the grid. Tapping a cell opens that lecturer's homepage. Tapping a child view inside a
 * cell sends a follow or unfollow request, chosen by the item's areyes flag. A successful reply
 * flips that flag and redraws only that cell.
 */
package com.norterix.moke.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.activity.ActivityLecturerType;
import com.norterix.moke.mine.adapter.LecturersAdapter;
import com.norterix.moke.mine.bean.LecturerRecommendBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

public class BecomeLecturerSecondFragment extends FragmentNormalBase implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_join_now)
    TextView mTvJoinNow;
    @BindView(R.id.recyclerView_lectures)
    RecyclerView mRecyclerViewLectures;
    @BindView(R.id.ll_join_now)
    LinearLayout mLlJoinNow;


    /**
     * Starts with no data. requestData appends to it, and the follow handlers rewrite single items
     * in place.
     */
    private LecturersAdapter mLecturerAdapter;
    /**
     * Id of the signed-in user, read from SpUtil and sent with every request in this class.
     */
    private String mUserId;
    /**
     * Last parsed recommendation reply, set each time requestData gets an answer.
     */
    private LecturerRecommendBean mRecommendBean;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lecture_second;
    }

    @Override
    protected void initView() {
        // Read before requestData below so the userid param carries the stored value.
        mUserId = SpUtil.getUserId(getContext());

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerViewLectures.setLayoutManager(manager);
        // Null data gives an empty grid until requestData's reply arrives.
        mLecturerAdapter = new LecturersAdapter(null);
        mLecturerAdapter.setOnItemClickListener(this);
        mLecturerAdapter.setOnItemChildClickListener(this);

        mRecyclerViewLectures.setAdapter(mLecturerAdapter);
        //支持嵌套滑动
        mRecyclerViewLectures.requestDisallowInterceptTouchEvent(true);

        requestData();

    }


    @Override
    protected String setFragmentTag() {
        return BecomeLecturerSecondFragment.class.getSimpleName();
    }

    private void requestData() {
        OkGo.<String>get("http://app-server.example/artisticHomeAPIRun20190313/api/accountUserLabel/recommendTeacher")
                .params("userid", mUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", response.body());
                        mRecommendBean = GsonUtil.json2bean(response.body(), LecturerRecommendBean.class);
                        // Code 2000 appends all returned lecturers with addData, so a second call
                        // would add them again rather than replace them. Any other code shows the
                        // server's message as a toast.
                        if (mRecommendBean.code == 2000) {
                            mLecturerAdapter.addData(mRecommendBean.data);
                        } else {
                            IntentUtil.showToast(getActivity(), mRecommendBean.message);
                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_join_now)
    public void onViewClicked() {
        IntentUtil.startIntent(getActivity(), ActivityLecturerType.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ActivityLecturerHomepage.class);
        // USER of the tapped item is passed as the lecturer id for the homepage, together with the
        // value 1 under lecturer_if_or_not_for_homepage.
        intent.putExtra("lecturer_id_for_visit_homepage", mLecturerAdapter.getData().get(position).USER);
        intent.putExtra("lecturer_if_or_not_for_homepage", 1);
        getActivity().startActivity(intent);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // In this class areyes 1 means the user already follows the lecturer: setSureAttention
        // sets it to 1 and setCancelAttention sets it to 2. Any value other than 1 sends a follow
        // request.
        LecturerRecommendBean.DataBean dataBean = mLecturerAdapter.getData().get(position);
        if (dataBean.areyes == 1) {
            setCancelAttention(dataBean, position);
        } else {
            setSureAttention(dataBean, position);
        }
    }

    /**
     * dataBean and position are final so the callback can update the same item when the reply
     * comes back.
     */
    private void setSureAttention(final LecturerRecommendBean.DataBean dataBean, final int position) {
        HttpParams params = HttpUtils.requestAttentionParams(mUserId, dataBean.USER);
        OkGo.<String>post("http://app-server.example/artisticHomeAPIRun20190313/api/personalCenter/attentionPerson")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("===json==", response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        // Only CODE_103 changes the item: it is marked followed, and only its cell
                        // is redrawn through notifyItemChanged. The server message is shown
                        // whatever the code.
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            dataBean.areyes = 1;
                            mLecturerAdapter.setData(position, dataBean);
                            mLecturerAdapter.notifyItemChanged(position);
                        }
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }

    private void setCancelAttention(final LecturerRecommendBean.DataBean listBean, final int position) {
        // The lecturer id comes first here, while setSureAttention passes the user id first to its
        // helper.
        HttpParams params = HttpUtils.requestPersonParams(listBean.USER, mUserId);
        OkGo.<String>get("http://app-server.example/artisticHomeAPIRun20190313/api/personalCenter/cancenAttention")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("===json==", response.body());
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                            // Setting 2 makes the next tap on this cell go to setSureAttention.
                            listBean.areyes = 2;
                            mLecturerAdapter.setData(position, listBean);
                            mLecturerAdapter.notifyItemChanged(position);
                        }
                        IntentUtil.showToastWithContext(baseBean.message);
                    }
                });
    }
}
