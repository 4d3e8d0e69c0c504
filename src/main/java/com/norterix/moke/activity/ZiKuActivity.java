/*
 * Shows a screen of font-library categories: on creation it asks for storage write permission,
 * builds the views, then fetches the category list over HTTP. When the response arrives, each
 * category name goes into titleList and one ZiKuFragment per category into fragmentList, in the
 * same order, and a row of title TextViews (textViews) is added to the horizontal scroll view. The
 * ViewPager, the tab row and the underline view are kept in step through a page-change listener
 * and setSelect, while the search button hands the typed text to the fragment on the current page.
 * A permission result either prepares crop parameters and builds a camera intent, or sets
 * delectCamera so that onDestroy keeps the crop cache.
 */
package com.norterix.moke.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.adapter.FragmentZKAdapter;
import com.norterix.moke.base.ActivityFragmentSuper;
import com.norterix.moke.bean.ZiKuTypeBean;
import com.norterix.moke.db.Logout;
import com.norterix.moke.fragment.ZiKuFragment;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.photocrop.CropHelper;
import com.norterix.moke.view.photocrop.CropParams;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ZiKuActivity extends ActivityFragmentSuper {

    /**
     * Index i here matches index i in titleList and textViews; all three stay empty until the
     * category request succeeds.
     */
    private List<ZiKuFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private RelativeLayout tuichu;
    private TextView tv_had_load_zitie;
    private ImageView sousuo;
    private EditText soupeng;

    /**
     * Smallest scale used by LibraryTransformer: a page at position 1 is drawn at 0.75 of its
     * size.
     */
    private static final float MIN_SCALE = 0.75f;


    private ViewPager vp;

    /**
     * Pixel width of the default display, read in initView and used for the underline width, tab
     * widths and scroll offsets.
     */
    private int screenWidth;

    private HorizontalScrollView scrollView;

    private View mLineView;

    private List<TextView> textViews = new ArrayList<>();

    private WindowManager wm;

    private CropParams mCropParams;

    /**
     * 得到的手机型号
     */
    private String model;
    /**
     * Stays 1 until a permission request is denied, which sets it to 2; onDestroy reads it to
     * decide whether to clear the crop cache.
     */
    private int delectCamera=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziku);
        // initInfo has to run first because it sets the field wm, which initData reads when laying
        // out more than four tabs, and mCropParams, which the permission callback uses.
        initInfo();
        initView();
    }


    private void initInfo() {
        UIUtils.setImmersionBar(this, true, R.color.color_yellow_f8c301, 0.2f);
        mCropParams = new CropParams(ZiKuActivity.this);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        //获取机型
        model = android.os.Build.MODEL;

        int storagePermission = ContextCompat.checkSelfPermission(ZiKuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            //部分机型使用不同的请求码
            if (model.indexOf("Mi-") != -1 || model.indexOf("HONOR") != -1 || model.indexOf("-AL") != -1 || model.indexOf("-TL") != -1 || model.equals("DUK-AL20") || model.equals("PRA-AL00") || model.equals("FRD-AL10") || model.equals("EVA-AL10") || model.indexOf("Redmi") != -1) {
                ActivityCompat.requestPermissions(ZiKuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 666);
            } else {
                ActivityCompat.requestPermissions(ZiKuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
            }
        }
    }

    private void initView() {

        WindowManager wm = this.getWindowManager();

        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        tuichu = findViewById(R.id.tuichu);
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vp = findViewById(R.id.viewPager);
        // ViewPager treats a limit below 1 as 1, so one page on each side of the current one is
        // still kept alive.
        vp.setOffscreenPageLimit(0);
        scrollView = findViewById(R.id.scrollView);
        mLineView = findViewById(R.id.line_view);
        tv_had_load_zitie = findViewById(R.id.tv_had_load_zitie);

        sousuo = findViewById(R.id.iv_search);
        soupeng = (EditText) findViewById(R.id.et_search_content);







        tv_had_load_zitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ZiKuActivity.this,HadLoadZiKuActivity.class);
                intent.putExtra("tagTypeface","DownLoadTypeface");
                startActivity(intent);
            }
        });

        //请求网络获取字典
        getDictionary();
        sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KeyBoardUtils.keyBoardIsShown(ZiKuActivity.this)) {
                    KeyBoardUtils.keyBoardHide(ZiKuActivity.this);
                }
                String etContent = soupeng.getText().toString();
                int currentItem = vp.getCurrentItem();
                // Guards a search tapped before the categories have loaded, when fragmentList is
                // empty and get(0) would throw.
                if (currentItem >= fragmentList.size()) {
                    return;
                }
                ZiKuFragment ziKuFragment = fragmentList.get(currentItem);
                // The text must be set before execSearch runs, since the search is started without
                // an argument.
                ziKuFragment.setContent(etContent);
                ziKuFragment.execSearch();
            }
        });


    }

    /**
     * 获取字典数据
     */
    private void getDictionary() {

        OkGo.<String>get("http://api.practice.example/artisticHomeAPIRun20190313/api/practice/getCategorys")//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", "getDictionary onSuccess = " + response.body());
                        ZiKuTypeBean ziKuTypeBean = GsonUtil.json2bean(response.body(), ZiKuTypeBean.class);
                        // A missing or unparsable body, or one without data, leaves the screen
                        // with no tabs and no pages.
                        if (ziKuTypeBean == null || ziKuTypeBean.data == null) {
                            return;
                        }
                        // Titles are appended in response order before initData runs, because
                        // initData loops over titleList's size and reads list at the same
                        // positions.
                        for (int j = 0; j < ziKuTypeBean.data.size(); j++) {
                            titleList.add(ziKuTypeBean.data.get(j).name);
                        }
                        initData(ziKuTypeBean.data);
                    }
                });

    }


    /**
     * Builds the fragments, the tab row, the underline width, the adapter and the page listener
     * from the category list. It expects titleList to already hold one name per entry of list, and
     * each call appends to fragmentList and textViews.
     */
    private void initData(final List<ZiKuTypeBean.ListTypeBean> list) {
        for (int i = 0; i < titleList.size(); i++) {
            ZiKuFragment testFm = new ZiKuFragment();
            // newInstance is called on a throwaway instance, and only the returned fragment, which
            // carries the category, is kept.
            testFm = testFm.newInstance(list.get(i).category);
            fragmentList.add(testFm);
        }

        final LinearLayout navigationLl = new LinearLayout(this);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        navigationLl.setLayoutParams(mParams);
        navigationLl.setOrientation(LinearLayout.HORIZONTAL);
        navigationLl.setBackgroundColor(getResources().getColor(R.color.white));

        ViewGroup.LayoutParams lineParams = mLineView.getLayoutParams();

        if (titleList.size() > 0) {
            // The underline spans one tab: with 3 titles on a 1080 px screen it is 1080 / 3 = 360
            // px, while with 8 titles the divisor is capped at 5, giving 216 px.
            lineParams.width = screenWidth / Math.min(titleList.size(), 5) * 1;
        } else {
            lineParams.width = screenWidth;
        }

        mLineView.setLayoutParams(lineParams);

        //不超过四个的时候平分宽度
        if (titleList.size() <= 4) {
            final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params1.weight = 1;
            for (int i1 = 0; i1 < titleList.size(); i1++) {
                final int finalI = i1;
                final TextView tv = new TextView(this);
                tv.setText(titleList.get(i1));
                tv.getPaint().setFakeBoldText(true);
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv.setTextColor(getResources().getColor(R.color.colording));
                        vp.setCurrentItem(finalI);
                    }
                });
                textViews.add(tv);
                navigationLl.addView(tv, params1);
            }
        }

        //大于四个的时候设置横向滚动的布局
        if (titleList.size() > 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = wm.getDefaultDisplay().getWidth() / 5;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            for (int i1 = 0; i1 < titleList.size(); i1++) {
                final int finalI = i1;
                final TextView tv = new TextView(this);
                tv.setBackgroundColor(getResources().getColor(R.color.color_yellow_fffde6));
                tv.setText(titleList.get(i1));
                tv.setGravity(Gravity.CENTER);
                tv.getPaint().setFakeBoldText(true);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv.setTextColor(getResources().getColor(R.color.color_yellow_f8c301));
                        vp.setCurrentItem(finalI);
                    }
                });
                textViews.add(tv);
                navigationLl.addView(tv, params);
            }
        }

        // The pager starts on item 0, so the first tab gets the selected style before any page
        // event fires.
        if (textViews != null && textViews.size() > 0) {
            textViews.get(0).setTextColor(getResources().getColor(R.color.color_yellow_f8c301));
            textViews.get(0).getPaint().setFakeBoldText(true);
            textViews.get(0).setTextSize(18);
        }

        // HorizontalScrollView accepts only one direct child, so adding a second row would throw.
        scrollView.addView(navigationLl);
        // The raw cast holds because fragmentList was created as an ArrayList.
        vp.setAdapter(new FragmentZKAdapter(getSupportFragmentManager(), (ArrayList) this.fragmentList));

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the left-hand page and i1 the dragged offset in pixels; with 3 tabs on 1080
                // px, page 2 gives 720, and dragging 300 px adds 300 / 3 = 100 through integer
                // division.
                int moveToValue = screenWidth * i / Math.min(titleList.size(), 5);
                mLineView.setTranslationX(i1 / Math.min(titleList.size(), 5) + moveToValue);
            }

            @Override
            public void onPageSelected(int i) {

                setSelect(i);
                // scrollBy is relative, so pages 5 and up shift the tab row right by 45% of the
                // screen and lower pages shift it left by 25%; the final position therefore
                // depends on the order of selections, and the scroll view stops at its edges.
                if (i >= 5) {
                    scrollView.scrollBy((int) (screenWidth * 0.45), 0);
                } else if (i < 5) {
                    scrollView.scrollBy(-(int) (screenWidth * 0.25), 0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Resets every tab to the unselected style (grey, not bold, 16sp) and then styles tab i as
     * selected; i must be below textViews.size() or get throws.
     */
    public void setSelect( int i) {
        vp.setCurrentItem(i);
        for(int j = 0; j < textViews.size(); j++){
            textViews.get(j).setTextColor(getResources().getColor(R.color.color_black_999));
            textViews.get(j).getPaint().setFakeBoldText(false);
            textViews.get(j).setTextSize(16);
        }
        textViews.get(i).setTextColor(getResources().getColor(R.color.color_yellow_f8c301));
        textViews.get(i).getPaint().setFakeBoldText(true);
        textViews.get(i).setTextSize(18);
    }

    /**
     * 自定义ViewPager的PageTransformer
     */
    private class LibraryTransformer implements ViewPager.PageTransformer {

        /**
         * Pages at or left of centre are shown unchanged, and pages beyond one width are hidden. A
         * page between 0 and 1 fades and shrinks while a translation cancels its slide: at 0.5 it
         * gets alpha 0.5, scale 0.75 + 0.25 * 0.5 = 0.875 and an offset of minus half its width.
         */
        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                //不可见
                view.setAlpha(0);
            } else if (position <= 0) {
                //正常画面
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) {
                //页面可见部分
                view.setAlpha(1 - position);

                view.setTranslationX(view.getWidth() * -position);

                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)); //当手指滑动的值越大，值趋近于新页面，当前页面随之越来越缩小，最小值为MIN_SCALE。
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                //不可见
                view.setAlpha(0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored "0" flag is cleared before loginagain runs, so each time the flag is set it
        // triggers only one re-login.
        if (SpUtil.getStringData(ZiKuActivity.this, "logout", "").toString().equals("0")) {
            SpUtil.saveStringData(ZiKuActivity.this, "logout", "");
            new Logout().loginagain(ZiKuActivity.this);
        }
    }

    /**
     * 未禁用相机权限时清理裁剪缓存
     */
    @Override
    protected void onDestroy() {

        // A value of 2 means a permission request was denied, and in that case the crop cache is
        // left in place.
        if (delectCamera != 2) {
            CropHelper.clearCacheDir();
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request codes behave the same. A grant refreshes the crop Uri, enables cropping
        // without compression and builds the camera intent, while a denial, or the empty result of
        // a cancelled request, sets delectCamera to 2 and shows a toast. Any other code goes to
        // super.
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCropParams.refreshUri();
                    mCropParams.enable = true;
                    mCropParams.compress = false;
                    CropHelper.buildCameraIntent(mCropParams);
                } else {
                    delectCamera = 2;
                    Toast.makeText(ZiKuActivity.this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 666:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCropParams.refreshUri();
                    mCropParams.enable = true;
                    mCropParams.compress = false;
                    CropHelper.buildCameraIntent(mCropParams);
                } else {
                    delectCamera = 2;
                    Toast.makeText(ZiKuActivity.this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
