/*
 * Shows the extra-options menu as a list fed by MoreOptionsViewModel and routes each tap to a
 * screen. The adapter is created once in onCreate, and its items are replaced whenever the view
 * model's item LiveData changes. Ids above 20 open a web page built from the entry's resource
 * name. Lower ids go through navigateToItem, which maps fixed ids to fragments or web pages. The
 * header icon opens the profile screen.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.MoreOptionsBinding;

import java.util.ArrayList;
import java.util.List;

import base.BaseListAdapter;
import base.BaseFragment;
import app.webview.WebViewFragment;

import app.logging.Logger;

import app.util.ImageUrls;
import app.accesslog.AccessLogFragment;
import absence.AbsenceListFragment;
import app.ui.SchoolCalendarFragment;
import app.profile.ProfileSimpleFragment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.config.GridMenuItem;

public class MoreOptionsFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<GridMenuItem> {

    private MoreOptionsViewModel viewModel;
    private MoreOptionsAdapter adapter;

    public static MoreOptionsFragment newInstance() {
        return new MoreOptionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the same adapter survives view recreation;
        // it starts empty until the item LiveData delivers.
        adapter = new MoreOptionsAdapter(this, new ArrayList<>());
        viewModel = new ViewModelProvider(this).get(MoreOptionsViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final MoreOptionsBinding binding = MoreOptionsBinding.inflate(inflater, container, false);
        // Lets bound LiveData values in the layout update while the fragment is active.
        binding.setLifecycleOwner(this);

        // setupRecyclerView returns a view, and nested scrolling is turned off on it.
        ViewCompat.setNestedScrollingEnabled(setupRecyclerView(binding.moreOptionsList, adapter), false);

        // Exposes the view model to the layout's data binding variable
        binding.setViewModel(viewModel);

        // Observed with the view lifecycle, so the observer goes away with the view. loadData then
        // publishes the sorted list, which replaces the unsorted one set by the view model
        // constructor.
        viewModel.getItems().observe(getViewLifecycleOwner(), this::updateItems);
        viewModel.loadData();

        binding.optionIcon.setOnClickListener(this::openProfile);

        return binding.getRoot();
    }

    private void openProfile(View v) {
        ProfileSimpleFragment fragment = ProfileSimpleFragment.newInstance();
        addFragment(fragment, R.id.container, "ProfileSimpleFragment", true);
    }

    private void updateItems(List<GridMenuItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(GridMenuItem item) {
        Logger.tag("MoreOptionsFragment").debug("onClick() called with: item = [" + item + "]");
        // A null item maps to id 0, which matches no branch in navigateToItem, so nothing opens.
        int itemId = item != null ? item.getId() : 0;

        if(itemId > 20) {
            openWebView(item);
        } else {
            navigateToItem(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The click listener and profile observation run only between onResume and onStop, so taps and
        // profile updates are ignored while the fragment is not in that state.
        adapter.setItemClickListener(this);
        viewModel.startObserving();
        hideLoading();
        setTitle(R.string.title_more);
    }

    @Override
    public void onStop() {
        // Stops observing before super.onStop(), the reverse of the order in onResume.
        viewModel.stopObserving();
        adapter.clearItemClickListener();
        super.onStop();
    }

    /**
     * Ids 20, 8, 4 and 3 use replaceFragment for in-app screens, while 1, 2, 5, 6 and 7 add a web
     * view on a fixed API path. Any other id, such as 0 or 9, does nothing.
     */
    private void navigateToItem(GridMenuItem item) {
        int itemId = item != null ? item.getId() : 0;

        if(itemId == 20) {
            replaceFragment(ConfigsFragment.newInstance(), R.id.container, "ConfigsFragment");
            return;
        }

        if(itemId == 8) {
            replaceFragment(SchoolCalendarFragment.newInstance(), R.id.container, "SchoolCalendarFragment");
            return;
        }

        if(itemId == 4) {
            replaceFragment(AbsenceListFragment.newInstance(), R.id.container, "AbsenceListFragment");
            return;
        }

        if(itemId == 5) {
            WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl("certificados"), getString(R.string.certificados));
            addFragment(fragment, R.id.container, "WebViewFragment", true);
            return;
        }

        if(itemId == 1) {
            WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl("avaliacoes"), getString(R.string.avaliacoes));
            addFragment(fragment, R.id.container, "WebViewFragment", true);
            return;
        }

        if(itemId == 2) {
            WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl("contacorrente"), getString(R.string.conta_corrente));
            addFragment(fragment, R.id.container, "WebViewFragment", true);
            return;
        }

        if(itemId == 3) {
            BaseFragment fragment =  AccessLogFragment.newInstance(false);
            replaceFragment(fragment, R.id.container, "AccessLogFragment");
            return;
        }

        if(itemId == 6) {
            WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl("compras"), getString(R.string.compras));
            addFragment(fragment, R.id.container, "WebViewFragment", true);
            return;
        }

        if(itemId == 7) {
            // Here the title comes from the entry's description, not from a string resource; item
            // is non-null because its id is 7.
            WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl("bilheteira"), item.getDescription());
            addFragment(fragment, R.id.container, "WebViewFragment", true);
            return;
        }
    }

    private void openWebView(GridMenuItem item) {
        // The resource name serves as the API path: an entry with id 25 and resource name X opens
        // buildApiUrl(X), titled with its description.
        WebViewFragment fragment =  WebViewFragment.newInstance(ImageUrls.buildApiUrl(item.getResourceName()), item.getDescription());
        addFragment(fragment, R.id.container, "WebViewFragment", true);
    }
}
