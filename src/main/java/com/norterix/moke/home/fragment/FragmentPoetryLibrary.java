/*
 * Shows one of four local text libraries, chosen by an index argument, and opens the exercise
 * screen with an entry's text when that entry is tapped. On first use it seeds the library
 * databases and clears a preference flag. onCreateView then reads the arguments and loads the
 * matching list through a DAO in initInfo, before binding views and calling refreshView. Indexes 0
 * to 2 (poetry, wisdom and couplet DAOs) feed a RecyclerView with their own adapter, while index 3
 * groups word-list entries by grade in an expandable list. searchLibrary reloads a list filtered
 * by text and redraws it, and falls back to the full list with a toast when nothing matches.
 */
package com.norterix.moke.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norterix.moke.R;
import com.norterix.moke.cons.LibraryDataUtil;
import com.norterix.moke.home.activity.ActivityExercise;
import com.norterix.moke.home.adapter.LibraryCoupletAdapter;
import com.norterix.moke.home.adapter.LibraryExpandableListViewAdapter;
import com.norterix.moke.home.adapter.LibraryPoetryAdapter;
import com.norterix.moke.home.adapter.LibraryWisdomAdapter;
import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.home.db.librarydb.coupletdb.LibraryCoupletDao;
import com.norterix.moke.home.db.librarydb.library_word_listdb.LibraryWordListDao;
import com.norterix.moke.home.db.librarydb.poetrydb.LibraryPoetryDao;
import com.norterix.moke.home.db.librarydb.wisdomdb.LibraryWisdomDao;
import com.norterix.moke.home.view.expand.FloatingGroupExpandableListView;
import com.norterix.moke.home.view.expand.WrapperExpandableListAdapter;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three adapters' click callbacks so that each one maps a row position back to the
 * content of the bean at that position.
 */
