// Stand-in for MusicLibrary (library not served by any registry): the album of a song.
package com.lzx.musiclibrary.aidl.model;

import java.io.Serializable;

public class AlbumInfo implements Serializable {
    private String albumId;
    private String albumName;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
