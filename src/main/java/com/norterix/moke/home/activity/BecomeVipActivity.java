/*
 * Shows the VIP card choices and starts either a free claim or a paid order. initViews registers
 * with EventBus, binds views, reads the user id, hides both paid rows and sends request 1026 for
 * the card list. onResponse routes by identifier: 1026 parses BecomeVipBean and fills the views
 * through setData, and 1027 parses the result of the free claim, shows its message and closes.
 * Clicks find a card id by type through getId: type "0" sends request 1027, and types "1" and "2"
 * open OrderDetailActivity. A HadPayEvent with flag 1 closes the screen, and onDestroy unregisters
 * from EventBus.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.bean.BecomeVipBean;
import com.norterix.moke.home.event.HadPayEvent;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BecomeVipActivity extends AppBaseActivity {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_free)
    Button mBtnFree;
    @BindView(R.id.tv_month)
    TextView mTvMonthName;
    @BindView(R.id.tv_year)
    TextView mTvMonthYear;
    @BindView(R.id.tv_pay_month)
    TextView mTvPayMonth;
    @BindView(R.id.rl_pay_month)
    RelativeLayout mRlPayMonth;
    @BindView(R.id.tv_pay_year)
    TextView mTvPayYear;
    @BindView(R.id.rl_pay_year)
    RelativeLayout mRlPayYear;
    /**
     * Read once in initViews and sent with the free-card claim.
     */
    private String mUserId;
    /**
     * Null until response 1026 arrives, which is why onViewClicked checks it before reading the
     * card list.
     */
    private BecomeVipBean mBecomeVipBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_become_vip;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        // Registered before any request goes out, and paired with the unregister in onDestroy so
        // the activity stops getting events after it is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mUserId = SpUtil.getUserId(this);
        // Both paid rows stay hidden until setData finds a card of type "1" or "2", so a type
        // missing from the response leaves its row hidden.
        mRlPayMonth.setVisibility(View.GONE);
        mRlPayYear.setVisibility(View.GONE);
        // 1026 is the identifier onResponse uses to recognise the card-list reply.
        doHttp(RetrofitUtils.createApi(Url.class).getPaintVipCard(), 1026);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
        super.onResponse(identifier, strReuslt);
        // The raw reply is checked for connection-failure text before any parsing, and the early
        // return skips both identifier branches.
        if (strReuslt.contains("Failed to connect to")) {
            showToast("网络连接失败,请重试");
            return;
        }

        if (identifier == 1026) {
            mBecomeVipBean = GsonUtil.json2bean(strReuslt, BecomeVipBean.class);
            setData(mBecomeVipBean);
        } else if (identifier == 1027) {
            BaseBean baseBean = GsonUtil.json2bean(strReuslt, BaseBean.class);
            if (baseBean.code != 2001) {
                int code = baseBean.code;
            }
            // The server message is shown and the screen closes whatever code came back.
            showToast(baseBean.message);
            finish();
        }
    }

    /**
     * Each card is mapped by type onto its views, and a later card of the same type overwrites an
     * earlier one. Example: data [{type:null, NAME:"Free"}, {type:"2", NAME:"Year", gold:198}]
     * sets the button text to "Free", sets the year name, fills str_pay with "198" and shows the
     * year row, while the month row stays hidden.
     */
    private void setData(BecomeVipBean becomeVipBean) {
        if (becomeVipBean.data == null) {
            showToast("网络不好");
        } else {
            List<BecomeVipBean.DataBean> data = becomeVipBean.data;
            for (int i = 0; i < data.size(); i++) {
                BecomeVipBean.DataBean dataBean = data.get(i);
                // A null or empty type is written back into the bean as "0", so getId later
                // matches that card as the free one.
                if (TextUtils.isEmpty(dataBean.type)) {
                    dataBean.type = "0";
                }
                // A type other than "0", "1" or "2" matches no case and changes nothing.
                switch (dataBean.type) {
                    case "0":
                        mBtnFree.setText(dataBean.NAME);
                        break;
                    case "1":
                        mTvMonthName.setText(dataBean.NAME);
                        mTvPayMonth.setText(getResources().getString(R.string.str_pay, String.valueOf(dataBean.gold)));
                        mRlPayMonth.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        mTvMonthYear.setText(dataBean.NAME);
                        mTvPayYear.setText(getResources().getString(R.string.str_pay, String.valueOf(dataBean.gold)));
                        mRlPayYear.setVisibility(View.VISIBLE);
                        break;

                }
            }
        }
    }

    /**
     * All four clickable views share this handler, and it branches on the view id.
     */
    @OnClick({R.id.iv_close, R.id.btn_free, R.id.rl_pay_month, R.id.rl_pay_year})
    public void onViewClicked(View view) {
        // the card list is only there once the first request has answered
        List<BecomeVipBean.DataBean> data = mBecomeVipBean != null ? mBecomeVipBean.data : null;
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_free:
                String freeId = getId(data, "0");
                doHttp(RetrofitUtils.createApi(Url.class).setPaintVipCard(freeId, mUserId), 1027);
                break;
            case R.id.rl_pay_month:
                String montyId = getId(data, "1");
                // The month and year rows both pass "1" as the second argument, so only the card
                // id differs between the two orders.
                OrderDetailActivity.startAction(this, montyId, "1");
                break;
            case R.id.rl_pay_year:
                String yearId = getId(data, "2");
                OrderDetailActivity.startAction(this, yearId, "1");
                break;
        }
    }

    @Override
    public void finish() {
        // The animation override comes after super.finish so it applies to this close; 0 means the
        // screen underneath gets no entering animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * Delivered on the main thread so finish runs there; any flag other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HadPayEvent event) {
        if (event.flag == 1) {
            finish();
        }
    }

    /**
     * Scans the list in order and returns the id of the first card whose type equals the argument,
     * or "" when none match. Example: for cards with types ["0","1","2"] and type "1", it returns
     * the second card's id.
     */
    public String getId(List<BecomeVipBean.DataBean> dataBeans, String type) {
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).type.equals(type)) {
                return dataBeans.get(i).id;
            }
        }
        return "";
    }

    /**
     * Starts the screen with no extras, since everything it shows comes from the network request.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, BecomeVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
