/*
 * Binds a list of collected items to rows of item_product_listview, showing each item's content as
 * HTML text and loading its image over HTTP through BitmapUtils. getView reuses recycled rows
 * through a Viewlayout holder kept in the row's tag. The image field may hold a "0000000"
 * separator, which picks the part of the string used as the image path.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.bean.ShouCanBean;

import java.util.List;

public class SlideViewAdapter extends BaseAdapter {
	private int itemtype = 1;
	private LayoutInflater layoutInflr;
	/**
	 * The caller's list is kept by reference and must be non-null, since getCount reads its size.
	 */
	private List<ShouCanBean.ShouCanBeanItem> collectAddInfo;
	private Context mContext;
	private BitmapUtils bitmapUtils;

	public SlideViewAdapter(Context context, List<ShouCanBean.ShouCanBeanItem> collectAddInfo) {
		this.mContext = context;
		layoutInflr = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.collectAddInfo = collectAddInfo;
		bitmapUtils = new BitmapUtils(context);
	}

	public int getItemtype() {
		return itemtype;
	}

	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}

	@Override
	public int getCount() {

		return collectAddInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so that recycled rows skip findViewById.
	 */
	class Viewlayout {
		private TextView tvtime;
		private TextView tvName;
		private ImageView imgIcon;
		private LinearLayout ll_sc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewlayout icom_view;
		if (convertView == null) {
			icom_view = new Viewlayout();
			convertView = layoutInflr.inflate(R.layout.item_product_listview,
					null);
			icom_view.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
			icom_view.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
			icom_view.ll_sc = (LinearLayout) convertView.findViewById(R.id.ll_sc);
			convertView.setTag(icom_view);
		} else {
			icom_view = (Viewlayout) convertView.getTag();
		}
		// Html.fromHtml renders the content markup, so tags in the text show as styling.
		icom_view.tvtime.setText(Html.fromHtml(collectAddInfo.get(position).getContent()));
		// For "a0000000b.png" the split gives ["a", "b.png"] and ".../b.png" loads. With no
		// separator the length is 1 and the whole image string is appended.
		String[] img = collectAddInfo.get(position).getImage().split("0000000");
		if(img.length > 1){
			bitmapUtils.display(icom_view.imgIcon, "http://files.example/" + img[1]);
		}else{
			bitmapUtils.display(icom_view.imgIcon,"http://files.example/" + collectAddInfo.get(position).getImage());
		}

		return convertView;
	}

}
