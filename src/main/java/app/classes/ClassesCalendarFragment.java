/*
 * Shows the classes of one facility as swipeable day pages with tabs, in current form (mode 1) or
 * previous form (mode 2). onCreate reads the facility id and mode from the arguments into a
 * fragment-scoped view model. onCreateView builds the pager and tabs, observes the view model's
 * day map, subscribes to its errors and starts the load. Each map emission rebuilds all pages
 * through showDays, and handleError turns errors into content states. The options menu replaces
 * this fragment with a new instance in the other mode.
 */
package app.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.BundleUtil;
import app.util.CollectionUtil;
import app.util.DateUtil;
import api.ApiError;
import base.BaseFragment;
import app.base.CalendarPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Classes;

public class ClassesCalendarFragment extends BaseFragment {

    private ClassesCalendarViewModel viewModel;
    private ViewPager2 viewPager;
    private CalendarPagerAdapter pagerAdapter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private int mode;
    private int instalacaoId;

    public static ClassesCalendarFragment newInstance(int instalacaoId, int mode) {
        Bundle b = new Bundle();
        b.putInt("instalacao_id", instalacaoId);
        b.putInt("mode", mode);
        ClassesCalendarFragment fragment = new ClassesCalendarFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Any error shows state 4 unless it is an ApiError flagged as a network error, which shows
     * state 2.
     */
    private void handleError(Exception e) {

        int contentStatus = 4;

        if (e instanceof ApiError) {
            ApiError apiError = (ApiError) e;

            if (apiError.isNetworkError()) {
                contentStatus = 2;
            }
        }

        this.setContentState(contentStatus);
    }

    /**
     * Up to seven weekday tabs share the bar, so they scroll instead of squeezing their titles.
     */
    private void attachTabs(ViewPager2 pager, TabLayout tabs) {
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * The mediator calls this for each tab, and the tab takes the title that showDays stored with
     * the page.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getPageTitle(position));
    }

    private void subscribeErrors() {
        Disposable disposable = this.viewModel.errorSubject.subscribe(e -> this.handleError(e));
        // subscribeErrors runs in both onCreateView and onResume. Each run adds another error
        // subscription in place of the last one, and onStop clears it.
        this.disposables.clear();
        this.disposables.add(disposable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Scoping the view model to this fragment keeps it, and the days it loaded, across view
        // recreation while the fragment lives.
        ViewModelProvider vmProvider = new ViewModelProvider(this);

        this.viewModel = vmProvider.get(ClassesCalendarViewModel.class);

        // Missing arguments fall back to facility 0 and mode 1, the current calendar.
        instalacaoId = BundleUtil.getInt(getArguments(), "instalacao_id", 0);
        viewModel.setInstalacaoId(instalacaoId);


        mode = BundleUtil.getInt(getArguments(), "mode", 1);
        viewModel.setMode(mode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.classes_calendar_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classes_calendar, container, false);

        pagerAdapter = new CalendarPagerAdapter(this);

        viewPager = view.findViewById(R.id.calendar_viewpager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.calendar_tabs);
        // The mediator is attached after the pager adapter is set, so it builds one tab per page
        // and relabels the tabs when the pages change.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> this.configureTab(tab, position));
        mediator.attach();

        attachTabs(viewPager, tabLayout);

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // showDays never reaches a pager whose view is gone.
        viewModel.classesByDay.observe(getViewLifecycleOwner(), this::showDays);

        subscribeErrors();

        // load runs each time the view is created, so coming back to this fragment fetches the
        // calendar again.
        viewModel.load();

        return view;
    }

    public void showDays(LinkedHashMap<Integer, ArrayList<Classes>> days) {
        // Pages are rebuilt from scratch on every emission, so an older day map leaves no stale
        // pages behind.
        pagerAdapter.clearPages();

        if (!CollectionUtil.isMapEmpty(days)) {
            for (Map.Entry<Integer, ArrayList<Classes>> entry : days.entrySet()) {
                // Each day's first class supplies the tab title, so every day list needs at least
                // one class.
                String day = DateUtil.formatWeekdayDay(entry.getValue().get(0).getTimestamp());
                pagerAdapter.addPage(CalendarDayFragment.newInstance(entry.getValue()), day);
            }

            // if this is previous calendar auto-select last day
            if (mode == 2) {
                // Example: with five days, mode 2 opens index 4, the last page.
                viewPager.setCurrentItem(pagerAdapter.getItemCount() - 1);
            }

        }

        // A null or empty map shows state 3, and any other map shows state 5.
        this.setContentState(CollectionUtil.isMapEmpty(days) ? 3 : 5);

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.show_classes_calendar_current) {
            // Clearing the view model's requests first disposes a pending load before this
            // fragment is replaced.
            this.viewModel.clearDisposables();
            replaceFragment(newInstance(instalacaoId,1),  R.id.container, "ClassesCalendarFragment",true, true);
        }

        if (itemId == R.id.show_classes_calendar_previous) {
            this.viewModel.clearDisposables();
            // The previous calendar goes in under its own tag, which tells it apart from the
            // current one.
            replaceFragment(newInstance(instalacaoId,2), R.id.container,"ClassesCalendarFragment.previous",true,true);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.show_classes_calendar_current).setVisible(this.mode == 2);
        // "previous" shows only in mode 1, "current" only in mode 2.
        menu.findItem(R.id.show_classes_calendar_previous).setVisible(this.mode == 1);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.setToolbarTitle(R.string.title_training_classes);

        // Subscribing again here restores the error stream that onStop cleared.
        subscribeErrors();
    }

    @Override
    public void onStop() {
        // While the fragment is stopped no error subscription exists, and the subject keeps no
        // past values, so errors published in that time are never seen.
        disposables.clear();
        super.onStop();

    }

}
