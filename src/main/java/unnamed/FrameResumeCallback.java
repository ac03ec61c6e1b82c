package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameResumeCallback implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation = null;

    @Override
    public final void doFrame(long frameTimeNanos) {
        int dispatcherState = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Resumes the continuation with the frame time on the main dispatcher, without dispatching
        // again.
        this.continuation.resumeUndispatched(mainDispatcher, Long.valueOf(frameTimeNanos));
    }
}
