package app.util;

import android.content.Context;

import pt.fenbevio.grid.ui.login.SplashActivity;

public class Navigator {

    /**
     * The integer passed to newIntent selects the splash step.
     */
    public static void openSplashStepTwo(Context context) {
        context.startActivity(SplashActivity.newIntent(context, 2));
    }

    public static void openSplashStepThree(Context context) {
        context.startActivity(SplashActivity.newIntent(context, 3));
    }
}
