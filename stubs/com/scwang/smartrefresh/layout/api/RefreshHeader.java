// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): a header shown while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Shows the text, or hides the header for null. */
    void showState(CharSequence text);

    void setPrimaryColors(int... colors);
}
