/*
 * Binds PaintAllBean.DataBean items into square image tiles through HelperRecyclerViewAdapter,
 * which inflates paint_all_container and calls HelperBindData for each item. Each tile loads the
 * item's classimg through GlideUtil. A tap opens PaintItemActivity for that item's classid when a
 * user id is stored, and otherwise shows a login prompt.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvovio.base.util.TextUtils;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.activity.PaintItemActivity;
import com.norterix.moke.home.bean.PaintAllBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作列表的子布局item适配器
 *
 */
public class PaintAllAdapter extends HelperRecyclerViewAdapter<PaintAllBean.DataBean> {

    public List<PaintAllBean.DataBean> listBeans = new ArrayList<>();


    public PaintAllAdapter(Context context) {
        super(context, R.layout.paint_all_container);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, PaintAllBean.DataBean item) {
        //动态设置图片宽高
        //当前窗口宽度
        int width = (int) (WindowHWUtil.getWidth(UIUtils.getContext()) / 2 - DensityUtil.dp2Px(UIUtils.getContext(), 14) + 0.5f);
        // width above is half the window width minus dp2Px(14), rounded by adding 0.5 before
        // truncating; with a 1080 window and dp2Px giving 42 that is 540 - 42 + 0.5, so 498.
        ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.iv_item).getLayoutParams();
        layoutParams.width = width;
        // Height equals width, so each tile is square.
        layoutParams.height = width;
        viewHolder.getView(R.id.iv_item).setLayoutParams(layoutParams);
        GlideUtil.loadImg(UIUtils.getContext(), "http://media.example/" + item.getClassimg(), (ImageView) viewHolder.getView(R.id.iv_item));

        //设置点击
        viewHolder.getView(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user id decides the branch: when TextUtils.isNull rejects it, the
                // user is asked to log in instead of navigating.
                if (!TextUtils.isNull(SpUtil.getUserId(UIUtils.getContext()))) {
                    Intent intent = new Intent(mContext, PaintItemActivity.class);
                    intent.putExtra("classification", item.classid);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(UIUtils.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
