// Stand-in for Flipboard's bottomsheet (com.flipboard.bottomsheet): the layout that hosts a bottom
// sheet; the app only binds it, so it is a plain FrameLayout.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
