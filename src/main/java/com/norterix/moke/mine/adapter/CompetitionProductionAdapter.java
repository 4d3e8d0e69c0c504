/*
 * Binds a list of contestant entries to rows that show one of two panels: an entry form when the
 * entry's work value is null or empty, or the uploaded work image with its name otherwise. Five
 * listeners are stored through setters and handed to each holder when it is created. The holder's
 * own onClick sends each tap to one of them by view id, together with the row's adapter position.
 * Each bind also decides per entry whether the edit icon and work image reach those listeners or
 * only show a toast. setData must supply the list before rows are bound.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.mine.bean.CompetitionProInfoBean;
import com.norterix.moke.mine.listener.IChangeProductionListener;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.listener.OnItemDeleteListener;
import com.norterix.moke.world_and_study.listener.OnItemShowProductionListener;
import com.norterix.moke.world_and_study.listener.OnUploadListener;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class CompetitionProductionAdapter extends RecyclerView.Adapter<CompetitionProductionAdapter.CompetitionProductionHolder> {
    /**
     * Null until setData is called; getItemCount reports 0 in that case, so no row is bound before
     * data arrives.
     */
    private List<CompetitionProInfoBean.DataBean> mDatas;
    /**
     * These listeners are copied into each holder inside onCreateViewHolder, so a setter called
     * after holders exist only affects holders created later.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemShowProductionListener mOnItemShowProductionListener;
    private OnItemDeleteListener mOnItemDeleteListener;
    private OnUploadListener mOnUploadListener;
    private IChangeProductionListener mOnChangeListener;

    @Override
    public CompetitionProductionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_competition_production, null);
        return new CompetitionProductionHolder(view, mOnItemClickListener, mOnItemShowProductionListener, mOnItemDeleteListener, mOnUploadListener, mOnChangeListener);
    }

    @Override
    public void onBindViewHolder(CompetitionProductionHolder holder, int position) {
        // Runs on every bind so the work image is sized from the current screen width, whatever
        // size the recycled view had before.
        setParams(holder);
        // Both panels are hidden first because a recycled holder may still show the panel of the
        // entry it displayed last; exactly one is then made visible below.
        holder.mLlHadUpload.setVisibility(View.GONE);
        holder.mLlNoProduction.setVisibility(View.GONE);
        // TextUtils.isEmpty is true for both null and "", so either value selects the entry-form
        // panel.
        if(TextUtils.isEmpty(mDatas.get(position).work)){
            setNoProBottom(holder,position);
        }else{
            setHadUploadBottom(holder,position);
        }
        // Runs after the panel setup so the edit icon and image listeners chosen here replace the
        // ones the holder set in its constructor.
        setClick(holder, position);

    }

    /**
     * Picks the edit icon and the click behaviour of the edit icon and work image from the entry's
     * isedit flag.
     */
    private void setClick(CompetitionProductionHolder holder, int position) {
        // Only isedit equal to 0 locks editing: both views then show a toast instead of reaching a
        // listener; any other value uses the holder's dispatch.
        if (mDatas.get(position).isedit == 0) {
            //不可进行编辑
            holder.mIvProductionCompile.setImageResource(R.mipmap.icon_compile_light_3x);
            holder.mIvProductionCompile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.showToast(UIUtils.getContext(),"亲，报名已结束，不能修改作品信息了");
                }
            });
            holder.mIvProduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.showToast(UIUtils.getContext(),"亲，报名已结束，不能修改作品信息了");

                }
            });
        }else{
            holder.mIvProductionCompile.setImageResource(R.mipmap.icon_compile_3x);
            // Setting the holder back as listener is needed because a recycled holder may still
            // carry the toast listeners from a locked entry.
            holder.mIvProductionCompile.setOnClickListener(holder);
            holder.mIvProduction.setOnClickListener(holder);
        }
    }

    /**
     * Fills the entry-form panel with the contestant name and an empty work-name field.
     */
    private void setNoProBottom(CompetitionProductionHolder holder, int position) {
        holder.mViewNoPro.setVisibility(View.GONE);
        holder.mLlNoProduction.setVisibility(View.VISIBLE);
        holder.mTvUserCompetitionName.setText(mDatas.get(position).contestantname);
        // Cleared on every bind so text typed into a recycled row does not appear under another
        // contestant.
        holder.mEtUserProductionName.setText("");
        // The trailing view is shown only under the last row; with 3 entries only position 2 shows
        // it, and the GONE set above hides it for the others.
        if(position == mDatas.size()-1){
            holder.mViewNoPro.setVisibility(View.VISIBLE);
        }
        // A tap makes the field focusable, including in touch mode, and requests focus, so the
        // field takes input after being tapped.
        holder.mEtUserProductionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mEtUserProductionName.setFocusable(true);
                holder.mEtUserProductionName.setFocusableInTouchMode(true);
                holder.mEtUserProductionName.requestFocus();
            }
        });


    }

    /**
     * Shows the uploaded-work panel, fills it through refreshView and, as in the form panel, shows
     * the trailing view only under the last row.
     */
    private void setHadUploadBottom(CompetitionProductionHolder holder, int position) {
        holder.mViewHadUpload.setVisibility(View.GONE);
        holder.mLlHadUpload.setVisibility(View.VISIBLE);
        refreshView(holder, position);

        if(position == mDatas.size()-1){
            holder.mViewHadUpload.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Fills the uploaded-work panel: contestant name, the work name formatted into a string
     * resource, and the work image.
     */
    private void refreshView(CompetitionProductionHolder holder, int position) {
        CompetitionProInfoBean.DataBean dataBean = mDatas.get(position);
        holder.mTvUserName.setText(dataBean.contestantname);
        holder.mTvProductionName.setText(UIUtils.getString(R.string.str_production_name,dataBean.workname));
        // The image address is a fixed prefix joined with the entry's work value; Picasso fits it
        // to the view, applies the shared transformation, center-crops it and shows the fallback
        // drawable if loading fails.
        Picasso.with(UIUtils.getContext()).load("http://files.example/"+mDatas.get(position).work).fit().transform(TransformationUtil.createTransformation()).error(R.drawable.button_radio_10_f8c301).centerCrop().into(holder.mIvProduction);
        // Also sets the contestant name in the form panel, even though that panel stays hidden for
        // an uploaded entry.
        holder.mTvUserCompetitionName.setText(dataBean.contestantname);
    }

    /**
     * Width is screen width / 4 * 3 in integer steps and height is half the screen width; a
     * 1081-pixel screen gives 1081 / 4 = 270, times 3 = 810 wide and 540 high.
     */
    private void setParams(CompetitionProductionHolder holder) {
        ViewGroup.LayoutParams params = holder.mIvProduction.getLayoutParams();
        params.width = WindowHWUtil.getWidth(UIUtils.getContext()) / 4 *3;
        params.height = WindowHWUtil.getWidth(UIUtils.getContext()) / 2 ;
        holder.mIvProduction.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Holds the views of both panels and forwards taps to the listeners it received from the
     * adapter at creation.
     */
    public class CompetitionProductionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mOnItemClickListener;
        private OnItemShowProductionListener mOnItemShowProductionListener;
        private OnItemDeleteListener mOnItemDeleteListener;
        private OnUploadListener mOnUploadListener;
        private IChangeProductionListener mChangeListener;
        public ImageView mIvUserUpload;
        public ImageView mIvUserDelete;
        private LinearLayout mLlHadUpload;
        private LinearLayout mLlNoProduction;
        private ImageView mIvProductionCompile;//编辑图标
        private ImageView mIvProduction;//作品图片
        private TextView mTvProductionName;//上传之后的作品名
        private ImageView mIvUploadPro;
        private TextView mTvUserName;
        private EditText mEtUserProductionName;
        private TextView mTvUserCompetitionName;
        private View mViewNoPro;
        private View mViewHadUpload;

        public CompetitionProductionHolder(View itemView, OnItemClickListener OnItemClickListener, OnItemShowProductionListener onItemShowProductionListener, OnItemDeleteListener onItemDeleteListener, OnUploadListener onUploadListener, IChangeProductionListener changeListener) {
            super(itemView);
            mOnItemClickListener = OnItemClickListener;
            mOnItemShowProductionListener = onItemShowProductionListener;
            mOnItemDeleteListener = onItemDeleteListener;
            mOnUploadListener = onUploadListener;
            mChangeListener = changeListener;
            initHadUploadView(itemView);
            initNoProView(itemView);
        }
        //初始化上传作品后布局
        private void initHadUploadView(View itemView) {
            mLlHadUpload = (LinearLayout) itemView.findViewById(R.id.ll_had_upload);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            mTvProductionName = (TextView) itemView.findViewById(R.id.tv_production_name);
            mIvProductionCompile = (ImageView) itemView.findViewById(R.id.iv_production_compile);
            mIvProduction = (ImageView) itemView.findViewById(R.id.iv_production);
            mViewHadUpload = itemView.findViewById(R.id.view_had_upload);


            // Default targets for these two views; setClick may replace them with toast listeners
            // on each bind.
            mIvProductionCompile.setOnClickListener(this);
            mIvProduction.setOnClickListener(this);
        }
        //初始化未上传作品布局

        private void initNoProView(View itemView) {
            mLlNoProduction = (LinearLayout) itemView.findViewById(R.id.ll_no_production);
            mTvUserCompetitionName = (TextView) itemView.findViewById(R.id.tv_user_competition_name);
            mEtUserProductionName = (EditText) itemView.findViewById(R.id.et_user_production_name);
            mIvUserUpload = (ImageView) itemView.findViewById(R.id.iv_user_upload);
            mIvUserDelete = (ImageView) itemView.findViewById(R.id.iv_delete_upload);
            mIvUploadPro = (ImageView) itemView.findViewById(R.id.iv_upload_pro);
            mViewNoPro = itemView.findViewById(R.id.view_no_production);

            // These three views always use the holder's dispatch; no bind step changes their
            // listeners.
            mIvUserUpload.setOnClickListener(this);
            mIvUserDelete.setOnClickListener(this);
            mIvUploadPro.setOnClickListener(this);
        }



        @Override
        public void onClick(View v) {
            // Each case passes getAdapterPosition, which reads the holder's current position in
            // the adapter at tap time, not the position it was bound at.
            switch (v.getId()) {
                case R.id.iv_production_compile:
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                    break;
                case R.id.iv_production:
                    // Passes the work image view itself, not the tapped view, along with the
                    // position.
                    mChangeListener.onChange(mIvProduction, getAdapterPosition());
                    break;
                case R.id.iv_user_upload:
                    // Both the upload and delete icons are passed so the listener can act on
                    // either of them for this row.
                    mOnItemShowProductionListener.onShow(mIvUserUpload, mIvUserDelete, getAdapterPosition());
                    break;
                case R.id.iv_delete_upload:
                    mOnItemDeleteListener.onDelete(mIvUserUpload, mIvUserDelete, getAdapterPosition());
                    break;
                case R.id.iv_upload_pro:
                    // Sends the work name as typed in the field at tap time, possibly an empty
                    // string.
                    mOnUploadListener.onLoad(mEtUserProductionName.getText().toString(),getAdapterPosition());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Listener setters only store the reference; to reach all rows they must be called before the
     * RecyclerView creates holders.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;

    }
    public void setOnItemShowProductionListener(OnItemShowProductionListener onItemShowProductionListener){
        mOnItemShowProductionListener = onItemShowProductionListener;
    }
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        mOnItemDeleteListener = onItemDeleteListener;
    }
    public void setOnUploadListener(OnUploadListener onUploadListener){
        mOnUploadListener = onUploadListener;
    }

    public void setOnChangeListener(IChangeProductionListener onChangeListener){
        mOnChangeListener = onChangeListener;
    }
    /**
     * Stores the given list itself rather than a copy and does not notify the RecyclerView, so
     * changes show only after a notify call or a rebind.
     */
    public void setData(List<CompetitionProInfoBean.DataBean> data){
        mDatas = data;
    }
}
