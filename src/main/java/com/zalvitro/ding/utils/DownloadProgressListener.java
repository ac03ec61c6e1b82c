/*
 * Turns byte counts from a download response body into a whole percent for the download listener.
 */
package com.zalvitro.ding.utils;


public final class DownloadProgressListener implements DownloadUtils.ProgressResponseBody.ProgressListener {
    public final DownloadUtils.DownloadListener listener;

    public DownloadProgressListener(DownloadUtils.DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onProgress(long position, long total) {
        // Multiplying before dividing keeps precision: 512 of 2048 gives 51200 / 2048 = 25.
        int current = (int) (position*100/total);
        listener.onProgress(current);
    }
}
