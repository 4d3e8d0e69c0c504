/*
 * Shows one circle item full screen, picked by the "url" extra: an image in a zoomable PhotoView
 * when the address contains an image extension, otherwise a video player. Tapping the image closes
 * the screen, and a long press opens a bottom popup to save, collect or cancel. Saving runs
 * networkTask on a new thread. It downloads the address into the bitmap field, writes it as a JPEG
 * in a folder on external storage, then adds it to the gallery. Collecting encrypts its fields
 * with the stored publicToken and sends a GET request, and jiex turns the JSON reply into a toast.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.itheima.library.PhotoView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.R;
import com.norterix.moke.bean.CollectBean;
import com.norterix.moke.db.Logout;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.world_and_study.fragment.FragmentFriendCircle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 圈子--图片Activity
 */
public class QzPicActivity extends Activity implements OnTouchListener{
	/**
	 * Zoomable view used only on the picture path; it is hidden when the item is a video.
	 */
	private PhotoView image;
	/**
	 * Address from the "url" extra. It decides picture or video in isPicture and is the source for
	 * both the download and the collect request.
	 */
	private String url = null;
	private ImageView iv_xiazai;
	private JZVideoPlayerStandard quanzi_player;
	private RelativeLayout rl_main;
	private BitmapUtils bitmapUtils;
	private PopupWindow pop = null;
	private Button bt_save, bt_cancle;
	private RelativeLayout parent;
	private LinearLayout parentView;
	private Button item_popupwindows_shoucang;
	/**
	 * Written by the networkTask thread with the downloaded image; it is null when the download or
	 * decoding fails.
	 */
	private Bitmap bitmap;
	/**
	 * Resource id from the "wid" extra, sent encrypted as "resurl" when collecting.
	 */
	private String wid;
	private String publicToken;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pic_size);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Resets a static flag shared with FragmentFriendCircle as this screen opens.
		FragmentFriendCircle.isExit = false;
		image = (PhotoView) findViewById(R.id.quanzi_img);
		image.enable();
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				JZVideoPlayerStandard.releaseAllVideos();
				finish();
				
			}
		});
		image.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				showshare();
				return true;
			}
		});
		iv_xiazai = (ImageView) findViewById(R.id.iv_xiazai);
		quanzi_player = (JZVideoPlayerStandard) findViewById(R.id.quanzi_player);
		quanzi_player.setVisibility(View.GONE);
		iv_xiazai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toast shows at once. The download and save happen afterwards on a separate
				// thread, so the UI thread never waits on the network.
				Toast.makeText(QzPicActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				new Thread(networkTask).start();
			}
		});
		url = getIntent().getStringExtra("url");
		wid = getIntent().getStringExtra("wid");
		// For example ".../a.JPG" loads into the image view, while ".../clip.mp4" hides it and
		// sets up the player instead.
		if(isPicture()){
			GlideUtil.loadImg(this,url,image);
		}else{
			quanzi_player.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			quanzi_player.setState(JZVideoPlayerStandard.CURRENT_STATE_NORMAL);
			quanzi_player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
			// Stores "loop" as "1" in preferences, only on the video path.
			SpUtil.saveStringData(getApplicationContext(), "loop", "1");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// A stored "logout" value of "0" is cleared before the re-login flow starts, so that flow
		// runs once rather than on every resume.
		Object logoutFlag =SpUtil.getStringData(this,"logout","");
		if(logoutFlag.toString().equals("0")) {
			SpUtil.saveStringData(QzPicActivity.this, "logout", "");
			new Logout().loginagain(this);
		}
	}

	/**
	 * Runs off the UI thread because the HTTP connection and file writes block. Both save buttons
	 * start a new Thread with this same Runnable, so two quick taps download twice and write two
	 * files.
	 */
	Runnable networkTask = new Runnable() {
		@Override
		public void run() {
			// 在这里进行 http request.网络请求相关操作
			bitmap = returnBitmap(url);
			saveImageToGallery(QzPicActivity.this, bitmap);
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch event is not consumed here.
		return false;
	}

	private void showshare() {
		// A new popup is built on every long press, and pop and the button fields then point to
		// the newest one.
		pop = new PopupWindow(this);
		View view = View.inflate(this, R.layout.item_save_and_picture, null);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with focusable and outside-touchable, so a tap
		// outside or Back dismisses the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		parentView = (LinearLayout) view.findViewById(R.id.ll_popup);
		bt_save = (Button) view.findViewById(R.id.item_popupwindows_save);
		bt_cancle = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent = (RelativeLayout) view.findViewById(R.id.parent);

		item_popupwindows_shoucang = (Button) view.findViewById(R.id.item_popupwindows_shoucang);
		bt_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				parentView.clearAnimation();
				Toast.makeText(QzPicActivity.this, "成功保存到 : 文件管理/学艺家", Toast.LENGTH_LONG).show();
				new Thread(networkTask).start();
			}
		});
		bt_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				parentView.clearAnimation();
			}
		});
		item_popupwindows_shoucang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				parentView.clearAnimation();
				// For "x/JECG/a/b.jpg" the split gives ["x/", "a/b.jpg"], and str[1] ("a/b.jpg")
				// is sent as the image.
				String[] str =url.split("JECG/");
				// A stored "logid" longer than three characters counts as logged in. Otherwise the
				// login screen opens and nothing is sent.
				if(SpUtil.getStringData(QzPicActivity.this, "logid", "").toString().length()>3) {
					ShouCan(str[1], "", "", wid);
				}else{
					Intent intent5 = new Intent(QzPicActivity.this, Login2Activity.class);
					startActivity(intent5);
				}
			}
		});
		// Tapping the popup's outer layout closes it, the same as cancel.
		parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				parentView.clearAnimation();
			}
		});
		// 设置好参数之后再show
		pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * openToken and publicToken are sent as stored, while image, title, content, the fixed mold
	 * "1" and wid are each encrypted with publicToken as the key. The only caller passes empty
	 * title and content.
	 */
	private void ShouCan(String image, String title, String content,String wid) {
		RequestParams params = new RequestParams();
		publicToken = SpUtil.getStringData(this,"publicToken","");
		String openToken = SpUtil.getStringData(this,"openToken","");
		params.addQueryStringParameter("openToken", openToken);
		params.addQueryStringParameter("publicToken", publicToken);
		params.addQueryStringParameter("image", AsymmetricEncryption.encodeByPublicKey(image,publicToken));
		params.addQueryStringParameter("title",  AsymmetricEncryption.encodeByPublicKey(title,publicToken));
		params.addQueryStringParameter("content", AsymmetricEncryption.encodeByPublicKey(content,publicToken));
		params.addQueryStringParameter("mold",AsymmetricEncryption.encodeByPublicKey("1",publicToken));
		params.addQueryStringParameter("resurl",AsymmetricEncryption.encodeByPublicKey(wid,publicToken));
		// The request is asynchronous. Its callbacks pass the JSON reply to jiex or show a
		// network-error toast.
		HttpClientSingleten.getCLientInstances().send(
				HttpRequest.HttpMethod.GET, "http://api.example/LearnAndArtisticHomeFifth/collect/collectOne", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						jiex(responseInfo.result);
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// 请求失败
						Toast.makeText(getApplicationContext(),
								"网络错误！", Toast.LENGTH_SHORT)
								.show();
					}


				});
	}
	public void jiex (String result){
		CollectBean collectBean=null;
		collectBean= GsonUtil.json2bean(result, CollectBean.class);
		// A result of "1" means the item was collected; any other value shows the server's info
		// text instead.
		if (collectBean.getCollectAddResult().equals("1")){
			Toast.makeText(getApplicationContext(),
					"收藏成功！", Toast.LENGTH_SHORT)
					.show();
		}else{
			Toast.makeText(getApplicationContext(),
					collectBean.getCollectAddInfo(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 获取网络图片
	 *
	 * @param url 图片网络地址
	 * @return Bitmap
	 */
	private Bitmap returnBitmap(String url) {
		// IOExceptions are caught and logged, so a failed connection makes the method return null
		// rather than throw.
		URL fileUrl = null;
		Bitmap bitmap = null;
		try {
			fileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, and
			// saveImageToGallery then returns early.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}


	public void saveImageToGallery(Context context, Bitmap bmp) {
		// 下载失败时没有图片可保存
		if (bmp == null) {
			return;
		}
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "学艺家");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// A millisecond time N gives the name "N.jpg", so saves in different milliseconds never
		// overwrite each other.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// Quality 100 keeps the most detail, but a downloaded PNG or GIF is re-encoded as
			// JPEG, so transparency and animation are lost.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 其次把文件插入到系统图库
		try {
			// Adds a gallery entry built from the file just written; the file in the app folder
			// stays as well.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	private boolean isPicture() {

		// A substring match anywhere in the address, checked only in all-lower and all-upper case.
		// So "a.Png" takes the video path, while "x.png.mp4" counts as a picture.
		return url.indexOf(".png") != -1 || url.indexOf(".gif") != -1 || url.indexOf(".jpg") != -1 || url.indexOf(".jpeg") != -1
                || url.indexOf(".bmp") != -1 || url.indexOf(".BMP") != -1 || url.indexOf(".JPEG") != -1 || url.indexOf(".JPG") != -1
				|| url.indexOf(".PNG") != -1 || url.indexOf(".GIF") != -1 ;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops any playback when the screen leaves the foreground.
		JZVideoPlayer.releaseAllVideos();
	}

	@Override
	protected void onDestroy() {
		// Videos are released before super.onDestroy tears the activity down.
		JZVideoPlayer.releaseAllVideos();
		super.onDestroy();
	}
}
