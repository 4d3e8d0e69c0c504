/*
 * Builds the rows of an expandable course list. Each group row shows the title from mList, a
 * two-digit ordinal and an up or down arrow. Each child row shows one ClassHourBean from
 * mInnerList, styled by its type string. mList, mInnerList and mAllData are read by the same group
 * index, so they must have the same length and order. The row being played is highlighted by
 * comparing the stored parent and video IDs against mAllData's class id and the hour's id.
 * setCurrVideoParentID only stores those IDs, while changeVideo also calls notifyDataSetChanged so
 * every visible row is rebound.
 */
package com.norterix.moke.world_and_study.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.utils.TimeUtils;
import com.norterix.moke.world_and_study.bean.LessonItemVideoAllInnerListBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class LessonExpandListOutAdapter extends BaseExpandableListAdapter {
    /**
     * Group titles, one per group; their count is the group count.
     */
    private final List<String> mList;
    /**
     * Child beans per group, indexed by group position in step with mList.
     */
    private final List<List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean>> mInnerList;
    /**
     * Class entries parallel to mList; only their id is read, to decide the highlight.
     */
    private final List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean> mAllData;
    /**
     * Class id of the current item, compared against mAllData in initChildView.
     */
    private String mLessonItemParentID;
    /**
     * Hour id of the current item, compared against each child's id.
     */
    private String mLessonItemVideoID;


    public LessonExpandListOutAdapter(List<String> list,
                                      List<List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean>> innerList,
                                      List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean> classList) {
        mList = list;
        mInnerList = innerList;
        mAllData = classList;
    }


    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if mInnerList has fewer groups than mList.
        return mInnerList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mInnerList.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so child ids repeat across groups; hasStableIds returning false
     * keeps the list from relying on them.
     */
    @Override
    public long getGroupId(int groupPosition) {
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


    /**
     * 中文注释： 制定外部列表的 条目 布局  返回view 对象
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view, and attachToRoot is false because the list
        // attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expand_group, parent, false);
        }
        // Every field is rewritten on each bind because a recycled view still carries the previous
        // group's state.
        initGroupView(groupPosition, isExpanded, convertView);
        return convertView;
    }

    private void initGroupView(int groupPosition, boolean isExpanded, View convertView) {
        LinearLayout llLessonListOut = (LinearLayout) convertView.findViewById(R.id.ll_lesson_list_out);
        View viewDivide = convertView.findViewById(R.id.view_divide);
        TextView mTextView = (TextView) convertView.findViewById(R.id.tv_group_title);
        TextView mTvPosNum = (TextView) convertView.findViewById(R.id.tv_position_num);
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.iv_group_indicator);

        llLessonListOut.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_fcfcfc));
        viewDivide.setBackgroundColor(UIUtils.getResources().getColor(R.color.color_f4f4f4));
        // Zero-pads one-digit ordinals: group 0 gives "01", group 11 gives "12", group 99 gives
        // "100". The result fills str_position_number.
        int posNum = groupPosition + 1;
        String num;
        if (posNum < 10) {
            num = "0" + posNum;
        } else {
            num = posNum + "";
        }
        mTvPosNum.setText(UIUtils.getString(R.string.str_position_number, num));

        mTextView.setText(mList.get(groupPosition));
        int resId;
        // The arrow follows the list's current expanded state, which is passed in on each bind.
        if (isExpanded) {
            resId = R.mipmap.icon_triangle_up_gray;
        } else {
            resId = R.mipmap.icon_triangle_down_gray;
        }
        mImageView.setImageResource(resId);

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lesson_expand_child, parent, false);
        }
        initChildView(groupPosition, childPosition, convertView);
        return convertView;
    }

    private void initChildView(int groupPosition, int childPosition, View convertView) {
        // Fetched by the same two indexes getChild uses.
        LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean classHourBean = mInnerList.get(groupPosition).get(childPosition);

        SimpleDraweeView ivItemBg = (SimpleDraweeView) convertView.findViewById(R.id.iv_lesson_item_bg);
        TextView tvItemTitle = (TextView) convertView.findViewById(R.id.tv_lesson_item_title);
        ImageView ivItemVideo = (ImageView) convertView.findViewById(R.id.iv_lesson_item_video);
        TextView tvItemTime = (TextView) convertView.findViewById(R.id.tv_lessont_item_time);
        // Visibility and both colours are reset first, because task rows hide the time and
        // highlighted rows recolour it, and the view may be recycled.
        tvItemTime.setVisibility(View.VISIBLE);
        tvItemTitle.setText(classHourBean.NAME);
        tvItemTitle.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
        tvItemTime.setTextColor(UIUtils.getResources().getColor(R.color.color_black_999));
        // The thumbnail path is appended to a fixed host prefix.
        ivItemBg.setImageURI("http://pic.example/" + classHourBean.thumbnail);
        // Maps the type string to 0, 1 or 2 ("2" to 0, "3" to 1, "4" to 2). Any other value stays
        // -1 and falls to the default branch. A null type throws NullPointerException in the
        // string switch.
        int videoType = -1;
        switch (classHourBean.type) {
            case "2":
                videoType = 0;
                break;
            case "3":
                videoType = 1;
                break;
            case "4":
                videoType = 2;
                break;
        }
        switch (videoType) {
            case 0:
                ivItemVideo.setImageResource(R.mipmap.icon_video_gray_64);
                String videoTime = "";
                // videotime must be a decimal long, or Long.valueOf throws NumberFormatException.
                // An empty or null value leaves the time text blank.
                if (!TextUtils.isEmpty(classHourBean.videotime)) {
                    videoTime = TimeUtils.stringForTime2(Long.valueOf(classHourBean.videotime));
                }

                tvItemTime.setText(videoTime);
                // Highlights only when both the group's class id and this hour's id match the
                // stored pair. This needs both stored IDs to be set before binding, since equals
                // is called on them.
                if (mLessonItemParentID.equals(mAllData.get(groupPosition).id) && mLessonItemVideoID.equals(classHourBean.id)) {
                    tvItemTitle.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    ivItemVideo.setImageResource(R.mipmap.icon_video_yellow_64);
                    tvItemTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                }
                break;

            case 1:
                ivItemVideo.setImageResource(R.mipmap.icon_task_gray_64);
                // Task rows hide the time and swap the remote thumbnail for a local drawable.
                tvItemTime.setVisibility(View.GONE);
                ivItemBg.setActualImageResource(R.mipmap.icon_woniu_task);
                if (mLessonItemParentID.equals(mAllData.get(groupPosition).id) && mLessonItemVideoID.equals(classHourBean.id)) {
                    tvItemTitle.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    ivItemVideo.setImageResource(R.mipmap.icon_task_yellow_64);
                    tvItemTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                }

                break;

            case 2:
                ivItemVideo.setImageResource(R.mipmap.icon_picture_gray_64);
                // Counts the subset entries whose type is "0". For example, 3 such entries out of
                // 5 display "3P".
                int count = 0;
                for (int i = 0; i < classHourBean.subset.size(); i++) {
                    if (classHourBean.subset.get(i).type.equals("0")) {
                        count++;
                    }
                }
                tvItemTime.setText(count + "P");
                // This branch tests the stored parent ID against the hour's own id, and the stored
                // video ID is not consulted.
                if (mLessonItemParentID.equals(classHourBean.id)) {
                    tvItemTitle.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                    ivItemVideo.setImageResource(R.mipmap.icon_picture_yellow_64);
                    tvItemTime.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
                }
                break;

            default:
                // An unrecognised type shows the video icon and fixed placeholder text.
                ivItemVideo.setImageResource(R.mipmap.icon_video_gray_64);
                tvItemTime.setText("无效");
                break;

        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 中文注释：设置当前视频的id 父id
     */
    public void setCurrVideoParentID(String lessonItemParentid, String lessonItemVideoID) {
        // Stores the IDs without refreshing. Call it before the list first binds children, or
        // follow it with a refresh.
        this.mLessonItemParentID = lessonItemParentid;
        this.mLessonItemVideoID = lessonItemVideoID;
    }


    public void changeVideo(String classListId, String classHourId) {
        mLessonItemParentID = classListId;
        mLessonItemVideoID = classHourId;
        // Rebinds all rows so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

}
