/*
 * Shows a vertical pager of two fragments, BecomeLecturerFirstFragment then
 * BecomeLecturerSecondFragment, built through LecturerPagerAdapter.Holder. initView sets the title
 * from str_become_lecturer and attaches that adapter, and the back button closes the activity.
 */
package com.norterix.moke.mine.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.mine.adapter.LecturerPagerAdapter;
import com.norterix.moke.mine.fragment.BecomeLecturerFirstFragment;
import com.norterix.moke.mine.fragment.BecomeLecturerSecondFragment;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class ActivityLecturer extends ActivityBecomeLecturerBase {

    @BindView(R.id.vertical_vp)
    VerticalViewPager mVerticalVp;
    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @Override
    public int getViewId() {
        return R.layout.activity_lecturer;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding has to come first, because the lines below use the bound title and pager fields.
        ButterKnife.bind(this);
        //设置标题栏
        mTextviewTitle.setText(getResources().getString(R.string.str_become_lecturer));

        //关联适配器
        mVerticalVp.setAdapter(
                new LecturerPagerAdapter.Holder(getSupportFragmentManager())
                        .add(new BecomeLecturerFirstFragment())
                        .add(new BecomeLecturerSecondFragment())
                        .set());
        // Turns off the overscroll effect past the first and last page.
        mVerticalVp.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);
    }

    @OnClick(R.id.image_finish)
    public void onViewClicked() {
        finish();
    }
}
