package com.zalvitro.ding;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.server.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the backend stand-in, tiny media made by ffmpeg and what a device reads of it, screens and waiting. */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /** The backend stand-in, started once per JVM; it sets the proxy properties that point the app at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer().start();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /**
     * Robolectric gives each test a fresh application, but the app's statics outlive it: drop the singleton that
     * holds the previous application's preferences and the double-tap guard's last tap. Also starts the backend stand-in.
     */
    public static void reset() {
        server();
        try {
            java.lang.reflect.Field instance = com.zalvitro.ding.utils.SPUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            java.lang.reflect.Field last = com.zalvitro.ding.utils.PreventDoubleClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the app's own SMS login screen, with the code the sign-in stand-in sent to the phone. */
    public static void login(String phone) {
        com.zalvitro.ding.ui.my.act.MsgLoginActivity login =
                org.robolectric.Robolectric.buildActivity(com.zalvitro.ding.ui.my.act.MsgLoginActivity.class).setup().get();
        login.phoneEdit.setText(phone);
        login.agreementCheck.setChecked(true);
        login.getSmsButton.performClick();
        await(() -> login.smsSerial != null, 10000);
        login.smsEdit.setText(server().lastCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        await(() -> !com.zalvitro.ding.utils.SPUtils.getTokenId().isEmpty(), 10000);
    }

    /** Marks the signed-in user as VIP, as the server's answer would; only tests do this (the billing stand-in never pays). */
    public static void vip() {
        com.zalvitro.ding.utils.SPUtils.putString("vipState", "1");
    }

    /** Lets a second pass on the clock the double-tap guard reads, so the next tap counts. */
    public static void nextTap() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
    }

    /** Sets the app op (e.g. AppOpsManager.OPSTR_WRITE_SETTINGS) for this app. */
    public static void appOp(String op, int mode) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(op, app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The activity's fragment of the given type. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The view of the list's row at position, after laying the list out at a phone's size. */
    public static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    /** The text shown by the TextView of the id inside the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds; worker threads post their results there. */
    public static void await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes a sine tone of the given length with Debian's ffmpeg; the extension picks the format. */
    public static File tone(File dir, String name, double seconds) {
        File out = new File(dir, name);
        dir.mkdirs();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ac", "2", out.getAbsolutePath());
        return out;
    }

    /** Registers the file's length (ms) where MediaMetadataRetriever and MediaPlayer read it on a device. */
    public static File known(File file, long ms) {
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        return file;
    }

    /** Length of a media file in seconds, as ffprobe reads it. */
    public static double seconds(File file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor(30, TimeUnit.SECONDS);
            return Double.parseDouble(out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs ffmpeg with the given arguments and fails the test when it fails. */
    public static void ffmpeg(String... args) {
        String[] cmd = new String[args.length + 4];
        cmd[0] = "ffmpeg";
        cmd[1] = "-hide_banner";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        String[] all = new String[cmd.length + 1];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        all[cmd.length] = "-y";
        try {
            Process p = new ProcessBuilder(all).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes());
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                fail("ffmpeg failed: " + log);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
