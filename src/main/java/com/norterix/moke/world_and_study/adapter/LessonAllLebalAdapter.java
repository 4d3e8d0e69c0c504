/*
 * Shows label groups, each as a titled row of tags the user can toggle on and off. setData
 * flattens each group's notes into three parallel lists holding names, ids and selection flags,
 * indexed by group position and then tag position; every view and total is read from these lists.
 * setSelectData supplies previously chosen notes, which are matched by name and marked selected
 * the first time each row is bound. getAllCount and getAllItemId report the current selection, and
 * the OnTagViewClick listener is told after each toggle.
 */
package com.norterix.moke.world_and_study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.view.androidtagview.TagContainerLayout;
import com.norterix.moke.view.androidtagview.TagView;
import com.norterix.moke.world_and_study.bean.LessonAllLabelBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LessonAllLebalAdapter extends RecyclerView.Adapter<LessonAllLebalAdapter.DomainViewHolder> {

    private List<LessonAllLabelBean.DataMapBean.ClassesBean> mClassesBeans;
    private LessonAllLabelBean.DataMapBean mDomainBean;
    private final Context mContext;
    private OnTagViewClick mOnTagViewClick;
    /**
     * The three lists stay aligned: for group i and tag j, the entries at [i][j] in the name, id
     * and flag lists all describe the same note.
     */
    private List<List<String>> mTitlesAllList = new ArrayList<>();//全部的title名称list
    private List<List<String>> mTitlesAllListID = new ArrayList<>();//全部的titleID
    private List<List<Boolean>> mTitleSelectList = new ArrayList<>();//全部title的选择
    private List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> mHadSelectList;//已选择的title
    /**
     * Rows that have already had the preselection applied; setSelectData clears it so the next
     * bind of each row applies the new preselection.
     */
    private final Set<Integer> mHadSelectRows = new HashSet<>();

    public LessonAllLebalAdapter(Context context) {
        mContext = context;
    }

    @Override
    public DomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lecturer_domain, parent, false);
        return new DomainViewHolder(rootView);
    }

    /**
     * Appends one entry per group to each of the three lists, with every flag starting false; the
     * lists are not cleared here and no change notification is sent.
     */
    public void setData(LessonAllLabelBean.DataMapBean domainBean) {
        mDomainBean = domainBean;
         mClassesBeans = mDomainBean.classes;
        for (int labelPosition = 0; labelPosition < mClassesBeans.size(); labelPosition++) {
            List<String> allTitleList = new ArrayList<>();
            List<String> allTitleListID = new ArrayList<>();
            List<Boolean> allSelectList = new ArrayList<>();
            List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> noteBeans = mClassesBeans.get(labelPosition).note;
            for (int titlePosition = 0; titlePosition < noteBeans.size(); titlePosition++) {
                allTitleList.add(noteBeans.get(titlePosition).nodename);
                allTitleListID.add(noteBeans.get(titlePosition).id);
                allSelectList.add(false);
            }
            mTitlesAllList.add(allTitleList);
            mTitlesAllListID.add(allTitleListID);
            mTitleSelectList.add(allSelectList);
        }
    }

    /**
     * Tags are rebuilt and recoloured from the flags on every bind. The preselection is applied
     * only on a row's first bind since the last setSelectData, because Set.add returns false for
     * rows already in the set.
     */
    @Override
    public void onBindViewHolder(DomainViewHolder holder, int position) {
        holder.mTvDomainTitle.setText(mClassesBeans.get(position).name);
        initTagView(holder, position);
        // setSelectData must have been called before the first bind, since initHadSelectTitle
        // iterates mHadSelectList.
        if (mHadSelectRows.add(position)) {
            initHadSelectTitle(holder, position);
        }
    }

    /**
     * Compares each preselected note's note field with every tag name in this group, colouring and
     * flagging the tags that match.
     */
    private void initHadSelectTitle(DomainViewHolder holder, int labelPosition) {
        for (int titlePosition = 0; titlePosition < mHadSelectList.size(); titlePosition++) {
            LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean noteBean = mHadSelectList.get(titlePosition);
            initHadSelectView(holder, labelPosition, noteBean.note);
        }
    }

    private void initHadSelectView(DomainViewHolder holder, int labelPosition, String noteName) {
        for (int titlePosition = 0; titlePosition < mTitlesAllList.get(labelPosition).size(); titlePosition++) {
            String name = mTitlesAllList.get(labelPosition).get(titlePosition);
            // Matching is by name, not id, so every tag in the group that carries a preselected
            // note's name is marked.
            if (name.equals(noteName)) {
                TagView tagView = holder.mLayout.getTagView(titlePosition);
                tagView.setTagTextColor(mContext.getResources().getColor(R.color.color_f79903));
                tagView.setTagBackgroundColor(mContext.getResources().getColor(R.color.color_yellow_fee578));
                mTitleSelectList.get(labelPosition).set(titlePosition, true);
            }
        }
    }

    /**
     * Resets the row to unselected colours and replaces its tags, then recolours the tags whose
     * flag is true, so a recycled holder does not keep another row's colours.
     */
    private void initTagView(DomainViewHolder holder, final int labelPosition) {
        holder.mLayout.setTagTextColor(mContext.getResources().getColor(R.color.color_black_999));
        holder.mLayout.setTagBackgroundColor(mContext.getResources().getColor(R.color.color_ececec));
        holder.mLayout.setTagBorderColor(mContext.getResources().getColor(R.color.color_fcfcfc));
        holder.mLayout.setTags(mTitlesAllList.get(labelPosition));
        for (int titlePosition = 0; titlePosition < mTitleSelectList.get(labelPosition).size(); titlePosition++) {
            if (mTitleSelectList.get(labelPosition).get(titlePosition)) {
                changeTagViewClickResult(holder.mLayout.getTagView(titlePosition), true);
            }
        }
        holder.mLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                setOnTagViewClick(tagView, labelPosition, position);
            }


            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * Flips the stored flag and recolours the tag to match; e.g. false becomes true and the tag
     * turns to the selected colours. The listener must be set through setOnTagViewClick before any
     * tag is clicked.
     */
    private void setOnTagViewClick(TagView tagView, int labelPosition, int position) {
        List<Boolean> booleans = mTitleSelectList.get(labelPosition);

        booleans.set(position, !booleans.get(position));
        changeTagViewClickResult(tagView, booleans.get(position));
        mOnTagViewClick.onTagView();
    }

    private void changeTagViewClickResult(TagView tagView, Boolean isClick) {
        tagView.setTagTextColor(isClick ? mContext.getResources().getColor(R.color.color_f79903) :
                mContext.getResources().getColor(R.color.color_black_999));
        tagView.setTagBackgroundColor(isClick ? mContext.getResources().getColor(R.color.color_yellow_fee578) :
                mContext.getResources().getColor(R.color.color_ececec));
    }

    public void setOnTagViewClick(OnTagViewClick onTagViewClick) {
        mOnTagViewClick = onTagViewClick;
    }

    @Override
    public int getItemCount() {
        // No rows until setData has supplied a DataMapBean.
        return mDomainBean == null ? 0 : mDomainBean.classes.size();
    }

    /**
     * Counts true flags across all groups; e.g. flags [[true,false],[true]] give 2.
     */
    public int getAllCount() {
        int count = 0;
        for (int i = 0; i < mTitleSelectList.size(); i++) {
            List<Boolean> booleans = mTitleSelectList.get(i);
            for (int j = 0; j < booleans.size(); j++) {
                if (booleans.get(j)) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Collects the ids of selected tags in group order and then tag order, and joins them with
     * commas; e.g. selected ids "3" and "7" give "3,7", and no selection gives an empty string.
     * The trailing comma is removed only when at least one id was appended.
     */
    public String getAllItemId() {
        List<String> allItemId = new ArrayList<>();
        for (int i = 0; i < mTitleSelectList.size(); i++) {
            List<Boolean> booleans = mTitleSelectList.get(i);
            for (int j = 0; j < booleans.size(); j++) {
                if (booleans.get(j)) {
                    String titleId = mTitlesAllListID.get(i).get(j);
                    allItemId.add(titleId);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < allItemId.size(); i++) {
            builder.append(allItemId.get(i));
            builder.append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();

    }
    /**
     * Does not rebind anything itself; clearing the row set makes each row reapply the
     * preselection on its next bind.
     */
    public void setSelectData(List<LessonAllLabelBean.DataMapBean.ClassesBean.NoteBean> SelectList){
        this.mHadSelectList=SelectList;
        mHadSelectRows.clear();
    }
    /**
     * Holds a group's title text and the tag container that setTags fills.
     */
    protected class DomainViewHolder extends RecyclerView.ViewHolder {
        private final TagContainerLayout mLayout;
        private final TextView mTvDomainTitle;

        public DomainViewHolder(View itemView) {
            super(itemView);
            mTvDomainTitle = (TextView) itemView.findViewById(R.id.tv_domain_title);
            mLayout = (TagContainerLayout) itemView.findViewById(R.id.flowlayout);
        }
    }

    public interface OnTagViewClick {
        void onTagView();
    }
}
