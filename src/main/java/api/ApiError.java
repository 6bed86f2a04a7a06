package api;

/**
 * The error of a failed call. Codes: 0 generic, 1 unauthorized (401/403), 2 offline,
 * 3 network failure, 4 no content (204), 10 compression failed.
 */
public class ApiError extends Exception {
    private final int code;

    public ApiError(int code) {
        // The message carries only the code.
        super("ApiError " + code); //NON-NLS
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A 204 is a call that worked but brought nothing, so it is the one code that is no error.
     */
    public boolean isError() {
        return code != 4;
    }

    public boolean isUnauthorized() {
        return code == 1;
    }

    public boolean isNetworkError() {
        // Offline (2) and network failure (3) both count; unauthorized (1) does not.
        return code == 2 || code == 3;
    }
}
