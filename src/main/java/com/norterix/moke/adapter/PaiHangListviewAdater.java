/*
 * Fills a ranking ListView from parallel lists indexed by row position: a name, a text line, an
 * avatar URL and an attention state. getCount uses the size of lname, so the other three lists
 * must be at least that long. getView inflates a row only when none is offered for reuse and looks
 * up its views on every call. It then loads the avatar through BitmapUtils with a fallback image
 * and sets the icon and label from the state code.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.view.CircularImage;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.util.List;

public class PaiHangListviewAdater extends BaseAdapter {
	private List<String> lname;

	private List<String> attentionState;

	private Context context;

	private List<String> lsaveurl;

	/**
	 * These view fields are reassigned on every getView call, so they refer to the most recently
	 * bound row, not to any fixed position.
	 */
	private TextView pai_name;
	private TextView jianjie;
	private TextView guanzhu;
	private ImageView pii;

	// 网络图片加载工具
	private BitmapUtils bitmapUtils;
	private CircularImage roundImage_two_border;

	// 关注状态
	private ImageView iv_isguanzhu;
	private List<String> imageURL;

	public PaiHangListviewAdater(Context context, List<String> lname,
			List<String> lsaveurl, List<String> attentionState,
			List<String> imageURL) {
		this.context = context;
		this.attentionState = attentionState;
		this.lname = lname;
		this.lsaveurl = lsaveurl;
		this.imageURL = imageURL;
	}

	@Override
	public int getCount() {
		return lname.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object or stable id: getItem always returns null and getItemId always
		// returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		bitmapUtils = new BitmapUtils(context);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pailistview_item, null);
		}
		pai_name = (TextView) convertView.findViewById(R.id.pai_name);
		pai_name.getPaint().setFakeBoldText(true);
		jianjie = (TextView) convertView.findViewById(R.id.pai_dian);
		guanzhu = (TextView) convertView.findViewById(R.id.guanzhuxing);
		pii = (ImageView) convertView.findViewById(R.id.pii);

		roundImage_two_border = (CircularImage) convertView
				.findViewById(R.id.roundImage_two_border);

		iv_isguanzhu = (ImageView) convertView.findViewById(R.id.iv_isguanzhu);
		// 加载图片
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.icon_quanzi_background);
		bitmapUtils.display(roundImage_two_border, "http://203.0.113.10:9080/JECG/"
				+ imageURL.get(position));

		pai_name.setText(lname.get(position));
		// lsaveurl supplies this row's text, not an image; the avatar path comes from imageURL.
		jianjie.setText(lsaveurl.get(position));

		// ---------------------------------0游客 1已关注 2未关注 3登录用户----------------------------------
		if (attentionState.get(position).equals("0")) {
			// A state of "0" also does more than change the view: it stores empty strings under
			// the "login" and "logid" keys through SharedPreferencesUtil.
			SharedPreferencesUtil.saveStringData(context, "login", "");
			SharedPreferencesUtil.saveStringData(context, "logid", "");
		}
		// Only states "1" and "2" show the icon, and only "3" shows the text. For other states
		// they are cleared, so a recycled row does not keep what it showed before.
		if (attentionState.get(position).equals("1")) {
			iv_isguanzhu.setImageResource(R.mipmap.yiguanzhu);
		} else if (attentionState.get(position).equals("2")) {
			iv_isguanzhu.setImageResource(R.mipmap.guanzhu);
		} else {
			iv_isguanzhu.setImageDrawable(null);
		}
		if (attentionState.get(position).equals("3")) {
			guanzhu.setText("自己");
		} else {
			guanzhu.setText("");
		}

		switch (position) {
		default:
			break;
		}
		return convertView;
	}

}
