/*
 * Builds a seal preview: the user types up to four characters and picks a seal style from a grid
 * loaded from the server, and the characters are drawn over the style image in a chosen typeface.
 * The get button snapshots the preview layout to a PNG and uploads it. initView reads the user id,
 * VIP flag and saved font from preferences, picks a typeface, then requests the style list. The
 * response, tagged 8948, selects the first style and fills both adapters. Shared fields
 * sealWordColor (the style type), currPositon and mTypeface decide how SealWordAdapter lays out
 * and colours the characters, so every text, style or font change re-renders through
 * refreshSealData or notifyDataSetChanged.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.home.bean.FontGonggeSeal;
import com.norterix.moke.home.db.fontdb_2.FontsDao_2;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ItemDecorationUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityFontYinZhang extends ActivityBaseLecturer implements TextWatcher, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_seal_big)
    ImageView mIvSealBig;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.rl_yinzhang)
    RelativeLayout mRlYinzhang;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_seal_word)
    RecyclerView mRvSealWord;
    @BindView(R.id.tv_font_name)
    TextView mTvFontName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    private Typeface mTypeface;
    private String mFilePath;
    private String mFontName;
    private SealAdapter mSealAdapter;
    private SealWordAdapter mSealWordAdapter;
    private List<String> list;
    /**
     * Holds the selected style's type. It starts as "1", so text typed before the response arrives
     * is white and stacked in one vertical column.
     */
    private String sealWordColor = "1";
    /**
     * Placed in the edit box before the watcher is attached, so setting it does not trigger
     * onTextChanged.
     */
    private String sealContent = "云墨斋印";
    private String mUserId;
    private File mSaveFile;
    private int mFontVip;
    /**
     * Index of the chosen style, used by uploadSeal. The default 0 matches refreshData, which
     * marks item 0 as selected.
     */
    private int currPositon;

    @Override
    public int getViewId() {
        return R.layout.activity_yin_zhang;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        mStatusView.showLoading();
        mUserId = SpUtil.getUserId(mContext);
        mFontVip = SpUtil.getInt(mContext, "font_vip");
        mFontName = SpUtil.getString(this, "font_name_2");
        ButterKnife.bind(this);
        mRvSealWord.addItemDecoration(ItemDecorationUtil.getItemDecoration(5, 0, 5, 0));
        // Must run before setEditText, which applies mTypeface to the label and the edit box.
        getTypeface();
        setEditText();
        setTextCount();

        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Both adapters start without data; refreshData fills them when the response arrives.
        mSealAdapter = new SealAdapter(null);
        mSealAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mSealAdapter);

        mSealWordAdapter = new SealWordAdapter(null);
        mRvSealWord.setAdapter(mSealWordAdapter);

        request();
    }

    private void setEditText() {
        mTvFontName.setTypeface(mTypeface);
        mEtContent.setText(sealContent);
        mEtContent.setTypeface(mTypeface);
        mEtContent.addTextChangedListener(this);
    }

    /**
     * Uses the saved font only when the database has a record for this user and path and the .ttf
     * file exists on disk. Otherwise it falls back to the bundled xingkai asset with a fixed
     * label. For example, a record whose file was deleted gets the fallback.
     */
    private void getTypeface() {
        mFilePath = SpUtil.getString(this, "font_word_2");
        FontsDao_2 dao_2 = new FontsDao_2(this);
        boolean existDao = dao_2.queryFont2(mUserId, mFilePath);
        boolean existFile = FileUtils.getTtfExist(mFilePath + ".ttf");
        if (existDao && existFile) {
            mTypeface = Typeface.createFromFile(FileUtils.getTTFName(mFilePath + ".ttf"));
            mTvFontName.setText(mFontName);
        } else {
            mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
            mTvFontName.setText("行楷字体");
        }
    }

    private void request() {
        ConsUrl consAPI = RetrofitUtils.createApi(ConsUrl.class);
        // Tag 8948 routes the response to refreshData in onRequestResponse.
        requestData(consAPI.getFontAuxiliaryMeans("1", mUserId), 8948);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body shows the error view and returns before any parsing.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            return;
        }
        switch (what) {
            case 8948:
                refreshData(body);
                break;
            default:
        }
    }

    private void refreshData(String body) {
        FontGonggeSeal gonggeSeal = GsonUtil.json2bean(body, FontGonggeSeal.class);
        // A null or empty list leaves the adapter's data as it was, and the size check below then
        // picks the empty or content view.
        if (gonggeSeal.data != null && !gonggeSeal.data.isEmpty()) {
            for (int i = 0; i < gonggeSeal.data.size(); i++) {
                FontGonggeSeal.DataBean bean = gonggeSeal.data.get(i);
                // Only item 0 is marked selected, matching currPositon's default.
                bean.selected = i == 0;
            }
            sealWordColor = gonggeSeal.data.get(0).type;
            GlideUtil.loadImg(mContext, "http://server.example/" + gonggeSeal.data.get(0).smallImage, mIvSealBig);
            setSealBack();
            mSealAdapter.setNewData(gonggeSeal.data);
            // Re-renders the current text with the first style's type so that its layout and
            // colour follow that style.
            refreshSealData(gonggeSeal.data.get(0).type, mEtContent.getText().toString().trim());
        }
        if (mSealAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    /**
     * Splits content into one-character strings, reusing the same list instance, so "云墨斋印" becomes
     * four items. Types "1" and "4" stack the characters in one vertical column. Any other type
     * uses a horizontal grid with two rows, which fills column by column, so four characters form
     * two columns of two.
     */
    public void refreshSealData(String type, String content) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        for (int i = 0; i < content.length(); i++) {
            list.add(String.valueOf(content.charAt(i)));
        }

        if (type.equals("1") || type.equals("4")) {
            mRvSealWord.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        } else {
            mRvSealWord.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
        }

        mSealWordAdapter.setNewData(list);
        mSealWordAdapter.notifyDataSetChanged();
    }

    private void setTextCount() {
        // Shows the trimmed length formatted into str_text_count.
        mTvCount.setText(getResources().getString(R.string.str_text_count, mEtContent.getText().toString().trim().length()));
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityFontYinZhang.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.btn_get, R.id.tv_font_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.btn_get:
                uploadSeal();
                break;
            case R.id.tv_font_name:
                // Opens the font list for a result; the chosen font comes back in
                // onActivityResult.
                ActivityFontList.startActivityForResult(this, 2);
                break;
            default:
        }
    }

    /**
     * 页面跳转 回调结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Stores the picked font under the "_2" keys that getTypeface reads. It then
                // reloads the typeface and reapplies it to the edit box and label.
                // notifyDataSetChanged redraws the seal characters, because convert reads
                // mTypeface.
                case 2000:
                    mFilePath = data.getStringExtra("font_word_2");
                    mFontName = data.getStringExtra("font_name_2");
                    SpUtil.saveString(this, "font_word_2", mFilePath);
                    SpUtil.saveString(this, "font_name_2", mFontName);
                    getTypeface();
                    mEtContent.setTypeface(mTypeface);
                    mTvFontName.setTypeface(mTypeface);
                    mSealWordAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Saves a snapshot of mRlYinzhang as a timestamped PNG, so the preview must already be laid
     * out. It posts the user id, the id of the style at currPositon, the trimmed text and the
     * file. The temporary file is deleted on both success and error, and only success closes the
     * screen.
     */
    private void uploadSeal() {
        showProgress();
        FontGonggeSeal.DataBean dataBean = mSealAdapter.getData().get(currPositon);
        String text = mEtContent.getText().toString().trim();
        String picName = System.currentTimeMillis() + ".png";
        String filePath = FileUtils.savePicture(picName, "云墨斋", mRlYinzhang);
        mSaveFile = new File(filePath);
        HttpParams params = new HttpParams();
        params.put("loginUser", mUserId);
        params.put("sealID", dataBean.id);
        params.put("sealtext", text);
        params.put("file", mSaveFile);

        OkGo.<String>post("http://server.example/artisticHomeAPIRun20190313/api/fontsStrong/fontsStronPractiseController/uploadSeal")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (mSaveFile != null) {
                            FileUtils.deleteFile2(mSaveFile);
                        }
                        showToast("保存成功");
                        hideProgress();
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        response.body();
                        if (mSaveFile != null) {
                            FileUtils.deleteFile2(mSaveFile);
                        }
                        hideProgress();
                        showToast("保存失败");
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text longer than four trimmed characters, such as a fifth character typed after "云墨斋印",
        // is cut to its first four. That setText re-enters onTextChanged with length 4, which
        // takes the else branch and updates the count. The cursor is then moved to the end.
        if (mEtContent.getText().toString().trim().length() > 4) {
            showToast("最多输入4个字");
            String limited = mEtContent.getText().toString().trim().substring(0, 4);
            mEtContent.setText(limited);
            mEtContent.setSelection(limited.length());
        } else {
            setTextCount();
        }
        // Runs on every change, including the nested call caused by truncation, so the seal always
        // shows the current text.
        refreshSealData(sealWordColor, mEtContent.getText().toString().trim());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Users whose VIP flag is 1 can pick any style. Others who tap a style with charge "1" are
        // sent to the VIP page, and the selection stays unchanged.
        if (mFontVip == 1) {
            setVipSeal(position);
        } else if (mSealAdapter.getData().get(position).charge.equals("1")) {
            ActivityAllVip.startAction(mContext, 3);
        } else {
            setVipSeal(position);
        }
    }

    /**
     * Records the position for upload, moves the selection mark and switches the type. It then
     * loads the style image, rescales it and re-renders the text.
     */
    private void setVipSeal(int position) {
        currPositon = position;
        FontGonggeSeal.DataBean dataBean = mSealAdapter.getData().get(position);
        mSealAdapter.setSelect(position);
        sealWordColor = dataBean.type;
        GlideUtil.loadImg(mContext, "http://server.example/" + dataBean.smallImage, mIvSealBig);
        setSealBack();
        refreshSealData(sealWordColor, mEtContent.getText().toString().trim());
    }


    class SealAdapter extends BaseQuickAdapter<FontGonggeSeal.DataBean, BaseViewHolder> {


        public SealAdapter(@Nullable List<FontGonggeSeal.DataBean> data) {
            super(R.layout.adapter_image_4, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FontGonggeSeal.DataBean item) {
            // VIP badge for charge "1" items, and the selection overlay for the selected one.
            helper.getView(R.id.iv_vip).setVisibility(item.charge.equals("1") ? View.VISIBLE : View.GONE);
            helper.getView(R.id.rl_select).setVisibility(item.selected ? View.VISIBLE : View.GONE);
            ImageView iv_bg = helper.getView(R.id.iv_bg);
            // mutate keeps the alpha of 100 out of 255 from altering the shared drawable state of
            // the other items' backgrounds.
            iv_bg.getBackground().mutate().setAlpha(100);
            GlideUtil.loadImg(mContext, "http://server.example/" + item.smallImage, (ImageView) helper.getView(R.id.iv_seal));
        }

        /**
         * Leaves exactly one item selected when position is in range, then redraws the whole grid.
         */
        public void setSelect(int position) {
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).selected = i == position;
            }
            notifyDataSetChanged();
        }
    }

    class SealWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public SealWordAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_text_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvWord = (TextView) helper.getView(R.id.tv_item);
            tvWord.setText(item);
            // Types "1" and "3" draw white characters; every other type draws them in
            // color_red_c7020d.
            if (mTypeface != null) {
                tvWord.setTypeface(mTypeface);
            }
            if (sealWordColor.equals("1") || sealWordColor.equals("3")) {
                tvWord.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                tvWord.setTextColor(getResources().getColor(R.color.color_red_c7020d));
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-read on each resume, so a VIP purchase made on another screen takes effect when the
        // user returns.
        mFontVip = SpUtil.getInt(mContext, "font_vip");

        super.onResume();
    }

    /**
     * Waits for the next layout pass and removes itself so it runs once. It then sets the height
     * to 150dp and scales the width by the same ratio to keep the aspect. For example, a 300×200
     * px view at 3× density gets a height of 450 px, a ratio of 2.25 and a width of 675 px.
     */
    public void setSealBack() {
        mIvSealBig.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mIvSealBig.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int oldBitmapHeight = mIvSealBig.getHeight();
                        int oldBitmapWidth = mIvSealBig.getWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvSealBig.getLayoutParams();
                        params.height = DensityUtil.dp2px(150.0f);
                        float ratio = (float) params.height / oldBitmapHeight;
                        params.width = (int) (oldBitmapWidth * ratio);
                        mIvSealBig.setLayoutParams(params);
                    }
                });
    }

}
