/*
 * Binds video entries to stud_item rows. Each row shows a thumbnail loaded by xUtils BitmapUtils
 * from a path appended to a fixed server prefix, the title, the description rendered from HTML,
 * and a click count followed by 人. The same object also listens for list scrolling: when the list
 * comes to rest it calls notifyDataSetChanged, so the visible rows are bound again. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.VideoItemInfo;

import java.util.List;

/**
 * 视频试听条目的适配器
 * 
 */
public class VideoListviewAdater extends BaseAdapter implements AbsListView.OnScrollListener {

	private Context context;
	private List<VideoItemInfo.VideoItemInfoItem> videoItemInfos;
	private BitmapUtils bitmapUtils;
	private VideoListviewAdater.ViewHolder mholder=null;
	private ViewPager.OnAdapterChangeListener onAdapterChangeListener;
	public VideoListviewAdater(Context context, List<VideoItemInfo.VideoItemInfoItem> videoItemInfos) {
		this.videoItemInfos = videoItemInfos;
		this.context = context;
		// One BitmapUtils, created from the context, serves every thumbnail load of this adapter.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return videoItemInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must read items from the list passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Child views are found once per inflated row and kept in the holder tag; recycled rows
		// reuse them.
		if (convertView == null) {

			mholder = new VideoListviewAdater.ViewHolder();
			convertView = View.inflate(context, R.layout.stud_item, null);
			mholder.imgg = (ImageView) convertView.findViewById(R.id.imgg);

				mholder.title = (TextView) convertView.findViewById(R.id.title);

			mholder.discription=(TextView) convertView.findViewById(R.id.discription);

			mholder.clicknum=(TextView) convertView.findViewById(R.id.clicknum);


				convertView.setTag(mholder);
		} else {
			mholder = (VideoListviewAdater.ViewHolder) convertView.getTag();
		}
		//视频照片解析
		mholder.imgg.setTag(position);

		// The thumbnail path comes from getTeacher, and BitmapUtils loads it into the view
		// asynchronously.
		bitmapUtils.display(mholder.imgg, "http://203.0.113.10:9080/JECG/" + videoItemInfos.get(position).getTeacher());

		//视频标题解析
		mholder.title.setText(videoItemInfos.get(position).getTitle());

		String discription = videoItemInfos.get(position).getDiscription();
		// The description is parsed as HTML, so markup in it is rendered rather than shown as
		// text. When it is null, the text view is cleared.
		if(videoItemInfos.get(position).getDiscription()!=null){
			mholder.discription.setText(Html.fromHtml(videoItemInfos.get(position).getDiscription()));
		}else{
			mholder.discription.setText("");
		}


		// A null count shows as 0人; plain concatenation would print null人.
		if( (videoItemInfos.get(position).getClicknum())==null){

			mholder.clicknum.setText("0人");
		}else{
			mholder.clicknum.setText(videoItemInfos.get(position).getClicknum()+"人");
		}


		return convertView;
	}

	private final class ViewHolder {
		private ImageView imgg;
		private TextView title;
		private TextView discription;
			private TextView clicknum;

	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(onAdapterChangeListener!=null){

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(onAdapterChangeListener!=null){

		}
		switch (scrollState){
			// Only the idle state triggers a rebind; other scroll states fall through with no
			// action.
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				notifyDataSetChanged();
		}
	}
	Html.ImageGetter imgGetter = new Html.ImageGetter() {

		// Decodes the source as a local file path and sets the bounds to the image's intrinsic
		// size, since a drawable with empty bounds draws nothing.
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			drawable = Drawable.createFromPath(source);// 获取本地图片
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};
}
