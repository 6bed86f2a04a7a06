/*
 * Shows three notification switches from the user's profile and saves each toggle as a single
 * profile field through the shared GridRepository. On resume the fragment registers as profile and
 * profile-field listener, then asks for a profile refresh. The answer arrives in onSuccess or
 * onError, which set the switches and only then attach their change listeners. The outcome of each
 * saved toggle is shown as a toast through onProfileFieldUpdated or onProfileFieldError.
 */
package app.menu;

import app.callback.PerfilCallback;
import app.callback.ProfileFieldCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import app.repository.GridRepository;

import api.ApiError;

import base.BaseFragment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.ProfileFieldWrapper;

public class ConfigsFragment extends BaseFragment implements PerfilCallback, ProfileFieldCallback {

    private ConfigsViewModel viewModel;
    private SwitchCompat notificationSwitch1;
    private SwitchCompat notificationSwitch2;
    private SwitchCompat notificationSwitch3;

    /**
     * Last profile received in onSuccess; stays null until a non-null response arrives.
     */
    private Perfil profile;

    public static ConfigsFragment newInstance() {
        return new ConfigsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ConfigsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.configs_fragment, container, false);
        
        // The switches get no change listeners here; they are bound only after onSuccess or
        // onError, so no toggle is saved before the first profile answer.
        notificationSwitch1 = view.findViewById(R.id.profile_notification_1);
        notificationSwitch2 = view.findViewById(R.id.profile_notification_2);
        notificationSwitch3 = view.findViewById(R.id.profile_notification_3);
        
        LinearLayout profileContainer = view.findViewById(R.id.profile_container);
        setupProfileContainer(profileContainer);
        
        return view;
    }

    /**
     * Sends one field update keyed by the notification number as text. For example, switch 2
     * turned on sends value true, field perfilnotificacao and id "2". Only the toggled value is
     * sent, not the other two switches.
     */
    private static void saveNotificationSetting(int notificationId, CompoundButton notificationSwitch, boolean isChecked) {
        ProfileFieldWrapper profileField = new ProfileFieldWrapper(isChecked, "perfilnotificacao", String.valueOf(notificationId));
        GridRepository.getInstance().updateProfileField(profileField);
    }

    private void registerListeners() {
        // Mode 1 registers this fragment; mode 2 in onPause removes it. Both listeners must be paired
        // the same way, or callbacks keep arriving after the fragment stops.
        GridRepository.getInstance().setProfileListener(1, this);
        GridRepository.getInstance().setProfileFieldListener(1, this);
    }

    private void bindSwitches(boolean forceRemove) {
        bindSwitch(notificationSwitch1, 1, forceRemove);
        bindSwitch(notificationSwitch2, 2, forceRemove);
        bindSwitch(notificationSwitch3, 3, forceRemove);
    }

    /**
     * With forceRemove true the switch keeps its state but stops saving changes. With false, every
     * later check change, by the user or by code, calls saveNotificationSetting.
     */
    private void bindSwitch(SwitchCompat notificationSwitch, int notificationId, boolean forceRemove) {
        if(forceRemove) {
            notificationSwitch.setOnCheckedChangeListener(null);
        } else {
            notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                saveNotificationSetting(notificationId, buttonView, isChecked);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens before refreshProfile, so this fragment is already listening when
        // the refresh is requested.
        showLoading();
        setTitle(R.string.title_configs);
        registerListeners();
        GridRepository.getInstance().refreshProfile();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListeners();
    }

    @Override
    public void onPause() {
        // Listeners are removed before super.onPause() so no callback reaches the fragment while it
        // tears down.
        GridRepository.getInstance().setProfileListener(2, this);
        GridRepository.getInstance().setProfileFieldListener(2, this);
        super.onPause();
    }

    @Override
    public void onSuccess(Perfil response) {
        // A null response returns after showState and leaves the switches and their listeners as
        // they were, so switches never bound stay unbound.
        showState(response == null ? 4 : 5);

        if(response == null) {
            return;
        }

        // Listeners are detached while the loaded values are applied, because setChecked fires the
        // change listener when the state changes and would send each loaded value back as an
        // update. They are reattached afterwards.
        bindSwitches(true);
        notificationSwitch1.setChecked(response.getNotificacao1());
        notificationSwitch2.setChecked(response.getNotificacao2());
        notificationSwitch3.setChecked(response.getNotificacao3());

        bindSwitches(false);

        profile = response;
    }

    @Override
    public void onError(ApiError error) {
        // The switches are made live even when the refresh fails, keeping whatever state they
        // already show.
        bindSwitches(false);
        showState(error.isNetworkError() ? 2 : 4);
    }

    @Override
    public void onProfileFieldUpdated(Object value, ProfileFieldWrapper profileField) {
        // getContext() may return no context if the fragment is detached when the callback arrives.
        Context context = getContext();
        // The message is the same whatever field changed.
        CharSequence message = getString(R.string.profile_change_success);
        showSuccessToast(context, message);
    }

    @Override
    public void onProfileFieldError(ApiError error, ProfileFieldWrapper profileField) {
        Context context = getContext();
        CharSequence message = getString(R.string.profile_change_error);
        showErrorToast(context, message);
    }
}
