package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handler;
    public final Runnable task;

    public HandlerDisposable(HandlerContext handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this Runnable. A task that has already run is unaffected.
        this.handler.handler.removeCallbacks(this.task);
    }
}
