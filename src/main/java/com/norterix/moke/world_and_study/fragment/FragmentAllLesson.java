/*
 * Shows courses split into tabs, one tab per label fetched from the server, plus a drop-down
 * filter for the current tab. On start, initData reads the user id and requests the labels. A
 * successful reply fills titles and labelIDs in step and builds a new pager adapter, which creates
 * one FragmentAllLessonLabel per label id in mFragment. The filter popup keeps its choices in
 * mOrderCode and mNeedGold, where -1 means no choice, and on confirm passes them with mGrade to
 * the current page's fragment through setChoiceParams. Labels are requested again when onResume
 * finds a different stored user id, or when an EventBus event arrives with change code 2019.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.classic.common.MultipleStatusView;
import com.hmy.popwindow.PopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonAllLabel;
import com.norterix.moke.world_and_study.activity.ActivityLessonCategorySearch;
import com.norterix.moke.world_and_study.bean.LessonAllLabelBean;
import com.norterix.moke.world_and_study.bean.LessonDefaultLabelBean;
import com.norterix.moke.world_and_study.bean.MessageLecturerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部课程Fragment
 */
public class FragmentAllLesson extends FragmentNormalBase implements View.OnClickListener {

    private static final String TAG = FragmentAllLesson.class.getSimpleName();
    @BindView(R.id.tab_layout_lesson_title)
    SmartTabLayout mTabLayoutLessonTitle;
    @BindView(R.id.viewpager_lesson_2)
    ViewPager mViewPagerLesson;

    /**
     * titles and labelIDs are parallel lists: index i of each belongs to the same tab, and both
     * are rebuilt together on every successful label reply.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> labelIDs = new ArrayList<>();
    /**
     * Page fragments by tab position; the adapter constructor refills this list and getItem
     * replaces entries, and the confirm button reads it to reach the current page.
     */
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * Filter choices, each -1 when nothing is chosen; they are reset to -1 every time the popup
     * opens and on reset.
     */
    private int mGrade = -1;
    private int mOrderCode = -1;
    private int mNeedGold = -1;
    /**
     * Kept so the confirm button can dismiss the popup it opened.
     */
    private PopWindow mPopWindowFilter;
    private String mUserId;

    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    private TextView mTvSortHaoping;
    private TextView mTvSortRenqi;
    private TextView mTvSortPriceLowest;
    private TextView mTvSortPriceHighest;
    private TextView mTvPriceFree;
    private TextView mTvPriceNeed;
    private Button mTvSure;
    private Button mBtnReset;

    @Override
    protected String setFragmentTag() {
        return FragmentAllLesson.class.getSimpleName();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_all_lesson;
    }

    @Override
    protected void initData() {
        // Loading shows until the label reply arrives; retry from the error state repeats the same
        // request.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(v -> requestLabelData());
        // Must run before requestLabelData, since the request params are built from mUserId.
        initUserData();
        requestLabelData();// 请求标签数据
    }

    /**
     * 获取用户数据
     */
    private void initUserData() {
        // The cached id is what onResume compares with to decide whether to reload.
        mUserId = SpUtil.getUserId(getActivity());
        LogUtils.e("用户Id:" + mUserId);
    }

    /**
     * 请求标签数据
     */
    private void requestLabelData() {
        HttpParams params = HttpUtils.requestAllLebal(mUserId, "1");
        OkGo.<String>get("http://lesson-api.example/artisticHomeAPIRun20190313/api/courses/nodes").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LessonDefaultLabelBean labelBean = GsonUtil.json2bean(response.body(), LessonDefaultLabelBean.class);
                // Codes 1 and 1003 both count as success; any other code shows the server message
                // and leaves the current tabs as they are.
                if (labelBean.code == 1003 || labelBean.code == 1) {
                    // Clearing first keeps the two lists aligned and stops tabs from doubling when
                    // labels are requested again.
                    titles.clear();
                    labelIDs.clear();
                    List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> dataBeans = labelBean.dataMap.notes;
                    for (int j = 0; j < dataBeans.size(); j++) {
                        // 获取标签信息
                        String title = dataBeans.get(j).note;
                        titles.add(title);
                        String labelID = dataBeans.get(j).id;
                        labelIDs.add(labelID);
                    }
                    // Runs only after both lists are filled, because the adapter sizes itself from
                    // titles and reads ids from labelIDs.
                    initDataView();
                } else {
                    // 显示错误信息
                    IntentUtil.showToastWithContext(labelBean.message);
                }
                // Content is shown whether or not the code counted as success; only onError
                // switches to the error state.
                mStatusView.showContent();
            }

