/*
 * Lays out the given text one character per grid cell in the chosen font, preceded by a fixed
 * heading line. The user can open a single character or save the whole sheet as an image.
 * intentview reads the font way, text and font path from the intent, builds the character list and
 * hands it, with the path and way, to ShuFaAdapter. A tapped cell opens TuPianActivity with the
 * full text, the path, the list size and the position. The save button turns the ScrollView into a
 * bitmap, writes it as a JPEG into a fixed folder on external storage, then asks the media scanner
 * to index it.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.adapter.ShuFaAdapter;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.utils.IntentUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CalligraphyDetailsActivity extends ActivityBaseLecturer implements View.OnClickListener {
    private static final String TAG = CalligraphyDetailsActivity.class.getSimpleName();
    /**
     * Heading, a newline and the passed text; each char becomes one grid entry.
     */
    String text = "";
    char[] chars;
    private GridView gridView ;
    private ImageView fanhui, ivSave;
    private TextView textView1;
    private ShuFaAdapter shuFaAdapter;
    String strPath ="";
    private List<String> list = new ArrayList<>();
    /**
     * Passed unchanged to ShuFaAdapter and TuPianActivity; the sending screen uses 1 for an asset
     * font path.
     */
    private int mChooseWay ;
    private AlertDialog mDialog;
    /**
     * File name of the latest save; SavaImage sets it and reuses it for the media-scan URI.
     */
    private String time;

    @Override
    public int getViewId() {
        return R.layout.activity_shufaitem;
    }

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
    protected void initView() {
        ButterKnife.bind(this);
        intentview();

    }
    public void intentview() {
        Intent intent = getIntent();
        mChooseWay = intent.getIntExtra("typeface_way", 1);
        // Example: input "ab" gives the three heading characters, a newline and "ab", so six grid
        // entries, with the newline shown as a blank at index 3.
        text = "学艺家"+"\n"+intent.getStringExtra("text");
        strPath = intent.getStringExtra("path");
        ivSave = (ImageView) findViewById(R.id.iv_save);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        ScrollView svInfo = (ScrollView) findViewById(R.id.sv_info);

        chars = new char[text.length()];
        chars = text.toCharArray();

        //添加进入数据集合
        list.clear();
        // Walks UTF-16 units, so each char value becomes one cell.
        for (int i = 0; i < chars.length; i++) {
            //换行符显示为空白格
            if (String.valueOf(chars[i]).equals("\n")){
                list.add(String.valueOf(" "));
            }else {
                list.add(String.valueOf(chars[i]));
            }
        }

        Log.i("==json==","string = "+text);
        gridView = (GridView) findViewById(R.id.gv_shu_view);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //条目点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CalligraphyDetailsActivity.this, TuPianActivity.class);
                intent.putExtra("typeface_way",mChooseWay);
                intent.putExtra("tet", text);
                intent.putExtra("str", strPath);
                // The count includes the heading cells and is sent as a string; position counts
                // from the heading too, so the first typed character is at 4.
                intent.putExtra("unmber",String.valueOf(list.size()));
                intent.putExtra("positon", position);
                startActivity(intent);
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decor view's drawing cache is built and destroyed around the capture; the
                // bitmap itself comes from ImageSaveUtils, given the ScrollView and a yellow
                // background color.
                View viewScreen = getWindow().getDecorView();
                viewScreen.setDrawingCacheEnabled(true);
                viewScreen.buildDrawingCache();
                Bitmap bitmap = ImageSaveUtils.saveScrollViewBitmap(svInfo,getResources().getColor(R.color.color_yellow_fffde6));
                viewScreen.destroyDrawingCache();

                SavaImage(bitmap, "/sdcard/学艺家");
            }
        });
        shuFaAdapter = new ShuFaAdapter(this, list,strPath,mChooseWay);
        gridView.setAdapter(shuFaAdapter);

    }

    //保存图片到指定目录并通知媒体库扫描
    public void SavaImage(Bitmap b, String strFileName) {

        // Creates the target folder, parents included, when it is missing.
        File file = new File(strFileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // A millisecond timestamp gives each save its own file name.
            time = System.currentTimeMillis() + ".jpg";
            FileOutputStream out = new FileOutputStream(strFileName + "/" + time);
            // JPEG quality 10 out of 100 keeps files small at a visible quality cost.
            b.compress(Bitmap.CompressFormat.JPEG, 10, out);
            out.close();
            IntentUtil.showToast(CalligraphyDetailsActivity.this,"已保存到：文件管理/学艺家学艺家");
        } catch (Exception e) {
            Toast.makeText(this,"保存到本地失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        successSaveToast();
        // Broadcasts the saved file's URI so the media scanner adds it to the media store.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(strFileName + "/" + time ));
        intent.setData(uri);
        sendBroadcast(intent);
    }
    /**
     * 保存to弹窗
     */
    private void successSaveToast() {
    }


    private void successSave() {
        // Confirmation dialog whose OK button routes to this activity's onClick, which dismisses
        // mDialog.
        AlertDialog.Builder dbBuidler = new AlertDialog.Builder(this, R.style.alert_delete);
        View mAlertInternetViews = View.inflate(this, R.layout.dialog_success_save, null);
        ((TextView) mAlertInternetViews.findViewById(R.id.tv_save_pos)).setText("保存到：文件管理/学艺家");
        mAlertInternetViews.findViewById(R.id.tv_sure).setOnClickListener(this);
        dbBuidler.setView(mAlertInternetViews);
        mDialog = dbBuidler.show();
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        // Division runs first: a 1080-pixel width gives 180 * 5 = 900.
        layoutParams.width = WindowHWUtil.getWidth(this) / 6 * 5;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The dialog's OK button is the only view registered with this listener, so every click
        // just closes mDialog.
        mDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics measures time on this screen.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
