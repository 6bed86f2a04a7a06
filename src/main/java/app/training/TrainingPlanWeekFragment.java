/*
 * Lists the days of a plan week fetched from GridRepository for a week start and an optional
 * value, both taken from the arguments. The request is made once the view exists. The result comes
 * back through onSuccess or onError, which set the screen state and the adapter's days. Taps open
 * the day screen only while resumed, since onPause clears both the click listener and the
 * repository listener.
 */
package app.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.PlanDay;
import pt.fenbevio.grid.data.model.Weekplan;

import api.ApiError;
import base.BaseListAdapter;
import base.BaseFragment;
import app.callback.WeekplanCallback;
import app.repository.GridRepository;
import app.util.CollectionUtil;
import app.util.DateUtil;

/**
 * Shows the days of one plan week: mode 1 is the current week, mode 2 the week picked in the plan.
 * The selected day opens when tapped again; mode 1's menu opens the whole plan.
 */
public class TrainingPlanWeekFragment extends BaseFragment implements WeekplanCallback, BaseListAdapter.ItemClickListener<PlanDay> {

  public static TrainingPlanWeekFragment newInstance(int mode) {
    // Uses the current week's start and no value.
    return newInstance(mode, DateUtil.currentWeekStart(), null);
  }

  public static TrainingPlanWeekFragment newInstance(int mode, String inicio, String valor) {
    TrainingPlanWeekFragment fragment = new TrainingPlanWeekFragment();
    Bundle args = new Bundle();
    args.putInt("mode", mode);
    args.putString("inicio", inicio);
    args.putString("valor", valor);
    fragment.setArguments(args);
    return fragment;
  }

  private int mode;
  private String inicio;
  private String valor;
  private PlanDayAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // A missing mode reads as 1, but with no arguments at all the field stays 0, so the menu is
      // off.
      mode = getArguments().getInt("mode", 1);
      inicio = getArguments().getString("inicio");
      valor = getArguments().getString("valor");
    }
    setHasOptionsMenu(mode == 1);
    // Opens on today's day when the week has it, else on the first day.
    adapter = new PlanDayAdapter(new ArrayList<>(), 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_training_plan_week, container, false);
    RecyclerView list = setupRecyclerView(view, R.id.training_plan_week_list, adapter);
    setContentViews(list);
    return view;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.training_plan_week_menu, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.show_training_plan) {
      showFragment(TrainingPlanFragment.newInstance(), R.id.container, "TrainingPlanFragment", true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onItemClick(PlanDay item) {
    // Passes the day's dia and numero to the day screen.
    showFragment(TrainingPlanDayFragment.newInstance(item.getDia(), item.getNumero()), R.id.container, "TrainingPlanDayFragment", true);
  }

  @Override public void onError(ApiError error) {
    // Network errors take state 2; any other error takes state 4.
    setState(error.isNetworkError() ? 2 : 4);
  }

  @Override public void onSuccess(Weekplan weekplan) {
    // A null or empty day list takes state 3 and clears the rows; otherwise the state is 5 and the
    // adapter gets a copy of the days.
    setState(CollectionUtil.isListEmpty(weekplan.getDias()) ? 3 : 5);
    adapter.setItems(CollectionUtil.isListEmpty(weekplan.getDias()) ? new ArrayList<>() : new ArrayList<>(weekplan.getDias()));
  }

  @Override public void onPause() {
    GridRepository.getInstance().setWeekplanListener(2, this);
    // Clearing the click listener here, and setting it again in onResume, stops taps from opening
    // screens while the fragment is paused.
    adapter.clearListener();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    setTitle(R.string.title_training_plan);
    refreshToolbar();
    adapter.setOnItemClickListener(this);
    // Registers again after each pause, so a result that arrives after the fragment returns still
    // reaches it.
    GridRepository.getInstance().setWeekplanListener(1, this);
  }

  /**
   * Registers before requesting, so the result of getWeekplan reaches this fragment.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    GridRepository.getInstance().setWeekplanListener(1, this);
    // The request goes out each time the view is created, so a rebuilt view fetches the week
    // again.
    GridRepository.getInstance().getWeekplan(inicio, valor);
  }
}
