/*
 * Holds the menu entries and the session's profile as LiveData for the options screen. The
 * constructor publishes the configured entries unsorted. loadData republishes them sorted by order
 * and sets the profile from the session. While observing, each profile passed to onSuccess
 * replaces the current one.
 */
package app.menu;

import app.callback.PerfilCallback;

import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.squareup.picasso.Picasso;

import app.util.ImageUrls;

import java.util.Collections;
import java.util.List;

import api.ApiError;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.config.GridMenuItem;

import app.repository.GridRepository;

import app.manager.ConfigManager;
import app.manager.SessionManager;

public class MoreOptionsViewModel extends ViewModel implements PerfilCallback {

    public MutableLiveData<Perfil> profile = new MutableLiveData<>();
    MutableLiveData<List<GridMenuItem>> items;

    public MutableLiveData<List<GridMenuItem>> getItems() {
        return items;
    }

    public MoreOptionsViewModel() {
        items = new MutableLiveData<>();
        items.setValue(ConfigManager.getInstance().getGridConfig().getMoreOptions().getItems());
    }

    /**
     * Sorts ascending by order, and Long.compare avoids the overflow a subtraction could hit.
     * Orders 3 and 1 put the order-1 entry first.
     */
    private static int compareByOrder(GridMenuItem item, GridMenuItem other) {
        return Long.compare(item.getOrder(), other.getOrder());
    }

    public MutableLiveData<Perfil> getProfile() {
        return profile;
    }

    public void loadData() {
        Perfil user = SessionManager
                .getInstance()
                .getProfile();

        profile.setValue(user);

        List<GridMenuItem> itemList = ConfigManager.getInstance().getGridConfig().getMoreOptions().getItems();
        // Sorts the list returned by the config in place before publishing it.
        Collections.sort(itemList, MoreOptionsViewModel::compareByOrder);
        items.setValue(itemList);
    }

    public void startObserving() {
        GridRepository
                .getInstance()
                .setProfileListener(1, this);
    }

    public void stopObserving() {
        GridRepository
                .getInstance()
                .setProfileListener(2, this);
    }

    /**
     * Passes the stored path through ImageUrls.buildUrl and shows the user placeholder until the
     * image loads.
     */
    public static void loadProfileImage(ImageView view, String imageUrl) {
        imageUrl = ImageUrls.buildUrl(imageUrl);

        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.user_placeholder)
                .into(view);
    }

    @Override
    public void onSuccess(Perfil response) {
        profile.setValue(response);
    }

    /**
     * On error the profile LiveData keeps its last value.
     */
    @Override
    public void onError(ApiError error) {
        // Ignore
    }
}
