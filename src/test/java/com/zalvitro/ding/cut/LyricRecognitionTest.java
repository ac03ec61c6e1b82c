/*
 * Drives AudioCutAct under Robolectric through lyric recognition. Each test gives the source file
 * a fake duration through the shadow metadata retriever, starts the activity with audioFilePath,
 * waits for its player and taps tv_end, which shows the encode dialog. A fake server behind
 * TestSupport answers the recognizer path, and setError makes it refuse with a status and message.
 * Outcomes are read from the started AudioLyricAct intent, from toasts and dialog texts, and from
 * the DBHelper row keyed by the file's absolute path.
 */
package com.zalvitro.ding.cut;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioLyricAct;
import com.zalvitro.ding.utils.DBHelper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Lyric recognition started from the cutter's link: encode, upload, lines or the no-lyrics tip, stored per file. */
@RunWith(RobolectricTestRunner.class)
public class LyricRecognitionTest {

    /**
     * Server path whose replies the tests switch between success and refusal through
     * TestSupport.server().setError.
     */
    private static final String RECOGNIZER = "/video/flashRecognizer2";

    private File dir;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        // Runs before the directory and helper are created, so each test starts from TestSupport's
        // baseline.
        TestSupport.reset();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "in");
        db = new DBHelper(RuntimeEnvironment.getApplication());
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        // A null status and message clear any refusal a test set, so the next test's recognizer
        // answers normally.
        TestSupport.server().setError(RECOGNIZER, null, null);
    }

    /** Opens the cutter and taps the lyric link. */
    private AudioCutAct recognize(File audio, long ms) {
        // Robolectric's retriever reports only what it is told, so the duration the cutter reads
        // is the ms passed here, not the file's real length.
        ShadowMediaMetadataRetriever.addMetadata(audio.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioCutAct.class)
                .putExtra("audioFilePath", audio.getAbsolutePath());
        AudioCutAct act = Robolectric.buildActivity(AudioCutAct.class, intent).setup().get();
        // tv_end is tapped only once the player exists; the 20 s bound covers loading the file.
        await(() -> act.player != null, 20000);
        act.findViewById(R.id.tv_end).performClick();
        // The encode dialog is already showing right after the tap, so encoding comes before any
        // upload.
        assertTrue(act.encodeDialog.isShowing());
        return act;
    }

    @Test
    public void linesOpenTheLyricCutterAndAreStored() throws Exception {
        File audio = TestSupport.tone(dir, "song.mp3", 7);
        AudioCutAct act = recognize(audio, 7000);
        await(() -> shadowOf(act).peekNextStartedActivity() != null, 30000);
        Intent lyric = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioLyricAct.class.getName(), lyric.getComponent().getClassName());
        assertEquals(audio.getAbsolutePath(), lyric.getStringExtra("path"));
        // The data extra is a JSON array; its first object's sentence_list holds the recognised
        // lines, two for the 7 s tone.
        JSONArray sentences = new JSONArray(lyric.getStringExtra("data")).getJSONObject(0).getJSONArray("sentence_list");
        assertEquals(2, sentences.length());
        // The last line ends at the 7000 ms length, within 500 ms.
        assertEquals(7000, sentences.getJSONObject(1).getLong("end_time"), 500);
        // What gets uploaded is an AAC encode of the source.
        assertTrue(new File(act.encodedPath).getName().endsWith(".aac"));
        assertFalse(act.encodeDialog.isShowing());
        assertFalse(act.loadingDialog.isShowing());

        // Not listed before: the file gets a row holding the result.
        await(() -> db.queryByFilePath(audio.getAbsolutePath()) != null, 5000);
        assertEquals("text", db.queryByFilePath(audio.getAbsolutePath()).getResultType());
        assertEquals(lyric.getStringExtra("data"), db.queryByFilePath(audio.getAbsolutePath()).getText());
    }

    @Test
    public void silenceGivesTheNoLyricsTipAndRefusalsAreShown() {
        File quiet = new File(dir, "quiet.mp3");
        TestSupport.ffmpeg("-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo", "-t", "3", quiet.getAbsolutePath());
        // The file is listed beforehand as audio with empty text, so the later check sees that
        // same row switched to bgm.
        db.insertRecord(quiet.getAbsolutePath(), "", "audio", false);
        AudioCutAct act = recognize(quiet, 3000);
        // The no-lyrics tip appears in a dialog, not a toast; 30 s covers encoding plus the round
        // trip.
        await(() -> CutSupport.dialogTexts().contains("未识别出歌词内容"), 30000);
        assertFalse(act.loadingDialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());
        // A listed file keeps its one row, now marked as music without words.
        await(() -> "bgm".equals(db.queryByFilePath(quiet.getAbsolutePath()).getResultType()), 5000);

        // On a 500 with a message, the server's own message is what the user sees as a toast.
        TestSupport.server().setError(RECOGNIZER, 500, "识别服务繁忙");
        act.findViewById(R.id.tv_end).performClick();
        await(() -> "识别服务繁忙".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertFalse(act.loadingDialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());
    
        // Offline at the tap: nothing is encoded. Offline once encoded: told so, the spinner goes.
        TestSupport.server().setError(RECOGNIZER, null, null);
        String offline = act.getString(R.string.network_is_not_available);
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the connectivity check on the tap fails before anything is
        // encoded.
        shadowOf(cm).setActiveNetworkInfo(null);
        act.findViewById(R.id.tv_end).performClick();
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        assertFalse(act.encodeDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        act.findViewById(R.id.tv_end).performClick();
        // The network drops just after a successful tap, so encoding runs and the later check
        // fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Three toasts by now: the refusal, the offline tap and this second offline notice.
        await(() -> ShadowToast.shownToastCount() == 3, 20000);
        assertEquals(offline, ShadowToast.getTextOfLatestToast());
        assertFalse(act.loadingDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Two hours or more: not sent, a tip says why.
        File longer = TestSupport.tone(dir, "long.mp3", 1);
        ShadowMediaMetadataRetriever.addMetadata(longer.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(7200 * 1000));
        AudioCutAct big = Robolectric.buildActivity(AudioCutAct.class, new Intent(RuntimeEnvironment.getApplication(),
                AudioCutAct.class).putExtra("audioFilePath", longer.getAbsolutePath())).setup().get();
        big.findViewById(R.id.tv_end).performClick();
        await(() -> CutSupport.dialogTexts().contains("当前音频文件过大"), 5000);
        // The length is refused before encoding, so the encode dialog never shows.
        assertFalse(big.encodeDialog.isShowing());
    }
}
