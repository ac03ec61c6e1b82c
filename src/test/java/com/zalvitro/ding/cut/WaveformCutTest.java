/*
 * Drives AudioCutAct, the single-screen waveform cutter. The open helper fixes the duration the
 * retriever reports, starts the activity with audioFilePath, and waits until the player exists and
 * the progress dialog has closed. Selections are set by dragging the range slider's thumbs between
 * ticks, and previews are checked through the player's playbackStart, which counts samples. A cut
 * shows the encode dialog, then opens AudioResultAct with the output path, which is stored as an
 * audio row. Other cases cover too-short selections, cancelling with Back twice, a deleted source
 * and a file that can't be decoded.
 */
package com.zalvitro.ding.cut;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The waveform cutter (AudioCutAct): choose, preview, cut, refuse short parts, cancel. */
@RunWith(RobolectricTestRunner.class)
public class WaveformCutTest {

    private File dir;

    @Before
    public void setUp() {
        TestSupport.reset();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in");
    }

    private AudioCutAct open(File audio, long ms) {
        ShadowMediaMetadataRetriever.addMetadata(audio.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioCutAct.class)
                .putExtra("audioFilePath", audio.getAbsolutePath());
        AudioCutAct act = Robolectric.buildActivity(AudioCutAct.class, intent).setup().get();
        // Waiting for the progress dialog as well as the player makes sure loading has finished
        // before any slider or button taps.
        await(() -> act.player != null && !act.progressDialog.isShowing(), 20000);
        return act;
    }

    @Test
    public void choosePreviewAndCutOpensResult() {
        // 22,050 Hz mono: the player's buffer must still hold whole frames.
        File audio = new File(dir, "a.wav");
        dir.mkdirs();
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-ar", "22050", "-ac", "1", audio.getPath());
        AudioCutAct act = open(audio, 4000);
        // Total time is the 4000 ms duration shown as mm:ss.
        assertEquals("00:04", CutSupport.text(act, R.id.total_time));
        // The initial selection covers the whole file.
        assertEquals(4000, act.selectionEnd);
        // The waveform is built from decoded samples, so its length is only close to 4000 ms.
        assertTrue(act.waveformView.getDurationMillis() > 3900);

        // Left thumb to second 1, right thumb to second 3.
        CutSupport.dragTick(act.rangeSlider, 4, 0, 1);
        CutSupport.dragTick(act.rangeSlider, 4, 4, 3);
        assertEquals(1000, act.selectionStart);
        assertEquals(3000, act.selectionEnd);
        assertEquals("00:01", CutSupport.text(act, R.id.tv_starttime));

        // Preview starts at the selection start and stops by itself.
        act.findViewById(R.id.iv_player).performClick();
        // playbackStart counts samples, so the 1000 ms selection start is one second, that is
        // sampleRate samples.
        assertEquals(act.player.sampleRate, act.player.playbackStart);
        await(() -> !act.player.isPlaying(), 10000);
        // Letting go of the seek bar at its middle plays from there.
        float y = act.seekBar.getHeight() / 2f;
        CutSupport.touch(act.seekBar, act.seekBar.getWidth() / 2f, y, MotionEvent.ACTION_DOWN);
        CutSupport.touch(act.seekBar, act.seekBar.getWidth() / 2f, y, MotionEvent.ACTION_UP);
        assertTrue(act.player.isPlaying());
        // The seek bar spans the whole 4 s, so its middle is 2 s, or 2 × sampleRate samples, give
        // or take 0.2 s.
        assertEquals(act.player.sampleRate * 2, act.player.playbackStart, act.player.sampleRate / 5);
        await(() -> !act.player.isPlaying(), 10000);

        act.findViewById(R.id.btn_cut).performClick();
        assertTrue(act.encodeDialog.isShowing());
        await(() -> shadowOf(act).peekNextStartedActivity() != null, 20000);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        String path = result.getStringExtra("path");
        // The 1 to 3 s selection gives a 2 s file.
        assertEquals(2.0, TestSupport.seconds(new File(path)), 0.15);
        assertFalse(act.encodeDialog.isShowing());
        assertEquals("audio", new DBHelper(act).queryByFilePath(path).getResultType());
    }

    @Test
    public void shortPartsAreRefusedFailureIsToldAndBackTwiceCancels() {
        // Under one second: one tick, nothing to divide by zero, and the whole clip is too short.
        AudioCutAct tiny = open(TestSupport.tone(dir, "t.mp3", 0.6), 600);
        // With a single tick, the selection end equals the 600 ms length.
        assertEquals(600, tiny.selectionEnd);
        tiny.findViewById(R.id.btn_cut).performClick();
        // A 600 ms clip is refused before encoding starts.
        assertEquals(SHORT, ShadowToast.getTextOfLatestToast());
        assertFalse(tiny.encodeDialog.isShowing());

        File audio = TestSupport.tone(dir, "b.mp3", 3);
        AudioCutAct act = open(audio, 3000);
        // Three ticks over 3 s: moving the left thumb from 0 to 2 leaves a 1 s selection, which is
        // still refused.
        CutSupport.dragTick(act.rangeSlider, 3, 0, 2);
        assertEquals(1000, act.selectionEnd - act.selectionStart);
        TestSupport.nextTap();
        act.findViewById(R.id.btn_cut).performClick();
        assertEquals(SHORT, ShadowToast.getTextOfLatestToast());
        assertFalse(act.encodeDialog.isShowing());

        // Moving the left thumb back to 0 restores the full 3 s, which is long enough to encode.
        CutSupport.dragTick(act.rangeSlider, 3, 2, 0);
        TestSupport.nextTap();
        act.findViewById(R.id.btn_cut).performClick();
        assertTrue(act.encodeDialog.isShowing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The dialog consumes Back each time; the first press only shows the press-again warning.
        assertTrue(act.encodeDialog.dispatchKeyEvent(back));
        assertEquals("再返回一次取消处理音频", ShadowToast.getTextOfLatestToast());
        assertTrue(act.encodeDialog.dispatchKeyEvent(back));
        await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.encodeDialog.isShowing());
        // A cancelled encode starts no result screen.
        assertNull(shadowOf(act).getNextStartedActivity());

        // A source gone before the cut: ffmpeg fails and the screen says so.
        assertTrue(audio.delete());
        TestSupport.nextTap();
        act.findViewById(R.id.btn_cut).performClick();
        await(() -> "音频处理失败！".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.encodeDialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());

        act.findViewById(R.id.iv_back).performClick();
        // iv_back finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void aFileThatCannotBeReadIsToldAndTheLoadingCloses() throws Exception {
        dir.mkdirs();
        File bad = new File(dir, "notes.mp3");
        java.nio.file.Files.write(bad.toPath(), "not audio".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioCutAct.class)
                .putExtra("audioFilePath", bad.getAbsolutePath());
        AudioCutAct act = Robolectric.buildActivity(AudioCutAct.class, intent).setup().get();
        // The progress dialog closes even though loading failed.
        await(() -> !act.progressDialog.isShowing(), 20000);
        assertEquals("音频处理失败！", ShadowToast.getTextOfLatestToast());
        // No player is created for a file that can't be decoded.
        assertNull(act.player);
    }

    /**
     * Toast text for a selection judged too short.
     */
    private static final String SHORT = "剪切后的音频时长太短，请重新选择区间";
}
