/*
 * Looks up WordTypeActivity's views by id, stores them in its fields and sends clicks on the
 * close, search and downloaded views to onViewClicked. The ids must exist with the expected view
 * types, or the lookup throws while binding. unbind detaches those click listeners and clears
 * every field, and it may run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;

public class WordTypeActivity_ViewBinding implements Unbinder {
    private WordTypeActivity target;

    /**
     * Kept so that unbind can remove the click listeners from these three views.
     */
    private View ivFinishView;
    private View ivSearchView;
    private View tvHadLoadZitieView;

    @UiThread
    public WordTypeActivity_ViewBinding(WordTypeActivity target) {
        // Searches the whole window from the decor view, so any id in the activity's content can
        // be bound.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordTypeActivity_ViewBinding(final WordTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
        target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        ivFinishView = view;
        // A debouncing listener drops a click that arrives right after another debounced click, so
        // a double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The search field is bound without a click listener; its text is read when the search
        // view is clicked.
        target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie' and method 'onViewClicked'");
        target.mTvHadLoadZitie = Utils.castView(view, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie'", TextView.class);
        tvHadLoadZitieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mWordTypeTablayout = Utils.findRequiredViewAsType(source, R.id.word_type_tablayout, "field 'mWordTypeTablayout'", SmartTabLayout.class);
        target.mViewPagerType = Utils.findRequiredViewAsType(source, R.id.viewPager_type, "field 'mViewPagerType'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordTypeActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvFinish = null;
        target.mEtSearchContent = null;
        target.mIvSearch = null;
        target.mTvHadLoadZitie = null;
        target.mWordTypeTablayout = null;
        target.mViewPagerType = null;

        ivFinishView.setOnClickListener(null);
        ivFinishView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvHadLoadZitieView.setOnClickListener(null);
        tvHadLoadZitieView = null;
    }
}
