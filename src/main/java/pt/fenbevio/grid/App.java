/*
 * Application class that installs multidex and records itself as the static app context. It also
 * tracks activity lifecycles through ActivityTracker and sends RxJava errors that have no
 * subscriber to the logger.
 */
package pt.fenbevio.grid;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.logging.Logger;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import core.ActivityTracker;

public class App extends MultiDexApplication {

    /**
     * Holds the Application object, which lives as long as the process, so the static reference
     * keeps no shorter-lived context alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static App instance = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // A global handler for errors that have no subscriber; UndeliverableExceptions are logged by name,
        // all others with their stack trace.
        RxJavaPlugins.setErrorHandler(throwable -> logUndeliverableException(throwable));
    }

    private static void logUndeliverableException(Throwable throwable) {
        if (throwable instanceof UndeliverableException) {
            Logger
                    .tag("AppInstance")
                    .error("UndeliverableException");
        } else {
            Logger.tag("AppInstance").error(throwable, "Unhandled error");
        }
    }

    /**
     * Returns null until onCreate has run; MoreOptionsAdapter.getDrawableId relies on it being
     * set.
     */
    public static Context getAppContext() {
        return instance;
    }
}
