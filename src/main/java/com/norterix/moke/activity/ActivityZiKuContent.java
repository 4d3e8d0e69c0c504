/*
 * Previews user-typed text in a chosen font and hands the text plus the font file path on to the
 * single-character and custom-layout screens. The font first comes from the launching intent: with
 * the way flag 1 it loads from assets, otherwise from a file. A drop-down popup filled from the
 * Zikutable database rows can swap it; a chosen row switches to file loading and updates path,
 * name and the shown typeface. The typed text is written to SpUtil under CONTENT on every change
 * and read back whenever initView rebuilds the screen, which happens in onCreate and again in each
 * onResume.
 */
package com.norterix.moke.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.custom.activity.ActivityWordCustom;
import com.norterix.moke.custom.adapter.AdapterPullDownType;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class ActivityZiKuContent extends ActivitySuper implements View.OnClickListener, PopupWindow.OnDismissListener, AdapterPullDownType.OnTypeClickListener {
    /**
     * SpUtil key holding the last preview text, so it survives leaving and reopening the screen.
     */
    public static final String CONTENT = "content";
    /**
     * Intent extra key carrying the font name to ActivityWordCustom.
     */
    public static final String TYPE_NAME = "typename";
    private static final String TAG = ActivityZiKuContent.class.getSimpleName();
    private TextView tv_heng_ban, tv_ziku_zitie;
    private TextView tv_clear, app_name;
    private String type = "1";
    private ImageView fanhui;
    private ImageView iv_had_load_zitie;
    private EditText et_wenzi;
    private Typeface typeface;
    private ImageView iv_ziku_set;
    private String fontName;
    private String path;
    private String mEtTextContent;//默认 et 输入文本内容
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    };
    /**
     * Index into queryList of the font picked in the popup; 0 means the path field is passed on
     * instead of a list entry, and onNewIntent resets it to 0.
     */
    private int mCurrentPos;
    /**
     * With 1 the path is loaded as an asset, with any other value as a file; onTypeClick sets it
     * to 2.
     */
    private int mChooseWay;
    private RelativeLayout mRlTypeName;
    private PopupWindow mPopupWindow;
    private ImageView mIvOrientation;
    /**
     * Zikutable rows read from the database; they feed the popup and the path lookup by
     * mCurrentPos.
     */
    private List<Zikutable> queryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikucontent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_fcfcfc));
        }
        // initInfo has to run first because initView builds the typeface from path and mChooseWay.
        initInfo(getIntent());
        initView();
    }

    private void initInfo(Intent intent) {
        mChooseWay = intent.getIntExtra("typeface_way", 1);
        path = intent.getStringExtra("ziti");
        fontName = intent.getStringExtra("ziti_name");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each return so rows added on other screens show up in the popup.
        queryList = DatabaseManager.getInstance().getQueryAll(Zikutable.class);
        // Rebuilds the typeface from the current path and way, so a font picked in the popup (way
        // 2, file path) is kept after visiting another screen.
        initView();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInfo(intent);
        // A new launch brings a new font path, so the popup choice is dropped and path is used
        // again; the views are redrawn by the onResume that follows.
        mCurrentPos = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void initView() {
        // With way 1 the path is asset-relative; otherwise it is a file path, as set by
        // onTypeClick.
        if (mChooseWay == 1){
            typeface = Typeface.createFromAsset(getAssets(), path);
        }else {
            typeface = Typeface.createFromFile(path);
        }
        app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText(fontName);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        tv_heng_ban = (TextView) findViewById(R.id.tv_heng_ban);
        tv_ziku_zitie = (TextView) findViewById(R.id.tv_shu_ban);
        et_wenzi = (EditText) findViewById(R.id.et_wenzi);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        app_name.setTypeface(typeface);
        et_wenzi.setTypeface(typeface);
        String content = SpUtil.getString(this,CONTENT);
        // Restores the text saved by the watcher below; an empty or missing value falls back to
        // the default sample string.
        et_wenzi.setText(TextUtils.isEmpty(content) ? UIUtils.getString(R.string.str_font_content) : content);
        iv_had_load_zitie = (ImageView) findViewById(R.id.iv_had_load_zitie);
        iv_had_load_zitie.setVisibility(View.GONE);
        iv_ziku_set = (ImageView) findViewById(R.id.iv_ziku_set);
        tv_ziku_zitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtil.hideKeyboard(ActivityZiKuContent.this, v);
                // Whitespace-only input trims to empty and shows the prompt instead of opening the
                // custom screen.
                mEtTextContent = et_wenzi.getText().toString().trim();
                if (!mEtTextContent.isEmpty()){
                    Intent intent = new Intent(ActivityZiKuContent.this, ActivityWordCustom.class);
                    intent.putExtra("typeface_way",mChooseWay);
                    intent.putExtra("et_text",mEtTextContent);
                    intent.putExtra(TYPE_NAME,fontName);
                    // Position 0 sends path from the intent or the last popup choice; any other
                    // position reads that database row's file path.
                    intent.putExtra("path",mCurrentPos == 0?path:queryList.get(mCurrentPos).getZitittf());
                    startActivity(intent);
                }else {
                    Toast.makeText(ActivityZiKuContent.this,"亲,请输入内容...",Toast.LENGTH_SHORT).show();
                }

            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.keyBoardHide(ActivityZiKuContent.this);
                finish();
            }
        });
        tv_heng_ban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same trimmed-empty check as the custom button, so only non-blank text reaches
                // the details screen.
                if (et_wenzi.getText().toString().trim().length() < 1){
                    Toast.makeText(ActivityZiKuContent.this,"输入不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getApplicationContext(), CalligraphyDetailsActivity.class);
                    intent.putExtra("typeface_way",mChooseWay);
                    intent.putExtra("text", et_wenzi.getText().toString().trim());
                    intent.putExtra("path", mCurrentPos == 0?path:queryList.get(mCurrentPos).getZitittf());
                    startActivity(intent);
                }
            }
        });
        et_wenzi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Fires on every keystroke and also when initView or the clear button sets the text,
            // so clearing stores an empty value and the default sample returns next time.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保存当前输入内容s值
                SpUtil.saveString(ActivityZiKuContent.this,CONTENT,s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_wenzi.setText("");
            }
        });

        iv_ziku_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityZiKuContent.this, PoetryActivity.class);
                startActivity(intent);
            }
        });
        // Wires the popup trigger and loads queryList, which the path lookups above need before
        // any click.
        initDataAndView();
    }

    private void initDataAndView(){
        mRlTypeName = (RelativeLayout) findViewById(R.id.rl_type_name);
        mIvOrientation = (ImageView) findViewById(R.id.iv_orientation);
        ImageView iv_wen_type = (ImageView) findViewById(R.id.iv_wen_type);
        mRlTypeName.setOnClickListener(this);
        iv_wen_type.setOnClickListener(this);
        queryList = DatabaseManager.getInstance().getQueryAll(Zikutable.class);
    }
    @Override
    public void onClick(View view) {
        // The header row opens the font popup with the arrow pointing down; onDismiss flips it
        // back up.
        switch (view.getId()) {
            case R.id.rl_type_name:
                mIvOrientation.setImageResource(R.mipmap.icon_triangle_down_3x);
                changeType();
                break;
            case R.id.iv_wen_type:
                Intent intent = new Intent(ActivityZiKuContent.this, ZiKuActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }

    /**
     * 点击更改显示接口分类  通过pop实现
     */
    private void changeType() {
        // A fresh popup is built on each open and kept in mPopupWindow so onTypeClick can close
        // it.
        mPopupWindow = new PopupWindow(this);
        View view = View.inflate(this, R.layout.popupwindow_change_type, null);
        RecyclerView rvWordType = (RecyclerView) view.findViewById(R.id.rv_word_type);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWordType.setLayoutManager(manager);
        AdapterPullDownType adapter = new AdapterPullDownType();
        adapter.setData(queryList);
        adapter.setOnTypeClickListener(this);
        rvWordType.setAdapter(adapter);
        // Matches the popup width to the header row it drops below.
        mPopupWindow.setWidth(mRlTypeName.getWidth());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets taps outside the popup
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setContentView(view);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.showAsDropDown(mRlTypeName, 0, 0);
    }

    @Override
    public void onDismiss() {
        mIvOrientation.setImageResource(R.mipmap.icon_triangle_up_3x);
    }

    @Override
    public void onTypeClick(View view, int position) {
        // Keeps the row index so both preview buttons send this row's file path, and sets way 2 so
        // a later initView rebuilds the same font from file.
        mCurrentPos = position;
        mPopupWindow.dismiss();
        mChooseWay = 2;
        path = queryList.get(position).getZitittf();
        fontName = queryList.get(position).getName();
        app_name.setText(queryList.get(position).getName());
        app_name.setTypeface(Typeface.createFromFile(queryList.get(position).getZitittf()));
        et_wenzi.setTypeface(Typeface.createFromFile(queryList.get(position).getZitittf()));
    }
}
