package data;

import java.io.IOException;

import api.ApiError;

/**
 * The state of a screen's load or submit, shown by the screen state block.
 */
public class Resource {

    /**
     * NO_NETWORK and FAILED come only from error(); the rest have shared instances below.
     */
    public enum Status {
        RUNNING, SUCCESS, SUCCESS_SUBMIT, NO_RESULTS, NO_NETWORK, FAILED
    }

    /**
     * These carry nothing but a status, so one shared instance per status is enough.
     */
    public static final Resource LOADING = new Resource(Status.RUNNING);
    public static final Resource SUCCESS = new Resource(Status.SUCCESS);
    public static final Resource SAVE_SUCCESS = new Resource(Status.SUCCESS_SUBMIT);
    public static final Resource EMPTY = new Resource(Status.NO_RESULTS);

    private final Status status;

    private Resource(Status status) {
        this.status = status;
    }

    /**
     * A network failure (an offline ApiError or an IOException) gives NO_NETWORK, anything else
     * FAILED.
     */
    public static Resource error(Throwable error) {
        // An ApiError decides for itself; any other throwable counts as network only if it is an
        // IOException. A null error gives FAILED.
        boolean network = error instanceof ApiError ? ((ApiError) error).isNetworkError()
                : error instanceof IOException;
        return new Resource(network ? Status.NO_NETWORK : Status.FAILED);
    }

    public Status getStatus() {
        return status;
    }
}
