/*
 * Shows the intent's "text" as a four-column grid with one character per cell, preceded by a fixed
 * heading line. Each cell is rendered by CopybookAdapter using the typeface way and font path from
 * the intent. onCreate binds views, reads the extras, then builds the character list before the
 * adapter is created. Only the finish icon has click behavior, which closes the screen.
 */
package com.norterix.moke.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.custom.view.WordItemDecoration;
import com.norterix.moke.home.adapter.CopybookAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityCopybook extends ActivitySuper {

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.iv_save)
    ImageView mIvSave;
    @BindView(R.id.rv_all_word)
    RecyclerView mRvAllWord;

    private CopybookAdapter mAdapter;
    private int mChooseWay;
    private String mContent;
    private String typefacePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_book);
        ButterKnife.bind(this);
        initInfo();
        refreshView();
    }

    private void initInfo() {
        Intent intent = getIntent();
        // Defaults to 1 when the launcher passed no "typeface_way".
        mChooseWay = intent.getIntExtra("typeface_way", 1);
        // If "text" is absent, string concatenation appends the literal "null" after the heading
        // line.
        mContent = "学艺家\n" + intent.getStringExtra("text");
        typefacePath = intent.getStringExtra("path");
    }

    private void refreshView() {
        // resetData must run first, because initView hands mCharList to the adapter.
        resetData();
        initView();
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRvAllWord.setLayoutManager(manager);
        // Only the first call passes data to the adapter; later calls just notify it of changes.
        if (mAdapter == null) {
            mAdapter = new CopybookAdapter();
            mAdapter.setData(mCharList, mChooseWay, typefacePath);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mRvAllWord.setAdapter(mAdapter);
        mRvAllWord.addItemDecoration(new WordItemDecoration());
    }

    /**
     * One Character per grid cell, rebuilt from mContent by resetData.
     */
    private List<Character> mCharList;

    private void resetData() {
        mCharList = new ArrayList<>();
        // Replacing a char with a char keeps the length, so the indices stay valid. For "学艺家\nab",
        // at i=3 every newline becomes a space, giving ['学','艺','家',' ','a','b'].
        for (int i = 0; i < mContent.length(); i++) {
            //将换行符替换
            if (mContent.charAt(i) == '\n') {
                mContent = mContent.replace('\n', ' ');
            }
            mCharList.add(mContent.charAt(i));
        }
    }

    @OnClick({R.id.iv_finish, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
