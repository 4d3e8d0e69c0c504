// Stand-in for SmartRefreshLayout 1.1 (library not served by any registry): a header that can be pulled but never starts a refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class FalsifyHeader extends InternalClassics implements RefreshHeader {
    public FalsifyHeader(Context context) {
        this(context, null);
    }

    public FalsifyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
