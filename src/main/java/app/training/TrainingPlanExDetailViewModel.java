/*
 * Holds the exercise shown on the detail screen and saves its done flag and chosen load through
 * GridRepository in the background. Successes are ignored and failures are only logged.
 * publishExercise emits the current exercise on a PublishSubject to whoever is subscribed at that
 * moment. All save subscriptions share one container that is disposed in onCleared, so they end
 * with the view model.
 */
package app.training;

import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import pt.fenbevio.grid.data.model.Exercicio;
import timber.log.Timber;

import app.repository.GridRepository;

public class TrainingPlanExDetailViewModel extends ViewModel {
  private final CompositeDisposable disposables = new CompositeDisposable();
  private Exercicio exercise;
  /**
   * As a PublishSubject it drops emissions made while nothing is subscribed, such as between the
   * fragment's onStop and its next onResume.
   */
  public PublishSubject<Exercicio> exerciseSubject;

  {
    exerciseSubject = PublishSubject.create();
  }

  private static void onMarkSuccess(Boolean marked) { }

  private static void onMarkError(Throwable throwable) {
    Timber.tag("TrainingPlanExDetailVM").e(throwable, "markAsExecuted: ");
  }

  private static void onLoadSuccess(Boolean success) { }

  private static void onLoadError(Throwable throwable) {
    Timber.tag("TrainingPlanExDetailVM").e(throwable, "setExerciseLoad: ");
  }

  @Override protected void onCleared() {
    disposables.dispose();
    super.onCleared();
  }

  public Exercicio getExercise() {
    return exercise;
  }

  /**
   * setExercise must have stored a non-null exercise first, since the id is read from it.
   */
  public void markExecuted(boolean checked) {
    String id = exercise.getId();
    disposables.add(GridRepository.getInstance()
        .setExerciseChecked(id, checked)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TrainingPlanExDetailViewModel::onMarkSuccess, TrainingPlanExDetailViewModel::onMarkError));
  }

  public void publishExercise() {
    exerciseSubject.onNext(exercise);
  }

  public void setExercise(Exercicio item) {
    this.exercise = item;
  }

  /**
   * Saves the chosen load for this exercise through setExerciseLoad, with the load string as the
   * value.
   */
  public void setExerciseLoad(String load) {
    String id = exercise.getId();
    disposables.add(GridRepository.getInstance()
        .setExerciseLoad(id, load)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TrainingPlanExDetailViewModel::onLoadSuccess, TrainingPlanExDetailViewModel::onLoadError));
  }
}
