/*
 * Shows the text passed in by the launching Intent as rows of single characters in a chosen
 * typeface, inside a pan-and-zoom container, and lets the user style that text and stamp a seal on
 * it. Each style choice (orientation, opacity, text, border and background colors, border
 * thickness, texture, text size, seal style and seal text) is written to SpUtil preferences under
 * the public key constants and read back by initWordView, which rebuilds the display; those
 * preferences are the state shared between the popups and the view. Popups are built on demand and
 * send their clicks back through onClick and the adapter callbacks. Seals are drawn in a dialog,
 * rendered to PNG files and recorded per user id through SealNameDao. The styled text area can be
 * saved as a PNG, or saved and passed to ActivityMergeCustom.
 */
package com.norterix.moke.custom.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.adapter.AdapterBackTexture;
import com.norterix.moke.custom.adapter.AdapterSealBack;
import com.norterix.moke.custom.adapter.AdapterSealWord;
import com.norterix.moke.custom.adapter.AdapterUserSeal;
import com.norterix.moke.custom.adapter.AdapterWordBackColor;
import com.norterix.moke.custom.adapter.AdapterWordCustom;
import com.norterix.moke.custom.bean.SealBackBean;
import com.norterix.moke.custom.bean.TextureBackBean;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.custom.db.SealNameDao;
import com.norterix.moke.custom.util.ColorUtil;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.custom.view.WordBackItemDecoration;
import com.norterix.moke.custom.view.WordCustomDivider;
import com.norterix.moke.custom.view.zoom.ZoomLayout;
import com.norterix.moke.home.activity.ActivityHadDownFont;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字摹写定制
 */

