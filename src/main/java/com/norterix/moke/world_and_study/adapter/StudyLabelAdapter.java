/*
 * Shows string labels and highlights the one at mCurrentPosition with a selected background, bold
 * text and a darker colour; the others get the normal style. setCheckedItem moves the highlight
 * and rebinds every row. Taps go to a listener each holder copies at creation.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * Description:标签的recyclerview适配器
 *
 */
public class StudyLabelAdapter extends RecyclerView.Adapter<StudyLabelAdapter.StudyLabelHolder> {

    private List<String> datas;
    /**
     * This starts at 0, so the first label shows as selected until setCheckedItem is called. A
     * value of -1 leaves every row's styling untouched.
     */
    private int mCurrentPosition;
    private OnItemClickListener mOnItemClickListener;

    public StudyLabelAdapter(List<String> datas) {

        this.datas = datas;
    }


    @Override
    public StudyLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(UIUtils.getContext(), R.layout.item_title_choice, null);
        StudyLabelHolder holder = new StudyLabelHolder(view, mOnItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(StudyLabelHolder holder, int position) {

        holder.mTvChoice.setText(datas.get(position));
        fillValue(holder,position);

    }

    /**
     * The style depends only on whether position equals mCurrentPosition. For example, with
     * mCurrentPosition 2, the row at 2 gets the select drawable and bold text, and every other row
     * gets the normal one.
     */
    private void fillValue(StudyLabelHolder holder, int position) {
        if(mCurrentPosition!=-1){
            for(int i=0;i<datas.size();i++){
                if(mCurrentPosition==position){
                    setText(holder,R.color.color_black_222,R.drawable.item_label_choice_select,true);
                }else{
                    setText(holder,R.color.color_black_816500,R.drawable.item_label_choice_normal,false);
                }
            }
        }

    }

    /**
     * setFakeBoldText bolds the text through the paint, with no bold typeface, and is reset to
     * false for unselected rows.
     */
    private void setText(StudyLabelHolder holder, int colorInt, int back, boolean setBold) {
        holder.mTvChoice.setTextColor(UIUtils.getResources().getColor(colorInt));
        holder.mTvChoice.setBackgroundResource(back);
        holder.mTvChoice.getPaint().setFakeBoldText(setBold);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
     * drawn in one pass.
     */
    public void setCheckedItem(int position) {
        this.mCurrentPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Holders copy the listener when they are created, so set it before the list first lays out.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {

        this.mOnItemClickListener = mOnItemClickListener;
    }

    class StudyLabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTvChoice;
        OnItemClickListener mOnItemClickListener;


        private StudyLabelHolder(View itemView, OnItemClickListener OnItemClickListener) {
            super(itemView);
            mOnItemClickListener = OnItemClickListener;
            itemView.setOnClickListener(this);
            mTvChoice = (TextView) itemView.findViewById(R.id.tv_title_choice);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when the holder got no listener at creation.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }


}
