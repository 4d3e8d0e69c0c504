/*
 * Fetches the member plans from the server and shows one swipeable card per plan in a ViewPager,
 * with that plan's price options in a RecyclerView and a promo image or video below. request sends
 * the call, and onRequestResponse parses the reply into parallel lists indexed by plan position:
 * card image, expiry text, promo media and price options. ImgPageChangeListener.onPageSelected
 * rebuilds the price list, the pay label and the media view for the selected plan. mCurrPosition
 * and currPricePosition record the shown plan and the chosen option, and the pay button reads both
 * to open OrderDetailActivity.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.activity.OrderDetailActivity;
import com.norterix.moke.mine.bean.VipBean;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.TextureVideoViewOutlineProvider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityAllVip extends ActivityBaseLecturer {


    @BindView(R.id.vp_img)
    ViewPager mViewPager;
    @BindView(R.id.rv_vip)
    RecyclerView mRvVip;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.img_info)
    ImageView mImgInfo;
    @BindView(R.id.player_info)
    JZVideoPlayerStandard mPlayer;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * User id read from SpUtil in initData and sent with every request.
     */
    private String mUserId;

    /**
     * Card image URLs, one per plan, in the order the server returned the plans.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Expiry text per plan. An empty string marks a plan without an expiry record, and its card
     * then hides the time label.
     */
    private List<String> mUserVips = new ArrayList<>();
    /**
     * Promo media per plan. Each inner list holds one parsed entry, which is always read at index
     * 0.
     */
    private List<List<VipBean.DataBean.ImageData>> mInfoDatas = new ArrayList<>();
    private List<VipBean.DataBean> mData;
    /**
     * Price options per plan, each copied into its own list. VipAdapter's selected flags are set
     * on the option objects in these lists.
     */
    private List<List<VipBean.DataBean.ContentBean>> mDataBeans = new ArrayList<>();
    private VipAdapter mVipAdapter;
    /**
     * Index of the chosen option within the current plan's options. It is reset to 0 on every page
     * change.
     */
    private int currPricePosition = 0;
    /**
     * Index of the plan card currently shown, set in onPageSelected.
     */
    private int mCurrPosition;

    @Override
    public int getViewId() {
        return R.layout.activity_all_vip;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.fitsSystemWindows(true)//使用该属性必须指定状态栏颜色
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The loading view stays up until a reply arrives. A retry click sends the same request
        // again.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(v -> request());
        request();
    }

    @Override
    protected void initData() {
        mUserId = SpUtil.getUserId(mContext);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing promo video while the screen is hidden. onResume resumes it.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Releases videos before the activity is torn down.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    public void request() {
        // Request code 8957 is checked again in onRequestResponse to choose the parse path.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getAllMemberContent(mUserId), 8957);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestResponse(int what, String response) {
        // The fallback response is checked first, so a failed call shows the error view and
        // nothing is parsed.
        if (response.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            return;
        }
        if (what == 8957) {
            VipBean vipBean = GsonUtil.json2bean(response, VipBean.class);
            mData = vipBean.data;
            // A missing or empty plan list is handled like a failure and returns before any list
            // or adapter is built.
            if (mData != null && mData.size() > 0) {
                mStatusView.showContent();
            } else {
                mStatusView.showError();
                return;
            }
            // Fills the four per-plan lists together, so index i in each list refers to the same
            // plan. The pager adapter and the page listener rely on that alignment.
            for (int i = 0; i < mData.size(); i++) {
                List<VipBean.DataBean.ImageData> imageData = new ArrayList<>();
                List<VipBean.DataBean.ContentBean> contentBeans = new ArrayList<>();
                contentBeans.addAll(mData.get(i).content);
                mDataBeans.add(contentBeans);
                mImgs.add("http://media.example/" + vipBean.data.get(i).icon);
                // Adds an empty string when there is no expiry record, which keeps mUserVips the
                // same length as the other lists.
                if (vipBean.data.get(i).userMemberExpiration != null) {
                    mUserVips.add(vipBean.data.get(i).userMemberExpiration.content);
                } else {
                    mUserVips.add("");
                }
                // The imgs field arrives as JSON text, is trimmed, and is parsed separately into
                // one ImageData wrapped in a single-item list.
                VipBean.DataBean.ImageData imageData1 = GsonUtil.json2bean(mData.get(i).imgs.trim(), VipBean.DataBean.ImageData.class);
                imageData.add(imageData1);
                mInfoDatas.add(imageData);
            }

            // Sets a 24 px gap between cards and keeps up to three pages on each side alive, so
            // neighbouring cards stay loaded while swiping.
            mViewPager.setPageMargin(24);
            mViewPager.setOffscreenPageLimit(3);
            ImgPageAdapter imgPageAdapter = new ImgPageAdapter();
            mViewPager.setAdapter(imgPageAdapter);
            ImgPageChangeListener imgPageChangeListener = new ImgPageChangeListener();
            // ViewPager does not report the initial page to a newly added listener, so page 0 is
            // selected by hand to fill the first plan's prices and media.
            imgPageChangeListener.onPageSelected(0);
            mViewPager.addOnPageChangeListener(imgPageChangeListener);
        }
    }

    @OnClick({R.id.img_finish, R.id.tv_pay_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_pay_price:
                // Reads the chosen option of the shown plan. An option with an empty id opens
                // nothing.
                List<VipBean.DataBean.ContentBean> contentBeans = mDataBeans.get(mCurrPosition);
                if (!TextUtils.isEmpty(contentBeans.get(currPricePosition).id)) {
                    OrderDetailActivity.startAction(mContext, contentBeans.get(currPricePosition).id, "2");
                }
                break;
        }
    }

    public double twoPos(float number) {
        // Rounds half-up to two decimals through BigDecimal. For example, 3.14159f gives 3.14.
        BigDecimal b = new BigDecimal(number);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds one page per entry in mImgs. instantiateItem inflates a fresh view and returns that
     * view as the key, which is why isViewFromObject compares by identity and destroyItem removes
     * the view directly.
     */
    class ImgPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item_2, null);
            ImageView imgBg = view.findViewById(R.id.img_bg);
            GlideUtil.loadImg(mContext, mImgs.get(position), imgBg);
            TextView tvTime = view.findViewById(R.id.tv_time);
            // Shows the expiry label only when this plan has expiry text.
            if (TextUtils.isEmpty(mUserVips.get(position))) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(mUserVips.get(position));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    /**
     * Lists one plan's price options. The constructor marks only the first option as selected,
     * which matches currPricePosition being reset to 0 for a new page.
     */
    class VipAdapter extends BaseQuickAdapter<VipBean.DataBean.ContentBean, BaseViewHolder> {
        public VipAdapter(@Nullable List<VipBean.DataBean.ContentBean> data) {
            super(R.layout.adapter_vip_price_item, data);
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).selected = i == 0 ? true : false;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, VipBean.DataBean.ContentBean item) {
            LinearLayout llBg = helper.getView(R.id.ll_vip_item);
            TextView tvPrice = helper.getView(R.id.tv_price);
            TextView tvJian = helper.getView(R.id.tv_jian);
            TextView tvDis = helper.getView(R.id.tv_dis);
            llBg.setSelected(item.selected);

            // gold is divided by 100 and formatted with two decimals, then padded with a space on
            // each side. For example, gold 9900 with name "A" gives "A 99.00 元". start is length
            // minus the padded amount minus one, which lands on the first space, and end lands
            // just after the second space, so the span covers exactly " 99.00 ".
            double amount = (double) item.gold / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String blank = " ";
            String s1 = df.format(amount);
            s1 = blank + s1 + blank;
            String color_str = item.name + s1 + "元";
            int start = color_str.length() - s1.length() - 1;
            int end = start + s1.length();
            SpannableString sps;
            // Unselected rows get normal weight with only the amount coloured. The selected row
            // shows plain bold text.
            if (item.selected == false) {
                tvPrice.getPaint().setFakeBoldText(false);
                sps = new SpannableString(color_str);
                sps.setSpan(new StyleSpan(Typeface.NORMAL), 0, color_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f2c467)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(sps);
            } else {
                tvPrice.setText(color_str);
                tvPrice.getPaint().setFakeBoldText(true);
            }
            // The recommend tag is shown only when recommend equals "1".
            tvJian.setVisibility(item.recommend.equals("1") ? View.VISIBLE : View.GONE);
            tvDis.setText(item.describes);

        }
    }

    class ImgPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPageSelected(int position) {
            // Both indices are updated before the adapter is built, so the pay button reads the
            // new plan with its first option.
            mCurrPosition = position;
            currPricePosition = 0;
            // Sets the pay label to the first option's price, matching the adapter's default
            // selection. If the plan has no options, the loop does not run and the label keeps its
            // previous text.
            for (int i = 0; i < mDataBeans.get(position).size(); i++) {
                DecimalFormat result = new DecimalFormat("0.00");
                String p = result.format((double) mDataBeans.get(position).get(0).gold / 100);
                mTvPayPrice.setText(getResources().getString(R.string.str_price_2, p));
            }
            // A new adapter with a new click listener is built for every page, so selection state
            // starts over each time the page changes.
            mRvVip.setLayoutManager(new LinearLayoutManager(mContext));
            mVipAdapter = new VipAdapter(mDataBeans.get(position));
            // A tap stores the option index, updates the pay label to that option's price, and
            // moves the selected flag to the tapped row before redrawing every row.
            mVipAdapter.setOnItemClickListener((adapter, view, position1) -> {
                currPricePosition = position1;
                DecimalFormat result = new DecimalFormat("0.00");
                String p = result.format((float) mDataBeans.get(position).get(position1).gold / 100);
                mTvPayPrice.setText(getResources().getString(R.string.str_price_2, p));
                for (int i = 0; i < mVipAdapter.getData().size(); i++) {
                    mVipAdapter.getData().get(i).selected = (i == position1) ? true : false;
                }
                mVipAdapter.notifyDataSetChanged();
            });
            mRvVip.setAdapter(mVipAdapter);
            // Releases any playing video and hides both media views, so only the view matching the
            // new plan's type becomes visible. A type other than "1", "2" or "3" leaves both
            // hidden.
            JZVideoPlayer.releaseAllVideos();
            mImgInfo.setVisibility(View.GONE);
            mPlayer.setVisibility(View.GONE);
            switch (mInfoDatas.get(position).get(0).type) {
                case "1"://图片
                    mImgInfo.setVisibility(View.VISIBLE);
                    VipBean.DataBean.ImageData image = mInfoDatas.get(position).get(0);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mImgInfo.getLayoutParams();
                    param.width = WindowHWUtil.getWidth(mContext);
                    // Scales the image to the screen width while keeping its aspect ratio. For
                    // example, a 750x1000 image on a 1080-wide screen gets height 1080 / 750 *
                    // 1000 = 1440.
                    param.height = (int) ((float) WindowHWUtil.getWidth(mContext) / image.width * image.height);
                    mImgInfo.setLayoutParams(param);
                    GlideUtil.loadImg(mContext, "http://media.example/" + image.url, mImgInfo);
                    break;
                case "2"://视频
                    mPlayer.setVisibility(View.VISIBLE);
                    mPlayer.setState(JZVideoPlayer.CURRENT_STATE_NORMAL);
                    // The video is reset to its normal state before setUp, so switching pages
                    // starts the new plan's video from the beginning.
                    mPlayer.setUp("http://media.example/" + mInfoDatas.get(position).get(0).url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    mPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(10));
                    mPlayer.setClipToOutline(true);//是否设置切除轮廓属性
                    break;
                case "3"://空
                    mImgInfo.setVisibility(View.VISIBLE);
                    // Type "3" loads the image as-is, without resizing it to the screen width.
                    Glide.with(UIUtils.getContext()).load("http://media.example/" + mInfoDatas.get(position).get(0).url).into(mImgInfo);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Shows each ImageData as a picture. The row's video player is hidden and the image view is
     * shown.
     */
    class ImgAdapter extends BaseQuickAdapter<VipBean.DataBean.ImageData, BaseViewHolder> {
        public ImgAdapter(@Nullable List<VipBean.DataBean.ImageData> data) {
            super(R.layout.adapter_image_video, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipBean.DataBean.ImageData item) {
            JZVideoPlayerStandard playVip = helper.getView(R.id.player_vip);
            ImageView ivVip = helper.getView(R.id.iv_vip);
            playVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(mContext, "http://media.example/" + item.url, ivVip);
        }
    }

    public static void startAction(Context context, int state) {
        Intent intent = new Intent(context, ActivityAllVip.class);
        context.startActivity(intent);
    }
}
