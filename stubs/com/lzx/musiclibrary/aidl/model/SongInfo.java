// Stand-in for MusicLibrary (library not served by any registry): one song of the play list.
package com.lzx.musiclibrary.aidl.model;

import java.io.Serializable;

/**
 * Serializable only in this stub, while MusicLibrary's SongInfo is Parcelable, as its AIDL service
 * needs.
 */
public class SongInfo implements Serializable {
    private String songId;
    private String songName;
    private String songUrl;
    private String songCover;
    private long duration;
    private int trackNumber;
    private AlbumInfo albumInfo;
    private TempInfo tempInfo;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setTrackNumber(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public TempInfo getTempInfo() {
        return tempInfo;
    }

    public void setTempInfo(TempInfo tempInfo) {
        this.tempInfo = tempInfo;
    }
}
