// Stand-in for PictureSelector 2 (library not served by any registry): opens the system picker or camera for the Activity or Fragment and turns the answer into LocalMedia
// (cropped to the requested aspect ratio and compressed to JPEG when the request asked for it).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    static PictureSelectionModel sLastRequest;
    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * The theme id is ignored in this stub, while the library keeps it for its own preview screen.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    Context context() {
        return mActivity.getApplicationContext();
    }

    void startActivityForResult(Intent intent, int requestCode) {
        if (mFragment != null) mFragment.startActivityForResult(intent, requestCode);
        else mActivity.startActivityForResult(intent, requestCode);
    }

    /** Shows the chosen item with the system viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // The library opens its own preview screen over the list. This stub hands only the item at
        // position, using its compressed, cut or plain path, to a system viewer for its MIME type,
        // and does nothing for a null list or an out-of-range position.
        if (medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        Uri uri = path.startsWith("content:") || path.startsWith("file:") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, media.getPictureType())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Log.w(TAG, "no viewer for " + uri, e);
        }
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        openExternalPreview(position, medias);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library only returns the list stored under EXTRA_RESULT_SELECTION. This stub returns
        // that list unchanged when it is present. Otherwise it builds LocalMedia from the Uris or
        // camera Bitmap in the Intent, then crops, compresses, merges and trims them according to
        // sLastRequest.
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Serializable given = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (given instanceof List) {
                result.addAll((List<LocalMedia>) given);
                return result;
            }
        }
        PictureSelectionModel request = sLastRequest;
        Context context = request == null ? null : request.selector.context();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
        }
        for (Uri uri : uris) {
            LocalMedia media = toMedia(context, uri, request);
            if (media != null) result.add(media);
        }
        if (uris.isEmpty() && data != null && context != null && data.getParcelableExtra("data") instanceof Bitmap) {
            File photo = new File(PictureFileUtils.getCacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            if (writeJpeg((Bitmap) data.getParcelableExtra("data"), photo, 100))
                result.add(new LocalMedia(photo.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE, "image/jpeg"));
        }
        if (request == null) return result;
        for (LocalMedia media : result) process(context, media, request);
        if (request.selectionMode == PictureConfig.MULTIPLE && !request.camera) {
            List<LocalMedia> all = new ArrayList<>(request.selectionMedia);
            for (LocalMedia media : result) {
                boolean known = false;
                for (LocalMedia old : all) known |= old.getPath() != null && old.getPath().equals(media.getPath());
                if (!known) all.add(media);
            }
            result = all;
        }
        while (result.size() > Math.max(1, request.maxSelectNum)) result.remove(result.size() - 1);
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri, PictureSelectionModel request) {
        String path = null;
        String type = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (context != null) {
            type = context.getContentResolver().getType(uri);
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            } catch (RuntimeException ignored) {
            }
            if (path == null || !new File(path).canRead()) path = copyToCache(context, uri);
        }
        if (path == null) path = uri.toString();
        if (type == null) type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            int wanted = request == null ? PictureMimeType.ofImage() : request.mimeType;
            type = wanted == PictureMimeType.ofVideo() ? "video/mp4" : wanted == PictureMimeType.ofAudio() ? "audio/mpeg" : "image/jpeg";
        }
        int kind = PictureMimeType.isPictureType(type);
        long duration = 0;
        if (kind != PictureConfig.TYPE_IMAGE) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) duration = Long.parseLong(value);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return new LocalMedia(path, duration, kind, type);
    }

    private static String copyToCache(Context context, Uri uri) {
        File out = new File(PictureFileUtils.getCacheDir(context), "PICK_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    /** Crops images to the requested aspect ratio and compresses them as the request asked. */
    private static void process(Context context, LocalMedia media, PictureSelectionModel request) {
        if (context == null || media.getMimeType() != PictureConfig.TYPE_IMAGE || media.getPath() == null) return;
        String source = media.getPath();
        // The library lets the user crop in its own screen. This stub cuts the largest centred
        // region of the requested ratio without asking. For example, a 4000x3000 photo is decoded
        // at half size as 2000x1500, and for 1:1 it is cut to 1500x1500, starting 250 pixels from
        // the left.
        if (request.enableCrop) {
            Bitmap bitmap = decode(source, 2048);
            if (bitmap != null) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                if (request.aspectRatioX > 0 && request.aspectRatioY > 0) {
                    if ((long) w * request.aspectRatioY > (long) h * request.aspectRatioX) w = h * request.aspectRatioX / request.aspectRatioY;
                    else h = w * request.aspectRatioY / request.aspectRatioX;
                }
                Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
                File out = new File(PictureFileUtils.getCacheDir(context), "CUT_" + System.nanoTime() + ".jpg");
                if (writeJpeg(cut, out, 95)) {
                    media.setCutPath(out.getAbsolutePath());
                    media.setCut(true);
                    media.setWidth(cut.getWidth());
                    media.setHeight(cut.getHeight());
                    source = out.getAbsolutePath();
                }
            }
        }
        if (request.compress) {
            String compressed = source;
            if (new File(source).length() > request.minimumCompressSize * 1024L) {
                Bitmap bitmap = decode(source, 1280);
                File out = new File(PictureFileUtils.getCacheDir(context), "COMPRESS_" + System.nanoTime() + ".jpg");
                if (bitmap != null && writeJpeg(bitmap, out, 80)) compressed = out.getAbsolutePath();
            }
            media.setCompressPath(compressed);
            media.setCompressed(true);
        }
    }

    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static boolean writeJpeg(Bitmap bitmap, File out, int quality) {
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (Exception e) {
            Log.w(TAG, "cannot write " + out, e);
            return false;
        }
    }
}
