package unnamed;

import android.os.IBinder;
import android.webkit.WebSettings;

import androidx.core.app.JobIntentService;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Each method wraps a single platform or library call.
 */
public abstract class CompatHelper {

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl instance) {
        return instance.getBinder();
    }

    public static void disableSafeBrowsing(WebSettings instance) {
        // Turns Safe Browsing off for this WebView's settings only.
        instance.setSafeBrowsingEnabled(false);
    }

    public static void createThreadLocal(androidx.emoji2.text.flatbuffer.a supplier) {
        ThreadLocal.withInitial(supplier);
    }

    public static void castToPath(Object instance) {
        Path path = (Path) instance;
    }

    public static void copyTo(Path instance, OutputStream out) throws IOException {
        // Copies the whole file into out without closing out.
        Files.copy(instance,out);
    }
}
