/*
 * Shows a catalogue of painting classes: initViews sends one classification request, and
 * onResponse parses the reply into a slideshow banner, a two-column grid and a vertical list that
 * scrolls beneath the grid as its footer. Entries are split by classtype, with "2" going to the
 * footer list and everything else to the grid. A MultipleStatusView moves from loading to content,
 * or to error on a failed connection or parse, and its retry button sends the request again.
 * Tapping a footer row opens that class's detail page. Results from the picture picker or from
 * cropping pass an image path to ShowPicActivity under the key "IMG_PATH".
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vklabs.android.crop.Crop;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.home.adapter.PaintAllAdapter;
import com.norterix.moke.home.bean.BecomeVipBean;
import com.norterix.moke.home.bean.PaintAllBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.MyCircleImageView;
import com.norterix.moke.view.OverlapListLayout;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhouyou.recyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the item click listener for mPaintingAdapter, so taps on footer rows arrive at
 * onItemClick.
 */
public class PaintActivity extends AppBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.xr_paint)
    XRecyclerView xrPaint;
    @BindView(R.id.banner_normal)
    MZBannerView mNormalBanner;
    PaintAllAdapter allAdapter;
    /**
     * Holds the grid entries, which are all classes whose classtype is not "2". The list is
     * rebuilt on every 1019 response.
     */
    private List<PaintAllBean.DataBean> mTopData;
    @BindView(R.id.msv_con)
    MultipleStatusView msvCon;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    private Context context;
    private BecomeVipBean mBecomeVipBean;
    private String mUserId;
    /**
     * Holds the classtype "2" entries that feed mPaintingAdapter. onItemClick reads positions from
     * the adapter's data, which is this list.
     */
    private List<PaintAllBean.DataBean> mButtomData;
    private PaintingAdapter mPaintingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paint;
    }

    @Override
    public void setTitleColor() {
        mImmersionBar.fullScreen(true).statusBarDarkFont(true).init();
    }

    @Override
    protected void initViews() {
        context = this;
        mUserId = SpUtil.getUserId(this);

        ll_two.setVisibility(View.VISIBLE);
        allAdapter = new PaintAllAdapter(context);
        xrPaint.setLayoutManager(new GridLayoutManager(context, 2));
        xrPaint.setAdapter(allAdapter);
        // Pull-to-refresh stays off, so the only footer behaviour is load-more, which
        // setNoMore(true) ends once the single response arrives.
        xrPaint.setPullRefreshEnabled(false);
        xrPaint.setHasFixedSize(true);
        xrPaint.setNestedScrollingEnabled(false);
        xrPaint.setLoadingMoreProgressStyle(0);
        xrPaint.setFootViewText("拼命加载中", "我是有底线的");

        // The second list is built in code and added as a footer of xrPaint, so both lists scroll
        // as one. Its adapter starts with null data and is filled by setNewData in onResponse.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPaintingAdapter = new PaintingAdapter(null);
        mPaintingAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mPaintingAdapter);

        xrPaint.setPullRefreshEnabled(false);
        xrPaint.addFooterView(recyclerView);

        // Sends the first fetch. The retry listener below repeats the same call after an error.
        request();

        msvCon.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });
    }

    /**
     * Shows the loading state, then sends the classification call with an empty argument under
     * identifier 1019. onResponse uses that identifier to route the reply.
     */
    public void request() {
        msvCon.showLoading();
        doHttp(RetrofitUtils.createApi(Url.class).pigMentClassifications(""), 1019);
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // Checks the raw text before any parsing. A reply containing this connection-failure
        // message shows a toast and the error view and returns, so no parsing is attempted.
        if (strReuslt.contains("Failed to connect to")) {
            showToast("请检查网络");
            msvCon.showError();
            return;
        }

        // This branch handles identifiers 1026 and 1027. The request method in this class sends
        // only 1019.
        if (identifier == 1026) {
            mBecomeVipBean = GsonUtil.json2bean(strReuslt, BecomeVipBean.class);
            setData(mBecomeVipBean);
        } else if (identifier == 1027) {
            BaseBean baseBean = GsonUtil.json2bean(strReuslt, BaseBean.class);
            if (baseBean.code == 2001) {

            } else {
                int code = baseBean.code;
            }
            // For 1027, the footer container is made visible, the server message is toasted and
            // the status bar is restyled to fit system windows with a light gray colour.
            ll_two.setVisibility(View.VISIBLE);
            showToast(baseBean.message);
            mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_ececec).
                    statusBarDarkFont(true, 0.2f).init();
        }

        if (identifier == 1019) {
            try {
                // New lists are created on each response, so a retry replaces the earlier split
                // instead of adding to it.
                mButtomData = new ArrayList<>();
                mTopData = new ArrayList<>();
                PaintAllBean allBean = GsonUtil.json2bean(strReuslt, PaintAllBean.class);
                List<PaintAllBean.DataBean> data = allBean.getData();
                // Splits entries in order by classtype. For example, types "1", "2", "3" put
                // entries 0 and 2 in the grid and entry 1 in the footer. A null classtype throws
                // and ends in the catch block.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).classtype.equals("2")) {
                        mButtomData.add(data.get(i));
                    } else {
                        mTopData.add(data.get(i));
                    }
                }
                mPaintingAdapter.setNewData(mButtomData);
                allAdapter.setListAll(mTopData);
                // Banner pages come from the slideshow list in dataMap. The creator returns a new
                // holder for each page.
                mNormalBanner.setPages(allBean.getDataMap().getSlideshow(), new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                mNormalBanner.start();
                //显示界面
                msvCon.showContent();
                // All data comes in one response, so the footer switches straight to its end text.
                xrPaint.setNoMore(true);
            } catch (Exception e) {
                msvCon.showError();
            }
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner's automatic paging stops while the activity is paused and starts again in
        // onResume.
        mNormalBanner.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNormalBanner.start();
    }

    /*设置成为会员后的数据*/
    private void setData(BecomeVipBean becomeVipBean) {
        // A null data list gives a toast and no further work. Otherwise, blank types are set to
        // "0" in place on the shared bean, so a later getId(list, "0") matches them.
        if (becomeVipBean.data == null) {
            showToast("网络不好");
            return;
        }
        List<BecomeVipBean.DataBean> data = becomeVipBean.data;
        for (int i = 0; i < data.size(); i++) {
            BecomeVipBean.DataBean dataBean = data.get(i);
            if (TextUtils.isEmpty(dataBean.type)) {
                dataBean.type = "0";
            }
            String type = dataBean.type;
            switch (type) {
                case "0":
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_photo})
    public void onViewClicked(View view) {
        // The back icon closes this screen. The photo icon opens ShowPicBeforeActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                ShowPicBeforeActivity.startAction(this);
                break;
        }
    }

    /**
     * createView inflates the page and keeps its image and text views in fields, so it must run
     * before onBind fills them for a position.
     */
    public static class BannerViewHolder implements MZViewHolder<PaintAllBean.DataMapBean.SlideshowBean> {
        public QMUIRadiusImageView mImageView;
        TextView textView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.paint_banner, null);
            mImageView = (QMUIRadiusImageView) view.findViewById(R.id.qmui_cover);
            textView = (TextView) view.findViewById(R.id.tv_tu);
            return view;
        }

        @Override
        public void onBind(Context context, int position, PaintAllBean.DataMapBean.SlideshowBean data) {
            // 数据绑定
            GlideUtil.loadImg(context, "http://media.example/" + data.getPath(), mImageView);
            textView.setText(data.getDescription());
        }
    }

    /**
     * Scans the list in order and returns the id of the first entry whose type equals the
     * argument, or "" if none does or the list is empty. For example, types "0","1" searched with
     * "1" return the second id.
     */
    public String getId(List<BecomeVipBean.DataBean> dataBeans, String type) {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).type.equals(type)) {
                return dataBeans.get(i).id;
            }
        }
        return "";
    }

    private List<LocalMedia> mSelectList;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item's cut path is forwarded.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainMultipleResult(data);
            Intent intent = new Intent(context, ShowPicActivity.class);
            intent.putExtra("IMG_PATH", mSelectList.get(0).getCutPath());
            startActivity(intent);
        }
        //crop image
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);
        }
    }

    private void beginCrop(Uri source) {
        // Every crop writes the same cache file, "cropped", so each result overwrites the last
        // one. The crop is forced to a square.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(source).output(destination).asSquare().start(this);

    }

    private void handleCrop(int resultCode, Intent result) {
        // On success the output path goes to ShowPicActivity. On Crop.RESULT_ERROR the error
        // message is toasted. Any other code, such as a cancel, does nothing.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(context, ShowPicActivity.class);
            intent.putExtra("IMG_PATH", Crop.getOutput(result).getPath());
            startActivity(intent);
        } else if (resultCode == Crop.RESULT_ERROR) {
            showToast(Crop.getError(result).getMessage());
        }
    }

    /**
     * The adapter is an inner class so it can reach getResources and PaintActivity.this for
     * loading images.
     */
    public class PaintingAdapter extends BaseQuickAdapter<PaintAllBean.DataBean, BaseViewHolder> {
        public PaintingAdapter(@Nullable List<PaintAllBean.DataBean> data) {
            super(R.layout.layout_painting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PaintAllBean.DataBean item) {
            // The creator and student count are filled into string resources with format
            // arguments.
            helper.setText(R.id.tv_title, item.classname)
                    .setText(R.id.tv_dis, getResources().getString(R.string.str_painter, item.creatuser))
                    .setText(R.id.tv_painting_count, getResources().getString(R.string.str_painter_count, item.studentsum));
            SimpleDraweeView draweeView = helper.getView(R.id.iv_painter);
            SimpleDraweeView iv_painting = helper.getView(R.id.iv_paint_pic);

            draweeView.setImageURI("http://media.example/" + item.userimgurl);
            iv_painting.setImageURI("http://media.example/" + item.getClassimg());
            final OverlapListLayout overLayout = helper.getView(R.id.iv_overlap_list);
            // When student avatars exist, the overlap layout's callback loads indexes 0 to 5 and
            // hides any slots past them. Otherwise, five placeholder mipmap avatars are supplied.
            if ((item.classstudentImg != null) && item.classstudentImg.size() > 0) {
                final List<PaintAllBean.StudentBean> classstudentImg = item.classstudentImg;
                overLayout.setAvatarListListener(new OverlapListLayout.ShowAvatarListener() {
                    @Override
                    public void showImageView(List<MyCircleImageView> images) {
                        for (int i = 0; i < classstudentImg.size(); i++) {
                            if (i <= 5) {
                                GlideUtil.loadImg(PaintActivity.this, "http://media.example/" + classstudentImg.get(i).imageurl, images.get(i));
                                images.get(i).setVisibility(View.VISIBLE);
                            } else {
                                images.get(i).setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                List<Integer> photoList = new ArrayList<>();
                //添加头像
                for (int i = 0; i < 5; i++) {
                    photoList.add(R.mipmap.icon_woniu_touxiang);
                }
                overLayout.setAvatarListListener(photoList);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is read from the footer adapter's data, and that entry's classid opens the
        // detail screen.
        PaintItemActivity2.startAction(this, mPaintingAdapter.getData().get(position).classid);
    }
}
