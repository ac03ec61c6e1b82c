/*
 * Drives ResetDingAct and SystemDingAct under Robolectric, against media rows from MediaRows and
 * playback info registered with ShadowMediaPlayer. setUp clears shared test state, installs the
 * media rows and raises the ring stream volume. tone() creates a file, adds an internal media row
 * flagged for one tone type and registers the row's URI for playback. replace() opens
 * SystemDingAct for a type and waits until its list has loaded. Each test adds its rows and
 * Settings.System values before starting an activity, because the activities read them when they
 * start.
 */
package com.zalvitro.ding.joinrecord;

import static com.zalvitro.ding.TestSupport.await;
import static com.zalvitro.ding.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.home.act.ResetDingAct;
import com.zalvitro.ding.ui.home.act.SystemDingAct;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Jobs 3 and 4: the current system tones, and replacing one with a built-in tone. */
@RunWith(RobolectricTestRunner.class)
public class SystemTonesTest {

    /**
     * Set again in each setUp, so every test reads and writes Settings.System through the current
     * test's application.
     */
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Runs before the media rows are installed, so nothing left by an earlier test is carried
        // into this one.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        MediaRows.install();
        // A phone whose ringer is not silent.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** A built-in tone of the internal volume, marked with flag (e.g. "is_ringtone"). */
    private Uri tone(String name, String title, String flag) {
        // The 500 passed to TestSupport.known is the same 500 given as the media row's duration
        // and as the MediaInfo duration, so the file, its row and the player shadow agree on the
        // tone's length.
        File file = TestSupport.known(TestSupport.tone(new File(app.getFilesDir(), "tones"), name, 0.5), 500);
        Uri uri = MediaRows.add("internal", file, title, 500, flag);
        // Registers the content URI itself, not the file path, because that URI is what the
        // activity plays. The MediaInfo gives 500 ms of duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(500, 0));
        return uri;
    }

    private SystemDingAct replace(String type, int rows) {
        Intent intent = new Intent(app, SystemDingAct.class).putExtra("type", type);
        SystemDingAct act = Robolectric.buildActivity(SystemDingAct.class, intent).setup().get();
        // The activity fills the list after setup returns, so this waits up to 10 s for the list
        // to be both visible and exactly rows long. A visible but still partly filled list would
        // pass the visibility check alone.
        await(() -> act.binding.rv.getVisibility() == View.VISIBLE && act.audioList.size() == rows, 10000);
        return act;
    }

