/*
 * Shows a two-tab history screen where each tab is a FragmentHistoryScan built with page type 1 or
 * 2. The clear button asks for confirmation and then posts an EventHistoryRefresh carrying the
 * current tab's type and whether a user id is stored; the fragments listening for it do the
 * clearing. onResponse reacts only to the fallback response, with a failure toast.
 */
package com.norterix.moke.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.base.config.DefaultConfig;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.bean.EventHistoryRefresh;
import com.norterix.moke.home.fragment.FragmentHistoryScan;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityHistoryScan extends AppBaseActivity {
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The array length sets both the page count and how many fragments the adapter constructor
     * creates.
     */
    private String[] titles = {"课程", "音频"};
    /**
     * Filled in the adapter constructor; entry i holds the page built with type i+1.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Kept so the cancel button can dismiss the dialog that show() returned.
     */
    private AlertDialog mDialog;

    /**
     * Read once in initViews; null or empty selects the not-logged-in flag in clearHistory.
     */
    private String mUserId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_scan;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);


        mUserId = SpUtil.getUserId(this);

        initTablayout();

    }

    private void initTablayout() {
        // Constructing the adapter fills mFragmentList, so the list is ready before setAdapter
        // asks for pages.
        HistoryPageAdapter pageAdapter = new HistoryPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void setTitleColor() {
        // 设置顶部状态栏的颜色
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.color_f9f9f9)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);

        // Matching the fallback response means the request failed: show the failure toast and
        // stop.
        if (strReuslt.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {

            showToast("删除失败");
            return;
        }

    }


    @OnClick({R.id.iv_finish, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_clear:

                clearHistory();

                break;
        }
    }

    /**
     * Asks for confirmation before anything is cleared; only the positive button posts the event.
     */
    private void clearHistory() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定清除全部历史记录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(mUserId)) {
                    // Tab index maps to type as in the adapter: index 0 gives type 1, index 1
                    // gives type 2. The second value is 1 with no stored user id and 2 with one,
                    // so a logged-in user on the second tab posts (2, 2).
                    EventBus.getDefault().post(new EventHistoryRefresh(mViewPager.getCurrentItem() + 1, 1));
                } else {
                    EventBus.getDefault().post(new EventHistoryRefresh(mViewPager.getCurrentItem() + 1, 2));
                }

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
            }
        });

        // show() returns the dialog before any click can happen, so mDialog is set by the time the
        // cancel listener runs.
        mDialog = builder.show();

    }

    class HistoryPageAdapter extends FragmentPagerAdapter {

        /**
         * Creates one fragment per title, numbering types from 1: two titles give types 1 and 2.
         */
        public HistoryPageAdapter(FragmentManager fm) {
            super(fm);
            for (int i = 0; i < titles.length; i++) {
                mFragmentList.add(FragmentHistoryScan.getInstance(i + 1));
            }
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Left empty without calling super, so a page moved away from is never removed and both
         * pages stay in the fragment manager.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }


    /**
     * Starts this screen from any context; no extras are needed.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityHistoryScan.class);
        context.startActivity(intent);
    }
}
