/*
 * Restyles the tab titles of a SmartTabLayout so the tab at position gets the chosen size, bold
 * flag and color, while every other tab gets the normal ones. The number of tabs to style comes
 * from list when it is non-null, otherwise from strings.
 */
package com.norterix.moke.utils;

import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class TextChangeUtil {

    /**
     * @param list              文字
     * @param strings           文字
     * @param position          当前位置
     * @param layout            layout
     * @param choose_scale      选中的大小
     * @param choose_check      选中是否加粗
     * @param choose_colors     选中的颜色
     * @param normal_scale      非选中的大小
     * @param normal_check      非选中是否加粗
     * @param normal_color_unit 非选中的颜色
     */
    public static void setText(List<String> list, String[] strings, int position, SmartTabLayout layout,
                               float choose_scale, boolean choose_check, int choose_colors,
                               float normal_scale, boolean normal_check, int normal_color_unit) {
        // list takes precedence; strings is read only when list is null, so at least one must be
        // non-null.
        if (list == null) {
            for (int i = 0; i < strings.length; i++) {
                setCurrentState(position, layout, choose_scale, choose_check, choose_colors, normal_scale, normal_check, normal_color_unit, i);
            }
        } else {
            // Every index below the count is looked up in the layout, so the count must not exceed
            // the layout's tabs.
            for (int i = 0; i < list.size(); i++) {
                setCurrentState(position, layout, choose_scale, choose_check, choose_colors, normal_scale, normal_check, normal_color_unit, i);
            }
        }
    }

    private static void setCurrentState(int position, SmartTabLayout layout,
                                        float choose_scale, boolean choose_check, int choose_colors,
                                        float normal_scale, boolean normal_check, int normal_color_unit, int i) {
        // A position outside 0 to count minus 1 leaves every tab in the normal style.
        if (position == i) {
            // The cast needs each tab view to be a TextView; setTextSize(float) treats the scale
            // as sp.
            TextView chosic = (TextView) layout.getTabAt(i);
            chosic.setTextSize(choose_scale);
            // Bold is faked on the Paint, so the font itself is not changed.
            chosic.getPaint().setFakeBoldText(choose_check);
            chosic.setTextColor(choose_colors);
        } else {
            TextView chosic = (TextView) layout.getTabAt(i);
            chosic.setTextSize(normal_scale);
            chosic.getPaint().setFakeBoldText(normal_check);
            chosic.setTextColor(normal_color_unit);
        }
    }
}
