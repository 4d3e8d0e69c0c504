/*
 * Shows one course order's details. The order id arrives as the "orderId" extra that startAction
 * sets, and initViews sends request 1018 with the stored user id and that order id. onResponse
 * fills the views only when the reply parses with code 2000. msvOrder moves from loading to
 * content, empty or error, and its retry button resends the same request using the ids kept in
 * fields.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.customview.QMUIRadiusImageView;
import com.norterix.moke.mine.bean.OrderDetailBean;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GlideImageLoader;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.TimeUtils;

public class OrderResultActivity extends AppBaseActivity {

    @BindView(R.id.image_finish)
    ImageView image_finish;
    @BindView(R.id.textview_title)
    TextView textviewTitle;

    @BindView(R.id.iv_state)
    ImageView ivState;

    @BindView(R.id.qm_thumb)
    QMUIRadiusImageView qmThumb;

    @BindView(R.id.tv_goodcont)
    TextView tvGoodcont;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tim)
    TextView tvTim;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_byte)
    TextView tvByte;
    @BindView(R.id.msv_order)
    MultipleStatusView msvOrder;
    private Context mContext;
    private String mUserId;
    /**
     * Order id read from the "orderId" extra. It is null if the activity was started without that
     * extra, and the retry listener reuses it.
     */
    private String id;
    /**
     * Last parsed reply to request 1018, replaced on every response.
     */
    private OrderDetailBean bean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail2;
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

    /**
     * Empty, because the order request is sent from initViews instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        mContext = this;
        id = getIntent().getStringExtra("orderId");
        textviewTitle.setText("订单详情");
        mUserId = SpUtil.getUserId(this);
        msvOrder.showLoading();//设置面状态为加载中
        // 1018 is the identifier that onResponse matches to recognise the reply to this order
        // request.
        doHttp(RetrofitUtils.createApi(Url.class).coursesinorderbyid(mUserId, id), 1018);

        // Retry repeats the request with the same mUserId and id, so no state needs resetting
        // first.
        msvOrder.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doHttp(RetrofitUtils.createApi(Url.class).coursesinorderbyid(mUserId, id), 1018);
            }
        });
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // A connection failure is detected only by its message text: the page switches to empty
        // and a "cannot connect to server" toast shows. The identifier check below still runs on
        // the same string.
        if (strReuslt.contains("Failed to connect to")) {
            msvOrder.showEmpty();
            showToast("无法连接到服务器");
        }
        if (identifier == 1018) {
            bean = GsonUtil.json2bean(strReuslt, OrderDetailBean.class);
            // Code 2000 means success. Codes 1000, 1001 and any other code all end on the error
            // page, and only 1001 also shows an "account does not exist" toast.
            if (bean.getCode() == 2000) {

                GlideImageLoader imageLoader = new GlideImageLoader(this);
                imageLoader.loadEmptyImg(bean.getData().getThumbnail(), qmThumb);
                tvGoodcont.setText(bean.getData().getGoodscontent());
                tvPrice.setText("￥ " + bean.getData().getGoodsprice());
                // createtime is parsed with Long.valueOf before TimeUtils.stampToDate formats it,
                // so a non-numeric value throws NumberFormatException.
                tvTim.setText(TimeUtils.stampToDate(Long.valueOf(bean.getData().getCreatetime())));
                tvNumber.setText((bean.getData().getOrdernumber()));
                // bystate "1" marks a paid order: it gets the paid icon and "paid" in both status
                // texts, and paytype "1" picks the first of two payment labels while any other
                // value picks the second. Every other bystate gets the cancelled icon, "cancelled"
                // in both texts and "unpaid" as the method.
                if (bean.getData().getBystate().equals("1")) {
                    GlideUtil.loadImg(mContext, R.mipmap.yifu, ivState);
                    tvPay.setText("已付款");
                    tvPayWay.setText(bean.getData().getPaytype().equals("1") ? "支付宝" : "微信");
                    tvByte.setText("已付款");
                } else {
                    GlideUtil.loadImg(mContext, R.mipmap.order_quxiao, ivState);
                    tvPay.setText("已取消");
                    tvPayWay.setText("未支付");
                    tvByte.setText("已取消");

                }
                // The content is revealed only after every field has been filled.
                msvOrder.showContent();


            } else if (bean.getCode() == 1000) {
                msvOrder.showError();
            } else if (bean.getCode() == 1001) {
                showToast("查询账户不存在");
                msvOrder.showError();
            } else {
                msvOrder.showError();
            }
        }
    }

    /**
     * Entry point for callers; it stores orderId under the same "orderId" key that initViews reads
     * back.
     */
    public static void startAction(Context context, String orderId) {
        Intent intent = new Intent(context, OrderResultActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }



    /**
     * The back arrow in the title bar closes only this screen.
     */
    @OnClick(R.id.image_finish)
    public void onViewClicked() {
        finish();
    }
}
