// Stand-in for PictureSelector 2 (library not served by any registry): request codes, selection modes and the result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int CHOOSE_REQUEST = 188;
    /** A Serializable list of LocalMedia under this key is the result as it stands. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
