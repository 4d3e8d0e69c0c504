/*
 * Shows one paint category: a painter header, a large first-item header view and a two-column
 * grid, filled page by page from the pigMents request tagged 1020. Tapping an item sends a pigment
 * query (1037) for public items, or first an isPaintVip check (1025) whose answer either opens
 * ActivityAllVip or sends the 1037 query. A 1037 answer with an svg path downloads the file into
 * imageFileDir on a background thread, creates and saves a project in the injected
 * ProjectDatastore and opens EditActivity; without one it opens ActivityPaintingDetails. The
 * shared loadingDialog is closed on pause, on destroy, on download failure and on a
 * FinishLoadingEvent.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.bean.FinishLoadingEvent;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.data.PigmentProject;
import com.norterix.moke.data.ProjectDatastore;
import com.norterix.moke.features.editor.EditActivity;
import com.norterix.moke.home.bean.DownloadedPage;
import com.norterix.moke.home.bean.PageBean;
import com.norterix.moke.home.bean.PaintItemBean;
import com.norterix.moke.home.bean.PaintItemVipBean;
import com.norterix.moke.home.bean.SvgBean;
import com.norterix.moke.mine.activity.ActivityAllVip;
import com.norterix.moke.network.DownloadService;
import com.norterix.moke.network.Url;
import com.norterix.moke.utils.AppUtils;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpCallBack;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.ProgressDialog;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.zhouyou.recyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 动作：pigMents 数据;qureyPigMent,isPaintVip,success
 */
public class PaintItemActivity2 extends AppBaseActivity {

