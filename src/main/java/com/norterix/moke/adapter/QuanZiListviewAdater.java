/*
 * Binds a list of NewestMessageItemInfo posts into quan_item rows, each with an avatar, a scaled
 * preview image, a relative age, a description, count fields and a nested ListView of comments.
 * Taps on parts of a row open QzPicActivity or UserInfoActivity, show a delete dialog, or open a
 * KeyMapDailog for text input. The OkGo requests that follow send tokens from prefs plus values
 * encoded with AsymmetricEncryption, then either update cirleInfoItems and call
 * notifyDataSetChanged or send a message to refreshHandler. Nested QZAdapter2 instances are cached
 * in zlist by row position and rebuilt when the static App.qzUpdate and App.qzUp flags point at a
 * row. The fields post, comment and delectPosition carry the tapped row from a click to the later
 * network call, and setActivity must be given a FragmentActivity before rows are touched or the
 * comment button is tapped.
 */
package com.norterix.moke.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lidroid.xutils.BitmapUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.activity.QzPicActivity;
import com.norterix.moke.activity.UserInfoActivity;
import com.norterix.moke.bean.DianZaiZhuangTai;
import com.norterix.moke.bean.DiyData;
import com.norterix.moke.bean.NewestMessageItemInfo;
import com.norterix.moke.dialog.CustomBaseDialog;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.NoTouchLinearLayout;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.view.KeyMapDailog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class QuanZiListviewAdater extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	/**
	 * Text that PingLun encodes as commentMode; it is set from the dialog callback or from the
	 * Bundle in handler_adapter just before each PingLun call.
	 */
	private String comment = "";
	/**
	 * Rebuilt by QuDianZan from its endpoint string and read right afterwards for that request.
	 */
	private URL url;;
	private String[] mm;
	private LinearLayout ll_tuisong;
	private int dianzan;

	private RequestManager glideRequest;

	/**
	 * Holder of the row most recently bound; getView reassigns it on every call, so it only
	 * describes the current row during that call.
	 */
	private ViewHolder mholder = null;

	// 动态数据
	private List<NewestMessageItemInfo> cirleInfoItems;

	// 评论的ADPTER
	private List<QZAdapter2> zlist = new ArrayList<>();

	WindowManager wm;
	private NoTouchLinearLayout mLytEdittextVG;
	private Button pl_comment_send;
	private EditText mCommentEdittext;
	private String publicToken;

	private String my_id;

	/**
	 * Row index of the last tapped comment button; PingLun targets cirleInfoItems.get(post) both
	 * from the dialog and from handler_adapter message 222.
	 */
	private int post;

	public QuanZiListviewAdater(Context context,
			List<NewestMessageItemInfo> cirleInfoItems,
			NoTouchLinearLayout edit, EditText mCommentEdittext,
			Button pl_comment_send, Handler refreshHandler) {

		// The caller's list object itself is kept, so removals in DelectShuoShuo and count changes
		// show up in the caller's list too; the edit views and refreshHandler are passed on to
		// every QZAdapter2.
		this.cirleInfoItems = cirleInfoItems;
		this.context = context;
		// Used in getView to read the screen width for sizing the preview image.
		this.wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		this.mLytEdittextVG = edit;
		this.mCommentEdittext = mCommentEdittext;
		this.pl_comment_send = pl_comment_send;

		this.my_id = SpUtil.getStringData(this.context, "logid", "").toString();
		this.refreshHandler = refreshHandler;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Used to hide the keyboard on touch and cast to FragmentActivity when the comment dialog is
	 * shown, so setActivity must run first.
	 */
	private Activity mActivity;

	public void setActivity(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public int getCount() {

		return cirleInfoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return cirleInfoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 图片的布局，设置的相对布局的参数
	ViewGroup.LayoutParams params;
	/**
	 * Only its size is logged, in PingLun.
	 */
	private List<DiyData> mdiyData = new ArrayList<>();
	private Handler refreshHandler;
	private KeyMapDailog dialog;
	/**
	 * Every position passed to getView, in call order; it is rescanned after each bind to update
	 * maxPosition.
	 */
	private List<Integer> positionAll = new ArrayList<>();
	private int getPosition = 0;
	/**
	 * Largest position found in positionAll; stays -1 until at least two positions have been
	 * recorded.
	 */
	private int maxPosition = -1;
	/**
	 * Position of the current getView call, also given to each new QZAdapter2.
	 */
	private int post2 = 0;

	/**
	 * Binds one row: reuses or inflates the view and holder, sizes and loads images, fills the
	 * text, attaches listeners that capture position, then attaches the row's cached QZAdapter2
	 * and updates maxPosition.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		post2 = position;
		positionAll.add(post2);

		if (convertView == null) {
			// 赋值给ViewHolder
			mholder = new ViewHolder();
			convertView = View.inflate(context, R.layout.quan_item, null);
			// 头像
			mholder.crile_img = (ImageView) convertView
					.findViewById(R.id.iv_user_img);
			// Any touch on a row hides a shown soft keyboard; returning false leaves the event to
			// normal click handling.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (KeyBoardUtils.keyBoardIsShown(context)) {
						KeyBoardUtils.keyBoardHide(mActivity);
					}
					return false;
				}
			});
			// 空间图片的相对布局
			mholder.rl_q_xiangqingimg = (RelativeLayout) convertView
					.findViewById(R.id.rl_q_xiangqingimg);
			// 图片
			mholder.q_xiangqingimg = (ImageView) convertView
					.findViewById(R.id.q_xiangqingimg);
			mholder.iv_isshow_video = (ImageView) convertView
					.findViewById(R.id.iv_isshow_video);
			mholder.crile_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			// 发布时间
			mholder.crile_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			// 内容
			mholder.crile_content = (TextView) convertView.findViewById(R.id.tv_content);
			// 点赞数
			mholder.crile_zan = (TextView) convertView.findViewById(R.id.tv_zan);

			mholder.crile_xiaoxi = (TextView) convertView.findViewById(R.id.tv_xiaoxi);

			mholder.q__qing = (LinearLayout) convertView.findViewById(R.id.q__qing);

			mholder.ll_delect = (LinearLayout) convertView.findViewById(R.id.ll_delect);

			mholder.lv_data = (ListView) convertView.findViewById(R.id.lv_data);

			mholder.q_ping = (LinearLayout) convertView
					.findViewById(R.id.q_ping);

			// The holder is stored on the view so a recycled view skips the findViewById lookups.
			convertView.setTag(mholder);

		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// 设置图片的布局大小
		params = mholder.rl_q_xiangqingimg.getLayoutParams();
		// The frame is 4/5 of the screen width, and its height follows the image's aspect ratio,
		// capped at 500 px with the width scaled back down. Example: a 1080 width gives 864; an
		// image 400 wide and 300 high gives len 864*300/400 = 648, which is over 500, so the
		// height is 500 and the width 500*400/300 = 666 with integer division.
		params.width = wm.getDefaultDisplay().getWidth() * 4 / 5;
		int len = params.width * cirleInfoItems.get(position).getImageheight()
				/ cirleInfoItems.get(position).getImagewidth();
		if (len > 500) {
			params.height = 500;
			params.width = params.height
					* cirleInfoItems.get(position).getImagewidth()
					/ cirleInfoItems.get(position).getImageheight();
		} else {
			params.height = len;
		}
		mholder.rl_q_xiangqingimg.setLayoutParams(params);

		glideRequest = Glide.with(context);
		// 头像的加载
		if (cirleInfoItems.get(position).getUser() == null) {

			// A post without user data gets the placeholder avatar, an empty name and no delete
			// control.
			mholder.crile_img
					.setImageResource(R.mipmap.icon_quanzi_background);
			mholder.crile_name.setText("");
			mholder.ll_delect.setVisibility(View.GONE);
		} else {

			// The avatar path is the media base joined with the user's imageurl, transformed into
			// a circle; the placeholder shows while it loads into the recycled ImageView.
			Picasso.with(context)
					// 加载地址
					.load("http://media.example/"
							+ cirleInfoItems.get(position).getUser()
									.getImageurl())
					.fit()
					.transform(TransformationUtil.createTransformationForCircle(50))
					// 等比例缩小
					.centerCrop()
					// 占位图
					.placeholder(R.mipmap.icon_quanzi_background)
					// 加载到哪里
					.into(mholder.crile_img);

			mholder.crile_name
					.setText(cirleInfoItems.get(position).getUser().getNickname());

			// The delete control appears only when the nickname stored in prefs equals the
			// poster's nickname.
			if (SpUtil
					.getStringData(context, "nickname", "")
					.equals(cirleInfoItems.get(position).getUser().getNickname())) {
				mholder.ll_delect.setVisibility(View.VISIBLE);

			} else {
				mholder.ll_delect.setVisibility(View.GONE);
			}

		}

		String smallImageUrl = cirleInfoItems.get(position).getSmallimageurl();

		// smallimageurl is preferred for the preview; when it is empty, the full wsaveurl is
		// loaded instead.
		if (!TextUtils.isEmpty(smallImageUrl)) {
			Picasso.with(context)
					// 加载地址
					.load("http://media.example/"
							+ cirleInfoItems.get(position).getSmallimageurl())
					// 设置图片的大小
					.fit()
					.transform(TransformationUtil.createTransformation())
					// 占位图
					.placeholder(R.drawable.place_holder_back)
					// 加载到哪里
					.into(mholder.q_xiangqingimg);
		} else {
			Picasso.with(context)
					// 加载地址
					.load("http://media.example/" + cirleInfoItems.get(position).getWsaveurl())
					// 设置图片的大小
					.fit()
					.transform(TransformationUtil.createTransformation())
					// 占位图
					.placeholder(R.drawable.place_holder_back)
					// 加载到哪里
					.into(mholder.q_xiangqingimg);
		}
		// The play badge is hidden when wsaveurl contains any listed image extension in all-lower
		// or all-upper case, and shown otherwise; mixed case such as .Jpg falls through to the
		// visible branch.
		if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".png") != -1) {// 判断是否含.png

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".gif") != -1) {// 判断是否含.gif

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".jpg") != -1) {// 判断是否含.jpg

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".jpeg") != -1) {// 判断是否含.jpeg

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".JPEG") != -1) {// 判断是否含.JPEG

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".PNG") != -1) {// 判断是否含.PNG

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".JPG") != -1) {// 判断是否含.JPG

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".GIF") != -1) {// 判断是否含.GIF

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".bmp") != -1) {// 判断是否含.bmp

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else if ((cirleInfoItems.get(position).getWsaveurl()).indexOf(".BMP") != -1) {// 判断是否含.BMP

			mholder.iv_isshow_video.setVisibility(View.GONE);

		} else {

			mholder.iv_isshow_video.setVisibility(View.VISIBLE);

		}

		long time = System.currentTimeMillis();
		long time_difference = time - cirleInfoItems.get(position).getCreatetime();
		// Age buckets use integer division: under 60 s, then minutes under an hour, hours under a
		// day, otherwise days. Example: a difference of 150000 ms is 150 s, so the text uses
		// 150000/60000 = 2 minutes.
		if (time_difference / 1000 < 60) {
			mholder.crile_time.setText("刚刚");
		} else if (time_difference / 1000 < 60 * 60) {

			mholder.crile_time.setText(time_difference / (1000 * 60) + "分钟前");
		} else if (time_difference / 1000 < 60 * 60 * 24) {

			mholder.crile_time.setText(time_difference / (1000 * 60 * 60) + "小时前");
		} else {
			mholder.crile_time.setText(time_difference / (1000 * 60 * 60 * 24) + "天前");
		}
		if (!TextUtils.isEmpty(cirleInfoItems.get(position).getWdiscription())) {
			mholder.crile_content.setVisibility(View.VISIBLE);
			mholder.crile_content.setText(cirleInfoItems.get(position).getWdiscription());
		} else {
			mholder.crile_content.setVisibility(View.GONE);
		}
		mholder.crile_zan.setText(cirleInfoItems.get(position).getPrassnum() + "");

		// q__qing_pic is looked up on every bind rather than once at inflation like the other
		// views.
		mholder.q__qing_pic = (ImageView) convertView.findViewById(R.id.q__qing_pic);

		// The shown comment count is the size of the item's studyVedioCommentList.
		mholder.crile_xiaoxi.setText(cirleInfoItems.get(position).getStudyVedioCommentList().size() + "");

		// isPrass "0" shows the gray icon; any other value shows the red one.
		if (cirleInfoItems.get(position).getIsPrass().equals("0")) {
			mholder.q__qing_pic.setBackgroundDrawable(context.getResources().getDrawable(
					R.mipmap.icon_dianzan_gray));

		} else {
			mholder.q__qing_pic.setBackgroundDrawable(context.getResources().getDrawable(
					R.mipmap.icon_dianzan_red));
		}

		// The branch follows the current isPrass: "0" calls DianZan, anything else calls
		// QuDianZan; the item only changes after the server replies.
		mholder.q__qing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cirleInfoItems.get(position).getIsPrass().equals("0")) {

					DianZan(cirleInfoItems.get(position).getWid(), position);
				} else {
					QuDianZan(cirleInfoItems.get(position).getWid(), position);
				}

			}

		});

		// Opens QzPicActivity with the full wsaveurl path and the post's wid.
		mholder.q_xiangqingimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, QzPicActivity.class);
				it.putExtra("url",
						"http://media.example/" + cirleInfoItems.get(position).getWsaveurl());
				it.putExtra("wid", cirleInfoItems.get(position).getWid());
				context.startActivity(it);
			}
		});
		mholder.ll_delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is stored in a field because the delete request is made later by
				// deleteHandler on message 25, which reads this field.
				delectPosition = position;
				CustomBaseDialog mCustomBaseDialog = new CustomBaseDialog(context,
						deleteHandler);

				mCustomBaseDialog.show();

			}
		});
		// 评论
		mholder.q_ping.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hides the inline edit bar, records the row in App.qzUpdate and post, and clears
				// App.isReply before opening the input dialog.
				mLytEdittextVG.setVisibility(View.GONE);

				App.qzUpdate = position;
				post = position;
				App.isReply = false;

				dialog = new KeyMapDailog("回复：",
						new KeyMapDailog.SendBackListener() {
							@Override
							public void sendBack(final String inputText) {

								// The send callback posts to a new Handler on the current looper,
								// so the request starts after the callback returns; comment is
								// assigned before PingLun reads it.
								new Handler().post(new Runnable() {
									@Override
									public void run() {
										dialog.hideProgressdialog();
										comment = inputText;
										PingLun(cirleInfoItems.get(post)
												.getWid());

										dialog.dismiss();

									}
								});

							}
						});
				// Requires mActivity to be a FragmentActivity to reach its fragment manager.
				dialog.show(
						((FragmentActivity) mActivity).getSupportFragmentManager(),
						"dialog");
			}
		});

		// 给头像设置点击事件，跳到用户详情页面
		mholder.crile_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// uid is always sent; user_name is empty when the post has no user, and isguanzhu
				// is always "2".
				Intent it = new Intent(context, UserInfoActivity.class);
				it.putExtra("uid", cirleInfoItems.get(position).getUserid());
				if (cirleInfoItems.get(position).getUser() == null) {

					it.putExtra("user_name", "");

				} else {

					it.putExtra(
							"user_name",
							cirleInfoItems.get(position).getUser()
									.getUsername());
				}
				it.putExtra("isguanzhu", "2");
				context.startActivity(it);

			}
		});
		// When App.qzUpdate names this row and App.qzUp is 1, the cached comment adapter at that
		// index is replaced by a fresh one over the current comment list, and both flags are reset
		// to -1 so this happens once.
		if (App.qzUpdate != -1) {
			if (position == App.qzUpdate && App.qzUp == 1) {
				QZAdapter2 qzAdapter = new QZAdapter2(post2, context,
						(ArrayList) cirleInfoItems.get(
								position).getStudyVedioCommentList(), mLytEdittextVG,
						mCommentEdittext, pl_comment_send, cirleInfoItems, refreshHandler,
						handler_adapter);
				qzAdapter.setActivity(this.mActivity);
				zlist.remove(position);
				zlist.add(position, qzAdapter);
				App.qzUpdate = -1;
				App.qzUp = -1;
			}
		}

		// A row whose index already has a cached QZAdapter2 reuses it; otherwise a new one is
		// appended, which relies on the zlist index matching position as rows are first shown in
		// order.
		if (post2 < maxPosition && post2 < zlist.size()) {

			mholder.lv_data.setAdapter(zlist.get(position));

		} else if (post2 < zlist.size()) {

			mholder.lv_data.setAdapter(zlist.get(position));

		} else {

			QZAdapter2 qzAdapter = new QZAdapter2(post2, context,
					(ArrayList) cirleInfoItems.get(position)
							.getStudyVedioCommentList(), mLytEdittextVG,
					mCommentEdittext, pl_comment_send, cirleInfoItems, refreshHandler,
					handler_adapter);
			qzAdapter.setActivity(this.mActivity);
			zlist.add(qzAdapter);
			mholder.lv_data.setAdapter(zlist.get(position));

		}

		// Walks positionAll in pairs and keeps the larger of each pair in maxPosition. Example:
		// calls for 0, 1, 2, 1 give pairs (0,1), (1,2), (2,1) and maxPosition 2.
		if (positionAll.size() > 1) {

			for (int i = 1; i < positionAll.size(); i++) {

				if (positionAll.get(i) > positionAll.get(i - 1)) {

					if (positionAll.get(i) > maxPosition) {

						maxPosition = positionAll.get(i).intValue();

					}
				} else {

					if (positionAll.get(i - 1) > maxPosition) {

						maxPosition = positionAll.get(i - 1).intValue();

					}

				}

			}

		}

		return convertView;
	}

	/**
	 * Views of one inflated row, stored as the row view's tag.
	 */
	private final class ViewHolder {

		private TextView crile_content;
		private ImageView crile_img;
		private TextView crile_name;
		private TextView crile_time;
		private TextView crile_xiaoxi;
		private TextView crile_zan;
		private ImageView iv_isshow_video;
		private LinearLayout ll_delect;
		private ListView lv_data;
		private LinearLayout q__qing;
		private ImageView q__qing_pic;
		private LinearLayout q_ping;
		private ImageView q_xiangqingimg;
		private RelativeLayout rl_q_xiangqingimg;

	}

	// 点赞的接口
	private void DianZan(String wid, final int position) {
		// publicToken is read fresh from prefs and used to encode wid; on success DianZanjson
		// applies the reply to the row at position, on error a toast is shown.
		HttpParams params = new HttpParams();

		publicToken = SpUtil.getStringData(context, "publicToken", "");
		params.put("openToken",
				SpUtil.getStringData(context, "openToken", ""));
		params.put("publicToken", publicToken);
		params.put("wid", AsymmetricEncryption.encodeByPublicKey(wid, publicToken));
		OkGo.<String> get("https://api.example/LearnAndArtisticHomeFifth/appreciate/optInById")
				.params(params).execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

						DianZanjson(response.body(), position);
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * 点赞
	 * 
	 * @param result
	 */
	public void DianZanjson(String result, final int position) {
		// Parses the reply with GsonUtil; only optResult "1" increments prassnum, sets isPrass to
		// "1" and redraws, and any other result leaves the item unchanged.
		DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result,
				DianZaiZhuangTai.class);
		if (dianZaiZhuangTai.getOptResult().equals("1")) {

			cirleInfoItems.get(position).setPrassnum(
					cirleInfoItems.get(position).getPrassnum() + 1);
			cirleInfoItems.get(position).setIsPrass("1");
			notifyDataSetChanged();
		}
	}

	// 取消点赞的接口
	private void QuDianZan(String wid, final int position) {
		// 判断url合法性

		String ule = "https://api.example/LearnAndArtisticHomeFifth/appreciate/cancelInById";
		// url is rebuilt from this string on every call, and the request below uses
		// url.toString().
		try {
			url = new URL(ule);
		} catch (Exception e) {

		}

		// Same token and encoded wid parameters as DianZan; success is handled by QuDianZanjson.
		HttpParams params = new HttpParams();

		publicToken = SpUtil.getStringData(context, "publicToken", "");
		params.put("openToken",
				SpUtil.getStringData(context, "openToken", ""));
		params.put("publicToken", publicToken);
		params.put("wid", AsymmetricEncryption.encodeByPublicKey(wid, publicToken));

		OkGo.<String> get(url.toString()).params(params).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {

				QuDianZanjson(response.body(), position);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 取消点赞
	 * 
	 * @param result
	 */

	public void QuDianZanjson(String result, final int position) {
		DianZaiZhuangTai dianZaiZhuangTai = GsonUtil.json2bean(result,
				DianZaiZhuangTai.class);
		// On optResult "1", prassnum is decremented and isPrass is reset to "0"; other results
		// change nothing.
		if (dianZaiZhuangTai.getOptResult().equals("1")) {

			cirleInfoItems.get(position).setPrassnum(
					cirleInfoItems.get(position).getPrassnum() - 1);
			cirleInfoItems.get(position).setIsPrass("0");
			notifyDataSetChanged();
		}

	}

	/**
	 * Row chosen by the last delete tap; -1 until one happens.
	 */
	private int delectPosition = -1;

	/**
	 * Only message 25 starts a deletion, using the wid at delectPosition; other messages are
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler deleteHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 25:
				DelectShuoShuo(cirleInfoItems.get(delectPosition).getWid(),
						delectPosition);
				break;
			default:

				break;
			}

		};
	};

	/**
	 * Sends model encoded as "1" and delId as the encoded wid. On success the item and the cached
	 * comment adapter at the same index are both removed, so zlist stays aligned with
	 * cirleInfoItems, and the list redraws.
	 */
	private void DelectShuoShuo(String wid, final int position) {

		HttpParams params = new HttpParams();

		publicToken = SpUtil.getStringData(context, "publicToken", "");
		params.put("openToken",
				SpUtil.getStringData(context, "openToken", ""));
		params.put("publicToken", publicToken);
		params.put("model", AsymmetricEncryption.encodeByPublicKey("1", publicToken));
		params.put("delId", AsymmetricEncryption.encodeByPublicKey(wid, publicToken));

		HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(50);
		OkGo.<String> get(
				"https://api.example/LearnAndArtisticHomeFifth/appreciate/delAppreciateInfo")
				.params(params).execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();

						cirleInfoItems.remove(position);
						if (position < zlist.size()) {
							zlist.remove(position);
						}
						notifyDataSetChanged();
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();

					}
				});
	}

	/**
	 * Sends comment encoded as commentMode for the given wid, with commentWay encoded as "1", so
	 * comment must be set before the call. On success it only toasts and sends message 22 to
	 * refreshHandler; the local list is not changed here.
	 */
	private void PingLun(String wid) {
		Log.i("aaaa", "onSuccess之前:" + mdiyData.size());

		HttpParams params = new HttpParams();

		publicToken = SpUtil.getStringData(context, "publicToken", "");
		params.put("openToken",
				SpUtil.getStringData(context, "openToken", ""));
		params.put("publicToken", publicToken);
		params.put("commentWay", AsymmetricEncryption.encodeByPublicKey("1",
				publicToken));
		params.put("commentId", AsymmetricEncryption.encodeByPublicKey(wid,
				publicToken));
		params.put("commentMode", AsymmetricEncryption.encodeByPublicKey(comment,
				publicToken));

		OkGo.<String> get(
				"https://api.example/LearnAndArtisticHomeFifth/appreciate/commentAndRecomment")
				.params(params).execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {

						Log.e("TAG评论", response.body());
						Toast.makeText(context, "发表成功", Toast.LENGTH_LONG).show();

						// 评论完成后通知外部handler
						refreshHandler.sendEmptyMessage(22);

					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * Handed to every QZAdapter2. It reads "what" and "comment" from the message Bundle; for 222
	 * it posts the comment on the row in post, then hides the keyboard and the edit bar. comment
	 * is overwritten from the Bundle for every message, whatever its code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_adapter = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Bundle b = msg.getData();
			int what = b.getInt("what");
			comment = b.getString("comment");

			switch (what) {
			case 222:

				PingLun(cirleInfoItems.get(post).getWid());
				onFocusChange(false);

				break;
			default:

				break;
			}

		};
	};
	/**
	 * After a 100 ms delay, either focuses the edit box and toggles the soft keyboard, or hides
	 * the keyboard for the edit box's window and hides the edit bar; the only call here passes
	 * false.
	 */
	private void onFocusChange(final boolean hasFocus) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				final Context context = mCommentEdittext.getContext();
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (hasFocus) {
					mCommentEdittext.requestFocus();
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

				} else {
					imm.hideSoftInputFromWindow(mCommentEdittext.getWindowToken(),
							0);
					mLytEdittextVG.setVisibility(View.GONE);
				}
			}
		}, 100);
	}

}
