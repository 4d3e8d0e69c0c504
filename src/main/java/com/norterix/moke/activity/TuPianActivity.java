/*
 * Pages through a text one character per page. The "tet" extra is split into characters, with each
 * line break replaced by a space. Then "unmber" PictureFragments are built, each given one
 * character, the "str" extra and typeface_way (default 1). A ViewPager shows them starting at
 * index "positon". onResume applies the same stored "logout" check as the picture screen.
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

import com.norterix.moke.R;
import com.norterix.moke.adapter.MyPagerAdapter;
import com.norterix.moke.db.Logout;
import com.norterix.moke.fragment.PictureFragment;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class TuPianActivity extends AppCompatActivity {
    private int positions;
    private ArrayList<Fragment> mFragments;
    private FragmentManager fm;
    private ViewPager mViewPager;
    private String txt;
    private String str;
    private String unmber;
    /**
     * Holds the characters of "tet"; the array sized in onCreate is replaced at once by
     * toCharArray.
     */
    char[] aChar;
    private List<String> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_item2);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        int chooseWay = intent.getIntExtra("typeface_way", 1);
        txt = intent.getStringExtra("tet");
        aChar = new char[txt.length()];
        aChar = txt.toCharArray();
        list.clear();
        // 每个字符一页，换行符用空格代替
        for (int i=0;i<aChar.length;i++) {
            // For example "ab\nc" becomes ["a", "b", " ", "c"], four pages.
            if(String.valueOf(aChar[i]).equals("\n")){
                list.add(String.valueOf(" "));
            }else {
                list.add(String.valueOf(aChar[i]));
            }
        }

        str = intent.getStringExtra("str");
        unmber = getIntent().getStringExtra("unmber");
        positions = getIntent().getIntExtra("positon", 0);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        //获取FragmentManager
        fm = getSupportFragmentManager();
        //fragment  集合
        mFragments = new ArrayList<>();


        // The page count comes from "unmber" parsed as an integer, not from the list size. Page i
        // takes list.get(i), so "unmber" must not exceed the number of characters.
        for (int i = 0; i < Integer.valueOf(unmber); i++) {
            PictureFragment classFragment = PictureFragment.newInstance(String.valueOf( list.get(i)), str, chooseWay);
            mFragments.add(classFragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(this, fm, mFragments));
        mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
        // Zero-based index of the first page shown; it defaults to 0 when "positon" is absent.
        mViewPager.setCurrentItem(positions);
    }
    @Override
    protected void onResume() {
        super.onResume();
        Object logoutFlag =SpUtil.getStringData(TuPianActivity.this,"logout","");
        if(logoutFlag.toString().equals("0")) {
            SpUtil.saveStringData(TuPianActivity.this, "logout", "");
            new Logout().loginagain(TuPianActivity.this);
        }
    };

    /**
     * All three callbacks are empty, so registering this listener does not change paging.
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
