/*
 * Shows a grade picker and, for the chosen grade, a row of course tabs above a pager of
 * ClassFragment pages. At start the grade name is taken from the title TextView's text.
 * ClassNumber() fetches the grade list, fills the popup grid, finds the id whose name matches and
 * passes it to Course(). Course() fetches that grade's courses, builds one fragment per tab with
 * an extra leading "全部" entry of id 0, and calls init() to rebuild the tab strip and pager.
 * Picking a grade in the popup restarts this chain, and classid keeps the latest grade so late
 * course replies for an earlier grade are ignored.
 */
package com.norterix.moke.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.adapter.ClassNameAdapter;
import com.norterix.moke.adapter.FragmentVPAdapter;
import com.norterix.moke.bean.ClassNumberBean;
import com.norterix.moke.bean.CourseBean;
import com.norterix.moke.bean.CourseInfo;
import com.norterix.moke.db.App;
import com.norterix.moke.fragment.ClassFragment;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoCacheViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClassActivity extends FragmentActivity {
    private GridView class_gridview;
    private NoCacheViewPager mViewPager;
    private HorizontalScrollView scrollView;
    private LinearLayout ll_popup, ll_choose_class;
    private ClassNameAdapter classNameAdapter;
    private RelativeLayout tuichu;
    private TextView tv_classname;
    /**
     * Name of the selected grade; it is compared with each name in the grade list to find the
     * grade's id.
     */
    private String classNumber;
    /**
     * Id of the grade last matched in ClassNumber(); Course() replies that carry any other id are
     * dropped.
     */
    private int classid;
    private WindowManager wm;
    private int screenWidth;
    private ClassNumberBean classNumberBean;
    private CourseBean courseBean, courseBeanAll;
    private CourseInfo courseInfo;
    /**
     * Tab labels, index-aligned with fragmentList and textViews: index 0 is "全部", then one label
     * per course in server order.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private PopupWindow pop = null;
    private List<String> classname_list = new ArrayList<>();
    private List<ClassFragment> fragmentList = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private FragmentManager fm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        // From Lollipop on, the window draws the status bar background itself so its colour can be
        // set; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        // iniVariable must run first, because the grid and popup it builds are used when the
        // request started in iniController returns and when the choose-class row is tapped.
        iniVariable();
        iniController();
    }

    //    获取初始化数据
    private void iniVariable() {
        // One popup, built once, holds the grade grid and is reused for every drop-down.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.class_item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable lets the focusable, outside-touchable popup be closed by a tap
        // outside it or by the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // Tapping the popup's root layout around the grid also closes it.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        class_gridview = (GridView) view.findViewById(R.id.gv_class_view);
        class_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Old fragments and tab views are dropped at once; both lists are cleared again
                // and refilled when the new course reply arrives.
                fragmentList.clear();
                textViews.clear();
                // ClassNumber() then refills classname_list from the server and resets the grid
                // adapter; the current names stay until a valid list arrives.
                tv_classname.setText(classname_list.get(position));
                classNumber = classname_list.get(position);
                pop.dismiss();
                ll_popup.clearAnimation();
                ClassNumber();
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
    }

    private void iniController() {
        tuichu = (RelativeLayout) findViewById(R.id.class_tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassActivity.this.finish();
            }
        });
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        mViewPager = (NoCacheViewPager) findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(0);//设置预加载
        ll_choose_class = (LinearLayout) findViewById(R.id.ll_choose_class);
        tv_classname = (TextView) findViewById(R.id.tv_classname);
        tv_classname.getPaint().setFakeBoldText(true);
        ll_choose_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.showAsDropDown(ll_choose_class);
            }
        });
        // The grade text shown in the layout at start is the first grade requested; it must equal
        // a server name exactly after trimming, or no course tabs are built.
        classNumber = tv_classname.getText().toString().trim();
        ClassNumber();
    }

    //    网络获取数据
    private void ClassNumber() {
        RequestParams params = new RequestParams();

        // Asks the server for every grade; no parameters are sent.
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:13804/LearnAndArtisticHome/externalDataSource/lessonGradeService/findByAll", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Raw length of the reply. Only replies longer than 46 characters are read as a
                // grade list; anything shorter shows an error toast and leaves classname_list as
                // it was.
                int s = responseInfo.result.length();
                Log.e("11111111111", responseInfo.result);
                classNumberBean = GsonUtil.json2bean(responseInfo.result, ClassNumberBean.class);
                if (s > 46) {
                    classname_list.clear();
                    // The name list is rebuilt in server order, so grid positions map straight to
                    // classname_list indices in the grid click handler.
                    for (int i = 0; i < classNumberBean.getList().size(); i++) {
                        classname_list.add(classNumberBean.getList().get(i).getName());
                        // If several grades share the name, Course() runs once per match and only
                        // the reply for the last match is used.
                        if (classNumberBean.getList().get(i).getName().equals(classNumber)) {
                            classid = classNumberBean.getList().get(i).getId();
                            Course(classNumberBean.getList().get(i).getId());
                        }

                    }
                } else {
                    Toast.makeText(ClassActivity.this, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
                }
                // The adapter is replaced after both branches, so after an error reply the grid
                // shows the previous names again.
                classNameAdapter = new ClassNameAdapter(ClassActivity.this, classname_list);

                class_gridview.setAdapter(classNameAdapter);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ClassActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    //    添加全部到tab中
    private void Course(final int classNum) {
        // Set when the request is sent, not when it returns, so the shared App value always holds
        // the latest requested grade.
        App.classid = classNum;
        RequestParams params = new RequestParams();
        // iscommoncourse is fixed to 0 and gradeid carries the grade's id; grade id 5 is sent as
        // gradeid=5.
        params.addQueryStringParameter("iscommoncourse", "0");
        params.addQueryStringParameter("gradeid", String.valueOf(classNum));
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:13804/LearnAndArtisticHome/externalDataSource/lessonCourseService/getLessonCourse", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("11111111111", responseInfo.result);
                // Drops replies for a grade that is no longer selected. If grade 3 then grade 5
                // are chosen and grade 3's reply arrives last, classid is 5 and that reply is
                // ignored.
                if (classNum != classid) {
                    return;
                }
                // Cleared here too, so a repeated or late-but-current reply never appends to the
                // previous tabs.
                fragmentList.clear();
                textViews.clear();
                courseBean = GsonUtil.json2bean(responseInfo.result, CourseBean.class);
                courseBeanAll = new CourseBean();
                // Synthetic first entry with id 0 that backs the "全部" tab, so fragment 0 gets
                // course id 0 while later fragments get real course ids.
                courseInfo = new CourseInfo();
                List<CourseInfo> list_course = new ArrayList<>();

                if (courseBean != null) {
                    tabTitles.clear();
                    tabTitles.add("全部");//添加 全部 内容
                    courseInfo.setCreatetime("0");
                    courseInfo.setId(0);
                    courseInfo.setIscommoncourse("0");
                    courseInfo.setName("0");
                    list_course.add(courseInfo);
                    // Titles and list_course grow in step, so tab i and courseBeanAll entry i
                    // describe the same course; three courses give four tabs.
                    for (int j = 0; j < courseBean.getList().size(); j++) {
                        tabTitles.add(courseBean.getList().get(j).getName());
                        list_course.add(courseBean.getList().get(j));
                    }
                    courseBeanAll.setList(list_course);
                }
                // One fragment per title, each given its course id and the grade id; the first tab
                // gets course id 0 and the current grade.
                for (int i = 0; i < tabTitles.size(); i++) {
//                    Fragment实例化
                    ClassFragment classFragment = ClassFragment.newInstance(courseBeanAll.getList().get(i).getId(), classNum);
                    fragmentList.add(classFragment);
                }

                // Rebuilds the tab strip and pager now that fragmentList and tabTitles agree in
                // size and order.
                init();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(ClassActivity.this, "网络错误！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    //    初始化tab
    private void init() {
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Screen width in pixels, kept for the scroll step in onPageSelected.
        screenWidth = display.getWidth();
        // A fresh strip is built each time; textViews was emptied by the caller, so it holds only
        // this strip's tabs.
        LinearLayout navigationLl = new LinearLayout(this);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        navigationLl.setLayoutParams(mParams);
        navigationLl.setOrientation(LinearLayout.HORIZONTAL);
        navigationLl.setBackgroundColor(0xff00ff00);
        LinearLayout.LayoutParams params1;
        // Up to three tabs share the width equally by weight. With more, each tab is a quarter of
        // the screen wide (270 px on a 1080 px screen), so four fit and the rest scroll.
        if (tabTitles.size() <= 3) {
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            params1.weight = 1;
            for (int i = 0; i < tabTitles.size(); i++) {
                final TextView tv = new TextView(this);
                tv.setText(tabTitles.get(i));
                tv.setGravity(Gravity.CENTER);
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Colours the tapped tab red at once; onPageSelected then recolours every
                        // tab through setSelect.
                        tv.setTextColor(0xffff0000);
                        mViewPager.setCurrentItem(finalI);
                    }
                });
                textViews.add(tv);
                navigationLl.addView(tv, params1);

            }
        }
        if (tabTitles.size() > 3) {
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            params1.width = wm.getDefaultDisplay().getWidth() / 4;
            params1.height = LinearLayout.LayoutParams.FILL_PARENT;
            for (int i = 0; i < tabTitles.size(); i++) {
                final TextView tv = new TextView(this);
                tv.setText(tabTitles.get(i));
                tv.setGravity(Gravity.CENTER);
                final int finalI = i;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv.setTextColor(0xffff0000);
                        mViewPager.setCurrentItem(finalI);
                    }
                });
                textViews.add(tv);
                navigationLl.addView(tv, params1);
            }
        }
        // The first tab starts red because the pager opens on page 0.
        if (textViews != null && textViews.size() > 0)
            textViews.get(0).setTextColor(0xffff0000);
        // A HorizontalScrollView holds only one child, so the old strip is removed before the new
        // one is added.
        scrollView.removeAllViews();
        scrollView.addView(navigationLl);
        // A new adapter over the rebuilt fragment list; the cast hands the list over as a raw
        // ArrayList.
        mViewPager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), (ArrayList) fragmentList));
        mViewPager.setOnPageChangeListener(new NoCacheViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelect(position);
                // Scrolls the strip relative to its current offset: pages 4 and up move it right
                // by 45% of the screen, lower pages move it left by 25%. On a 1080 px screen that
                // is +486 or -270 px, and the scroll view stops at its ends.
                if (position >= 4) {
                    scrollView.scrollBy((int) (0.45 * screenWidth), 0);
                } else if (position < 4) {
                    scrollView.scrollBy(-(int) (0.25 * screenWidth), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Moves the pager to the page, paints every tab black and then that page's tab red; position
     * must be a valid index into textViews.
     */
    public void setSelect(int position) {
        mViewPager.setCurrentItem(position);
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(0xff000000);
        }
        textViews.get(position).setTextColor(0xffff0000);
    }
}
