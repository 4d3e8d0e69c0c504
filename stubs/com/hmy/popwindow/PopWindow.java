// Stand-in for PopWindow (com.hmy.popwindow): shows the given view in a popup below the anchor
// (PopDown), above it (PopUp) or centred (PopAlert); a touch outside closes it.
package com.hmy.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindow {
    public enum PopWindowStyle { PopUp, PopDown, PopAlert }

    private final PopupWindow popup;

    private PopWindow(View content) {
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private PopWindowStyle style = PopWindowStyle.PopAlert;
        private View view;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public PopWindow show(View anchor) {
            PopWindow w = new PopWindow(view);
            if (style == PopWindowStyle.PopDown) {
                w.popup.showAsDropDown(anchor);
            } else {
                View root = anchor != null ? anchor.getRootView() : activity.getWindow().getDecorView();
                w.popup.showAtLocation(root, style == PopWindowStyle.PopUp ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
            }
            return w;
        }
    }
}
