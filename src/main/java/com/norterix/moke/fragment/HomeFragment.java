/*
 * Runs the home screen: it binds the layout, sends five tiles to other screens and shows a
 * slideshow of three bundled banners. Two cards are filled from one endpoint. One GET with
 * queryMode 1 fills the card with a title, HTML content, click count and image. One GET with
 * queryMode 2 fills the card with a nickname, image and avatar. Each raw response is cached in
 * SharedPreferences ("jie" and "Jiexi"), and initData renders both caches before the network
 * results replace them. Each card has its own index that a switch button cycles through with
 * fades. A Handler registers the stored "logid" as a push alias and retries it after a delay.
 */
package com.norterix.moke.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppreciateDetailsActivity;
import com.norterix.moke.activity.ClassActivity;
import com.norterix.moke.home.activity.ActivityMusicList;
import com.norterix.moke.activity.MoveActivity;
import com.norterix.moke.activity.WenZhangActivity;
import com.norterix.moke.activity.ZiKuActivity;
import com.norterix.moke.adapter.QuanZiListviewAdater;
import com.norterix.moke.adapter.ShuFaXiuAdapter;
import com.norterix.moke.bean.HomeOneInfo;
import com.norterix.moke.bean.HomeTowInfo;
import com.norterix.moke.db.App;
import com.norterix.moke.rli.ExampleUtil;
import com.norterix.moke.view.GifView;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;
import com.norterix.moke.view.SlideShowView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 功能：首页Fragment
 */

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; every findViewById lookup in this fragment goes through it.
     */
    private View view;
    private TextView app_name;
    private ImageView fanhui;
    /**
     * The classroom, jianshang, xiaoshou, shufa and ting tiles are dispatched by view id in
     * onClick. huan_huan is the text card that opens the article and fades on switch, and xiaoshi
     * is the container that fades when the image card switches.
     */
    private LinearLayout linearLayout, linearLayout1, linearLayout2, linearLayout3, linearLayout4, huan_huan, linearLayout5, xiaoshi;
    /**
     * Reassigned each time showAvatar loads a remote avatar.
     */
    private RequestManager glideRequest;
    private TextView home_huan, tow_content, tow_weiguan, two_huan, home_name, two_name, rr, ss, tv_tuijian;
    /**
     * imageView is the image card's picture, which Jiexi resizes; iv_home_pic shows the circular
     * avatar or a placeholder.
     */
    private ImageView imageView, two_img, iv_home_pic;
    private URL url;

    /**
     * Holds imageView's layout params while Jiexi rewrites its width and height.
     */
    ViewGroup.LayoutParams params;
    /**
     * Replaced on every Jiexi (or Jiexi2) call; the image-card click listeners read this field at
     * click time, so they always see the latest parse.
     */
    private HomeOneInfo homeOneInfo;
    /**
     * Replaced on every Jie call and read at click time by the listeners Jie installs.
     */
    private HomeTowInfo homeTowInfo;
    private ShuFaXiuAdapter shuFaXiuAdapter;
    private List<ImageView> views = new ArrayList<>();
    private List<Object> infos = new ArrayList<>();
    /**
     * Position shown on the image card; it is not reset when a new response is parsed, so a
     * refresh renders the same position.
     */
    private int num = 0;
    /**
     * Position shown on the text card; like num, it survives refreshes.
     */
    private int articleIndex = 0;
    private RadioGroup radioGroup;
    /*
     * 透明度动画效果
     */
    private AlphaAnimation mHideAnimation = null;
    /**
     * Both animation fields are replaced with a fresh AlphaAnimation on every fade call.
     */
    private AlphaAnimation mShowAnimation = null;
    WindowManager wm;
    /**
     * 滚动图片自写类
     */
    private SlideShowView mSlideShowView;

    /**
     * Drawable resource ids passed to the slideshow.
     */
    List<Integer> imageUris = new ArrayList<>();

    /**
     * Recreated in both Jie and Jiexi; the switch listener in Jie uses whatever instance the field
     * holds when it is tapped.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Counts taps on the text card; it is only incremented.
     */
    private int shuaxin = 0;
    private GifView gif1;

    /**
     * Every view must be looked up before initData runs, because initData can render cached JSON
     * straight into these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);

        fanhui = (ImageView) view.findViewById(R.id.fanhui);
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        app_name = (TextView) view.findViewById(R.id.app_name);
        // Makes the title focusable in touch mode and requests focus for it.
        app_name.getPaint().setFakeBoldText(true);
        app_name.setFocusable(true);
        app_name.setFocusableInTouchMode(true);
        app_name.requestFocus();
        app_name.findFocus();
        fanhui.setVisibility(View.GONE);
        linearLayout = (LinearLayout) view.findViewById(R.id.classroom);
        linearLayout.setOnClickListener(this);
        linearLayout1 = (LinearLayout) view.findViewById(R.id.jianshang);
        linearLayout1.setOnClickListener(this);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.xiaoshou);
        linearLayout2.setOnClickListener(this);
        linearLayout3 = (LinearLayout) view.findViewById(R.id.shufa);
        linearLayout3.setOnClickListener(this);
        linearLayout4 = (LinearLayout) view.findViewById(R.id.ting);
        linearLayout4.setOnClickListener(this);
        huan_huan = (LinearLayout) view.findViewById(R.id.huan_huan);
        xiaoshi = (LinearLayout) view.findViewById(R.id.xianshi);

        home_name = (TextView) view.findViewById(R.id.home_name);
        home_huan = (TextView) view.findViewById(R.id.home_huan);
        two_name = (TextView) view.findViewById(R.id.two_name);
        tow_content = (TextView) view.findViewById(R.id.tow_content);
        tow_weiguan = (TextView) view.findViewById(R.id.tow_weiguan);
        two_huan = (TextView) view.findViewById(R.id.two_huan);
        imageView = (ImageView) view.findViewById(R.id.home_img);
        two_img = (ImageView) view.findViewById(R.id.two_img);
        rr = (TextView) view.findViewById(R.id.rr);
        ss = (TextView) view.findViewById(R.id.ss);
        iv_home_pic = (ImageView) view.findViewById(R.id.iv_home_pic);
        tv_tuijian = (TextView) view.findViewById(R.id.tv_tuijian);
        rr.getPaint().setFakeBoldText(true);
        ss.getPaint().setFakeBoldText(true);
        tv_tuijian.getPaint().setFakeBoldText(true);
        two_name.getPaint().setFakeBoldText(true);

        // Runs after the lookups above, because cached responses are rendered synchronously here.
        initData();

        // imageUris is an instance field, so clearing it keeps exactly three ids if the view is
        // created again for the same fragment.
        imageUris.clear();
        imageUris.add(R.mipmap.banner_02);
        imageUris.add(R.mipmap.banner_002);
        imageUris.add(R.mipmap.banner_302);

        mSlideShowView = (SlideShowView) view.findViewById(R.id.slideshowView);
        mSlideShowView.setImageUris(imageUris);

        // Runs only when App.thirdlogin is empty and the stored "thirdlogin" flag is "1". The five
        // login keys are then overwritten with a single space, which TextUtils.isEmpty does not
        // treat as empty.
        if (App.thirdlogin.equals("")) {
            if (SharedPreferencesUtil.getStringData(getActivity(), "thirdlogin", " ").equals("1")) {
                SharedPreferencesUtil.saveStringData(getActivity(), "yong", " ");
                SharedPreferencesUtil.saveStringData(getActivity(), "pass", " ");
                SharedPreferencesUtil.saveStringData(getActivity(), "login", " ");
                SharedPreferencesUtil.saveStringData(getActivity(), "logid", " ");
                SharedPreferencesUtil.saveStringData(getActivity(), "username", " ");
            }
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (App.pictureUp.equals("1")) {
            RegNet();
            App.pictureUp = "0";
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Drops any pending alias message, including a delayed retry, so the Handler does not call
     * into the fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeMessages(MSG_SET_ALIAS);
        super.onDestroy();
    }

    /**
     * Cached responses are rendered first, then both requests refresh the screen. The cached
     * article and creation blocks are rendered only when both preference keys hold text.
     */
    public void initData() {
        String result = SharedPreferencesUtil.getStringData(getActivity(), "jie", "");
        String resultt = SharedPreferencesUtil.getStringData(getActivity(), "Jiexi", "");

        // The alias is registered only when a login id is stored.
        String login_id = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
        if (!TextUtils.isEmpty(login_id)) {
            this.setAlias(login_id);//设置别名
        }

        if(!TextUtils.isEmpty(result)&&!TextUtils.isEmpty(resultt))
        {
            Jie(result);
            Jiexi(resultt);
        }

        // Both requests are asynchronous; their callbacks re-render the cards later, over whatever
        // the cache put there.
        ReWen();
        RegNet();
    }

    /**
     * Dispatches on the clicked tile's id. Four tiles start activities; jianshang shows a dialog
     * whose neutral and negative buttons share the no-op listener, so either one just closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classroom:
                startActivity(new Intent(getActivity(), ClassActivity.class));
                break;
            case R.id.xiaoshou:
                startActivity(new Intent(getActivity(), MoveActivity.class));
                break;
            case R.id.shufa:
                Intent intent = new Intent(getActivity(), ZiKuActivity.class);
                startActivity(intent);
                break;
            case R.id.ting:
                startActivity(new Intent(getActivity(), ActivityMusicList.class));
                break;
            case R.id.jianshang:
                AlertDialog isExit = new AlertDialog.Builder(getActivity()).create();
                isExit.setTitle("系统提示");
                isExit.setMessage("直播功能还未添加,敬请期待");
                isExit.setButton3("知道了", listener);
                isExit.setButton2("取消", listener);
                isExit.show();
                break;
        }
    }


    /**
     * Requests the first five items (limitStart 0, limitNum 5) with queryMode 1. The raw body is
     * saved under "jie" before rendering, so the next launch can show it offline. A failure shows
     * a toast and prints the stack trace.
     */
    private void ReWen() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryMode", "1");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", "5");
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/first/queryFirstPageShowInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SharedPreferencesUtil.saveStringData(getActivity(), "jie", responseInfo.result);
                Jie(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * Same paging as ReWen but with queryMode 2; the body is cached under "Jiexi". A failure only
     * shows a toast.
     */
    private void RegNet() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("queryMode", "2");
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", "5");
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/first/queryFirstPageShowInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SharedPreferencesUtil.saveStringData(getActivity(), "Jiexi", responseInfo.result);

                Jiexi(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Renders the article at index articleIndex and binds the click and switch handlers. A new BitmapUtils
     * is created on every call.
     */
    public void Jie(final String result) {
        bitmapUtils=new BitmapUtils(getActivity());
        // If the JSON holds no result list, getQueryResult is null and the views keep their
        // current content.
        homeTowInfo = GsonUtil.json2bean(result, HomeTowInfo.class);
        if (homeTowInfo.getQueryResult() != null) {
            if (homeTowInfo.getQueryResult().size() > 0) {
                two_name.setText(homeTowInfo.getQueryResult().get(articleIndex).getTitle());
                tow_content.setText(Html.fromHtml(homeTowInfo.getQueryResult().get(articleIndex).getContent()));
                tow_weiguan.setText(homeTowInfo.getQueryResult().get(articleIndex).getClicknum() + "人");
                // The image address is the server prefix plus the item's resurl.
                bitmapUtils.display(two_img,"http://203.0.113.10:9080/JECG/"+homeTowInfo.getQueryResult().get(articleIndex).getResurl());
            }
        }
        // A tap records a click through Dianji, then opens the article screen with the item's id
        // as the "id" extra.
        huan_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeTowInfo.getQueryResult() == null || homeTowInfo.getQueryResult().isEmpty()) return;
                shuaxin++;
                Dianji(homeTowInfo.getQueryResult().get(articleIndex).getId());
                Intent intent = new Intent(getActivity(), WenZhangActivity.class);
                intent.putExtra("id", homeTowInfo.getQueryResult().get(articleIndex).getId());
                startActivity(intent);
            }
        });
        two_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeTowInfo.getQueryResult() == null || homeTowInfo.getQueryResult().isEmpty()) return;
                // The index cycles through the returned items, at most five with limitNum 5. On the
                // step from the last item back to 0, the fade-out is skipped.
                if (articleIndex < homeTowInfo.getQueryResult().size() - 1) {
                    setHideAnimation(huan_huan, 1500);
                    articleIndex++;
                } else {
                    articleIndex = 0;
                }
                // With three results the index steps 0, 1, 2, 0, and each step rewrites all four
                // views for the new item.
                two_name.setText(homeTowInfo.getQueryResult().get(articleIndex).getTitle());
                tow_content.setText(Html.fromHtml(homeTowInfo.getQueryResult().get(articleIndex).getContent()));
                tow_weiguan.setText(homeTowInfo.getQueryResult().get(articleIndex).getClicknum() + "人");
                bitmapUtils.display(two_img,"http://203.0.113.10:9080/JECG/"+homeTowInfo.getQueryResult().get(articleIndex).getResurl());
                setShowAnimation(huan_huan, 1500);
            }
        });


    }

    /**
     * Sends a click record with clickWay 2 and the given id. The response is only logged, and a
     * failure shows a toast.
     */
    private void Dianji(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("clickWay", "2");
        params.addQueryStringParameter("clickId", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/study/clickModelCord", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("Dianji", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });

    }


    public void Jiexi(final String result) {
        bitmapUtils = new BitmapUtils(getActivity());
        // Parses the queryMode 2 response and renders the item at num, if the result list is
        // non-empty.
        homeOneInfo = GsonUtil.json2bean(result, HomeOneInfo.class);
        if(homeOneInfo.getQueryResult() != null && homeOneInfo.getQueryResult().size()>0)
        {
            // Items without a user show the fixed fallback name instead of a nickname.
            if(homeOneInfo.getQueryResult().get(num).getUser() == null)
            {
                home_name.setText("学艺家");
            }else
            {
                home_name.setText(homeOneInfo.getQueryResult().get(num).getUser().getNickname());
            }

            // The height is fixed at 450 px and the width is scaled by the item's aspect ratio.
            // Both dimensions are strings parsed with Integer.valueOf. Multiplying first keeps
            // integer precision, e.g. 800x600 gives 450*800/600 = 600. A non-numeric value throws
            // NumberFormatException, and a zero height throws ArithmeticException.
            params = imageView.getLayoutParams();
            params.height = 450;
            params.width = params.height * Integer.valueOf(homeOneInfo.getQueryResult().get(num).getImagewidth()) / Integer.valueOf(homeOneInfo.getQueryResult().get(num).getImageheight());
            imageView.setLayoutParams(params);
            String s1 = "http://203.0.113.10:9080/JECG/" + homeOneInfo.getQueryResult().get(num).getWsaveurl();
            Glide.with(getActivity()).load("http://203.0.113.10:9080/JECG/" + homeOneInfo.getQueryResult().get(num).getWsaveurl()).into(imageView);
        }

        // Opens the details screen with the current item's wid and wsaveurl as the "wid" and "url"
        // extras.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeOneInfo.getQueryResult() == null || homeOneInfo.getQueryResult().isEmpty()) return;
                Intent intent = new Intent(getActivity(), AppreciateDetailsActivity.class);
                intent.putExtra("wid", homeOneInfo.getQueryResult().get(num).getWid());
                intent.putExtra("url", homeOneInfo.getQueryResult().get(num).getWsaveurl());
                startActivity(intent);
            }
        });
        home_huan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeOneInfo.getQueryResult() == null || homeOneInfo.getQueryResult().isEmpty()) return;
                // Same cycle as in Jie, over at most five items (limitNum 5 in RegNet).
                if (num < homeOneInfo.getQueryResult().size() - 1) {
                    setHideAnimation(xiaoshi, 1500);
                    num++;
                } else {
                    num = 0;
                }
                // Uses the same user-null fallback as the initial render; the frame keeps the size
                // Jiexi computed for the first item shown.
                home_name.setText(homeOneInfo.getQueryResult().get(num).getUser() == null ? "学艺家" : homeOneInfo.getQueryResult().get(num).getUser().getNickname());

                Glide.with(getActivity()).load("http://203.0.113.10:9080/JECG/" + homeOneInfo.getQueryResult().get(num).getWsaveurl()).into(imageView);

                // Refreshes the avatar for the new num before the fade-in starts.
                showAvatar();


                setShowAnimation(xiaoshi, 1500);
            }
        });
        // Guarded because showAvatar indexes get(num) without checking the list itself.
        if (homeOneInfo.getQueryResult() != null && homeOneInfo.getQueryResult().size() > 0) {
            showAvatar();
        }
    }

    /**
     * Shows the bundled placeholder when the item has no user or the user has no imageurl.
     * Otherwise it loads the remote avatar through Glide with the circle transform.
     */
    private void showAvatar() {
        if (homeOneInfo.getQueryResult().get(num).getUser() == null || homeOneInfo.getQueryResult().get(num).getUser().getImageurl() == null) {
            iv_home_pic.setImageResource(R.mipmap.icon_quanzi_background);
        } else {
            glideRequest = Glide.with(getActivity());
            glideRequest
                    .load("http://203.0.113.10:9080/JECG/" + homeOneInfo.getQueryResult().get(num).getUser().getImageurl())
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(iv_home_pic);
        }
    }

    /**
     * Its switch has only a default branch, so every button just lets the dialog close.
     */
    private DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                default:
                    break;
            }
        }
    };

    /**
     * Replaces homeOneInfo, which the image-card listeners read at click time, and builds a new
     * adapter over the same result list.
     */
    public void Jiexi2(final String result) {
        homeOneInfo = GsonUtil.json2bean(result, HomeOneInfo.class);
        shuFaXiuAdapter = new ShuFaXiuAdapter(getActivity(), homeOneInfo.getQueryResult());
    }

    /*
 * 淡出效果，透明度:1 -> 0
 */
    private void setHideAnimation(View view, int duration) {
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);//淡出效果
        mHideAnimation.setDuration(duration);
        // Fill-after keeps the view at alpha 0 once the fade ends, until a show animation replaces
        // it.
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    /*
     * 淡入效果，透明度:0 -> 1
     */
    private void setShowAnimation(View view, int duration) {
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);//淡入效果
        mShowAnimation.setDuration(duration);
        // Fill-after leaves the view fully opaque once the fade-in ends.
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }

    /**
     * The what value for alias messages; onDestroy removes pending messages with this value.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Only code 6002 is handled, and a retry is queued only while the device is connected; every
     * other code is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    if (ExampleUtil.isConnected(getActivity())) {
                        // The alias travels in msg.obj, so the retry resends the same string.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    }
                    break;
            }
        }
    };
    /**
     * A Handler built with no arguments binds to the Looper of the thread creating the fragment.
     * Each MSG_SET_ALIAS message calls setAliasAndTags with null tags and the shared callback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Posts through the Handler instead of calling the push library directly, so the first attempt
     * and later retries take the same path.
     */
    private void setAlias(String alias) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Sets the ListView's height to fit every row. Each row comes from getView(i, null, listView)
     * and is measured unconstrained with measure(0, 0). The row heights are summed and one divider
     * is added between each pair of rows. Example: three 100 px rows with a 2 px divider give 300
     * + 2*2 = 304. A list with no adapter is left unchanged.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) { // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Glide transformation that crops a bitmap to a centred circle; the Context argument is not
     * used.
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        public GlideCircleTransform(Context context) {
            super();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        /**
         * Takes the centred square of side min(width, height); for a 200x100 source that is size
         * 100 at x = 50, y = 0. It draws a circle of radius size/2 filled from that square through
         * a clamped BitmapShader into a pooled or new ARGB_8888 bitmap. A null source returns
         * null.
         */
        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
            messageDigest.update(getClass().getName().getBytes());
        }
    }

}
