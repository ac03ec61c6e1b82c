/*
 * Holds one audio item's data for the list binders in a form that Java serialization can carry.
 * The Uri is stored as its string and parsed again on each read, so getContentUri returns a new
 * Uri object on every call, and null stays null both ways. The package-private fields fileSize,
 * fileLength and isPlaying are read and written directly by the binders in this package, and their
 * play buttons flip isPlaying.
 */
package com.zalvitro.ding.ui.bean;

import android.net.Uri;

import java.io.Serializable;

public class AudioEntity implements Serializable {
    private long fileId;
    private  String title;
    private String artist;
     private  String type;
       String fileSize;
    String fileLength; //文件的时长
     private String contentUri; // 实际的音乐文件路径, kept as text because Uri is not Serializable
    /**
     * Starts at 0 and changes only through setFileLastTime.
     */
    long fileLastTime =0;
    boolean isPlaying = false;

    public final Uri getContentUri() {
        return contentUri == null ? null : Uri.parse(contentUri);
    }

    public final void setContentUri(Uri contentUri) {
        this.contentUri = contentUri == null ? null : contentUri.toString();
    }

    public final long getFileLastTime() {
        return fileLastTime;
    }

    public final void setFileLastTime(long fileLastTime) {
        this.fileLastTime = fileLastTime;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Writes the same flag that the binders' play buttons flip directly.
     */
    public final void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getFileLength() {
        return fileLength;
    }

    public final void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public final void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }


    public final void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    @Override
    public final String toString() {
        // Prints contentUri as its stored string, and any null field as the text null.
        return "AudioEntity{" +
                "fileId=" + fileId +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", type='" + type + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", fileLength='" + fileLength + '\'' +
                ", contentUri=" + contentUri +
                ", fileLastTime=" + fileLastTime +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
