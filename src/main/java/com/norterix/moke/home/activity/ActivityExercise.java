/*
 * Provides a practice screen where the user types text, previews it in a chosen brush font, and
 * sends it to the horizontal or vertical layout screens. initView loads the stored fonts through
 * FontsDao and chooses either the bundled asset font or a downloaded font file, based on
 * mChooseWay and mFontTypefacePath. It then fills the editor from text passed in, from text saved
 * in SpUtil, or from a default string. The font fields are shared state: onNewIntent stores new
 * values, initView applies them when it runs again from onRestart, and onTypeClick changes them
 * from the popup list. Every text change is written to SpUtil, so the text survives restarts.
 */
package com.norterix.moke.home.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.activity.CalligraphyDetailsActivity;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.custom.activity.ActivityWordCustom;
import com.norterix.moke.custom.adapter.AdapterExercise;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.FontDbBean;
import com.norterix.moke.home.db.fontdb.FontsDao;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Acts as its own text watcher, font-list click listener and popup dismiss listener, so the
 * editor, the list and the popup all report back to this one object.
 */
public class ActivityExercise extends ActivityBaseLecturer implements TextWatcher, AdapterExercise.OnTypeClickListener,
        PopupWindow.OnDismissListener {

    private static final String TAG = ActivityExercise.class.getSimpleName();
    /**
     * Intent extra for text that is loaded into the editor once, then dropped.
     */
    public static final String LIBRARY_CONTENT = "library_content";
    /**
     * SpUtil key under which the editor text is saved on every change.
     */
    public static final String CONTENT = "content";
    /**
     * Intent extra carrying the font display name to the vertical layout screen.
     */
    public static final String TYPE_NAME = "typename";

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.iv_ziku_set)
    ImageView mIvZikuSet;
    @BindView(R.id.et_wenzi)
    EditText mEtWenzi;
    @BindView(R.id.tv_shu_ban)
    TextView mTvShuBan;
    @BindView(R.id.tv_heng_ban)
    TextView mTvHengBan;
    @BindView(R.id.iv_wen_type)
    ImageView mIvWenType;
    @BindView(R.id.tv_font_name)
    TextView mTvFontName;
    @BindView(R.id.iv_orientation)
    ImageView mIvOrientation;
    @BindView(R.id.rl_type_name)
    RelativeLayout mRlTypeName;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Asset path when mChooseWay is 1, otherwise a downloaded font name that FileUtils.getTTFName
     * turns into a file path. It starts empty, so the first existence check in initView finds
     * nothing and the bundled font is used.
     */
    private String mFontTypefacePath = "";
    private String mFontName = "";
    /**
     * 1 selects the bundled asset font and 2 a downloaded font file; the value is forwarded to
     * every launched screen as "typeface_way".
     */
    private int mChooseWay = 1;
    private String mEtTextContent;
    private Typeface mTypefaceWord;
    private AdapterExercise mAdapterExercise;
    private List<FontDbBean> mFontDbBeans;
    private PopupWindow mPopupWindow;
    /**
     * Text handed in by onNewIntent; initView uses it once and then clears it.
     */
    private String mLiabraryContent;
    /**
     * Adapter index of the last font tapped in the popup; index 0 is the bundled font inserted as
     * the first entry.
     */
    private int mCurrentPos;


    @Override
    public int getViewId() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        FontsDao fontsDao = new FontsDao(this);
        // This cached list decides whether the font popup may open, and it seeds the adapter when
        // the adapter is first built.
        mFontDbBeans = fontsDao.quaryAllFont();
        boolean fontExist = fontsDao.queryExistsWithName(mFontTypefacePath);

        // Falls back to the bundled font when the user chose it or when the stored name is not in
        // the font database; otherwise the font is loaded from its file on disk.
        if (mChooseWay == 1 || !fontExist) {
            mFontTypefacePath = "fonts/xingkai.ttf";
            mFontName = "【毛笔】行楷简";
            mTypefaceWord = Typeface.createFromAsset(getAssets(), mFontTypefacePath);
        } else {
            mTypefaceWord = Typeface.createFromFile(FileUtils.getTTFName(mFontTypefacePath));

        }
        // The watcher is attached before setText below, so the initial text also passes through
        // onTextChanged and is saved.
        mEtWenzi.addTextChangedListener(this);

        mTvFontName.setText(mFontName);
        mTvFontName.setTypeface(mTypefaceWord);
        mEtWenzi.setTypeface(mTypefaceWord);

        String content = SpUtil.getString(this, CONTENT);
        Log.i("==json==", " content = " + content);

        // Priority order: text passed from the library screen, then the last saved text, then a
        // default string resource.
        if (TextUtils.isEmpty(mLiabraryContent)) {
            mEtWenzi.setText(TextUtils.isEmpty(content) ? UIUtils.getString(R.string.str_font_content) : content);
        } else {
            mEtWenzi.setText(mLiabraryContent);
            // Cleared so that a later restart restores the saved text instead of applying the
            // passed text again.
            mLiabraryContent = null;
        }
        // Puts the cursor after the last character.
        mEtWenzi.setSelection(mEtWenzi.getText().length());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Only stores the values without redrawing; initView applies them the next time it runs. A
        // missing "typeface_way" defaults to 1, the bundled font.
        mChooseWay = intent.getIntExtra("typeface_way", 1);
        mFontTypefacePath = intent.getStringExtra("ziti");
        mFontName = intent.getStringExtra("ziti_name");
        mLiabraryContent = intent.getStringExtra(LIBRARY_CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause, so analytics counts the time
        // spent on this screen.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onRestart() {
        // Rebuilds the font and text from the current fields, so values set by onNewIntent take
        // effect after returning to this screen.
        initView();
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @OnClick({R.id.iv_finish, R.id.iv_ziku_set, R.id.iv_wen_type, R.id.tv_shu_ban, R.id.tv_heng_ban, R.id.rl_type_name, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finishThis();
                break;
            case R.id.iv_ziku_set:
                // Sends the current font choice under the same three extra keys that onNewIntent
                // reads.
                Intent intent = new Intent(this, ActivityPoetryLibrary.class);
                intent.putExtra("typeface_way", mChooseWay);
                intent.putExtra("ziti", mFontTypefacePath);
                intent.putExtra("ziti_name", mFontName);
                startActivity(intent);
                break;
            case R.id.iv_wen_type:
                //跳转字体管理界面
                startActivity(new Intent(ActivityExercise.this, ActivityFonts.class));
                break;
            case R.id.tv_shu_ban:
                //跳转到竖版生成界面
                gotoVertical(view);
                break;
            case R.id.tv_heng_ban:
                //跳转到横版生成界面
                gotoHorientation();
                break;
            case R.id.rl_type_name:
                // The popup is offered only when at least one downloaded font exists. The arrow
                // points down while the popup is open, and onDismiss turns it back up.
                if (mFontDbBeans != null && mFontDbBeans.size() > 0) {
                    mIvOrientation.setImageResource(R.mipmap.icon_triangle_down_3x);
                    changeType();
                } else {
                    IntentUtil.showToast(this, "您还没有下载其他字体!");
                }
                break;
            case R.id.tv_clear:
                // Clearing also fires onTextChanged, which saves the empty string.
                mEtWenzi.setText("");
                break;
        }
    }

    /**
     * 跳转到横版生成界面
     */
    private void gotoHorientation() {
        // Whitespace-only input counts as empty, because the text is trimmed before the length
        // check.
        if (mEtWenzi.getText().toString().trim().length() < 1) {
            Toast.makeText(ActivityExercise.this, "输入不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), CalligraphyDetailsActivity.class);
            intent.putExtra("typeface_way", mChooseWay);
            intent.putExtra("text", mEtWenzi.getText().toString().trim());
            // Index 0 sends the current path field; any other index sends the font name of the
            // adapter entry, which onTypeClick has also stored in mFontTypefacePath.
            intent.putExtra("path", mCurrentPos == 0 ? mFontTypefacePath : mAdapterExercise.getData().get(mCurrentPos).fontName);
            startActivity(intent);
        }
    }

    /**
     * 跳转到竖版生成界面
     */
    private void gotoVertical(View view) {
        DensityUtil.hideKeyboard(ActivityExercise.this, view);
        mEtTextContent = mEtWenzi.getText().toString();
        // Unlike the horizontal path, the raw text is checked and sent untrimmed, so input made
        // only of spaces passes.
        if (!mEtTextContent.isEmpty()) {
            Intent intent = new Intent(ActivityExercise.this, ActivityWordCustom.class);
            intent.putExtra("typeface_way", mChooseWay);
            intent.putExtra("et_text", mEtTextContent);
            intent.putExtra(TYPE_NAME, mFontName);
            intent.putExtra("path", mCurrentPos == 0 ? mFontTypefacePath : mAdapterExercise.getData().get(mCurrentPos).fontName);

            startActivity(intent);
        } else {
            Toast.makeText(ActivityExercise.this, "亲,请输入内容...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 选择样式
     */
    private void changeType() {
        // A new popup is built on every open, but the adapter is kept between opens.
        mPopupWindow = new PopupWindow(this);
        View inflate = View.inflate(this, R.layout.popupwindow_change_type, null);

        RecyclerView rvWordType = (RecyclerView) inflate.findViewById(R.id.rv_word_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWordType.setLayoutManager(linearLayoutManager);
        FontsDao fontsDao = new FontsDao(this);

        // Fresh database query, compared below with the adapter contents to detect fonts added or
        // removed since the adapter was built.
        List<FontDbBean> fontDbBeans = fontsDao.quaryAllFont();
        // The first build uses the list cached in initView and puts the bundled font at index 0
        // through addFirstFont.
        if (mAdapterExercise == null) {
            mAdapterExercise = new AdapterExercise();
            mAdapterExercise.setData(mFontDbBeans);
            FontDbBean fontDbBean = new FontDbBean();
            fontDbBean.fontContentName = "【毛笔】行楷简";
            fontDbBean.fontName = "fonts/xingkai.ttf";
            mAdapterExercise.addFirstFont(fontDbBean);
            mAdapterExercise.setOnTypeClickListener(this);
        } else {
            // The adapter holds the downloaded fonts plus the bundled entry, so its size minus one
            // is compared with the database count. For example, 3 stored fonts and an adapter of 4
            // only refreshes; 4 stored fonts rebuild the data and re-add the bundled entry.
            if (fontDbBeans.size() != mAdapterExercise.getAllSize() - 1) {
                mAdapterExercise.setNewData(fontDbBeans);
                FontDbBean fontDbBean = new FontDbBean();
                fontDbBean.fontContentName = "【毛笔】行楷简";
                fontDbBean.fontName = "fonts/xingkai.ttf";
                mAdapterExercise.addFirstFont(fontDbBean);
            } else {
                mAdapterExercise.notifyDataSetChanged();
            }
        }

        rvWordType.setAdapter(mAdapterExercise);
        mPopupWindow.setWidth(mRlTypeName.getWidth());
        // Measuring with unspecified specs gives the content's natural height, which is then used
        // to size the popup.
        inflate.measure(0, 0);
        // For a 1920-pixel-tall screen the limit is 640: content measuring 400 wraps, while
        // content measuring 900 is capped at 640.
        int measuredHeight = inflate.getMeasuredHeight();
        //小于屏幕三分之一高度
        if (measuredHeight < WindowHWUtil.getHeight(this) / 3) {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            mPopupWindow.setHeight(WindowHWUtil.getHeight(this) / 3);
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable lets touches outside the popup dismiss it on older platform
        // versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setContentView(inflate);
        mPopupWindow.setOnDismissListener(this);
        // Drops down directly under the font-name row, with the same width as that row.
        mPopupWindow.showAsDropDown(mRlTypeName, 0, 0);
    }

    @Override
    public void onTypeClick(View view, int position) {
        // The position is stored first, so later launches send the path that matches this entry.
        mCurrentPos = position;
        mPopupWindow.dismiss();
        // Index 0 is the bundled asset font (way 1); any other index is a downloaded font read
        // from the file path built by FileUtils.getTTFName (way 2).
        if (position == 0) {
            mChooseWay = 1;
            mFontTypefacePath = "fonts/xingkai.ttf";
            mTvFontName.setTypeface(Typeface.createFromAsset(getAssets(), mFontTypefacePath));
            mEtWenzi.setTypeface(Typeface.createFromAsset(getAssets(), mFontTypefacePath));
        } else {
            mChooseWay = 2;
            mFontTypefacePath = mAdapterExercise.getData().get(position).fontName;
            mTvFontName.setTypeface(Typeface.createFromFile(FileUtils.getTTFName(mFontTypefacePath)));
            mEtWenzi.setTypeface(Typeface.createFromFile(FileUtils.getTTFName(mFontTypefacePath)));
        }
        // In both cases the display name comes from the tapped entry.
        mFontName = mAdapterExercise.getData().get(position).fontContentName;
        mTvFontName.setText(mFontName);
    }

    @Override
    public void onDismiss() {
        mIvOrientation.setImageResource(R.mipmap.icon_triangle_up_3x);
    }

    private void finishThis() {
        // The keyboard is hidden before the screen closes.
        KeyBoardUtils.keyBoardHide(this);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Log.i("==json==", " charSequence = " + charSequence.toString());
        // Each change overwrites the saved text, and initView reads it back when no passed text is
        // pending.
        SpUtil.saveString(this, CONTENT, charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
