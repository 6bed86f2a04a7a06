/*
 * Keeps the login session, the Firebase Cloud Messaging token and the user profile as a lazily
 * created singleton. The session is the auth token, username and an OK or NOK status. It is read
 * from preferences on creation and saved on login. It is cleared after a successful logout or
 * account deletion, on reset, and on an unauthorized login error. Login, logout, deletion and
 * password recovery run on the network executor through GridRepository, and outcomes reach every
 * registered listener on the main thread. The FCM token is saved locally on each set but sent to
 * the backend only while logged in; otherwise tokenRefreshPending makes the next successful login
 * send it.
 */
package app.manager;

import app.callback.AuthCallback;
import app.callback.PerfilCallback;
import app.common.DataWrapper;
import api.ApiError;
import app.executors.AppExecutors;
import app.logging.Logger;
import app.prefs.PreferencesDataSource;
import app.repository.GridRepository;
import app.startup.ServicesInitializer;
import app.util.Navigator;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.ResponseAuth;

import java.util.HashSet;

public class SessionManager implements PerfilCallback {
    private static final Object lock = new Object();
    private static volatile SessionManager instance;
    /**
     * Set when a token arrives while no auth token is held; cleared once a successful login
     * re-sends the cached fcmToken.
     */
    private boolean tokenRefreshPending = false;
    private String authToken;
    private String username;
    private String status;
    private AppExecutors dispatcher;
    private HashSet<SessionListener> sessionListeners;
    private HashSet<RecoverCallback> recoverCallbacks;
    private Perfil profile;
    private FirebaseAuth firebaseAuth;
    private String fcmToken;
    private SessionManager() {
        loadSession();
    }

    /**
     * Loads the user hash token, username and Firebase token from persistent storage
     * and creates the listener sets.
     */
    private void loadSession() {

        authToken = PreferencesDataSource.getInstance().getHash(); // get from persistent storage
        username = PreferencesDataSource.getInstance().getUsername();
        fcmToken = PreferencesDataSource.getInstance().getFirebaseTokenId();

        // status depends only on whether a hash was stored: a non-empty hash gives OK, a missing
        // or empty one gives NOK.
        status = TextUtils.isEmpty(authToken) ? "NOK" : "OK";
        dispatcher = AppExecutors.getInstance();
        sessionListeners = new HashSet<>();
        recoverCallbacks = new HashSet<>();

    }

    /**
     * Only the session is dropped; fcmToken, profile and the listener sets are left as they are.
     */
    private void clearSession() {
        authToken = null;
        username = null;
        status = "NOK";
        PreferencesDataSource.getInstance().clearHash();
        PreferencesDataSource.getInstance().clearUsername();
    }

    private void performLogin(String name, String pass) {
        GridRepository provider = GridRepository.getInstance();
        AuthCallback listener = new AuthCallback() {
            @Override
            public void onError(ApiError error) {
                // An unauthorized error clears the stored session, and any other error keeps it.
                // Listeners hear both through onLoginError(error).
                if (error.isUnauthorized()) {
                    clearSession();
                }
                postLoginError(error);
            }

            @Override
            public void onAuthSuccess(ResponseAuth response) {
                // The session is stored before listeners are told, so isLoginRequired already
                // reports false when onLoginSuccess runs.
                status = response.getStatus();
                authToken = response.getHash();
                username = name;
                PreferencesDataSource.getInstance().saveHash(authToken);  // persistent
                PreferencesDataSource.getInstance().saveUsername(name);  // persistent
                postLoginSuccess();
                // A token that came in while logged out is sent now, because applyFirebaseTokenId
                // will find the new auth token and register it; an empty cached token is not
                // resent.
                if (tokenRefreshPending && !TextUtils.isEmpty(fcmToken)) {
                    tokenRefreshPending = false;
                    setFirebaseTokenId(fcmToken);
                }
            }

            void postLoginError(final ApiError error) {
                AppExecutors
                        .getInstance()
                        .getMainThreadExecutor()
                        .execute(() -> {
                            // Every listener added through loginWithListener hears each outcome,
                            // not only the caller of this login, until removeSessionListener drops
                            // it.
                            for (SessionListener listener : sessionListeners) {
                                listener.onLoginError(error);
                            }
                        });
            }

            void postLoginSuccess() {
                AppExecutors
                        .getInstance()
                        .getMainThreadExecutor()
                        .execute(() -> {
                            for (SessionListener listener : sessionListeners) {
                                listener.onLoginSuccess();
                            }
                        });
            }
        };
        provider.login(name, pass, listener);
    }

    private void onLogoutResponse(DataWrapper<BaseResponse> result) {
        // A failed logout leaves the session, the Firebase user and the screen as they were; only
        // the token emptied in logoutRemote stays empty.
        if (result.isSuccessful()) {
            clearSession();
            signOutFirebase();
            Navigator.openSplashStepThree(App.getAppContext());
        }
    }

    private void logoutRemote() {
        setFirebaseTokenId("");
        GridRepository provider = GridRepository.getInstance();
        provider.logout(getToken(), this::onLogoutResponse);
    }

    private void requestPasswordRecovery(String username) {
        GridRepository provider = GridRepository.getInstance();
        RecoverCallback listener = new RecoverCallback() {
            @Override
            public void onFailure(ApiError error) {
                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    // Every registered RecoverCallback hears each result, not only the one that
                    // started the request. Callbacks stay registered until removeRecoverCallback.
                    for (RecoverCallback callback : recoverCallbacks) {
                        callback.onFailure(error);
                    }
                });
            }

