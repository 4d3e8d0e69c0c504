/*
 * Lists Zikutable entries in a ListView, one row per entry with its name, an image four fifths of
 * the screen wide and a delete button. A row's holder is built once per inflated view and kept in
 * the view's tag, and getView reuses it for recycled views. Pressing delete sets App.isUpdate to
 * "1" and removes the entry through DatabaseManager and from the shared list. It then refreshes
 * the list.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.bean.Zikutable;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.db.DatabaseManager;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.util.List;

public class HadLoadZiKuAdapter extends BaseAdapter {
	private List<Zikutable> data;
	private Context context;
	/**
	 * Overwritten on every getView call, so it only refers to the holder of the row being bound at
	 * that moment.
	 */
	private ViewHolder mholder;
	ViewGroup.LayoutParams params;
	private String url,userid = "";
	private File handlerDownload;
	private int length;

	WindowManager wm;

	public HadLoadZiKuAdapter(Context context, List<Zikutable> data) {
		this.context = context;
		this.data = data;
		userid =  SpUtil.getStringData(this.context,
				"logid", "").toString();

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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_ziku_item,
					null);
			mholder.iv_ziku_img = (ImageView) convertView
					.findViewById(R.id.iv_ziku_img);
			// 图片宽度为屏幕宽度的五分之四，高度自适应
			params = mholder.iv_ziku_img.getLayoutParams();
			// Integer division runs first: on a 1080-pixel screen 1080 / 5 = 216 and 216 * 4 =
			// 864; a 1084-pixel screen gives the same 864.
			params.width = WindowHWUtil.getWidth(context) / 5 * 4;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mholder.iv_ziku_img.setLayoutParams(params);

			mholder.iv_load_delect = (ImageView) convertView
					.findViewById(R.id.iv_load_delect);
			mholder.tv_zitie_name = (TextView) convertView
					.findViewById(R.id.tv_zitie_name);
			mholder.tv_load_prograss = (TextView) convertView
					.findViewById(R.id.tv_load_prograss);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}

		// The progress text is hidden on every row of this list.
		mholder.tv_load_prograss.setVisibility(View.GONE);
		mholder.tv_zitie_name.setText(data.get(position).getName());
		mholder.iv_load_delect.setImageResource(R.mipmap.btn_shanchu_h2x);
		// Glide cancels any earlier load aimed at the same recycled ImageView, so a previous row's
		// image is replaced by this entry's.
		Glide.with(context)
				.load(data.get(position).getImg())
				.into(mholder.iv_ziku_img);
		mholder.iv_load_delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database delete runs before the list removal because it needs the element.
				// After the refresh, later rows are rebound with their shifted positions: deleting
				// position 1 of 3 moves the last entry to position 1 and its button then removes
				// index 1.
				App.isUpdate="1";
				DatabaseManager.getInstance().delete(data.get(position));
				data.remove(position);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	private final class ViewHolder {
		private ImageView iv_ziku_img,iv_load_delect;
		private TextView tv_zitie_name, tv_load_prograss;

	}

}
