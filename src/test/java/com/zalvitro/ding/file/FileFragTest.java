/*
 * Exercises the recent-files tab of MainActivity under Robolectric. Each test writes tone files
 * into a results folder, records their paths in the LATELYFILE table through DBHelper, opens the
 * tab and waits for the list to fill. It then taps rows, the play icon, the "more" sheet or the
 * delete-all control. Results are read from the next started activity, the latest dialog or toast,
 * the files on disk and the table. setUp resets shared state first. Tests that need the list log
 * in before opening the tab, and tests that rename or delete set the all-files-access app op
 * beforehand.
 */
package com.zalvitro.ding.file;

import static com.zalvitro.ding.TestSupport.await;
import static com.zalvitro.ding.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.file.FileFrag;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.home.act.AudioSetDingAct;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The recent-files tab (FileFrag in MainActivity, tab nav_file): list, play, details, the "more" sheet, delete all. */
@RunWith(RobolectricTestRunner.class)
public class FileFragTest {

    /**
     * Set by openTab; tap targets and started intents are read through this activity.
     */
    private MainActivity main;
    /**
     * Kept so a test can pause and resume the same activity to make the tab reload.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The folder every result file is written to; a rename is expected to stay inside it.
     */
    private File dir;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Only the path is computed here; the folder is filled by result().
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "results");
    }

    /** A result file as a result screen leaves it: on disk, in LATELYFILE, and with the duration a device reads. */
    private File result(String name, double seconds, long modified) {
        // The length is passed in milliseconds, so 65 seconds becomes 65000, which the list later
        // shows as "01:05".
        File file = TestSupport.known(TestSupport.tone(dir, name, seconds), (long) (seconds * 1000));
        // The modified time decides the list order, newest first, and is the value printed in the
        // time column.
        file.setLastModified(modified);
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Records the path in the recent-files table that the tab reads its rows from.
        db.insertRecord(file.getAbsolutePath(), "", "text", false);
        db.close();
        return file;
    }

    private FileFrag openTab() {
        // setup() takes the activity through create, start and resume, so the bottom navigation is
        // ready for the selection below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Switching to the file tab is what attaches FileFrag, which TestSupport.fragment then
        // looks up.
        main.binding.navView.setSelectedItemId(R.id.nav_file);
        return TestSupport.fragment(main, FileFrag.class);
    }

    /**
     * Waits for three conditions together: the list is visible, the adapter data has the count,
     * and the RecyclerView has that many laid-out children. Row lookups made right after this call
     * therefore find bound holders; the wait lasts up to 10 seconds.
     */
    private static void awaitRows(FileFrag frag, int count) {
        await(() -> frag.recyclerView.getVisibility() == View.VISIBLE && frag.displayList.size() == count
                && frag.recyclerView.getChildCount() == count, 10000);
    }

    private static View row(FileFrag frag, int position) {
        // No holder is returned for a position that is not laid out, so the assertion fails here
        // with a clear message rather than failing later on a null view.
        RecyclerView.ViewHolder holder = frag.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static int icon(FileFrag frag, int position) {
        // Gives the drawable resource the play icon was created from, so tests compare it with
        // R.drawable.ic_stop_play or ic_start_play.
        return shadowOf(((ImageView) row(frag, position).findViewById(R.id.iv_player)).getDrawable()).getCreatedFromResId();
    }

    static void tap(View view) {
        // Every click made through this helper is preceded by this call.
        TestSupport.nextTap();
        view.performClick();
        // Runs the work the click posted to the main looper, so the checks that follow see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Each call consumes one started intent and returns null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    private static Dialog sheet(FileFrag frag, int position) {
        // Opens the "more" sheet of the given row and checks that it is showing before handing it
        // back.
        tap(row(frag, position).findViewById(R.id.iv_file_more));
        assertTrue(frag.bottomSheetDialog.isShowing());
        return frag.bottomSheetDialog;
    }

    @Test
    public void listShowsLoginPromptThenNoDataThenFilesNewestFirst() {
        FileFrag frag = openTab();
        // Logged out, the tab shows the login prompt and keeps the list hidden.
        await(() -> frag.pleaseLoginLayout.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, frag.recyclerView.getVisibility());
        frag.pleaseLoginLayout.performClick();
        assertEquals(MsgLoginActivity.class.getName(), next().getComponent().getClassName());

        // After login, a new activity is opened so the tab loads as a logged-in user.
        TestSupport.login("13800000061");
        FileFrag empty = openTab();
        await(() -> empty.noDataLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, empty.clearLayout.getVisibility());

        // A fixed time in milliseconds; the newer file is one hour (3,600,000 ms) later.
        long t = 1700000000000L;
        File older = result("older.mp3", 65, t);
        File newer = result("newer.mp3", 3, t + 3600_000L);
        // Only a record is written for this path; no file is created on disk.
        File gone = new File(dir, "gone.mp3");
        new DBHelper(main).insertRecord(gone.getAbsolutePath(), "", "text", false);
        // Pausing and resuming makes the tab read the table again; two rows are expected, because
        // the record without a file is left out.
        controller.pause().resume();
        awaitRows(empty, 2);
        assertEquals(View.VISIBLE, empty.clearLayout.getVisibility());
        assertEquals(View.GONE, empty.noDataLayout.getVisibility());
        // The pattern the time column is expected to use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        View first = row(empty, 0);
        assertEquals("newer.mp3", text(first, R.id.tv_file_name));
        assertEquals(format.format(new Date(t + 3600_000L)), text(first, R.id.tv_file_time));
        // The path column holds the length as mm:ss: 3 seconds gives "00:03" and 65 seconds gives
        // "01:05".
        assertEquals("00:03", text(first, R.id.tv_file_path));
        View second = row(empty, 1);
        assertEquals("older.mp3", text(second, R.id.tv_file_name));
        assertEquals(format.format(new Date(t)), text(second, R.id.tv_file_time));
        assertEquals("01:05", text(second, R.id.tv_file_path));
        // the row of the missing file is dropped from the table
        assertNull(new DBHelper(main).queryByFilePath(gone.getAbsolutePath()));
        // The record of a file that still exists is kept.
        assertNotNull(new DBHelper(main).queryByFilePath(older.getAbsolutePath()));
    }

    private FileFrag loggedInTabWith(File... files) {
        // Logs in first; without it the tab shows the login prompt instead of the list.
        TestSupport.login("13800000062");
        FileFrag frag = openTab();
        // Only the number of files matters here: the helper waits for that many rows.
        awaitRows(frag, files.length);
        return frag;
    }

    private Object player(FileFrag frag) throws Exception {
        // Reads Mp3Player's private mediaPlayer through reflection, so the test can shadow the
        // same MediaPlayer the tab plays through.
        java.lang.reflect.Field field = com.zalvitro.ding.utils.Mp3Player.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return field.get(frag.player);
    }

    @Test
    public void playIconPlaysStopsOtherRowAndResetsOnCompletion() throws Exception {
        long t = 1700000000000L;
        File a = result("a.mp3", 2, t);
        File b = result("b.mp3", 3, t + 1000);
        FileFrag frag = loggedInTabWith(a, b);
        ShadowMediaPlayer shadow = shadowOf((android.media.MediaPlayer) player(frag));

        tap(row(frag, 0).findViewById(R.id.iv_player));
        assertEquals(R.drawable.ic_stop_play, icon(frag, 0));
        // The shared player now has b's path as its source, because b sits in the first row.
        assertEquals(DataSource.toDataSource(b.getAbsolutePath()), shadow.getDataSource());
        assertTrue(shadow.isReallyPlaying());

        tap(row(frag, 1).findViewById(R.id.iv_player));
        assertEquals(R.drawable.ic_start_play, icon(frag, 0));
        assertEquals(R.drawable.ic_stop_play, icon(frag, 1));
        // Same player, now loaded with a's path.
        assertEquals(DataSource.toDataSource(a.getAbsolutePath()), shadow.getDataSource());
        assertTrue(shadow.isReallyPlaying());

        // the same row's icon again stops it
        tap(row(frag, 1).findViewById(R.id.iv_player));
        assertEquals(R.drawable.ic_start_play, icon(frag, 1));
        assertFalse(shadow.isReallyPlaying());

        // played to the end, the icon goes back to play
        tap(row(frag, 1).findViewById(R.id.iv_player));
        assertEquals(R.drawable.ic_stop_play, icon(frag, 1));
        // Advances the looper clock past a's 2-second length, so playback completes and the icon
        // goes back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(R.drawable.ic_start_play, icon(frag, 1));
    }

    @Test
    public void tappingRowOpensItsDetails() {
        // a.mp3 is the only file, so it sits in row 0.
        File a = result("a.mp3", 2, 1700000000000L);
        FileFrag frag = loggedInTabWith(a);
        // the "share" label opens the same details, to share from
        tap(row(frag, 0).findViewById(R.id.btn_file_share));
        // For the share label, only the presence of an intent and its path extra are checked.
        Intent shared = next();
        assertNotNull(shared);
        assertEquals(a.getAbsolutePath(), shared.getStringExtra("path"));
        tap(row(frag, 0));
        Intent intent = next();
        assertEquals(AudioResultAct.class.getName(), intent.getComponent().getClassName());
        assertEquals("音频详情", intent.getStringExtra("title"));
        assertEquals(a.getAbsolutePath(), intent.getStringExtra("path"));
    }

    /** Android 11+ asks for all-files access before renaming or deleting (an app op). */
    static void allFilesAccess(boolean allowed) {
        // the check reads the first external volume, which Robolectric's device lacks until one is added
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        // Denial uses MODE_ERRORED; the rename, delete and delete-all tests read the op through
        // the app's check.
        TestSupport.appOp(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    private static Dialog confirm(String content) {
        // Lets the dialog opened by the last tap come up before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Fails unless the newest dialog's message is exactly the expected prompt.
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        return dialog;
    }

    private static boolean listed(FileFrag frag, String name) {
        // Matches entries by title; each list item is cast to AudioEntity.
        for (Object item : frag.displayList) {
            if (name.equals(((AudioEntity) item).getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void moreSheetSetsRingtoneCutsRenamesAndDeletes() {
        allFilesAccess(true);
        long t = 1700000000000L;
        File a = result("a.mp3", 2, t);
        File b = result("b.mp3", 3, t + 1000);
        FileFrag frag = loggedInTabWith(a, b);
        DBHelper db = new DBHelper(main);

        Dialog sheet = sheet(frag, 0);
        assertEquals("b.mp3", ((TextView) sheet.findViewById(R.id.tv_file_name)).getText().toString());
        tap(sheet.findViewById(R.id.ll_audio_setting_ding));
        // Choosing set-ringtone closes the sheet before the next screen starts.
        assertFalse(sheet.isShowing());
        Intent intent = next();
        assertEquals(AudioSetDingAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringExtra("audioFilePath"));

        tap(sheet(frag, 0).findViewById(R.id.ll_audio_cut));
        intent = next();
        assertEquals(AudioCutAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringExtra("audioFilePath"));

        tap(sheet(frag, 0).findViewById(R.id.ll_rename));
        Dialog input = ShadowDialog.getLatestDialog();
        EditText name = input.findViewById(R.id.et_input_file_name);
        // The rename box is filled with the name without its ".mp3" extension.
        assertEquals("b", name.getText().toString());
        name.setText("");
        tap(input.findViewById(R.id.tv_ok));
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        // After the empty-name toast, the dialog stays open and the file is left as it was.
        assertTrue(input.isShowing());
        assertTrue(b.exists());
        name.setText("ring 1!");
        tap(input.findViewById(R.id.tv_ok));
        // "ring 1!" becomes ring1.mp3: the space and the "!" are removed and the .mp3 extension is
        // kept, in the same folder.
        File renamed = new File(dir, "ring1.mp3");
        assertFalse(input.isShowing());
        assertTrue(renamed.exists());
        assertFalse(b.exists());
        // The table's record moves to the new path, and the old path no longer has one.
        assertNotNull(db.queryByFilePath(renamed.getAbsolutePath()));
        assertNull(db.queryByFilePath(b.getAbsolutePath()));
        // Waits for the reloaded list to show the new name in two rows.
        await(() -> listed(frag, "ring1.mp3") && frag.recyclerView.getChildCount() == 2, 10000);

        // a is now in row 1, since ring1.mp3 keeps the first row.
        tap(sheet(frag, 1).findViewById(R.id.ll_delete));
        tap(confirm("要删除该文件吗?").findViewById(R.id.tv_confirm));
        awaitRows(frag, 1);
        assertFalse(a.exists());
        assertEquals("ring1.mp3", text(row(frag, 0), R.id.tv_file_name));
        assertEquals("文件删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(db.queryByFilePath(a.getAbsolutePath()));
    }

    @Test
    public void deleteAllAsksThenDeletesEveryFileAndRow() {
        allFilesAccess(true);
        File a = result("a.mp3", 2, 1700000000000L);
        File b = result("b.mp3", 3, 1700000001000L);
        FileFrag frag = loggedInTabWith(a, b);
        tap(frag.clearLayout);
        tap(confirm("要删除全部文件吗?").findViewById(R.id.tv_confirm));
        await(() -> frag.noDataLayout.getVisibility() == View.VISIBLE, 10000);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, frag.recyclerView.getVisibility());
        assertEquals(View.GONE, frag.clearLayout.getVisibility());
        // Counts LATELYFILE records directly with SQL, without going through the tab.
        android.database.Cursor rows = new DBHelper(main).getReadableDatabase().rawQuery("select count(*) from LATELYFILE", null);
        rows.moveToFirst();
        assertEquals(0, rows.getInt(0));
        rows.close();
    }

    @Test
    public void withoutAllFilesAccessRenameDeleteAndDeleteAllOnlyOfferTheSettingsPage() {
        allFilesAccess(false);
        File a = result("a.mp3", 2, 1700000000000L);
        FileFrag frag = loggedInTabWith(a);
        String page = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
        // The data URI the settings intent is expected to carry, in "package:" form.
        String pkg = "package:" + main.getPackageName();
        String desc = main.getString(R.string.manager_permission_desc);

        Dialog sheet = sheet(frag, 0);
        tap(sheet.findViewById(R.id.ll_rename));
        // The sheet stays open underneath the permission dialog.
        assertTrue(sheet.isShowing());
        tap(confirm(desc).findViewById(R.id.tv_confirm));
        Intent intent = next();
        assertEquals(page, intent.getAction());
        assertEquals(pkg, intent.getDataString());

        // The same sheet is still showing, so its delete entry is tapped directly.
        tap(sheet.findViewById(R.id.ll_delete));
        tap(confirm(desc).findViewById(R.id.tv_confirm));
        assertEquals(page, next().getAction());

        tap(frag.clearLayout);
        tap(confirm(desc).findViewById(R.id.tv_confirm));
        intent = next();
        assertEquals(page, intent.getAction());
        assertEquals(pkg, intent.getDataString());
        // The file is still on disk and the list still holds one entry.
        assertTrue(a.exists());
        assertEquals(1, frag.displayList.size());
    }
}
