package com.norterix.moke.db;

import java.io.File;

/**
 * Deletes cached files.
 */
public class FileUtils {

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        com.norterix.moke.utils.FileUtils.deleteFile(file);
    }
}
