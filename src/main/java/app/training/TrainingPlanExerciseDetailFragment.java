/*
 * Shows one exercise, passed in as a parcelable argument, through a data-binding layout backed by
 * TrainingPlanExDetailViewModel. The load input offers the exercise's load options and the
 * completed box shows its done state. Changes to either are forwarded to the view model, which
 * saves them. While resumed, the fragment listens on the view model's subject and opens the
 * emitted exercise's link in FullscreenActivity.
 */
package app.training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ui.binding.TrainingPlanExerciseDetailBinding;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Exercicio;
import pt.fenbevio.grid.ui.FullscreenActivity;
import app.util.ImageUrls;
import timber.log.Timber;

public class TrainingPlanExerciseDetailFragment extends Fragment {

  private TrainingPlanExDetailViewModel viewModel;
  private CargaAdapter cargaAdapter;
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * The adapter holds the exercise's own load strings, so the saved load is one of those options.
   */
  private void onCargaSelected(AdapterView adapterView, View view, int position, long id) {
    String item = cargaAdapter.getItem(position);
    viewModel.setExerciseLoad(item);
  }

  /**
   * The box is flipped first, and its new state is what gets saved.
   */
  private void onCheckToggled(TrainingPlanExerciseDetailBinding binding, View view) {
    binding.completedCheck.toggle();
    boolean isChecked = binding.completedCheck.isChecked();
    viewModel.markExecuted(isChecked);
  }

  public static TrainingPlanExerciseDetailFragment newInstance(Exercicio exercicio) {
    TrainingPlanExerciseDetailFragment fragment = new TrainingPlanExerciseDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("key_exercicio", exercicio);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    cargaAdapter = new CargaAdapter(getContext(), R.layout.row_carga);
    // Scoped to this fragment, the view model survives configuration changes; setExercise then
    // stores the same argument again.
    viewModel = new ViewModelProvider(this).get(TrainingPlanExDetailViewModel.class);
    Exercicio exercicio = getArguments() != null ? getArguments().getParcelable("key_exercicio") : null;
    viewModel.setExercise(exercicio);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TrainingPlanExerciseDetailBinding binding = TrainingPlanExerciseDetailBinding.inflate(inflater, container, false);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());
    binding.exerciseInput.setAdapter(cargaAdapter);

    Exercicio item = viewModel.getExercise();
    if (item != null) {
      List<String> cargas = item.getCargas();
      if (cargas != null && !cargas.isEmpty()) {
        cargaAdapter.setItems(cargas);

        String carga = item.getCarga();
        if (!TextUtils.isEmpty(carga)) {
          // The stored load is shown only when it is one of the options. Passing false to setText
          // skips filtering, so the suggestion list does not open.
          int cargaIndex = cargas.indexOf(carga);
          if (cargaIndex >= 0) {
            binding.exerciseInput.setText(cargas.get(cargaIndex), false);
          }
        }

        binding.exerciseInput.setOnItemClickListener((parent, view, position, id) -> onCargaSelected(parent, view, position, id));
      } else {
        // With no load options the load section is hidden and no selection listener is set.
        binding.exerciseLayout.setVisibility(View.GONE);
      }
      binding.completedCheck.setOnClickListener(view -> onCheckToggled(binding, view));
      // setChecked does not fire the click listener, so showing the saved state saves nothing.
      binding.completedCheck.setChecked(item.isCheck());
    }
    return binding.getRoot();
  }

  /**
   * A fresh container on every resume, because the one disposed in onStop is no longer used.
   */
  @Override public void onResume() {
    super.onResume();
    disposables = new CompositeDisposable();
    disposables.add(viewModel.exerciseSubject.subscribe(this::playVideo));
  }

  @Override public void onStop() {
    disposables.dispose();
    super.onStop();
  }

  /**
   * The link goes through the same ImageUrls.buildUrl used for images, and the activity starts
   * with that URL and the exercise name.
   */
  public void playVideo(Exercicio item) {
    Timber.tag("TPlanExerciseDetailFrag").d("playVideo() called with: item = [" + item + "]");
    String url = ImageUrls.buildUrl(item.getLink());
    startActivity(FullscreenActivity.newIntent(getContext(), url, item.getDesignacao()));
  }
}
