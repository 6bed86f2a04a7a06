/*
 * Runs the app's entry screen, which signs the user in automatically when the session needs no
 * login and otherwise shows one of several panes: a login form, password recovery, a registration
 * web view or a mandatory update notice. An integer screen state picks the pane and is saved
 * across recreation. Login and recovery first check the form locally, then call the view model and
 * react through LiveData observers that are registered at most once per activity instance. After a
 * successful sign-in the session is initialized and the app config is loaded; a config that
 * requires an update shows the update pane, and otherwise the session connects and the main screen
 * starts, opening a chat thread when a notification intent left pending extras. While requests
 * run, the login card and a progress spinner cross-fade.
 */
package pt.fenbevio.grid.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import app.common.ResultObserver;
import app.util.BundleUtil;
import app.util.CollectionUtil;
import util.StoreUtil;

import api.ApiError;

import java.util.HashMap;

import app.webview.BaseActivity;
import app.webview.WebViewFragment;

import app.logging.Logger;

import viewmodel.LoginViewModel;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.config.AppConfig;
import pt.fenbevio.grid.ui.MainActivity;

import app.manager.SessionManager;

/**
 * Uses showFragment and hideKeyboard from BaseActivity for the registration web view and before
 * signing in.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Obtained in onCreate from a ViewModelProvider scoped to this activity, so its results and
     * pending extras survive configuration changes.
     */
    private LoginViewModel loginViewModel;

    // UI references.
    private View progressView, loginCard, loginRoot;
    private AutoCompleteTextView usernameField;
    /**
     * Besides the sign-in button, the keyboard action on this field also submits the login form
     * through onEditorAction.
     */
    private EditText passwordField;

    /**
     * Only showScreen toggles these panes. States 1, 4 and 6 each show one pane, and state 5 hides
     * all three while the registration fragment is shown.
     */
    private LinearLayout loginFormContainer, recoverContainer, mandatoryContainer;
    /**
     * Holds the recovery title, the failure text or the success text. showScreen and
     * onRecoverClick reset it to the title.
     */
    private TextView recoverHeader;
    private AutoCompleteTextView recoverUsernameField;
    /**
     * After a successful recovery only the go-back button stays visible, and onRecoverGoBackClick
     * brings the action button and input back.
     */
    private Button recoverButton, recoverGoBackButton;
    private View recoverUsernameContainer;
    private TextView loginHeader;

    /**
     * Done, or IME_NULL (sent for an Enter key), submits the form, and returning true consumes the
     * event. Any other action returns false so the default handling applies.
     */
    private boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            attemptLogin();
            return true;
        }
        return false;
    }

    /**
     * Reached from a successful login result and also straight from onCreate when no login is
     * needed. The session is initialized before checkAppConfig decides between the update pane and
     * the main screen.
     */
    public void onAuthSuccess() {
        Logger.tag("SplashActivity").debug("onAuthSuccess() called");
        SessionManager.getInstance().initialize();

        checkAppConfig();
    }

    public void onSignInError(ApiError error) {
        // Hiding progress brings the login card back so the user can correct the input and retry.
        showProgress(false);
        showSnackbar(errorText(error));
    }

    /**
     * Attempts to sign in the account specified by the login form. If there are form
     * errors (invalid email, missing fields, etc.), the errors are presented and no actual login
     * attempt is made.
     */
    private void attemptLogin() {
        // Reset errors.
        usernameField.setError(null);
        passwordField.setError(null);

        // Store values at the time of the login attempt.
        String email = usernameField.getText().toString();
        String password = passwordField.getText().toString();

        boolean cancel = false;
        // Each failing check sets both cancel and focusView, so focusView is non-null whenever
        // cancel is true. The password is checked before the email, so when both fail, both fields
        // show errors but focus lands on the username field.
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getString(R.string.error_field_required));
            focusView = passwordField;
            cancel = true;
        } else if (!isValidPassword(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            usernameField.setError(getString(R.string.error_field_required));
            focusView = usernameField;
            cancel = true;
        } else if (!isValidEmail(email)) {
            usernameField.setError(getString(R.string.error_invalid_email));
            focusView = usernameField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The keyboard is hidden only when the form passes, so it stays open while the user
            // corrects a field.
            hideKeyboard();
            signIn(email, password);
        }
    }

    /**
     * Validates the recover form and, if it is valid, requests a password recovery for the
     * entered email. If the email is missing or invalid, the error is presented instead.
     */
    private void attemptRecover() {
        // Reset errors.
        recoverUsernameField.setError(null);

        // Store values at the time of the recover attempt.
        String email = recoverUsernameField.getText().toString();

        boolean cancel = false;
        // As in attemptLogin, focusView is set in every branch that sets cancel.
        View focusView = null;

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            recoverUsernameField.setError(getString(R.string.error_field_required));
            focusView = recoverUsernameField;
            cancel = true;
        } else if (!isValidEmail(email)) {
            recoverUsernameField.setError(getString(R.string.error_invalid_email));
            focusView = recoverUsernameField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt recovery and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            recoverPassword(email);
        }
    }

    /**
     * Saved under "screen_state" in onSaveInstanceState and read back in onCreate with 1 as the
     * fallback. onBackPressed uses it to leave the register state.
     */
    private int screenState = 1;

    /**
     * Shows/hides login, recover or mandatory update pane.
     * States: 1 login, 4 recover, 5 register, 6 mandatory update.
     */
    private void showScreen(int newScreenState) {
        screenState = newScreenState;
        loginFormContainer.setVisibility(newScreenState == 1 ? View.VISIBLE : View.GONE);
        recoverContainer.setVisibility(newScreenState == 4 ? View.VISIBLE : View.GONE);
        mandatoryContainer.setVisibility(newScreenState == 6 ? View.VISIBLE : View.GONE);
        // Resetting the header on every switch clears any success or failure text left from an
        // earlier recovery.
        recoverHeader.setText(R.string.login_recovery);
        // State 5 hides all three panes and adds the registration web view into R.id.root under
        // the tag "register".
        if (newScreenState == 5)
            showFragment(WebViewFragment.newInstanceWithTitleRes(getRegistrationUrl(), R.string.action_register, true, false), R.id.root, "register", true);
    }

    private String getRegistrationUrl() {
        return "https://signup.example" + "/inscricao.php";
    }

    private boolean isValidEmail(String email) {
        // Only looks for an "@" anywhere, so "a@" passes and "user.example" fails.
        return email.contains("@");
    }

    private boolean isValidPassword(String password) {
        // Accepts any non-empty string, with no length or character rules.
        return !TextUtils.isEmpty(password);
    }

    /**
     * Code 1 maps to error_invalid_auth, code 2 to error_no_network, and any other code to
     * error_generic. For example, code 2 gives the no-network text.
     */
    private CharSequence errorText(ApiError error) {
        return getText(error.getCode() == 1 ?
                R.string.error_invalid_auth : ((error.getCode() == 2) ? R.string.error_no_network
                : R.string.error_generic));
    }

    private void onSignInClick(View v) {
        attemptLogin();
    }

    private void onRegisterClick(View v) {
        // Routes through showScreen, which also hides the login pane before the registration
        // fragment is added.
        screenState = 5;
        showScreen(screenState);
    }

    private void onForgotPasswordClick(View v) {
        screenState = 4;
        showScreen(screenState);
    }

    private void onRecoverClick(View v) {
        // The header is reset before validation, so an earlier failure message gives way to the
        // title even if validation then fails.
        recoverHeader.setText(R.string.login_recovery);
        attemptRecover();
    }

    private void onRecoverGoBackClick(View v) {
        // Undoes the layout that a successful recovery left behind, restoring the input and action
        // button, then returns to the login pane.
        recoverButton.setVisibility(View.VISIBLE);
        recoverUsernameField.setVisibility(View.VISIBLE);
        recoverUsernameContainer.setVisibility(View.VISIBLE);
        recoverGoBackButton.setVisibility(View.GONE);
        screenState = 1;
        showScreen(screenState);
    }

    private void onMandatoryPlayStoreClick(View v) {
        // The only action in the mandatory update pane.
        StoreUtil.openPlayStore(this);
    }

    /**
     * Shows the progress UI and asks the view model to authenticate the user.
     */
    private void signIn(String email, String password) {
        // Progress hides the login card, so the form can't be submitted again while the request
        // runs.
        showProgress(true);
        // The result is observed with this activity as lifecycle owner, so callbacks are delivered
        // only while the activity is active.
        // One observer per screen, so a retry runs the callbacks once.
        if (!loginViewModel.getLoginResult().hasObservers())
        loginViewModel.getLoginResult().observe(this, new ResultObserver<>(new ResultObserver.ResultCallback<Boolean>() {
            @Override
            public void onError(ApiError error) {
                // On failure progress is hidden and a snackbar explains the error. On success the
                // flow moves on to the config check.
                onSignInError(error);
            }

            @Override
            public void onSuccess(Boolean result) {
                onAuthSuccess();
            }
        }));

        // The call comes after the observer is attached, so the result it produces reaches onError
        // or onSuccess.
        loginViewModel.login(email, password);
    }

    /**
     * Shows the progress UI and asks the view model to send a password recovery for the email.
     */
    private void recoverPassword(String email) {
        showProgress(true);
        // The recovery pane is hidden while the request runs, and both outcomes show it again
        // through resetRecoverForm.
        recoverContainer.setVisibility(View.GONE);
        // One observer per screen, so a retry runs the callbacks once.
        if (!loginViewModel.getRecoverResult().hasObservers())
        loginViewModel.getRecoverResult().observe(this, new ResultObserver<>(new ResultObserver.ResultCallback<Boolean>() {
            private void resetRecoverForm() {
                recoverContainer.setVisibility(View.VISIBLE);
                showProgress(false);
            }

            @Override
            public void onError(ApiError error) {
                resetRecoverForm();
                String errorMessage = getString(R.string.login_recovery_failed);
                // The input and action stay visible, so the user can edit the address and retry.
                recoverHeader.setText(errorMessage);
            }

            @Override
            public void onSuccess(Boolean result) {
                resetRecoverForm();

                // On success only the go-back button remains, which forces a return to login
                // before another recovery.
                recoverButton.setVisibility(View.GONE);
                recoverUsernameField.setVisibility(View.GONE);
                recoverUsernameContainer.setVisibility(View.GONE);
                recoverGoBackButton.setVisibility(View.VISIBLE);

                // The field is read before it is cleared so the success text can include the
                // address.
                String email = recoverUsernameField.getText().toString();
                recoverUsernameField.setText("");

                String formattedMessage = getString(R.string.login_recovery_success, email);
                recoverHeader.setText(formattedMessage);
            }
        }));

        loginViewModel.recoverPassword(email);
    }

    /**
     * Loads the app config and either shows the mandatory update pane or proceeds to the main screen.
     */
    private void checkAppConfig() {
        // Progress is shown again here because onAuthSuccess can be reached straight from onCreate
        // without signIn.
        showProgress(true);

        // onError only hides progress and shows the message. The user stays signed in on this
        // screen with the login card visible again.
        // One observer per screen, so a retry runs the callbacks once.
        if (!loginViewModel.getConfigResult().hasObservers())
        loginViewModel.getConfigResult().observe(this, new ResultObserver<>(new ResultObserver.ResultCallback<AppConfig>() {
            @Override
            public void onError(ApiError error) {
                showProgress(false);
                CharSequence errorMessage = errorText(error);
                showSnackbar(errorMessage);
            }

            @Override
            public void onSuccess(AppConfig config) {
                Logger.tag("SplashActivity").debug("onSuccess() called with: config = [" + config + "]");
                // Boolean.TRUE.equals treats a null flag as false, so a config without it proceeds
                // to the main screen.
                if (Boolean.TRUE.equals(config.getMustUpdate())) {
                    showProgress(false);

                    // Stops in the update pane, whose only action opens the store, so this path
                    // never reaches the main screen.
                    screenState = 6;
                    showScreen(screenState);
                } else {
                    proceedToMain();
                }
            }
        }));

        loginViewModel.loadConfig();
    }

    /**
     * Builds an intent that clears the task and starts this activity fresh. A redirectReason of 2
     * makes onCreate show the redirect header and skip automatic sign-in.
     */
    public static Intent newIntent(Context context, int redirectReason) {
        Logger.tag("SplashActivity").debug("newIntent() called with: context = [" + context + "]");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("redirect_reason", redirectReason);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void proceedToMain() {
        Logger.tag("SplashActivity").debug("proceedToMain() called");
        // The session connects before the main screen starts. Pending notification extras select
        // the chat intent for their thread_id and are then cleared, so a later pass opens the
        // default main screen.
        SessionManager.getInstance().connect();

        HashMap<String, String> intentExtras = loginViewModel.getPendingExtras();
        Intent intent;
        if (CollectionUtil.isMapEmpty(intentExtras)) intent = MainActivity.createIntent(this);
        else {
            intent = MainActivity.chatIntent(this, intentExtras.get("thread_id"));
            loginViewModel.setPendingExtras(null);
        }
        startActivity(intent);
        // Finishing removes this screen, so back from the main screen doesn't return to login.
        finish();
    }


    /**
     * Stores extras only for a "chat_message" click action, matched case-insensitively, that
     * carries a non-empty thread_id. Other intents leave any earlier pending extras unchanged.
     */
    private void handleIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        String clickAction = bundle.getString("click_action");

        // With the constant first, a missing click_action yields false instead of throwing.
        if ("chat_message".equalsIgnoreCase(clickAction)) {
            String threadId = bundle.getString("thread_id");
            if (TextUtils.isEmpty(threadId)) return;

            HashMap<String, String> extras = new HashMap<>();
            extras.put("click_action", clickAction);
            extras.put("thread_id", bundle.getString("thread_id"));

            loginViewModel.setPendingExtras(extras);
        }
    }

    private void showSnackbar(CharSequence message) {
        // Anchored to loginRoot, with an error background and white text for contrast.
        Snackbar snackbar = Snackbar.make(loginRoot, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.error_Color));
        snackbar.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // The fade length comes from the platform's short animation time.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again when the fade ends, so each view settles in the
        // requested state. The card and the spinner always receive opposite states.
        loginCard.setVisibility(show ? View.GONE : View.VISIBLE);
        loginCard.animate().setDuration(shortAnimTime)
                .alpha(show ? 0 : 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        loginCard.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime)
                .alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.tag("SplashActivity").debug("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The view model must exist before handleIntentExtras, which writes pending extras into
        // it.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Extras are stored before the auto-login check below, so proceedToMain can already see a
        // pending chat thread.
        handleIntentExtras(getIntent());

        // Set up the login form.
        final int redirectReason = getIntent().getIntExtra("redirect_reason", 0);
        final boolean redirected = (redirectReason == 2);

        loginCard = findViewById(R.id.login_card);
        loginRoot = findViewById(R.id.login_root);
        progressView = findViewById(R.id.login_progress);
        // INVISIBLE keeps the logo's space in the layout while hiding it.
        findViewById(R.id.logo_grid).setVisibility(View.INVISIBLE);

        loginFormContainer = findViewById(R.id.login_form_container);
        usernameField = findViewById(R.id.splash_login_username);
        passwordField = findViewById(R.id.splash_login_password);
        passwordField.setOnEditorActionListener((textView, id, keyEvent) -> onEditorAction(textView, id, keyEvent));

        Button signInButton = findViewById(R.id.splash_login_signin);
        signInButton.setOnClickListener(v -> onSignInClick(v));

        Button registerButton = findViewById(R.id.splash_login_register);
        registerButton.setOnClickListener(v -> onRegisterClick(v));

        Button forgetPasswordButton = findViewById(R.id.splash_login_forget_password);
        forgetPasswordButton.setOnClickListener(v -> onForgotPasswordClick(v));

        recoverContainer = findViewById(R.id.login_recover_container);
        recoverUsernameContainer = findViewById(R.id.login_recover_username_container);
        mandatoryContainer = findViewById(R.id.login_mandatory_container);
        recoverHeader = findViewById(R.id.splash_recover_header);
        loginHeader = findViewById(R.id.splash_login_header);
        recoverUsernameField = findViewById(R.id.login_recover_username);

        recoverButton = findViewById(R.id.login_recover_action);
        recoverButton.setOnClickListener(v -> onRecoverClick(v));

        recoverGoBackButton = findViewById(R.id.login_recover_go_back);
        recoverGoBackButton.setOnClickListener(v -> onRecoverGoBackClick(v));

        Button mandatoryUpdatePlayStoreButton = findViewById(R.id.login_mandatory_playstore);
        mandatoryUpdatePlayStoreButton.setOnClickListener(v -> onMandatoryPlayStoreClick(v));

        // Restores the pane after recreation, for example after a rotation while recovering.
        screenState = BundleUtil.getInt(savedInstanceState, "screen_state", 1);

        loginHeader.setVisibility(redirected ? View.VISIBLE : View.GONE);

        // A redirected launch shows the redirect header and returns before both the auto-login
        // check and showScreen.
        if (redirected) {
            loginHeader.setText(R.string.error_auth_redirect);
            return;
        }

        // Automatic sign-in happens only from the login state. A restored recover, register or
        // update state is shown again instead.
        if (screenState == 1 && !SessionManager.getInstance().isLoginRequired())
            onAuthSuccess();
        else showScreen(screenState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the activity already running, a new notification intent only updates the pending
        // extras, which the next proceedToMain uses.
        handleIntentExtras(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate so the same pane returns after recreation.
        outState.putInt("screen_state", screenState);
    }

    @Override
    public void onBackPressed() {
        // super runs first. Leaving state 5 then shows the login pane again, because showScreen(5)
        // had hidden all three panes.
        super.onBackPressed();
        if (screenState == 5) showScreen(1);
    }
}
