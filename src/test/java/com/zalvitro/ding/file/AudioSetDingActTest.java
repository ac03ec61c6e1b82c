/*
 * Tests AudioSetDingAct, opened with audioFilePath for a 2 s tone whose duration setUp registers.
 * One test plays, pauses and lets playback end while checking the play button's drawable resource,
 * then renames the file through the input dialog and checks that both the file on disk and its
 * DBHelper row move to the new path. Another denies WRITE_SETTINGS through app ops, follows the
 * explanation dialog to the system settings page, and checks that tones are written to
 * Settings.System and RingtoneManager only after the op is allowed. The rest cover a missing or
 * absent path and releasing the player after a pause.
 */
package com.zalvitro.ding.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.AudioSetDingAct;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.ringmanage.RingManagerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** AudioSetDingAct, the ringtone screen opened from a recent file: play/pause, rename, set as call/SMS/notification/alarm tone. */
@RunWith(RobolectricTestRunner.class)
public class AudioSetDingActTest {

    private Application app;
    private File file;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh 2 s tone in results, with its 2000 ms duration registered.
        file = TestSupport.known(TestSupport.tone(new File(app.getFilesDir(), "results"), "ring.mp3", 2), 2000);
    }

    private AudioSetDingAct open() {
        Intent intent = new Intent(app, AudioSetDingAct.class).putExtra("audioFilePath", file.getAbsolutePath());
        return Robolectric.buildActivity(AudioSetDingAct.class, intent).setup().get();
    }

    private static void tap(Activity act, int id) {
        FileFragTest.tap(act.findViewById(id));
    }

    private static int icon(AudioSetDingAct act) {
        // The drawable resource the play button was set from, which tells the play and stop icons
        // apart.
        return shadowOf(((ImageView) act.findViewById(R.id.iv_player)).getDrawable()).getCreatedFromResId();
    }

    private String system(String key) {
        // Reads a raw Settings.System key; null means nothing has been written to it.
        return Settings.System.getString(app.getContentResolver(), key);
    }

    @Test
    public void playPausesAndRenamesTheFileOnDiskAndInTheTable() {
        // FileFragTest's helper turns on all-files access before the rename.
        FileFragTest.allFilesAccess(true);
        DBHelper db = new DBHelper(app);
        // Listed with type text, so the test can check that the rename carries the type to the new
        // path.
        db.insertRecord(file.getAbsolutePath(), "", "text", false);
        AudioSetDingAct act = open();
        // Idling the main looper lets the duration text and the player get ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:02", ((TextView) act.findViewById(R.id.tv_end_time)).getText().toString());
        ShadowMediaPlayer player = shadowOf(act.player.mediaPlayer);

        tap(act, R.id.iv_player);
        assertTrue(player.isReallyPlaying());
        assertEquals(R.drawable.ic_stop_play, icon(act));
        tap(act, R.id.iv_player);
        assertFalse(player.isReallyPlaying());
        assertEquals(R.drawable.ic_start_play, icon(act));
        tap(act, R.id.iv_player);
        // Idling past the 2 s length lets playback finish, so the icon returns to play and
        // isPlaying clears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_start_play, icon(act));
        assertFalse(act.isPlaying);

        tap(act, R.id.ll_rename);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_file_name)).setText("我的_ring");
        input.findViewById(R.id.tv_ok).performClick();
        // The typed name gets the .mp3 extension and stays in the same folder.
        File renamed = new File(file.getParentFile(), "我的_ring.mp3");
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        assertFalse(input.isShowing());
        assertEquals("我的_ring.mp3", ((TextView) act.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(renamed.getAbsolutePath(), ((TextView) act.findViewById(R.id.tv_file_path)).getText().toString());
        assertEquals("text", db.queryByFilePath(renamed.getAbsolutePath()).getResultType());
        // No row remains under the old path.
        assertNull(db.queryByFilePath(file.getAbsolutePath()));
        db.close();
    }

    /**
     * Taps the call tone, expects the permission explanation, confirms it, and returns the
     * for-result request for this package's write-settings page.
     */
    private static ShadowActivity.IntentForResult askForWriteSettings(AudioSetDingAct act) {
        tap(act, R.id.ll_settings_call);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.permission_settings),
                ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity.IntentForResult page = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.intent.getAction());
        assertEquals("package:" + act.getPackageName(), page.intent.getDataString());
        return page;
    }

    @Test
    public void setsCallSmsNotificationAndAlarmToneAfterTheWriteSettingsPage() {
        // Set before opening, so RingManagerFactory returns the call-slot keys for this maker,
        // which the test expects to be two.
        ShadowBuild.setManufacturer("Xiaomi");
        // MODE_ERRORED makes the screen treat WRITE_SETTINGS as not granted.
        TestSupport.appOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ERRORED);
        AudioSetDingAct act = open();
        String uri = Uri.fromFile(file).toString();
        ContentResolver resolver = app.getContentResolver();

        // without WRITE_SETTINGS: the explanation, then the system page; back without the grant, nothing is set
        ShadowActivity.IntentForResult page = askForWriteSettings(act);
        // Both returns use RESULT_CANCELED; only the op mode differs, so whether tones are set
        // follows the permission check, not the result code.
        shadowOf(act).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertNull(system("ringtone_sound_slot_1"));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE));

        // again, and back with it granted: every call slot of the maker and the default ringtone
        page = askForWriteSettings(act);
        // Allowed before the result comes back, as if the user granted it on that page.
        TestSupport.appOp(AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_ALLOWED);
        shadowOf(act).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        for (String key : RingManagerFactory.getRingSlots()) {
            assertEquals(uri, system(key));
        }
        assertEquals(2, RingManagerFactory.getRingSlots().length);
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE).toString());
        assertEquals(act.getString(R.string.set_phone_ding_success), ShadowToast.getTextOfLatestToast());

        // With the permission now granted, the SMS tap needs no dialog and writes both
        // sms_received_sound and the notification sound.
        tap(act, R.id.ll_settings_sms);
        assertEquals(uri, system("sms_received_sound"));
        assertEquals(uri, system(Settings.System.NOTIFICATION_SOUND));
        assertEquals(act.getString(R.string.set_sms_ding_success), ShadowToast.getTextOfLatestToast());

        // The notification sound is cleared first, so the next check proves the notification tap
        // wrote it rather than the SMS one.
        Settings.System.putString(resolver, Settings.System.NOTIFICATION_SOUND, null);
        tap(act, R.id.ll_settings_notification);
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION).toString());
        assertEquals(act.getString(R.string.set_notifi_ding_success), ShadowToast.getTextOfLatestToast());

        tap(act, R.id.ll_settings_clock);
        assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM).toString());
        assertEquals(act.getString(R.string.set_alarm_ding_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileClosesTheScreen() {
        // A deleted file and an intent with no extra both finish the screen during setup.
        file.delete();
        Intent intent = new Intent(app, AudioSetDingAct.class).putExtra("audioFilePath", file.getAbsolutePath());
        assertTrue(Robolectric.buildActivity(AudioSetDingAct.class, intent).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(AudioSetDingAct.class).setup().get().isFinishing());
    }

    @Test
    public void leavingAfterAPauseReleasesThePlayer() {
        Intent intent = new Intent(app, AudioSetDingAct.class).putExtra("audioFilePath", file.getAbsolutePath());
        ActivityController<AudioSetDingAct> controller = Robolectric.buildActivity(AudioSetDingAct.class, intent).setup();
        AudioSetDingAct act = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(act.player.mediaPlayer);
        tap(act, R.id.iv_player);
        // Play then pause, so the player is paused, not idle, when the screen is destroyed.
        tap(act, R.id.iv_player);
        assertFalse(player.isReallyPlaying());
        controller.pause().stop().destroy();
        // END is the state MediaPlayer reaches once released.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
