package com.norterix.moke.home.view.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Expandable list of the word-list library; its adapter is a WrapperExpandableListAdapter.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