	/**
	 * Intent extra key written by startAction and read by initData into mId.
	 */
	private static final String PAINT_ID = "paintid";
	@BindView(R.id.msv_container)
	MultipleStatusView mMsvContainer;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.xrv_list)
	XRecyclerView mXrvList;

	@Inject
	public ProjectDatastore projectDatastore;
	@Inject
	SharedPreferences sharedPreferences;
	@Inject
	@Named("images")
	File imageFileDir;
	@Inject
	@Named("project_exports")
	File projectExportDir;
	private View mHeadView;
	private ImageView mIvMemberHead;
	private SimpleDraweeView mHeadItemView;
	private PaintItemBean mPaintItemBean;
	private String mUserId;
	private String mId;
	/**
	 * Page counter for the list requests; setRecycler reads it to tell page 1, whose first item
	 * goes to the header, from later pages.
	 */
	private int pageNo = 1;
	/**
	 * First item of page 1, shown in the header view; it stays null until a non-empty first page
	 * arrives, so header taps before that only show an error toast.
	 */
	private PaintItemBean.DataBean.ListBean mListBeanFirst;
	/**
	 * Header margin in dp, converted with DensityUtil.dp2px before use.
	 */
	private float paddingValue = 5;
	private PaintItemAdapter2 mItemAdapter2;
	@BindView(R.id.iv_painter_photo)
	SimpleDraweeView mIvPainterPhoto;
	@BindView(R.id.iv_paint_head)
	SimpleDraweeView mIvPaintHead;
	@BindView(R.id.tv_painter_name)
	TextView mTvPainterName;
	@BindView(R.id.tv_painter_dis)
	TextView mTvPainterDis;
	@BindView(R.id.rl_head)
	RelativeLayout mRlHead;

	@Override
	public int getLayoutId() {
		return R.layout.activity_paint_item_2;
	}

	@Override
	protected void initViews() {
		Log.e("TAG","当前是PaintItemActivity2");
		// Injection fills projectDatastore and imageFileDir, which the download path needs later;
		// ButterKnife.bind must come before setRecyclerStyle and addHeadView because both use
		// mXrvList.
		AppUtils.getAppComponent().inject(this);
		initData();
		ButterKnife.bind(this);
		// Registration pairs with the unregister in onDestroy and lets hideLoading receive
		// FinishLoadingEvent.
		EventBus.getDefault().register(this);//加载图片结束的事件
		setRecyclerStyle();
		addHeadView();
		mMsvContainer.showLoading();
		// Passing null makes the adapter create its own empty list, which setRecycler appends to.
		mItemAdapter2 = new PaintItemAdapter2(null);
		mXrvList.setAdapter(mItemAdapter2);
		mXrvList.setNestedScrollingEnabled(false);
		request(1);

		// Load-more increments pageNo before requesting, so pages run 1, 2, 3. Refresh resets to 1
		// and clears the adapter list, so the next first item goes back into the header.
		mXrvList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				mXrvList.removeAllViews();
				pageNo = 1;
				mItemAdapter2.getData().clear();
				request(pageNo);
			}

			@Override
			public void onLoadMore() {
				pageNo++;
				request(pageNo);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nulling the dialog after dismissing makes the later null checks in hideLoading,
		// onDestroy and the download callbacks skip it.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 设置RecyclerView样式
	 */
	private void setRecyclerStyle() {
		mXrvList.setLayoutManager(new GridLayoutManager(this, 2));
		mXrvList.setHasFixedSize(true);
		mXrvList.setRefreshProgressStyle(22);//设置下拉刷新样式
		mXrvList.setArrowImageView(R.drawable.iconfont_downgrey);
		// With pull refresh off, only load-more at the bottom of the list triggers new requests.
		mXrvList.setPullRefreshEnabled(false);//关闭下拉刷新
		mXrvList.setLoadingMoreProgressStyle(0);
		mXrvList.setFootViewText("拼命加载中", "我是有底线的");
	}

	/**
	 * 加载头布局
	 */
	private void addHeadView() {
		// The header reuses the grid item layout; the parent supplies layout params but the view
		// is not attached, because addHeaderView attaches it.
		mHeadView = getLayoutInflater().inflate(R.layout.adapter_item_paint, (ViewGroup) mXrvList.getParent(), false);
		mHeadItemView = (SimpleDraweeView) mHeadView.findViewById(R.id.image_paint);
		mIvMemberHead = (ImageView) mHeadView.findViewById(R.id.iv_member);
		RoundingParams roundingParams = new RoundingParams();
		roundingParams.setCornersRadius(DensityUtil.dp2px(5));

		GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
				.setRoundingParams(roundingParams)
				.build();
		mHeadItemView.setHierarchy(hierarchy);
		// The header is a square one screen width wide minus the margin on both sides; e.g. with a
		// 1080 px width and dp2px(5) returning 15, it is 1050 by 1050 with 15 px margins.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				WindowHWUtil.getWidth(this) - DensityUtil.dp2px(paddingValue) * 2,
				WindowHWUtil.getWidth(this) - DensityUtil.dp2px(paddingValue) * 2);
		layoutParams.setMargins(DensityUtil.dp2px(paddingValue), DensityUtil.dp2px(paddingValue),
				DensityUtil.dp2px(paddingValue), DensityUtil.dp2px(paddingValue));
		mHeadView.setLayoutParams(layoutParams);
		mHeadItemView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		));
		mHeadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//图片点击
				if (mListBeanFirst != null) {
					clickToPainting(mListBeanFirst);
				} else {
					Toast.makeText(PaintItemActivity2.this, "数据错误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		mXrvList.addHeaderView(mHeadView);
	}

	private void initData() {
		mUserId = SpUtil.getUserId(this);
		mId = getIntent().getStringExtra(PAINT_ID);
	}

	@Override
	protected void loadData() {
	}

	private void request(int pageNo) {
		Url url = RetrofitUtils.createApi(Url.class);
		// The two constants are sent as-is, and the last argument asks for 10 items per page; the
		// tag 1020 routes the answer to the list branch of onResponse.
		doHttp(url.pigMents(mId, "1", mUserId, pageNo, 10), 1020);
	}

	@Override
	public void onResponse(int identifier, String strReuslt) {
		super.onResponse(identifier, strReuslt);
		// Any response text containing this phrase counts as a connection failure and stops before
		// parsing, so no tag branch runs.
		if (strReuslt.contains("Failed to connect to")) {
			showToast("网络连接失败,请重试");
			return;
		}
		// Answers are dispatched by the tag given to doHttp: 1020 list page, 1025 isPaintVip
		// result, 1037 pigment detail.
		if (identifier == 1020) {
			mPaintItemBean = GsonUtil.json2bean(strReuslt, PaintItemBean.class);
			setData();
			mMsvContainer.showContent();
		} else if (identifier == 1025) {
			PaintItemVipBean paintItemVipBean = GsonUtil.json2bean(strReuslt, PaintItemVipBean.class);
			setItemClickResult(paintItemVipBean);
		} else if (identifier == 1037) {//泡涂
			SvgBean svgBean = GsonUtil.json2bean(strReuslt, SvgBean.class);
			// A non-empty svg path leads to download and editing; an empty or null one falls back
			// to the details screen with the preview image.
			if (!TextUtils.isEmpty(svgBean.getData().getSvg())){
				//下载后跳转到编辑页
				showDownloading();
				String url = svgBean.getData().getSvg();
				String id = svgBean.getData().getId();
				PageBean pageBean = new PageBean(id,url);
				startDownload(pageBean);
			}else{
				ActivityPaintingDetails.startAction(this, svgBean.getData().getPreviewimg(),svgBean.getData().getId());
			}

		}
	}
	/**
	 * Shared by showDownloading and the dismiss calls in onPause, hideLoading, onDestroy and the
	 * download failure paths.
	 */
	AlertDialog loadingDialog;
	/**
	 * Last downloaded page, created on the UI thread once writing ends and cleared in onDestroy.
	 */
	DownloadedPage downloadedPage;
	/**
	 * 获取项目数据存储
	 */
	private ProjectDatastore getProjectDatastore() {
		return projectDatastore ;
	}
	private void showDownloading() {
		loadingDialog = new ProgressDialog.Builder(this, 0, 2)
				.setMessage(R.string.message_downloading)
				.show();
	}
	/**
	 * Holds the project-creation chains so onDestroy can unsubscribe them and stop a late
	 * EditActivity launch.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * 下载svg图片
	 */
	private void startDownload(PageBean pageBean) {

		// Drops the first character of the svg path, e.g. "/files/a.svg" becomes "files/a.svg",
		// which is then resolved against the base URL; the isEmpty check before this call
		// guarantees at least one character.
		final String url =  pageBean.getUrl().substring(1);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("http://paint-server.example/")
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		//下载图片
		DownloadService downloadService = retrofit.create(DownloadService.class);
		Call<ResponseBody> call = downloadService.downloadFile(url);
		// On Android, Retrofit delivers enqueue callbacks on the main thread, which is why the
		// body is written to disk on a new Thread below.
		call.enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// 拿到返回对象
				if (response.body() == null) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					Toast.makeText(PaintItemActivity2.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
					return;
				}
				Log.d("vivi", response.message()+"  length  " + response.body().contentLength()+"  type " +response.body().contentType()) ;
				// The file is named by page id plus ".svg", so the same page id always maps to the
				// same path.
				final File file = new File(imageFileDir, pageBean.getId()+".svg");
				new Thread(){
					@Override
					public void run() {
						super.run();
						FileUtils.writeFile2Disk(response, file, new HttpCallBack() {
							@Override

							public void onLoading(long current, long total) {
								// The project is created only on the progress callback where
								// current equals total; on success, no code here closes the
								// dialog, which is left to onPause, hideLoading or onDestroy.
								if(current==total){
						 			// The callback runs on the writer thread, and the chain below
						 			// shows toasts and starts an activity, so it is moved to the
						 			// UI thread.
						 			runOnUiThread(new Runnable() {
										@Override
										public void run() {
											downloadedPage =  new DownloadedPage(pageBean.getId(), file);
											// flatMap turns the downloaded page into a new project
											// keyed by page id; the inner map saves the svg file
											// and the project before it is emitted, so
											// EditActivity opens only after both saves succeed and
											// any error ends in the error toast.
											subscriptions.add(Observable.just(downloadedPage)
													.flatMap(new Func1<DownloadedPage, Observable<PigmentProject>>() {
														@Override
														public Observable<PigmentProject> call(DownloadedPage it) {
															String page = it.getPage();
															final File file = it.getFile();

															return getProjectDatastore()
																	.createProject(page)
																	.map(new Func1<PigmentProject, PigmentProject>() {
																		@Override
																		public PigmentProject call(PigmentProject it) {
																			it.savePage(file);
																			it.save();
																			return it;
																		}
																	});
														}
													})
													.subscribe(new Action1<PigmentProject>() {
														@Override
														public void call(PigmentProject it) {
															// EditActivity receives only the project id, which
															// the saved project provides.
															EditActivity.navigate(PaintItemActivity2.this, it.getProjectId());
														}
													}, new Action1<Throwable>() {
														@Override
														public void call(Throwable it) {
															Toast.makeText(PaintItemActivity2.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
														}
													}));
										}
									});

								}
							}
						});
					}
				}.start();


			}
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// On failure the stack trace is printed, the dialog is closed and an error is
				// shown.
				t.printStackTrace() ;
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				Toast.makeText(PaintItemActivity2.this, R.string.error_downloading_page, Toast.LENGTH_SHORT).show();
			}
		});


	}

	private void setItemClickResult(PaintItemVipBean paintItemVipBean) {
		// Response code 1002 opens ActivityAllVip with argument 2; any other code queries the
		// pigment with the id from the response data rather than the tapped item.
		if (paintItemVipBean.code == 1002) {
			ActivityAllVip.startAction(this,2);
		} else {
			String user_id = mUserId;
			String page = "1";
			String id = paintItemVipBean.data.id;
			doHttp(RetrofitUtils.createApi(Url.class).qureyPigMent(page, id, user_id, "1"), 1037);

		}
	}
	/**
	 * MAIN mode keeps the dismiss on the UI thread whatever thread posts the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void hideLoading(FinishLoadingEvent event) {
		//加载结束
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}
	/**
	 * Runs for every 1020 answer, so the painter header is set again on each page.
	 */
	private void setData() {
		setHeadData();
		setRecycler();
	}

	private void setRecycler() {
		// A missing data block or list changes nothing and does not end the footer's loading
		// state.
		if (mPaintItemBean.getData() == null || mPaintItemBean.getData().getList() == null) {
			return;
		}
		if (mPaintItemBean.getData().getList().size() > 0) {
			// E.g. a first page of 10 items puts item 0 in the header and the other 9 in the grid;
			// later pages add all 10, and an empty page marks the end of the list.
			if (pageNo == 1) {
				List<PaintItemBean.DataBean.ListBean> list = mPaintItemBean.getData().getList();
				mListBeanFirst = list.get(0);
				mHeadItemView.setImageURI("http://paint-server.example/" + mListBeanFirst.getPreviewimg());
				// Only an ispublic value of "1" hides the member badge; any other value shows it,
				// and a null value would throw here.
				mIvMemberHead.setVisibility(mListBeanFirst.getIspublic().equals("1") ? View.GONE : View.VISIBLE);
				// Removing the header item from the response list keeps it from appearing twice.
				list.remove(0);
				mItemAdapter2.addData(list);
			} else {
				mItemAdapter2.addData(mPaintItemBean.getData().getList());
			}
			mXrvList.refreshComplete();
			mXrvList.loadMoreComplete();
		} else {
			mXrvList.setNoMore(true);
		}

	}

	/**
	 * 设置顶部数据
	 */
	private void setHeadData() {
		// Without a data map the painter header keeps its previous content.
		if (mPaintItemBean.getDataMap() == null) {
			return;
		}
		PaintItemBean.DataMapBean.CkassCOntentBean ckassCOntent = mPaintItemBean.getDataMap().getCkassCOntent();
		mIvPaintHead.setImageURI("http://paint-server.example/" + ckassCOntent.getInteriorimg());
		mIvPainterPhoto.setImageURI("http://paint-server.example/" + ckassCOntent.imgurl);
		String painter = getResources().getString(R.string.str_painter, ckassCOntent.creatuser);
		mTvPainterName.setText(painter);
		// An empty or null description hides the text view, which stops it taking up space.
		if (TextUtils.isEmpty(ckassCOntent.classContent)) {
			mTvPainterDis.setVisibility(View.GONE);
		} else {
			mTvPainterDis.setVisibility(View.VISIBLE);
			mTvPainterDis.setText(ckassCOntent.classContent);
		}
	}

	/**
	 * Holder views are bound through PaintItemActivity2$PaintItemHolder_ViewBinding.
	 */
	class PaintItemHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.image_paint)
		SimpleDraweeView mImagePaint;
		@BindView(R.id.iv_member)
		ImageView mIvMember;

		public PaintItemHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	class PaintItemAdapter2 extends RecyclerView.Adapter<PaintItemHolder> {

		private List<PaintItemBean.DataBean.ListBean> allData;

		/**
		 * Only a null argument is handled: it creates the list that getData, addData and
		 * getItemCount use, and the activity always passes null.
		 */
		public PaintItemAdapter2(List<PaintItemBean.DataBean.ListBean> data) {
			if (data == null) {
				allData = new ArrayList<>();
			}
		}

		@NonNull
		@Override
		public PaintItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(PaintItemActivity2.this).
					inflate(R.layout.adapter_item_paint, viewGroup, false);
			return new PaintItemHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull PaintItemHolder holder, int i) {
			final PaintItemBean.DataBean.ListBean listBean = allData.get(i);
			holder.mIvMember.setVisibility(listBean.getIspublic().equals("1") ? View.GONE : View.VISIBLE);
			// Each cell is a square of half the screen width minus dp2Px(14), rounded by adding
			// 0.5 before the cast; e.g. a 1080 width and a 42 px result from dp2Px give 540 - 42 +
			// 0.5 = 498.5, so 498 px.
			int width = (int) (WindowHWUtil.getWidth(UIUtils.getContext()) / 2 - DensityUtil.dp2Px(UIUtils.getContext(), 14) + 0.5f);
			ViewGroup.LayoutParams para = holder.mImagePaint.getLayoutParams();
			para.width = width;
			para.height = width;
			holder.mImagePaint.setLayoutParams(para);
			holder.mImagePaint.setImageURI("http://paint-server.example/" + listBean.getPreviewimg());
			// The listener is set again on each bind so it always captures the item at the current
			// position, since holders are reused.
			holder.mImagePaint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickToPainting(listBean);
				}
			});
		}

		@Override
		public int getItemCount() {
			return allData.size();
		}

		public List<PaintItemBean.DataBean.ListBean> getData() {
			return allData;
		}

		/**
		 * Appends rather than replaces and redraws the whole list; refresh empties the list
		 * through getData first.
		 */
		public void addData(List<PaintItemBean.DataBean.ListBean> list) {
			allData.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * 点击图片跳转到泡涂
	 */
	private void clickToPainting(PaintItemBean.DataBean.ListBean listBean) {
		// Public items go straight to the pigment query; others first go through the isPaintVip
		// check, whose answer setItemClickResult handles.
		if (listBean.getIspublic().equals("1")) {
			doHttp(RetrofitUtils.createApi(Url.class).qureyPigMent("1", listBean.getId(), mUserId, "1"), 1037);

		} else {
			doHttp(RetrofitUtils.createApi(Url.class).isPaintVip("1", listBean.getId(), mUserId), 1025);
		}
	}

	/**
	 * Cleanup closes the dialog, cancels pending project chains so EditActivity cannot open after
	 * destroy, clears the downloaded page and ends event delivery.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (subscriptions.hasSubscriptions()) {
			subscriptions.unsubscribe();
		}
		if(downloadedPage!=null) {
			downloadedPage.clear();
		}
		EventBus.getDefault().unregister(this);


	}

	@OnClick({R.id.iv_back, R.id.rl_head})

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// Header taps are accepted but do nothing.
			case R.id.rl_head:
				break;
		}
	}

	/**
	 * 启动当前界面
	 */
	public static void startAction(Context context, String id) {
		// The id goes under PAINT_ID, which initData reads back as mId for every list request.
		Intent intent = new Intent(context, PaintItemActivity2.class);
		intent.putExtra(PAINT_ID, id);
		context.startActivity(intent);
	}

}
