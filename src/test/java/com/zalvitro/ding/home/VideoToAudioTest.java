/*
 * Drives the home screen's link-to-audio flow and the local-video picker under Robolectric. Each
 * flow must end by starting AudioResultAct with a non-empty MP3 path that DBHelper has a record
 * for. setUp makes a cache folder that video writes synthetic clips into, and the link test points
 * the test server's file serving at it so the pasted URL downloads a clip made there. submitLink
 * is the only way the link test enters input: it fills the clipboard, pastes through the dialog
 * and submits. The use count, read by uses from shared preferences under link2Video, is checked
 * after each kind of outcome.
 */
package com.zalvitro.ding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvitro.ding.MediaRows;
import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.base.SelectVideoAct;
import com.zalvitro.ding.ui.home.HomeFrag;
import com.zalvitro.ding.ui.home.act.AudioResultAct;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 8 and 9: a shared video link to audio, and a local video to audio. */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {

    /**
     * Cache folder shared by video and, in the link test, by the test server's file serving.
     */
    private File dir;

    @Before
    public void setUp() {
        // Runs before the folder is made, so each test starts from TestSupport's reset state.
        TestSupport.reset();
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        // mkdirs returns false when the folder already exists; only its presence matters here.
        dir.mkdirs();
    }

    /** A 2 s video with a sound track. */
    private File video(String name) {
        File f = new File(dir, name);
        // Two lavfi inputs, a 64x48 test pattern at 10 fps and a 440 Hz sine, each 2 s long;
        // -shortest ends the output with the shorter input.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=2", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=2", "-shortest", "-pix_fmt", "yuv420p", f.getPath());
        return f;
    }

    /** Opens the link dialog, pastes the clipboard, and submits. */
    private static void submitLink(HomeFrag home, String clip) {
        // The clipboard is set instead of typing into the field, so the dialog's paste control is
        // what brings the text in.
        ClipboardManager cm = (ClipboardManager) home.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("share", clip));
        home.getView().findViewById(R.id.cv_link2audio).performClick();
        TestSupport.await(() -> true, 0);
        EditText field = DialogUtils.currentDialog.findViewById(R.id.et_link);
        // Cleared first so the assertion below proves the paste wrote the clip, not text left from
        // an earlier submit.
        field.setText("");
        DialogUtils.currentDialog.findViewById(R.id.ll_paste).performClick();
        assertEquals(clip, field.getText().toString());
        DialogUtils.currentDialog.findViewById(R.id.btn_link).performClick();
        TestSupport.await(() -> true, 0);
    }

    @Test
    public void pastedLinkIsResolvedDownloadedAndItsAudioShown() {
        // Not logged in yet, so tapping the link card must open the login screen instead of the
        // dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFrag home = TestSupport.fragment(main, HomeFrag.class);
        home.getView().findViewById(R.id.cv_link2audio).performClick();
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login("13800000706");
        video("clip.mp4");
        // The server serves files from dir, so the URL below reaches the clip just written.
        TestSupport.server().setFilesDir(dir);
        // The URL sits inside surrounding text, as in a shared message, so the app has to pick it
        // out.
        submitLink(home, "快来看 http://api.example:8099/clip.mp4 复制此链接");
        // Waits up to 30 s; peek leaves the intent in place for the get call below.
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null, 30000);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioResultAct.class.getName(), result.getComponent().getClassName());
        assertEquals("音频提取结果", result.getStringExtra("title"));
        String path = result.getStringExtra("path");
        assertTrue(path.endsWith(".mp3") && new File(path).length() > 0);
        assertEquals("audio", new DBHelper(main).queryByFilePath(path).getResultType());
        assertFalse(home.progressDialog.isShowing());
        // One successful conversion counts as one use.
        assertEquals(1, uses());
        // The downloaded video is looked for in the app's Downloads folder by its vid_ prefix.
        File downloads = main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        TestSupport.await(() -> downloads.list((d, n) -> n.startsWith("vid_")).length == 0, 5000);   // the download is removed

        // no link in the text: not counted; the resolver's limit and error answers: counted
        submitLink(home, "没有链接的文字");
        // Text with no URL is refused by toast and adds no use.
        assertEquals("请输入正确的视频链接", ShadowToast.getTextOfLatestToast());
        String resolver = "/qushuiyin/videoQuShuiYinNew3";
        try {
            // A 356 answer must show its message in the dialog's content view, not as a toast.
            TestSupport.server().setError(resolver, 356, "今日解析次数已用完");
            submitLink(home, "http://api.example:8099/clip.mp4");
            TestSupport.await(() -> DialogUtils.currentDialog.isShowing() && "今日解析次数已用完".equals(
                    ((TextView) DialogUtils.currentDialog.findViewById(R.id.tv_content)).getText().toString()), 10000);
            // A 500 answer shows its message as a toast instead.
            TestSupport.server().setError(resolver, 500, "链接解析失败");
            submitLink(home, "http://api.example:8099/clip.mp4");
            TestSupport.await(() -> "链接解析失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
            // 1 success, plus the limit answer, plus the error answer, makes 3; the no-link text
            // added nothing.
            assertEquals(3, uses());
            assertFalse(home.showDialog.isShowing());

            // a fourth use needs VIP
            submitLink(home, "http://api.example:8099/clip.mp4");
            // The refusal comes before any request, so the count stays 3 and no dialog opens.
            assertEquals("开通会员解锁功能", ShadowToast.getTextOfLatestToast());
            assertEquals(3, uses());
            assertFalse(home.showDialog.isShowing());
        } finally {
            // Runs in finally so a failed assertion above does not leave the resolver answering
            // with an error for later tests.
            TestSupport.server().setError(resolver, null, null);
        }
        // None of the refused or failed submits started a result screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static int uses() {
        // getInstance is called before the static field is read, since the field is relied on
        // being set up by it; 0 means the key was never written.
        SPUtils.getInstance();
        return SPUtils.sharedPreferences.getInt("link2Video", 0);
    }

    @Test
    public void chosenLocalVideosAudioIsExtractedAndShown() {
        // MediaRows is set up with no rows before either activity is built.
        MediaRows.install();
        SelectVideoAct empty = Robolectric.buildActivity(SelectVideoAct.class).setup().get();
        // The hidden progress bar marks the scan's end; with no rows, the empty view must then
        // show.
        TestSupport.await(() -> empty.binding.progressBar.getVisibility() == View.GONE, 10000);
        assertEquals(View.VISIBLE, empty.binding.llNoData.getVisibility());

        // A new activity is built after adding the row, because the first one has already scanned.
        MediaRows.add(video("home.mp4"), 2000);
        SelectVideoAct act = Robolectric.buildActivity(SelectVideoAct.class).setup().get();
        TestSupport.await(() -> act.videoList.size() == 1, 10000);
        // Tapping the only row starts extraction, which shows the progress dialog at once.
        TestSupport.row(act.binding.recyclerView, 0).performClick();
        assertTrue(act.progressDialog.isShowing());
        TestSupport.await(() -> shadowOf(act).peekNextStartedActivity() != null, 30000);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals("音频提取结果", result.getStringExtra("title"));
        String path = result.getStringExtra("path");
        assertTrue(path.endsWith(".mp3") && new File(path).length() > 0);
        // Only a record's presence is checked here, while the link path also checks that its type
        // is audio.
        assertNotNull(new DBHelper(act).queryByFilePath(path));
        assertFalse(act.progressDialog.isShowing());
    }
}
