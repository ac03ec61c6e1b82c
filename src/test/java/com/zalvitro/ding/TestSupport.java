package com.zalvitro.ding;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvitro.ding.server.BackendServer;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared test helpers: the backend stand-in, tiny media made by ffmpeg, and waiting for worker threads. */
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
     * Robolectric gives each test a fresh application, but the app's singletons are static: drop the one that
     * holds the previous application's preferences. Also starts the backend stand-in.
     */
    public static void reset() {
        server();
        try {
            java.lang.reflect.Field instance = com.zalvitro.ding.utils.SPUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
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
