/*
 * Describes one video for VideoViewBinder, which reads its content Uri for the thumbnail and its
 * duration as milliseconds for the mm:ss label; title and file id only have setters here.
 */
package com.zalvitro.ding.ui.bean;

import android.net.Uri;

import java.io.Serializable;

public class VideoEntity implements Serializable {

    private String title;
    private long fileId;
    /**
     * Milliseconds, since VideoViewBinder converts it with TimeUnit.MILLISECONDS.
     */
    private long duration;
    private Uri contentUri;

    public final Uri getContentUri() {
        return this.contentUri;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setContentUri(Uri uri) {
        this.contentUri = uri;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
