package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.mine.dao.NoticeDao;
import com.norterix.moke.mine.fragment.NewMessageFragment;
import com.norterix.moke.mine.fragment.NewNoticeFragment;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityNewMessage extends AppBaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_read)
    TextView mTvRead;

    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] mMessages;
    private NoticeDao mNoticeDao;
    private int mNewCount;
    private List<Fragment> mFragments = new ArrayList<>();
    private String mUserId;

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
    public int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        mMessages = getResources().getStringArray(R.array.array_message);
    }

    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);

        mUserId = SpUtil.getUserId(this);

        mNoticeDao = new NoticeDao(this);
        mNewCount = mNoticeDao.queryNews(mUserId, "0");

        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout.setViewPager(mViewPager);

        MessagePageChangeListener pageChangeListener = new MessagePageChangeListener();
        pageChangeListener.onPageSelected(1);
        mTabLayout.setOnPageChangeListener(pageChangeListener);
    }

    @OnClick({R.id.iv_finish, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_read:
                if (mViewPager.getCurrentItem() == 1) {
                    mNoticeDao.changeAllNew(mUserId, "0");
                    changeNotice(0, mViewPager.getCurrentItem());

                    NewNoticeFragment noticeFragment = (NewNoticeFragment) mFragments.get(1);
                    noticeFragment.changeNoticeState();
                } else {
                    NewMessageFragment messageFragment = (NewMessageFragment) mFragments.get(0);
                    messageFragment.changeNoticeState();
                }
                break;
            default:
                break;
        }
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityNewMessage.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeBean bean) {
        if (bean.changed == 3001) {
            mNewCount = mNoticeDao.queryNews(mUserId, "0");
            changeNotice(mNewCount, mViewPager.getCurrentItem());
        }
    }

    private void changeNotice(int count, int position) {
        RelativeLayout tabTitleView = (RelativeLayout) mTabLayout.getTabAt(position);
        RelativeLayout rlNews = (RelativeLayout) tabTitleView.findViewById(R.id.rl_news_count);
        TextView tvNewCount = (TextView) tabTitleView.findViewById(R.id.tv_new_count);
        if (count != 0) {
            rlNews.setVisibility(View.VISIBLE);
            tvNewCount.setText(String.valueOf(count));
        } else {
            rlNews.setVisibility(View.GONE);
        }
    }

    class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            RelativeLayout tabTitleView = (RelativeLayout) mTabLayout.getTabAt(position);
            RelativeLayout rlNews = (RelativeLayout) tabTitleView.findViewById(R.id.rl_news_count);
            TextView tvNewCount = (TextView) tabTitleView.findViewById(R.id.tv_new_count);

            if (position == 1 && mNewCount != 0) {
                rlNews.setVisibility(View.VISIBLE);
                tvNewCount.setText(String.valueOf(mNewCount));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);

            mFragments.add(NewMessageFragment.newInstance());
            mFragments.add(NewNoticeFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mMessages[position];
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
