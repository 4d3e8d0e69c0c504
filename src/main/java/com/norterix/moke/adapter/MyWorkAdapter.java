/*
 * Binds MyWorkBean items to ListView rows, each showing a Glide-loaded image, a description and a
 * day/month header built from the item's creation time. Inflated rows are reused through a
 * ViewHolder kept as the view's tag. When an item's formatted date equals the previous item's, the
 * header is hidden, so same-date entries group only if the list is in date order.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norterix.moke.R;
import com.norterix.moke.bean.MyWorkBean;
import com.norterix.moke.view.Utls;

import java.util.List;

public class MyWorkAdapter extends BaseAdapter {

	private List<MyWorkBean> data;
	private Context context;
	private RequestManager glideRequest;
	/**
	 * This holds the row being bound. Because it is a field, every getView call replaces it.
	 */
	private ViewHolder mholder;
	private String time;
	private String month;
	private String day;

	public MyWorkAdapter(Context context, List<MyWorkBean> data) {
		super();
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_mine_work,
					null);
			mholder.iv_mine_work = (ImageView) convertView
					.findViewById(R.id.iv_mine_work);
			mholder.tv_mine_work = (TextView) convertView
					.findViewById(R.id.tv_mine_work);
			mholder.tv_mine_work_day = (TextView) convertView
					.findViewById(R.id.tv_mine_work_day);
			mholder.tv_mine_work_month = (TextView) convertView
					.findViewById(R.id.tv_mine_work_month);
			mholder.ll_kongbai = (LinearLayout) convertView.findViewById(R.id.ll_kongbai);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// The formatted date must split on '-' into at least three parts. A string like A-B-C
		// shows month B and day C, and fewer parts throw ArrayIndexOutOfBoundsException.
		time =Utls.getMilliToDate(data.get(position).getCreatetime());
		String[] strs = time.split("-");
		month=strs[1];
		day=strs[2];
		for (int i = 0; i < strs.length; i++) {
			Log.e("++++++++++++", strs[i]);
		}
		mholder.tv_mine_work_day.setText(day);
		mholder.tv_mine_work_day.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置粗体
		mholder.tv_mine_work_month.setText(month+"月");
		
		glideRequest = Glide.with(context);
		glideRequest.load("http://203.0.113.10:9080/JECG/" + data.get(position).getWsaveurl())
				.into(mholder.iv_mine_work);
		mholder.tv_mine_work.setText(data.get(position).getWdiscription());
		// Same date as the previous item: hide the date header
		if(position!=0 && Utls.getMilliToDate(data.get(position).getCreatetime()).equals(Utls.getMilliToDate(data.get(position-1).getCreatetime()))){
			 // The whole formatted strings are compared, and position 0 always keeps its header.
			 mholder.tv_mine_work_day.setText("");
			 mholder.tv_mine_work_month.setText("");
			 mholder.ll_kongbai.setVisibility(View.GONE);
		}
		else{
			// Making the header visible again is required, because a recycled row may have been
			// hidden for a repeated date.
			mholder.ll_kongbai.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private final class ViewHolder {
		private ImageView iv_mine_work;
		private TextView tv_mine_work;
		private TextView tv_mine_work_day;
		private TextView tv_mine_work_month;
		private LinearLayout ll_kongbai;

	}

}
