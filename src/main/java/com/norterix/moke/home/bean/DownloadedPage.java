/*
 * Pairs a page string with the File it belongs to, both set once by the constructor.
 */
package com.norterix.moke.home.bean;

import java.io.File;

public class DownloadedPage {
    private String page;
    private File file;

    public DownloadedPage(String page, File file) {
        this.page = page;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getPage() {
        return page;
    }

    /**
     * Drops both references; afterwards getFile and getPage return null.
     */
    public void clear(){
        file = null;
        page = null;
    }
}
