/*
 * Once registered on the Application, it gets every activity lifecycle callback but logs only
 * creation and destruction; the other callbacks do nothing.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.logging.Logger;

/**
 * Logs each activity of the app as it is created and destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Writes one debug line under the tag ActivityTracker: the activity's simple class name, then
     * the event word.
     */
    private static void log(Activity activity, String event) {
        Logger.tag("ActivityTracker").debug("%s %s", activity.getClass().getSimpleName(), event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
