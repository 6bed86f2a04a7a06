/*
 * Turns an array of permission names into a request intent, and turns the returned intent into a
 * map from each name to whether it was granted. Before a request, getSynchronousResult checks each
 * permission against the context. It returns a ready map only when every permission is already
 * granted, and null otherwise.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link ActivityResultContract} to request permissions.
 */
public final class RequestMultiplePermissions
        extends ActivityResultContract<String[], Map<String, Boolean>> {

    /**
     * Builds the intent that requests the given permissions.
     */
    static Intent buildIntent(String[] input) {
        // parseResult reads the permissions back from the result intent under this same extra key.
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public Intent createIntent(Context context, String[] input) {
        return buildIntent(input);
    }

    @Override
    public SynchronizedResult<java.util.Map<String, Boolean>> getSynchronousResult(
            Context context, String[] input) {
        // A null or empty request answers at once with an empty map.
        if (input == null || input.length == 0) {
            return new SynchronizedResult<>(Collections.emptyMap());
        }

        boolean allGranted = true;
        final q.a_2<String, Boolean> result = new q.a_2<>();
        for (String permission : input) {
            // Each name is checked separately, so a duplicate name overwrites its own key with the
            // same value.
            final boolean granted = androidx.core.content.a_2.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            result.put(permission, granted);
            allGranted = allGranted && granted;
        }
        if (allGranted) {
            return new SynchronizedResult<>(result);
        }
        // Null means at least one permission is not yet granted, so there is no synchronous
        // answer.
        return null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A non-OK result code, a null intent or a missing array each give an empty map, never
        // null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }

        if (intent == null) return Collections.emptyMap();

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) return Collections.emptyMap();

        final Map<String, Boolean> result = new HashMap<>();
        final int size = permissions.length;
        // Names and grant codes are paired by index over permissions.length, so grantResults must
        // be at least that long. For example, [A, B] with [GRANTED, DENIED] gives {A=true,
        // B=false}.
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }
}
