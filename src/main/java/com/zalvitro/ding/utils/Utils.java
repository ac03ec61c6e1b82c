package com.zalvitro.ding.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvitro.ding.ZZApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, progress dialogs, media durations, permission sets, the VIP state,
 * link extraction and the audio format lists.
 */
public class Utils {

    /**
     * The toast on screen; ToastShowTask cancels it before showing the next one.
     */
    public static Toast toast;

    /**
     * Storage access for reading and saving audio, video and images. From Android 13 on the
     * media permissions replace the storage ones.
     */
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_IMAGES"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Input formats the audio screens take, as upper-case extensions.
     */
    private static final Collection<String> SUPPORTED_FORMATS = Collections.unmodifiableList(
            Arrays.asList("MP3", "WAV", "AAC", "M4A", "FLAC", "OGG", "AMR"));

    /**
     * Target formats of the format conversion, as lower-case extensions.
     */
    private static final String[] AUDIO_FORMATS = {"mp3", "wav", "aac", "m4a", "flac"};

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    /**
     * Shows the text as a toast on the main thread; a newer toast replaces the one on screen.
     */
    public static void showToast(String msg, boolean longDuration) {
        ToastShowTask task = new ToastShowTask(msg, longDuration);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ZZApplication.mainHandler.post(task);
        }
    }

    /**
     * Shows a string resource as a short toast.
     */
    public static void showToastRes(int resId) {
        showToast(ZZApplication.appContext.getString(resId), false);
    }

    /**
     * A horizontal progress dialog from 0 to 100 showing the percentage. It is only created;
     * the caller shows it. Touching outside does not close it.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(msg);
        dialog.setMax(100);
        dialog.setProgress(0);
        dialog.setProgressNumberFormat(null);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The duration of an audio file in milliseconds, 0 when it cannot be read.
     */
    public static long getAudioDuration(String path) {
        return getMediaDuration(path);
    }

    /**
     * The duration of an audio or video file in milliseconds, 0 when it cannot be read.
     */
    public static long getMediaDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Collection<String> getSupportedFormats() {
        return SUPPORTED_FORMATS;
    }

    /**
     * A new list of the conversion targets each time, so the caller may remove from it.
     */
    public static ArrayList<String> getAudioFormats() {
        return new ArrayList<>(Arrays.asList(AUDIO_FORMATS));
    }

    /**
     * Whether the signed-in user is a VIP: the vipState stored from the user data is "1".
     */
    public static boolean isVip() {
        return "1".equals(SPUtils.getInstance().getString("vipState", ""));
    }

    /**
     * The first http(s) link in a shared text, or "" when there is none.
     */
    public static String extractLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Gives the calling worker thread a Looper when it has none yet, so code that needs one
     * (handlers, some media classes) can run on it.
     */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
