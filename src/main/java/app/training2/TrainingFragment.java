/*
 * Shows a menu of GridMenuItem rows chosen by the mode argument (1 training, 2 bookings, 3
 * socials) and replaces itself with the screen for the clicked item. After the first layout pass
 * it divides the measured root height among up to four rows, then hands the items to
 * TrainingAdapter. Item id 1 opens a week plan and other ids open a web view. Id 2 first fetches
 * installations through an Rx subscription, which onPause disposes.
 */
package app.training2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.classes.ClassesCalendarFragment;
import app.classes.InstalacoesFragment;
import app.logging.Logger;
import app.manager.ConfigManager;
import app.repository.GridRepository;
import app.training.TrainingPlanWeekFragment;
import app.util.BundleUtil;
import app.util.CollectionUtil;
import app.util.ImageUrls;
import base.BaseListAdapter;
import base.BaseFragment;
import app.webview.WebViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Instalacoes;
import pt.fenbevio.grid.data.model.config.GridMenuItem;

public class TrainingFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<GridMenuItem> {

    private TrainingAdapter adapter;
    private int mode = 1;
    private String title;
    private int containerHeight;
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new TrainingAdapter(this, new ArrayList<GridMenuItem>());

        mode = BundleUtil.getInt(getArguments(), KEY_MODE, 1);

        String defTitle = "";
        // Any mode other than 1 or 3 falls through to the booking title. A title passed in the
        // arguments still overrides this default.
        if (mode == 1) {
            defTitle = getString(R.string.title_training);
        } else if (mode == 3) {
            defTitle = "Social";
        } else {
            defTitle = getString(R.string.title_booking);
        }
        title = BundleUtil.getString(getArguments(), KEY_TITLE, defTitle);
	}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_training, container, false);

		final RecyclerView list = initRecyclerView(view, R.id.training_list, adapter);

		list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Row heights depend on the measured height of the layout
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself so later layout passes do not reload the items. The
                // height is read only once the view has been measured.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerHeight = view.getMeasuredHeight();
                loadItems();
            }
        });

		return view;
	}

    @Override public void onItemClick(GridMenuItem item) {
        Logger.tag("TrainingFragment").log("onClick() called with: item = [" + item + "]");
        openItem(item);
    }

    @Override public void onResume() {
        super.onResume();
        adapter.setItemClickListener(this);
        resetToolbar();
        setToolbarTitle(title);
    }

    @Override public void onPause() {
        adapter.removeItemClickListener();
        // Disposing here drops any pending installations request, so a reply that arrives after
        // the pause never replaces the fragment.
        subscriptions.dispose();
        super.onPause();
    }

    private void loadItems() {
        // A mode other than 1, 2 or 3 leaves this list empty, so no rows are shown.
        List<GridMenuItem> items = new ArrayList<>();
        if (mode == 1) {
            items = ConfigManager.getInstance().getGridConfig().getTraining().getItems();
        }
        if (mode == 2) {
            items = ConfigManager.getInstance().getGridConfig().getBookings().getItems();
        }
        if (mode == 3) {
            items = ConfigManager.getInstance().getGridConfig().getSocials().getItems();
        }

        // At most four rows share the container height; any further items get the same height and
        // scroll.
        int count = Math.min(items.size(), 4);

        // Falls back to 2 pixels when there is no context, since getResources needs one.
        int dividerHeight = getContext() != null ? getResources().getDimensionPixelOffset(R.dimen.divider_height) : 2;
        int dividersHeight = count < 2 ? 0 : (count - 1) * dividerHeight;

        // For example, containerHeight 1000 with 3 items and 2px dividers gives dividersHeight 4,
        // so each row is 1000/3 - 4 = 329. A count of 0 skips the division.
        int height = count == 0 ? 0 : (containerHeight / count) - dividersHeight;
        // The height is set before setItems so that rows created for these items use it.
        adapter.setItemHeight(height);

        adapter.setItems(items);
    }

    private void openItem(GridMenuItem item) {
        int id = item.getId();
        BaseFragment fragment;
        String tag;
        if (id == 1) {
            fragment = TrainingPlanWeekFragment.newInstance(1);
            tag = "TrainingPlanWeekFragment";
        } else if (id == 2) {
            openClasses();
            // Here the fragment is replaced later, from onInstalacoesLoaded or onError.
            return;
        } else {
            // Every id other than 1 and 2 opens the item's resource name as an API URL in a web
            // view titled with the item's description.
            fragment = WebViewFragment.newInstance(
                    ImageUrls.buildApiUrl(item.getResourceName()),
                    item.getDescription());
            tag = "WebViewFragment";
        }
        replaceFragment(fragment, R.id.container, tag, true);
    }

    private static final String KEY_MODE = "key_mode";
    private static final String KEY_TITLE = "key_title";

    /**
     * Both values go into the arguments bundle, which onCreate reads back under the same keys.
     */
    public static TrainingFragment newInstance(int mode, String title) {
        final Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        args.putString(KEY_TITLE, title);

        final TrainingFragment fragment = new TrainingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // CALENDAR ///////////////////////////////////////////////////////////////////////////////

    private void openClasses() {
        Logger.tag("TrainingFragment").log("openClasses() called");
        // An earlier onPause leaves subscriptions disposed, and a disposed CompositeDisposable
        // disposes anything added to it, so a fresh one is made first.
        if (subscriptions.isDisposed()) subscriptions = new CompositeDisposable();
        // The request runs through GridRepository and ends in onInstalacoesLoaded or onError. Its handle is
        // added to subscriptions, which onPause disposes.
        Disposable d = GridRepository.getInstance().getInstalacoes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(instalacoes -> onInstalacoesLoaded(instalacoes), throwable -> onError(throwable));
        subscriptions.add(d);
    }

    private void onInstalacoesLoaded(List<Instalacoes> instalacoes) {
        Logger.tag("TrainingFragment").log("onSuccess() called with: " + "instalacoes = [" + instalacoes + "]");
        BaseFragment fragment = null;
        String tag = null;
        // No installations opens the calendar with key 0, and exactly one opens the calendar for
        // that installation's key. Two or more open a list to choose from.
        if (CollectionUtil.isListEmpty(instalacoes)) {
            fragment = ClassesCalendarFragment.newInstance(0, 1);
            tag = "ClassesCalendarFragment";
        } else if (instalacoes.size() == 1) {
            fragment = ClassesCalendarFragment.newInstance(instalacoes.get(0).getKey(), 1);
            tag = "ClassesCalendarFragment";
        } else {
            fragment = InstalacoesFragment.newInstance(instalacoes);
            tag = "ClassesInstalacoesFrag";
        }
        replaceFragment(fragment, R.id.container, tag, true);
    }

    private void showCalendarFallback(Throwable throwable) {
        // Any error leads to the same calendar as the empty-result case.
        BaseFragment fragment = ClassesCalendarFragment.newInstance(0, 1);
        replaceFragment(fragment, R.id.container, "ClassesCalendarFragment", true);
    }

    private void onError(Throwable throwable) {
        showCalendarFallback(throwable);
    }
}
