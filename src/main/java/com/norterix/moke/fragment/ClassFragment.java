/*
 * A fragment that lists lesson videos. Depending on its "pid" argument, it shows either one flat
 * list of videos for a grade or two tabbed child fragments built from course types fetched from
 * the server. initView reads the arguments, wires pull-to-refresh and list clicks, then starts the
 * first load, and a refresh repeats that same branch. Every request goes through
 * HttpClientSingleten, and the callbacks refill list_allvideo, which both the list adapter and the
 * click handlers index by position. Tapping a video whose gold is above zero first asks the server
 * whether the user has paid; a dialog appears when they have not, and only then does
 * ChapterDetailsActivity open.
 */
package com.norterix.moke.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.ChapterDetailsActivity;
import com.norterix.moke.adapter.MyClassAdapter;
import com.norterix.moke.bean.AllClassVideoBean;
import com.norterix.moke.bean.AllClassVideoInfo;
import com.norterix.moke.bean.CourseNumberBean;
import com.norterix.moke.bean.IsPayBean;
import com.norterix.moke.db.App;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.PagerSlidingTabStrip;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be built through newInstance, because initView reads "pid" and "classname" from the
 * arguments Bundle and fails if none was set.
 */
public class ClassFragment extends Fragment {

	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;
	/**
	 * Child fragments are created lazily by MyPagerAdapter.getItem and cached here, so they
	 * outlive any single adapter instance.
	 */
	private CaoFragment oneFragment;
	private HeTiFragment twoFragment;
	private View view;
	private CourseNumberBean courseNumber;
	private CourseNumberBean courseNumber2;
	/**
	 * Ids of the course types whose names match the two tab titles. They stay 0 when the server
	 * returns no matching name.
	 */
	private int courseNumber3id;
	private int courseNumber4id;
	private String userid;
	private ListView lv_class_course;
	private AllClassVideoInfo allClassVideoInfo;
	private AllClassVideoBean allClassVideoBean;
	private MyClassAdapter myClassAdapter;
	private SwipeRefreshLayout swipe_container;
	/**
	 * Taken from the "pid" argument. Zero selects the flat video list; any other value selects the
	 * course-type tabs and is also sent as the course filter.
	 */
	private int yeshu_id = 0;
	/**
	 * One list object is reused for every load: CourseData and CourseDetails clear and refill it,
	 * and the click handlers look items up in it by list position.
	 */
	private List<AllClassVideoInfo> list_allvideo = new ArrayList<AllClassVideoInfo>();
	private IsPayBean isPayBean;
	private TextView tv_shoucang_title;
	private Button bt_cancle;
	private Button bt_ture;
	/**
	 * Static, so it is shared by all instances; each newInstance call overwrites it, and it serves
	 * only as the fallback when the "classname" argument is absent.
	 */
	private static int classid;
	private int page = 10;
	private int classname;
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout is not attached here; it is kept in a field so
		// initView can look up its children.
		view = View.inflate(getActivity(), R.layout.layout_0, null);
		initView();
		return view;
	}

	private void initView() {
		userid = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
		yeshu_id = getArguments().getInt("pid");
		// Falls back to the static classid, which holds whatever the most recent newInstance call
		// stored.
		classname = getArguments().getInt("classname", classid);
		lv_class_course = (ListView) view.findViewById(R.id.lv_class_course);
		swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		// 设置刷新时动画的颜色，可以设置4个
		swipe_container.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		// The listener uses pager and tabs, which are assigned further down in initView. This
		// works because a refresh can only fire after initView has returned.
		swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (yeshu_id == 0) {
					lv_class_course.setVisibility(View.VISIBLE);
					pager.setVisibility(View.GONE);
					tabs.setVisibility(View.GONE);
					CourseData(classname);

				} else {
					swipe_container.setVisibility(View.GONE);
					CourseNumber2(yeshu_id);
				}

			}
		});

		lv_class_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Videos with gold above zero go through a server payment check. Zero or lower
				// opens the details screen directly.
				if (list_allvideo.get(position).getGold() > 0) {
					// The video id is stored in the static App.videoUrl before either branch,
					// since the intent extras carry only description, image, time and gold.
					App.videoUrl = list_allvideo.get(position).getId();
					Ispay(list_allvideo.get(position).getId(), position);
				} else {
					App.videoUrl = list_allvideo.get(position).getId();
					Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
					intent.putExtra("description", list_allvideo.get(position).getDescription());
					intent.putExtra("imageurl", list_allvideo.get(position).getSurfaceplot());
					intent.putExtra("time", list_allvideo.get(position).getCreatetime());
					intent.putExtra("gold", list_allvideo.get(position).getGold());
					startActivity(intent);
				}

			}
		});

		setOverflowShowingAlways();
		dm = getResources().getDisplayMetrics();
		pager = (ViewPager) view.findViewById(R.id.class_vPager);
		// ViewPager raises any limit below 1 to 1, so the neighbouring tab's fragment is still
		// created and kept.
		pager.setOffscreenPageLimit(0);
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		if (yeshu_id == 0) {
			lv_class_course.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
			tabs.setVisibility(View.GONE);
			CourseData(classname);

		} else {
			// A view marked GONE receives no touches, so pull-to-refresh cannot fire in
			// course-type mode and this branch runs only once, from initView.
			swipe_container.setVisibility(View.GONE);
			CourseNumber2(yeshu_id);
		}
	}

	/**
	 * posit indexes list_allvideo and is copied into a final local so the anonymous listeners can
	 * capture it. Cancel only closes the dialog; confirm closes it and opens the details screen
	 * with the same extras as the free path.
	 */
	public void showPop(int posit) {
		final int weizhi = posit;
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.item_pop_delect, null);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		tv_shoucang_title = (TextView) view.findViewById(R.id.tv_shoucang_title);
		tv_shoucang_title.setText("本视频需要付费");
		bt_cancle = (Button) view.findViewById(R.id.bt_qz_cancle);
		bt_ture = (Button) view.findViewById(R.id.bt_qz_ture);
		bt_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		bt_ture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
				intent.putExtra("description", list_allvideo.get(weizhi).getDescription());
				intent.putExtra("imageurl", list_allvideo.get(weizhi).getSurfaceplot());
				intent.putExtra("time", list_allvideo.get(weizhi).getCreatetime());
				intent.putExtra("gold", list_allvideo.get(weizhi).getGold());
				startActivity(intent);
			}
		});
		dialog.show();
		// The sizes are raw pixels, not dp, so the dialog's physical size changes with screen
		// density.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = 600;
		params.height = 350;
		dialog.getWindow().setAttributes(params);
	}

	private void setOverflowShowingAlways() {
		try {
			// Uses the parent fragment's activity, so this fragment is expected to be nested.
			// Without a parent, the resulting NullPointerException is caught below and only
			// printed.
			ViewConfiguration config = ViewConfiguration.get(getParentFragment().getActivity());
			// Sets the hidden static field through reflection. For a static field, setBoolean
			// ignores the instance argument, so hasPermanentMenuKey then reports false
			// process-wide and the action bar shows its overflow button.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes are converted from dp or sp using the display metrics read in initView. For example,
	 * at density 2.0 the 3dp indicator becomes 6 pixels, and the (int) cast truncates any
	 * fraction.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
		// 设置Tab的分割线的颜色
		tabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		// 设置文本Size也的大小，不过要转换为sp
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置Indicator的颜色
		tabs.setIndicatorColor(Color.parseColor("#d83737"));
		// 设置选中Tab text的颜色
		tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
		tabs.setTabBackground(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Besides packing both values into the arguments Bundle, this writes classname into the static
	 * classid shared by every instance.
	 */
	public static final ClassFragment newInstance(int pid, int classname) {
		classid = classname;
		ClassFragment fragment = new ClassFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pid", pid);
		bundle.putInt("classname", classname);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Always exposes exactly two pages. Their titles are the same names CourseNumber2 searches for
	 * when it picks courseNumber3id and courseNumber4id.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] titles = { "独体", "合体" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Because the cache lives on the outer fragment, adapters created by later loads return
		 * the same child fragments, built with the ids known when they were first created. With
		 * getCount at 2, only cases 0 and 1 are ever requested.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				if (oneFragment == null) {
					oneFragment = CaoFragment.newInstance(yeshu_id, courseNumber3id, classname);
				}
				fragment = oneFragment;
				break;
			case 1:
				if (twoFragment == null) {
					twoFragment = HeTiFragment.newInstance(yeshu_id, courseNumber4id, classname);
				}
				fragment = twoFragment;
				break;
			}
			return fragment;
		}

	}

	/**
	 * Loads the first page of up to 100 videos for a grade, with no course filter, and rebuilds
	 * the list adapter from the result.
	 */
	private void CourseData(int classId) {
		RequestParams params = new RequestParams();
		// grade 年级
		params.addQueryStringParameter("grade", String.valueOf(classId));
		params.addQueryStringParameter("pageNo", "1");
		params.addQueryStringParameter("pageSize", "100");
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
				"http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonVideo/lessonVideoService/findByAllPagination",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("11111111111", responseInfo.result);
						// Clearing before parsing makes a reload replace the list instead of
						// appending to it.
						list_allvideo.clear();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							JSONObject jsonObject2 = jsonObject.getJSONObject("page");
							JSONArray jsonArray = jsonObject2.getJSONArray("list");
							// getString and getInt throw JSONException when a key is missing. The
							// catch then skips the rest of the loop and the adapter rebuild,
							// leaving whatever entries were already parsed in the list.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject3 = jsonArray.getJSONObject(i);
								allClassVideoInfo = new AllClassVideoInfo();
								allClassVideoInfo.setCreatetime(jsonObject3.getString("createtime"));
								allClassVideoInfo.setGold(jsonObject3.getInt("gold"));
								allClassVideoInfo.setId(jsonObject3.getInt("id"));
								allClassVideoInfo.setSurfaceplot(jsonObject3.getString("surfaceplot"));
								allClassVideoInfo.setTitle(jsonObject3.getString("title"));
								allClassVideoInfo.setDescription(jsonObject3.getString("description"));
								allClassVideoInfo.setHits(jsonObject3.getInt("hits"));
								allClassVideoInfo.setThumbnail(jsonObject3.getString("thumbnail"));
								list_allvideo.add(allClassVideoInfo);
							}
							for (int j = 0; j < list_allvideo.size(); j++) {
								Log.e("aaaaaaaa", list_allvideo.get(j).toString());
							}
							myClassAdapter = new MyClassAdapter(getActivity(), list_allvideo);
							lv_class_course.setAdapter(myClassAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Runs after both a successful parse and a parse failure, so the refresh
						// spinner always stops once a response arrives.
						swipe_container.setRefreshing(false);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
						}
						e.printStackTrace();
						swipe_container.setRefreshing(false);
					}
				});
	}

	/**
	 * Asks the server whether userid has paid for videoId. Depending on the answer, it shows the
	 * payment dialog or opens the details screen for the item at posit.
	 */
	private void Ispay(int videoId, int posit) {
		final int post = posit;
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("videoid", String.valueOf(videoId));
		params.addQueryStringParameter("userid", userid);
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
				"http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonUserVideoService/playLessonVideo",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("11111111111", responseInfo.result);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							JSONObject jsonObject2 = jsonObject.getJSONObject("map");
							// The response can arrive after the fragment is detached. Returning
							// here keeps a detached fragment from building a dialog or starting an
							// activity.
							if (getActivity() == null) {
								return;
							}
							isPayBean = new IsPayBean();
							isPayBean.setPayed(jsonObject2.getBoolean("isPayed"));
							isPayBean.setUserid(jsonObject2.getString("userid"));
							isPayBean.setVideoid(jsonObject2.getString("videoid"));
							if (!isPayBean.isPayed()) {
								showPop(post);
							} else {
								Intent intent = new Intent(getActivity(), ChapterDetailsActivity.class);
								intent.putExtra("description", list_allvideo.get(post).getDescription());
								intent.putExtra("imageurl", list_allvideo.get(post).getSurfaceplot());
								intent.putExtra("time", list_allvideo.get(post).getCreatetime());
								intent.putExtra("gold", list_allvideo.get(post).getGold());
								startActivity(intent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				});
	}

	/**
	 * Fetches the course types for courseId. An empty result falls back to a flat filtered list;
	 * otherwise the two tabs are shown with the type ids picked from the response.
	 */
	private void CourseNumber2(int courseId) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("course", String.valueOf(courseId));
		params.addQueryStringParameter("type", "1");
		params.addQueryStringParameter("parentid", "");
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
				"http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonCoursetypeService/getLessonCoursetypeByMap",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("11111111111", responseInfo.result);
						// The parsed bean and its list are used without null checks, so the
						// response must contain a list, even an empty one.
						courseNumber2 = GsonUtil.json2bean(responseInfo.result, CourseNumberBean.class);
						if (courseNumber2.getList().size() == 0) {
							pager.setVisibility(View.GONE);
							tabs.setVisibility(View.GONE);
							// With no course types, the videos are loaded filtered by both grade
							// and course, and the pager and tabs stay hidden.
							CourseDetails(classname, yeshu_id);
						} else {
							pager.setVisibility(View.VISIBLE);
							tabs.setVisibility(View.VISIBLE);
							// Matching is by exact name, so other names are ignored, and a later
							// entry with the same name overwrites the earlier id.
							for (int i = 0; i < courseNumber2.getList().size(); i++) {
								if (courseNumber2.getList().get(i).getName().equals("独体")) {
									courseNumber3id = courseNumber2.getList().get(i).getId();
								} else if (courseNumber2.getList().get(i).getName().equals("合体")) {
									courseNumber4id = courseNumber2.getList().get(i).getId();
								}
							}
						}
						// The adapter is attached in both branches, even when the pager is hidden.
						pager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
						tabs.setViewPager(pager);
						setTabsValue();
						swipe_container.setRefreshing(false);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
						}
						e.printStackTrace();
						swipe_container.setRefreshing(false);
					}
				});
	}

	/**
	 * Same request and parsing as CourseData, plus course and isshow filters. Unlike CourseData,
	 * it never touches the refresh spinner.
	 */
	private void CourseDetails(int classid, int courseid) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("grade", String.valueOf(classid));
		// 科目
		params.addQueryStringParameter("course", String.valueOf(courseid));
		params.addQueryStringParameter("isshow", "1");
		params.addQueryStringParameter("pageNo", "1");
		params.addQueryStringParameter("pageSize", "100");
		HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
				"http://203.0.113.10:13804/LearnAndArtisticHome/externalDataSource/lessonVideo/lessonVideoService/findByAllPagination",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("11111111111", responseInfo.result);
						list_allvideo.clear();
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							JSONObject jsonObject2 = jsonObject.getJSONObject("page");
							allClassVideoBean = new AllClassVideoBean();
							JSONArray jsonArray = jsonObject2.getJSONArray("list");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject3 = jsonArray.getJSONObject(i);
								allClassVideoInfo = new AllClassVideoInfo();
								allClassVideoInfo.setCreatetime(jsonObject3.getString("createtime"));
								allClassVideoInfo.setGold(jsonObject3.getInt("gold"));
								allClassVideoInfo.setId(jsonObject3.getInt("id"));
								allClassVideoInfo.setSurfaceplot(jsonObject3.getString("surfaceplot"));
								allClassVideoInfo.setTitle(jsonObject3.getString("title"));
								allClassVideoInfo.setDescription(jsonObject3.getString("description"));
								allClassVideoInfo.setHits(jsonObject3.getInt("hits"));
								allClassVideoInfo.setThumbnail(jsonObject3.getString("thumbnail"));
								list_allvideo.add(allClassVideoInfo);
							}
							for (int j = 0; j < list_allvideo.size(); j++) {
								Log.e("aaaaaaaa", list_allvideo.get(j).toString());
							}
							myClassAdapter = new MyClassAdapter(getActivity(), list_allvideo);
							lv_class_course.setAdapter(myClassAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "网络错误！", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				});
	}

}
