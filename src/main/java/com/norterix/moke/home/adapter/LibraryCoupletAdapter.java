/*
 * Shows library couplets as a horizontal page list, with each page half the window height. For
 * each couplet, the text is split at ASCII or full-width semicolons into segments, and each
 * segment becomes a list of characters. These segments go to a LibraryCoupletDetailsAdapter, which
 * lays them out side by side. Taps on a page go to the listener with its adapter position, and
 * setData plus setOnCoupletItemClickListener must run before the list is shown or tapped.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.view.LibraryCoupletDecoration;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个对联适配器
 */
public class LibraryCoupletAdapter extends RecyclerView.Adapter<LibraryCoupletAdapter.CoupletViewHolder> {

    private List<LibraryInfoBean> mData;
    /**
     * Rebuilt on every bind and handed to the details adapter. The last bound row owns the current
     * list.
     */
    private List<List<Character>> detailsContent;
    private OnCoupletItemClickListener mOnCoupletItemClickListener;

    @Override
    public CoupletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.adapter_library_couplet, parent, false);
        return new CoupletViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(CoupletViewHolder holder, int position) {
        detailsContent = new ArrayList<>();
        int segmentStart = 0;
        LibraryInfoBean infoBean = mData.get(position);
        String content = infoBean.content;
        // Each semicolon closes the segment that started after the previous one. For example,
        // "AB;CD。" gives "AB" at i=2, and segmentStart then becomes 3.
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) == ';' || content.charAt(i) == '；') {
                String substring = content.substring(segmentStart, i);//左闭右开区间
                segmentStart = i + 1;
                List<Character> detailsItemContent = new ArrayList<>();
                for (int j = 0; j < substring.length(); j++) {
                    detailsItemContent.add(substring.charAt(j));
                }
                detailsContent.add(detailsItemContent);
            }
        }
        // The last segment runs to the end minus its final character. For "AB;CD。" this is
        // substring(3,5) = "CD". Content ending in a semicolon, such as "AB;", yields an empty
        // last segment. Empty content throws, because both indexes become -1.
        String lastContent = content.substring(Math.min(segmentStart, content.length() - 1), content.length() - 1);//最后一段，去掉末尾一个字符
        List<Character> detailsItemContent = new ArrayList<>();
        for (int i = 0; i < lastContent.length(); i++) {
            detailsItemContent.add(lastContent.charAt(i));
        }
        detailsContent.add(detailsItemContent);

        holder.mTvPosition.setText(infoBean.position);
        LibraryCoupletDetailsAdapter detailsAdapter = new LibraryCoupletDetailsAdapter();
        detailsAdapter.setData(detailsContent);
        // The segment columns run horizontally, one details item per segment.
        LinearLayoutManager manager = new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.HORIZONTAL, false);
        holder.mRvCoupletContent.setLayoutManager(manager);
        holder.mRvCoupletContent.setAdapter(detailsAdapter);
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<LibraryInfoBean> coupletBeans) {
        this.mData = coupletBeans;
    }

    public void setOnCoupletItemClickListener(OnCoupletItemClickListener onCoupletItemClickListener) {
        mOnCoupletItemClickListener = onCoupletItemClickListener;
    }

    class CoupletViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mTvPosition;
        private final RecyclerView mRvCoupletContent;

        public CoupletViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Set once when the holder is created, so each page is half the window height. The
            // params exist because the view was inflated against its parent.
            layoutParams.height = WindowHWUtil.getHeight(UIUtils.getContext()) / 2;
            itemView.setLayoutParams(layoutParams);
            mTvPosition = (TextView) itemView.findViewById(R.id.tv_couplet_position);
            mRvCoupletContent = (RecyclerView) itemView.findViewById(R.id.rv_couplet_content);
            mRvCoupletContent.addItemDecoration(new LibraryCoupletDecoration());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before a tap, and the adapter position reflects any changes
            // since binding.
            mOnCoupletItemClickListener.onCoupletItemClick(view, getAdapterPosition());
        }
    }

    public interface OnCoupletItemClickListener {
        void onCoupletItemClick(View v, int pos);
    }

}
