/*
 * Shows either the member's own profile or another person's name and photo, chosen by whether the
 * fragment has arguments. For the own profile it shows the session's stored profile at once. While
 * resumed it is registered for profile and photo results and asks for a refresh. A completed photo
 * upload triggers another refresh, so the new photo appears. For another person only the name and
 * photo from the arguments are shown, with the actions hidden and no listeners or requests.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiError;
import app.callback.CompletionCallback;
import app.callback.PerfilCallback;
import app.manager.SessionManager;
import app.menu.MoreOptionsViewModel;
import app.repository.GridRepository;
import base.BaseFragment;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Perfil;

/**
 * The member's profile (m=perfil): photo, name, e-mail and phone. A tap on the photo sends a new
 * one (m=perfilfoto); log out and delete account end the session and go back to log-in. Opened
 * with a name and a photo (a teacher of a class) it shows only those.
 */
public class ProfileSimpleFragment extends BaseFragment implements PerfilCallback, CompletionCallback {

    /**
     * Request code that ties the image picker's result to onActivityResult.
     */
    private static final int PICK_PICTURE = 1;

    private ImageView pictureView;
    private TextView nameView;
    private TextView emailView;
    private TextView phoneView;

    public static ProfileSimpleFragment newInstance() {
        return new ProfileSimpleFragment();
    }

    /**
     * Only the name and photo go into the arguments; having arguments at all is what marks the
     * profile as not the member's own.
     */
    public static ProfileSimpleFragment newInstance(int id, String type, String nome, String foto) {
        Bundle args = new Bundle();
        args.putString("nome", nome);
        args.putString("foto", foto);
        ProfileSimpleFragment fragment = new ProfileSimpleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isOwnProfile() {
        return getArguments() == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_simple, container, false);
        pictureView = view.findViewById(R.id.profile_picture);
        nameView = view.findViewById(R.id.profile_name);
        emailView = view.findViewById(R.id.profile_email);
        phoneView = view.findViewById(R.id.profile_phone);

        if (!isOwnProfile()) {
            // Returning here leaves the photo, log-out and delete buttons without listeners and
            // the e-mail and phone fields empty.
            view.findViewById(R.id.profile_actions).setVisibility(View.GONE);
            nameView.setText(getArguments().getString("nome"));
            MoreOptionsViewModel.loadProfileImage(pictureView, getArguments().getString("foto"));
            return view;
        }

        pictureView.setOnClickListener(v -> pickPicture());
        view.findViewById(R.id.profile_logout).setOnClickListener(v -> SessionManager.getInstance().logout());
        view.findViewById(R.id.profile_delete_account).setOnClickListener(v -> SessionManager.getInstance().deleteAccount());
        // The session's stored profile is shown at once; the refresh in onResume updates it when
        // the result returns.
        showProfile(SessionManager.getInstance().getProfile());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.title_profile);
        // Another person's profile registers nothing and asks for nothing.
        if (isOwnProfile()) {
            GridRepository.getInstance().setProfileListener(1, this);
            GridRepository.getInstance().setProfilePictureListener(1, this);
            GridRepository.getInstance().refreshProfile();
        }
    }

    @Override
    public void onPause() {
        // Passes 2 for both listeners in either mode, matching the 1 passed in onResume for the
        // own profile.
        GridRepository.getInstance().setProfileListener(2, this);
        GridRepository.getInstance().setProfilePictureListener(2, this);
        super.onPause();
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, PICK_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only when the pick was this request, succeeded and returned a content Uri; a
        // cancelled pick does nothing.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            GridRepository.getInstance().uploadProfilePicture(data.getData());
        }
    }

    private void showProfile(Perfil profile) {
        // A null profile, such as before the session holds one, leaves the fields as they are.
        if (profile == null) {
            return;
        }
        nameView.setText(profile.getNome());
        emailView.setText(profile.getEmail());
        phoneView.setText(profile.getTelemovel());
        MoreOptionsViewModel.loadProfileImage(pictureView, profile.getFoto());
    }

    @Override
    public void onSuccess(Perfil profile) {
        showProfile(profile);
    }

    @Override
    public void onError(ApiError error) {
        showErrorToast(getContext(), getString(R.string.profile_error));
    }

    @Override
    public void onComplete() {
        // After a finished photo upload the profile is fetched again, and its result reaches
        // onSuccess and redraws the photo.
        GridRepository.getInstance().refreshProfile();
    }

    @Override
    public void onFailed(ApiError error) {
        showErrorToast(getContext(), getString(R.string.profile_picture_error));
    }
}
