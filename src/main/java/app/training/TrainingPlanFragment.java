/*
 * Shows the training plan: its name, its orientador and a list of its weeks, loaded by
 * GridRepository, which reports back through PlanCallback. The fragment calls setPlanListener with
 * 1 when its view is created and on resume, and with 2 on pause. An empty week list sets state 3,
 * a network error sets state 2 and any other error sets state 4. Tapping a week opens
 * TrainingPlanWeekFragment for that week.
 */
package app.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import timber.log.Timber;
import pt.fenbevio.grid.data.model.Plan;
import pt.fenbevio.grid.data.model.PlanWeek;

import api.ApiError;
import base.BaseListAdapter;
import base.BaseFragment;
import app.callback.PlanCallback;
import app.repository.GridRepository;
import app.util.CollectionUtil;

public class TrainingPlanFragment extends BaseFragment implements PlanCallback, BaseListAdapter.ItemClickListener<PlanWeek> {

  public static TrainingPlanFragment newInstance() {
    return new TrainingPlanFragment();
  }

  private TextView nameText;
  private TextView orientadorText;
  private PlanWeekAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate so the adapter and its items outlive view recreation; onCreateView
    // attaches it to each new list.
    adapter = new PlanWeekAdapter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_training_plan, container, false);
    RecyclerView list = setupRecyclerView(view, R.id.training_plan_list, adapter);
    list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    list.setNestedScrollingEnabled(false);
    nameText = view.findViewById(R.id.training_plan_name);
    orientadorText = view.findViewById(R.id.training_plan_orientador);
    setContentViews(list, nameText, orientadorText);
    return view;
  }

  @Override public void onItemClick(PlanWeek item) {
    // Passes the constant 2 together with the week's getInicio and getValor.
    showFragment(TrainingPlanWeekFragment.newInstance(2, item.getInicio(), item.getValor()), R.id.container, "TrainingPlanWeekFragment", true);
  }

  @Override
  public void onError(ApiError error) {
    setState(error.isNetworkError() ? 2 : 4);
  }

  @Override
  public void onSuccess(Plan plan) {
    setState(CollectionUtil.isListEmpty(plan.getSemana()) ? 3 : 5);
    nameText.setText(plan.getNome());
    orientadorText.setText(plan.getOrientador());
    // Copying keeps the adapter from sharing the plan's own list, and a list that CollectionUtil
    // treats as empty becomes a new empty list.
    List<PlanWeek> list = CollectionUtil.isListEmpty(plan.getSemana()) ? new ArrayList<>() : new ArrayList<>(plan.getSemana());
    adapter.setItems(list);
  }

  @Override public void onPause() {
    GridRepository.getInstance().setPlanListener(2, this);
    // With the click listener cleared, taps made while paused do nothing; onResume sets it back.
    adapter.clearListener();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    Timber.tag("TrainingPlanFragment").d("onResume() called");
    setTitle(R.string.title_training_plan);
    refreshToolbar();
    adapter.setOnItemClickListener(this);
    GridRepository.getInstance().setPlanListener(1, this);
  }

  /**
   * Registers before refreshPlan so the result is delivered here; the click listener is set again in
   * onResume after each pause.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    GridRepository.getInstance().setPlanListener(1, this);
    GridRepository.getInstance().refreshPlan();
    adapter.setOnItemClickListener(this);
  }
}
