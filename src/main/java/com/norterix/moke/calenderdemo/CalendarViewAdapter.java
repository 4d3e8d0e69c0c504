/*
 * Fills a calendar GridView for one month: seven weekday header cells come first, then blank
 * lead-in cells, then one numbered cell per day. Days whose number appears in the shared rq list
 * get the yhuan background. The layout depends on the start value from Utils.getCurrentMonthStart
 * and the day count passed to the constructor. Each getView call recomputes a cell from its
 * position alone, so recycled views are cleared first.
 */
package com.norterix.moke.calenderdemo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.R;

import java.util.List;

public class CalendarViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * mCurrent_Week holds the start value; 7 means day 1 sits right after the header row, and any
     * other value is the number of blank cells before day 1.
     */
    private int mCurrent_mouth_Countday, mCurrent_Week;

    private List<String> rq;
    /**
     * Header labels in column order: week7 is column 0, followed by week1 through week6.
     */
    private int[] id = {R.string.week7, R.string.week1, R.string.week2, R.string.week3, R.string.week4,
            R.string.week5, R.string.week6};

    public CalendarViewAdapter(Context context, int countday, List<String> rq) {

        this.mContext = context;
        mCurrent_Week = Utils.getCurrentMonthStart();
        mCurrent_mouth_Countday = countday;
        this.rq = rq;
    }

    @Override
    public int getCount() {
        // Start 7 with 31 days gives 38 cells. Start 3 with 30 days gives 44 cells, leaving
        // trailing cells that neither day branch fills.
        if (mCurrent_Week == 7) {
            return mCurrent_mouth_Countday + 7;
        } else {
            return mCurrent_mouth_Countday + 7 + 7;
        }
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, null);
            mViewHolder.mTv_calendar_day = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            // The holder is stored as the view's tag, so recycled views skip findViewById.
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Text and background are cleared because convertView may still carry a previous cell's
        // day or mark.
        mViewHolder.mTv_calendar_day.setText("");
        mViewHolder.mTv_calendar_day.setBackgroundResource(0);

        if (position <= 6) {

            mViewHolder.mTv_calendar_day.setTextColor(Color.BLACK);
            // Bold is applied only when the resource text equals one of these English
            // abbreviations; either way the cell shows the label.
            if (mContext.getResources().getString(id[position]).equals("Mon") || mContext.getResources().getString(id[position]).equals("Tue") || mContext.getResources().getString(id[position]).equals("Wed")
                    || mContext.getResources().getString(id[position]).equals("Thu") || mContext.getResources().getString(id[position]).equals("Fri")
                    || mContext.getResources().getString(id[position]).equals("Sat") || mContext.getResources().getString(id[position]).equals("Sun")) {

                mViewHolder.mTv_calendar_day.getPaint().setFakeBoldText(true);
                mViewHolder.mTv_calendar_day.setText(mContext.getResources().getString(id[position]));

            } else {
                mViewHolder.mTv_calendar_day.setText(mContext.getResources().getString(id[position]));
            }


        } else if (mCurrent_Week == 7 && position - 6 <= mCurrent_mouth_Countday) {

            // Position 7 shows day 1, position 37 shows day 31.
            mViewHolder.mTv_calendar_day.setText(position - 6 + "");

            for (int i = 0; i < rq.size(); i++) {
                // position - 7 + 1 equals the shown day. rq holds two-digit strings, and parseInt
                // turns "05" into 5; a non-numeric entry throws NumberFormatException.
                if (position - mCurrent_Week + 1 == Integer.parseInt(rq.get(i))) {
                    mViewHolder.mTv_calendar_day.setBackgroundResource(R.drawable.yhuan);
                }
            }


        } else if ((position - 7) >= mCurrent_Week && position - mCurrent_Week - 6 <= mCurrent_mouth_Countday) {

            // With start 3, positions 7 to 9 stay blank and position 10 shows day 1 (10 - 3 - 6).
            mViewHolder.mTv_calendar_day.setText(position - mCurrent_Week - 6 + "");
            for (int i = 0; i < rq.size(); i++) {
                if (position - 6 - mCurrent_Week == Integer.parseInt(rq.get(i))) {
                    mViewHolder.mTv_calendar_day.setBackgroundResource(R.drawable.yhuan);
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView mTv_calendar_day;
    }


}
