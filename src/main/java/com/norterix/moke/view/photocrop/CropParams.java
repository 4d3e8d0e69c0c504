package com.norterix.moke.view.photocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropParams {

    // These strings representing the intent parameters of system crop tool
    public static final String CROP_TYPE = "image/*";
    /**
     * This holds the enum constant's name ("JPEG"), not a MIME type.
     */
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();
    // Default argument for compress
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final int DEFAULT_COMPRESS_WIDTH = 640;
    public static final int DEFAULT_COMPRESS_HEIGHT = 854;
    // Default argument for crop
    public static final int DEFAULT_ASPECT = 1;
    // The output image's width and height
    public static final int DEFAULT_OUTPUT = 300;
    /**
     * The crop flag is a String ("true") rather than a boolean.
     */
    public String crop;
    public String type;
    public String outputFormat;
    // A Uri object indicates the path to save the cropped image
    public Uri uri;
    //  the context of the crop operation
    public Context context;
    // Intent parameters list
    public boolean scale;
    public boolean returnData;
    public boolean noFaceDetection;
    public boolean scaleUpIfNeeded;
    // The switcher to controll the crop operation is enable or not
    public boolean enable;
    // The flag for compress the pic or not
    public boolean compress;
    // Compress config
    public int compressQuality;
    public int compressWidth;
    public int compressHeight;
    public boolean rotateToCorrectDirection;
    // 'aspect ratio' for width and height
    public int aspectX;
    public int aspectY;
    // The width and height of the output
    public int outputX;
    public int outputY;

    /**
     * Construct the CropParams, fill all the properties with the default values
     *
     * @param context the context of the activity that start the crop tool
     */
    public CropParams(Context context) {
        this.context = context;
        type = CROP_TYPE;
        outputFormat = OUTPUT_FORMAT;
        crop = "true";
        scale = true;
        returnData = false;
        noFaceDetection = true;
        scaleUpIfNeeded = true;
        enable = true;
        rotateToCorrectDirection = false;
        // Compression is off by default. The quality and size fields below carry defaults of 90,
        // 640 and 854.
        compress = false;
        compressQuality = DEFAULT_COMPRESS_QUALITY;
        compressWidth = DEFAULT_COMPRESS_WIDTH;
        compressHeight = DEFAULT_COMPRESS_HEIGHT;
        aspectX = DEFAULT_ASPECT;
        aspectY = DEFAULT_ASPECT;
        outputX = DEFAULT_OUTPUT;
        outputY = DEFAULT_OUTPUT;
        // The Uri is created once here. Reusing this object for a new crop needs refreshUri first,
        // or the previous Uri stays in place.
        refreshUri();
    }

    /**
     * refresh the Uri pointing to the cropped picture
     */
    public void refreshUri() {
        // This replaces uri with whatever CropHelper.generateUri returns.
        uri = CropHelper.generateUri();
    }

}
