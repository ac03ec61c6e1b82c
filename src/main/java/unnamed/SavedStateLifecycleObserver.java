package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public SavedStateLifecycleObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Keeps registry.f true from ON_START until ON_STOP; every other event leaves it as it
        // was.
        if (event == Lifecycle.Event.ON_START) {
            this.registry.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.registry.f = false;
        }
    }
}
