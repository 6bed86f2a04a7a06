package base;

/**
 * Outcome of a runtime permission request, as BaseFragment.handlePermissionResult reports it.
 */
public class PermissionHandler {

    public enum Permission {
        /**
         * GRANTED only when the first result of the request was granted.
         */
        GRANTED,
        DENIED,
        // The request was cancelled (no result came back)
        INTERRUPTED
    }
}
