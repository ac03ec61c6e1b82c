/*
 * Exercises AudioCutActivity, whose fragments list holds a waveform track tab at index 0 and a
 * lyric tab at index 1; each tab can cut the source and hand the result to AudioSetDingAct. The
 * open helper gives the file its duration, builds the screen through start, records the
 * controller, and waits until the track tab has a sample player and the lyric tab has finished
 * loading. Every recorded controller is paused, stopped and destroyed after each test, and the
 * recognizer refusal is cleared. The tests check cut lengths, the output folder, stored DBHelper
 * rows, previews, tips and cancellation.
 */
package com.zalvitro.ding.cut;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioCutActivity;
import com.zalvitro.ding.ui.home.act.AudioSetDingAct;
import com.zalvitro.ding.ui.home.frag.AudioCutLyricFrag;
import com.zalvitro.ding.ui.home.frag.AudioCutTrackFrag;
import com.zalvitro.ding.utils.DBHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The two-tab ringtone editor (AudioCutActivity, started with audioFilePath): cut by waveform or by lyric lines. */
@RunWith(RobolectricTestRunner.class)
public class TwoTabEditorTest {

    /**
     * Recognizer path on the fake server; tests make it refuse to show stored-row and refusal
     * behaviour.
     */
    private static final String RECOGNIZER = "/video/flashRecognizer2";

    /**
     * Controllers of every screen still open; tearDown destroys them, and a test that closes one
     * itself clears the list so it isn't destroyed twice.
     */
    private final List<ActivityController<AudioCutActivity>> opened = new ArrayList<>();
    private File dir;
    private DBHelper db;

    @Before
    public void setUp() {
        TestSupport.reset();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in");
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    /** The editor listens on the app-wide EventBus: a screen left open would cut again for the next test. */
    @After
    public void tearDown() {
        for (ActivityController<AudioCutActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        TestSupport.server().setError(RECOGNIZER, null, null);
    }

    private AudioCutActivity open(File audio, long ms) {
        // known is given the duration the screen should see for the file before the activity
        // starts.
        ActivityController<AudioCutActivity> controller = start(TestSupport.known(audio, ms));
        opened.add(controller);
        AudioCutActivity act = controller.get();
        // Both tabs load separately; cutting or reading lyric rows before both are ready would
        // race with loading.
        await(() -> track(act).samplePlayer != null && lyric(act).binding.llLoading.getVisibility() == View.GONE, 30000);
        CutSupport.frame();
        return act;
    }

    private static ActivityController<AudioCutActivity> start(File audio) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioCutActivity.class)
                .putExtra("audioFilePath", audio.getAbsolutePath());
        return Robolectric.buildActivity(AudioCutActivity.class, intent).setup();
    }

    private static AudioCutTrackFrag track(AudioCutActivity act) {
        // Fragment order decides these casts: index 0 is the track tab, index 1 the lyric tab.
        return (AudioCutTrackFrag) act.fragments.get(0);
    }

    private static AudioCutLyricFrag lyric(AudioCutActivity act) {
        return (AudioCutLyricFrag) act.fragments.get(1);
    }

    /** Waits for the ringtone screen and returns the cut file it was given. */
    private static File ringtone(AudioCutActivity act) {
        // getNextStartedActivity consumes the intent, so a later call waits for the next cut's
        // screen.
        await(() -> shadowOf(act).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioSetDingAct.class.getName(), next.getComponent().getClassName());
        return new File(next.getStringExtra("audioFilePath"));
    }

