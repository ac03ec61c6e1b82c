package com.zalvitro.ding.ui.bean;

import android.net.Uri;

import java.io.Serializable;

/**
 * Video list item. fileId and title are only written here; only the content URI and duration are
 * read back.
 */
public class VideoEntity implements Serializable {

    private String title;
    private long fileId;
    /**
     * Milliseconds, since VideoViewBinder formats it with TimeUnit.MILLISECONDS.
     */
    private long duration;
    private Uri cotentUri;

    public final Uri getContentUri() {
        return this.cotentUri;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setContentUri(Uri uri) {
        this.cotentUri = uri;
    }

    public final void setDuration(long j) {
        this.duration = j;
    }

    public final void setFileId(long j) {
        this.fileId = j;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
