/*
 * Downloads a URL into a named file in the app's Download folder and reports the outcome through
 * DownloadListener on OkHttp's threads. download() derives a per-call client whose network
 * interceptor wraps the response body in ProgressResponseBody, then enqueues the request. While
 * onResponse copies the body to disk, each read passes through the counting source, so progress is
 * reported during the write. Both failure paths delete the target file before calling onFailure.
 */
package com.zalvitro.ding.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Downloads a file over HTTP into the app's download folder and reports the progress in percent.
 * The listener is called on OkHttp's worker thread.
 */
public class DownloadUtils {

    public interface DownloadListener {
        void onSuccess(String localPath);

        void onProgress(int percent);

        void onFailure(Exception e);
    }

    private static OkHttpClient client;

    /**
     * Built once and then reused; synchronized so that simultaneous first calls create only one
     * client. Copies made with newBuilder share its connection pool and dispatcher.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Starts the download of url into the file fileName and returns its call, which cancel()
     * stops. The file lies in the app's external Download folder.
     */
    public static Call download(Context context, String url, String fileName, DownloadListener listener) {
        // Null when external storage is unavailable; the fallback is <filesDir>/Download on
        // internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        FileUtils.createDir(dir);
        final File target = new File(dir, fileName);
        final ProgressResponseBody.ProgressListener progressListener = new DownloadProgressListener(listener);
        // A fresh interceptor is needed for each call because it carries this download's progress
        // listener.
        OkHttpClient progressClient = getClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(response.body(), progressListener))
                            .build();
                })
                .build();
        Call call = progressClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.delete();
                listener.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx code such as 404 becomes an IOException, so it shares the
                    // delete-and-report path below.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // FileOutputStream truncates, so an existing file with the same name is
                    // overwritten.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (Exception e) {
                    target.delete();
                    listener.onFailure(e);
                    return;
                }
                // Runs only after both streams closed without error, so the file is complete when
                // its path is reported.
                listener.onSuccess(target.getAbsolutePath());
            }
        });
        // Returned before the transfer finishes; cancelling it ends in one of the failure paths,
        // which delete the file.
        return call;
    }

    /**
     * A response body that tells its listener how many bytes have been read of how many. The
     * listener hears only of bodies with a known length.
     */
    public static class ProgressResponseBody extends ResponseBody {

        public interface ProgressListener {
            void onProgress(long position, long total);
        }

        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Made on the first source() call and then reused, so all reads share one position count.
         */
        private BufferedSource source;

        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(countingSource(body.source()));
            }
            return source;
        }

        private Source countingSource(Source delegate) {
            return new ForwardingSource(delegate) {
                long position = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // At end of stream read is -1 and position stays the same, yet the listener is
                    // still called once more with the final count.
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        position += read;
                    }
                    // Example: length 1000 read as 400 then 600 gives (400,1000) and (1000,1000);
                    // a length of -1 (unknown) or 0 skips every call.
                    long total = contentLength();
                    if (listener != null && total > 0) {
                        listener.onProgress(position, total);
                    }
                    return read;
                }
            };
        }
    }
}
