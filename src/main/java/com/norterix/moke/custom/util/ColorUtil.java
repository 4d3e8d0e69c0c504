/*
 * Builds a fixed palette of 48 WordColorBean entries, each pairing a resolved color value with a
 * string resource. Entry n, counting from 1, pairs R.color.choose_colorsn with R.string.str_n and
 * sits at list index n minus 1, so a caller can turn a position back into its resources by adding
 * one. Every call resolves all 96 resources again through UIUtils and returns a newly built list,
 * so callers may change their copy without affecting later calls.
 */
package com.norterix.moke.custom.util;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;

/**
 * 描述 颜色类
 */
public class ColorUtil {

    /**
     * 获取系统颜色方法
     */
    public static ArrayList<WordColorBean> getColors() {
        // A new list per call; it starts at the default ArrayList capacity and grows as the 48
        // entries are appended.
        ArrayList<WordColorBean> mListColor = new ArrayList<>();

        // getColor turns the resource id into a packed color int before it is stored, so the bean
        // keeps the resolved color, not the id; the paired text is fetched as a string at the same
        // moment.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors1),
                UIUtils.getString(R.string.str_1)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors2),
                UIUtils.getString(R.string.str_2)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors3),
                UIUtils.getString(R.string.str_3)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors4),
                UIUtils.getString(R.string.str_4)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors5),
                UIUtils.getString(R.string.str_5)));
        // Sixth entry, stored at index 5.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors6),
                UIUtils.getString(R.string.str_6)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors7),
                UIUtils.getString(R.string.str_7)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors8),
                UIUtils.getString(R.string.str_8)));
        // Ninth entry, stored at index 8; the color and string suffix always equal the index plus
        // one.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors9),
                UIUtils.getString(R.string.str_9)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors10),
                UIUtils.getString(R.string.str_10)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors11),
                UIUtils.getString(R.string.str_11)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors12),
                UIUtils.getString(R.string.str_12)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors13),
                UIUtils.getString(R.string.str_13)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors14),
                UIUtils.getString(R.string.str_14)));
        // Entry 15, stored at index 14.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors15),
                UIUtils.getString(R.string.str_15)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors16),
                UIUtils.getString(R.string.str_16)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors17),
                UIUtils.getString(R.string.str_17)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors18),
                UIUtils.getString(R.string.str_18)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors19),
                UIUtils.getString(R.string.str_19)));
        // Entry 20, stored at index 19; the first 20 entries fill indices 0 through 19.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors20),
                UIUtils.getString(R.string.str_20)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors21),
                UIUtils.getString(R.string.str_21)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors22),
                UIUtils.getString(R.string.str_22)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors23),
                UIUtils.getString(R.string.str_23)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors24),
                UIUtils.getString(R.string.str_24)));
        // Entry 25, stored at index 24, roughly the middle of the palette.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors25),
                UIUtils.getString(R.string.str_25)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors26),
                UIUtils.getString(R.string.str_26)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors27),
                UIUtils.getString(R.string.str_27)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors28),
                UIUtils.getString(R.string.str_28)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors29),
                UIUtils.getString(R.string.str_29)));
        // Entry 30, stored at index 29.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors30),
                UIUtils.getString(R.string.str_30)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors31),
                UIUtils.getString(R.string.str_31)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors32),
                UIUtils.getString(R.string.str_32)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors33),
                UIUtils.getString(R.string.str_33)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors34),
                UIUtils.getString(R.string.str_34)));
        // Entry 35, stored at index 34.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors35),
                UIUtils.getString(R.string.str_35)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors36),
                UIUtils.getString(R.string.str_36)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors37),
                UIUtils.getString(R.string.str_37)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors38),
                UIUtils.getString(R.string.str_38)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors39),
                UIUtils.getString(R.string.str_39)));
        // Entry 40, stored at index 39.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors40),
                UIUtils.getString(R.string.str_40)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors41),
                UIUtils.getString(R.string.str_41)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors42),
                UIUtils.getString(R.string.str_42)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors43),
                UIUtils.getString(R.string.str_43)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors44),
                UIUtils.getString(R.string.str_44)));
        // Entry 45, stored at index 44.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors45),
                UIUtils.getString(R.string.str_45)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors46),
                UIUtils.getString(R.string.str_46)));
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors47),
                UIUtils.getString(R.string.str_47)));
        // Last entry, number 48, stored at index 47, so the returned list has size 48 and its
        // valid indices run from 0 to 47.
        mListColor.add(new WordColorBean(UIUtils.getResources().getColor(R.color.choose_colors48),
                UIUtils.getString(R.string.str_48)));

        // The caller receives this list directly; nothing here keeps a reference to it after
        // returning.
        return mListColor;
    }

}
