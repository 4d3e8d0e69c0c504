/*
 * Feeds an ExpandableListView whose groups are grade titles and whose children are LibraryInfoBean
 * entries, kept as two parallel lists passed in once through the constructor. Group i takes its
 * title from mGrades and its children from the list at index i of mWordListBeans, so both outer
 * lists need the same length. Group rows show the title plus an up or down triangle that follows
 * the expanded state; child rows show each entry's titleName.
 */
package com.norterix.moke.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.LibraryInfoBean;

import java.util.List;

public class LibraryExpandableListViewAdapter extends BaseExpandableListAdapter {
    private final List<String> mGrades;
    /**
     * One inner list per grade; an empty inner list gives a group with no children.
     */
    private final List<List<LibraryInfoBean>> mWordListBeans;

    public LibraryExpandableListViewAdapter(List<String> grades, List<List<LibraryInfoBean>> wordListBeans) {

        this.mGrades = grades;
        this.mWordListBeans = wordListBeans;
    }

    @Override
    public int getGroupCount() {
        return mGrades.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mWordListBeans.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGrades.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mWordListBeans.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false: an id names a slot, not
        // an entry.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text and icon are reset, so each branch has
        // to set every shown field.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_group, parent, false);
        }
        TextView mTextView = convertView.findViewById(R.id.tv_group_title);
        ImageView mImageView = convertView.findViewById(R.id.iv_group_indicator);
        mTextView.setText(mGrades.get(groupPosition));
        // Expanded groups get the up triangle, collapsed ones the down triangle.
        mImageView.setImageResource(isExpanded ? R.mipmap.icon_triangle_up_yellow : R.mipmap.icon_triangle_down_yellow);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_child, parent, false);
        }
        TextView mTextView = convertView.findViewById(R.id.tv_child_title);
        mTextView.setText(mWordListBeans.get(groupPosition).get(childPosition).titleName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView report clicks on child rows.
        return true;
    }

    class GroupViewHolder {
        TextView mTextView;
        ImageView mImageView;
    }

    class ChildViewHolder {
        TextView mTextView;
    }
}
