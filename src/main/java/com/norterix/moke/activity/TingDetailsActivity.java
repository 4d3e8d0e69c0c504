/*
 * Shows one listening item, fetched by the id from the launching intent, plays its audio through
 * Player and lets the user save it to the collection. intview sends listenUp first, and its
 * callback fills tingDetails and the title, HTML content and image. The play and save buttons
 * return early until tingDetails is set. The first play press streams from a URL built from
 * lsaveurl, and later presses call pause(). The seek bar maps its position onto the track's
 * duration and seeks when the user lets go, while back and onDestroy stop the player.
 */
package com.norterix.moke.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.ShouCangBaen;
import com.norterix.moke.bean.TingDetails;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;

/**
 * @音乐个界面
 */
public class TingDetailsActivity extends AppCompatActivity {

    private TextView name;
    /**
     * Player is built around the seek bar; SeekBarChangeEvent reaches its inner mediaPlayer field
     * directly.
     */
    private Player mediaPlayer;
    private RelativeLayout fanhui;
    private TextView lname, lcontent;
    private ImageView imageView, dian_img;
    /**
     * Click counter for the play button, never reset. Only the first click (playClickCount == 1) starts
     * playback from the URL. After that, every click calls pause(), and the icon follows the
     * parity of playClickCount.
     */
    private int playClickCount = 1;
    /**
     * Null until the listenUp response is parsed; the save and first-play handlers check it.
     */
    private TingDetails tingDetails;
    private BitmapUtils bitmapUtils;
    private String id;
    private SeekBar seekbar;
    private TextView baocun;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tingdetalis);
        intview();


    }

    /**
     * @初始化数据
     */
    private void intview() {
        bitmapUtils = new BitmapUtils(getApplicationContext());
        id = getIntent().getStringExtra("id");
        // The response arrives asynchronously after intview returns, so lname, lcontent and
        // imageView are already assigned when JieXilistenUp fills them.
        listenUp(id);
        name = (TextView) findViewById(R.id.app_name);
        baocun = (TextView) findViewById(R.id.baocun);
        name.setVisibility(View.GONE);
        baocun.setVisibility(View.VISIBLE);
        baocun.setText("收藏");
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tingDetails == null) {
                    return;
                }
                ShouCan(tingDetails.getLsavename(), tingDetails.getLname(), tingDetails.getLcontent(), tingDetails.getLsaveurl());
            }
        });
        lname = (TextView) findViewById(R.id.lnamet);
        lcontent = (TextView) findViewById(R.id.lcontentt);
        imageView = (ImageView) findViewById(R.id.img);
        imageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Tapping the cover stops playback but leaves playClickCount and the icon as they
                // are.
                mediaPlayer.stop();
            }
        });
        dian_img = (ImageView) findViewById(R.id.iv_start_stop);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        mediaPlayer = new Player(seekbar);
        dian_img.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A first press before the details arrive is ignored and does not advance the
                // counter, so the next press still starts playback.
                if (playClickCount == 1 && tingDetails == null) {
                    return;
                }
                if (playClickCount == 1) {
                    playClickCount++;
                    dian_img.setImageResource(R.mipmap.icon_ting_bofang);
                    mediaPlayer.playUrl("http://203.0.113.10:9080/JECG/" + tingDetails.getLsaveurl());
                } else if (playClickCount % 2 == 1) {
                    playClickCount++;
                    dian_img.setImageResource(R.mipmap.icon_ting_bofang);
                    mediaPlayer.pause();
                } else {
                    playClickCount++;
                    dian_img.setImageResource(R.mipmap.icon_ting_zancting);
                    mediaPlayer.pause();
                }

            }
        });
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                finish();
            }
        });

    }

    /**
     * @param id
     * @音乐个界面数据
     */
    private void listenUp(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("lwid", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/listenUp/getFirstListenWorksById", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                // An empty body is skipped, so tingDetails stays null and the buttons stay inert.
                if (!arg0.result.equals("")) {
                    JieXilistenUp(arg0.result);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * @param result
     * @音乐个界面解析
     */
    public void JieXilistenUp(String result) {
        tingDetails = GsonUtil.json2bean(result, TingDetails.class);
        lname.setText(tingDetails.getLname());
        // lcontent comes back as HTML, so it is rendered through Html.fromHtml rather than shown
        // as markup.
        lcontent.setText(Html.fromHtml(tingDetails.getLcontent()));
        String s = "http://203.0.113.10:9080/JECG/" + tingDetails.getLsavename();
        // The cover image uses lsavename under the same base path as the audio URL.
        bitmapUtils.display(imageView, "http://203.0.113.10:9080/JECG/" + tingDetails.getLsavename());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the screen is destroyed by any route, not only the back button.
        mediaPlayer.stop();
    }

    /**
     * @param image
     * @param title
     * @param content
     * @param resurl
     * @收藏
     */
    private void ShouCan(String image, String title, String content, String resurl) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("image", image);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("content", content);
        params.addQueryStringParameter("mold", "2");
        params.addQueryStringParameter("resurl", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/collect/collectOne", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                jiex(arg0.result);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * @param result
     * @收藏解析
     */
    public void jiex(String result) {
        ShouCangBaen shouCangBaen = GsonUtil.json2bean(result, ShouCangBaen.class);
        // Only "1" counts as success; otherwise the server's collectAddInfo text is shown as the
        // message.
        if (shouCangBaen.getCollectAddResult().equals("1")) {
            Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), shouCangBaen.getCollectAddInfo(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @进度条监听器
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * The target position is computed on every change and applied only when tracking stops.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // fromUser is ignored, so any progress change recomputes the target. Example: max 100,
            // duration 200000, progress 25 gives 25*200000/100 = 50000; multiplying first keeps
            // integer division from truncating to 0.
            this.progress = progress * mediaPlayer.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only when the user lifts the finger, not on every change during the
            // drag.
            mediaPlayer.mediaPlayer.seekTo(progress);
        }
    }
}
