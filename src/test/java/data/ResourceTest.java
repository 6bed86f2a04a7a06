package data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import api.ApiError;

public class ResourceTest {

    /** An offline call shows the no-network state; any other failure the failed state. */
    @Test
    public void errorStateFollowsTheKindOfFailure() {
        // Error code 2 gives NO_NETWORK; code 0, like any other failure, gives FAILED.
        assertEquals(Resource.Status.NO_NETWORK, Resource.error(new ApiError(2)).getStatus());
        assertEquals(Resource.Status.FAILED, Resource.error(new ApiError(0)).getStatus());
    }
}
