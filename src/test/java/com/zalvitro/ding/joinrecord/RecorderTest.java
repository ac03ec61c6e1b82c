/*
 * Drives RecorderAct with a fake microphone: setUp installs an AudioRecord source yielding a 440
 * Hz sine at 16 kHz, paced in real time, with its peak taken from the volatile level field. The
 * same play button starts and stops each take. stop waits for the take's file to be added to
 * recordedFiles, then registers it with its measured length. Saving joins the takes into one
 * 16-bit mono WAV shown on AudioResultAct. The tests check the login, microphone and empty-save
 * guards, stopping on pause, how the wave view follows loudness, and that a cancelled save is not
 * redone. tearDown clears the app-wide recorder so a take left running does not reach the next
 * test.
 */
package com.zalvitro.ding.joinrecord;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.home.act.RecorderAct;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;
import com.zalvitro.ding.utils.idealrecorder.record.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Job 2: record takes from the microphone and save them joined into one WAV. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /** The peak of the tone the microphone hears. */
    private volatile double level = 8000;

    @Before
    public void setUp() {
        TestSupport.reset();
        // A microphone hearing a 440 Hz tone, delivering samples in real time as a device does.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Count of samples delivered so far, so each read continues the sine's phase where the
            // last one ended.
            private long read;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) {
                    // Sample n is level·sin(2π·440·n/16000); with level 8000 and n = 10 that is
                    // 8000·sin(0.55π), about 7900.
                    data[offset + i] = (short) (level * Math.sin(2 * Math.PI * 440 * (read + i) / 16000.0));
                }
                read += size;
                try {
                    // Sleeps as long as the samples would take to arrive at 16 kHz, so 1600 shorts
                    // take 100 ms and a take's length follows wall time.
                    Thread.sleep(size * 1000L / 16000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching the exception cleared.
                    Thread.currentThread().interrupt();
                }
                // Always reports the whole request as filled.
                return size;
            }
        });
    }

    /** The recorder is an app-wide singleton: end a take a failed test left running. */
    @After
    public void tearDown() throws InterruptedException {
        Recorder recorder = IdealRecorder.getInstance().audioRecorder;
        // The flag is cleared before the join so the thread has a chance to end; the join waits at
        // most 5 s.
        recorder.recording = false;
        Thread thread = recorder.recordThread;
        if (thread != null) {
            thread.join(5000);
        }
        // Reset so the next test's first take starts from a cleared state.
        IdealRecorder.getInstance().started.set(false);
    }

    private static void grantAll() {
        // FileUtils fixes its folders at first use in the JVM, so in later tests the takes lie outside the app's
        // own folders, where the recorder needs the storage permission too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // STORAGE_PERMISSIONS is granted as well as the two permissions named above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE_PERMISSIONS);
    }

    private static void recordFor(RecorderAct act, long millis) {
        act.binding.ivPlay.performClick();
        // Waits until the activity reports recording, then lets the take run for millis of wall
        // time.
        await(() -> act.recording, 5000);
        waitFor(millis);
    }

    private static void waitFor(long millis) {
        // Uses wall time, not the shadow clock, since the source paces reads with Thread.sleep;
        // the limit adds 5 s of slack.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end, millis + 5000);
    }

    /** Stops the take and waits for its file. */
    private static File stop(RecorderAct act) {
        // The count before stopping locates the new take: with one take saved already, the new one
        // is at index 1.
        int takes = act.recordedFiles.size();
        act.binding.ivPlay.performClick();
        await(() -> act.recordedFiles.size() == takes + 1, 5000);
        File take = new File((String) act.recordedFiles.get(takes));
        // Registers the take with its measured length in milliseconds, so 1.13 s becomes 1130.
        return TestSupport.known(take, Math.round(TestSupport.seconds(take) * 1000));
    }

    @Test
    public void recordsTwoTakesAndSavesThemJoinedIntoOneWav() {
        TestSupport.login("13800000711");
        grantAll();
        RecorderAct act = Robolectric.buildActivity(RecorderAct.class).setup().get();
        // Save stays hidden until something has been recorded.
        assertEquals(View.GONE, act.binding.tvSave.getVisibility());

        recordFor(act, 1100);
        assertEquals(View.VISIBLE, act.binding.tvSave.getVisibility());
        assertFalse(act.binding.waveView.amplitudes.isEmpty());
        // Advances the main looper 1 s so the on-screen timer reads 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01", act.binding.tvDuration.getText().toString());
        File take = stop(act);
        assertFalse(act.recording);
        String format = Media.probe(take);
        // The take keeps the source's format: 16-bit PCM, 16000 Hz, one channel.
        assertTrue(format, format.contains("codec_name=pcm_s16le") && format.contains("sample_rate=16000")
                && format.contains("channels=1"));
        double first = TestSupport.seconds(take);
        // 1100 ms was recorded; the lower bound of 0.8 s leaves room for the time the start takes.
        assertTrue("take of " + first + " s", first > 0.8);

        // Save during the second take: it stops the take first, then joins both.
        recordFor(act, 1100);
        act.binding.tvSave.performClick();
        await(act::isFinishing, 30000);
        assertEquals(2, act.recordedFiles.size());
        // Each take is written to its own file.
        assertNotEquals(act.recordedFiles.get(0), act.recordedFiles.get(1));
        double second = TestSupport.seconds(new File((String) act.recordedFiles.get(1)));
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("录音结果", result.getStringExtra("title"));
        File out = new File(result.getStringExtra("path"));
        assertTrue(out.getName(), out.getName().startsWith("录音_") && out.getName().endsWith(".wav"));
        assertTrue(Media.probe(out), Media.probe(out).contains("codec_name=pcm_s16le"));
        // The joined length must be the sum of both takes within 0.05 s, e.g. 1.05 s plus 1.08 s
        // gives 2.13 s.
        assertEquals(first + second, TestSupport.seconds(out), 0.05);
        assertTrue(new DBHelper(act).queryByFilePath(out.getAbsolutePath()) != null);
    }

    @Test
    public void asksForLoginAndMicrophoneSavesNothingEmptyAndStopsOnLeaving() {
        ActivityController<RecorderAct> controller = Robolectric.buildActivity(RecorderAct.class).setup();
        RecorderAct act = controller.get();
        act.binding.ivPlay.performClick();
        // Before login the play button opens the login screen and shows no dialog.
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.login("13800000712");
        act.binding.ivPlay.performClick();
        // Once logged in, without the permission, a dialog comes up before the system request.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.tv_ok).performClick();
        String[] asked = shadowOf(act).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        // The denial is fed back with the activity's own request code and must give the denied
        // toast without recording.
        act.onRequestPermissionsResult(110, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(act.getString(R.string.permission_info_record_denied), ShadowToast.getTextOfLatestToast());
        assertFalse(act.recording);

        grantAll();
        act.binding.tvSave.performClick();
        // Saving with no takes is refused by toast.
        assertEquals("没有可保存的录音", ShadowToast.getTextOfLatestToast());

        recordFor(act, 300);
        // Pausing during a take ends it: the take's file still appears and is longer than the
        // 44-byte WAV header.
        controller.pause();
        await(() -> act.recordedFiles.size() == 1, 5000);
        assertFalse(act.recording);
        assertTrue(new File((String) act.recordedFiles.get(0)).length() > 44);
    }

    @Test
    public void waveFollowsLoudnessAndACancelledSaveIsNotRedoneByTheNextStop() {
        TestSupport.login("13800000713");
        grantAll();
        RecorderAct act = Robolectric.buildActivity(RecorderAct.class).setup().get();
        // A quiet tone with a peak of 300 must keep the wave's peak under 400.
        level = 300;
        recordFor(act, 400);
        assertTrue("quiet peak " + act.binding.waveView.maxAmplitude, act.binding.waveView.maxAmplitude < 400);
        // Raising the level mid-take must lift the wave's peak above 12000.
        level = 16000;
        waitFor(600);
        assertTrue("loud peak " + act.binding.waveView.maxAmplitude, act.binding.waveView.maxAmplitude > 12000);
        stop(act);

        // Save during the second take, and cancel the save it starts after the stop.
        recordFor(act, 400);
        act.binding.tvSave.performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Both backs are posted together, so the second cancels right after the first warns.
        new Handler(Looper.getMainLooper()).post(() -> {
            act.progressDialog.dispatchKeyEvent(back);
            act.progressDialog.dispatchKeyEvent(back);
        });
        await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(act.progressDialog.isShowing());
        File second = new File((String) act.recordedFiles.get(1));
        // The cancelled save left the second take in place, and it is registered like the others.
        TestSupport.known(second, Math.round(TestSupport.seconds(second) * 1000));

        recordFor(act, 400);
        stop(act);
        // A plain stop must leave saving false, so the cancelled save is not run again.
        assertFalse("a plain stop saves", act.saving);

        act.binding.tvSave.performClick();
        await(act::isFinishing, 30000);
        // The final save joins all three takes and its progress must end at 90 or more.
        assertTrue("progress " + act.progressDialog.getProgress(), act.progressDialog.getProgress() >= 90);
    }
}
