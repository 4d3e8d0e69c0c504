/*
 * Static helpers for storage paths, request parameters and image data. Tokens are read from
 * SpUtil's saved preferences and put into a fresh HashMap for each call. Bitmaps are compressed in
 * memory toward a kilobyte limit. A URL is sorted into video, GIF or other by its suffix.
 */
package com.norterix.moke.world_and_study.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.norterix.moke.cons.Constants;
import com.norterix.moke.utils.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileUtils2 {

    //如果你的APP需要自己创建文件存放的文件夹,需要给它写一个存放的目录(文件夹),最好在sdcard根目录.
    public static File getDir(String dir) {
        //获取sd卡的根目录,
        File baseFile = Environment.getExternalStorageDirectory();
        //文件的父目录
        File file = new File(baseFile, Constants.SAVE_JSON_RESULT_FILE);
        // Only this one parent level is created with mkdir; its result is not checked.
        if (!file.exists()) file.mkdir();
        //存放数据的文件夹
        file = new File(file, dir);
        // The subfolder named by dir is only built as a path here and is not created on disk.
        return file;
    }



    /**
     * 通过publicToken从本地数据中找到存储的值
     */

    public static String getPublicToken() {
        String publicToken = SpUtil.getStringData(UIUtils.getContext(),
                "publicToken", "");
        // Turns a null read from SpUtil into an empty string, so callers never get null.
        return publicToken!=null? publicToken:"";
    }

    /**
     * 获取包含openToken和publicToken的公共参数
     */
    public static Map<String, Object> getPublicKeyMap(String publicToken) {
        Map<String, Object> map = new HashMap<>();
        // openToken is read from the saved preferences on every call, so a change made by another
        // call is seen at once.
        map.put("openToken", SpUtil.getStringData(UIUtils.getContext(),
                "openToken", ""));
        // publicToken is stored exactly as passed; a null argument becomes a null value in the
        // HashMap.
        map.put("publicToken", publicToken);
        return map;

    }
    /**
     * 获取不含公共参数的空参数集合
     */
    public static Map<String, Object> getPublicKeyMapWithOutPublic() {
        // Each call returns a new, empty, mutable HashMap, so callers can add keys without
        // affecting one another.
        Map<String, Object> map = new HashMap<>();

        return map;

    }

    /**
     *  限制Bitamp大小
     */
    public static byte[] bitmap2Bytes(Bitmap bm, int maxkb) {
        // The first pass is PNG. If it is over maxkb, JPEG is retried at quality 100, 90 and so on
        // down to 20. The limit is compared with the byte count in kilobytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The JPEG quality used in the next loop pass.
        int options = 100;
        // Integer division truncates: with maxkb 50, output of up to 52,223 bytes gives 50 and
        // ends the loop.
        while (baos.toByteArray().length / 1024 > maxkb) { // 循环判断压缩后图片是否大于maxkb,大于继续压缩
            // The loop stops when quality would drop to 10, so after the quality-20 JPEG the
            // returned bytes can still be over maxkb.
            if (options == 10) {
                break;
            }
            // The stream must be cleared first, otherwise the new JPEG bytes would be appended to
            // the previous output.
            baos.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10

        }
        return baos.toByteArray();
    }
    /**
     * 判断文件的类型
     */
    public static int getFileType(String url) {
        // Suffix checks are case-sensitive: "a.mp4" gives 1, "a.gif" gives 2, and "a.mov" or
        // "a.GIF" give 3.
        if (getAllMideaType(url)) {
            return 1;
        } else if (url.endsWith(".gif")) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 是否为All media（视屏的格式.mp4、.3GP、.3GPP、.RM、.RMVB、.AVI、.WMV、.MOV）
     */
    private static boolean getAllMideaType(String url) {
        return url.endsWith(".mp4") || url.endsWith(".3GP") || url.endsWith(".3GPP")
                || url.endsWith(".RM") || url.endsWith(".RMVB") || url.endsWith(".AVI")
                || url.endsWith(".WMV") || url.endsWith(".MOV");
    }

}
