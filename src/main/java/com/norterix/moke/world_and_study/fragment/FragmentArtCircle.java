/*
 * Shows the art circle home screen: a tab strip over a ViewPager of three child fragments, opening
 * on the middle page. The three pages are an attention page and two recommend pages created with 1
 * and 2. Switching pages bolds the selected tab title at 18sp and sets the others to 16sp. Each
 * tab click posts its position on the EventBus as a SharePositionEvent. The upload button needs a
 * stored user id and then offers a bottom dialog whose picture and video choices open the upload
 * screen.
 */
package com.norterix.moke.world_and_study.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityUploadPro;
import com.norterix.moke.world_and_study.event.SharePositionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 艺术圈主页碎片页，内含tab的
 */
public class FragmentArtCircle extends FragmentNormalBase {

    /**
     * Bound by ButterKnife from the layout's annotated ids.
     */
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles from an array resource. Its length sets the page count and how many tabs
     * onPageSelected restyles, so it must not exceed the three fragments added below.
     */
    @BindArray(R.array.array_art_circle)
    String[] mTitleList;
    /**
     * Filled once in the MyPagerAdapter constructor; getItem returns entries by index.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * User id read from SpUtil in initData and again in onResume; when it is empty, the upload
     * button only shows a login toast.
     */
    private String mUserId;
    /**
     * Created anew on each upload click and dismissed by all three dialog listeners.
     */
    private DialogFactory mDialogFactory;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_art_circle;
    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(mActitity);
    }

    @Override
    protected void initView() {
        // Fragment嵌套Fragment时使用getChildFragmentManager()
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // The adapter is set before setViewPager, so the tab strip builds one tab per page title.
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);

        // Opens on index 1, the first recommend page.
        mViewPager.setCurrentItem(1);
        MyPageChangeListener changeListener = new MyPageChangeListener();
        // Called directly because the listener is not attached yet, so the opening tab gets its
        // bold, larger title.
        changeListener.onPageSelected(1);
        // Registered on the tab layout, which passes page changes on to this listener.
        mTabLayout.setOnPageChangeListener(changeListener);
        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Publishes the clicked tab index to any EventBus subscriber.
                EventBus.getDefault().post(new SharePositionEvent(position));
            }
        });
    }

    @Override
    protected String setFragmentTag() {
        return FragmentArtCircle.class.getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResponseResult(int what, String result) {

    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Restyles every tab. For position 2, tab 2 becomes bold at 18sp, and tabs 0 and 1
            // become regular at 16sp. Each tab view must contain a tv_title TextView.
            for (int i = 0; i < mTitleList.length; i++) {
                TextView titleView = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.tv_title);
                if (i == position) {
                    titleView.getPaint().setFakeBoldText(true);//设置字体为粗体效果
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    titleView.getPaint().setFakeBoldText(false);//取消字体为粗体效果
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * adapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Adds the three pages to the outer list in tab order; getCount uses the title count, not
         * this list's size.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragments.add(new FragmentAttention());
            mFragments.add(FragmentRecommend.instance(1));
            mFragments.add(FragmentRecommend.instance(2));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mTitleList.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList[position];
        }
    }

    @OnClick(R.id.iv_upload)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_upload) {
            // An empty id stops here with a toast, so the dialog is never built.
            if (TextUtils.isEmpty(mUserId)) {
                IntentUtil.showToastWithContext("登录才可以发布作品~");
                return;
            }
            mDialogFactory = new DialogFactory(getContext(), R.style.DialogPopBottom);
            // Passes the three listeners below, whose views are set up by DialogFactory.
            mDialogFactory.uploadProduction(cancelLis, pictureLis, videoLis);
            mDialogFactory.showDialog();
        }
    }

    View.OnClickListener cancelLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mDialogFactory.dismissDialog();
        }
    };

    View.OnClickListener pictureLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Upload type 1 is passed for the picture choice and 2 for video, and then the dialog
            // closes.
            ActivityUploadPro.startAction(getContext(), 1);
            mDialogFactory.dismissDialog();
        }
    };
    View.OnClickListener videoLis = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ActivityUploadPro.startAction(getContext(), 2);
            mDialogFactory.dismissDialog();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login or logout that happened while another screen was in front, so the next
        // upload click checks the current id.
        String userId = SpUtil.getUserId(mActitity);
        if (!userId.equals(mUserId)) {
            mUserId = userId;
        }
    }
}
