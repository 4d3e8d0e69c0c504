package com.norterix.moke.view;

/**
 * JSON to bean for the older screens; the same as utils.GsonUtil.
 */
public class GsonUtil {

    public static <T> T json2bean(String json, Class<T> clazz) {
        return com.norterix.moke.utils.GsonUtil.json2bean(json, clazz);
    }
}
