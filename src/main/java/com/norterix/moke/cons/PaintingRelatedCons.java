/*
 * Builds fixed colour-palette data as plain lists, in two families: fifteen colour-family entries
 * and eighteen theme entries. In each family, a titles method returns display names, a swatch
 * method resolves one colour resource per entry through the given Context's Resources, and an
 * all-colours method returns a ten-colour row per entry. Position i means the same entry in all
 * three lists of a family, so their orders must be changed together. The all-colours methods take
 * their loop length from the swatch list, and every ten-colour group is filled by one private
 * helper. Nothing is cached or kept between calls; each call builds new lists.
 */
package com.norterix.moke.cons;

import android.content.Context;

import com.norterix.moke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so callers use it without an instance and no call can
 * change what a later call returns.
 */
public class PaintingRelatedCons {
    /**
     * Returns the fifteen colour-family names in the order that matches getLuminanceColor and
     * getLuminanceAllColors. Entry i here labels swatch i and row i there, so reordering,
     * inserting or removing a name shifts which colours every later name describes.
     */
    public static List<String> getLuminanceTitle() {
        List<String> titles = new ArrayList<>();
        // The first name pairs with swatch index 0 and with case 0 of getLuminanceAllColors, whose
        // inline label repeats it. That shared label is the only link between the two lists beyond
        // their position.
        titles.add("蓝色");
        titles.add("蓝绿色");
        titles.add("绿色");
        titles.add("灰色");
        titles.add("棕色");
        titles.add("肤色");
        titles.add("黄色");
        titles.add("金黄色");
        titles.add("橙色");
        titles.add("珊瑚");
        titles.add("红色");
        titles.add("粉色");
        titles.add("紫罗兰");
        titles.add("紫色");
        titles.add("蓝紫色");
        // A new ArrayList is built on every call, so a caller may add to or sort the result
        // without affecting later callers; sorting it would break the index pairing for that
        // caller only.
        return titles;
    }
    /**
     * Resolves fifteen colour resources, one per family name, into the int colour values that
     * Resources.getColor returns. Needs a Context whose resources define every referenced R.color
     * entry. The size of this list (15) is what bounds the loop in getLuminanceAllColors, so
     * adding a swatch here also adds a row there.
     */
    public static List<Integer> getLuminanceColor(Context context) {
        List<Integer> listColor = new ArrayList<>();
        // Each lookup goes through context.getResources() on its own. Index 0 of this list pairs
        // with title index 0, and this same resource also appears as the eighth value of row 0 in
        // getLuminanceAllColors.
        listColor.add(context.getResources().getColor(R.color.color_2384e0));
        listColor.add(context.getResources().getColor(R.color.color_06c8ba));
        listColor.add(context.getResources().getColor(R.color.color_32a720));
        listColor.add(context.getResources().getColor(R.color.color_9e9fac));
        listColor.add(context.getResources().getColor(R.color.color_ae8347));
        listColor.add(context.getResources().getColor(R.color.color_ecad75));
        listColor.add(context.getResources().getColor(R.color.color_fcec5b));
        listColor.add(context.getResources().getColor(R.color.color_ffd62f));
        // Index 8 pairs with the ninth title. Its resource also appears as the eighth value of row
        // 8 in getLuminanceAllColors, so the swatch matches a member of its row.
        listColor.add(context.getResources().getColor(R.color.color_f48700));
        listColor.add(context.getResources().getColor(R.color.color_fc7036));
        listColor.add(context.getResources().getColor(R.color.color_d94127));
        listColor.add(context.getResources().getColor(R.color.color_ff6aa9));
        listColor.add(context.getResources().getColor(R.color.color_9d328b));
        listColor.add(context.getResources().getColor(R.color.color_953ce6));
        // The fifteenth and last swatch, index 14, which gives the list its length of 15 and so
        // fixes the number of rows getLuminanceAllColors builds.
        listColor.add(context.getResources().getColor(R.color.color_820fe3));
        // Returns a fresh list holding boxed Integer colour values, in the same order as the names
        // from getLuminanceTitle.
        return listColor;
    }
    /**
     * Builds one ten-colour row per colour family, picked by index through the switch below. Row i
     * belongs to title i and swatch i. With all fifteen indices covered by a case, the result is
     * 15 rows of exactly 10 values each, 150 lookups in all.
     */
    public static List<List<Integer>> getLuminanceAllColors(Context context) {
        List<List<Integer>> luminanceAllColors = new ArrayList<>();
        // The bound calls getLuminanceColor on every check, so the full swatch list is resolved
        // again each time: 15 passes plus the final failing check make 16 builds of 15 lookups.
        // The row count follows the swatch list's length, not the number of cases written below.
        for (int i = 0; i < getLuminanceColor(context).size(); i ++){
            // A new list per pass keeps rows from sharing storage, so changing one returned row
            // never changes another.
            List<Integer> itemAllColors = new ArrayList<>();
            // Selects the row's colours by loop index. There is no default branch, so an index
            // with no case (for example if the swatch list grew to 16) would leave itemAllColors
            // empty and an empty row would still be added.
            switch (i) {
                case 0://蓝色
                    // The ten arguments are appended in exactly the order written, so the order
                    // here is the order callers see in row 0. The eighth argument is the same
                    // resource as swatch 0.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_137eaf),
                            context.getResources().getColor(R.color.color_38aee4),
                            context.getResources().getColor(R.color.color_5ecafd),
                            context.getResources().getColor(R.color.color_afe6fd),
                            context.getResources().getColor(R.color.color_032a4e),
                            context.getResources().getColor(R.color.color_195693),
                            context.getResources().getColor(R.color.color_1363af),
                            context.getResources().getColor(R.color.color_2384e0),
                            context.getResources().getColor(R.color.color_60adf8),
                            context.getResources().getColor(R.color.color_a8d7f2)
                            );
                    // Each break is required: without it control would fall into the next case and
                    // append its ten colours as well, giving that row 20 values and the wrong
                    // colours.
                    break;
                case 1://蓝绿色
                    // Row 1's seventh value is the same resource as swatch 1 from
                    // getLuminanceColor.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_11926c),
                            context.getResources().getColor(R.color.color_2ebe80),
                            context.getResources().getColor(R.color.color_3edaa5),
                            context.getResources().getColor(R.color.color_87fdd5),
                            context.getResources().getColor(R.color.color_165750),
                            context.getResources().getColor(R.color.color_04a193),
                            context.getResources().getColor(R.color.color_06c8ba),
                            context.getResources().getColor(R.color.color_1fe1cf),
                            context.getResources().getColor(R.color.color_41faeb),
                            context.getResources().getColor(R.color.color_87fef3)
                            );
                    break;
                case 2://绿色
                    // Row 2's seventh value is the same resource as swatch 2.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_596e02),
                            context.getResources().getColor(R.color.color_768d12),
                            context.getResources().getColor(R.color.color_a2be24),
                            context.getResources().getColor(R.color.color_def859),
                            context.getResources().getColor(R.color.color_083e05),
                            context.getResources().getColor(R.color.color_1e7311),
                            context.getResources().getColor(R.color.color_32a720),
                            context.getResources().getColor(R.color.color_3dc828),
                            context.getResources().getColor(R.color.color_69eb46),
                            context.getResources().getColor(R.color.color_acfd87)
                            );
                    break;
                case 3://灰色
                    // Row 3's eighth value is swatch 3's resource. Its fifth and tenth values are
                    // the same two resources that close row 0 of getThemeAllColors, so the two
                    // methods share these colour resources.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_717069),
                            context.getResources().getColor(R.color.color_92918a),
                            context.getResources().getColor(R.color.color_bab6b0),
                            context.getResources().getColor(R.color.color_d2d1d1),
                            context.getResources().getColor(R.color.color_010101),
                            context.getResources().getColor(R.color.color_545560),
                            context.getResources().getColor(R.color.color_7a7b86),
                            context.getResources().getColor(R.color.color_9e9fac),
                            context.getResources().getColor(R.color.color_dddeed),
                            context.getResources().getColor(R.color.color_ffffff)
                            );
                    break;
                case 4://棕色
                    // Row 4's second value is swatch 4's resource. Its seventh and eighth values
                    // are the same two resources that are the sixth and seventh values of row 5,
                    // so those two rows share colours.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_7f5f31),
                            context.getResources().getColor(R.color.color_ae8347),
                            context.getResources().getColor(R.color.color_deac68),
                            context.getResources().getColor(R.color.color_f5d3a0),
                            context.getResources().getColor(R.color.color_42230c),
                            context.getResources().getColor(R.color.color_5c2d14),
                            context.getResources().getColor(R.color.color_8d491b),
                            context.getResources().getColor(R.color.color_b36733),
                            context.getResources().getColor(R.color.color_df9f77),
                            context.getResources().getColor(R.color.color_f2d1bb)
                            );
                    break;
                case 5://肤色
                    // Row 5 opens with swatch 5's resource. Its sixth and seventh values repeat
                    // resources from row 4, as noted there.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_ecad75),
                            context.getResources().getColor(R.color.color_fdc08f),
                            context.getResources().getColor(R.color.color_fecebd),
                            context.getResources().getColor(R.color.color_fde1c6),
                            context.getResources().getColor(R.color.color_583515),
                            context.getResources().getColor(R.color.color_8d491b),
                            context.getResources().getColor(R.color.color_b36733),
                            context.getResources().getColor(R.color.color_c18c55),
                            context.getResources().getColor(R.color.color_db915f),
                            context.getResources().getColor(R.color.color_feb180)
                            );
                    break;
                case 6://黄色
                    // Row 6's ninth value is the same resource as swatch 6.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_c6c406),
                            context.getResources().getColor(R.color.color_e0df04),
                            context.getResources().getColor(R.color.color_fbfa05),
                            context.getResources().getColor(R.color.color_f9fa78),
                            context.getResources().getColor(R.color.color_918103),
                            context.getResources().getColor(R.color.color_c7b50e),
                            context.getResources().getColor(R.color.color_eed504),
                            context.getResources().getColor(R.color.color_fbe204),
                            context.getResources().getColor(R.color.color_fcec5b),
                            context.getResources().getColor(R.color.color_fef6a0)
                            );
                    break;
                case 7://金黄色
                    // Row 7's eighth value is swatch 7's resource. The same resource also opens
                    // row 1 of getThemeAllColors.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_d2bb32),
                            context.getResources().getColor(R.color.color_e9d241),
                            context.getResources().getColor(R.color.color_fee658),
                            context.getResources().getColor(R.color.color_fcf4be),
                            context.getResources().getColor(R.color.color_936222),
                            context.getResources().getColor(R.color.color_c98c36),
                            context.getResources().getColor(R.color.color_ecb436),
                            context.getResources().getColor(R.color.color_ffd62f),
                            context.getResources().getColor(R.color.color_fde36f),
                            context.getResources().getColor(R.color.color_feeaa6)
                            );
                    break;
                case 8://橙色
                    // Row 8's eighth value is the same resource as swatch 8.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_e05e00),
                            context.getResources().getColor(R.color.color_ff6b00),
                            context.getResources().getColor(R.color.color_fa9c3a),
                            context.getResources().getColor(R.color.color_ffbb77),
                            context.getResources().getColor(R.color.color_5f3500),
                            context.getResources().getColor(R.color.color_85520c),
                            context.getResources().getColor(R.color.color_bb7318),
                            context.getResources().getColor(R.color.color_f48700),
                            context.getResources().getColor(R.color.color_fda202),
                            context.getResources().getColor(R.color.color_ffc255)
                            );
                    break;
                case 9://珊瑚
                    // Row 9's eighth value is the same resource as swatch 9.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_d05c1c),
                            context.getResources().getColor(R.color.color_e77c41),
                            context.getResources().getColor(R.color.color_fca477),
                            context.getResources().getColor(R.color.color_f8d5aa),
                            context.getResources().getColor(R.color.color_852802),
                            context.getResources().getColor(R.color.color_a93404),
                            context.getResources().getColor(R.color.color_cc4611),
                            context.getResources().getColor(R.color.color_fc7036),
                            context.getResources().getColor(R.color.color_fc8f5d),
                            context.getResources().getColor(R.color.color_fab89b)
                            );
                    break;
                case 10://红色
                    // Row 10's seventh value is the same resource as swatch 10.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_ee020a),
                            context.getResources().getColor(R.color.color_fb323b),
                            context.getResources().getColor(R.color.color_fb656c),
                            context.getResources().getColor(R.color.color_fcb5b8),
                            context.getResources().getColor(R.color.color_6b1a14),
                            context.getResources().getColor(R.color.color_a8281e),
                            context.getResources().getColor(R.color.color_d94127),
                            context.getResources().getColor(R.color.color_ee4c3b),
                            context.getResources().getColor(R.color.color_f37b62),
                            context.getResources().getColor(R.color.color_fececb)
                            );
                    break;
                case 11://粉色
                    // Row 11's ninth value is the same resource as swatch 11.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f821ab),
                            context.getResources().getColor(R.color.color_fd79cc),
                            context.getResources().getColor(R.color.color_faa2da),
                            context.getResources().getColor(R.color.color_fcd5ed),
                            context.getResources().getColor(R.color.color_881e4a),
                            context.getResources().getColor(R.color.color_c1246a),
                            context.getResources().getColor(R.color.color_f8368f),
                            context.getResources().getColor(R.color.color_fe9bc5),
                            context.getResources().getColor(R.color.color_ff6aa9),
                            context.getResources().getColor(R.color.color_ffd4e5)
                            );
                    break;
                case 12://紫罗兰
                    // Row 12 opens with the same resource as swatch 12.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_9d328b),
                            context.getResources().getColor(R.color.color_ca49b0),
                            context.getResources().getColor(R.color.color_ef71d8),
                            context.getResources().getColor(R.color.color_fcadec),
                            context.getResources().getColor(R.color.color_69173b),
                            context.getResources().getColor(R.color.color_8c2452),
                            context.getResources().getColor(R.color.color_bf467e),
                            context.getResources().getColor(R.color.color_ea73aa),
                            context.getResources().getColor(R.color.color_f599c3),
                            context.getResources().getColor(R.color.color_fec3de)
                            );
                    break;
                case 13://紫色
                    // Row 13's eighth value is the same resource as swatch 13.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_9229a5),
                            context.getResources().getColor(R.color.color_b94ed9),
                            context.getResources().getColor(R.color.color_de79f4),
                            context.getResources().getColor(R.color.color_e9bcfa),
                            context.getResources().getColor(R.color.color_260c44),
                            context.getResources().getColor(R.color.color_47266a),
                            context.getResources().getColor(R.color.color_7430b2),
                            context.getResources().getColor(R.color.color_953ce6),
                            context.getResources().getColor(R.color.color_c180fb),
                            context.getResources().getColor(R.color.color_dabcfd)
                            );
                    break;
                case 14://蓝紫色
                    // Case 14 is the last case and matches the last swatch index, so every index
                    // the loop reaches has a case and no row comes out empty.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_6221b0),
                            context.getResources().getColor(R.color.color_8312d1),
                            context.getResources().getColor(R.color.color_8d59fc),
                            context.getResources().getColor(R.color.color_c4a0fd),
                            context.getResources().getColor(R.color.color_33276a),
                            context.getResources().getColor(R.color.color_422f9e),
                            context.getResources().getColor(R.color.color_4a30be),
                            context.getResources().getColor(R.color.color_6043e4),
                            context.getResources().getColor(R.color.color_8f77fa),
                            context.getResources().getColor(R.color.color_bdb0fa)
                            );
                    break;
            }
            // Added whether or not a case ran, so the row at position i always belongs to loop
            // index i and the result size always equals the swatch count.
            luminanceAllColors.add(itemAllColors);
        }
        // A new outer list and new inner lists on each call. The caller owns them, and changes to
        // them never reach other callers.
        return luminanceAllColors;
    }
    /**
     * Appends the ten given colours to itemAllColors in argument order, boxing each int. It
     * returns nothing: the caller sees the result only through the list it passed in. It does not
     * clear the list first, so calling it twice on one list gives 20 entries. It is used for every
     * all-colours row and for the first ten theme swatches.
     */
    private static void getLuminanceColors(List<Integer> itemAllColors, int color1, int color2, int color3, int color4, int color5, int color6, int color7, int color8, int color9, int color10){
        // The first argument lands at whatever index the list's size was on entry; for a new list
        // that is index 0, for getThemeColors it is also index 0, and the tenth argument lands at
        // index 9.
        itemAllColors.add(color1);
        itemAllColors.add(color2);
        itemAllColors.add(color3);
        itemAllColors.add(color4);
        itemAllColors.add(color5);
        itemAllColors.add(color6);
        itemAllColors.add(color7);
        itemAllColors.add(color8);
        itemAllColors.add(color9);
        // No bounds or duplicate checks are made: equal values are added twice, as happens with
        // the first and last arguments of theme row 8.
        itemAllColors.add(color10);
    }

    /**
     * Returns the eighteen theme names. Index i pairs with getThemeColors index i and with row i
     * of getThemeAllColors, so this order must stay in step with both.
     */
    public static List<String> getThemeTitles() {
        List<String> themeTitles = new ArrayList<>();
        themeTitles.add("基本");
        themeTitles.add("必须");
        // The third name is stored exactly as written, including its trailing space, so anything
        // that shows or compares this entry gets that space too.
        themeTitles.add("亮色 ");
        themeTitles.add("放松");
        themeTitles.add("春天");
        themeTitles.add("夏天");
        themeTitles.add("秋天");
        themeTitles.add("冬天");
        themeTitles.add("酸");
        themeTitles.add("向日葵");
        themeTitles.add("星空");
        themeTitles.add("摇篮曲");
        themeTitles.add("复古");
        themeTitles.add("日落");
        themeTitles.add("迷幻");
        themeTitles.add("蜡笔");
        themeTitles.add("海滩");
        themeTitles.add("暗色");
        // A fresh list of 18 names on each call; its length matches the 18 swatches returned by
        // getThemeColors.
        return themeTitles;
    }
    /**
     * Resolves the eighteen theme swatch colours through the Context's Resources, one per theme
     * name. The first ten go in through the shared helper and the last eight through direct add
     * calls. Both append in order to the same list, so the result is the same as eighteen direct
     * adds. The size, 18, bounds the loop in getThemeAllColors.
     */
    public static List<Integer> getThemeColors(Context context) {
        List<Integer> listColor = new ArrayList<>();
        // The helper fills indices 0 through 9 of the empty list. Index 0 here is the sixth value
        // of theme row 0, and index 1 is the fifth value of theme row 1.
        getLuminanceColors(listColor,
                context.getResources().getColor(R.color.color_0c97f7),
                context.getResources().getColor(R.color.color_66d0f8),
                context.getResources().getColor(R.color.color_ff4f93),
                context.getResources().getColor(R.color.color_73d4b6),
                context.getResources().getColor(R.color.color_c84da3),
                context.getResources().getColor(R.color.color_ffcb01),
                context.getResources().getColor(R.color.color_df6227),
                context.getResources().getColor(R.color.color_c3c2dd),
                context.getResources().getColor(R.color.color_50f300),
                context.getResources().getColor(R.color.color_4ca828));
        // The direct adds continue at index 10, right after the ten values the helper appended,
        // and go on through index 17.
        listColor.add(context.getResources().getColor(R.color.color_4a62c1));
        // Index 11 is the second value of theme row 11.
        listColor.add(context.getResources().getColor(R.color.color_f49096));
        listColor.add(context.getResources().getColor(R.color.color_b090ba));
        listColor.add(context.getResources().getColor(R.color.color_ea9649));
        // Index 14 is the second value of theme row 14.
        listColor.add(context.getResources().getColor(R.color.color_f14826));
        listColor.add(context.getResources().getColor(R.color.color_f19698));
        listColor.add(context.getResources().getColor(R.color.color_4fd4d8));
        // Index 17, the last swatch. Its resource is the tenth value of both theme row 10 and
        // theme row 17.
        listColor.add(context.getResources().getColor(R.color.color_41204e));

        // Returns 18 boxed colour values, the count that drives the row loop in getThemeAllColors.
        return listColor;
    }
    /**
     * Builds one ten-colour row per theme by index, the same way getLuminanceAllColors does for
     * colour families. Cases 0 to 17 cover every index the loop reaches, so the result is 18 rows
     * of 10 values each. The local list name is reused from the other method, but it holds theme
     * rows.
     */
    public static List<List<Integer>> getThemeAllColors(Context context) {
        List<List<Integer>> luminanceAllColors = new ArrayList<>();
        // The bound rebuilds the full theme swatch list on every check: 18 passes plus the final
        // check make 19 builds of 18 lookups. The row count follows getThemeColors' length, not
        // the number of cases.
        for (int i = 0; i < getThemeColors(context).size(); i ++){
            List<Integer> itemAllColors = new ArrayList<>();
            // There is no default branch here either: a new swatch in getThemeColors without a
            // matching case would add an empty row at that index.
            switch (i) {
                case 0://基本
                    // Row 0's sixth value is theme swatch 0. Its last two values are the same
                    // resources as the fifth and tenth values of colour-family row 3.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f9ed54),
                            context.getResources().getColor(R.color.color_f66735),
                            context.getResources().getColor(R.color.color_ee3224),
                            context.getResources().getColor(R.color.color_ffaac4),
                            context.getResources().getColor(R.color.color_624fa1),
                            context.getResources().getColor(R.color.color_0c97f7),
                            context.getResources().getColor(R.color.color_0b58b5),
                            context.getResources().getColor(R.color.color_2c7419),
                            context.getResources().getColor(R.color.color_ffffff),
                            context.getResources().getColor(R.color.color_010101)
                    );
                    break;
                case 1://必须
                    // Row 1's fifth value is theme swatch 1, and its first value is the same
                    // resource as colour-family swatch 7.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_ffd62f),
                            context.getResources().getColor(R.color.color_ba0102),
                            context.getResources().getColor(R.color.color_9d369a),
                            context.getResources().getColor(R.color.color_03bbb2),
                            context.getResources().getColor(R.color.color_66d0f8),
                            context.getResources().getColor(R.color.color_8cc73f),
                            context.getResources().getColor(R.color.color_904749),
                            context.getResources().getColor(R.color.color_facbaa),
                            context.getResources().getColor(R.color.color_9a5322),
                            context.getResources().getColor(R.color.color_b2b6b8)
                    );
                    break;
                case 2://亮色
                    // Row 2's third value is theme swatch 2, and its eighth value repeats the
                    // third value of theme row 0.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f97c00),
                            context.getResources().getColor(R.color.color_1fc5ff),
                            context.getResources().getColor(R.color.color_ff4f93),
                            context.getResources().getColor(R.color.color_fc7ea1),
                            context.getResources().getColor(R.color.color_612d8a),
                            context.getResources().getColor(R.color.color_b55a04),
                            context.getResources().getColor(R.color.color_fee35e),
                            context.getResources().getColor(R.color.color_ee3224),
                            context.getResources().getColor(R.color.color_008bf3),
                            context.getResources().getColor(R.color.color_39eec8)
                    );
                    break;
                case 3://放松
                    // Row 3 ends with theme swatch 3's resource.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_bfe5fd),
                            context.getResources().getColor(R.color.color_85d8fd),
                            context.getResources().getColor(R.color.color_71b1f4),
                            context.getResources().getColor(R.color.color_b788eb),
                            context.getResources().getColor(R.color.color_4fc495),
                            context.getResources().getColor(R.color.color_fef895),
                            context.getResources().getColor(R.color.color_f0767e),
                            context.getResources().getColor(R.color.color_ffa77c),
                            context.getResources().getColor(R.color.color_fcafb6),
                            context.getResources().getColor(R.color.color_73d4b6)
                    );
                    break;
                case 4://春天
                    // Row 4's fifth value is theme swatch 4.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f8cf52),
                            context.getResources().getColor(R.color.color_f0b42b),
                            context.getResources().getColor(R.color.color_d27b24),
                            context.getResources().getColor(R.color.color_d14d26),
                            context.getResources().getColor(R.color.color_c84da3),
                            context.getResources().getColor(R.color.color_f5728d),
                            context.getResources().getColor(R.color.color_ffa2b4),
                            context.getResources().getColor(R.color.color_8745b9),
                            context.getResources().getColor(R.color.color_41b44f),
                            context.getResources().getColor(R.color.color_804d2d)

                    );
                    break;
                case 5://夏天
                    // Row 5's second value is theme swatch 5.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_fede55),
                            context.getResources().getColor(R.color.color_ffcb01),
                            context.getResources().getColor(R.color.color_ff8b00),
                            context.getResources().getColor(R.color.color_f75d00),
                            context.getResources().getColor(R.color.color_fd817f),
                            context.getResources().getColor(R.color.color_5ecefd),
                            context.getResources().getColor(R.color.color_1174d5),
                            context.getResources().getColor(R.color.color_39c600),
                            context.getResources().getColor(R.color.color_fe9a74),
                            context.getResources().getColor(R.color.color_e62000)
                    );
                    break;
                case 6://秋天
                    // Row 6's third value is theme swatch 6.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f9c754),
                            context.getResources().getColor(R.color.color_ec9e13),
                            context.getResources().getColor(R.color.color_df6227),
                            context.getResources().getColor(R.color.color_c23e2c),
                            context.getResources().getColor(R.color.color_8d1817),
                            context.getResources().getColor(R.color.color_727c1c),
                            context.getResources().getColor(R.color.color_488fda),
                            context.getResources().getColor(R.color.color_345699),
                            context.getResources().getColor(R.color.color_b86d13),
                            context.getResources().getColor(R.color.color_7e4805)

                    );
                    break;
                case 7://冬天
                    // Row 7's ninth value is theme swatch 7, and its tenth value is the same
                    // resource as the ninth value of theme row 0.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f5d9c6),
                            context.getResources().getColor(R.color.color_97ddfc),
                            context.getResources().getColor(R.color.color_2d7ac5),
                            context.getResources().getColor(R.color.color_0e928f),
                            context.getResources().getColor(R.color.color_d9bded),
                            context.getResources().getColor(R.color.color_ad80fa),
                            context.getResources().getColor(R.color.color_f89be4),
                            context.getResources().getColor(R.color.color_f89ce4),
                            context.getResources().getColor(R.color.color_c3c2dd),
                            context.getResources().getColor(R.color.color_ffffff)

                    );
                    break;
                case 8://酸
                    // Row 8 starts and ends with the same resource, so it holds ten entries but
                    // only nine distinct colours. Code that removes duplicates or uses colours as
                    // map keys would get a shorter row here.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_c1aa00),
                            context.getResources().getColor(R.color.color_e4e664),
                            context.getResources().getColor(R.color.color_a5c7b9),
                            context.getResources().getColor(R.color.color_254902),
                            context.getResources().getColor(R.color.color_387f1e),
                            context.getResources().getColor(R.color.color_4ca828),
                            context.getResources().getColor(R.color.color_4da829),
                            context.getResources().getColor(R.color.color_6e9150),
                            context.getResources().getColor(R.color.color_957503),
                            context.getResources().getColor(R.color.color_c1aa00)

                    );
                    break;
                case 9://向日葵
                    // Row 9's second value is the same resource as the eighth value of row 16.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_fe8f16),
                            context.getResources().getColor(R.color.color_42e2fd),
                            context.getResources().getColor(R.color.color_fe80d5),
                            context.getResources().getColor(R.color.color_fb22db),
                            context.getResources().getColor(R.color.color_d301db),
                            context.getResources().getColor(R.color.color_fbff00),
                            context.getResources().getColor(R.color.color_8d06cb),
                            context.getResources().getColor(R.color.color_017ff3),
                            context.getResources().getColor(R.color.color_51f200),
                            context.getResources().getColor(R.color.color_f72500)

                    );
                    break;
                case 10://星空
                    // Row 10 opens with the resource that closes row 0 and ends with theme swatch
                    // 17's resource.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_010101),
                            context.getResources().getColor(R.color.color_322617),
                            context.getResources().getColor(R.color.color_1b3271),
                            context.getResources().getColor(R.color.color_4a82c1),
                            context.getResources().getColor(R.color.color_ece465),
                            context.getResources().getColor(R.color.color_ceb829),
                            context.getResources().getColor(R.color.color_a59a29),
                            context.getResources().getColor(R.color.color_665a2b),
                            context.getResources().getColor(R.color.color_5b8cdb),
                            context.getResources().getColor(R.color.color_41204e)

                    );
                    break;
                case 11://摇篮曲
                    // Row 11's second value is theme swatch 11.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_c11b1a),
                            context.getResources().getColor(R.color.color_f49096),
                            context.getResources().getColor(R.color.color_ce1973),
                            context.getResources().getColor(R.color.color_705188),
                            context.getResources().getColor(R.color.color_8ddd9d),
                            context.getResources().getColor(R.color.color_24a3a5),
                            context.getResources().getColor(R.color.color_f4a20b),
                            context.getResources().getColor(R.color.color_cd581e),
                            context.getResources().getColor(R.color.color_e1bdaa),
                            context.getResources().getColor(R.color.color_fd7069)

                    );
                    break;
                case 12://复古
                    // Row 12's ninth value is theme swatch 12.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_e1ba96),
                            context.getResources().getColor(R.color.color_f6d79c),
                            context.getResources().getColor(R.color.color_f2c467),
                            context.getResources().getColor(R.color.color_df7752),
                            context.getResources().getColor(R.color.color_ed9c98),
                            context.getResources().getColor(R.color.color_a7f5f4),
                            context.getResources().getColor(R.color.color_84d2d1),
                            context.getResources().getColor(R.color.color_85b596),
                            context.getResources().getColor(R.color.color_b090ba),
                            context.getResources().getColor(R.color.color_ad596e)

                    );
                    break;
                case 13://日落
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_fdf3b8),
                            context.getResources().getColor(R.color.color_f6d26b),
                            context.getResources().getColor(R.color.color_ec93a4),
                            context.getResources().getColor(R.color.color_cd81bc),
                            context.getResources().getColor(R.color.color_aae7ec),
                            context.getResources().getColor(R.color.color_79c3cb),
                            context.getResources().getColor(R.color.color_798ce3),
                            context.getResources().getColor(R.color.color_7a8de3),
                            context.getResources().getColor(R.color.color_6870c4),
                            context.getResources().getColor(R.color.color_986ca4)

                    );
                    break;
                case 14://迷幻
                    // Row 14's second value is theme swatch 14.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_ee0967),
                            context.getResources().getColor(R.color.color_f14826),
                            context.getResources().getColor(R.color.color_faec0a),
                            context.getResources().getColor(R.color.color_02ad47),
                            context.getResources().getColor(R.color.color_f1182c),
                            context.getResources().getColor(R.color.color_fe8e00),
                            context.getResources().getColor(R.color.color_ad449c),
                            context.getResources().getColor(R.color.color_01d2fd),
                            context.getResources().getColor(R.color.color_b6ce2d),
                            context.getResources().getColor(R.color.color_eb678c)

                    );
                    break;
                case 15://蜡笔
                    // Row 15's seventh value is theme swatch 15.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_f8f0e9),
                            context.getResources().getColor(R.color.color_eed8ae),
                            context.getResources().getColor(R.color.color_e89c7b),
                            context.getResources().getColor(R.color.color_a3dcb8),
                            context.getResources().getColor(R.color.color_78c4d1),
                            context.getResources().getColor(R.color.color_8996d1),
                            context.getResources().getColor(R.color.color_f19698),
                            context.getResources().getColor(R.color.color_6db6b5),
                            context.getResources().getColor(R.color.color_c8807f),
                            context.getResources().getColor(R.color.color_9f6075)

                    );
                    break;
                case 16://海滩
                    // Row 16's second value is theme swatch 16.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_bdfdfc),
                            context.getResources().getColor(R.color.color_4fd4d8),
                            context.getResources().getColor(R.color.color_2faed8),
                            context.getResources().getColor(R.color.color_a38053),
                            context.getResources().getColor(R.color.color_f9e776),
                            context.getResources().getColor(R.color.color_fab06e),
                            context.getResources().getColor(R.color.color_f5e3b6),
                            context.getResources().getColor(R.color.color_42e2fd),
                            context.getResources().getColor(R.color.color_23a795),
                            context.getResources().getColor(R.color.color_c8c4bc)

                    );
                    break;
                case 17://暗色
                    // Case 17 is the last case and matches the last theme swatch index. This row
                    // ends with swatch 17's resource, as row 10 does.
                    getLuminanceColors(itemAllColors,
                            context.getResources().getColor(R.color.color_51375a),
                            context.getResources().getColor(R.color.color_133f57),
                            context.getResources().getColor(R.color.color_126350),
                            context.getResources().getColor(R.color.color_561e29),
                            context.getResources().getColor(R.color.color_3b3510),
                            context.getResources().getColor(R.color.color_4b320f),
                            context.getResources().getColor(R.color.color_215e85),
                            context.getResources().getColor(R.color.color_2e3e50),
                            context.getResources().getColor(R.color.color_6e2534),
                            context.getResources().getColor(R.color.color_41204e)
                    );
                    // Like the others, this break keeps the row at ten values. It is also the last
                    // case, so here it only ends the switch.
                    break;
            }
            // Added even if no case matched, which keeps row index equal to theme index.
            luminanceAllColors.add(itemAllColors);
        }
        // Returns new lists the caller owns: 18 rows, each built by the shared helper with 10
        // values.
        return luminanceAllColors;
    }


}
