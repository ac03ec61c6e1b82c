/*
 * Tests SelectAudioAct, opened with a "type" extra, and the tasks it leads to. These are the
 * local-list and document-picker tabs, the ringtone page, and the handlers for EventMessage posts
 * on EventBus: format conversion, cut, system tones and extraction. Tones get their length
 * registered with ShadowMediaMetadataRetriever, and MediaRows adds media-store rows. Every opened
 * activity is kept in `opened` and destroyed after the test, so no earlier screen is still
 * subscribed when a later test posts. The extraction test sets errors on the test server and
 * clears them in finally.
 */
package com.zalvitro.ding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.ui.home.act.AudioCutAct;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.home.act.SelectAudioAct;
import com.zalvitro.ding.ui.home.adapter.SimItemAdapter;
import com.zalvitro.ding.ui.home.frag.AudioDeal1Fragment;
import com.zalvitro.ding.ui.home.frag.AudioDeal2Fragment;
import com.zalvitro.ding.ui.home.frag.AudioDeal3Fragment;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SelectAudioAct and the tasks its two tabs lead to (jobs 2-6). */
@RunWith(RobolectricTestRunner.class)
public class SelectAudioTest {

    private File dir;
    /**
     * Filled by open(), so tearDown can destroy every screen the test created.
     */
    private final List<ActivityController<SelectAudioAct>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.reset();
        MediaRows.install();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media");
    }

    @After
    public void tearDown() {
        // Also covers tests that opened two screens.
        for (ActivityController<SelectAudioAct> controller : opened) {
            controller.pause().stop().destroy();   // unregisters from EventBus
        }
    }

    /** A tone of the given length that the device's media readers know. */
    private File tone(String name, double seconds) {
        // Unlike the result-screen helper, this registers only the retriever's length, for example
        // "3000" for 3 seconds.
        File f = TestSupport.tone(dir, name, seconds);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf((long) (seconds * 1000)));
        return f;
    }

    private SelectAudioAct open(String type) {
        ActivityController<SelectAudioAct> controller =
                Robolectric.buildActivity(SelectAudioAct.class, new Intent().putExtra("type", type)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Taps the action button of the list's first row. */
    private static void useFirstRow(AudioDeal2Fragment list) {
        // Clicks the first row's use button.
        TestSupport.row(list.recyclerView, 0).findViewById(R.id.btn_right_now_use).performClick();
        TestSupport.await(() -> true, 0);
    }

    @Test
    public void localListAndDocumentPickerLeadToTheTypesTask() {
        TestSupport.login("13800000702");
        File mp3 = tone("a.mp3", 3);
        MediaRows.add(mp3, 3000);
        MediaRows.add(tone("b.ogg", 3), 3000);   // not a listed format
        SelectAudioAct act = open("1");
        AudioDeal2Fragment list = (AudioDeal2Fragment) act.fragments.get(0);
        // Waits up to 10 seconds for the list to load.
        TestSupport.await(() -> !list.audioList.isEmpty(), 10000);
        assertEquals(1, list.audioList.size());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());

        useFirstRow(list);
        Intent cut = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioCutAct.class.getName(), cut.getComponent().getClassName());
        assertEquals(mp3.getPath(), cut.getStringExtra("audioFilePath"));

        AudioDeal3Fragment other = (AudioDeal3Fragment) act.fragments.get(1);
        other.getView().findViewById(R.id.tv_file_manage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());
        // Answers the picker with a file URI, as a provider that exposes a path would.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
        TestSupport.await(() -> true, 0);
        assertEquals(mp3.getPath(), shadowOf(act).getNextStartedActivity().getStringExtra("audioFilePath"));
    }

    @Test
    public void aRowWhoseFileLeftTheLibraryShowsItsTitle() {
        MediaRows.add(tone("a.mp3", 3), 3000);
        AudioDeal2Fragment list = (AudioDeal2Fragment) open("1").fragments.get(0);
        TestSupport.await(() -> !list.audioList.isEmpty(), 10000);
        AudioEntity gone = new AudioEntity();
        gone.setTitle("gone");
        gone.setContentUri(Uri.parse("content://media/external/audio/media/999"));
        list.audioList.add(gone);
        // The entry is appended straight to the adapter's list, so the adapter is told to rebind.
        list.adapter.notifyDataSetChanged();
        assertEquals("gone", TestSupport.text(TestSupport.row(list.recyclerView, 1), R.id.tv_name));
    }

    @Test
    public void picksThatNameNoReadableFileDoNotStopTheScreen() {
        TestSupport.login("13800000704");
        SelectAudioAct act = open("1");
        AudioDeal3Fragment other = (AudioDeal3Fragment) act.fragments.get(1);
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // Registers a provider with the downloads documents authority, so the package manager
        // reports it.
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        View files = other.getView().findViewById(R.id.tv_file_manage);
        // a provider that gives no path: nothing starts after the picker
        files.performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.nopath/doc/1")));
        TestSupport.await(() -> true, 0);
        // The next started intent is the picker's own, so nothing was started after the pick.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(act).getNextStartedActivity().getAction());
        // a download whose raw path names no file: the cutter, which says the file is missing
        String gone = new File(dir, "gone.mp3").getPath();
        files.performClick();
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:" + gone)));
        TestSupport.await(() -> true, 0);
        assertEquals(gone, shadowOf(act).getNextStartedActivity().getStringExtra("audioFilePath"));
    }

    @Test
    public void ringtonePageLoadsOnceAndItsRowsPlay() throws InterruptedException {
        File ring = TestSupport.known(tone("ring.mp3", 2), 2000);
        // A media row on the "external" volume flagged "is_ringtone".
        MediaRows.add("external", ring, "ring", 2000, "is_ringtone");
        SelectAudioAct act = open("1");
        // the device's ringtone page, shown over the screen like its sibling tabs
        AudioDeal1Fragment page = new AudioDeal1Fragment();
        // resuming asks for a load twice: the lazy load and onResume's own
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The first load is done once its toast has appeared and the page is no longer loading.
        TestSupport.await(() -> ShadowToast.shownToastCount() > 0 && !page.loading, 10000);
        Thread.sleep(500);   // a second load, had one started, shows its count meanwhile
        TestSupport.await(() -> true, 0);
        // Exactly one toast means exactly one load ran.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, page.audioList.size());

        View row = TestSupport.row(page.recyclerView, 0);
        assertEquals("ring.mp3", TestSupport.text(row, R.id.tv_name));
        row.findViewById(R.id.iv_player).performClick();
        assertTrue(((AudioEntity) page.audioList.get(0)).isPlaying());
        // The selected entity's content URI path points at the tone file.
        assertEquals(ring.getPath(), page.selectedEntity.getContentUri().getPath());
    }

    private static void post(EventMessage message) {
        // Delivered to the open SelectAudioAct, which receives it on the default bus.
        EventBus.getDefault().post(message);
        TestSupport.await(() -> true, 0);
    }

    /** The text of a view of the shared dialog on screen. */
    private static String dialogText(int id) {
        assertTrue(DialogUtils.currentDialog.isShowing());
        return ((TextView) DialogUtils.currentDialog.findViewById(id)).getText().toString();
    }

    /** The rows of the format dialog's list, laid out so they can be tapped. */
    private static RecyclerView formatList() {
        // The dialog's list is measured at exactly 1000 pixels wide and at most 2000 high, then
        // laid out, so row holders exist to click.
        RecyclerView rv = DialogUtils.currentDialog.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv;
    }

    private static void back(android.app.Dialog dialog) {
        // Only the ACTION_UP of the back key is dispatched to the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void formatConversionSavesRecordsShowsAndBackTwiceCancels() throws Exception {
        File mp3 = tone("a.mp3", 3);
        SelectAudioAct act = open("0");
        post(new EventMessage(2, mp3.getPath()));
        RecyclerView rv = formatList();
        List<String> offered = ((SimItemAdapter) rv.getAdapter()).items;
        // The four target formats offered for an mp3, in this order.
        assertEquals(Arrays.asList("wav", "aac", "m4a", "flac"), offered);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(act.progressDialog.isShowing());
        TestSupport.await(act::isFinishing, 20000);

        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("格式转换结果", result.getStringExtra("title"));
        String path = result.getStringExtra("path");
        assertTrue(path.endsWith(".wav"));
        // The first four bytes, read as ASCII, must spell the WAV header "RIFF".
        assertEquals("RIFF", new String(Files.readAllBytes(new File(path).toPath()), 0, 4, StandardCharsets.US_ASCII));
        assertEquals("audio", new DBHelper(act).queryByFilePath(path).getResultType());

        // a long file: back twice on the progress dialog ends ffmpeg
        File flac = tone("long.flac", 600);
        // A second screen, also tracked in `opened`.
        act = open("0");
        post(new EventMessage(2, flac.getPath()));
        formatList().findViewHolderForAdapterPosition(0).itemView.performClick();
        back(act.progressDialog);
        assertEquals("再返回一次取消处理音频", ShadowToast.getTextOfLatestToast());
        back(act.progressDialog);
        TestSupport.await(() -> "取消处理".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(act.progressDialog.isShowing());
        // Cancelling closes the progress dialog but leaves the screen open.
        assertFalse(act.isFinishing());
    }

    @Test
    public void cutEntryRefusesLongAndUnsupportedFiles() {
        SelectAudioAct act = open("1");
        File tenMinutes = tone("ten.mp3", 1);
        // Overrides the registered length to 600000 ms; the tone on disk is only 1 second long.
        ShadowMediaMetadataRetriever.addMetadata(tenMinutes.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
        post(new EventMessage(3, tenMinutes.getPath()));
        assertTrue(dialogText(R.id.tv_content).contains("10分钟"));
        post(new EventMessage(3, tone("b.ac3", 2).getPath()));
        assertTrue(dialogText(R.id.tv_content).contains("ac3"));
        assertNull(shadowOf(act).getNextStartedActivity());

        File justUnder = tone("under.mp3", 1);
        ShadowMediaMetadataRetriever.addMetadata(justUnder.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "599999");
        post(new EventMessage(3, justUnder.getPath()));
        assertEquals(AudioCutAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void systemTonesGetTheUriOfTheCheckedTargets() {
        Uri uri = MediaRows.add(tone("ring.mp3", 2), 2000);
        SelectAudioAct act = open("2");
        post(new EventMessage(uri));
        AlertDialog dialog = DialogUtils.currentDialog;
        assertTrue(((CheckBox) dialog.findViewById(R.id.ck_phone)).isChecked());
        dialog.findViewById(R.id.ll_alarm).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await(() -> true, 0);
        ContentResolver cr = act.getContentResolver();
        assertEquals(uri.toString(), Settings.System.getString(cr, Settings.System.RINGTONE));
        assertEquals(uri.toString(), Settings.System.getString(cr, Settings.System.ALARM_ALERT));
        assertNull(Settings.System.getString(cr, Settings.System.NOTIFICATION_SOUND));
        assertEquals(act.getString(R.string.set_alarm_ding_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void extractionNeedsVipAndFitsThenSeparatesOnTheServer() {
        TestSupport.login("13800000703");
        File six = tone("six.mp3", 6);
        SelectAudioAct act = open("3");
        post(new EventMessage(5, six.getPath()));
        assertEquals("开通会员解锁功能", dialogText(R.id.tv_content));

        TestSupport.vip();
        post(new EventMessage(6, tone("short.mp3", 4).getPath()));
        assertTrue(dialogText(R.id.tv_content).contains("人声提取"));
        DialogUtils.currentDialog.dismiss();

        post(new EventMessage(5, six.getPath()));
        // peek leaves the intent in place, so the next call still returns it.
        TestSupport.await(() -> shadowOf(act).peekNextStartedActivity() != null, 30000);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals("伴奏提取结果", result.getStringExtra("title"));
        String path = result.getStringExtra("path");
        assertTrue(new File(path).getName().startsWith("伴奏_") && path.endsWith(".wav"));
        LatelyUseBean row = new DBHelper(act).queryByFilePath(path);
        assertEquals("bgm", row.getResultType());
        assertTrue(row.isBgm());
        // The loading dialog is closed once the result screen has started.
        assertFalse(act.loadingDialog.isShowing());

        // the server's limit answer opens the VIP dialog with its message
        TestSupport.server().setError("/audio/separate", 356, "今日次数已用完");
        try {
            post(new EventMessage(6, six.getPath()));
            TestSupport.await(() -> DialogUtils.currentDialog.isShowing()
                    && "今日次数已用完".equals(dialogText(R.id.tv_content)), 30000);
            // The limit answer starts no result screen.
            assertNull(shadowOf(act).getNextStartedActivity());
            TestSupport.server().setError("/file/upload", 500, "存储不可用");
            post(new EventMessage(6, six.getPath()));
            TestSupport.await(() -> "音频上传失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
            // A failed upload also closes the loading dialog.
            assertFalse(act.loadingDialog.isShowing());
        } finally {
            // Cleared in finally, so later tests get a normal server even when an assertion above
            // fails.
            TestSupport.server().setError("/audio/separate", null, null);
            TestSupport.server().setError("/file/upload", null, null);
        }
    }

    @Test
    public void aSeparatedTrackThatCannotBeSavedIsToldAndTheLoadingCloses() throws Exception {
        SelectAudioAct act = open("3");
        act.trackMode = "2track_acc";
        // Shown by hand, since no request was made that would have opened it.
        act.loadingDialog.show();
        File out = FileUtils.getOutputDir();
        FileUtils.clearDir(out);
        // Empties and removes the output folder, then creates an ordinary file at its path.
        assertTrue(out.delete() && out.createNewFile());   // no folder to save into
        try {
            // A response with code 200 and a data string, handed over as if the server had sent
            // it.
            act.handleResponse(20489, "{\"code\":200,\"message\":\"success\",\"data\":\"UklGRg==\"}");
            assertFalse(act.loadingDialog.isShowing());
            assertEquals("提取失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Deletes the placeholder file so the output path is free again for later tests.
            out.delete();
        }
    }
}
