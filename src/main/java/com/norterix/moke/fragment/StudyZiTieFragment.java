/*
 * Shows one copybook page: on lazy load it reads the id, image path, HTML content and title from
 * its arguments, fills text views that belong to the host activity, and downloads the image on a
 * worker thread. The worker stores the result in the shared bitmap field and posts a message, and
 * the main-thread handler then puts that bitmap in the zoomable image view. Tapping the image
 * slides the activity's title and bottom bars out and back in turn. A long press offers to save
 * the downloaded bitmap to external storage. The save button sends an encrypted collect request
 * when a login id is stored, and otherwise opens the login screen.
 */
package com.norterix.moke.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.itheima.library.PhotoView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.luck.picture.lib.tools.ScreenUtils;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StudyZiTieFragment extends LazyLoadFragment {

    private RelativeLayout mRlTitle;
    private RelativeLayout mLlBottom;
    public ImageView baocun;
    public RelativeLayout tuichu;
    /**
     * Value of the "ids" argument; it is sent as the encrypted resurl field of the collect
     * request.
     */
    private String id;
    /**
     * Relative image path: it is appended to the content host for the download and sent as the
     * image field of the collect request.
     */
    private String url;
    private String content;
    private String title;
    private PhotoView iv_zitie_pic;
    /**
     * Written by the download thread and read on the main thread by the handler and the save
     * dialog. It stays null until a download succeeds, and it remains null after a failed one, in
     * which case the save dialog shows the failure toast.
     */
    private Bitmap bitmap;
    private View view;
    private TextView tv_study_content, tv_copybook_title;
    /**
     * Holds the instance most recently built by newInstance.
     */
    private static StudyZiTieFragment fragment;
    /**
     * True while the bars are hidden; each tap flips it, so taps alternate between the leave and
     * enter animations.
     */
    private boolean isClicked;

    @Override
    protected int setContentView() {
        return R.layout.fragment_study_pic;
    }

    @Override
    protected void lazyLoad() {
        // These keys are the ones newInstance writes; a missing key leaves the field null.
        id = getArguments().getString("ids");
        url = getArguments().getString("urls");
        content = getArguments().getString("contents");
        title = getArguments().getString("title");
        initView();
    }

    private void initView() {
        view = getContentView();
        // A fragment the system recreates keeps only its arguments, so it looks up the screen's views.
        if (tv_copybook_title == null) {
            baocun = (ImageView) getActivity().findViewById(R.id.baocun);
            tuichu = (RelativeLayout) getActivity().findViewById(R.id.tuichu);
            tv_study_content = (TextView) getActivity().findViewById(R.id.tv_study_content);
            tv_copybook_title = (TextView) getActivity().findViewById(R.id.tv_copybook_title);
            mRlTitle = (RelativeLayout) getActivity().findViewById(R.id.ll_content_title);
            mLlBottom = (RelativeLayout) getActivity().findViewById(R.id.ll_content_bottom);
        }
        // Content is rendered as HTML markup; when it is null, the view keeps whatever text it
        // already had.
        if (content != null) {
            tv_study_content.setText(Html.fromHtml(content));
        }
        tv_copybook_title.setText(title);
        iv_zitie_pic = (PhotoView) view.findViewById(R.id.iv_zitie_pic);
        iv_zitie_pic.enable();
        iv_zitie_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap plays the leave animations and the next tap plays the enter
                // animations, on the bar views held in mRlTitle and mLlBottom.
                if (!isClicked) {
                    isClicked = true;
                    Animation animationTitle = AnimationUtils.loadAnimation(getContext(), R.anim.animation_title_leave);
                    Animation animationBottom = AnimationUtils.loadAnimation(getContext(), R.anim.animation_bottom_leave);
                    mRlTitle.startAnimation(animationTitle);
                    mLlBottom.startAnimation(animationBottom);
                } else {
                    isClicked = false;
                    Animation animationTitle = AnimationUtils.loadAnimation(getContext(), R.anim.animation_title_in);
                    Animation animationBottom = AnimationUtils.loadAnimation(getContext(), R.anim.animation_bottom_in);
                    mRlTitle.startAnimation(animationTitle);
                    mLlBottom.startAnimation(animationBottom);
                }
            }
        });
        iv_zitie_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPop();
                // Returning true consumes the long press, so the same touch is not also handled as
                // a tap that would toggle the bars.
                return true;
            }
        });
        // A new download starts each time initView runs; until it finishes, bitmap keeps its
        // previous value.
        new Thread(networkTask).start();
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored logid longer than three characters is treated as logged in; anything
                // shorter, including the empty default, opens the login screen instead.
                if (SpUtil.getStringData(getActivity(), "logid", "").toString().length() > 3) {
                    // The argument order maps the image path to image and the id to resurl.
                    ShouCang(url, title, content,id);
                } else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                }
            }
        });
        tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private TextView tv_shoucang_title;
    private Button bt_cancle;
    private Button bt_ture;
    private AlertDialog mPayShow;

    /**
     * Builds a confirm dialog from a layout. Cancel only dismisses it; confirm dismisses it and
     * then saves the bitmap, or shows a failure toast when no image has been downloaded.
     */
    public void showPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_pay_money, null);
        tv_shoucang_title = (TextView) view.findViewById(R.id.tv_shoucang_title);
        tv_shoucang_title.setText("是否保存该字帖");
        bt_cancle = (Button) view.findViewById(R.id.bt_qz_cancle);
        bt_cancle.setText("取消");
        bt_ture = (Button) view.findViewById(R.id.bt_qz_ture);
        bt_ture.setText("确定");
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPayShow is assigned by builder.show() before the dialog can receive any click,
                // so both listeners can reference it.
                mPayShow.dismiss();

            }
        });
        bt_ture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayShow.dismiss();
                if (bitmap == null){
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                }else {
                    saveBitmap(bitmap);
                }
            }
        });
        builder.setView(view);
        //设置dialog的宽高
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division runs before the multiplication: a 1080-pixel-wide screen gives 1080 / 5
        // * 4 = 864, and a 1920-pixel-high screen gives 1920 / 6 = 320.
        params.width = ScreenUtils.getScreenWidth(getActivity()) / 5 * 4;
        params.height = ScreenUtils.getScreenHeight(getActivity()) / 6;
        mPayShow = builder.show();
        // The size is applied to the window of the dialog returned by show().
        mPayShow.getWindow().setLayout(params.width, params.height);
        mPayShow.setCanceledOnTouchOutside(true);
    }

    /**
     *
     * 保存Bitmap到指定的文件夹中
     * @param bitmap
     */

    public void saveBitmap(Bitmap bitmap) {
        File file = null;
        FileOutputStream fos = null;
        try {

            // The folder sits directly under the external storage root; mkdir creates only that
            // last directory level.
            File appFile = new File(Environment.getExternalStorageDirectory(), "学艺家");
            if (!appFile.exists()) {
                {
                    appFile.mkdir();
                }

            }
            // Naming the file by the current millisecond time lets repeated saves of the same page
            // create separate files.
            String fileName = System.currentTimeMillis() + ".jpg";
            file = new File(appFile, fileName);
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting; compress writes the whole image
            // through the stream before flush.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Reached only when the write succeeded, so file is non-null here and the media scan
        // covers the new file.
        Uri uri = Uri.fromFile(file);
        scannerIntent.setData(uri);
        App.getContext().sendBroadcast(scannerIntent);
        Toast.makeText(getActivity(), "成功保存到 : 文件管理/学艺家", Toast.LENGTH_LONG).show();


    }

    public StudyZiTieFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The view arguments are stored directly in fields, while the strings go into the argument
     * Bundle. When the system recreates the fragment, only the Bundle values come back.
     */
    public static final StudyZiTieFragment newInstance(String ids, String urls, String contents,
                                                 String title, ImageView baocun,
                                                 RelativeLayout tuichu,TextView tv_study_content, TextView tv_copybook_title) {
        fragment = new StudyZiTieFragment();
        fragment.baocun = baocun;
        fragment.tuichu = tuichu;
        fragment.tv_study_content = tv_study_content;
        fragment.tv_copybook_title = tv_copybook_title;
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("urls", urls);
        bundle.putString("contents", contents);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Blocking download, so it must run off the main thread, as networkTask does. It returns null
     * when the connection or read throws an IOException, when decoding runs out of memory, or when
     * BitmapFactory cannot decode the stream.
     */
    public static Bitmap getbitmap(String imageUri) {
        // 显示网络上的图片
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL myFileUrl = new URL(imageUri);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;

    }

    /**
     * Runs on the thread started in initView. It assigns bitmap before sending the message, so the
     * handler reads the new value.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            bitmap = getbitmap("http://content.example/" + url);


            // The message carries only a fixed label for logging; the image reaches the handler
            // through the bitmap field.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value", "请求结果");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    };
    //在主线程里面处理消息并更新UI界面
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            //更新UI
            if (bitmap != null) {
                iv_zitie_pic.setImageBitmap(bitmap);
            }
            String val = data.getString("value");
            Log.i("mylog", "请求结果为-->" + val);
        }
    };
    private String publicToken;

    /**
     * Each field is encrypted with the stored publicToken, which is also sent unencrypted beside
     * the openToken. The mold field is always "5". A success response shows a toast and passes the
     * body to jiexi; a failure shows a network error toast.
     */
    private void ShouCang(String image, String title, String content, String resurl) {
        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(getActivity(), "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(getActivity(), "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);
        params.addQueryStringParameter("image", AsymmetricEncryption.encodeByPublicKey(image, publicToken));
        params.addQueryStringParameter("title", AsymmetricEncryption.encodeByPublicKey(title, publicToken));
        params.addQueryStringParameter("content", AsymmetricEncryption.encodeByPublicKey(content, publicToken));
        params.addQueryStringParameter("mold", AsymmetricEncryption.encodeByPublicKey("5", publicToken));
        params.addQueryStringParameter("resurl", AsymmetricEncryption.encodeByPublicKey(resurl, publicToken));
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "https://service.example/LearnAndArtisticHomeFifth/collect/collectOne",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_LONG).show();
                        jiexi(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    public void jiexi(String result) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


    }

    /**
     * initView overwrites this field and mLlBottom when tv_copybook_title is still null, so a
     * value set here is kept only if the title view was supplied through newInstance.
     */
    public void setTitleLayout(RelativeLayout rlContentTitle) {
        this.mRlTitle = rlContentTitle;
    }

    public void setBottomLayout(RelativeLayout llContentBottom) {
        this.mLlBottom = llContentBottom;
    }
}
