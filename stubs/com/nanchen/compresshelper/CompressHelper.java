// Stand-in for CompressHelper (com.nanchen.compresshelper): scales an image down to fit the maximum
// size and writes it in the given format and quality into the destination directory.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    private CompressHelper(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public File compressToFile(File file) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                return file;
            }
            float ratio = Math.min(1f, Math.min(maxWidth / o.outWidth, maxHeight / o.outHeight));
            int w = Math.max(1, Math.round(o.outWidth * ratio));
            int h = Math.max(1, Math.round(o.outHeight * ratio));
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= w && o.outHeight / (o.inSampleSize * 2) >= h) {
                o.inSampleSize *= 2;
            }
            // This stub reads no EXIF orientation, so a photo keeps its stored rotation, while
            // CompressHelper rotates the bitmap by the EXIF tag.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
            if (bitmap == null) {
                return file;
            }
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            File dir = new File(destinationDirectoryPath);
            dir.mkdirs();
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ext);
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(format, quality, fos);
            }
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
    }

    /**
     * maxWidth stays at 720 because this Builder has no setMaxWidth, which CompressHelper's
     * Builder offers.
     */
    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            helper.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
