/*
 * Shows a list of items, each row with an image, a title, a content text and a formatted creation
 * date. getView inflates a row only when no recycled view is given, and caches the child views in
 * a holder stored in the row's tag. It then fills them from the item at that position. The image
 * path is appended to the fixed server prefix and loaded by BitmapUtils.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.MovBean;
import com.norterix.moke.view.Utls;

import java.util.List;

public class MovListviewAdater extends BaseAdapter {
	private Context context;
	private List<MovBean> imgnews;
	/**
	 * Reassigned on every getView call, so it only points at the holder of the row bound most
	 * recently.
	 */
	private ViewHolder mholder = null;
	private BitmapUtils bitmapUtils;
	/**
	 * Shared between rows and written only while a new row is being inflated.
	 */
	ViewGroup.LayoutParams params;
	WindowManager wm ;
	
	public MovListviewAdater(Context context,
			List<MovBean> imgnews) {
		
		this.context = context;
		this.imgnews = imgnews;
		bitmapUtils = new BitmapUtils(context);
	}
	
	@Override
	public int getCount() {

		return imgnews.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// A null convertView means a new row; recycled rows reuse the holder and their already
		// adjusted layout params.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mov_item, null);

			mholder.mov_img = (ImageView) convertView.findViewById(R.id.mov_img);
			mholder.title = (TextView) convertView
					.findViewById(R.id.mov_name);
			mholder.discription=(TextView)convertView.findViewById(R.id.mov_content);
			mholder.clicknum=(TextView)convertView.findViewById(R.id.mov_dian);
			mholder.ll_shufa_bc = (LinearLayout) convertView.findViewById(R.id.ll_shufa_bc);
			// Copies the width value into the height, so a fixed-size width gives a square box;
			// this is done once per inflated row and reused rows keep it.
			params = mholder.ll_shufa_bc.getLayoutParams();
			params.height = params.width;
			mholder.ll_shufa_bc.setLayoutParams(params);

			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}

		// The image path from the item is appended to the fixed server prefix and loaded in the
		// background.
		bitmapUtils.display(mholder.mov_img, "http://203.0.113.1:9080/JECG/"+imgnews.get(position).getImage());
		
		mholder.title.setText(imgnews.get(position).getTitle());
		mholder.discription.setText(imgnews.get(position).getContent());
		
		// The view named for clicks shows the date text that Utls.getMilliToDate makes from the
		// item's creation date.
		mholder.clicknum.setText(Utls.getMilliToDate(imgnews.get(position).getCreatedate()));
		return convertView;
	}

	private final class ViewHolder {

		private ImageView mov_img;
		private TextView title,discription,clicknum;
		private LinearLayout ll_shufa_bc;

	}

}
