package core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.logging.Logger;

/**
 * Logs the life cycle of the app's activities.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static void log(Activity activity, String event) {
        Logger.tag("ActivityTracker").debug("%s %s", activity.getClass().getSimpleName(), event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
