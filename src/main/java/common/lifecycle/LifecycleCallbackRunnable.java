package common.lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Runnable that brings a LifecycleCallback up to the current state of its host.
 */
final class LifecycleCallbackRunnable implements Runnable {
    final LifecycleFragmentHost host;
    final LifecycleCallback callback;
    final String key;

    LifecycleCallbackRunnable(LifecycleFragmentHost host, LifecycleCallback callback, String key) {
        this.host = host;
        this.callback = callback;
        this.key = key;
    }

    /**
     * Same catch-up sequence as the activity version, reading state from a fragment host.
     */
    @Override
    public final void run() {
        // Call only the lifecycle methods necessary to get the callback into the correct state.
        if (LifecycleFragmentHost.getState(host) > 0) {
            // A missing saved bundle yields null for the callback's restore.
            callback.f(LifecycleFragmentHost.getSavedBundle(host) != null ? LifecycleFragmentHost.getSavedBundle(host).getBundle(key) : null);
        }
        // Steps are cumulative; state 5 triggers all five calls in order.
        if (LifecycleFragmentHost.getState(host) >= 2) {
            callback.j();
        }
        if (LifecycleFragmentHost.getState(host) >= 3) {
            callback.h();
        }
        if (LifecycleFragmentHost.getState(host) >= 4) {
            callback.k();
        }
        if (LifecycleFragmentHost.getState(host) >= 5) {
            callback.g();
        }
    }

}