public class FragmentPoetryLibrary extends Fragment implements
        LibraryPoetryAdapter.OnItemClickListener, LibraryWisdomAdapter.OnWisdomItemClickListener, LibraryCoupletAdapter.OnCoupletItemClickListener {
    @BindView(R.id.rv_library)
    RecyclerView mRvLibrary;
    @BindView(R.id.expand_lv_library)
    FloatingGroupExpandableListView mLvLibrary;

    private String mFragmentName;
    /**
     * The choose-way value, typeface path and font name are not used here; they are only passed on
     * to the exercise screen.
     */
    private int mChooseWay;
    private String mFontTypefacePath;
    private String mFontName;
    /**
     * Selects the library: 0 poetry, 1 wisdom, 2 couplet, 3 word list. Any other value loads
     * nothing, and both views stay hidden.
     */
    private int mIndex;

    private List<LibraryInfoBean> mPoetryBeans;
    private List<LibraryInfoBean> mWisdowBeans;
    private List<LibraryInfoBean> mCoupletBeans;
    /**
     * mGrades and mWordListBeans run in parallel: the list at position i holds the entries of
     * grade i, and the child click handler relies on this when it indexes by group and child.
     */
    private List<String> mGrades;
    private List<List<LibraryInfoBean>> mWordListBeans = new ArrayList<>();
    /**
     * Holds the grades that have at least one match for the current search; it is rebuilt on each
     * word-list search with non-empty text.
     */
    private List<String> mGradesPart;

    private LibraryPoetryAdapter mAdapter;
    private LibraryWisdomAdapter mWisdomAdapter;
    private LibraryCoupletAdapter mCoupletAdapter;

    /**
     * Argument keys shared by getInstance, which writes them, and initInfo, which reads them.
     */
    private static final String LIBRARY_TYPE = "library_type";
    private static final String LIBRARY_WAY = "library_way";
    private static final String LIBRARY_TYPEFACEPATH = "library_typefacepath";
    private static final String LIBRARY_FONTNAME = "library_fontname";
    private static final String LIBRARY_INDEX = "library_index";
    /**
     * Preference key whose default of true means the databases have not been seeded yet.
     */
    private static final String HAD_CREATE = "hadcreate";
    /**
     * Tell refreshWordListView whether the grades shown are all of them or only those that matched
     * a search.
     */
    public final static int QUERY_ALL = 1;
    public final static int QUERY_PART  = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeding runs once: the flag defaults to true, so the four init calls run until
        // saveBoolean stores false after them. If an init call throws, the flag stays true and
        // seeding is tried again on the next create.
        if (SpUtil.getBoolean(getContext(), HAD_CREATE, true)) {
            LibraryDataUtil.initWordListData(getContext());
            LibraryDataUtil.initPoetryData(getContext());
            LibraryDataUtil.initWisdomData(getContext());
            LibraryDataUtil.initCoupletData(getContext());
            SpUtil.saveBoolean(getContext(), HAD_CREATE, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initInfo must run first because refreshView reads the index and the lists it loads.
        // Binding must also come before refreshView, because it fills mRvLibrary and mLvLibrary.
        initInfo();
        View contentView = View.inflate(getContext(), R.layout.fragment_poetry_library, null);
        ButterKnife.bind(this, contentView);
        refreshView();
        return contentView;
    }

    private void initInfo() {
        // Requires the arguments set by getInstance; the bundle is read with no null check.
        Bundle bundle = getArguments();
        mFragmentName = bundle.getString(LIBRARY_TYPE);
        mChooseWay = bundle.getInt(LIBRARY_WAY);
        mFontTypefacePath = bundle.getString(LIBRARY_TYPEFACEPATH);
        mFontName = bundle.getString(LIBRARY_FONTNAME);
        mIndex = bundle.getInt(LIBRARY_INDEX);
        // Only the list for mIndex is loaded; the other lists stay null until a search fills them.
        switch (mIndex) {
            case 0:
                LibraryPoetryDao poetryDao = new LibraryPoetryDao(getContext());
                mPoetryBeans = poetryDao.queryAll();
                break;
            case 1:
                LibraryWisdomDao wisdomDao = new LibraryWisdomDao(getContext());
                mWisdowBeans = wisdomDao.queryAll();
                break;
            case 2:
                LibraryCoupletDao coupletDao = new LibraryCoupletDao(getContext());
                mCoupletBeans = coupletDao.queryAll();
                break;
            case 3:
                LibraryWordListDao wordListDao = new LibraryWordListDao(getContext());
                mGrades = wordListDao.queryGrade();
                // Cleared before refilling because the field outlives the view, so a recreated
                // view would otherwise append every grade's group a second time.
                mWordListBeans.clear();
                for (int i = 0; i < mGrades.size(); i++) {
                    mWordListBeans.add(wordListDao.queryInfoWithGrade(mGrades.get(i)));
                }
                break;
        }
    }

    private void refreshView() {
        // Both views are hidden first so that only the one matching mIndex becomes visible.
        mRvLibrary.setVisibility(View.GONE);
        mLvLibrary.setVisibility(View.GONE);
        switch (mIndex) {
            case 0:
                refreshPoetryView();
                mRvLibrary.setVisibility(View.VISIBLE);
                break;
            case 1:
                refreshWisdomView();
                mRvLibrary.setVisibility(View.VISIBLE);
                break;
            case 2:
                refreshCoupletView();
                mRvLibrary.setVisibility(View.VISIBLE);
                break;
            case 3:
                mLvLibrary.setVisibility(View.VISIBLE);
                refreshWordListView(QUERY_ALL, mGrades);
                break;
        }
    }

    private void refreshWordListView(int query, List<String> grades) {

        // A new adapter is built on every call from the given grades and the current
        // mWordListBeans, then wrapped before being set on the list.
        LibraryExpandableListViewAdapter adapter = new LibraryExpandableListViewAdapter(grades, mWordListBeans);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
        mLvLibrary.setAdapter(wrapperAdapter);
        // Passing null removes the default group expand indicator.
        mLvLibrary.setGroupIndicator(null);
        mLvLibrary.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the list's default expand and collapse handling in place.
                return false;
            }
        });
        mLvLibrary.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // groupPosition indexes mWordListBeans in the same order as the grades handed to
                // the adapter. Returning true marks the click as handled.
                setOnItemClick(mWordListBeans.get(groupPosition).get(childPosition).content);
                return true;
            }
        });
    }

    private void refreshPoetryView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRvLibrary.setLayoutManager(manager);
        // The adapter and its click listener are created only once. Later calls, such as after a
        // search, just swap the data and notify before the adapter is set again.
        if (mAdapter == null) {
            mAdapter = new LibraryPoetryAdapter();
            mAdapter.setDatas(mPoetryBeans);
            mAdapter.setOnItemClickListener(this);
        } else {
            mAdapter.setDatas(mPoetryBeans);
            mAdapter.notifyDataSetChanged();
        }
        mRvLibrary.setAdapter(mAdapter);
    }

    private void refreshWisdomView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRvLibrary.setLayoutManager(manager);
        if (mWisdomAdapter == null) {
            mWisdomAdapter = new LibraryWisdomAdapter();
            mWisdomAdapter.setData(mWisdowBeans);
            mWisdomAdapter.setOnWisdomItemClickListener(this);
        } else {
            mWisdomAdapter.setData(mWisdowBeans);
            mWisdomAdapter.notifyDataSetChanged();
        }
        mRvLibrary.setAdapter(mWisdomAdapter);
    }

    private void refreshCoupletView() {
        // Couplets are laid out four per row in a vertical grid.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, OrientationHelper.VERTICAL, false);
        mRvLibrary.setLayoutManager(manager);
        if (mCoupletAdapter == null) {
            mCoupletAdapter = new LibraryCoupletAdapter();
            mCoupletAdapter.setData(mCoupletBeans);
            mCoupletAdapter.setOnCoupletItemClickListener(this);
        } else {
            mCoupletAdapter.setData(mCoupletBeans);
            mCoupletAdapter.notifyDataSetChanged();
        }
        mRvLibrary.setAdapter(mCoupletAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list currently held in mPoetryBeans, which a search may have
        // replaced since the view was built.
        setOnItemClick(mPoetryBeans.get(position).content);
    }

    @Override
    public void onWisdomItemClick(View view, int position) {
        setOnItemClick(mWisdowBeans.get(position).content);
    }

    @Override
    public void onCoupletItemClick(View view, int position) {
        setOnItemClick(mCoupletBeans.get(position).content);
    }

    private void setOnItemClick(String content) {
        // Passes the font choice and the chosen text to ActivityExercise under its extra keys,
        // then finishes the host activity, so pressing back does not return to this screen.
        Intent intent = new Intent(getActivity(), ActivityExercise.class);
        intent.putExtra("typeface_way", mChooseWay);
        intent.putExtra("ziti", mFontTypefacePath);
        intent.putExtra("ziti_name", mFontName);
        intent.putExtra("library_content", content);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * currentItem picks which library to search independently of mIndex, so it only redraws the
     * shown list when it equals this fragment's index. Empty content reloads the whole list.
     */
    public void searchLibrary(String content, int currentItem) {
        switch (currentItem) {
            case 0:
                searchPoetryData(content);
                break;
            case 1:
                searchWisdomData(content);
                break;
            case 2:
                searchCoupletData(content);
                break;
            case 3:
                searchWordlistData(content);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void searchCoupletData(String content) {
        LibraryCoupletDao coupletDao = new LibraryCoupletDao(getContext());
        // Empty or null search text restores the full list.
        if (TextUtils.isEmpty(content)) {
            mCoupletBeans = coupletDao.queryAll();
        } else {
            mCoupletBeans = coupletDao.queryAllWithContent(content);
            // When there are no matches, the full list is shown again along with a toast, instead
            // of an empty screen.
            if (mCoupletBeans != null && mCoupletBeans.size() == 0) {
                mCoupletBeans = coupletDao.queryAll();
                IntentUtil.showToast(getContext(), "没有您搜索的内容!");
            }
        }
        refreshCoupletView();
    }

    private void searchWisdomData(String content) {
        LibraryWisdomDao wisdomDao = new LibraryWisdomDao(getContext());
        if (TextUtils.isEmpty(content)) {
            mWisdowBeans = wisdomDao.queryAll();
        } else {
            mWisdowBeans = wisdomDao.queryAllWithContent(content);
            if (mWisdowBeans != null && mWisdowBeans.size() == 0) {
                mWisdowBeans = wisdomDao.queryAll();
                IntentUtil.showToast(getContext(), "没有您搜索的内容!");
            }
        }
        refreshWisdomView();
    }

    private void searchPoetryData(String content) {
        LibraryPoetryDao poetryDao = new LibraryPoetryDao(getContext());
        if (TextUtils.isEmpty(content)) {
            mPoetryBeans = poetryDao.queryAll();
        } else {
            // Poetry is searched with queryInfoWithContent, whereas the other two libraries use
            // queryAllWithContent.
            mPoetryBeans = poetryDao.queryInfoWithContent(content);
            if (mPoetryBeans != null && mPoetryBeans.size() == 0) {
                mPoetryBeans = poetryDao.queryAll();
                IntentUtil.showToast(getContext(), "没有您搜索的内容!");
            }
        }
        refreshPoetryView();
    }

    private void searchWordlistData(String content) {
        LibraryWordListDao wordListDao = new LibraryWordListDao(getContext());
        // Grades are read again on each search so that mGrades follows the database.
        mGrades = wordListDao.queryGrade();
        if (TextUtils.isEmpty(content)) {
            mWordListBeans.clear();
            for (int i = 0; i < mGrades.size(); i++) {
                mWordListBeans.add(wordListDao.queryInfoWithGrade(mGrades.get(i)));
            }
            refreshWordListView(QUERY_ALL, mGrades);
        } else {
            mWordListBeans.clear();
            // The first pass only finds which grades contain a match. For example, grades [A, B,
            // C] with matches only in B give mGradesPart [B].
            mGradesPart = new ArrayList<>();
            for (int i = 0; i < mGrades.size(); i++) {
                List<LibraryInfoBean> infoBeans = wordListDao.queryInfoWithGrade(mGrades.get(i), content);
                if (infoBeans.size() > 0) {
                    mGradesPart.add(mGrades.get(i));
                }
            }
            // If no grade matched, every grade is reloaded unfiltered and a toast is shown.
            if (mGradesPart != null && mGradesPart.size() == 0) {
                for (int i = 0; i < mGrades.size(); i++) {
                    mWordListBeans.add(wordListDao.queryInfoWithGrade(mGrades.get(i)));
                }
                refreshWordListView(QUERY_ALL, mGrades);
                IntentUtil.showToast(getContext(), "没有您搜索的内容!");
            } else {
                // The second pass adds one filtered group per matching grade, keeping
                // mWordListBeans aligned with mGradesPart. In the example it holds only B's
                // matches, so a child tap in group 0 opens an entry from B.
                for (int i = 0; i < mGradesPart.size(); i++) {
                    mWordListBeans.add(wordListDao.queryInfoWithGrade(mGradesPart.get(i), content));
                }
                refreshWordListView(QUERY_PART, mGradesPart);
            }
        }
    }

    /**
     * Stores every setting as a fragment argument so the settings survive recreation; index
     * selects the library in the same way as mIndex.
     */
    public static FragmentPoetryLibrary getInstance(String type, int index,
                                                    int chooseWay, String typefacePath,
                                                    String fontName) {
        Bundle bundle = new Bundle();
        bundle.putString(LIBRARY_TYPE, type);
        bundle.putInt(LIBRARY_INDEX, index);
        bundle.putInt(LIBRARY_WAY, chooseWay);
        bundle.putString(LIBRARY_TYPEFACEPATH, typefacePath);
        bundle.putString(LIBRARY_FONTNAME, fontName);
        FragmentPoetryLibrary fragment = new FragmentPoetryLibrary();
        fragment.setArguments(bundle);
        return fragment;
    }
}
