/*
 * Exercises JointAudioAct, which scans the device's audio into a list, lets the user pick files in
 * order into a strip, and joins them into one MP3 shown on AudioResultAct. setUp resets shared
 * test state and installs MediaRows. listed writes a tone into Music and registers it with its
 * duration so the scan finds it. open builds the activity in stages so the strip is hidden before
 * the scan, then waits until the strip or the empty view shows. The tests cover pick and removal
 * order, which rows the scan keeps, the login and count guards, cursor closing, and a cancel
 * followed by a retry with mixed input formats.
 */
package com.zalvitro.ding.joinrecord;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.home.act.JointAudioAct;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.UriUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Job 1: join the device's audio files with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class JoinAudioTest {

    /**
     * Folder each test's tone files are written to.
     */
    private File music;

    @Before
    public void setUp() {
        TestSupport.reset();
        MediaRows.install();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
    }

    private File listed(String name, double seconds) {
        // The same rounded length in milliseconds goes to known and to the media row, so 1.5 s
        // becomes 1500.
        File file = TestSupport.known(TestSupport.tone(music, name, seconds), Math.round(seconds * 1000));
        MediaRows.add("external", file, name, Math.round(seconds * 1000), null);
        return file;
    }

    private JointAudioAct open(int rows) {
        // Stops after start so the strip can be hidden before postCreate and resume run the scan.
        ActivityController<JointAudioAct> controller = Robolectric.buildActivity(JointAudioAct.class).create().start();
        JointAudioAct act = controller.get();
        // The scan's end shows the list with its strip (fl) or the empty view: hide the strip until then.
        act.binding.fl.setVisibility(View.GONE);
        controller.postCreate(null).resume().visible();
        // Either view turning visible marks the scan's end; the wait allows 10 s.
        await(() -> act.binding.fl.getVisibility() == View.VISIBLE || act.binding.llNoData.getVisibility() == View.VISIBLE, 10000);
        // Checking the count here makes every caller fail at once if the scan kept or dropped the
        // wrong files.
        assertEquals(rows, act.audioList.size());
        return act;
    }

    /** The list row of the file. */
    private View rowOf(JointAudioAct act, File file) {
        // Rows are matched by resolving each entity's content URI to a path, since list order
        // comes from the scan, not from the order files were added.
        for (int i = 0; i < act.audioList.size(); i++) {
            AudioEntity entity = (AudioEntity) act.audioList.get(i);
            if (file.getAbsolutePath().equals(UriUtils.getFilePath(act, entity.getContentUri()))) {
                return TestSupport.row(act.binding.recyclerView, i);
            }
        }
        // Fails the test when the scan did not keep the file.
        throw new AssertionError("not listed: " + file);
    }

    private static Intent started(JointAudioAct act) {
        // getNextStartedActivity consumes the intent, so each call sees the next one.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void joinsChosenFilesKeepingTheirFormatAndShowsTheResult() {
        TestSupport.login("13800000701");
        File a = listed("a.mp3", 1.0);
        File b = listed("b.mp3", 1.5);
        JointAudioAct act = open(2);

        rowOf(act, a).findViewById(R.id.iv_player).performClick();
        assertTrue(act.currentAudio.isPlaying());

        // Picking a, then b, then a again shows that one file may be chosen more than once, giving
        // three chips.
        rowOf(act, a).findViewById(R.id.btn_right_now_use).performClick();
        rowOf(act, b).findViewById(R.id.btn_right_now_use).performClick();
        rowOf(act, a).findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(3, act.selectedPaths.size());
        // Removing the first chip drops only the first a, leaving b then a.
        TestSupport.row(act.binding.rvSelect, 0).findViewById(R.id.iv_close).performClick();
        assertEquals(java.util.Arrays.asList(b.getAbsolutePath(), a.getAbsolutePath()), act.selectedPaths);
        TextView chip = TestSupport.row(act.binding.rvSelect, 0).findViewById(R.id.tv_duration);
        // b lasts 1.5 s yet its chip reads 00:01, so the shown duration is cut to whole seconds
        // rather than rounded.
        assertEquals("00:01", chip.getText().toString());

        act.binding.tvJoint.performClick();
        assertTrue(act.progressDialog.isShowing());
        // The activity finishes itself once the join is done; 30 s is allowed.
        await(act::isFinishing, 30000);
        Intent result = started(act);
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("音频拼接结果", result.getStringExtra("title"));
        File out = new File(result.getStringExtra("path"));
        // The name is passed as the failure message so a wrong name is shown.
        assertTrue(out.getName(), out.getName().startsWith("拼接_") && out.getName().endsWith(".mp3"));
        assertTrue(Media.probe(out), Media.probe(out).contains("codec_name=mp3"));
        // 1.0 s plus 1.5 s gives 2.5 s, within 0.15 s.
        assertEquals(2.5, TestSupport.seconds(out), 0.15);
        assertNotNull(new DBHelper(act).queryByFilePath(out.getAbsolutePath()));
    }

    @Test
    public void listsOnlyPlayableAudioAndGuardsUseAndJoin() throws Exception {
        // The rows to skip are the newest, so the scan (newest first) meets them before the one it keeps.
        File ok = TestSupport.tone(music, "ok.wav", 1.0);
        // Dated an hour back so the rows added after it are newer and are met first.
        ok.setLastModified(System.currentTimeMillis() - 3600_000);
        MediaRows.add("external", TestSupport.known(ok, 1000), "ok", 1000, null);
        // other.ogg is not passed to known, none.mp3 has a duration of 0 and empty.mp3 has no
        // bytes; open(1) requires all three to be left out.
        MediaRows.add("external", TestSupport.tone(music, "other.ogg", 1.0), "other", 1000, null);
        MediaRows.add("external", TestSupport.tone(music, "none.mp3", 1.0), "none", 0, null);
        File empty = new File(music, "empty.mp3");
        assertTrue(empty.createNewFile());
        MediaRows.add("external", empty, "empty", 1000, null);
        JointAudioAct act = open(1);
        assertEquals(ok.getAbsolutePath(), UriUtils.getFilePath(act, ((AudioEntity) act.audioList.get(0)).getContentUri()));

        rowOf(act, ok).findViewById(R.id.btn_right_now_use).performClick();
        // Without login, using a row opens the login screen and selects nothing.
        assertEquals(MsgLoginActivity.class.getName(), started(act).getComponent().getClassName());
        assertTrue(act.selectedPaths.isEmpty());
        act.binding.tvJoint.performClick();
        // With nothing selected, the join is refused by toast.
        assertEquals("请选择要拼接的音频", ShadowToast.getTextOfLatestToast());

        TestSupport.login("13800000702");
        rowOf(act, ok).findViewById(R.id.btn_right_now_use).performClick();
        act.binding.tvJoint.performClick();
        // One file is not enough: the join is refused before the progress dialog shows or any
        // activity starts.
        assertEquals("请最少选择两个音频", ShadowToast.getTextOfLatestToast());
        assertFalse(act.progressDialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void theScanClosesTheLibrarysCursors() {
        listed("a.mp3", 1.0);
        open(1);
        // Checked first so the loop below cannot pass by having nothing to check.
        assertFalse(MediaRows.served.isEmpty());
        // Every cursor served to the scan must be closed by the time the list shows.
        for (android.database.Cursor cursor : MediaRows.served) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void backTwiceCancelsAndMixedFormatsJoinToMp3() {
        TestSupport.login("13800000703");
        // A WAV and an M4A input must still join into an MP3 output.
        File a = listed("a.wav", 2.0);
        File b = listed("b.m4a", 2.0);
        JointAudioAct act = open(2);
        rowOf(act, a).findViewById(R.id.btn_right_now_use).performClick();
        rowOf(act, b).findViewById(R.id.btn_right_now_use).performClick();

        act.binding.tvJoint.performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back on the progress dialog only warns; the second cancels.
        act.progressDialog.dispatchKeyEvent(back);
        assertEquals("再返回一次取消处理音频", ShadowToast.getTextOfLatestToast());
        act.progressDialog.dispatchKeyEvent(back);
        await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertFalse(act.progressDialog.isShowing());
        // Cancelling keeps the activity open and starts no result screen.
        assertFalse(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());

        // The second join runs after the shadow clock has moved 2 s past the cancelled one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        act.binding.tvJoint.performClick();
        await(act::isFinishing, 30000);
        File out = new File(started(act).getStringExtra("path"));
        assertTrue(out.getName(), out.getName().endsWith(".mp3"));
        assertTrue(Media.probe(out), Media.probe(out).contains("codec_name=mp3"));
        // 2.0 s plus 2.0 s gives 4.0 s, within 0.15 s.
        assertEquals(4.0, TestSupport.seconds(out), 0.15);
        // Progress counts against this join's length only, not the cancelled one's too.
        assertTrue("progress " + act.progressDialog.getProgress(), act.progressDialog.getProgress() >= 90);
    }
}
