package com.zalvitro.ding.joinrecord;

import static org.junit.Assert.assertNotNull;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.utils.PreventDoubleClickUtil;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Helpers of this package's tests: what the device reads from media files, list rows, ffprobe. */
final class Media {

    private Media() {
    }

    /** Registers the file's length (ms) where MediaMetadataRetriever and MediaPlayer read it on a device. */
    static File known(File file, long ms) {
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return file;
    }

    /** The view of the list's row at position, after laying the list out at a phone's size. */
    static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Forgets the last tap of the app's double-tap guard, which is static and outlives a test. */
    static void forgetLastTap() {
        try {
            Field last = PreventDoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** ffprobe's "key=value" lines for the file's first audio stream codec and duration. */
    static String probe(File file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                    "stream=codec_name,sample_rate,channels:format=duration", "-of", "default=nw=1",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            p.waitFor(30, TimeUnit.SECONDS);
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The duration ffprobe reads, in seconds. */
    static double seconds(File file) {
        for (String line : probe(file).split("\n")) {
            if (line.startsWith("duration=")) {
                return Double.parseDouble(line.substring("duration=".length()).trim());
            }
        }
        throw new AssertionError("no duration: " + probe(file));
    }
}
