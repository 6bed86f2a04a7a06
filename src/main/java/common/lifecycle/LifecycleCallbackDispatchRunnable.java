package common.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Runnable that brings a LifecycleCallback up to the current state of its host.
 */
final class LifecycleCallbackDispatchRunnable implements Runnable {
    final LifecycleActivityHost host;
    final LifecycleCallback callback;
    final String key;

    LifecycleCallbackDispatchRunnable(LifecycleActivityHost host, LifecycleCallback callback, String key) {
        this.host = host;
        this.callback = callback;
        this.key = key;
    }

    /**
     * Replays callbacks in order up to the host's state, so a late-added callback catches up.
     */
    @Override
    public final void run() {
        // Call only the lifecycle methods necessary to get the callback into the correct state.
        if (LifecycleActivityHost.getState(host) > 0) {
            // Restores from the key's saved bundle when one exists, else passes null.
            callback.f(LifecycleActivityHost.getSavedBundle(host) != null ? LifecycleActivityHost.getSavedBundle(host).getBundle(key) : null);
        }
        // Each later step needs a higher state; a state of 1 gives only the first call.
        if (LifecycleActivityHost.getState(host) >= 2) {
            callback.j();
        }
        if (LifecycleActivityHost.getState(host) >= 3) {
            callback.h();
        }
        if (LifecycleActivityHost.getState(host) >= 4) {
            callback.k();
        }
        if (LifecycleActivityHost.getState(host) >= 5) {
            callback.g();
        }
    }

}
