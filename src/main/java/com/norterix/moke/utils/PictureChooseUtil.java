/*
 * Opens the PictureSelector gallery or camera to pick one image, with optional cropping. The
 * result returns to the caller's onActivityResult under the request code it passes in. selectMedia
 * hands over previously chosen items so the picker shows them as selected. The Activity and
 * Fragment overloads of selectPicture apply the same configuration.
 */
package com.norterix.moke.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureChooseUtil {
    /**
     * @param activity
     * @param ratioX        裁剪宽比例
     * @param ratioY        裁剪高比例
     * @param cricle
     * @param isShowFrame
     * @param isShowGrid
     * @param selectMedia
     * @param REQUEST_CLOD
     */
    public static void selectPicture(Activity activity, int ratioX, int ratioY, boolean cricle, boolean isShowFrame, boolean isShowGrid, List<LocalMedia> selectMedia, int REQUEST_CLOD) {
        // Gallery with the camera entry shown, single selection and cropping enabled at the
        // caller's ratio; a circular crop usually goes with the frame and grid turned off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(ratioX, ratioY)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(cricle)// 是否圆形裁剪
                .showCropFrame(isShowFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isShowGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectMedia)// 是否传入已选图片
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(REQUEST_CLOD);//结果回调onActivityResult code
    }


    public static void selectPicture2(Activity activity, List<LocalMedia> selectMedia, int REQUEST_CLOD) {
        // Same gallery setup as selectPicture but with cropping turned off and no ratio, circle,
        // frame or grid options.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(selectMedia)// 是否传入已选图片
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(REQUEST_CLOD);//结果回调onActivityResult code
    }

    public static void selectCamera(Activity context, List<LocalMedia> selectMedia, int REQUEST_CLOD) {
        // Opens the camera directly instead of the gallery, with a fixed 1:1 crop and a single
        // image.
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .selectionMedia(selectMedia)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(REQUEST_CLOD);
    }

    public static void selectPicture(Fragment activity, int ratioX, int ratioY, boolean cricle, boolean isShowFrame, boolean isShowGrid, List<LocalMedia> selectMedia, int REQUEST_CLOD) {
        // Fragment overload; because the selector is created from the fragment, the result is
        // delivered to that fragment's onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .withAspectRatio(ratioX, ratioY)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(cricle)// 是否圆形裁剪
                .showCropFrame(isShowFrame)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(isShowGrid)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMedia(selectMedia)// 是否传入已选图片
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(REQUEST_CLOD);//结果回调onActivityResult code
    }
}