public class ActivityWordCustom extends ActivitySuper implements
		PopupWindow.OnDismissListener,
		View.OnClickListener, AdapterWordBackColor.OnColorItemClickListener, SeekBar.OnSeekBarChangeListener,
		AdapterSealBack.OnItemClickListener, TextWatcher, AdapterUserSeal.OnGainSealClickListener,
		AdapterBackTexture.OnTextureClickListener, View.OnTouchListener {

	/**
	 * ButterKnife fills these title-bar and canvas fields in onCreate. They stay null until
	 * ButterKnife.bind has run.
	 */
	@BindView(R.id.imBtn_back_to_previous)
	ImageView mImBtnBackToPrevious;
	@BindView(R.id.imBtn_catalog)
	ImageView mImBtnCatalog;
	@BindView(R.id.rl_title)
	RelativeLayout mRlTitle;
	@BindView(R.id.iv_change_type)
	ImageView mIvChangeType;
	@BindView(R.id.tv_type_name)
	TextView mTvTypeName;
	@BindView(R.id.rl_all_info)
	RelativeLayout mRlAllInfo;
	/**
	 * mRlWordAll is the area that saveWordPicture and saveAndScalePicture render into a bitmap, so
	 * anything inside it ends up in the saved image.
	 */
	@BindView(R.id.rl_word_all)
	RelativeLayout mRlWordAll;
	@BindView(R.id.iv_seal)
	ImageView mIvSeal;
	/**
	 * Draggable layer: initAllView registers onTouch on it, and onTouch moves it by rewriting its
	 * RelativeLayout margins.
	 */
	@BindView(R.id.rl_word_seal)
	RelativeLayout mRlWordSeal;
	@BindView(R.id.frame_layout)
	FrameLayout mFrameLayout;
	/**
	 * Shows the seal picked in the user-seal popup. It stays hidden until onGainSealClick makes it
	 * visible and loads the file into it.
	 */
	@BindView(R.id.iv_word_seal)
	ImageView mIvWordSeal;

	//分类
	private PopupWindow mFunctionPop;
	//分类布局视图
	private View mCategoryView;
	/**
	 * Views from the function popup and the size popup. They are reassigned every time a popup is
	 * built, so they always refer to the most recently inflated popup.
	 */
	private TextView mTvTranslation, mTvBigWord, mTvMiddleWord, mTvDownloadType, mTvSmallWord;
	private TextView mTvBackColor, mTvRimColor, mTvUserSeal, mTvTexture;
	private LinearLayout mLlAll, mLlBack, mLlSide, mLlRimBold, mLlOrientation, mLlHorizontal, mLlVertical, mLlBackColor;
	private RelativeLayout mRlColorWord;
	private CheckBox mCbWord, mCbBackColor, mCbTexture, mCbRimBold, mCbRimColor, mCbHorizontal, mCbVertical;
	private ImageView mIvWordColor, mIvBackColor, mIvBackTexture, mIvAllBackColor, mIvRimColor, mIvTextureColor;
	private SeekBar mSbTranslation;
	/**
	 * Value of the "typeface_way" extra, defaulting to 1. With 1 the bundled asset font is used;
	 * any other value loads a font file derived from the "path" extra.
	 */
	private int mChooseWay;
	/**
	 * mEtText is split into rows by initData. mTextTypePath must be non-null and at least 17
	 * characters long, because initInfo slices it from the end.
	 */
	private String mEtText, mTypeName, mTextTypePath;
	/**
	 * Scopes every SealNameDao query, save and delete to the current user.
	 */
	private String mUserId;

	/**
	 * Stored size code. 0 means none has been saved yet and is treated as SIZE_SMALL (5) wherever
	 * it is applied.
	 */
	private int mTextSize;
	//文字方向
	public static final String WORD_ORIENTATION = "wordorientation";
	//文字透明度
	public static final String WORD_TRANSLATION = "wordtranslation";
	//边框加粗
	public static final String RIM_WIDTH = "rimwidth";
	//文字颜色
	public static final String WORD_TEXT_COLOR = "wordtextcolor";
	//文字颜色位置
	public static final String WORD_TEXT_COLOR_POSITION = "wordtextcolorposition";
	//文字勾选
	public static final String WORD_TEXT_CHECKBOX = "wordtextcheckbox";
	//边框颜色
	public static final String WORD_RIM_COLOR = "wordrimcolor";
	//边框颜色位置
	public static final String WORD_RIM_COLOR_POSITION = "wordrimcolorposition";
	//边框勾选
	public static final String WORD_RIM_CHECKBOX = "wordrimcheckbox";
	//背景颜色
	public static final String WORD_BACK_COLOR = "wordbackcolor";
	//背景颜色位置
	public static final String WORD_BACK_COLOR_POSITION = "wordbackcolorposition";
	//背景颜色勾选
	public static final String WORD_BACK_CHECKBOX = "wordbackcheckbox";
	//文字大小
	public static final String TEXT_SIZE = "textsize";
	//印章样式背景
	public static final String SEAL_BACK_POSITION = "seal_back_position";
	//设置印章文字
	public static final String SEAL_WORD_POSITION = "seal_word_position";
	//我的印章文件位置
	public static final String SEAL_CHOICE_POSITION = "seal_choice_position";
	//颜色选择类型
	public static final String COLOR_STATE = "colorstate";
	//笔画粗细
	public static final String LINE_SIZE = "line_size";
	//边框粗细
	public static final String RIM_SIZE = "rim_size";
	public static final String WORD_PAINT_COLOR = "word_paint_color";
	public static final String WORD_PAINT_COLOR_POSITION = "word_paint_color_position";
	public static final String WORD_PAINT_WIDTH = "word_paint_width";
	//文字纹理
	public static final String WORD_TEXTURE_BACK = "word_texture_back";
	public static final String WORD_TEXTURE_CHECKBOX = "word_texture_checkbox";
	public static final String WORD_CONTENT = "word_content";
	public static final String WORD_BACKGROUND_FORMAT = "word_background_format";
	//文字图片文件路径
	public static final String WORD_FILE_PATH = "word_file_path";
	public static final String WORD_TYPEFACE = "word_typeface";

	/**
	 * Page name reported to MobclickAgent in onResume and onPause.
	 */
	private static final String TAG = ActivityWordCustom.class.getSimpleName();
	//文字颜色
	public static final String WORD_COLOR_LIST = "word_color_list";
	public static final int IN_WORD_COLOR = 0x10;
	/**
	 * Request code for ActivityHadDownFont; onActivityResult only reacts to results carrying this
	 * code.
	 */
	private static final int TEXT_TYPEFACE = 8;
	//颜色
	public static final int WORD_COLOR = 9;
	/**
	 * BACK_COLOR, RIM_COLOR and WORD_COLOR are the colorState values the color adapter hands back
	 * to onColorItemClick, which also stores the last one under COLOR_STATE.
	 */
	public static final int BACK_COLOR = 3;
	public static final int RIM_COLOR = 4;
	//文字方向
	public static final int VERTICAL_ = 1;
	public static final int HORIZONTAL_ = 2;
	//笔画粗细
	public static final int LINE_SIZE_3 = 3;
	public static final int LINE_SIZE_6 = 6;
	//边框粗细
	public static final int RIM_SIZE_10 = 10;
	public static final int RIM_SIZE_20 = 20;
	//文字大小
	public static final int SIZE_SMALL = 5;
	public static final int SIZE_MIDDLE = 6;
	public static final int SIZE_BIG = 7;
	/**
	 * One typeface is shared by the word adapter, the seal text adapter and the seal name field.
	 * onActivityResult replaces it when a new font is picked.
	 */
	private Typeface mTypeface;
	private RelativeLayout mRlSeal;
	/**
	 * Scratch reference used by initData. Every row gets a new list, so rows never share storage.
	 */
	List<Character> mSingleList = null;
	/**
	 * One inner list of characters per row. It is built once in initData and the same object is
	 * handed to the adapter on every rebuild.
	 */
	List<List<Character>> mWordCustomList = new ArrayList<>();
	private AdapterWordCustom mAdapterWord;
	private int mSealPosition;
	/**
	 * Colors loaded from preferences. 0 means no color was saved; initView then falls back to a
	 * yellow resource for the border and the background.
	 */
	private int mWordRimColor, mWordTextColor, mWordBackColor;
	private ArrayList<WordColorBean> mListColor;
	/**
	 * Checkbox states for text, background and border, reloaded from the WORD_*_CHECKBOX
	 * preferences by initWordView.
	 */
	private boolean mCheckWordText, mCheckWordBack, mCheckWordRim;
	private AdapterSealBack mSealAdapter;
	/**
	 * The eight fixed seal styles built in initSealInfo. The index saved under SEAL_BACK_POSITION
	 * refers to this list.
	 */
	private List<SealBackBean> mSealBackLists;
	private PopupWindow mPopupWindowWordType;
	/**
	 * Anchor for the user-seal popup. onViewClicked sets it to mIvSeal before opening the seal
	 * menu.
	 */
	private View mUserSealView;
	private AlertDialog mGainSealDialog;
	private FrameLayout mFlSeal;
	private View mSealView;
	private PopupWindow mPopUserSeal;
	/**
	 * Full list of seal file paths for the user, as returned by SealNameDao.
	 */
	private List<String> mSealNames;
	private AdapterUserSeal mAdapterUserSeal;
	/**
	 * A 13-character slice of the font path, with any '/' removed. It is part of every saved seal
	 * file name and is passed to each SealBackBean.
	 */
	private String mSubStrType;

	/**
	 * Views are bound before initAll because the init steps use bound fields such as mRlWordSeal,
	 * mFrameLayout and mTvTypeName.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_word_custom);
		ButterKnife.bind(this);
		initAll();
	}

	/**
	 * The order matters. initInfo must run before initData, which needs mEtText, and before
	 * initSealInfo, which needs mSubStrType. initColor and initTextureData must run before
	 * initAllView, because initView passes mListColor and indexes mTextureBackLists.
	 */
	private void initAll() {
		initColor();
		initInfo();
		initData();
		initSealInfo();
		initTextureData();
		initAllView();
	}

	/**
	 * Loads the color palette; list positions are what the color popup reports and what the
	 * *_POSITION keys store.
	 */
	private void initColor() {
		mListColor = ColorUtil.getColors();
	}

	/**
	 * Enables dragging of the seal layer, then builds the word display from saved preferences.
	 */
	private void initAllView() {
		mRlWordSeal.setOnTouchListener(this);
		initWordView();
	}


	/**
	 * On every pre-draw, the texture and background image views are resized to the RecyclerView's
	 * measured size, so both overlays cover exactly the character grid. Returning true lets the
	 * frame draw.
	 */
	private void initTextureView() {
		ViewTreeObserver viewTreeObserver = mRvWord.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				ViewGroup.LayoutParams layoutParams = mIvBackTexture.getLayoutParams();
				layoutParams.width = mRvWord.getMeasuredWidth();
				layoutParams.height = mRvWord.getMeasuredHeight();
				mIvBackTexture.setLayoutParams(layoutParams);
				ViewGroup.LayoutParams layoutParams1 = mIvAllBackColor.getLayoutParams();
				layoutParams1.width = mRvWord.getMeasuredWidth();
				layoutParams1.height = mRvWord.getMeasuredHeight();
				mIvAllBackColor.setLayoutParams(layoutParams1);
				return true;
			}
		});
	}

	/**
	 * Reads the user id and the Intent extras and chooses the typeface. It must run before
	 * anything that uses mEtText, mTextTypePath or mSubStrType.
	 */
	private void initInfo() {
		UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.1f);
		mUserId = SpUtil.getUserId(this);
		Intent intent = getIntent();
		mChooseWay = intent.getIntExtra("typeface_way", 1);
		mEtText = intent.getStringExtra("et_text");
		mTypeName = intent.getStringExtra("typename");
		mTextTypePath = intent.getStringExtra("path");
		// Takes the 13 characters that end 4 before the end of the path. For a 40-character path
		// that is indices 23 to 35. A path shorter than 17 characters throws here.
		mSubStrType = mTextTypePath.substring(mTextTypePath.length() - 17, mTextTypePath.length() - 4);
		if (mSubStrType.contains("/")) {
			mSubStrType = mSubStrType.replace("/", "");
		}
		// Mode 1 uses the font bundled in assets; otherwise the file named by
		// FileUtils.getTTFName(path) is loaded, so that file must exist.
		if (mChooseWay == 1) {
			mTypeface = Typeface.createFromAsset(getAssets(), "fonts/xingkai.ttf");
		} else {
			mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mTextTypePath));
		}
	}

	/**
	 * Splits mEtText into rows. Each listed delimiter closes a row and stays at that row's end,
	 * and any text after the last delimiter becomes a final row. Example with d a listed
	 * delimiter: "abdcd" gives ['a','b',d] after i=2 sets rowStart to 3, then ['c','d'] from the
	 * tail.
	 */
	private void initData() {

		int rowStart = 0;

		for (int i = 0; i < mEtText.length(); i++) {
			if (mEtText.charAt(i) == (char) 44
					|| mEtText.charAt(i) == (char) 12290 || mEtText.charAt(i) == (char) 46
					|| mEtText.charAt(i) == (char) 65292 || mEtText.charAt(i) == (char) 10
					|| mEtText.charAt(i) == (char) 13 || mEtText.charAt(i) == (char) 59
					|| mEtText.charAt(i) == (char) 65307) {

				// A fresh list per row keeps the rows in mWordCustomList independent.
				mSingleList = new ArrayList<>();
				// rowStart marks where the next row starts; this slice runs through the delimiter at
				// i.
				String arrSingle = mEtText.substring(rowStart, i + 1);
				rowStart = i + 1;
				char[] charsSingle = arrSingle.toCharArray();
				for (char ch : charsSingle) {
					mSingleList.add(ch);
				}
				mWordCustomList.add(mSingleList);
			}
		}
		// Whatever follows the last delimiter. It is the whole text when no delimiter occurs.
		String lastString = mEtText.substring(rowStart, mEtText.length());
		char[] charslast = lastString.toCharArray();
		// An empty tail is skipped, so text ending in a delimiter gets no empty trailing row from
		// here.
		if (charslast.length > 0) {
			mSingleList = new ArrayList<>();
			for (char ch : charslast) {
				mSingleList.add(ch);
			}
			mWordCustomList.add(mSingleList);
		}
		// When the last character is code 8, an extra empty row is appended. charAt(length - 1)
		// requires mEtText to be non-empty.
		if (mEtText.charAt(mEtText.length() - 1) == (char) 8) {
			mSingleList = new ArrayList<>();
			mWordCustomList.add(mSingleList);
		}
	}

	/**
	 * Rebuilds the whole word display from preferences. It runs at startup and after each
	 * orientation change, checkbox change or typeface change. Opacity maps 0 to 80 and then
	 * divides by 100: a saved 0 gives 0.8, a saved 55 gives 0.55.
	 */
	private void initWordView() {
		int wordorientation = SpUtil.getInt(this, WORD_ORIENTATION);
		int wordtranslation = SpUtil.getInt(this, WORD_TRANSLATION);
		SpUtil.getBoolean(this, RIM_WIDTH, false);
		mWordTextColor = SpUtil.getInt(this, WORD_TEXT_COLOR);
		mWordRimColor = SpUtil.getInt(this, WORD_RIM_COLOR);
		mWordBackColor = SpUtil.getInt(this, WORD_BACK_COLOR);

		mCheckWordText = SpUtil.getBoolean(this, WORD_TEXT_CHECKBOX, false);
		mCheckWordBack = SpUtil.getBoolean(this, WORD_BACK_CHECKBOX, false);
		mCheckWordRim = SpUtil.getBoolean(this, WORD_RIM_CHECKBOX, false);

		mTextSize = SpUtil.getInt(this, TEXT_SIZE);
		//wordtranslation为0就显示80%
		float alpha = (float) ((wordtranslation == 0 ? 80 : wordtranslation) * 1.0 / 100);
		// initAddView replaces mRvWord, so it must come before setAlpha and setWordDivider;
		// otherwise those calls would affect the discarded view.
		initAddView(wordorientation);
		mRvWord.setAlpha(alpha);
		// Registers a divider on the new RecyclerView; initView then swaps it for one chosen by
		// the border checkbox and color.
		setWordDivider(new WordCustomDivider(this,mCheckWordRim,wordorientation,mWordRimColor));
		initView(wordorientation);
	}

	/**
	 * Drops the previous content and wraps a freshly inflated layout in a new ZoomLayout with
	 * panning and zoom enabled. Orientation 0 or 1 uses the horizontal layout and anything else
	 * the vertical one. mRvWord, mIvBackTexture and mIvAllBackColor are re-pointed at the new
	 * views.
	 */
	private void initAddView(int wordorientation) {

		mFrameLayout.removeAllViews();
		ZoomLayout zoomLayout = new ZoomLayout(this);
		zoomLayout.setHasClickableChildren(true);
		zoomLayout.setHorizontalPanEnabled(true);
		zoomLayout.setVerticalPanEnabled(true);
		zoomLayout.setZoomEnabled(true);

		View view;
		if (wordorientation == 0 || wordorientation == 1) {
			view = View.inflate(this, R.layout.layout_font_horizontal, null);
			mRvWord = (RecyclerView) view.findViewById(R.id.rv_word);
			mIvBackTexture = (ImageView) view.findViewById(R.id.iv_back_texture);
			mIvAllBackColor = (ImageView) view.findViewById(R.id.iv_back_all_color);
			zoomLayout.addView(view);
		} else {
			view = View.inflate(this, R.layout.layout_font_vertical, null);
			mRvWord = (RecyclerView) view.findViewById(R.id.rv_word);
			mIvBackTexture = (ImageView) view.findViewById(R.id.iv_back_texture);
			mIvAllBackColor = (ImageView) view.findViewById(R.id.iv_back_all_color);
			zoomLayout.addView(view);
		}
		mFrameLayout.addView(zoomLayout);
	}

	/**
	 * Attaches the adapter and the styling to the RecyclerView just created by initAddView.
	 */
	private void initView(int wordorientation) {
		//根据选择的方式变化

		mTvTypeName.setText(mTypeName);
		LinearLayoutManager linearLayoutManager = getLinearLayoutManager(wordorientation);
		mRvWord.setLayoutManager(linearLayoutManager);
		// The adapter is created once and reused across rebuilds. On later calls the same row list
		// is set again and a full refresh is requested.
		if (mAdapterWord == null) {
			mAdapterWord = new AdapterWordCustom(this);
			mAdapterWord.setData(mWordCustomList);
		} else {
			mAdapterWord.setData(mWordCustomList);
			mAdapterWord.notifyDataSetChanged();
		}
		mAdapterWord.setAllWord(mEtText);
		mAdapterWord.setTouchListener(true);
		mAdapterWord.setOrientation(wordorientation);
		mAdapterWord.setTypeface(mTypeface);
		mAdapterWord.setTextColor(mListColor);
		// A stored 0 means no size was chosen, so SIZE_SMALL (5) is used.
		mAdapterWord.setTextSize(mTextSize == 0 ? 5 : mTextSize);
		// Border cases: checked with a saved color uses that color; checked without one uses the
		// yellow resource; unchecked passes false and color 0.
		if (mCheckWordRim &&mWordRimColor != 0){
			setWordDivider(new WordCustomDivider(this,true,wordorientation,mWordRimColor));
		}else if (mCheckWordRim && mWordRimColor == 0){
			setWordDivider(new WordCustomDivider(this,true,wordorientation,getResources().getColor(R.color.color_yellow_f8c301)));
		}else {
			setWordDivider(new WordCustomDivider(this,false,wordorientation,0));
		}
		// A text color is pushed only when one was saved; otherwise the adapter keeps what
		// setTextColor(mListColor) gave it.
		if (mWordTextColor != 0) {
			mAdapterWord.setTextWordColor(mWordTextColor);
		}
		// The background fill is applied only when its checkbox is on, with the yellow resource
		// standing in when no color was saved. The freshly inflated view otherwise has no fill.
		if (mCheckWordBack && mWordBackColor != 0) {
			mIvAllBackColor.setBackgroundColor(mWordBackColor);
		} else if (mCheckWordBack && mWordBackColor == 0) {
			mIvAllBackColor.setBackgroundColor(getResources().getColor(R.color.color_yellow_f8c301));
		}

		mRvWord.setAdapter(mAdapterWord);
		mRvWord.performClick();

		// Runs after the new overlay views exist, so the pre-draw sizing targets them.
		initTextureView();
		boolean checkTexture = SpUtil.getBoolean(this, WORD_TEXTURE_CHECKBOX, false);
		// Shows the saved texture when its checkbox is on. Resource id 0 clears the image.
		mIvBackTexture.setImageResource(checkTexture ? mTextureBackLists.get(SpUtil.getInt(this, WORD_TEXTURE_BACK)).textureBack : 0);
	}

	/**
	 * Orientation 2 gives a vertical list that cannot scroll vertically. Any other value gives a
	 * horizontal list with reverseLayout true, so the first row sits at the right, and horizontal
	 * scrolling is allowed.
	 */
	@NonNull
	private LinearLayoutManager getLinearLayoutManager(int wordorientation) {

		LinearLayoutManager linearLayoutManager;
		if (wordorientation == 2) {
			linearLayoutManager = new LinearLayoutManager(this,
					LinearLayoutManager.VERTICAL, false) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			};
		} else {
			linearLayoutManager = new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, true) {
				@Override
				public boolean canScrollHorizontally() {
					return true;
				}
			};
		}
		return linearLayoutManager;
	}

	/**
	 * measure(0, 0) measures with unspecified specs, so the popup is sized to the menu's natural
	 * width and height. The global-layout listener runs autoAdjust once and then removes itself.
	 * The x offset shifts the popup left by 8/9 of its width after integer division: a width of
	 * 900 gives 900/9*8 = 800, so -800.
	 */
	private void showFunction(final View ivCategory) {

		mCategoryView = View.inflate(ivCategory.getContext(), R.layout.pop_word_function, null);
		initCategoryView(mCategoryView);
		mCategoryView.measure(0, 0);
		mFunctionPop = new PopupWindow(mCategoryView, mCategoryView.getMeasuredWidth(),
				mCategoryView.getMeasuredHeight(), false);

		mCategoryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				autoAdjust(mCategoryView, ivCategory, mFunctionPop);
				mCategoryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		setPop(mCategoryView, mFunctionPop);
		mFunctionPop.showAsDropDown(ivCategory, -(mFunctionPop.getContentView().getMeasuredWidth() / 9 * 8), 20);
		windowShadow(mFunctionPop);

	}

	/**
	 * Dims the activity window to 0.3 alpha and makes this activity the dismiss listener, so
	 * onDismiss restores full brightness when the popup closes.
	 */
	private void windowShadow(PopupWindow categoryFunctionPop) {
		//打开阴影
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.3f;
		getWindow().setAttributes(params);
		categoryFunctionPop.setOnDismissListener(this);
	}

	/**
	 * Binds the function-menu views and routes their clicks to onClick. The checkbox listeners are
	 * attached before refreshBackView restores saved states, so a saved true fires
	 * WordCheckedListener, which saves the same value again and rebuilds the word view.
	 */
	private void initCategoryView(View contentView) {
		//分类布局
		mLlAll = (LinearLayout) contentView.findViewById(R.id.ll_all);
		mLlBack = (LinearLayout) contentView.findViewById(R.id.ll_back);
		mLlHorizontal = (LinearLayout) contentView.findViewById(R.id.ll_horizontal);
		mLlVertical = (LinearLayout) contentView.findViewById(R.id.ll_vertical);

		mCbHorizontal = (CheckBox) contentView.findViewById(R.id.cb_horizontal);
		mCbVertical = (CheckBox) contentView.findViewById(R.id.cb_vertical);
		mTvBackColor = (TextView) contentView.findViewById(R.id.tv_back_color);
		mTvTexture = (TextView) contentView.findViewById(R.id.tv_texture);


		mTvRimColor = (TextView) contentView.findViewById(R.id.tv_rim_color);
		mCbRimColor = (CheckBox) contentView.findViewById(R.id.cb_rim_color);

		mLlBackColor = (LinearLayout) contentView.findViewById(R.id.ll_back_color);
		mCbBackColor = (CheckBox) contentView.findViewById(R.id.cb_back_color);

		mLlSide = (LinearLayout) contentView.findViewById(R.id.ll_side);
		mSbTranslation = (SeekBar) contentView.findViewById(R.id.sb_translation);

		mTvTranslation = (TextView) contentView.findViewById(R.id.tv_translation);
		mLlRimBold = (LinearLayout) contentView.findViewById(R.id.ll_rim_bold);
		mCbRimBold = (CheckBox) contentView.findViewById(R.id.cb_rim_bold);
		mRlColorWord = (RelativeLayout) contentView.findViewById(R.id.rl_word_color);
		mLlOrientation = (LinearLayout) contentView.findViewById(R.id.ll_orientation);
		RelativeLayout rlBackColor = (RelativeLayout) contentView.findViewById(R.id.rl_back_color);
		RelativeLayout rlRimColor = (RelativeLayout) contentView.findViewById(R.id.rl_rim_color);
		mCbWord = (CheckBox) contentView.findViewById(R.id.cb_word);
		mIvWordColor = (ImageView) contentView.findViewById(R.id.iv_word_color);
		mIvBackColor = (ImageView) contentView.findViewById(R.id.iv_back_color);
		mIvRimColor = (ImageView) contentView.findViewById(R.id.iv_rim_color);
		mIvTextureColor = (ImageView) contentView.findViewById(R.id.iv_texture_color);
		mCbTexture = (CheckBox) contentView.findViewById(R.id.cb_texture);
		RelativeLayout rlTextureColor = (RelativeLayout) contentView.findViewById(R.id.rl_texture_color);

		contentView.findViewById(R.id.tv_save).setOnClickListener(this);
		mTvBackColor.setOnClickListener(this);
		mTvRimColor.setOnClickListener(this);
		mLlHorizontal.setOnClickListener(this);
		mLlVertical.setOnClickListener(this);
		mLlRimBold.setOnClickListener(this);
		mRlColorWord.setOnClickListener(this);
		rlBackColor.setOnClickListener(this);
		rlRimColor.setOnClickListener(this);
		rlTextureColor.setOnClickListener(this);
		mCbWord.setChecked(true);
		mCbBackColor.setOnCheckedChangeListener(new WordCheckedListener(mCbBackColor));
		mCbRimColor.setOnCheckedChangeListener(new WordCheckedListener(mCbRimColor));
		mCbTexture.setOnCheckedChangeListener(new WordCheckedListener(mCbTexture));
		refreshBackView();
	}

	/**
	 * Syncs the menu controls with the saved preferences each time the menu is built. Orientation
	 * 2 ticks the cb_horizontal box and any other value ticks cb_vertical, matching the constants
	 * HORIZONTAL_ and VERTICAL_.
	 */
	private void refreshBackView() {
		int wordorientation = SpUtil.getInt(this, WORD_ORIENTATION);
		int wordtranslation = SpUtil.getInt(this, WORD_TRANSLATION);
		boolean rimwidth = SpUtil.getBoolean(this, RIM_WIDTH, false);
		SpUtil.getBoolean(this, WORD_TEXT_CHECKBOX, false);
		boolean wordbackcheckbox = SpUtil.getBoolean(this, WORD_BACK_CHECKBOX, false);
		boolean wordrimcheckbox = SpUtil.getBoolean(this, WORD_RIM_CHECKBOX, false);

		if (wordorientation == 2) {
			mCbHorizontal.setChecked(true);
		} else {
			mCbVertical.setChecked(true);
		}
		//wordtranslation为0就显示80%
		mSbTranslation.setProgress(wordtranslation == 0 ? 80 : wordtranslation);
		mTvTranslation.setText("字体透明度" + mSbTranslation.getProgress() + "%");
		mIvBackColor.setColorFilter(SpUtil.getInt(this, WORD_BACK_COLOR));
		mIvRimColor.setColorFilter(SpUtil.getInt(this, WORD_RIM_COLOR));
		mIvWordColor.setColorFilter(SpUtil.getInt(this, WORD_TEXT_COLOR));

		// setProgress already ran before this listener was attached to the new SeekBar, so
		// restoring the saved opacity does not call onProgressChanged.
		mSbTranslation.setOnSeekBarChangeListener(this);
		mCbWord.setChecked(true);
		mCbBackColor.setChecked(wordbackcheckbox);
		mCbRimColor.setChecked(wordrimcheckbox);
		mCbRimBold.setChecked(rimwidth);
		mCbTexture.setChecked(SpUtil.getBoolean(this, WORD_TEXTURE_CHECKBOX, false));
	}

	/**
	 * Toggles the bold-border checkbox and writes the matching line and border sizes. The divider
	 * is rebuilt from the saved border checkbox and color, and RIM_WIDTH stores the final checkbox
	 * state.
	 */
	private void setRimWidth() {
		int orientation = SpUtil.getInt(this, WORD_ORIENTATION);
		int wordRimColor = SpUtil.getInt(this, WORD_RIM_COLOR);
		if (mCbRimBold.isChecked()) {
			mCbRimBold.setChecked(false);
			setWordDivider(new WordCustomDivider(this, SpUtil.getBoolean(this, WORD_RIM_CHECKBOX, false),orientation,wordRimColor));
			SpUtil.saveInt(this, RIM_SIZE, RIM_SIZE_10);
			SpUtil.saveInt(this, LINE_SIZE, LINE_SIZE_3);
		} else {
			mCbRimBold.setChecked(true);
			setWordDivider(new WordCustomDivider(this,SpUtil.getBoolean(this, WORD_RIM_CHECKBOX, false),orientation,wordRimColor));
			SpUtil.saveInt(this, RIM_SIZE, RIM_SIZE_20);
			SpUtil.saveInt(this, LINE_SIZE, LINE_SIZE_6);
		}
		SpUtil.saveBoolean(this, RIM_WIDTH, mCbRimBold.isChecked());
	}

	//背景纹理改变结果
	private void refreshTextureChangeResult(boolean checked) {
		mIvBackTexture.setImageResource(checked ? mTextureBackLists.get(SpUtil.getInt(this, WORD_TEXTURE_BACK)).textureBack : 0);
	}

	/**
	 * setBackColor, setRimColor, setTextColor and setTextureBack open a chooser only when their
	 * checkbox is ticked; otherwise they show the same hint toast.
	 */
	private void setBackColor() {
		//假如勾选 CB ,就添加按钮可用，弹出，
		if (mCbBackColor.isChecked()) {
			colorChooser(mTvBackColor);
		} else {
			IntentUtil.showToast(this, UIUtils.getString(R.string.str_word_color));
		}
	}

	private void setRimColor() {
		if (mCbRimColor.isChecked()) {
			colorChooser(mTvRimColor);
		} else {
			IntentUtil.showToast(this, UIUtils.getString(R.string.str_word_color));
		}

	}

	private void setTextColor() {
		if (mCbWord.isChecked()) {
			colorChooser(mRlColorWord);
		} else {
			IntentUtil.showToast(this, UIUtils.getString(R.string.str_word_color));
		}
	}

	private void setTextureBack() {
		if (mCbTexture.isChecked()) {
			showTextureChooser();
		} else {
			IntentUtil.showToast(this, UIUtils.getString(R.string.str_word_color));
		}
	}


	private PopupWindow mPopTexture;
	private List<TextureBackBean> mTextureBackLists;
	/**
	 * Replaced by every initAddView call, so it is only valid after initAllView has run.
	 */
	RecyclerView mRvWord;
	/**
	 * The one decoration currently on mRvWord. Keeping it lets setWordDivider remove it before
	 * adding the next one, so decorations do not pile up.
	 */
	private RecyclerView.ItemDecoration mWordDivider;

	/**
	 * Removes the tracked decoration, if any, before adding the new one and remembering it.
	 */
	private void setWordDivider(RecyclerView.ItemDecoration divider) {
		if (mWordDivider != null) {
			mRvWord.removeItemDecoration(mWordDivider);
		}
		mWordDivider = divider;
		mRvWord.addItemDecoration(divider);
	}

	/**
	 * Positions the texture list beside the texture label. The y offset is the label's screen y
	 * minus the catalog button's y minus 40: a label at 600 and a button at 100 give 460. It needs
	 * mCategoryView and mPopParentView, which are set when the function menu is opened.
	 */
	private void showTextureChooser() {
		View contentView = View.inflate(this, R.layout.popupwindow_back_texture, null);
		refreshTextureView(contentView);
		mPopTexture = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopTexture.setFocusable(true);
		mPopTexture.setOutsideTouchable(true);
		mPopTexture.setBackgroundDrawable(new ColorDrawable());
		int[] location = new int[2];
		mTvTexture.getLocationOnScreen(location);
		int y2 = location[1];
		mImBtnCatalog.getLocationOnScreen(location);
		int y1 = location[1];

		mPopTexture.showAsDropDown(mPopParentView, -mCategoryView.getMeasuredWidth() / 4 * 3, y2 - y1 - 40);
	}

	/**
	 * Builds a horizontal list of the texture choices; taps come back through onTextureClick.
	 */
	private void refreshTextureView(View contentView) {
		RecyclerView rvBackTexture = (RecyclerView) contentView.findViewById(R.id.rv_back_texture);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvBackTexture.setLayoutManager(layoutManager);

		AdapterBackTexture adapterBackTexture = new AdapterBackTexture();
		adapterBackTexture.setOnTextureClickListener(this);
		adapterBackTexture.setData(mTextureBackLists);
		rvBackTexture.setAdapter(adapterBackTexture);
	}

	/**
	 * Closes the texture popup, shows the chosen texture at once and saves its index so
	 * refreshTextureChangeResult and initView can restore it.
	 */
	@Override
	public void onTextureClick(View view, int position) {
		mPopTexture.dismiss();
		TextureBackBean textureBackBean = mTextureBackLists.get(position);
		mIvBackTexture.setImageResource(textureBackBean.textureBack);
		SpUtil.saveInt(this, WORD_TEXTURE_BACK, position);
	}

	/**
	 * colorState selects the target. RIM_COLOR rebuilds the divider with the border turned on,
	 * WORD_COLOR recolors the text, and BACK_COLOR fills the background view. Each case saves the
	 * color and its palette position. COLOR_STATE is saved and the adapter refreshed in every
	 * case, including an unknown state.
	 */
	@Override
	public void onColorItemClick(View v, int position, int colorState) {
		WordColorBean wordColorBean = mListColor.get(position);
		switch (colorState) {
			case RIM_COLOR:
				mPopChooser.dismiss();
				int orientation1 = SpUtil.getInt(this, WORD_ORIENTATION);
				setWordDivider(new WordCustomDivider(this, true, orientation1, wordColorBean.color));
				mIvRimColor.setColorFilter(wordColorBean.color);
				SpUtil.saveInt(this, WORD_RIM_COLOR, mListColor.get(position).color);
				SpUtil.saveInt(this, WORD_RIM_COLOR_POSITION, position);
				break;
			case WORD_COLOR:
				mPopChooser.dismiss();
				mAdapterWord.setTextWordColor(wordColorBean.color);
				mIvWordColor.setColorFilter(wordColorBean.color);
				SpUtil.saveInt(this, WORD_TEXT_COLOR, mListColor.get(position).color);
				SpUtil.saveInt(this, WORD_TEXT_COLOR_POSITION, position);
				break;
			case BACK_COLOR:
				mPopChooser.dismiss();
				mIvAllBackColor.setBackgroundColor(wordColorBean.color);
				mIvBackColor.setColorFilter(wordColorBean.color);
				SpUtil.saveInt(this, WORD_BACK_COLOR, mListColor.get(position).color);
				SpUtil.saveInt(this, WORD_BACK_COLOR_POSITION, position);
				break;
		}
		SpUtil.saveInt(this, COLOR_STATE, colorState);
		mColorAdapter.notifyPosition();
	}

	/**
	 * Computes a left margin that centers the menu's indicator under the anchor. For example,
	 * anchor left 980, content left 200, anchor width 60 and indicator width 20 give 980 - 200 +
	 * 30 - 10 = 800.
	 */
	private void autoAdjust(View contentView, View anchor, PopupWindow popupWindow) {
		ImageView ivAbove = (ImageView) contentView.findViewById(R.id.iv_above);

		int[] location = new int[2];
		contentView.getLocationOnScreen(location);
		int contentViewLeft = location[0];

		anchor.getLocationOnScreen(location);
		int anchorLeft = location[0];

		int margin = anchorLeft - contentViewLeft + anchor.getWidth() / 2 - ivAbove.getWidth() / 2;

		ivAbove.setVisibility(popupWindow.isAboveAnchor() ? View.GONE : View.VISIBLE);
		ivAbove.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp =
				(RelativeLayout.LayoutParams) ivAbove.getLayoutParams();
		lp.leftMargin = margin;
	}

	//透明度调节事件
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Progress p becomes alpha p/100, so 35 gives 0.35. Saving it lets initWordView restore
		// the same opacity after a rebuild.
		mTvTranslation.setText("字体透明度" + progress + "%");
		mRvWord.setAlpha((float) (progress * 1.0 / 100));
		SpUtil.saveInt(this, WORD_TRANSLATION, progress);
	}

	/**
	 * Required by SeekBar.OnSeekBarChangeListener. Nothing needs to happen at the start or end of
	 * a drag.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Click targets on the title bar and the seal button, wired through ButterKnife.
	 */
	@OnClick({R.id.imBtn_back_to_previous, R.id.imBtn_catalog,
			R.id.iv_change_type, R.id.iv_seal})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.imBtn_back_to_previous:
				//返回
				finish();
				break;
			case R.id.imBtn_catalog:
				//分类按钮
				showFunction(mImBtnCatalog);
				// The texture and color choosers anchor at mPopParentView, so they can only be
				// placed after the menu has been opened from here.
				mPopParentView = mImBtnCatalog;
				break;
			case R.id.iv_change_type:
				wordType(mIvChangeType);
				break;
			case R.id.iv_seal:
				// showUserSeal anchors at mUserSealView, so it has to be set before the seal menu
				// can lead there.
				mUserSealView = mIvSeal;
				onClickSeal();
				break;
		}
	}

	private void onClickSeal() {
		relateSeal(mIvSeal);
	}


	private View mPopParentView;

	/**
	 * Builds the size and typeface popup and shows it shifted left by half its width plus 20,
	 * dimming the window like the other popups.
	 */
	private void wordType(View anchor) {
		View popupWindowType = View.inflate(this, R.layout.popupwindow_word_type, null);

		initTypeView(popupWindowType);
		popupWindowType.measure(0, 0);
		mPopupWindowWordType = new PopupWindow(popupWindowType, popupWindowType.getMeasuredWidth(),
				popupWindowType.getMeasuredHeight());
		setPop(popupWindowType, mPopupWindowWordType);
		mPopupWindowWordType.showAsDropDown(anchor, -popupWindowType.getMeasuredWidth() / 2 - 20, 20);
		windowShadow(mPopupWindowWordType);
	}

	/**
	 * Binds the size buttons to onClick and highlights the saved size, with 0 treated as
	 * SIZE_SMALL.
	 */
	private void initTypeView(View contentView) {
		mTvDownloadType = (TextView) contentView.findViewById(R.id.tv_download_type);
		mTvSmallWord = (TextView) contentView.findViewById(R.id.tv_small_word);
		mTvMiddleWord = (TextView) contentView.findViewById(R.id.tv_middle_word);
		mTvBigWord = (TextView) contentView.findViewById(R.id.tv_big_word);

		mTvSmallWord.setOnClickListener(this);
		mTvMiddleWord.setOnClickListener(this);
		mTvBigWord.setOnClickListener(this);
		mTvDownloadType.setOnClickListener(this);
		//设置文字大小
		mTextSize = SpUtil.getInt(this, TEXT_SIZE);
		setTextSize(mTextSize == 0 ? 5 : mTextSize);
	}

	//设置文字大小
	private void setTextSize(int sizeValue) {
		//设置成黄色
		mTvSmallWord.setBackgroundResource(R.drawable.button_radio_left_30_fee578);
		mTvMiddleWord.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_yellow_fee578));
		mTvBigWord.setBackgroundResource(R.drawable.button_radio_right_30_fee578);
		// All three buttons were reset to the light shade above, and only the matching code gets
		// the darker one. A code outside 5 to 7 leaves none highlighted but is still saved.
		switch (sizeValue) {
			case SIZE_SMALL:
				mTvSmallWord.setBackgroundResource(R.drawable.button_radio_left_30_f8c301);
				break;
			case SIZE_MIDDLE:
				mTvMiddleWord.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
				break;
			case SIZE_BIG:
				mTvBigWord.setBackgroundResource(R.drawable.button_radio_right_30_f8c301);
				break;
		}
		SpUtil.saveInt(this, TEXT_SIZE, sizeValue);
	}

	//印章
	private void relateSeal(ImageView anchor) {
		// The content is measured before the popup is created, because the popup takes its size
		// and its half-width x offset from that measurement.
		mSealView = View.inflate(anchor.getContext(), R.layout.popupwindow_user_seal, null);
		mSealView.measure(0, 0);
		initSealView(mSealView);
		mSealPop = new PopupWindow(mSealView, mSealView.getMeasuredWidth(),
				mSealView.getMeasuredHeight());
		setPop(mSealView, mSealPop);
		mSealPop.showAsDropDown(anchor, -mSealView.getMeasuredWidth() / 2, 20);
		windowShadow(mSealPop);
	}

	/**
	 * The four seal actions (get seal, my seals, merge, save) all route to onClick.
	 */
	private void initSealView(View contentView) {
		TextView tvGainSeal;
		tvGainSeal = (TextView) contentView.findViewById(R.id.tv_gain_seal);
		mTvUserSeal = (TextView) contentView.findViewById(R.id.tv_user_seal);
		contentView.findViewById(R.id.tv_seal_merge_text_pic).setOnClickListener(this);
		contentView.findViewById(R.id.tv_seal_save).setOnClickListener(this);

		tvGainSeal.setOnClickListener(this);
		mTvUserSeal.setOnClickListener(this);
	}

	//我的印章
	private void mySeal() {
		// Drops database records whose files are gone, then queries again. With no seals left, it
		// shows a toast and deletes the seal folder. With more than three, only the last three
		// returned are kept, and the rest are removed from both the database and disk. With one to
		// three, all are shown.
		mSealNamesOnlyThree.clear();
		SealNameDao sealNameDao = new SealNameDao(this);
		mSealNames = sealNameDao.queryAllSeal(mUserId);
		if (mSealNames.size() > 0) {
			for (int i = 0; i < mSealNames.size(); i++) {
				String sealName = mSealNames.get(i);
				File file = new File(sealName);
				if (!file.exists()) {
					//在本地找不到, 将其从数据库中删除
					sealNameDao.delete(mUserId, sealName);
				}
			}
		}
		mSealNames = sealNameDao.queryAllSeal(mUserId);

		if (mSealNames.size() <= 0) {
			IntentUtil.showToast(this, "请在获取印章中获取自己的专属印章!");
			File file = new File(Environment.getExternalStorageDirectory() + "/" + Constants.SAVE_SEAL);
			if (file.exists())
				FileUtils.deleteFile(file);
			return;
		}

		if (mSealNames.size() > 3) {
			// Walks back from the end. For 5 names a..e, i takes 5, 4 and 3, adding e, d and c.
			for (int i = mSealNames.size(); i > mSealNames.size() - 3; i--) {
				mSealNamesOnlyThree.add(mSealNames.get(i - 1));
			}
			//只保留最新的三个印章，其余的从存储卡和数据库中删除
			for (int i = 0; i < mSealNames.size(); i++) {
				String sealName = mSealNames.get(i);
				if (!mSealNamesOnlyThree.contains(sealName)) {
					sealNameDao.delete(mUserId, sealName);
					File file = new File(sealName);
					file.delete();
				}
			}
		} else {
			mSealNamesOnlyThree.addAll(mSealNames);
		}
		showUserSeal();
	}

	/**
	 * The color chooser popup and the seal menu popup; later handlers dismiss them.
	 */
	private PopupWindow mPopChooser, mSealPop;
	/**
	 * At most three seal paths. Positions reported by AdapterUserSeal index this list.
	 */
	private List<String> mSealNamesOnlyThree = new ArrayList<>();
	/**
	 * Only the first display of the user-seal popup uses a width-based x offset; later ones use a
	 * fixed -270.
	 */
	private boolean first = true;


	/**
	 * Shows the kept seals in a horizontal list. The popup opens level with the "my seals" label,
	 * using the y difference between that label and mIvSeal.
	 */
	private void showUserSeal() {
		View popupWindowType = View.inflate(mIvSeal.getContext(), R.layout.popupwindow_had_seal, null);
		RecyclerView rvHadView = (RecyclerView) popupWindowType.findViewById(R.id.rv_user_had_seal);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvHadView.setLayoutManager(layoutManager);
		if (mAdapterUserSeal == null) {
			mAdapterUserSeal = new AdapterUserSeal();
			mAdapterUserSeal.setDatas(mSealNamesOnlyThree);
		} else {
			mAdapterUserSeal.setDatas(mSealNamesOnlyThree);
			mAdapterUserSeal.notifyDataSetChanged();
		}
		mAdapterUserSeal.setOnSealClickListener(this);
		rvHadView.setAdapter(mAdapterUserSeal);
		popupWindowType.measure(0, 0);
		mPopUserSeal = new PopupWindow(popupWindowType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setPop(popupWindowType, mPopUserSeal);
		int[] location = new int[2];
		mIvSeal.getLocationOnScreen(location);
		int y1 = location[1];
		mTvUserSeal.getLocationOnScreen(location);
		int y2 = location[1];

		if (first) {
			mPopUserSeal.showAsDropDown(mUserSealView, -popupWindowType.getMeasuredWidth() - 150, y2 - y1);
			first = false;
		} else {
			mPopUserSeal.showAsDropDown(mUserSealView, -270, y2 - y1);
		}


	}

	/**
	 * Saves the chosen index, refreshes the adapter, loads that file into the seal overlay with
	 * Picasso, and closes both the list popup and the seal menu.
	 */
	@Override
	public void onGainSealClick(View view, int position) {
		SpUtil.saveInt(this, SEAL_CHOICE_POSITION, position);
		mAdapterUserSeal.notifyData();
		mIvWordSeal.setVisibility(View.VISIBLE);
		Picasso.with(UIUtils.getContext())
				.load(new File(mSealNamesOnlyThree.get(position)))
				.into(mIvWordSeal);
		mPopUserSeal.dismiss();
		if (mSealPop != null) {
			mSealPop.dismiss();
		}

	}

	//设置弹框的内容与点击外部消失
	private void setPop(View contentView, PopupWindow popupWindow) {

		// Applied to each popup before it is shown. Focusable and outside-touchable let taps
		// outside close the popup, as the existing note describes.
		popupWindow.setContentView(contentView);
		//点击空白处时，隐藏掉pop窗口
		ColorDrawable dw = new ColorDrawable();
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	//弹框消失时恢复窗口亮度
	@Override
	public void onDismiss() {
		// Shared by every popup passed through windowShadow; it undoes the 0.3 dimming.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1f;
		getWindow().setAttributes(params);
	}

	/**
	 * lastX and lastY hold the previous raw position, so each move applies only the change since
	 * the last event. movex and movey keep the position at ACTION_DOWN.
	 */
	private int lastX;
	private int lastY;
	private int dx;
	private int dy;
	private int movex;
	private int movey;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A move shifts v by the raw delta through its margins. If the last x was 300 and now it
		// is 320, dx is 20 and leftMargin becomes getLeft() + 20, while rightMargin is the parent
		// width minus the new right edge. CENTER_IN_PARENT is removed so the margins take effect.
		// The method returns true in every case, so the layer consumes all touches.
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
				lastY = (int) event.getRawY();

				movex = lastX;
				movey = lastY;

				break;
			case MotionEvent.ACTION_UP:
				if (((int) (event.getRawX() - movex)) != 0 || ((int) (event.getRawY() - movey)) != 0) {
					return true;
				}

				break;
			case MotionEvent.ACTION_MOVE:

				dx = (int) event.getRawX() - lastX;

				dy = (int) event.getRawY() - lastY;

				int left, top, right, bottom;
				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				right = v.getRight() + dx;
				bottom = v.getBottom() + dy;

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
				layoutParams.leftMargin = left;
				layoutParams.rightMargin = ((View) v.getParent()).getWidth() - right;
				layoutParams.topMargin = top;
				layoutParams.bottomMargin = ((View) v.getParent()).getHeight() - bottom;

				layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
				v.setLayoutParams(layoutParams);


				lastX = (int) event.getRawX();

				lastY = (int) event.getRawY();

				break;
		}
		return true;
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}


	/**
	 * Shows the seal-making dialog. refreshGainSeal binds the dialog fields before the dialog is
	 * shown. The width is 8/9 of the screen after integer division: 1080 gives 1080/9*8 = 960.
	 */
	private void gainSeal() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_delete);
		View view = View.inflate(this, R.layout.dialog_gain_seal, null);
		refreshGainSeal(view);
		builder.setView(view);
		mGainSealDialog = builder.show();
		mGainSealDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams attributes = mGainSealDialog.getWindow().getAttributes();
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		attributes.width = ScreenUtils.getScreenWidth(this) / 9 * 8;
		mGainSealDialog.getWindow().setAttributes(attributes);
	}

	/**
	 * Binds the dialog views and restores the saved seal text, or the default name when nothing is
	 * saved. The text watcher is added after setText, so restoring the text does not trigger
	 * onTextChanged. mRvSealWord and mIvGainSeal are set before setSealWord, which needs both.
	 */
	private void refreshGainSeal(View contentView) {
		mEtSealName = (EditText) contentView.findViewById(R.id.et_seal_name);
		RecyclerView rvSealBack = (RecyclerView) contentView.findViewById(R.id.rv_seal_back);
		mIvGainSeal = (ImageView) contentView.findViewById(R.id.iv_gain_seal);
		TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_seal_cancel);
		TextView tvSaveSeal = (TextView) contentView.findViewById(R.id.tv_save_seal);

		mRvSealWord = (RecyclerView) contentView.findViewById(R.id.rv_seal_word);
		mRlSeal = (RelativeLayout) contentView.findViewById(R.id.rl_seal);
		mFlSeal = (FrameLayout) contentView.findViewById(R.id.fl_seal);

		/* init data*/
		mEtSealName.setTypeface(mTypeface);

		String sealContent = SpUtil.getString(this, SEAL_WORD_POSITION);
		mEtSealName.setText(TextUtils.isEmpty(sealContent) ? UIUtils.getString(R.string.str_seal_name) : sealContent);
		mEtSealName.setSelection(mEtSealName.getText().length());
		mEtSealName.addTextChangedListener(this);
		setSealWord(mSealBackLists.get(SpUtil.getInt(this, SEAL_BACK_POSITION)));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvSealBack.setLayoutManager(layoutManager);
		mSealAdapter = new AdapterSealBack();

		mSealAdapter.setDatas(mSealBackLists);
		mSealAdapter.setOnItemClickListener(this);
		mSealAdapter.setCurrPosition(SpUtil.getInt(this, SEAL_BACK_POSITION));
		rvSealBack.setAdapter(mSealAdapter);
		tvCancel.setOnClickListener(this);
		tvSaveSeal.setOnClickListener(this);
	}

	/**
	 * Style orientation 1 lays the seal characters out in a 2-column grid; anything else uses a
	 * single vertical column. The characters are reloaded from the SEAL_WORD_POSITION preference
	 * rather than from the field, so callers must save the text first.
	 */
	private void setSealWord(SealBackBean sealBackBean) {

		if (sealBackBean.orientation == 1) {
			//横排
			GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
			mRvSealWord.setLayoutManager(layoutManager);
		} else {
			LinearLayoutManager layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			mRvSealWord.setLayoutManager(layoutManager);
		}
		// The seal text adapter is created once; later calls reuse it with new data and
		// background.
		if (mAdapterSealWord == null) {
			mAdapterSealWord = new AdapterSealWord();
		} else {
			mAdapterSealWord.notifyDataSetChanged();
		}
		contentToArray(SpUtil.getString(this, SEAL_WORD_POSITION));
		mAdapterSealWord.setDatas(sealArrays);
		mAdapterSealWord.setTypeface(mTypeface);
		mAdapterSealWord.setBack(sealBackBean);
		mRvSealWord.setAdapter(mAdapterSealWord);
		mIvGainSeal.setImageResource(sealBackBean.sealBack);
	}

	/*印章上的文字输入*/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The text is saved before setSealWord, which reads it back. The style comes from the
		// saved style position.
		SealBackBean sealBackBean = mSealBackLists.get(SpUtil.getInt(this, SEAL_BACK_POSITION));
		String sealStr = mEtSealName.getText().toString();
		contentToArray(sealStr);
		SpUtil.saveString(this, SEAL_WORD_POSITION, sealStr);
		setSealWord(sealBackBean);
	}

	/**
	 * Refills the shared sealArrays in place, one entry per character, and uses the default seal
	 * name when the input is empty. "AB" gives ['A', 'B'].
	 */
	private void contentToArray(String sealStr) {
		if (TextUtils.isEmpty(sealStr)) {
			sealStr = UIUtils.getString(R.string.str_seal_name);
		}
		sealArrays.clear();
		for (int i = 0; i < sealStr.length(); i++) {
			sealArrays.add(sealStr.charAt(i));
		}
	}

	/**
	 * The same list instance is handed to AdapterSealWord, so contentToArray changes what the
	 * adapter shows.
	 */
	private List<Character> sealArrays = new ArrayList<>();

	@Override
	public void afterTextChanged(Editable s) {

	}


	/**
	 * Created once and reused by every color popup; setButton switches which target it serves.
	 */
	private AdapterWordBackColor mColorAdapter;

	//颜色选择器
	private void colorChooser(View view) {
		// The palette is an 8-column grid in a popup whose height is 3/4 of the window width: 1080
		// gives 810. Each case anchors at mPopParentView with a fixed x offset of -928 and a y
		// offset taken from the clicked row's screen position.
		View popupWindowType = View.inflate(this, R.layout.popupwindow_color_chooser, null);
		RecyclerView rvColorBack = (RecyclerView) popupWindowType.findViewById(R.id.rv_color_back);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8, GridLayoutManager.VERTICAL, false);
		rvColorBack.setLayoutManager(gridLayoutManager);
		rvColorBack.addItemDecoration(new WordBackItemDecoration());
		popupWindowType.measure(0, 0);
		mPopChooser = new PopupWindow(popupWindowType, ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowHWUtil.getWidth(UIUtils.getContext()) / 4 * 3);
		setPop(popupWindowType, mPopChooser);

		switch (view.getId()) {
			case R.id.rl_word_color:
				initColorAdapter(rvColorBack, WORD_COLOR);
				int[] location4 = new int[2];
				mImBtnCatalog.getLocationOnScreen(location4);
				int y3 = location4[1];
				mRlColorWord.getLocationOnScreen(location4);
				int y5 = location4[1];
				// For text color the popup is raised by its own height and the orientation row's
				// height, measured from the color row's screen y.
				mPopChooser.showAsDropDown(mPopParentView, -816 - 112, y5 - WindowHWUtil.getWidth(UIUtils.getContext()) / 4 * 3 - mLlOrientation.getHeight());
				break;
			case R.id.tv_back_color:
				initColorAdapter(rvColorBack, BACK_COLOR);
				int[] location2 = new int[2];
				mImBtnCatalog.getLocationOnScreen(location2);
				int y1 = location2[1];
				mTvBackColor.getLocationOnScreen(location2);
				int y2 = location2[1];
				// Offset by the y distance between the background label and the catalog button,
				// minus 40.
				mPopChooser.showAsDropDown(mPopParentView, -816 - 112, y2 - y1 - 40);
				break;
			case R.id.tv_rim_color:
				initColorAdapter(rvColorBack, RIM_COLOR);
				int[] location3 = new int[2];
				mImBtnCatalog.getLocationOnScreen(location3);
				int y4 = location3[1];
				mTvRimColor.getLocationOnScreen(location3);
				int y6 = location3[1];
				mPopChooser.showAsDropDown(mPopParentView, -816 - 112, y6 - y4 - 40);
				break;
		}
	}

	/**
	 * Switches the shared adapter to the requested color target and re-registers this activity as
	 * listener, then refreshes the highlighted position.
	 */
	private void initColorAdapter(RecyclerView rvColorBack, int colorState) {
		if (mColorAdapter == null) {
			mColorAdapter = new AdapterWordBackColor();
			mColorAdapter.setDatas(mListColor);
			mColorAdapter.setButton(colorState);
		} else {
			mColorAdapter.setButton(colorState);
		}
		mColorAdapter.setListener(this);
		rvColorBack.setAdapter(mColorAdapter);
		mColorAdapter.notifyPosition();
	}

	/**
	 * Acts only when the box is not already ticked, so repeated taps do not rebuild the view. It
	 * unticks the other box, saves VERTICAL_ and rebuilds.
	 */
	private void wordVertical() {

		if (!mCbVertical.isChecked()) {
			mCbHorizontal.setChecked(false);
			mCbVertical.setChecked(true);
			SpUtil.saveInt(this, WORD_ORIENTATION, VERTICAL_);
			initWordView();
		}
	}

	/**
	 * Mirror of wordVertical: it saves HORIZONTAL_ and rebuilds, and only when that box was
	 * unticked.
	 */
	private void wordHorizontal() {
		if (!mCbHorizontal.isChecked()) {
			mCbVertical.setChecked(false);
			mCbHorizontal.setChecked(true);
			SpUtil.saveInt(this, WORD_ORIENTATION, HORIZONTAL_);
			initWordView();
		}
	}

	/**
	 * Hides the keyboard, saves the chosen style, marks it in the style list, and redraws the
	 * preview image and the seal text with that style.
	 */
	@Override
	public void onSealClick(View view, int position) {
		mEtSealName.clearFocus();
		KeyBoardUtils.keyHide(view);

		mSealPosition = position;
		SpUtil.saveInt(this, SEAL_BACK_POSITION, position);
		mSealAdapter.setCurrPosition(position);
		mIvGainSeal.setImageResource(mSealBackLists.get(position).sealBack);
		mAdapterSealWord.setBack(mSealBackLists.get(position));
		setSealWord(mSealBackLists.get(position));
	}

	/**
	 * The file name is the seal text, then sealType, then mSubStrType, then ".png": text "AB",
	 * type 3 and slice "XYZ" give "AB3XYZ.png". An existing file stops the save. On any exception
	 * the partly written file is deleted. The database record and the dialog dismissal happen only
	 * after a successful write.
	 */
	private void saveToUsrSeal() {
		if (TextUtils.isEmpty(mEtSealName.getText().toString())) {
			IntentUtil.showToast(this, "请输入印章名");
			return;
		}
		SealBackBean sealBackBean = mSealBackLists.get(SpUtil.getInt(this, SEAL_BACK_POSITION));
		File file = null;
		try {
			File appFile = new File(Environment.getExternalStorageDirectory(), Constants.SAVE_SEAL);
			if (!appFile.exists())
				appFile.mkdir();

			String fileName = mEtSealName.getText().toString() + sealBackBean.sealType + mSubStrType + ".png";
			file = new File(appFile, fileName);
			if (file.exists()) {
				IntentUtil.showToast(this, "亲,该印章已存在");
				return;
			}

			FileOutputStream fos = new FileOutputStream(file);
			/* 获取画这个图片的作用域*/
			int width = mFlSeal.getWidth();
			// The bitmap takes mFlSeal's current size, so the dialog must already be laid out.
			// createBitmap rejects a zero size; that exception is caught and the save fails.
			int height = mFlSeal.getHeight();
			Bitmap zoomBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(zoomBmp);
			mFlSeal.draw(canvas);
			zoomBmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (file != null)
				file.delete();
			IntentUtil.showToast(this, "印章保存失败");
			return;
		}
		SealNameDao sealNameDao = new SealNameDao(this);
		sealNameDao.saveSealName(mUserId, file.getAbsolutePath(), System.currentTimeMillis());
		IntentUtil.showToast(this, "已保存该印章,请在我的印章中查看!");
		mGainSealDialog.dismiss();
	}

	/**
	 * Fills the bitmap with the light yellow color before drawing, so transparent parts of the
	 * text area come out that color. The file gets a timestamp name, and a media-scan broadcast
	 * makes it visible to other apps. IO errors are only printed.
	 */
	private void saveWordPicture() {
		Bitmap bmp = Bitmap.createBitmap(mRlWordAll.getWidth(), mRlWordAll.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		canvas.drawColor(getResources().getColor(R.color.color_yellow_fffde6));

		mRlWordAll.draw(canvas);

		try {
			File appFile = new File(Environment.getExternalStorageDirectory(), "学艺家");
			if (!appFile.exists())
				appFile.mkdir();
			String fileName = System.currentTimeMillis() + ".png";
			File file = new File(appFile, fileName);
			FileOutputStream stream = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
			stream.close();

			Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intentBc.setData(uri);
			sendBroadcast(intentBc);
			IntentUtil.showToast(this, "已保存到：文件管理/学艺家");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One handler serves the views of every popup and dialog. The size cases update both the
	 * button highlight and preference and the live adapter.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_seal_save:
				mSealPop.dismiss();
				saveWordPicture();
				break;
			case R.id.tv_save:
				saveWordPicture();
				break;
			case R.id.ll_horizontal:
				wordHorizontal();
				break;
			case R.id.ll_vertical:
				wordVertical();
				break;
			case R.id.ll_rim_bold:
				setRimWidth();
				break;
			case R.id.rl_back_color:
				setBackColor();
				break;
			case R.id.rl_rim_color:
				setRimColor();
				break;
			case R.id.rl_word_color:
				setTextColor();
				break;
			case R.id.rl_texture_color:
				setTextureBack();
				break;
			case R.id.tv_small_word:
				setTextSize(SIZE_SMALL);
				mAdapterWord.setTextSize(SIZE_SMALL);
				break;
			case R.id.tv_middle_word:
				setTextSize(SIZE_MIDDLE);
				mAdapterWord.setTextSize(SIZE_MIDDLE);
				break;
			case R.id.tv_big_word:
				setTextSize(SIZE_BIG);
				mAdapterWord.setTextSize(SIZE_BIG);
				break;
			case R.id.tv_gain_seal:
				gainSeal();
				break;
			case R.id.tv_user_seal:
				mySeal();
				break;
			case R.id.tv_seal_cancel:
				mGainSealDialog.dismiss();
				break;
			case R.id.tv_save_seal:
				saveToUsrSeal();
				break;
			case R.id.tv_download_type:
				changeTextType();
				break;
			case R.id.tv_seal_merge_text_pic:
				saveAndScalePicture(mRlWordAll);
				// saveAndScalePicture sets mSaveSealFile to null when writing fails, so the merge
				// screen opens only when a file was written.
				if (mSaveSealFile != null) {
					mergeEverything();
				}
				break;
		}
	}

	/**
	 * Closes the size popup and opens the font list. The chosen font arrives in onActivityResult
	 * under TEXT_TYPEFACE.
	 */
	private void changeTextType() {
		mPopupWindowWordType.dismiss();
		Intent intentTypeface = new Intent(this, ActivityHadDownFont.class);
		intentTypeface.putExtra("tagTypeface", "typeface");
		startActivityForResult(intentTypeface, TEXT_TYPEFACE);
	}

	/**
	 * Last image written by saveAndScalePicture; mergeEverything passes its path on.
	 */
	private File mSaveSealFile;

	/**
	 * Closes the seal menu and passes the saved image path to ActivityMergeCustom under
	 * WORD_FILE_PATH.
	 */
	private void mergeEverything() {
		mSealPop.dismiss();
		IntentUtil.showToastLong(this, "正在跳转...");
		Intent intent = new Intent(this, ActivityMergeCustom.class);
		intent.putExtra(WORD_FILE_PATH, mSaveSealFile.getAbsolutePath());
		startActivity(intent);
	}

	/**
	 * Renders the given view without a background fill, unlike saveWordPicture, so transparent
	 * areas stay transparent in the PNG.
	 */
	private void saveAndScalePicture(View view) {
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		view.draw(canvas);


		//保存图片到文件中
		try {

			File appFile = new File(Environment.getExternalStorageDirectory(), "学艺家");
			if (!appFile.exists())
				appFile.mkdir();
			String fileName = System.currentTimeMillis() + ".png";
			mSaveSealFile = new File(appFile, fileName);
			FileOutputStream stream = new FileOutputStream(mSaveSealFile);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
			stream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			mSaveSealFile = null;
		} catch (IOException e) {
			e.printStackTrace();
			mSaveSealFile = null;
		}
	}

	/**
	 * The position of each entry in this list is the index saved under SEAL_BACK_POSITION. It uses
	 * mSubStrType, so initInfo must have run.
	 */
	private void initSealInfo() {
		mSealBackLists = new ArrayList<>();
		int fffde6 = UIUtils.getResources().getColor(R.color.color_yellow_fffde6);
		int c7020d = UIUtils.getResources().getColor(R.color.color_red_c7020d);
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_1, 1, fffde6, 1, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_2, 2, fffde6, 2, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_3, 1, fffde6, 3, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_4, 1, fffde6, 4, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_5, 1, c7020d, 5, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_6, 2, c7020d, 6, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_7, 2, c7020d, 7, mSubStrType));
		mSealBackLists.add(new SealBackBean(R.mipmap.icon_seal_8, 1, c7020d, 8, mSubStrType));
	}

	/**
	 * Two texture choices; WORD_TEXTURE_BACK stores an index into this list.
	 */
	private void initTextureData() {
		mTextureBackLists = new ArrayList<>();
		mTextureBackLists.add(new TextureBackBean(R.mipmap.icon_wenli_2x, R.mipmap.icon_wenli_jin_2x,
				R.mipmap.icon_wenli_jin_back, 1, getResources().getString(R.string.str_wenli_jin)));
		mTextureBackLists.add(new TextureBackBean(R.mipmap.icon_wenli_2x, R.mipmap.icon_wenli_yin_2x,
				R.mipmap.icon_wenli_yin_back, 2, getResources().getString(R.string.str_wenli_yin)));
	}

	/**
	 * Bound by refreshGainSeal, so they stay null until the seal dialog has been opened once.
	 * onSealClick and onTextChanged are only triggered from that dialog.
	 */
	private EditText mEtSealName;
	private ImageView mIvGainSeal;
	private RecyclerView mRvSealWord;
	private AdapterSealWord mAdapterSealWord;

	/**
	 * Acts only on RESULT_OK for TEXT_TYPEFACE. It loads the font file named by the "ziti" extra
	 * and rebuilds the display with it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == TEXT_TYPEFACE) {
				mTextTypePath = data.getExtras().getString("ziti");
				mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mTextTypePath));
				initWordView();
			}
		}
	}

	/**
	 * onPageStart here and onPageEnd in onPause bracket the time the screen is visible for
	 * MobclickAgent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	/**
	 * Dispatches on the id of the checkbox it was created for. Each case saves that checkbox
	 * state; most then rebuild the word view, while the texture case only swaps the texture image.
	 */
	class WordCheckedListener implements CompoundButton.OnCheckedChangeListener {
		private final View mView;

		public WordCheckedListener(View view) {
			this.mView = view;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (mView.getId()) {
				case R.id.cb_word:
					SpUtil.saveBoolean(ActivityWordCustom.this, WORD_TEXT_CHECKBOX, isChecked);
					initWordView();
					break;
				case R.id.cb_back_color:
					SpUtil.saveBoolean(ActivityWordCustom.this, WORD_BACK_CHECKBOX, isChecked);
					initWordView();
					break;
				case R.id.cb_rim_color:
					SpUtil.saveBoolean(ActivityWordCustom.this, WORD_RIM_CHECKBOX, isChecked);
					initWordView();
					break;
				case R.id.cb_texture:
					SpUtil.saveBoolean(ActivityWordCustom.this, WORD_TEXTURE_CHECKBOX, isChecked);
					refreshTextureChangeResult(isChecked);
					break;
			}
		}
	}
}
