/*
 * Shows one plan day, with its header fields, its image and its exercise list. GridRepository
 * loads the day and delivers it to onSuccess or onError through the DayDetailCallback registered
 * here. Ticking an exercise sets its flag at once and saves it in the background, reverting the
 * flag if the save fails; tapping an exercise opens its detail screen. setDayDetailListener is
 * called with 1 when the view is created and on resume, and with 2 on pause, where the adapter
 * listeners and pending saves are also cleared.
 */
package app.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import api.ApiError;
import base.BaseFragment;
import app.callback.DayDetailCallback;
import app.repository.GridRepository;
import app.util.CollectionUtil;
import app.util.DateUtil;
import app.util.HtmlUtil;
import app.util.ImageUrls;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pt.fenbevio.cdup.R;
import timber.log.Timber;
import pt.fenbevio.grid.data.model.DayDetail;
import pt.fenbevio.grid.data.model.Exercicio;

public class TrainingPlanDayFragment extends BaseFragment implements DayDetailCallback, ExerciseAdapter.ExerciseListener {

  /**
   * Both values go into the arguments bundle, which Android keeps when it recreates the fragment.
   */
  public static TrainingPlanDayFragment newInstance(String date, int planNumber) {
    TrainingPlanDayFragment fragment = new TrainingPlanDayFragment();
    Bundle args = new Bundle();
    args.putString("plan_day", date);
    args.putInt("plan_number", planNumber);
    fragment.setArguments(args);
    return fragment;
  }

  private String planDay;
  private int planNumber;
  private TextView weekdayText;
  private TextView dateText;
  private TextView titleText;
  private TextView descriptionText;
  private TextView durationText;
  private ImageView imageView;
  private RelativeLayout detailContainer;
  private TextView numberText;
  private ExerciseAdapter adapter;
  /**
   * Holds the save subscriptions; it is cleared in onPause so no callback reaches a detached fragment.
   */
  private CompositeDisposable disposables;

  {
    disposables = new CompositeDisposable();
  }

  /**
   * Nothing to do on success: the flag was set before the save began.
   */
  private static void onCheckSaved(Boolean saved) { }

  private void onCheckError(Exercicio item, boolean checked, Throwable throwable) {
    // revert check state since save failed
    adapter.setExerciseChecked(item, !checked);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments planDay stays null, and that null is what refreshDayDetail receives in
    // onViewCreated.
    if (getArguments() != null) {
      planDay = getArguments().getString("plan_day");
      planNumber = getArguments().getInt("plan_number");
    }
    adapter = new ExerciseAdapter();
    adapter.setListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_training_plan_day, container, false);
    detailContainer = view.findViewById(R.id.training_plan_detail_container);
    weekdayText = view.findViewById(R.id.training_weekday);
    dateText = view.findViewById(R.id.training_date);
    titleText = view.findViewById(R.id.training_plan_title);
    descriptionText = view.findViewById(R.id.training_description);
    durationText = view.findViewById(R.id.training_duration);
    imageView = view.findViewById(R.id.training_image);
    numberText = view.findViewById(R.id.training_number);
    RecyclerView list = setupRecyclerView(view, R.id.training_plan_exercise_list, adapter);
    list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    list.setNestedScrollingEnabled(false);
    setContentViews(detailContainer, list);
    return view;
  }

  @Override public void onError(ApiError error) {
    // Network failures and other failures map to the separate states 2 and 4.
    setState(error.isNetworkError() ? 2 : 4);
  }

  @Override public void onItemClick(Exercicio item) {
    showFragment(TrainingPlanExerciseDetailFragment.newInstance(item), R.id.container, "TPlanExerciseDetailFrag", true);
  }

  @Override public void onSuccess(DayDetail day) {
    // An empty exercise list gives state 3 instead of 5; the header is filled either way.
    setState(CollectionUtil.isListEmpty(day.getExercicios()) ? 3 : 5);
    weekdayText.setText(DateUtil.weekdayShortFromString(day.getData()));
    dateText.setText(DateUtil.shortDateFromString(day.getData()));
    titleText.setText(day.getDesignacao());
    descriptionText.setText(day.getDescr());
    numberText.setText(day.getValor());
    HtmlUtil.setFormattedHtmlOrHide(durationText, day.getDuracao(), R.string.training_plan_duracao);

    String imageUrl = ImageUrls.buildUrl(day.getImagem());
    Picasso.get().load(imageUrl)
        .placeholder(R.color.colorAccent)
        .error(R.drawable.placeholder)
        .into(imageView);

    // The exercises are copied, and a list that CollectionUtil treats as empty is replaced by a
    // new empty one, so the adapter never shares the model's list.
    adapter.setItems(CollectionUtil.isListEmpty(day.getExercicios()) ? new ArrayList<>() : new ArrayList<>(day.getExercicios()));
  }

  @Override public void onPause() {
    // Both the item click listener and the check listener are dropped here, and onResume sets both
    // again.
    adapter.clearListener();
    adapter.setListener(null);
    GridRepository.getInstance().setDayDetailListener(2, this);
    // A save disposed here calls neither onCheckSaved nor onCheckError, so its flag stays as
    // ticked.
    disposables.clear();
    super.onPause();
  }

  /**
   * Registers again (mode 1) on resume, matching the removal in onPause.
   */
  @Override public void onResume() {
    super.onResume();
    setTitle(R.string.title_training_plan);
    adapter.setOnItemClickListener(this);
    adapter.setListener(this);
    refreshToolbar();
    GridRepository.getInstance().setDayDetailListener(1, this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registering before refreshDayDetail lets the refreshed day reach this fragment.
    GridRepository.getInstance().setDayDetailListener(1, this);
    GridRepository.getInstance().refreshDayDetail(planDay);
  }

  /**
   * The adapter's holder has already set the flag before calling here, so setExerciseChecked
   * repeats it. The save runs on the io scheduler and its outcome comes back on the main thread,
   * where onCheckError touches the adapter.
   */
  @Override public void onCheckChanged(Exercicio item, boolean checked) {
    Timber.tag("TrainingPlanDayFragment").d("check() called with: item = [" + item + "], isChecked = [" + checked + "]");
    adapter.setExerciseChecked(item, checked);
    disposables.add(GridRepository.getInstance()
        .setExerciseChecked(item.getId(), checked)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TrainingPlanDayFragment::onCheckSaved, throwable -> TrainingPlanDayFragment.this.onCheckError(item, checked, throwable)));
  }
}
