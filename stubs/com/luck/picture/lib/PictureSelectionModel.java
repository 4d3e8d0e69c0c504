// Stand-in for PictureSelector 2 (library not served by any registry): the options of one request; forResult opens the system picker or camera.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    final PictureSelector selector;
    final int mimeType;
    final boolean camera;
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean enableCrop;
    boolean compress;
    int minimumCompressSize = 100;
    int aspectRatioX;
    int aspectRatioY;
    List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        if (selectionMedia != null) this.selectionMedia = new ArrayList<>(selectionMedia);
        return this;
    }

    // The system picker has no screen of its own to style, so these only keep the chain going.
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel isGif(boolean isGif) { return this; }
    public PictureSelectionModel openClickSound(boolean openClickSound) { return this; }
    public PictureSelectionModel previewEggs(boolean previewEggs) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enabled) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enabled) { return this; }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(mimeType == PictureMimeType.ofVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : mimeType == PictureMimeType.ofVideo() ? "video/*"
                    : mimeType == PictureMimeType.ofAudio() ? "audio/*" : "*/*");
            if (mimeType == PictureMimeType.ofAll()) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            // The system picker takes no upper limit, so maxSelectNum only decides whether several
            // items may be chosen, whereas PictureSelector stops at that count.
            if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.sLastRequest = this;
        selector.startActivityForResult(intent, requestCode);
    }
}
