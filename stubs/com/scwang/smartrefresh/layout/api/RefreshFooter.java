// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): a footer shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows the text, or hides the footer for null. */
    void showState(CharSequence text);

    void setPrimaryColors(int... colors);
}
