/*
 * Serialises a list to JSON with Gson and writes it as UTF-8 text to a file in a folder under the
 * external storage root. Any existing file is overwritten. It returns false if the folder can't be
 * made or writing throws.
 */
package com.norterix.moke.custom.util;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Writes a list as JSON to storage-root/dirName/fileName.
 */
public class OutputUtil<T> {

    public boolean writeListIntoSDcard(String dirName, String fileName, List<T> list) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // mkdirs runs only when the folder is missing. Its failure stops the write before any file
        // is opened.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8")) {
            out.write(new Gson().toJson(list));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
