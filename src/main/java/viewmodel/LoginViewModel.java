/*
 * Each of the three results is a LiveData written by one callback object. login and
 * recoverPassword hand their callback to the SessionManager singleton, and loadConfig registers
 * configCallback with ConfigManager. A success becomes a DataWrapper holding the value, and a
 * failure a DataWrapper holding the ApiError. Because the callbacks call setValue, the managers
 * must invoke them on the main thread. onCleared detaches all three so the singletons stop writing
 * into a cleared view model.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import api.ApiError;
import app.callback.ConfigCallback;
import app.common.DataWrapper;
import app.manager.ConfigManager;
import app.manager.SessionManager;
import pt.fenbevio.grid.data.model.config.AppConfig;

/**
 * Log-in, password recovery and the configuration check of the start screen, and the extras of a
 * notification tap kept until the main screen opens.
 */
public class LoginViewModel extends ViewModel {

    /**
     * Kept private and mutable; the getters below expose them only as read-only LiveData.
     */
    private final MutableLiveData<DataWrapper<Boolean>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<DataWrapper<Boolean>> recoverResult = new MutableLiveData<>();
    private final MutableLiveData<DataWrapper<AppConfig>> configResult = new MutableLiveData<>();

    /**
     * Null until setPendingExtras is called; held here so it survives a configuration change until
     * the main screen reads it.
     */
    private HashMap<String, String> pendingExtras;

    private final SessionManager.SessionListener sessionListener = new SessionManager.SessionListener() {
        @Override
        public void onLoginSuccess() {
            loginResult.setValue(new DataWrapper<>(true));
        }

        @Override
        public void onLoginError(ApiError error) {
            loginResult.setValue(new DataWrapper<Boolean>(error));
        }
    };

    private final SessionManager.RecoverCallback recoverCallback = new SessionManager.RecoverCallback() {
        @Override
        public void onSuccess() {
            recoverResult.setValue(new DataWrapper<>(true));
        }

        @Override
        public void onFailure(ApiError error) {
            recoverResult.setValue(new DataWrapper<Boolean>(error));
        }
    };

    private final ConfigCallback configCallback = new ConfigCallback() {
        @Override
        public void onConfigLoaded(AppConfig response) {
            configResult.setValue(new DataWrapper<>(response));
        }

        @Override
        public void onError(ApiError error) {
            configResult.setValue(new DataWrapper<AppConfig>(error));
        }
    };

    public LiveData<DataWrapper<Boolean>> getLoginResult() {
        return loginResult;
    }

    public LiveData<DataWrapper<Boolean>> getRecoverResult() {
        return recoverResult;
    }

    public LiveData<DataWrapper<AppConfig>> getConfigResult() {
        return configResult;
    }

    public void login(String email, String password) {
        SessionManager.getInstance().loginWithListener(email, password, sessionListener);
    }

    public void recoverPassword(String email) {
        SessionManager.getInstance().recoverPassword(email, recoverCallback);
    }

    /**
     * Only registers the listener; configResult changes when ConfigManager calls configCallback.
     */
    public void loadConfig() {
        ConfigManager.getInstance().setListener(configCallback);
    }

    public HashMap<String, String> getPendingExtras() {
        return pendingExtras;
    }

    public void setPendingExtras(HashMap<String, String> pendingExtras) {
        this.pendingExtras = pendingExtras;
    }

    /**
     * Without these removals the managers would keep references to the callbacks, and through them
     * to this view model, after it is cleared.
     */
    @Override
    protected void onCleared() {
        SessionManager.getInstance().removeSessionListener(sessionListener);
        SessionManager.getInstance().removeRecoverCallback(recoverCallback);
        ConfigManager.getInstance().clearListener();
    }
}
