/*
 * Feeds an expandable list in which each group shows a numbered title from one list and expands to
 * a single child showing the text at the same index in a second list. Group count comes from the
 * group list, and every group reports exactly one child. The two lists must therefore line up by
 * index, and the child list must be at least as long as the group list. Group views also show an
 * arrow that points up when expanded and down when collapsed.
 */
package com.norterix.moke.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class FeedBackContentAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed by group position, not by child position, because each group has exactly one child.
     */
    private final List<String> mInnerData;
    private final List<String> mGroupData;

    public FeedBackContentAdapter(List<String> innerData, List<String> groupData) {
        mInnerData = innerData;
        mGroupData = groupData;
    }

    @Override
    public int getGroupCount() {
        return mGroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has one child, so childPosition is always 0 in the callbacks below.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mInnerData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list cannot keep expanded
        // state tied to an item when the data order changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when the list offers none to reuse; initGroupView then sets
        // every field, so no content from a reused view remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_group, parent, false);
        }
        initGroupView(groupPosition, isExpanded, convertView);
        return convertView;
    }

    private void initGroupView(int groupPosition, boolean isExpanded, View convertView) {
        LinearLayout llLessonListOut = (LinearLayout) convertView.findViewById(R.id.ll_lesson_list_out);
        View viewDivide = convertView.findViewById(R.id.view_divide);
        TextView mTextView = ((TextView) convertView.findViewById(R.id.tv_group_title));
        TextView mTvPosNum = ((TextView) convertView.findViewById(R.id.tv_position_num));
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_group_indicator);

        llLessonListOut.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_fcfcfc));
        viewDivide.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_f4f4f4));
        mTvPosNum.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
        // Group position 0 becomes "1.", position 4 becomes "5."; this is then formatted into the
        // numbering string resource.
        String posNum = (groupPosition+1)+".";
        mTvPosNum.setText(UIUtils.getString(R.string.str_position_number,posNum));

        mTextView.setText(mGroupData.get(groupPosition));
        // The indicator points up while the group is expanded and down while it is collapsed.
        int resId = isExpanded ? R.mipmap.icon_triangle_up_gray : R.mipmap.icon_triangle_down_gray;
        mImageView.setImageResource(resId);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_text_child, parent, false);
        }
        // The text is chosen by group position and childPosition is not used; String.valueOf shows
        // a null entry as "null".
        String content = mInnerData.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_child_content)).setText(String.valueOf(content));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