            @Override
            public void onSuccess() {
                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    for (RecoverCallback callback : recoverCallbacks) {
                        callback.onSuccess();
                    }
                });
            }
        };
        provider.recoverPassword(username, listener);
    }

    private void onDeleteResponse(DataWrapper<BaseResponse> result) {
        if (result.isSuccessful()) {
            clearSession();
            signOutFirebase();
            Navigator.openSplashStepThree(App.getAppContext());
        }
    }

    /**
     * Follows the same steps as logout, calling removeHash instead of logout on the repository.
     */
    private void deleteAccountRemote() {
        setFirebaseTokenId("");

        GridRepository provider = GridRepository.getInstance();
        provider.removeHash(getToken(), this::onDeleteResponse);
    }

    /**
     * The task outcome is not checked; the token fetch runs whether or not the anonymous sign-in
     * succeeded.
     */
    private void onFirebaseSignIn(Task task) {
        fetchFcmToken();
    }


    private void onFcmTokenResult(Task task) {
        // On failure the previous token stays in place.
        if (!task.isSuccessful()) {
            Logger.logError(task.getException(), "Fetching FCM registration token failed");
            return;
        }

        // guarda registration token (FCM)
        setFirebaseTokenId((String) task.getResult());
    }

    private void applyFirebaseTokenId(String fcmToken) {
        // guarda registration token (FCM) em persistent storage ( shared preferences)
        PreferencesDataSource.getInstance().saveFirebaseTokenId(fcmToken);

        // After clearSession or before the first login this path is taken; the token stays saved
        // locally and is sent after the next login.
        if (isLoginRequired()) {
            tokenRefreshPending = true;
            return;
        }

        // submete o token para o grid backend
        GridRepository provider = GridRepository.getInstance();
        provider.registerPushToken(fcmToken);
    }

    private void fetchFcmToken() {
        // carrega registration token (FCM)
        FirebaseMessaging
                .getInstance()
                .getToken()
                .addOnCompleteListener(this::onFcmTokenResult);
    }

    /**
     * Runs after clearSession, so the empty token only sets tokenRefreshPending, and because
     * fcmToken is then empty the next login resends nothing unless a newer token arrives first.
     */
    private void signOutFirebase() {
        FirebaseAuth.getInstance().signOut();
        setFirebaseTokenId(""); // esvazia
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void logout() {
        dispatcher.getNetworkExecutor().execute(this::logoutRemote);
    }

    /**
     * The callback is registered before the request is queued, so it cannot miss the result.
     */
    public void recoverPassword(final String username, RecoverCallback callback) {
        recoverCallbacks.add(callback);
        AppExecutors.getInstance().getNetworkExecutor()
                .execute(() -> requestPasswordRecovery(username));
    }

    public void deleteAccount() {
        dispatcher.getNetworkExecutor()
                .execute(this::deleteAccountRemote);
    }

    /**
     * Must be called for a token to be fetched at all; nothing else in this class starts the
     * fetch.
     */
    public void initialize() {
        ServicesInitializer.initialize(App.getAppContext());
        firebaseAuth = FirebaseAuth.getInstance();
        // Without a signed-in user, the anonymous sign-in runs first and the token fetch waits for
        // it to finish. Otherwise the token is fetched at once.
        if (firebaseAuth.getCurrentUser() == null)
            firebaseAuth.signInAnonymously().addOnCompleteListener(task -> { onFirebaseSignIn(task);});
        else
            fetchFcmToken();
    }

    public void removeSessionListener(SessionListener listener) {
        sessionListeners.remove(listener);
    }

    public void removeRecoverCallback(RecoverCallback callback) {
        recoverCallbacks.remove(callback);
    }

    /**
     * True for a null or empty auth token, which is what clearSession leaves.
     */
    public boolean isLoginRequired() {
        Logger.tag("AuthManager").debug("isLoginRequired() called");
        return TextUtils.isEmpty(authToken);
    }


    /**
     * Receives profiles once connect has registered this manager with GridRepository.
     */
    public void onSuccess(Perfil profile) {
        if (profile != null) {
            this.profile = profile;
        } // senão mantém o perfil anterior
    }

    /**
     * Unlike logout, nothing is sent to the server and Firebase stays signed in; only local state
     * is cleared before the splash step two screen opens.
     */
    public void reset() {
        clearSession();
        Navigator.openSplashStepTwo(App.getAppContext());
    }

    public void connect() {
        GridRepository.getInstance().setProfileListener(1, this);
        GridRepository.getInstance().refreshProfile();
    }

    /**
     * fcmToken changes at once on the calling thread, while saving and sending happen later on the
     * network executor.
     */
    public void setFirebaseTokenId(String token) {
        Logger.tag("AuthManager").debug("setFirebaseTokenId() called");
        fcmToken = token; // variável "cache" (pode ser nulo)
        dispatcher.getNetworkExecutor().execute(() -> applyFirebaseTokenId(token));
    }

    /**
     * Profile errors are ignored, so the last profile stays.
     */
    @Override
    public void onError(ApiError error) {

    }

    public String getToken() {
        return authToken;
    }

    public Perfil getProfile() {
        return profile;
    }

    /**
     * The listener is added before the login is queued and stays in the set afterwards.
     */
    public void loginWithListener(String username, String password, SessionListener listener) {
        sessionListeners.add(listener);
        dispatcher.getNetworkExecutor().execute(()->performLogin(username,password));
    }

    public interface SessionListener {
        void onLoginSuccess();

        void onLoginError(ApiError error);
    }

    public interface RecoverCallback {
        void onSuccess();

        void onFailure(ApiError error);
    }
}
