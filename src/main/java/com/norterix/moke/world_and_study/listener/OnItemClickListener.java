/*
 * Callback interface for item clicks that passes the clicked View and its int position.
 */
package com.norterix.moke.world_and_study.listener;

import android.view.View;

/**
 * Description:RecyclerView 的Item点击自定义监听类
 */
public interface OnItemClickListener {
	public abstract void onItemClick(View view, int position);
}
