/*
 * Runs a search screen that switches between a panel of hot and history keywords and a two-tab
 * result pager. One POST fetches the hot and history keywords, and the results feed two list
 * adapters. Tapping a keyword, pressing the keyboard search key or tapping the search button sets
 * state to 1 and passes the text to a result fragment. The state field and showAndHide keep only
 * one panel visible at a time. Cancel either closes the screen or returns to the keyword panel and
 * fetches the keywords again. History entries can be deleted one at a time or all at once through
 * further POST requests.
 */
package com.norterix.moke.world_and_study.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.androidtagview.TagView;
import com.norterix.moke.world_and_study.bean.SearchHistoryAndHotBean;
import com.norterix.moke.world_and_study.fragment.FragmentHistorySearchResultLecturer;
import com.norterix.moke.world_and_study.fragment.FragmentHistorySearchResultLesson;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own editor-action, item-click, child-click and text listener, so initView
 * registers this one instance on the search box and on both adapters.
 */
public class ActivityLessonCategorySearch extends ActivityBaseLecturer
        implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener, TextWatcher {

    private static final String TAG =  ActivityLessonCategorySearch.class.getSimpleName();
    @BindView(R.id.et_lesson_category_search)
    EditText mEtLessonCategorySearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.recyclerView_hot)
    RecyclerView mRecyclerViewHot;
    @BindView(R.id.recyclerView_history)
    RecyclerView mRecyclerViewHistory;
    @BindView(R.id.ll_history_search_list)
    LinearLayout mLlHistorySearchList;
    //结果
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;


    /**
     * Holds the hot keyword names in server order; the hot adapter picks a row icon from the row
     * position.
     */
    private List<String> mHotList = new ArrayList<>();
    /**
     * Holds the history names; index i matches index i of mHistoryListID, and a history row
     * position indexes both lists.
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Holds the server ids of the history entries, in the same order as mHistoryList;
     * onItemChildClick uses them to delete one entry.
     */
    private List<String> mHistoryListID = new ArrayList<>();

    private SearchHotAdapter mHotAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Only 0 and 1 are assigned; the cancel button reads this to decide between finishing and
     * returning to the keyword panel.
     */
    private int state = 0;//0 表示显示历史和热搜列表 1 表示显示搜索结果

    /**
     * Set by builder.show() so that both dialog button handlers can dismiss it later.
     */
    private AlertDialog mDialog;
    private String mUserId;
    private FragmentHistorySearchResultLesson mSearchLessonFragment;
    private List<Fragment> mFragments = new ArrayList<>();
    private ResultOnPageChangeListener mListener;
    /**
     * Holds the last submitted search text, trimmed when it comes from the edit box.
     */
    private String mSearchContent  = "";
    /**
     * Holds the tab titles; the pager adapter takes its page count from this array's length.
     */
    private String[] mSearchResult;

    @BindView(R.id.tab_layout_search_result)
    SmartTabLayout mSmartTabLayoutSearchResult;

    @Override
    public int getViewId() {
        return R.layout.activity_lesson_category_search;
    }

    @BindView(R.id.viewpager_search_result)
    ViewPager mViewPagerSearchResult;

    @Override
    protected void initData() {
        // The user id is read once here; the delete handlers do nothing when it is empty.
        mUserId = SpUtil.getUserId(this);

    }

    /**
     * 请求热搜和历史记录
     */
    private void requestSearchInfo() {
        // Clears all three lists and refreshes both adapters before the request goes out, so old
        // keywords are not shown while the panel waits for the reply.
        mHotList.clear();
        mHistoryList.clear();
        mHistoryListID.clear();
        mHotAdapter.notifyDataSetChanged();
        mHistoryAdapter.notifyDataSetChanged();
        HttpParams params = HttpUtils.requestLessonSearchParams(mUserId);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/coursesHistorysearch/searchKeywordsList")
                .params(params)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, response.body());
                SearchHistoryAndHotBean historyAndHotBean = GsonUtil.json2bean(response.body(),
                        SearchHistoryAndHotBean.class);
                // Only response code 1003 fills the lists; any other code leaves the panel empty.
                int code  = historyAndHotBean.code;
                switch (code) {
                    case 1003:
                        //hotKeywords 和 historyKeywords
                        if (historyAndHotBean.dataMap.hotKeywords != null){
                            List<SearchHistoryAndHotBean.DataMapBean.HotKeywordsBean> hotKeywords
                                    = historyAndHotBean.dataMap.hotKeywords;
                            // Copies each hot keyword name in the order the server sends them;
                            // only the name is kept.
                            for (int i = 0; i < hotKeywords.size(); i++) {
                                mHotList.add(hotKeywords.get(i).name);
                            }
                            mHotAdapter.setNewData(mHotList);
                        }

                        if (historyAndHotBean.dataMap.historyKeywords != null){
                            List<SearchHistoryAndHotBean.DataMapBean.HistoryKeywordsBean> historyKeywords
                                    = historyAndHotBean.dataMap.historyKeywords;
                            // Names and ids are added together so the two history lists stay
                            // aligned by index.
                            for (int i = 0; i < historyKeywords.size(); i++) {
                                mHistoryList.add(historyKeywords.get(i).name);
                                mHistoryListID.add(historyKeywords.get(i).id);
                                // Breaks after index 11, so at most 12 history entries are kept;
                                // for example, a reply with 20 entries yields 12.
                                if (i ==11){
                                    break;
                                }
                            }
                            mHistoryAdapter.setNewData(mHistoryList);
                        }

                        break;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request is only logged, so both lists stay empty after the clearing
                // above.
                super.onError(response);
                Log.i(TAG, "onError = "  + response.body());
            }
        });
    }

    @Override
    protected void initView() {
        // Binding must come first because every field used below is a bound view.
        ButterKnife.bind(this);
        // Starts in state 0, which shows the keyword panel.
        showAndHide(state);
        mEtLessonCategorySearch.setOnEditorActionListener(this);
        mEtLessonCategorySearch.addTextChangedListener(this);
        // History keywords appear in a vertical grid of 3 columns.
        mRecyclerViewHistory.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Both adapters start with no data; initSearchData runs only after both exist, because
        // requestSearchInfo refreshes them.
        mHistoryAdapter = new SearchHistoryAdapter(null);
        mHistoryAdapter.setOnItemClickListener(this);
        mHistoryAdapter.setOnItemChildClickListener(this);
        mRecyclerViewHistory.setAdapter(mHistoryAdapter);

        mRecyclerViewHot.setLayoutManager(new LinearLayoutManager(this));
        mHotAdapter = new SearchHotAdapter(null);
        mHotAdapter.setOnItemClickListener(this);
        mRecyclerViewHot.setAdapter(mHotAdapter);

        initSearchData();
        // Creates mListener, which the search paths read to find the selected tab, so it must run
        // before any search.
        initTabLayout();
    }

    /**
     *  网络请求热搜和历史记录
     */
    private void initSearchData() {
        requestSearchInfo();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; returning false leaves the editor's
        // own handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){


            KeyBoardUtils.hideKeyBoard(this, mEtLessonCategorySearch);
            state  = 1;
            showAndHide(state);
            mSearchContent = mEtLessonCategorySearch.getText().toString().trim();
            // The search goes to whichever result tab is selected.
            onSearchClick(mListener.mSelectTabPosition, mSearchContent);
        }
        return false;
    }

    /**
     * Position 0 searches the lesson fragment and 1 the lecturer fragment; this depends on the
     * order in which initTabLayout adds them, and other positions do nothing.
     */
    private void onSearchClick(int position, String content) {
        switch (position) {
            case 0:
                FragmentHistorySearchResultLesson lesson = (FragmentHistorySearchResultLesson) mFragments.get(0);
                lesson.searchLessonResult(content);
                break;
            case 1:
                FragmentHistorySearchResultLecturer lecturer = (FragmentHistorySearchResultLecturer) mFragments.get(1);
                lecturer.searchLecturerResult(content);
                break;
        }
    }

    /**
     * 初始化选项卡的布局
     */
    private void initTabLayout() {
        mSearchResult = getResources().getStringArray(R.array.array_history_search_result);
        // The fragments are created with "1" and "2" and held in locals; only mFragments keeps
        // them.
        FragmentHistorySearchResultLesson mSearchLessonFragment = FragmentHistorySearchResultLesson.getInstance("1");
        FragmentHistorySearchResultLecturer mSearchLecturerFragment = FragmentHistorySearchResultLecturer.getInstance(
                "2");
        // The order of these adds fixes the tab index used by getItem and onSearchClick.
        mFragments.add(mSearchLessonFragment);
        mFragments.add(mSearchLecturerFragment);
        ResultPagerAdapter resultPagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());
        mViewPagerSearchResult.setAdapter(resultPagerAdapter);

        mSmartTabLayoutSearchResult.setViewPager(mViewPagerSearchResult);

        mListener = new ResultOnPageChangeListener();
        // Calling onPageSelected(0) by hand records the first tab as selected before the user
        // swipes.
        mListener.onPageSelected(0);
        // The listener is set on the tab layout, which passes the pager's page events to it.
        mSmartTabLayoutSearchResult.setOnPageChangeListener(mListener);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        UIUtils.setImmersionBar(this, true, R.color.color_f5f5f5, 0.2f);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_clear, R.id.iv_clear_all_histroy, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // In the keyword panel, cancel closes the screen; in the results, it goes back to
                // the panel and reloads the keywords.
                if (state == 0) {
                    finish();
                    return;
                }
                state = 0;
                showAndHide(state);
                requestSearchInfo();
                break;

            case R.id.iv_clear:
                // Emptying the text also hides the clear icon through onTextChanged.
                mEtLessonCategorySearch.setText("");
                break;
            case R.id.iv_clear_all_histroy:
                deleteAllHistory();
                break;
            case R.id.tv_search:
                KeyBoardUtils.hideKeyBoard(this, mEtLessonCategorySearch);
                state = 1;
                showAndHide(state);
                mSearchContent = mEtLessonCategorySearch.getText().toString().trim();
                onSearchClick(mListener.mSelectTabPosition, mSearchContent);
                break;
        }
    }

    /**
     * 删除全部历史记录
     */
    private void deleteAllHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定清除全部历史记录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a user id, no request is sent.
                if (TextUtils.isEmpty(mUserId)) {
                    return;
                }

                OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/coursesHistorysearch/searchKeywordsDeleteAll")
                        .params("loginUser", mUserId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The list is emptied after any successful HTTP reply, whatever
                                // the parsed body contains.
                                GsonUtil.json2bean(response.body(), Login2Bean.class);
                                mHistoryAdapter.getData().clear();
                                mHistoryAdapter.notifyDataSetChanged();
                                mDialog.dismiss();
                            }
                        });

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });
        // show() returns the dialog; it is kept in mDialog for the button handlers.
        mDialog = builder.show();
    }

    /**
     * 显示和隐藏历史的列表和搜索结果的列表
     * @param state
     */
    private void showAndHide(int state) {
        // Both panels are hidden first and then one is shown, so any non-zero state shows the
        // results.
        mLlHistorySearchList.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.GONE);
        if (state == 0) {
            mLlHistorySearchList.setVisibility(View.VISIBLE);
        } else {
            mLlSearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  历史记录的点击 热搜的点击
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception, such as a position outside the list, is caught and reported with a toast.
        try{
            state = 1;
            showAndHide(state);
            int length = 0;
            // The branch is chosen by the clicked item view's id; if neither id matches, the
            // previous search text is used and the length stays 0.
            switch (view.getId()) {
                case R.id.ll_history_item:
                    mSearchContent = mHistoryAdapter.getData().get(position);
                    length = mHistoryAdapter.getData().get(position).length();
                    break;
                case R.id.ll_hot_item:
                    mSearchContent = mHotAdapter.getData().get(position);
                    length = mHotAdapter.getData().get(position).length();
                    break;
            }
            mEtLessonCategorySearch.setText(mSearchContent);
            // Puts the cursor at the end of the text; for a five-character keyword, it goes after
            // the fifth character.
            mEtLessonCategorySearch.setSelection(length);
            // A keyword tap always moves to the first page and searches lessons, whatever tab was
            // selected.
            mViewPagerSearchResult.setCurrentItem(0);
            ((FragmentHistorySearchResultLesson) mFragments.get(0)).searchLessonResult(mSearchContent);
        }catch (Exception e){
            e.printStackTrace();
            IntentUtil.showToastWithContext("数据返回错误");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The only child click is the delete icon on a history row, which SearchHistoryAdapter
        // registers.
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }

        // The id and name come from the two aligned lists at the clicked position.
        HttpParams params = HttpUtils.requestDeleteHistoryItemSrarch(mHistoryListID.get(position),
                mHistoryList.get(position), mUserId);
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/courses/coursesHistorysearch/searchKeywordsDelete")
                .params(params)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(TAG, response.body() );
                Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                switch (login2Bean.code) {
                    case 1005:
                        // Only response code 1005 removes the row, using the position captured at
                        // click time; the server message is shown as a toast for every successful
                        // reply.
                        mHistoryAdapter.remove(position);
                        // 名称列表随适配器删除，ID 列表保持同步
                        mHistoryListID.remove(position);
                        mHistoryAdapter.notifyItemChanged(position);
                        break;
                }
                IntentUtil.showToastWithContext(login2Bean.message);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear icon only while the box holds text.
        mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SearchHotAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_hot_history, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivhuo = helper.getView(R.id.iv_huo);
            // Rows 0, 1 and 2 get their own ranked icons, and every later row gets the same icon.
            switch (helper.getAdapterPosition()) {
                case 0:
                    ivhuo.setImageResource(R.mipmap.icon_huo_1);
                    break;
                case 1:
                    ivhuo.setImageResource(R.mipmap.icon_huo_2);
                    break;
                case 2:
                    ivhuo.setImageResource(R.mipmap.icon_huo_3);
                    break;
                default:
                    ivhuo.setImageResource(R.mipmap.icon_jiantou_up);
                    break;
            }
            helper.setText(R.id.tv_hot_content, item);
        }
    }

    class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SearchHistoryAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_history_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Registers the delete icon as a child click target, so taps on it go to
            // onItemChildClick instead of onItemClick.
            helper.setText(R.id.tv_history_search_content, item)
                    .addOnClickListener(R.id.iv_history_search_clear);
        }

    }

    /**
     * Holds the activity only weakly. On message 1 it recolours the stored tag, puts the stored
     * text in the search box, switches to results and runs a lesson search with that text.
     */
    static class MyHandler extends Handler {
        private WeakReference<ActivityLessonCategorySearch> mWeakReference;
        private final TagView mTagView;
        private final String mText;

        private MyHandler(ActivityLessonCategorySearch activity, TagView tagView, String text) {
            mWeakReference = new WeakReference<ActivityLessonCategorySearch>(activity);
            mTagView = tagView;
            mText = text;
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityLessonCategorySearch search = mWeakReference.get();
            switch (msg.what) {
                case 1:
                  mTagView.setTagBackgroundColor(search.getResources().getColor(R.color.color_f4f4f4));
                    search.mEtLessonCategorySearch.setText(mText);
                    search.state = 1;
                    search.showAndHide(search.state);
                    search.mSearchContent = mText;
                    search.mSearchLessonFragment.searchLessonResult(mText);
                    break;
            }
        }
    }
    /**
     * Serves fragments from mFragments and titles from mSearchResult; the page count follows the
     * title array, so that array must not be longer than mFragments.
     */
    class ResultPagerAdapter extends FragmentPagerAdapter{
        public ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mSearchResult[position];
        }

        @Override
        public int getCount() {
            return mSearchResult.length;
        }
    }

    /**
     * Only records the selected page index, which the search paths read through
     * mSelectTabPosition.
     */
    class ResultOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int mSelectTabPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mSelectTabPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
