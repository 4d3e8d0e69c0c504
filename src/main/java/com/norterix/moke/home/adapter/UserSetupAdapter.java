/*
 * Lists contestants in a RecyclerView, one adapter_item_setup row per entry, showing only each
 * entry's name in tv_user_name.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.SetupInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class UserSetupAdapter extends RecyclerView.Adapter<UserSetupAdapter.SetupViewHolder> {
    /**
     * The list is kept by reference, not copied, so changes to the caller's list show only after
     * the adapter is notified.
     */
    private List<SetupInfoBean.DataMapBean.ContestantsBean> mDatas;

    public UserSetupAdapter(List<SetupInfoBean.DataMapBean.ContestantsBean> datas) {
        mDatas = datas;
    }

    @Override
    public SetupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the context UIUtils.getContext returns and no parent, so the row gets no
        // layout params from the RecyclerView.
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_item_setup, null);
        return new SetupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SetupViewHolder holder, int position) {
        holder.mTvName.setText(mDatas.get(position).name);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class SetupViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;

        public SetupViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }
}
