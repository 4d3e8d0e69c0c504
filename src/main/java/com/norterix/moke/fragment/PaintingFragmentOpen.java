package com.norterix.moke.fragment;

import android.support.v4.app.Fragment;

/**
 * Description : 我画开放的
 **/
public class PaintingFragmentOpen extends Fragment {
}
