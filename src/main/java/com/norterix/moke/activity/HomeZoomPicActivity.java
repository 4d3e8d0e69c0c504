/*
 * Shows copybook images full screen in a ViewPager with one StudyZiTieFragment per page. The
 * intent takes one of two shapes. In list mode, parallel lists "id", "content", "title" and "url"
 * come with a start index "positon". When "shoucang" is non-zero, single strings "id2", "url2",
 * "content2" and "title2" are used instead. Every fragment receives the same save and exit
 * controls, text views and title/bottom layouts, so all pages drive one shared set of controls.
 * onResume repeats the stored logout-flag check used elsewhere.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.adapter.MyPagerAdapter;
import com.norterix.moke.db.Logout;
import com.norterix.moke.fragment.StudyZiTieFragment;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;

/**
 * 放大图片
 */

public class HomeZoomPicActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private RelativeLayout mRlContentTitle,mLlContentBottom;
    private TextView tv_study_content,tv_copybook_title;
    private FragmentManager fm;
    private ArrayList<Fragment> mViews;
    private ArrayList<String> url,id,content,title;
    private String url2,id2,content2,title2;
    private int positions,shoucang;
    private ImageView baocun;
    private RelativeLayout tuichu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView, which is why the title bar
        // is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_pic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        id = (ArrayList<String>) intent.getSerializableExtra("id");
        content = (ArrayList<String>) intent.getSerializableExtra("content");
        title = (ArrayList<String>) intent.getSerializableExtra("title");
        url = (ArrayList<String>) getIntent().getSerializableExtra("url");
        // The key "positon" matches the one CopyBookActivity writes. If it is absent, the pager
        // opens on page 0.
        positions = getIntent().getIntExtra("positon", 0);
        shoucang = getIntent().getIntExtra("shoucang", 0);

        id2 = getIntent().getStringExtra("id2");
        content2= getIntent().getStringExtra("content2");
        title2= getIntent().getStringExtra("title2");
        url2 = getIntent().getStringExtra("url2");
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The pager keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        baocun=(ImageView)findViewById(R.id.baocun);
        tv_study_content=(TextView)findViewById(R.id.tv_study_content);
        tv_copybook_title=(TextView)findViewById(R.id.tv_copybook_title);
        mRlContentTitle=(RelativeLayout)findViewById(R.id.ll_content_title);
        mLlContentBottom=(RelativeLayout)findViewById(R.id.ll_content_bottom);
        tuichu=(RelativeLayout)findViewById(R.id.tuichu);
        fm = getSupportFragmentManager();
        mViews = new ArrayList<Fragment>();
        // shoucang defaults to 0 when absent, so list mode is the default, and single mode builds
        // exactly one page.
        if(shoucang!=0){
            StudyZiTieFragment classFragment = StudyZiTieFragment.newInstance(id2, url2, content2,title2,baocun,tuichu,tv_study_content,tv_copybook_title);
            classFragment.setTitleLayout(mRlContentTitle);
            classFragment.setBottomLayout(mLlContentBottom);
            mViews.add(classFragment);
        }else {
            // The loop bound is id.size(), and url, content and title are read at the same index.
            // Those lists must therefore be at least as long as id, which the parallel lists built
            // by CopyBookActivity are.
            for (int j=0;j<id.size();j++){
                StudyZiTieFragment classFragment = StudyZiTieFragment.newInstance(id.get(j), url.get(j), content.get(j),title.get(j),baocun,tuichu,tv_study_content,tv_copybook_title);
                classFragment.setTitleLayout(mRlContentTitle);
                classFragment.setBottomLayout(mLlContentBottom);
                mViews.add(classFragment);
            }
        }

        mViewPager.setAdapter(new MyPagerAdapter(this, fm, mViews));


        mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
        // The start page is set after the adapter. ViewPager clamps an index past the end to the
        // last page, so in single mode any position shows page 0.
        mViewPager.setCurrentItem(positions);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(SpUtil.getStringData(this, "logout", "").toString().equals("0")){
            SpUtil.saveStringData(this, "logout", "");
            Logout logout = new Logout();
            logout.loginagain(HomeZoomPicActivity.this);

        }
    }


    /**
     * All three callbacks are empty, so changing pages triggers nothing in this activity.
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

}
