/*
 * Shows the first page of the become-a-lecturer flow. It gives its layout and tag to the base
 * fragment, and a tap on tv_join_now opens ActivityLecturerType.
 */
package com.norterix.moke.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.mine.activity.ActivityLecturerType;
import com.norterix.moke.utils.IntentUtil;

public class BecomeLecturerFirstFragment extends FragmentNormalBase {


    @BindView(R.id.ll_join_now)
    LinearLayout mLlJoinNow;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lecture_first;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected String setFragmentTag() {
        return BecomeLecturerFirstFragment.class.getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Taps on the three listed ids all arrive here and are told apart by view id. Only tv_join_now
     * starts another screen.
     */
    @OnClick({R.id.ll_had_join, R.id.tv_join_now, R.id.tv_lecturer_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_had_join:
                break;
            case R.id.tv_join_now:
                IntentUtil.startIntent(getActivity(), ActivityLecturerType.class);
                break;
        }
    }


}
