/*
 * Walks the app's start once and saves screenshots instead of asserting. It resolves the launcher
 * activity from the package manager, captures that activity and its consent dialog, agrees, then
 * builds the activity that was started next and captures each of its three bottom tabs. Pictures
 * go to the directory named by the screens system property, target/screens when it is unset.
 */
package com.zalvitro.ding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalvitro.ding.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the host's part only. Starts the backend stand-in (which sets the proxy properties), launches
 * the manifest's launcher activity in the application the manifest names, agrees to the consent dialog, and saves
 * each screen as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private final File screens = new File(System.getProperty("screens", "target/screens"));

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity answering MAIN with LAUNCHER in this package; with none the
        // get(0) call throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The resolved class is set on the intent so the activity receives an explicit launch
        // intent.
        Activity welcome = Robolectric.buildActivity(launcher, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        save(welcome.getWindow().getDecorView(), "welcome");
        // The cast assumes the launcher is WelcomeActivity, whose privacyDialog is read directly.
        WelcomeActivity splash = (WelcomeActivity) welcome;
        save(splash.privacyDialog.getWindow().getDecorView(), "consent");
        splash.privacyDialog.findViewById(R.id.yes).performClick();
        // Waits up to 20 s, idling the main looper, for the activity to finish after agreeing.
        TestSupport.await(welcome::isFinishing, 20000);

        // The intent the welcome activity started is reused to build the next activity.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.nav_home, R.id.nav_file, R.id.nav_my};
        String[] names = {"home", "recent-files", "my"};
        for (int i = 0; i < tabs.length; i++) {
            main.binding.navView.setSelectedItemId(tabs[i]);
            // A zero timeout still idles the main looper once, letting the tab switch settle
            // before the capture.
            TestSupport.await(() -> true, 0);
            save(main.getWindow().getDecorView(), names[i]);
        }
        System.out.println("Screens saved in " + screens.getAbsolutePath());
    }

    private void save(View view, String name) throws Exception {
        screens.mkdirs();
        // Views not laid out report a size of 0, which createBitmap rejects; max with 1 keeps each
        // side at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