            @Override
            public void onError(Response<String> response) {
                mStatusView.showError();
            }
        });
    }

    /**
     * 加载界面
     */
    private void initDataView() {
        // A new adapter replaces the previous pages, and its constructor rebuilds mFragment from
        // the current labelIDs.
        LessonPagerAdapter adapter = new LessonPagerAdapter(getChildFragmentManager());
        mViewPagerLesson.setAdapter(adapter);
        mTabLayoutLessonTitle.setViewPager(mViewPagerLesson);

        // 自定义页面改变监听器
        MyPageChangeListener listener = new MyPageChangeListener();
        // 设置标题的默认选中
        listener.onPageSelected(0);
        // The tab layout forwards page changes to this listener; tab 0 already got the selected
        // style from the direct call above, before any page change.
        mTabLayoutLessonTitle.setOnPageChangeListener(listener);
    }

    /**
     * 自定义页面监听类
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Restyles every tab: the one at position gets fake-bold 18sp text and all others plain
         * 16sp. Each tab view must contain R.id.tv_title. For position 2 of 4 tabs, tab 2 turns
         * bold while tabs 0, 1 and 3 go to 16sp.
         */
        @Override
        public void onPageSelected(int position) {
            for (int j = 0; j < titles.size(); j++) {
                TextView textView = mTabLayoutLessonTitle.getTabAt(j).findViewById(R.id.tv_title);
                if (j == position) {
                    textView.getPaint().setFakeBoldText(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 自定义内容适配器
     */
    private class LessonPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Creates one page fragment per label id in tab order, clearing mFragment first so its
         * size matches titles.
         */
        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragment.clear();
            for (int i = 0; i < titles.size(); i++) {
                FragmentAllLessonLabel fragmentAllLessonLabel = FragmentAllLessonLabel.getInstance(labelIDs.get(i));
                mFragment.add(fragmentAllLessonLabel);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A page removed by destroyItem comes back as a new fragment, so it loads afresh.
            mFragment.set(position, FragmentAllLessonLabel.getInstance(labelIDs.get(position)));
            // Storing the new instance keeps mFragment pointing at the fragment now shown at this
            // position, which the confirm button relies on.
            return mFragment.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // Tab count follows titles, so it is zero until labels arrive.
            return titles.size();
        }

        /**
         * Pages scrolled off or replaced by a new adapter are removed through the super call.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @OnClick({R.id.iv_search, R.id.rv_fenlei, R.id.iv_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_fenlei:
                // 进入全部标签界面
                Intent intent = new Intent(getActivity(), ActivityLessonAllLabel.class);
                startActivityForResult(intent, 2018);
                break;
            case R.id.iv_search:// 代表搜索课程表界面
                IntentUtil.startIntent(getActivity(), ActivityLessonCategorySearch.class);
                break;
            case R.id.iv_shaixuan:
                // 弹出筛选窗口
                mGrade = -1;
                mOrderCode = -1;
                mNeedGold = -1;
                View rootView = View.inflate(getActivity(), R.layout.pop_lesson_filter, null);
                initFilterView(rootView);
                // Must follow initFilterView, which binds the new views; clicks on them all land
                // in this fragment's onClick.
                setFilterListener();
                // The popup drops down from the filter icon that was tapped.
                mPopWindowFilter = new PopWindow.Builder(getActivity())
                        .setStyle(PopWindow.PopWindowStyle.PopDown)
                        .setView(rootView).show(view);

                break;
        }
    }

    private void initFilterView(View rootView) {
        mTvSortHaoping = rootView.findViewById(R.id.tv_sort_haoping);
        mTvSortRenqi = rootView.findViewById(R.id.tv_sort_renqi);
        mTvSortPriceLowest = rootView.findViewById(R.id.tv_sort_price_lowest);
        mTvSortPriceHighest = rootView.findViewById(R.id.tv_sort_price_highest);
        mTvPriceFree = rootView.findViewById(R.id.tv_price_free);
        mTvPriceNeed = rootView.findViewById(R.id.tv_price_need);
        mTvSure = rootView.findViewById(R.id.btn_sure);
        mBtnReset = rootView.findViewById(R.id.btn_reset);
    }

    private void setFilterListener() {
        mTvSortHaoping.setOnClickListener(this);
        mTvSortRenqi.setOnClickListener(this);
        mTvSortPriceLowest.setOnClickListener(this);
        mTvSortPriceHighest.setOnClickListener(this);
        mTvPriceFree.setOnClickListener(this);
        mTvPriceNeed.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_haoping:// 好评
                // Sort options store codes 0x001 to 0x004 in mOrderCode.
                tabSortSelect(mTvSortHaoping, 0x001);
                break;
            case R.id.tv_sort_renqi:// 热门
                tabSortSelect(mTvSortRenqi, 0x002);
                break;
            case R.id.tv_sort_price_lowest:// 最低价格
                tabSortSelect(mTvSortPriceLowest, 0x003);
                break;
            case R.id.tv_sort_price_highest:// 最高价格
                tabSortSelect(mTvSortPriceHighest, 0x004);
                break;
            case R.id.tv_price_free:// 价格免费
                // Price options store 0x000 or 0x001 in mNeedGold; 0x000 is a real choice and
                // differs from -1.
                tabPriceSelect(mTvPriceFree, 0x000);
                break;
            case R.id.tv_price_need:// 价格需要
                tabPriceSelect(mTvPriceNeed, 0x001);
                break;
            case R.id.btn_sure:
                // 确定操作
                mPopWindowFilter.dismiss();
                // With no labels loaded there is no page fragment to receive the choice, so only
                // the popup closes.
                if (mFragment.isEmpty()) {
                    break;
                }
                // 选中当前的Fragment
                FragmentAllLessonLabel lessonLabel = ((FragmentAllLessonLabel) mFragment.get(mViewPagerLesson.getCurrentItem()));
                lessonLabel.setChoiceParams(mGrade, mOrderCode, mNeedGold);
                break;
            case R.id.btn_reset:
                // 重置操作
                mTvSortHaoping.setSelected(false);
                mTvSortRenqi.setSelected(false);
                mTvSortPriceLowest.setSelected(false);
                mTvSortPriceHighest.setSelected(false);
                mTvPriceNeed.setSelected(false);
                mTvPriceFree.setSelected(false);
                mGrade = -1;
                mOrderCode = -1;
                mNeedGold = -1;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 当Fragment已经显示时候 重新获取Id请求
        String userId = SpUtil.getUserId(getContext());
        if (!mUserId.equals(userId)) {
            mUserId = userId;
            requestLabelData();
        }

    }

    /**
     * 排序切换
     *
     * @param textView 被选中的组件
     * @param code     返回Code被选中的Code 0x001 0x002 0x003 0x004分别代表 好评 热门 最低价格 最高价格
     */
    private void tabSortSelect(TextView textView, int code) {
        // Clears the other three sort options so at most one stays selected, then toggles the
        // tapped one. Selecting stores code in mOrderCode, and a second tap on the selected one
        // clears it to -1. For example, tapping the lowest-price option twice sets mOrderCode to
        // 0x003, then back to -1.
        switch (code) {
            case 0x001:
                mTvSortRenqi.setSelected(false);
                mTvSortPriceLowest.setSelected(false);
                mTvSortPriceHighest.setSelected(false);
                break;
            case 0x002:
                mTvSortHaoping.setSelected(false);
                mTvSortPriceLowest.setSelected(false);
                mTvSortPriceHighest.setSelected(false);
                break;
            case 0x003:
                mTvSortHaoping.setSelected(false);
                mTvSortRenqi.setSelected(false);
                mTvSortPriceHighest.setSelected(false);
                break;
            case 0x004:
                mTvSortHaoping.setSelected(false);
                mTvSortRenqi.setSelected(false);
                mTvSortPriceLowest.setSelected(false);
                break;
        }
        if (textView.isSelected()) {
            mOrderCode = -1;
            textView.setSelected(false);
        } else {
            mOrderCode = code;
            textView.setSelected(true);
        }
    }

    /**
     * 价格切换
     *
     * @param textView 切换的Textview
     * @param code     返回Code 0x000 0x001 分别代表 免费 需要
     */
    private void tabPriceSelect(TextView textView, int code) {
        // Same toggle as tabSortSelect for the two price options. The other option is cleared, and
        // a second tap on the chosen one resets mNeedGold to -1.
        switch (code) {
            case 0x000:
                mTvPriceNeed.setSelected(false);
                break;
            case 0x001:
                mTvPriceFree.setSelected(false);
                break;
        }
        if (textView.isSelected()) {
            mNeedGold = -1;
            textView.setSelected(false);
        } else {
            mNeedGold = code;
            textView.setSelected(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 接收到消息
     *
     * @param event 消息实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageLecturerEvent event) {
        // Only change code 2019 triggers a reload; the user id is read again first, so the request
        // uses the stored one.
        if (event.changeCode == 2019) {
            // 重新获取用户数据
            initUserData();
            // 重新请求网络
            requestLabelData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events arrive for the fragment's
        // whole life, including while its view is destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; EventBus keeps the subscriber until it is
        // removed.
        EventBus.getDefault().unregister(this);
    }
}
