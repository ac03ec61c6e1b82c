package unnamed;

import androidx.core.content.res.ResourcesCompat;

public final class FontCallbackRunnable implements Runnable {
    public final ResourcesCompat.FontCallback callback;
    public final int status;

    /**
     * Holds the status so the callback can be invoked later as a Runnable.
     */
    public FontCallbackRunnable(ResourcesCompat.FontCallback callback, int status) {
        this.callback = callback;
        this.status = status;
    }

    @Override
    public final void run() {
        callback.c(status);
    }
}
