/*
 * Fills a list view with followed users, each row showing an avatar, a bold nickname and a delete
 * area. getView reuses rows through a holder kept in the row's tag. It loads the avatar from the
 * server or shows a placeholder. It wires the delete area to report the row's position to the
 * registered listener and then calls slideBack on the activity's static list view. The item list
 * is held by reference, so changes made to it by its owner appear after the adapter is refreshed.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.norterix.moke.R;
import com.norterix.moke.activity.GuanZhuActivity;
import com.norterix.moke.bean.GuanZhuBean;
import com.norterix.moke.view.CircularImage;

import java.util.List;

public class GuanZhuListviewAdater extends BaseAdapter {
	private Context context;
	private List<GuanZhuBean.GuanZhuBeanItem> videoItemInfos;
	/**
	 * Reassigned on every getView call, so it only points at the holder of the row bound most
	 * recently.
	 */
	private ViewHolder mholder = null;
	private BitmapUtils bitmapUtils;
    private OnRemoveListener mRemoveListener;

	public GuanZhuListviewAdater(Context context,
			List<GuanZhuBean.GuanZhuBeanItem> videoItemInfos) {
		this.videoItemInfos = videoItemInfos;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}
    
    /**
     * Optional; while it is null, a tap on the delete area only calls slideBack.
     */
    public void setRemoveListener(OnRemoveListener removeListener) {
        this.mRemoveListener = removeListener;
    }

	@Override
	public int getCount() {

		return videoItemInfos.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and cached in the tag; recycled rows skip both steps.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.guan_item, null);

			mholder.imgg = (CircularImage) convertView
					.findViewById(R.id.item_guan_img);
			mholder.title = (TextView) convertView
					.findViewById(R.id.item_name);
			// Set only at inflation; the paint flag stays on the TextView when the row is reused.
			mholder.title.getPaint().setFakeBoldText(true);
                        mholder.mDelete = (RelativeLayout) convertView.findViewById(R.id.Delete);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// A null image path shows the bundled placeholder; otherwise the relative path is appended
		// to the fixed server prefix and BitmapUtils loads it in the background.
		if (videoItemInfos.get(position).getImageurl() == null) {

			mholder.imgg.setImageResource(R.mipmap.icon_quanzi_background);
		} else {
			bitmapUtils.display(
					mholder.imgg,
					"http://203.0.113.1:9080/JECG/"
							+ videoItemInfos.get(position).getImageurl());
		}

		mholder.title.setText(videoItemInfos.get(position).getNickname());
                // The listener is replaced on each bind, so the captured position always matches
                // the item this row currently shows.
                mholder.mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener is told first and the list view slides back afterwards, so
                        // the removal is reported before the row closes.
                        if (mRemoveListener != null) {
                            mRemoveListener.onRemoveItem(position);
                        }
                        GuanZhuActivity.guan_listview.slideBack();

                    }
                });

		return convertView;
	}

	private final class ViewHolder {

		private CircularImage imgg;
		private TextView title;
                private RelativeLayout mDelete;

	}
        public interface OnRemoveListener {
        void onRemoveItem(int position);
    }
}
