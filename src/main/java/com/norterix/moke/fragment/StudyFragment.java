/*
 * Hosts three child pages (video, article, copybook) in a ViewPager under a row of three tab
 * labels and a sliding cursor image. onCreateView builds the labels, sizes the cursor and creates
 * the page list before building the pager, whose adapter needs that list. A label tap restyles the
 * labels and moves the pager; every page change, by tap or swipe, then goes through
 * MyOnPageChangeListener, which restyles the labels for some moves and slides the cursor from the
 * old tab to the new one, using currIndex as shared state.
 */
package com.norterix.moke.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.adapter.MFragmentPagerAdapter;
import com.norterix.moke.rli.SignDialogFragment;

import java.util.ArrayList;

public class StudyFragment extends Fragment {
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentArrayList;
	private TextView pictureTextView, movieTextView, paiTextView,name; //头标
	private ImageView cursor; //动画图片
	/**
	 * Page the cursor currently sits under; onPageSelected reads it to pick the animation's start,
	 * then overwrites it.
	 */
	private int currIndex = 0; //当前界面索引
	/**
	 * Always 0 here, so animations that start from offset begin at the first tab.
	 */
	private int offset = 0;  //动画图片的偏移量
	private int bmpW; //头标宽度
	private int position_one; //第一个界面的头标左边距 即屏幕宽度1/3
	private int position_two; //第二个界面的头标左边距 即屏幕宽度1/3*2
	private FragmentManager fragmentManager;
	private SignDialogFragment signDialogFragment;
	private View view; 
	private ImageView fanhui; //返回布局的返回键不可见

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_study, null);
		fanhui=(ImageView)view.findViewById(R.id.fanhui);
		fanhui.setVisibility(View.GONE);
		InitTextView();			//初始化头标
		InitImageView();
		InitFragment();

		// Must come after InitFragment, since the pager adapter is built from fragmentArrayList.
		InitViewPager();		//初始化ViewPager

		return view;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}


	/**
	 * 初始化头标
	 */
	private void InitTextView()
	{
		pictureTextView = (TextView) view.findViewById(R.id.tx_video);
		// Tab 0 starts in the selected style (bold, black, 16) to match the pager's first page;
		// the other labels keep their layout style until a selection changes.
		pictureTextView.getPaint().setFakeBoldText(true);
		pictureTextView.setTextColor(Color.BLACK);
		pictureTextView.setTextSize(16);
		movieTextView = (TextView) view.findViewById(R.id.tx_wenzhang);
		paiTextView = (TextView) view.findViewById(R.id.tx_zitie);
		name=(TextView)view.findViewById(R.id.app_name);
		name.getPaint().setFakeBoldText(true);
		name.setText("学习");
		// Each listener keeps its tab index, which is both the label to highlight and the pager
		// page to show.
		pictureTextView.setOnClickListener(new MyOnClickListener(0));
		movieTextView.setOnClickListener(new MyOnClickListener(1));
		paiTextView.setOnClickListener(new MyOnClickListener(2));

	}


	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager()
	{
		mViewPager = (ViewPager) view.findViewById(R.id.stu_vPager);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		mViewPager.setAdapter(new MFragmentPagerAdapter(getChildFragmentManager(),
				fragmentArrayList));
		// A limit of 3 with only three pages keeps every page alive, so switching tabs never
		// rebuilds one.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setCurrentItem(0);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}


	/**
	 * 初始化动画
	 */
	private void InitImageView()
	{
		cursor = (ImageView) view.findViewById(R.id.stu_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// The cursor is one third of the screen wide, one tab's width; for a 1080-pixel screen
		// bmpW and position_one are 360 and position_two is 720.
		bmpW=screenW/3;
		setBmpW(cursor, bmpW);
		offset = 0;
		position_one = (int) (screenW / 3.0);
		position_two = position_one * 2;
	}


	/*设置图片宽度*/
	private void setBmpW(ImageView imageView,int mWidth)  
	{  
		ViewGroup.LayoutParams para;  
		para = imageView.getLayoutParams();  
		// Only the width of the existing layout params changes; setLayoutParams is called again so
		// the view picks up the new width.
		para.width = mWidth;  
		imageView.setLayoutParams(para);  
	}

	/**
	 * 为ViewPager添加Fragment
	 */
	private void InitFragment()
	{
		// Insertion order fixes the page index: video is 0, article 1, copybook 2, matching the
		// label indexes given in InitTextView.
		fragmentArrayList = new ArrayList<Fragment>();
		VideoFragment videoFragment = new VideoFragment();//视频
		ArticleFragment articleFragment = new ArticleFragment();//文章
		CopybookFragment copybookFragment = new CopybookFragment();//字帖
		fragmentArrayList.add(videoFragment);
		fragmentArrayList.add(articleFragment);
		fragmentArrayList.add(copybookFragment);
		fragmentManager=getFragmentManager();
	}

	/**
	 * 点击头标监听,使ViewPager标签可选
	 */
	public class MyOnClickListener implements View.OnClickListener
	{
		private int index = 0;
		public MyOnClickListener(int i)
		{
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The chosen label becomes bold, black and size 16, the other two plain, grey and 14;
			// the same styling is repeated in onPageSelected.
			if (index == 0) {
				pictureTextView.getPaint().setFakeBoldText(true);
				movieTextView.getPaint().setFakeBoldText(false);
				paiTextView.getPaint().setFakeBoldText(false);
				pictureTextView.setTextColor(Color.BLACK);
				pictureTextView.setTextSize(16);
				movieTextView.setTextSize(14);
				movieTextView.setTextColor(getResources().getColor(R.color.huisecolor));
				paiTextView.setTextSize(14);
				paiTextView.setTextColor(getResources().getColor(R.color.huisecolor));

			}
			else if (index == 1){
				movieTextView.getPaint().setFakeBoldText(true);
				pictureTextView.getPaint().setFakeBoldText(false);
				paiTextView.getPaint().setFakeBoldText(false);
				movieTextView.setTextColor(Color.BLACK);
				movieTextView.setTextSize(16);
				pictureTextView.setTextSize(14);
				pictureTextView.setTextColor(getResources().getColor(R.color.huisecolor));
				paiTextView.setTextSize(14);
				paiTextView.setTextColor(getResources().getColor(R.color.huisecolor));

			} else if (index == 2){
				paiTextView.getPaint().setFakeBoldText(true);
				movieTextView.getPaint().setFakeBoldText(false);
				pictureTextView.getPaint().setFakeBoldText(false);
				paiTextView.setTextColor(Color.BLACK);
				paiTextView.setTextSize(16);
				movieTextView.setTextSize(14);
				movieTextView.setTextColor(getResources().getColor(R.color.huisecolor));
				pictureTextView.setTextSize(14);
				pictureTextView.setTextColor(getResources().getColor(R.color.huisecolor));
			}
			// Changing the page fires onPageSelected, which moves the cursor; a swipe reaches it
			// without this listener.
			mViewPager.setCurrentItem(index);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each case picks the cursor move from the previous page (currIndex) to the new one;
			// TranslateAnimation x values are pixels from the cursor's laid-out spot at the first
			// tab, so going from page 2 to 1 on a 1080-pixel screen slides it from 720 to 360.
			Animation animation = null;
			switch (position) {
			case 0:
				// Page 1 to 0 restyles the labels and moves the cursor; page 2 to 0 only moves the
				// cursor.
				if (currIndex == 1) {
					pictureTextView.getPaint().setFakeBoldText(true);
					movieTextView.getPaint().setFakeBoldText(false);
					paiTextView.getPaint().setFakeBoldText(false);
					pictureTextView.setTextColor(Color.BLACK);
					pictureTextView.setTextSize(16);
					movieTextView.setTextSize(14);
					movieTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					paiTextView.setTextSize(14);
					paiTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					animation = new TranslateAnimation(position_one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);			
				}
				break;
			case 1:
				if (currIndex == 0) {
					movieTextView.getPaint().setFakeBoldText(true);
					pictureTextView.getPaint().setFakeBoldText(false);
					paiTextView.getPaint().setFakeBoldText(false);
					movieTextView.setTextColor(Color.BLACK);
					movieTextView.setTextSize(16);
					pictureTextView.setTextSize(14);
					pictureTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					paiTextView.setTextSize(14);
					paiTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					animation = new TranslateAnimation(offset, position_one, 0, 0);
				} else if (currIndex == 2) {
					movieTextView.getPaint().setFakeBoldText(true);
					pictureTextView.getPaint().setFakeBoldText(false);
					paiTextView.getPaint().setFakeBoldText(false);
					movieTextView.setTextColor(Color.BLACK);
					movieTextView.setTextSize(16);
					pictureTextView.setTextSize(14);
					pictureTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					paiTextView.setTextSize(14);
					paiTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					new TranslateAnimation(offset, position_one, 0, 0);
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
				}
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_two, 0, 0);
				} else if (currIndex == 1) {
					paiTextView.getPaint().setFakeBoldText(true);
					movieTextView.getPaint().setFakeBoldText(false);
					pictureTextView.getPaint().setFakeBoldText(false);
					paiTextView.setTextColor(Color.BLACK);
					paiTextView.setTextSize(16);
					movieTextView.setTextSize(14);
					movieTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					pictureTextView.setTextSize(14);
					pictureTextView.setTextColor(getResources().getColor(R.color.huisecolor));
					animation = new TranslateAnimation(position_one, position_two, 0, 0);
				}
				break;
			}

			// Updated before the animation starts so the next selection measures its move from
			// this page.
			currIndex = position;
			// Fill-after leaves the cursor at the end position once the 300 ms move ends, rather
			// than snapping back to the first tab.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
