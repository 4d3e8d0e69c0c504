/*
 * Shows a copybook grid for the text passed in through the intent. initView loads a typeface, sets
 * up a four-column grid and sends the text to the server, and onRequestResponse uses the request
 * code to either fill the grid or open the grid-style dialog. The bottom buttons toggle a color
 * dialog and a grid dialog, whose callbacks refresh the adapter, which reads the text color and
 * background path from preferences on every bind. Tapping a cell opens the video screen with the
 * whole text, and the save button captures the scroll view as an image and asks the media scanner
 * to index it.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.ImageSaveUtils;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.FontCopyBookBean;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.home.view.DialogColor;
import com.norterix.moke.home.view.DialogGongge;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityFontCopyBook extends ActivityBaseLecturer implements DialogColor.onChangeTextColorListener, DialogColor.onDismissListener,
        DialogGongge.OnGonggeChooseDismissListener, DialogGongge.OnGonggeChooseListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request codes passed to requestData and handed back as what in onRequestResponse, so the
     * copybook reply can be told apart from the grid-style reply.
     */
    private static final int WHAT_FONT_COPY_BOOK = 8947;
    private static final int WHAT_FONT_GONGGE = 8948;

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.ll_1)
    LinearLayout mLl1;
    @BindView(R.id.ll_2)
    LinearLayout mLl2;
    @BindView(R.id.ll_3)
    LinearLayout mLl3;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_no_one)
    TextView mTvNoOne;
    private String mFontName;
    private CopyBookAdapter mCopyBookAdapter;
    /**
     * Font key read from preferences under "font_word". It is used both to find the local .ttf
     * file and as the font parameter of the copybook request.
     */
    private String mFilePath;
    private String mUserId;

    //字体样式
    private Typeface mTypeface;

    private DialogColor mDialogColor;
    private DialogGongge mDialogGongge;

    /**
     * Intent extra key shared by startAction, which writes it, and initView, which reads it.
     */
    private static final String BOOK_CONTENT = "mContent";
    /**
     * initView overwrites this with the BOOK_CONTENT extra before request or any click handler
     * reads it.
     */
    private String mContent = "阿卡纳目发学卡给你看gg港你的艺4快递那可能刚录,了当啷阿看那看家过那看.过那看过n那快过年你发看过那看过那看过哪款";
    /**
     * Reused buffer for joining every cell's character in onItemClick. It is cleared with
     * setLength(0) on each click.
     */
    private StringBuilder mBuilder = new StringBuilder();

    @Override
    public int getViewId() {
        return R.layout.activity_font_book;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mContent = getIntent().getStringExtra(BOOK_CONTENT);
        ButterKnife.bind(this);

        // mUserId must be set before initTypeface, which queries the font table with it, and
        // before the adapter binds any cell.
        mUserId = SpUtil.getUserId(mContext);
        initTypeface();

        // Loading stays visible until setCopyBookData or a failed copybook reply switches the
        // status view.
        mStatusView.showLoading();
        // Four columns; convert sizes each cell to a quarter of the screen width minus 64dp so
        // that four fit in a row.
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter starts with no data, and setCopyBookData fills it once the reply arrives.
        mCopyBookAdapter = new CopyBookAdapter(null);
        mCopyBookAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mCopyBookAdapter);
        //获取native虚拟键高度
        getStatusBarHeight();
        getNavigationBarHeight();
        request(mContent);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the framework dimen by name in the "android" package; getDimensionPixelSize
        // returns the value in pixels.
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("devlog", "Status height:" + height);
        return height;
    }

    /**
     * 获取导航栏（native虚拟键）高度
     */
    private int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("devlog", "Navi height:" + height);
        return height;
    }

    /**
     * 字帖样式
     */
    private void initTypeface() {
        mFilePath = SpUtil.getString(this, "font_word");

        FontsDao_2 dao_2 = new FontsDao_2(this);
        // The downloaded font is used only when the DAO has a row for this user and key and the
        // .ttf file is also on disk; in every other case the bundled xingkai asset is loaded.
        boolean existDao = dao_2.queryFont2(mUserId, mFilePath);
        boolean ttfExist = FileUtils.getTtfExist(mFilePath + ".ttf");

        if (existDao && ttfExist) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
        } else {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
        }
    }

    private void request(String text) {
        // ASCII comma and period become their full-width forms, so "a,b." is sent as "a，b。".
        if (text.contains(",")) {
            text = text.replace(",", "，");
        }
        if (text.contains(".")) {
            text = text.replace(".", "。");
        }

        // Puts an underscore after every character, so "ab，" becomes "a_b_，_" before the trim
        // below.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            builder.append("_");
        }

        // Drops the trailing underscore, giving "a_b_，". The text must be non-empty: with an empty
        // string the builder is empty and deleteCharAt(-1) throws.
        builder.deleteCharAt(builder.length() - 1);

        String s = builder.toString();
        Log.i("request", "builder = " + s);

        requestData(RetrofitUtils.createApi(ConsUrl.class).fontCopy(mFilePath, s), WHAT_FONT_COPY_BOOK);
    }

    @Override
    public void onRequestResponse(int what, final String response) {
        // A fallback response marks a failed request. Only the copybook request switches to the
        // error view; a failed grid request just returns.
        if (response.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            if (what == WHAT_FONT_COPY_BOOK) {
                mStatusView.showError();
            }
            return;
        }

        switch (what) {
            case WHAT_FONT_COPY_BOOK:
                setCopyBookData(response);
                break;

            //宫格弹窗
            case WHAT_FONT_GONGGE:
                hideProgress();
                FontGonggeSeal gonggeSeal = GsonUtil.json2bean(response, FontGonggeSeal.class);

                // A new DialogGongge is built for each reply that has at least one grid style.
                // setSelect marks the second button while the dialog is open, and onGonggeDismiss
                // clears the mark.
                if (null != gonggeSeal.data && gonggeSeal.data.size() > 0) {
                    mDialogGongge = new DialogGongge(this, mLlBottom, 1, mUserId);
                    mDialogGongge.setGonggeChooseListener(this);
                    mDialogGongge.setDismissListener(this);
                    mDialogGongge.setData(gonggeSeal.data, gonggeSeal.dataMap.member);
                    mDialogGongge.show();
                    setSelect(false, true);
                } else {
                    showToast("数据正在上传中...");
                }
                break;
        }
    }

    private void setCopyBookData(String response) {
        FontCopyBookBean copyBookBean = GsonUtil.json2bean(response, FontCopyBookBean.class);

        // When the reply code is 9001, the cells are built locally, one per character of mContent,
        // each with an empty video URL. For example, two characters give two cells without video
        // icons. Otherwise server data is used when present; with null data the adapter keeps its
        // previous items.
        if (copyBookBean.code == 9001) {
            List<FontCopyBookBean.DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < mContent.length(); i++) {
                Character c = mContent.charAt(i);
                dataBeans.add(new FontCopyBookBean.DataBean("", c.toString(), 0));
            }
            mCopyBookAdapter.setNewData(dataBeans);
        } else if (null != copyBookBean.data) {
            mCopyBookAdapter.setNewData(copyBookBean.data);
        }

        // Empty versus content is decided from the adapter's size after the update, so a reply
        // with an empty list shows the empty view.
        if (mCopyBookAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FontCopyBookBean.DataBean dataBean = mCopyBookAdapter.getData().get(position);
        mBuilder.setLength(0);
        // Joins the font field of every cell, so the video screen gets the full text and the
        // tapped position. The boolean passed is true when the tapped cell has no video URL.
        for (int i = 0; i < mCopyBookAdapter.getData().size(); i++) {
            mBuilder.append(mCopyBookAdapter.getData().get(i).font);
        }

        ActivityFontVideo.startAction(mContext, "2", TextUtils.isEmpty(dataBean.videoURL), dataBean.font, mBuilder.toString(), position);
    }

    @OnClick({R.id.iv_finish, R.id.iv_share, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                ActivityFontShare.startAction(mContext, mContent);
                break;
            case R.id.ll_1:
                clickLL_1();
                break;
            case R.id.ll_2:
                clickLL_2();
                break;
            case R.id.ll_3:
                savePicture();
                break;
        }
    }

    private void savePicture() {
        // Hides tv_no_one during the capture so it is left out of the bitmap, then shows it again.
        // An empty path sends no broadcast and shows no toast.
        mTvNoOne.setVisibility(View.GONE);
        Bitmap bitmap = ImageSaveUtils.saveScrollViewBitmap(mNestedScrollView, -1);
        String path = ImageSaveUtils.saveBitmap(mContext, bitmap, "学艺家");
        if (!TextUtils.isEmpty(path)) {
            // The media scanner broadcast makes the saved file appear in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(path));
            intent.setData(uri);
            sendBroadcast(intent);
            showToast("保存到: 文件管理/学艺家");
        }
        mTvNoOne.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the grid dialog first so only one dialog is open at a time. A second tap while the
     * color dialog is showing closes it instead of opening a new one.
     */
    private void clickLL_1() {
        if (null != mDialogGongge && mDialogGongge.isShowing()) {
            mDialogGongge.dismiss();
        }

        if (null != mDialogColor && mDialogColor.isShowing()) {
            mDialogColor.dismiss();
        } else {
            mDialogColor = new DialogColor(ActivityFontCopyBook.this, mLlBottom, ActivityFontCopyBook.this);
            mDialogColor.setDismissListener(ActivityFontCopyBook.this);
            mDialogColor.show();
            setSelect(true, false);
        }
    }

    /**
     * Same toggle as clickLL_1, except that opening needs a network round trip. The dialog appears
     * later, in onRequestResponse under WHAT_FONT_GONGGE.
     */
    private void clickLL_2() {
        if (null != mDialogColor && mDialogColor.isShowing()) {
            mDialogColor.dismiss();
        }

        if (null != mDialogGongge && mDialogGongge.isShowing()) {
            mDialogGongge.dismiss();
        } else {
            requestData(RetrofitUtils.createApi(ConsUrl.class).getFontAuxiliaryMeans("2", mUserId), WHAT_FONT_GONGGE);
        }
    }


    /**
     * Selection state of the color and grid buttons; every dialog callback resets both to false.
     */
    private void setSelect(boolean ll1Selected, boolean ll2Selected) {
        mLl1.setSelected(ll1Selected);
        mLl2.setSelected(ll2Selected);
    }

    @Override
    public void changeTextColor(int color) {
        // Stores the color first, so that the rebind started by notifyDataSetChanged reads the new
        // value back in convert.
        setSelect(false, false);
        SpUtil.saveInt(mContext, "font_text_color", color);
        mCopyBookAdapter.notifyDataSetChanged();
    }

    /**
     * The url and gonggeId arguments are not used here. convert reads the background path from
     * preferences under the user-prefixed key, and this refresh picks up whatever is stored there.
     */
    @Override
    public void gonggeChoose(String url, String gonggeId) {
        setSelect(false, false);
        mCopyBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        setSelect(false, false);
    }

    @Override
    public void onGonggeDismiss() {
        setSelect(false, false);
    }

    private class CopyBookAdapter extends BaseQuickAdapter<FontCopyBookBean.DataBean, BaseViewHolder> {

        public CopyBookAdapter(@Nullable List<FontCopyBookBean.DataBean> data) {
            super(R.layout.adapter_copy_book, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontCopyBookBean.DataBean item) {
            // Read on every bind, so changes made through the dialogs show up after
            // notifyDataSetChanged without any state held in the adapter.
            String gonggeUrl = SpUtil.getString(mContext, mUserId + "font_text_gongge_small_url");
            int fontColor = SpUtil.getInt(mContext, "font_text_color");

            ImageView ivBg = helper.getView(R.id.iv_bg);
            RelativeLayout rlBg = helper.getView(R.id.rl_bg);

            // Cell side length: at 1080px width and density 3, 64dp is 192px, so each cell is
            // (1080 - 192) / 4 = 222px square.
            int mScreenWidth = WindowHWUtil.getWidth(mContext) - DensityUtil.dp2px(64);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rlBg.getLayoutParams();
            layoutParams.height = mScreenWidth / 4;
            layoutParams.width = mScreenWidth / 4;
            rlBg.setLayoutParams(layoutParams);

            //先来测量
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ivBg.measure(w, h);
            //再来获取高宽
            int width = ivBg.getMeasuredWidth();
            int height = ivBg.getMeasuredHeight();

            TextView tvWord = helper.getView(R.id.tv_word);
            helper.setText(R.id .tv_word, item.font);

            // Text size is three fifths of the measured width, set in raw pixels; a 200px width
            // gives 120px text.
            int txtSize = width * 3 / 5;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvWord.getLayoutParams();
            params.width = width;
            params.height = height;
            tvWord.setLayoutParams(params);
            tvWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
            // A stored color of 0 falls back to the black color resource.
            tvWord.setTextColor(fontColor == 0 ? mContext.getResources().getColor(R.color.black) : fontColor);

            // Falls back to the bundled xingkai asset if no typeface was loaded.
            if (null != mTypeface) {
                tvWord.setTypeface(mTypeface);
            } else {
                tvWord.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf"));
            }

            // Without a stored grid path the built-in mizige icon is shown; otherwise GlideUtil
            // loads the path from the remote image host.
            if (TextUtils.isEmpty(gonggeUrl)) {
                ivBg.setImageResource(R.mipmap.icon_mizige);
            } else {
                GlideUtil.loadImg(mContext, "http://images.example/" + gonggeUrl, ivBg);
            }

            // The video icon shows only when the item has a non-empty videoURL.
            helper.getView(R.id.iv_video).setVisibility(item.videoURL != null && !TextUtils.isEmpty(item.videoURL) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Entry point that puts the text under BOOK_CONTENT, which initView reads back.
     */
    public static void startAction(Context context, String text) {
        Intent intent = new Intent(context, ActivityFontCopyBook.class);
        intent.putExtra(BOOK_CONTENT, text);
        context.startActivity(intent);
    }
}