    @Test
    public void listsCurrentTonesPlaysOneAndOpensTheReplacementForItsType() {
        Uri bell = tone("bell.mp3", "Bell", "is_ringtone");
        Settings.System.putString(resolver, Settings.System.RINGTONE, bell.toString());
        // This URI has no media row, so the screen shows it as 未知铃声, while RINGTONE points at the
        // real Bell row.
        Settings.System.putString(resolver, Settings.System.NOTIFICATION_SOUND, "content://media/internal/audio/media/99");
        ActivityController<ResetDingAct> controller = Robolectric.buildActivity(ResetDingAct.class).setup();
        ResetDingAct act = controller.get();
        // There are three rows here and no SMS row; the last test gets four once a manufacturer is
        // set.
        assertEquals(3, act.items.size());
        View call = TestSupport.row(act.binding.rv, 0);
        assertEquals("来电铃声", text(call, R.id.tv_name));
        assertEquals("Bell", text(call, R.id.tv_path));
        View notification = TestSupport.row(act.binding.rv, 1);
        assertEquals("通知铃声", text(notification, R.id.tv_name));
        assertEquals("未知铃声", text(notification, R.id.tv_path));
        assertEquals("闹钟铃声", text(TestSupport.row(act.binding.rv, 2), R.id.tv_name));

        // The notification row's URI has no media row, so playing it creates no Ringtone.
        notification.findViewById(R.id.iv_player).performClick();
        assertNull(act.currentRingtone);
        call.findViewById(R.id.iv_player).performClick();
        Ringtone first = act.currentRingtone;
        assertTrue(first.isPlaying());
        // A second click on the same row does not toggle playback off. It stops the first Ringtone
        // and starts a new instance.
        call.findViewById(R.id.iv_player).performClick();
        assertNotSame(first, act.currentRingtone);
        assertFalse(first.isPlaying());
        Ringtone second = act.currentRingtone;
        assertTrue(second.isPlaying());
        // Pausing the activity must stop playback and drop the reference. The resume returns the
        // activity to the foreground for the clicks below.
        controller.pause();
        assertFalse(second.isPlaying());
        assertNull(act.currentRingtone);
        controller.resume();

        // The user is not logged in yet, so the use button leads to MsgLoginActivity instead of
        // the replacement screen.
        call.findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        TestSupport.login("13800000721");
        // Once logged in, the use button on row 2 (闹钟铃声) opens SystemDingAct with the type extra
        // 闹钟.
        TestSupport.row(act.binding.rv, 2).findViewById(R.id.btn_right_now_use).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SystemDingAct.class.getName(), next.getComponent().getClassName());
        assertEquals("闹钟", next.getStringExtra("type"));
    }

    @Test
    public void listsBuiltInTonesOfTheTypeOnceAndSetsOneAfterWriteSettings() {
        // Two Bell rows and one Alpha row are flagged as ringtones, plus one notification tone.
        // replace expects 2 rows: the duplicate Bell title appears once, the notification tone is
        // left out, and Alpha sorts before Bell.
        tone("b.mp3", "Bell", "is_ringtone");
        tone("b2.mp3", "Bell", "is_ringtone");
        Uri alpha = tone("a.mp3", "Alpha", "is_ringtone");
        tone("c.mp3", "Chime", "is_notification");
        SystemDingAct act = replace("来电", 2);
        assertEquals("Alpha", ((AudioEntity) act.audioList.get(0)).getTitle());
        assertEquals("Bell", ((AudioEntity) act.audioList.get(1)).getTitle());
        View first = TestSupport.row(act.binding.rv, 0);
        assertEquals("Alpha", text(first, R.id.tv_name));
        first.findViewById(R.id.iv_player).performClick();
        // Clicking play marks that entity as playing.
        assertTrue(((AudioEntity) act.audioList.get(0)).isPlaying());

        // With WRITE_SETTINGS denied, the use click shows a dialog. Its confirm opens the system
        // manage-write-settings page for this package and leaves RINGTONE unset.
        TestSupport.appOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ERRORED);
        first.findViewById(R.id.btn_right_now_use).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent settings = shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));

        // Once the permission is allowed, the same click writes Alpha's content URI to RINGTONE.
        // The toast names the file a.mp3, not the title.
        TestSupport.appOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED);
        first.findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(alpha.toString(), Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertEquals("a.mp3已设为来电铃声", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingTheBuiltInTonesClosesTheLibrarysCursors() {
        tone("a.mp3", "Alpha", "is_ringtone");
        replace("来电", 1);
        // The list must really have been read through MediaRows; otherwise the loop below would
        // pass with nothing to check.
        assertFalse(MediaRows.served.isEmpty());
        for (android.database.Cursor cursor : MediaRows.served) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void smsRowWhereTheMakerHasAKeyAndEachTypeSetsItsOwnKeys() {
        // With this manufacturer set, ResetDingAct lists four rows, and the SMS row sits at index
        // 1.
        ShadowBuild.setManufacturer("Xiaomi");
        TestSupport.login("13800000722");
        Uri chime = tone("c.mp3", "Chime", "is_notification");
        Uri wake = tone("w.mp3", "Wake", "is_alarm");
        // The SMS row reads this key, which is not one of the Settings.System constants.
        Settings.System.putString(resolver, "sms_received_sound", chime.toString());
        ResetDingAct reset = Robolectric.buildActivity(ResetDingAct.class).setup().get();
        assertEquals(4, reset.items.size());
        View sms = TestSupport.row(reset.binding.rv, 1);
        assertEquals("短信铃声", text(sms, R.id.tv_name));
        assertEquals("Chime", text(sms, R.id.tv_path));
        sms.findViewById(R.id.btn_right_now_use).performClick();
        assertEquals("短信", shadowOf(reset).getNextStartedActivity().getStringExtra("type"));

        // Chime is the only notification tone, so the 短信 list has one row. Using it writes both
        // NOTIFICATION_SOUND and sms_received_sound.
        SystemDingAct act = replace("短信", 1);
        TestSupport.row(act.binding.rv, 0).findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(chime.toString(), Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));
        assertEquals(chime.toString(), Settings.System.getString(resolver, "sms_received_sound"));
        assertEquals("c.mp3已设为短信铃声", ShadowToast.getTextOfLatestToast());

        // The 闹钟 list holds only Wake, the is_alarm tone, and using it writes ALARM_ALERT.
        act = replace("闹钟", 1);
        TestSupport.row(act.binding.rv, 0).findViewById(R.id.btn_right_now_use).performClick();
        assertEquals(wake.toString(), Settings.System.getString(resolver, Settings.System.ALARM_ALERT));

        // Started with no type extra, SystemDingAct finishes at once.
        assertTrue(Robolectric.buildActivity(SystemDingAct.class).setup().get().isFinishing());
    }
}
