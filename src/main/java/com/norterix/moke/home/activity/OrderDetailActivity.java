/*
 * Shows a checkout screen for one purchase and takes it through order creation, payment and a
 * status check. On start it creates an order of the kind given by the intent's type extra, then
 * fills the screen from the reply and keeps the order id and number. The pay button sends the
 * order id and the chosen method to the matching pay endpoint, and the reply goes either to the
 * WeChat SDK or to the Alipay SDK. After either payment returns, a delayed status query runs, and
 * its code picks which result dialog to show. Every server reply arrives through onResponse,
 * routed by the request identifier passed to doHttp.
 */
package com.norterix.moke.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.bean.AliPayBean;
import com.norterix.moke.bean.WxPayBean;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.CreateOrderBean;
import com.norterix.moke.home.bean.PayStateBean;
import com.norterix.moke.home.event.HadPayEvent;
import com.norterix.moke.home.event.NeedQueryResult;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.pay.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends AppBaseActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sv_order)
    ScrollView svOrder;
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_lesson_price)
    TextView tvLessonPrice;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    private Context mContext;
    /**
     * Payment method sent to the pay endpoint and used to choose how its reply is parsed. It
     * starts as "1", matching the images set at the end of initViews, and only the two method rows
     * change it.
     */
    public String payType = "1"; // 0 微信  1 支付宝
    private CreateOrderBean orderBean;
    /**
     * Server id of the created order, set from the create-order reply. The pay request sends it,
     * so it is null until that reply has arrived.
     */
    private String id;
    /**
     * Order number from the create-order reply. queryResult sends it with the user id to ask for
     * the payment state.
     */
    private String orderNumber;
    private AlertDialog mShareDialog;
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    private String goodsid;
    /**
     * Order kind from the intent: "0", "1" or "2". It picks the create, pay and state endpoints in
     * initViews, onViewClicked and queryResult, so all three switches must stay in step.
     */
    private String mPayType;
    private String mUserId;
    private AlertDialog mPayResultDialog;

    @Override
    protected void initViews() {
        // Registration lets handleQueryRes receive the NeedQueryResult that the Alipay handler
        // posts. onDestroy removes it.
        EventBus.getDefault().register(this);
        mContext = this;
        mUserId = SpUtil.getUserId(this);
        goodsid = getIntent().getStringExtra("id");
        mPayType = getIntent().getStringExtra("type");
        LogUtils.e(mUserId + "," + goodsid);
        showProgress();
        // Each kind has its own request identifier, but onResponse handles 1009, 1027 and 1038 the
        // same way. A type outside these three sends no request.
        switch (mPayType) {
            case "0":
                //创建课程订单
                doHttp(RetrofitUtils.createApi(Url.class).createOrder(goodsid, mUserId), 1009);
                break;
            case "1":
                //创建画卷订单
                doHttp(RetrofitUtils.createApi(Url.class).setPaintVipCard(goodsid, mUserId), 1027);
                break;
            case "2":
                //创建vip购买订单
                doHttp(RetrofitUtils.createApi(Url.class).getOrder(goodsid, mUserId), 1038);
                break;
        }
        // The Alipay row gets the sely image and the WeChat row gets sel, matching the default
        // payType of "1".
        GlideUtil.loadImg(mContext, R.mipmap.sely, ivAlipay);
        GlideUtil.loadImg(mContext, R.mipmap.sel, ivWx);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * The type passed here becomes mPayType. It must be "0", "1" or "2" for the screen to create
     * and pay an order.
     */
    public static void startAction(Context context, String id, String type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @OnClick({R.id.iv_close, R.id.ll_wx, R.id.ll_alipay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing goes through the confirm dialog instead of finishing at once.
            case R.id.iv_close:
                showDialog();
                break;
            case R.id.ll_wx:
                // Swapping the two images marks the WeChat row. The Alipay case below does the
                // reverse.
                payType = "0";
                GlideUtil.loadImg(mContext, R.mipmap.sel, ivAlipay);
                GlideUtil.loadImg(mContext, R.mipmap.sely, ivWx);
                break;
            case R.id.ll_alipay:
                payType = "1";
                GlideUtil.loadImg(mContext, R.mipmap.sely, ivAlipay);
                GlideUtil.loadImg(mContext, R.mipmap.sel, ivWx);
                break;
            case R.id.btn_pay:
                // All three pay calls share identifier 1014, so onResponse picks the parser by
                // payType, not by order kind.
                if (mPayType.equals("0")) {
                    //支付课程
                    doHttp(RetrofitUtils.createApi(Url.class).pay(id, payType), 1014);
                } else if (mPayType.equals("1")) {
                    //支付画卷
                    doHttp(RetrofitUtils.createApi(Url.class).payPaintVip(id, payType), 1014);
                } else if (mPayType.equals("2")) {
                    //支付vip
                    doHttp(RetrofitUtils.createApi(Url.class).payVip(id, payType), 1014);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back also opens the confirm dialog, so the screen closes only through that dialog's
        // cancel button.
        showDialog();
    }

    @Override
    public void onResponse(int identifier, String strResult) {
        super.onResponse(identifier, strResult);
        // Connection failures come back as the response text, so they are caught before any JSON
        // parsing. Both branches hide the progress themselves because they return early.
        if (strResult.contains("Failed to connect to")) {
            hideProgress();
            showToast("无法连接到服务器");
            return;
        }
        if (strResult.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            hideProgress();
            showToast("网络错误");
            return;
        }
        if (identifier == 1009
                || identifier == 1027
                || identifier == 1038) {
            LogUtils.e(strResult);
            orderBean = GsonUtil.json2bean(strResult, CreateOrderBean.class);
            // Code 1005 shows the already-bought toast and closes the screen. Any other code is
            // read as a created order, whose id and number later drive payment and the status
            // query.
            if (orderBean.getCode() == 1005) {
                showToast("此课程以购买不可重复购买");
                finish();
            } else {
                tvLessonName.setText(orderBean.getData().getGoodscontent());
                orderNumber = orderBean.getData().getOrdernumber();
                tvOrderNum.setText(orderNumber);
                // The same goodsprice value also goes into the pay button label below, with a "￥"
                // prefix in both places.
                tvLessonPrice.setText("￥" + orderBean.getData().getGoodsprice());
                id = orderBean.getData().getId();
                btnPay.setText("确认支付 ￥ " + orderBean.getData().getGoodsprice());
            }
        }
        if (identifier == 1014) {
            //微信支付
            if (payType.equals("0")) {
                WxPayBean wxPayBean = GsonUtil.json2bean(strResult, WxPayBean.class);
                // The pay reply may carry the WeChat fields under either dataMap or data. dataMap
                // is tried first, and if both are null a network-error toast is shown.
                if (wxPayBean.getDataMap() != null) {
                    payWithWx(wxPayBean.getDataMap().getStartAppPay().getAppid(),
                            wxPayBean.getDataMap().getStartAppPay().getPartnerid(),
                            wxPayBean.getDataMap().getStartAppPay().getPrepayid(),
                            wxPayBean.getDataMap().getStartAppPay().getNoncestr(),
                            wxPayBean.getDataMap().getStartAppPay().getTimestamp(),
                            wxPayBean.getDataMap().getStartAppPay().getPackageValue(),
                            wxPayBean.getDataMap().getStartAppPay().getSign()
                    );
                } else if (wxPayBean.data != null) {
                    WxPayBean.DataMapBean.StartAppPayBean startAppPay = wxPayBean.data.getStartAppPay();
                    payWithWx(startAppPay.getAppid(),
                            startAppPay.getPartnerid(),
                            startAppPay.getPrepayid(),
                            startAppPay.getNoncestr(),
                            startAppPay.getTimestamp(),
                            startAppPay.getPackageValue(),
                            startAppPay.getSign()
                    );
                } else {
                    showToast("网络异常");
                }
            }

            // This is checked separately from the WeChat branch. Since payType is only ever "0" or
            // "1", at most one of the two branches runs.
            if (payType.equals("1")) {
                //支付宝支付
                AliPayBean bean = GsonUtil.json2bean(strResult, AliPayBean.class);
                if (bean.getDataMap() != null) {
                    aliPayDetail(bean.getDataMap().getOrderString());
                } else if (bean.data != null) {
                    aliPayDetail(bean.data.getOrderString());
                } else {
                    showToast("网络异常");
                }
            }
        }
        if (identifier == 1015) {
            PayStateBean bean = GsonUtil.json2bean(strResult, PayStateBean.class);
            // Codes 2001 and 2002 both open the dialog with flag 1, and 2000 opens it with flag 0.
            // Any other code opens no dialog.
            if (bean.getCode() == 2001 || bean.getCode() == 2002) {
                showPayStateDialog(1);
            }
            if (bean.getCode() == 2000) {
                showPayStateDialog(0);
            }
        }

        // Runs for every identifier that passed the early checks, including after finish() on code
        // 1005.
        hideProgress();
    }

    /**
     * Passes the seven WeChat fields unchanged to wechatPay.
     */
    private void payWithWx(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageValue, String sign) {
        wechatPay(
                appid,
                partnerid,
                prepayid,
                noncestr,
                timestamp,
                packageValue,
                sign
        );
    }

    /**
     * 放弃支付
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this, R.style.alert_full_width);
        View view = View.inflate(OrderDetailActivity.this, R.layout.dialog_cancel_order, null);
        Button ivCancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button leaves the page, while btn_ok below only closes the dialog and
                // stays on the order.
                mShareDialog.dismiss();
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        builder.setView(view);
        // show() creates the window, so its width, height and gravity can only be changed after
        // this call. mShareDialog is set here, before either button can be tapped.
        mShareDialog = builder.show();
        WindowManager.LayoutParams attributes = mShareDialog.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(this);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        mShareDialog.getWindow().setAttributes(attributes);
        // Touching outside does not dismiss the dialog, so the user must tap one of its two
        // buttons.
        mShareDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Flag 1 shows tv_state, iv_state and btn_learn. Any other value shows tv_fail_state,
     * iv_failed_state and btn_pl_enter. Both buttons end by finishing the activity.
     */
    private void showPayStateDialog(int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this, R.style.alert_full_width);
        View views = View.inflate(OrderDetailActivity.this, R.layout.dialog_success, null);
        TextView tv_state = views.findViewById(R.id.tv_state);
        TextView tv_fail_state = views.findViewById(R.id.tv_fail_state);
        ImageView iv_state = views.findViewById(R.id.iv_state);
        ImageView iv_failed_state = views.findViewById(R.id.iv_failed_state);
        final Button btn_learn = views.findViewById(R.id.btn_learn);
        Button btn_pl_enter = views.findViewById(R.id.btn_pl_enter);
        // Posts goodsid and the flag in a HadPayEvent for other subscribers, then closes the
        // screen.
        btn_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学习中
                EventBus.getDefault().post(new HadPayEvent(goodsid, flag));
                finish();
            }
        });
        btn_pl_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayResultDialog.dismiss();
                finish();
            }
        });
        if (flag == 1) {
            tv_state.setVisibility(View.VISIBLE);
            tv_fail_state.setVisibility(View.GONE);
            iv_state.setVisibility(View.VISIBLE);
            iv_failed_state.setVisibility(View.GONE);
            btn_learn.setVisibility(View.VISIBLE);
            btn_pl_enter.setVisibility(View.GONE);
        } else {
            tv_state.setVisibility(View.GONE);
            tv_fail_state.setVisibility(View.VISIBLE);
            iv_state.setVisibility(View.GONE);
            iv_failed_state.setVisibility(View.VISIBLE);
            btn_learn.setVisibility(View.GONE);
            btn_pl_enter.setVisibility(View.VISIBLE);
        }
        builder.setView(views);
        mPayResultDialog = builder.show();
        WindowManager.LayoutParams attributes = mPayResultDialog.getWindow().getAttributes();
        attributes.width = WindowHWUtil.getWidth(this);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        mPayResultDialog.getWindow().setAttributes(attributes);
        mPayResultDialog.setCanceledOnTouchOutside(false);
    }

    private static final int SDK_PAY_FLAG = 100;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    LogUtils.e("支付结果");
                    LogUtils.e(msg.obj);
                    LogUtils.e("支付结果");
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e(payResult);
                        LogUtils.e(payResult);
                    }
                    // 支付结束后向服务端查询支付状态
                    EventBus.getDefault().post(new NeedQueryResult(1));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void aliPayDetail(String orderInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread. Its result map
        // goes back to the main thread as a SDK_PAY_FLAG message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                LogUtils.e(orderInfo);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.e(result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * wechatPay sets this to 1, and nothing in this class resets it. So each onResume after a
     * WeChat payment starts a status query. The Alipay path queries through the event instead.
     */
    private int donePay = 0;

    @Override
    protected void onResume() {
        super.onResume();
        if (donePay == 1) {
            queryResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleQueryRes(NeedQueryResult result) {
        // Only a need value of 1 starts a query, which is the value the Alipay handler posts.
        if (result.getNeed() == 1){
            queryResult();
        }
    }

    public void queryResult() {
        showProgress();
        // The 1200 ms delay runs on the main thread through a new Handler before the state request
        // is sent. All three kinds reply under identifier 1015.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (mPayType) {
                    case "0":
                        //课程支付查询
                        doHttp(RetrofitUtils.createApi(Url.class).payState(mUserId, orderNumber), 1015);
                        break;
                    case "1":
                        //画卷
                        doHttp(RetrofitUtils.createApi(Url.class).payPaintVipState(mUserId, orderNumber), 1015);
                        break;
                    case "2":
                        //vip
                        doHttp(RetrofitUtils.createApi(Url.class).payVipState(mUserId, orderNumber), 1015);
                        break;
                }
            }
        }, 1200);
    }

    /**
     * Builds the WeChat PayReq from the fields in the pay reply and sends it through an IWXAPI
     * created for that appid. When the user comes back, onResume sees donePay and starts the
     * status query.
     */
    public void wechatPay(String appid, String partnerid, String prepayid, String noncestr,
                          String timestamp, String packageName, String sign) {
        donePay = 1;
        api = WXAPIFactory.createWXAPI(this, appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageName;
        req.sign = sign;
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