    @Test
    public void trackAndLyricTabsCutAndStoredLinesAreReused() {
        // 22,050 Hz stereo: the track tab's player's buffer must still hold whole frames.
        File audio = new File(dir, "ring.wav");
        dir.mkdirs();
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=6.5", "-ar", "22050", "-ac", "2", audio.getPath());
        AudioCutActivity act = open(audio, 6500);

        // Track tab: the first two of six ticks (6.5 s / 6 each).
        AudioCutTrackFrag track = track(act);
        // With 6 ticks, the right thumb moves from tick 6 to tick 2: 6500 × 2 / 6 = 2166.67 ms,
        // kept as 2166.
        CutSupport.dragTick(track.rangeSlider, 6, 6, 2);
        assertEquals(2166, track.selectionEndMillis);
        track.getView().findViewById(R.id.btn_cut).performClick();
        assertTrue(act.progressDialog.isShowing());
        File cut = ringtone(act);
        // Cuts go to the public Music folder, inside a directory named after the package.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                act.getPackageName()), cut.getParentFile());
        // 2.17 s within 0.15 s, which matches the 2166 ms selection after encoding.
        assertEquals(2.17, TestSupport.seconds(cut), 0.15);
        // The cut file itself is stored with type audio.
        assertEquals("audio", db.queryByFilePath(cut.getAbsolutePath()).getResultType());

        // Lyric tab: the recognised lines (0-3 s, 3-6.5 s); the first one is picked.
        AudioCutLyricFrag lyric = lyric(act);
        assertEquals(2, lyric.lyricRows.size());
        act.viewPager.setCurrentItem(1);
        CutSupport.frame();
        // Switching to the lyric tab selects its first line, so that line's 3000 ms end bounds the
        // cut.
        assertEquals(3000, lyric.endTime);
        // Playing one tab's preview stops the other's.
        track.playButton.performClick();
        assertTrue(track.samplePlayer.isPlaying());
        lyric.binding.ivPlayer.performClick();
        assertFalse(track.samplePlayer.isPlaying());
        assertTrue(lyric.mediaPlayer.isPlaying());
        // The second tap stops the lyric preview before cutting.
        lyric.binding.ivPlayer.performClick();
        lyric.binding.btnCut.performClick();
        assertEquals(3.0, TestSupport.seconds(ringtone(act)), 0.15);
        // The source, unlisted before, gets a text row from recognition.
        await(() -> db.queryByFilePath(audio.getAbsolutePath()) != null, 5000);
        assertEquals("text", db.queryByFilePath(audio.getAbsolutePath()).getResultType());
        // Closed and removed from the list here, so tearDown doesn't destroy it again and its
        // EventBus listener can't react to the next screen's cut.
        opened.get(0).pause().stop().destroy();
        opened.clear();

        // Opened again while the recognizer refuses: the stored lines are shown.
        TestSupport.server().setError(RECOGNIZER, 500, "识别服务繁忙");
        AudioCutActivity again = open(audio, 6500);
        assertEquals(2, lyric(again).lyricRows.size());
        // The recognizer now answers 500, so llNormal being visible shows the lines came from the
        // stored row.
        assertEquals(View.VISIBLE, lyric(again).binding.llNormal.getVisibility());
    }

    @Test
    public void unreadableFileIsTold() throws IOException {
        File bad = new File(dir, "bad.mp3");
        dir.mkdirs();
        // Bytes that aren't audio make loading fail.
        Files.write(bad.toPath(), "no audio".getBytes());
        ActivityController<AudioCutActivity> controller = start(bad);
        opened.add(controller);
        // The track tab's loading dialog closes after the failure.
        await(() -> !track(controller.get()).loadingDialog.isShowing(), 20000);
        assertTrue(ShadowToast.showedToast("音频处理失败！"));
    }

    @Test
    public void leavingWhileTheFileLoadsIsSafe() {
        File audio = new File(dir, "ring.wav");
        dir.mkdirs();
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=6", audio.getPath());
        // the loading thread runs when the test says; what reaches RxJava's error handler would end the app
        List<Runnable> loads = new ArrayList<>();
        List<Throwable> crashes = new ArrayList<>();
        // Io work is queued in loads instead of running, so the test decides when the file read
        // happens relative to destroy.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(loads::add));
        // Errors reaching RxJava's global handler are collected instead of ending the run, so the
        // assertion below can see them.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            ActivityController<AudioCutActivity> controller = start(TestSupport.known(audio, 6000));
            loads.remove(0).run();   // the file is read; its result waits on the main looper
            // The screen is destroyed while the read's result still waits on the main looper.
            controller.pause().stop().destroy();
            // A zero-length await just lets the main looper run, which delivers the queued result
            // to the destroyed screen.
            await(() -> true, 0);
            // An empty list means delivery after destroy sent nothing to the error handler.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Restores the default schedulers and error handling for later tests, even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void lyricTabTipsAndCancelledCut() {
        // Stored as music without words: the tip, without asking the recognizer.
        TestSupport.server().setError(RECOGNIZER, 500, "识别服务繁忙");
        File music = TestSupport.tone(dir, "music.mp3", 3);
        // Empty text with type bgm marks the file as music without words.
        db.updateText(music.getAbsolutePath(), "", "bgm");
        AudioCutActivity act = open(music, 3000);
        assertEquals(View.VISIBLE, lyric(act).binding.llNoData.getVisibility());
        assertEquals("未识别出歌词内容", lyric(act).binding.tvTips.getText().toString());

        // The track tab's cut, cancelled with Back twice.
        track(act).getView().findViewById(R.id.btn_cut).performClick();
        assertTrue(act.progressDialog.isShowing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first Back only warns and the second cancels, the same as in the waveform cutter.
        act.progressDialog.dispatchKeyEvent(back);
        act.progressDialog.dispatchKeyEvent(back);
        await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.progressDialog.isShowing());
        // Cancelled, so no ringtone screen was started.
        assertNull(shadowOf(act).getNextStartedActivity());

        // Not stored yet: the recognizer's refusal is shown on the tab.
        File other = TestSupport.tone(dir, "other.mp3", 3);
        AudioCutActivity second = open(other, 3000);
        // The server's message appears both in the tab's tip and as a toast.
        assertEquals("识别服务繁忙", lyric(second).binding.tvTips.getText().toString());
        assertEquals("识别服务繁忙", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the file unlisted.
        assertNull(db.queryByFilePath(other.getAbsolutePath()));
    }
}
