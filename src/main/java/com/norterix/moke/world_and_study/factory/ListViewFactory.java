/*
 * Builds list, grid and recycler views in code from the context returned by UIUtils.getContext,
 * each with fixed settings. The list view takes its divider height from the caller. The grid view
 * has two columns with 10-pixel spacing. The recycler view uses a two-column grid layout manager.
 * Each call returns a new view with no adapter, so the caller supplies one.
 */
package com.norterix.moke.world_and_study.factory;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.norterix.moke.world_and_study.utils.UIUtils;

public class ListViewFactory{

	/**
	 * @return 创建一个ListView
	 */
	public static ListView createListView(int dividerHeight){
		ListView listview = new ListView(UIUtils.getContext());
		listview.setDividerHeight(dividerHeight);
		listview.setCacheColorHint(Color.TRANSPARENT);
		return listview;
	}

	/**
	 * @return 创建一个GridView
	 */
	public static GridView createGridView(){
		GridView gridView = new GridView(UIUtils.getContext());
		gridView.setNumColumns(2);
		gridView.setHorizontalSpacing(10);
		gridView.setVerticalSpacing(10);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		return gridView;
	}

	public static RecyclerView createRecycleView() {
		RecyclerView recyclerView = new RecyclerView(UIUtils.getContext());
		// Two spans and the default vertical orientation, so items fill two to a row.
		GridLayoutManager layoutManager = new GridLayoutManager(
				UIUtils.getContext(), 2);
		recyclerView.setLayoutManager(layoutManager);

		return recyclerView;
	}
}
