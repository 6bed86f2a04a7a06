package app.startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts the Firebase services (push messaging) before the session asks them for a token.
 */
public final class ServicesInitializer {

    private ServicesInitializer() {
    }

    /**
     * Call before anything asks Firebase for a messaging token.
     */
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
