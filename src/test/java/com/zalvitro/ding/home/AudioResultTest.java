/*
 * Tests AudioResultAct both when it is opened with path, title and uri extras and when another app
 * opens it with a VIEW or SEND intent. setUp resets shared state, installs the test media rows,
 * grants storage permissions and picks a "made" folder under the external files dir for tones.
 * Tests tap the binding's controls and read the started intents, the dialog held in
 * DialogUtils.currentDialog, system settings and DBHelper records.
 */
package com.zalvitro.ding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 7: the result screen's actions, and the screen opened from another app. */
@RunWith(RobolectricTestRunner.class)
public class AudioResultTest {

    private Application app;
    private File dir;

    @Before
    public void setUp() {
        TestSupport.reset();
        MediaRows.install();
        app = RuntimeEnvironment.getApplication();
        // Tones are written to a "made" folder in the app's external files dir.
        dir = new File(app.getExternalFilesDir(null), "made");
        // Storage permissions are granted up front, so the screen does not stop to ask for them.
        shadowOf(app).grantPermissions(Utils.STORAGE_PERMISSIONS);
    }

    /** A tone that the device's media readers and player know. */
    private File tone(String name, double seconds) {
        // The length goes in as milliseconds, for example 4 seconds as 4000.
        return TestSupport.known(TestSupport.tone(dir, name, seconds), (long) (seconds * 1000));
    }

    private AudioResultAct show(File f, Uri uri) {
        // The screen reads the "path", "title" and "uri" extras.
        Intent intent = new Intent(app, AudioResultAct.class).putExtra("path", f.getPath())
                .putExtra("title", "格式转换结果").putExtra("uri", uri);
        AudioResultAct act = Robolectric.buildActivity(AudioResultAct.class, intent).setup().get();
        // Waits up to 5 seconds for the screen's prepared flag before any test taps play.
        TestSupport.await(() -> act.prepared, 5000);
        return act;
    }

    private static String dialogContent() {
        // The shared dialog must be on screen before its message is read.
        assertTrue(DialogUtils.currentDialog.isShowing());
        return ((TextView) DialogUtils.currentDialog.findViewById(R.id.tv_content)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        // After each click, an await with a condition that already holds, the same settle step
        // used throughout these tests.
        TestSupport.await(() -> true, 0);
    }

    @Test
    public void playsSharesShowsPathSetsRingtoneAndOpensCut() {
        TestSupport.login("13800000704");
        File f = tone("r.mp3", 4);
        // The returned content URI is the value later expected in the ringtone setting.
        Uri uri = MediaRows.add(f, 4000);
        AudioResultAct act = show(f, uri);
        assertEquals("r", act.binding.tvName.getText().toString());

        tap(act.binding.ivPlay);
        assertTrue(act.player.isPlaying());
        tap(act.binding.ivPlay);
        assertFalse(act.player.isPlaying());

        tap(act.binding.llShare);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's provider authority.
        assertEquals("com.zalvitro.ding.provider", shared.getAuthority());

        tap(act.binding.llFilePath);
        assertTrue(dialogContent().contains(f.getPath()));
        DialogUtils.currentDialog.dismiss();

        // Allows writing system settings, so confirming the ringtone dialog can store the URI.
        TestSupport.appOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED);
        tap(act.binding.llLs);
        DialogUtils.currentDialog.findViewById(R.id.tv_confirm).performClick();   // the call tone is checked
        TestSupport.await(() -> true, 0);
        assertEquals(uri.toString(), Settings.System.getString(act.getContentResolver(), Settings.System.RINGTONE));

        tap(act.binding.llCj);
        Intent cut = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioCutAct.class.getName(), cut.getComponent().getClassName());
        assertEquals(f.getPath(), cut.getStringExtra("audioFilePath"));
        // Starting the cutter also finishes this screen.
        assertTrue(act.isFinishing());
    }

    @Test
    public void extractionIsForVipAndShowsTheSeparatedTrack() {
        TestSupport.login("13800000705");
        File f = tone("song.mp3", 6);
        // Here the screen gets a file URI rather than a media row.
        AudioResultAct act = show(f, Uri.fromFile(f));
        tap(act.binding.llRs);
        assertEquals("开通会员解锁功能", dialogContent());
        DialogUtils.currentDialog.dismiss();

        TestSupport.vip();
        tap(act.binding.llRs);
        // Extraction may take up to 30 seconds before the screen closes.
        TestSupport.await(act::isFinishing, 30000);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals("人声提取结果", result.getStringExtra("title"));
        String path = result.getStringExtra("path");
        assertTrue(new File(path).getName().startsWith("人声_"));
        assertEquals("voice", new DBHelper(act).queryByFilePath(path).getResultType());

        // the result of an extraction offers no further extraction
        AudioResultAct second = Robolectric.buildActivity(AudioResultAct.class, result).setup().get();
        assertEquals(View.GONE, second.binding.llBz.getVisibility());
        assertEquals(View.GONE, second.binding.llRs.getVisibility());
    }

    @Test
    public void openedFromOutsideShowsTheFileAndRefusesOtherFormats() {
        File f = tone("shared.mp3", 3);
        Uri uri = MediaRows.add(f, 3000);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/mpeg").setClass(app, AudioResultAct.class);
        AudioResultAct act = Robolectric.buildActivity(AudioResultAct.class, view).setup().get();
        TestSupport.await(() -> true, 0);
        // The content URI is mapped back to the file path the media row was registered with.
        assertEquals(f.getPath(), act.filePath);
        assertEquals("导入外部音频", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, act.binding.llShare.getVisibility());

        // An ac3 tone registered as a media row, so the URI itself resolves and only the format is
        // refused.
        Uri other = MediaRows.add(tone("other.ac3", 3), 3000);
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/ac3").putExtra(Intent.EXTRA_STREAM, other)
                .setClass(app, AudioResultAct.class);
        AudioResultAct refused = Robolectric.buildActivity(AudioResultAct.class, send).setup().get();
        TestSupport.await(() -> true, 0);
        assertEquals("不支持ac3格式的音频", dialogContent());
        DialogUtils.currentDialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aSharedVideoOrAnUnreadableUriClosesTheScreen() {
        Intent video = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(dir, "clip.mp4"))).setClass(app, AudioResultAct.class);
        assertTrue(Robolectric.buildActivity(AudioResultAct.class, video).setup().get().isFinishing());
        Intent gone = new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.elsewhere/audio/1")).setClass(app, AudioResultAct.class);
        assertTrue(Robolectric.buildActivity(AudioResultAct.class, gone).setup().get().isFinishing());
    }
}
