package com.norterix.moke.view;

import com.norterix.moke.utils.RegxUtil;

/**
 * Input checks of the older screens.
 */
public class Code {

    public static boolean isMobile(String mobile) {
        return RegxUtil.isMobiles(mobile);
    }
}
