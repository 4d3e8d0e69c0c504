package com.norterix.moke.fragment;

import android.support.v4.app.Fragment;

/**
 * 书法视频搜索结果页
 */
public class CalligraphyFragment extends Fragment {
}
