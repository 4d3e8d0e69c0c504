// Stand-in for MusicLibrary (library not served by any registry): free fields the app keeps with a song; unset, they are
// empty (the app compares them without a null check).
package com.lzx.musiclibrary.aidl.model;

import java.io.Serializable;

public class TempInfo implements Serializable {
    private String temp_1 = "";
    private String temp_2 = "";

    public String getTemp_1() {
        return temp_1;
    }

    public void setTemp_1(String temp_1) {
        this.temp_1 = temp_1;
    }

    public String getTemp_2() {
        return temp_2;
    }

    public void setTemp_2(String temp_2) {
        this.temp_2 = temp_2;
    }
}
