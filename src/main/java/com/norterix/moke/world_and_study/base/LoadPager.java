/*
 * A FrameLayout that stacks an empty view, an error view and a loading view, plus a success view
 * created on first success, and shows only the one that matches mCurrentState. triggerLoadData
 * sets the loading state, then runs initData in a pooled thread through LoadTask. The returned
 * RefreshState is handed to UIUtils.postSafelyTask, which sets the state, redraws and clears the
 * task. The retry buttons call triggerLoadData again.
 */
package com.norterix.moke.world_and_study.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.ThreadPoolPoxyFactory;
import com.norterix.moke.world_and_study.utils.UIUtils;

//这个view  维持 4种状态:空(没有数据),加载中(刚请求访问网络还没有结果回来的过程)，
// 成功(请求网络数据成功)，加载失败(请求网络数据碰到异常回来的是异常数据 对于网络断开就不算是加载成功，应该格外的显示)
public abstract class LoadPager extends FrameLayout {

    /**
     * These ints match RefreshState's state values, so getState can be assigned straight to
     * mCurrentState.
     */
    private static final int STATE_EMPTY = 0;//空
    private static final int STATE_ERROR = 1;//加载失败
    private static final int STATE_LOADING = 2; //正在加载
    private static final int STATE_SUCCESS = 3;//成功

    /**
     * Starting in the loading state makes the constructor's first refresh show only the loading
     * view.
     */
    private int mCurrentState = STATE_LOADING;//默认当前状态为 加载中

    private View mEmptyView;//没有数据时的 view
    private View mErrorView;//加载失败时的 view
    private View mLoadingView;//正在加载数据时 view
    private View mSuccessView;//成功是的 view
    /**
     * This field is non-null while a load is running. triggerLoadData checks it to avoid starting
     * a second load.
     */
    private LoadTask mLoadTask;


    public LoadPager(@NonNull Context context) {
        super(context);
        /*
        初始化 各种 布局代码
         */

        initCommonView();
    }

    /*
        初始化代码
         */
    private void initCommonView() {
        /*
         空View的添加
         1:初次初始化时候先这么添加一下所谓的新布局，
         */
        mEmptyView = View.inflate(UIUtils.getContext(), R.layout.pager_empty, null);
        // Retry is ignored while a load is still running, because triggerLoadData checks
        // mLoadTask.
        mEmptyView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {   //点击重试 事件， 再次触发 网络加载事件
            @Override
            public void onClick(View v) {//重试
                triggerLoadData();
            }
        });
        // Views are added in order (empty, error, loading), and the success view is added later on
        // top. Visibility, not order, decides which one is seen.
        addView(mEmptyView);//添加新空View
        /*
        出错View的添加
         */
        mErrorView = View.inflate(UIUtils.getContext(), R.layout.pager_error, null);
        mErrorView.findViewById(R.id.btn_error).setOnClickListener(new OnClickListener() {   //加载错误View 点击重试 事件
            @Override
            public void onClick(View v) {
                triggerLoadData();
            }
        });
        addView(mErrorView);   //加载错误View
        /*
         加载View的添加
         */
        mLoadingView = View.inflate(UIUtils.getContext(), R.layout.pager_loading, null);
        addView(mLoadingView);

        // At this point the state is loading and mSuccessView is null, so only the loading view is
        // visible.
        refreshViewState();//刷新View状态

    }

    /**
     * This runs on a worker thread, so it must not touch views. It must not return null, because
     * getState is called on the result.
     */
    public abstract RefreshState initData();

    /**
     * //触发加载数据
     * 调用这个方法，会发生加载数据
     */
    public void triggerLoadData() {

        // After a success, no further load starts. Tapping retry twice quickly starts one task,
        // because the second tap sees mLoadTask set.
        if (mCurrentState != STATE_SUCCESS && mLoadTask == null) {
            mCurrentState = STATE_LOADING;   //1:状态就设置为加载中
            refreshViewState();
            //数据加载交给线程池在子线程中执行
            mLoadTask = new LoadTask();
            ThreadPoolPoxyFactory.createNormalThreadPoolPoxy().execut(mLoadTask);
        }
    }

    private void refreshViewState() {
        mEmptyView.setVisibility(mCurrentState == STATE_EMPTY ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(mCurrentState == STATE_ERROR ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(mCurrentState == STATE_LOADING ? View.VISIBLE : View.GONE);

        //2如果 当前状态是成功且成功View还未创建，则 创建VIEW
        if (mSuccessView == null && mCurrentState == STATE_SUCCESS) {
            // The success view is built only once, on the first success. Later refreshes just
            // toggle its visibility.
            mSuccessView = initSuccessView();
            addView(mSuccessView);
        }
        if (mSuccessView != null) {
            mSuccessView.setVisibility(mCurrentState == STATE_SUCCESS ? View.VISIBLE : View.GONE);//判断状态
        }
    }

    protected abstract View initSuccessView();

    public enum RefreshState {
        /**
         * There is no LOADING constant, because initData reports only how the load ended.
         */
        EMPTY(STATE_EMPTY), ERROR(STATE_ERROR), SUCCESS(STATE_SUCCESS);

        RefreshState(int state) {
            this.state = state;
        }

        int state;//声明该数据实体类的变量

        public int getState() {
            //获取内部的数据，和get/set方法是一样的效果
            return state;
        }
    }


    class LoadTask implements Runnable {

        @Override
        public void run() {//子线程中执行网络信息的加载

            // This blocking load runs on the pool thread. State changes and view updates are left
            // to the posted runnable.
            final RefreshState refreshState = initData();

            UIUtils.postSafelyTask(new Runnable() {
                @Override
                public void run() {
                    mCurrentState = refreshState.getState();
                    refreshViewState();
                    // Cleared so a later retry can start a new task. This happens on the main
                    // thread, after the refresh has run.
                    mLoadTask = null;
                }
            });
        }
    }
}
