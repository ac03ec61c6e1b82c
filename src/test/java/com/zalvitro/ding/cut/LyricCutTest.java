/*
 * Drives AudioLyricAct with a real ffmpeg tone and a recognizer answer built by flashResult,
 * checking how lyric lines become a cut range. The first test moves the vertical range bar to the
 * second line, previews it with Robolectric's MediaPlayer and cuts it, expecting a 3-second file,
 * a result activity and a database row. The second covers an answer with no sentences, a single
 * line too short to cut, and a cut cancelled by pressing back twice on its progress dialog.
 */
package com.zalvitro.ding.cut;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioLyricAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Cutting by recognised lyric lines (AudioLyricAct): pick lines, preview them, cut them out. */
@RunWith(RobolectricTestRunner.class)
public class LyricCutTest {

    private File dir;

    @Before
    public void setUp() {
        TestSupport.reset();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in");
    }

    /** flash_result as the recognizer answers it: one line per sentence, start and end in ms. */
    static String flashResult(long... bounds) {
        StringBuilder text = new StringBuilder();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i + 1 < bounds.length; i++) {
            String line = "第" + (i + 1) + "句歌词。";
            text.append(line);
            // A comma only before entries after the first keeps the JSON array valid.
            list.append(i == 0 ? "" : ",").append("{\"text\":\"").append(line).append("\",\"start_time\":")
                    .append(bounds[i]).append(",\"end_time\":").append(bounds[i + 1]).append('}');
        }
        return "[{\"text\":\"" + text + "\",\"channel_id\":0,\"sentence_list\":[" + list + "]}]";
    }

    private AudioLyricAct open(File audio, long ms, String data) {
        // Registers the file's length so the activity's player prepares for ms milliseconds under
        // Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioLyricAct.class)
                .putExtra("data", data).putExtra("path", audio.getAbsolutePath());
        AudioLyricAct act = Robolectric.buildActivity(AudioLyricAct.class, intent).setup().get();
        // Waits for either the lines view or the no-data view, whichever the parsed answer
        // produces.
        await(() -> act.viewBinding.llNormal.getVisibility() == View.VISIBLE
                || act.viewBinding.llNoData.getVisibility() == View.VISIBLE, 10000);
        return act;
    }

    @Test
    public void pickPreviewAndCutLines() {
        File audio = TestSupport.tone(dir, "song.mp3", 10);
        // Bounds 0, 3000, 6000, 10000 give three lines, and the first range is the first line, 0
        // to 3000.
        AudioLyricAct act = open(audio, 10000, flashResult(0, 3000, 6000, 10000));
        assertEquals(3, act.lyricList.size());
        CutSupport.frame();
        assertEquals(0, act.rangeStart);
        assertEquals(3000, act.rangeEnd);

        // The range bar's thumbs to lines 2..2: the second line only.
        View bar = act.viewBinding.sbVertical;
        // On a 0..3 bar each value maps to y = radius + length × value / 3; the top thumb goes
        // from 0 to 1 and the bottom one from 3 to 2, leaving 3000 to 6000.
        CutSupport.dragValue(bar, 3, 0, 1);
        CutSupport.dragValue(bar, 3, 3, 2);
        CutSupport.frame();
        assertEquals(3000, act.rangeStart);
        assertEquals(6000, act.rangeEnd);

        // Preview from the first picked line; it stops at the last one's end.
        act.viewBinding.ivPlayer.performClick();
        CutSupport.frame();
        assertTrue(act.mediaPlayer.isPlaying());
        // Playback starts at rangeStart 3000, so after one 100 ms frame the position is about
        // 3100.
        assertEquals(3100, act.mediaPlayer.getCurrentPosition(), 100);
        // Four seconds of idling carry playback past the range end of 6000, where it must have
        // stopped, within 150 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(act.mediaPlayer.isPlaying());
        assertEquals(6100, act.mediaPlayer.getCurrentPosition(), 150);

        act.viewBinding.btnCut.performClick();
        assertTrue(act.progressDialog.isShowing());
        await(() -> shadowOf(act).peekNextStartedActivity() != null, 20000);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        String path = result.getStringExtra("path");
        // Cutting 3000 to 6000 should yield 3.0 s as ffprobe measures it, within 0.15 s.
        assertEquals(3.0, TestSupport.seconds(new File(path)), 0.15);
        assertFalse(act.progressDialog.isShowing());
        // The cut is recorded in DBHelper under its output path with the result type audio.
        assertEquals("audio", new DBHelper(act).queryByFilePath(path).getResultType());
    }

    @Test
    public void noLinesShortLinesAndCancelledCut() {
        File audio = TestSupport.tone(dir, "short.mp3", 4);
        // An answer with an empty sentence_list shows the no-data view with its tip.
        AudioLyricAct none = open(audio, 4000, "[{\"text\":\"\",\"sentence_list\":[]}]");
        assertEquals(View.VISIBLE, none.viewBinding.llNoData.getVisibility());
        assertEquals("未识别出歌词内容", none.viewBinding.tvTips.getText().toString());

        // A single line of a second: too short to cut; the range bar is not needed.
        AudioLyricAct act = open(audio, 4000, flashResult(0, 1000));
        assertEquals(View.GONE, act.viewBinding.sbVertical.getVisibility());
        CutSupport.frame();
        act.viewBinding.btnCut.performClick();
        // A 1000 ms range is refused with a toast before any progress dialog appears.
        assertEquals("剪切后的音频时长太短，请重新选择区间", ShadowToast.getTextOfLatestToast());
        assertFalse(act.progressDialog.isShowing());

        // Back twice while cutting cancels it.
        AudioLyricAct two = open(audio, 4000, flashResult(0, 2000, 4000));
        CutSupport.frame();
        // Advancing the clock 1.1 s past the previous cut tap lets the static double-tap guard
        // accept this one.
        TestSupport.nextTap();
        two.viewBinding.btnCut.performClick();
        assertTrue(two.progressDialog.isShowing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Two back key-ups on the dialog cancel the cut; the test waits for the cancel toast, then
        // expects the dialog closed and no result activity started.
        two.progressDialog.dispatchKeyEvent(back);
        two.progressDialog.dispatchKeyEvent(back);
        await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(two.progressDialog.isShowing());
        assertNull(shadowOf(two).getNextStartedActivity());
    }
}
