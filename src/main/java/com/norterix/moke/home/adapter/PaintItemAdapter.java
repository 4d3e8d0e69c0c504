/*
 * Shows PaintItemBean list entries as square Fresco image tiles in a RecyclerView, with a member
 * badge on entries that are not public. The adapter owns its own list: setData replaces its
 * contents and addData appends a further page, and each is followed by a full refresh. Taps on an
 * image go to an OnPaintItemClickListener with the row's position.
 */
package com.norterix.moke.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.PaintItemBean;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PaintItemAdapter extends RecyclerView.Adapter<PaintItemAdapter.ViewHolder> {

    /**
     * Filled by copying elements from the lists passed to setData and addData, so later changes to
     * those caller lists do not reach it; getAllData hands back this same list.
     */
    public List<PaintItemBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    private OnPaintItemClickListener mOnPaintItemClickListener;
    public Context mContext;

    public PaintItemAdapter(Context context) {
        this.mContext = context;
    }

    //设置如初始化时的数据
    public void setData(List<PaintItemBean.DataBean.ListBean> listBeans) {
        // Clearing first makes this a replace, unlike addData; an empty list leaves no rows.
        listBeanList.clear();
        listBeanList.addAll(listBeans);
        notifyDataSetChanged();
    }

    //加载更多刷新数据
    public void addData(List<PaintItemBean.DataBean.ListBean> listBeans) {
        listBeanList.addAll(listBeans);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_paint, parent, false);
        return new ViewHolder(containerView);
    }

    public void setOnPaintItemClickListener(OnPaintItemClickListener onPaintItemClickListener) {
        this.mOnPaintItemClickListener = onPaintItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PaintItemBean.DataBean.ListBean listBean = listBeanList.get(position);
        //动态设置图片宽高
        //当前窗口宽度
        int width = (int) (WindowHWUtil.getWidth(UIUtils.getContext()) / 2 - DensityUtil.dp2Px(UIUtils.getContext(), 14) + 0.5f);
        // width above is half the window width less dp2Px(14), rounded by the 0.5 before
        // truncation, e.g. 540 - 42 + 0.5 gives 498 for a 1080 window; the height is set to match.
        ViewGroup.LayoutParams layoutParams = holder.imagePaint.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        holder.imagePaint.setLayoutParams(layoutParams);
        holder.imagePaint.setImageURI("http://media.example/" + listBean.getPreviewimg());
        holder.imagePaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, not read at tap time.
                mOnPaintItemClickListener.onPaintClick(view, position);
            }
        });
        // Only the exact string "1" hides the member badge; any other value shows it, and a null
        // value throws.
        if (listBean.getIspublic().equals("1")) {
            //可以免费使用
            holder.mIvMember.setVisibility(View.GONE);
        } else {
            //需要购买VIP
            holder.mIvMember.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listBeanList.size();
    }


    public List<PaintItemBean.DataBean.ListBean> getAllData() {
        return listBeanList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_paint)
        SimpleDraweeView imagePaint;
        @BindView(R.id.iv_member)
        ImageView mIvMember;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPaintItemClickListener {
        public void onPaintClick(View view, int position);
    }
}
