/*
 * Event carrying an index, a style and a resource id; the constructor takes them as index, style,
 * resId, which differs from the order the fields are declared in.
 */
package com.norterix.moke.home.event;

public class FilterIndexEvent {
    public int index;
    public int resId;
    public int style;

    public FilterIndexEvent(int index, int style, int resId) {
        this.index = index;
        this.style = style;
        this.resId = resId;
    }

    public int getIndex() {
        return index;
    }

    public int getStyle() {
        return style;
    }

    public int getResId() {
        return resId;
    }


}
