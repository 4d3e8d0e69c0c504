/*
 * Fills a list with one card per HomeOneInfoItem. Each card shows an avatar loaded through Glide
 * with a circle transform, or a fixed placeholder when the user has no image path. It also shows
 * the nickname and a main picture sized to the screen width and the item's aspect ratio. Rows are
 * recycled through a ViewHolder kept in each row's tag. Each bind resets the size, images, text
 * and click listener, and tapping the picture opens AppreciateDetailsActivity for that item.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppreciateDetailsActivity;
import com.norterix.moke.bean.HomeOneInfo;

import java.util.List;

public class ShuFaXiuAdapter extends BaseAdapter {

	private Context context;
	private List<HomeOneInfo.HomeOneInfoItem> data;
	private ViewHolder mholder;
	private int posit;
	WindowManager wm;
	ViewGroup.LayoutParams params;
	private RequestManager glideRequest;
	public ShuFaXiuAdapter(Context context, List<HomeOneInfo.HomeOneInfoItem> data) {
		this.context = context;
		this.data = data;
		// Fetched once here and read on every bind to get the display width.
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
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
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		posit=position;
		// Copied to a final local so the click listener can use it; the listener looks the item up
		// again in the list at tap time.
		final int itemPosition = position;
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and stored in the holder tag.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_home_shufaxiu, null);
			mholder.iv_home_pic = (ImageView) convertView.findViewById(R.id.iv_home_pic);
			mholder.home_name = (TextView) convertView.findViewById(R.id.home_name);
			mholder.home_img = (ImageView) convertView.findViewById(R.id.home_img);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// The image size is set on every bind, so recycled views take the current item's height.
		params = mholder.home_img.getLayoutParams();
		// The width is the display width less 20 pixels, and the height keeps the source ratio.
		// Example: a 1080-pixel display gives width 1060, and an 800 by 600 image gives
		// 1060*600/800 = 795. Multiplying before dividing keeps integer precision, and a zero
		// image width throws ArithmeticException.
		params.width = wm.getDefaultDisplay().getWidth()-20;
		params.height = (params.width) *( Integer.valueOf(data.get(position).getImageheight()))/ Integer.valueOf(data.get(position).getImagewidth());
		mholder.home_img.setLayoutParams(params);

		// 圆形图片

		if(data.get(position).getUser().getImageurl()==null){
			// Clearing first cancels any Glide load still pending for this recycled view, so an
			// earlier avatar cannot replace the placeholder.
			Glide.with(context).clear(mholder.iv_home_pic);
			mholder.iv_home_pic.setImageResource(R.mipmap.icon_quanzi_background);
		}else{
			glideRequest = Glide.with(context);
			// The avatar path is appended to a fixed server prefix.
			glideRequest
					.load("http://203.0.113.10:9080/JECG/"+data.get(position).getUser().getImageurl())
					.transform( new ImageAdapterViewHolder.GlideCircleTransform(context))
					.into( mholder.iv_home_pic);

		}

		if(data.get(position).equals("")){
			mholder.home_name.setText("");
		}else{
			mholder.home_name.setText(data.get(position).getUser().getNickname());
		}

		// A new listener is set on every bind, so a recycled row opens the item it now shows.
		mholder.home_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The details screen receives the item's wid as "wid" and its wsaveurl path,
				// without the server prefix, as "url".
				Intent intent =new Intent(context, AppreciateDetailsActivity.class);
				intent.putExtra("wid",data.get(itemPosition).getWid());
				String wsaveurl = data.get(itemPosition).getWsaveurl();
				intent.putExtra("url",data.get(itemPosition).getWsaveurl());
				context.startActivity(intent);
			}
		});
		Glide.with(context).load("http://203.0.113.10:9080/JECG/"+data.get(position).getWsaveurl()).into(mholder.home_img);

		return convertView;
	}

	/**
	 * Caches the three child views so that rebinding a recycled row skips findViewById.
	 */
	private final class ViewHolder {
		private ImageView iv_home_pic;
		private TextView home_name;
		private ImageView home_img;
	}
}
