/*
 * Base for list-item holders: the constructor builds the item view and tags it with the holder, so
 * an adapter can recover the holder from a recycled view with getTag and then push new item data
 * through setDataAndRefreshViewHolder.
 */
package com.norterix.moke.world_and_study.base;

import android.view.View;

public abstract class BaseHolder <ITEMINFOBEAN> {
    private ITEMINFOBEAN mData;

    public View mHolderView;

    public BaseHolder() {
        mHolderView = initHolderView();//1该方法在BaseHolder构造函数中，因此会在子类中所有成员变量初始化之前调用
        mHolderView.setTag(this);
    }

    //getTag 和 setTag 方法，是View与ViewHolder直接绑定，而ViewHolder与数据绑定的桥梁。


    public void setDataAndRefreshViewHolder(ITEMINFOBEAN data) {
        this.mData = data;
        refreshView(mData);
    }

    public abstract View initHolderView();

    public abstract void refreshView(ITEMINFOBEAN moviebean);

}
