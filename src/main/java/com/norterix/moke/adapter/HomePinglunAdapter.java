/*
 * Flattens a tree of comments and nested replies into one ordered row list and shows it in a
 * ListView. The constructor visits each top-level comment, then passes its replies down through
 * getDiy1, getDiy2 and the recursive getDiy3. These append DiyData rows to mdiyData depth first,
 * so each row is followed by all replies beneath it. Reply rows store "A回复B" as the nickname.
 * getView splits on that marker to choose between the avatar layout for single-name rows and the
 * one-line reply layout with both names colored.
 */
package com.norterix.moke.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norterix.moke.R;
import com.norterix.moke.bean.CommentReplyBean;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.FinalHuiFuBean;
import com.norterix.moke.bean.ProductionDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePinglunAdapter extends BaseAdapter {
	
	/**
	 * Overwritten on every getView call; it holds only the holder of the row currently being
	 * bound.
	 */
	private ViewHoloder viewHoloder;
	private List<ProductionDetails.studyVedio> data;
	
	/**
	 * Rows in display order, read by getCount, getItem and getView; diyData is only the row most
	 * recently built.
	 */
	private List<DiyData> mdiyData =  new ArrayList<DiyData>();
	private DiyData diyData;
	private int number = 0;
	private String comment = "";
	private int pt = 0;
	ViewGroup.LayoutParams params;

	private Context context;
	ViewGroup.LayoutParams params2;

	public HomePinglunAdapter(Context context, List<ProductionDetails.studyVedio> data) {
		this.context = context;
		this.data = data;
		model = Build.MODEL;
		// A null list leaves mdiyData empty, so the adapter shows no rows.
		if(data!=null){
			for (int i = 0; i < data.size(); i++) {
				diyData = new DiyData();
				// A comment without a user takes its name and avatar from its first reply's
				// recommentUser, so such a comment needs at least one reply; get(0) on an empty
				// reply list throws.
				if(data.get(i).getUser()==null){
					diyData.setId(data.get(i).getId());
					diyData.setContent(data.get(i).getContent());
					diyData.setRecommentuid(data.get(i).getUserid());
					diyData.setNickname(data.get(i).getStudyVideoRecomments().get(0).getRecommentUser().getNickname());
					diyData.setImg(data.get(i).getStudyVideoRecomments().get(0).getRecommentUser().getImageurl());
				}else {
					diyData.setId(data.get(i).getId());
					diyData.setContent(data.get(i).getContent());
					diyData.setNickname(data.get(i).getUser().getNickname());
					diyData.setRecommentuid(data.get(i).getUserid());
					diyData.setImg(data.get(i).getUser().getImageurl());
				}
				mdiyData.add(diyData);
				// Called right after the parent row is added, so its replies land directly below
				// it.
				getDiy1(data.get(i));
			}
		}
	}


	private String model;
	void getDiy1(ProductionDetails.studyVedio dataI) {
		if(dataI.getStudyVideoRecomments().size() != 0)
		{
			for (int i = 0; i<dataI.getStudyVideoRecomments().size();i++)
			{
				diyData = new DiyData();
				// For a comment without a user, this return ends the loop at the first reply, so
				// none of that comment's replies become rows.
				if(dataI.getUser()==null){
					return;
				}
				diyData.setId(dataI.getStudyVideoRecomments().get(i).getId());
				diyData.setContent(dataI.getStudyVideoRecomments().get(i).getContent());
				// The replier and replied-to names are joined by the 回复 marker; getView treats
				// this two-part form as a reply row. These rows carry no image.
				diyData.setNickname(dataI.getStudyVideoRecomments().get(i).getRecommentUser().getNickname() + "回复" + dataI.getStudyVideoRecomments().get(i).getRecommentedUser().getNickname());
				diyData.setRecommentuid(dataI.getStudyVideoRecomments().get(i).getRecommentuid());
				mdiyData.add(diyData);
				getDiy2(dataI.getStudyVideoRecomments().get(i));
			}
		}	
	}
	
	void getDiy2(CommentReplyBean commentReply){
		if(commentReply.getStudyVideoRecommentsList().size() != 0)
		{
			for (int i = 0; i<commentReply.getStudyVideoRecommentsList().size();i++) 
			{
				diyData = new DiyData();
				diyData.setId(commentReply.getStudyVideoRecommentsList().get(i).getId());
				diyData.setContent(commentReply.getStudyVideoRecommentsList().get(i).getContent());
				diyData.setNickname(commentReply.getStudyVideoRecommentsList().get(i).getRecommentUser().getNickname() + "回复" + commentReply.getStudyVideoRecommentsList().get(i).getRecommentedUser().getNickname());
				diyData.setRecommentuid(commentReply.getStudyVideoRecommentsList().get(i).getRecommentuid());
				mdiyData.add(diyData);	
				// Each second-level reply's own children go to getDiy3, which recurses to any
				// depth.
				for (int j = 0; j < commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().size(); j++) {
					getDiy3(commentReply.getStudyVideoRecommentsList().get(i).getStudyVideoRecommentsList().get(j));
				}
			}
		}
	}
	
	void getDiy3(FinalHuiFuBean reply){
		// A reply is kept when it has children or non-empty content. An empty leaf, with content
		// "" and no children, adds no row and ends that branch. A kept reply's children follow it,
		// depth first.
		if(reply.getStudyVideoRecommentsList().size() != 0||!reply.getContent().equals(""))
		{
				diyData = new DiyData();
				diyData.setId(reply.getId());
				diyData.setContent(reply.getContent());
				diyData.setNickname(reply.getRecommentUser().getNickname() + "回复" + reply.getRecommentedUser().getNickname());
				diyData.setRecommentuid(reply.getRecommentuid());
				
				mdiyData.add(diyData);
				for (int j = 0; j < reply.getStudyVideoRecommentsList().size(); j++) {
					getDiy3(reply.getStudyVideoRecommentsList().get(j));
				}
		}		
	}

	@Override
	public int getCount() {
		return mdiyData.size();
	}

	@Override
	public Object getItem(int position) {
		return mdiyData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every name span in both layouts uses this same opaque color.
		final ColorStateList redcolorsone = ColorStateList.valueOf(0xff526891);
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_quanzi_pinglun_huifu_jianshang, null);
			viewHoloder = new ViewHoloder();
			viewHoloder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
			viewHoloder.tv_nickname.setFocusable(false);
			viewHoloder.tv_nickname2 = (TextView) convertView.findViewById(R.id.tv_nickname2);
			viewHoloder.tv_isxianshi = (TextView) convertView.findViewById(R.id.tv_isxianshi);
			viewHoloder.iv_pinglun_img = (CircleImageView) convertView.findViewById(R.id.iv_pinglun_img);
			viewHoloder.ll_pinglun_kongbai = (LinearLayout) convertView.findViewById(R.id.ll_pinglun_kongbai);
			viewHoloder.ll_line_botton = (LinearLayout) convertView.findViewById(R.id.ll_line_botton);
			
			
			convertView.setTag(viewHoloder);
		} else {
			viewHoloder = (ViewHoloder) convertView.getTag();
		}
		// A nickname without the marker gives one part and takes the avatar layout, and "A回复B"
		// gives two. A name that itself contains 回复 splits into more parts, and only the first two
		// are shown.
		final String[] nicknameParts = mdiyData.get(position).getNickname().split("回复");
		// The spacer is hidden on the first row and on reply rows and shown on later top-level
		// rows, so gaps appear only between comment groups.
		if(position == 0){
			viewHoloder.ll_pinglun_kongbai.setVisibility(View.GONE);
		}
		if (nicknameParts.length == 1) {
			viewHoloder.tv_nickname2.setVisibility(View.VISIBLE);

			if(position == 0){

				pt ++;
			}

			// Both texts are cleared before refilling because the row view may come from another
			// position.
			viewHoloder.tv_nickname.setText("");
			viewHoloder.tv_nickname2.setText("");
			if(position > 0){

				viewHoloder.ll_pinglun_kongbai.setVisibility(View.VISIBLE);
			}
			// Only the name before the colon is colored: "Li" gives "Li:" with the span covering 0
			// to 2.
			final SpannableStringBuilder spanBuilder = new SpannableStringBuilder(nicknameParts[0] + ":");
			// getDimension returns pixels and the cast truncates: 14dp at density 2.75 is 38.5
			// pixels, used as 38.
			float appearance = context.getResources().getDimension(R.dimen.textsize_14);

			if ((model.indexOf("OPPO") != -1) || (model.indexOf("Redmi") != -1)) {
				TextAppearanceSpan span_appearance1 = new TextAppearanceSpan(null, Typeface.NORMAL, (int) appearance, redcolorsone, null);
				spanBuilder.setSpan(span_appearance1, 0, nicknameParts[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}else {
				TextAppearanceSpan span_appearance1 = new TextAppearanceSpan(null, Typeface.NORMAL, (int) appearance, redcolorsone, null);
				spanBuilder.setSpan(span_appearance1, 0, nicknameParts[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			}
			viewHoloder.tv_nickname.setText(spanBuilder);
			viewHoloder.tv_nickname2.setText(mdiyData.get(position).getContent());
			viewHoloder.tv_isxianshi.setVisibility(View.GONE);
			viewHoloder.iv_pinglun_img.setVisibility(View.VISIBLE);
			// A null image path shows the bundled placeholder; otherwise the stored path is
			// appended to the fixed host prefix.
			if (null ==  mdiyData.get(position).getImg()){
				viewHoloder.iv_pinglun_img.setImageResource(R.mipmap.icon_quanzi_background);
			}else{
				Glide.with(context)
						.load("http://app.example/"+mdiyData.get(position).getImg())
						.into(viewHoloder.iv_pinglun_img);
			}
		} else {
			viewHoloder.tv_nickname2.setVisibility(View.GONE);
			viewHoloder.iv_pinglun_img.setVisibility(View.GONE);

			viewHoloder.tv_nickname.setText("");
			viewHoloder.tv_nickname2.setText("");
			viewHoloder.ll_pinglun_kongbai.setVisibility(View.GONE);
			// A reply row shows both names, the marker and the content on one line, with the
			// avatar and content view hidden.
			final SpannableStringBuilder spanBuilder = new SpannableStringBuilder(nicknameParts[0] + "回复" + nicknameParts[1] + ":" + mdiyData.get(position).getContent());
			float appearance = context.getResources().getDimension(R.dimen.width_14dp);
			if ((model.indexOf("OPPO") != -1) || (model.indexOf("Redmi") != -1)) {
				TextAppearanceSpan span_appearance1 = new TextAppearanceSpan(null, Typeface.NORMAL, (int) appearance, redcolorsone, null);
				spanBuilder.setSpan(span_appearance1, 0, nicknameParts[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				TextAppearanceSpan span_appearance2 = new TextAppearanceSpan(null, Typeface.NORMAL,(int) appearance, redcolorsone, null);
				// The second span skips the two-character marker. With "Li" and "Wu" the text is
				// "Li回复Wu:…", so the spans cover 0 to 2 and 4 to 6, leaving 回复 and the content
				// uncolored.
				spanBuilder.setSpan(span_appearance2, nicknameParts[0].length() + 2, nicknameParts[0].length() + 2 + nicknameParts[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			} else {
				TextAppearanceSpan span_appearance1 = new TextAppearanceSpan(null, Typeface.NORMAL, (int) appearance, redcolorsone, null);
				spanBuilder.setSpan(span_appearance1, 0, nicknameParts[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				TextAppearanceSpan span_appearance2 = new TextAppearanceSpan(null, Typeface.NORMAL,(int) appearance, redcolorsone, null);
				spanBuilder.setSpan(span_appearance2, nicknameParts[0].length() + 2, nicknameParts[0].length() + 2 + nicknameParts[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

			}
			viewHoloder.tv_nickname.setText(spanBuilder);
			viewHoloder.tv_isxianshi.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	class ViewHoloder {		
		TextView tv_nickname;
		TextView tv_nickname2;
		TextView tv_isxianshi;
		CircleImageView iv_pinglun_img;
		LinearLayout ll_pinglun_kongbai;
		LinearLayout ll_line_botton;
	}

}
