package app.training;

import androidx.lifecycle.ViewModel;

import pt.fenbevio.grid.data.model.Exercicio;

import app.repository.GridRepository;

/**
 * Holds the exercise and saves its completion state and load; work is disposed when the view model
 * is cleared.
 */
public class TrainingPlanExDetailViewModel extends ViewModel {
  private final o7.a_2 disposables = new o7.a_2();
  private Exercicio exercise;
  /**
   * Subject that carries an exercise to the fragment, which plays its video; publishExercise
   * pushes into it.
   */
  public b8.a_2<Exercicio> exerciseSubject;

  {
    exerciseSubject = b8.a_2.m();
  }

  private static void onMarkSuccess(Boolean marked) { }

  private static void onMarkError(Throwable throwable) {
    lb.a_2.a("TrainingPlanExDetailVM").c(throwable, "markAsExecuted: ");
  }

  /**
   * Success results are ignored; failures are only logged.
   */
  private static void onLoadSuccess(Boolean success) { }

  private static void onLoadError(Throwable throwable) {
    lb.a_2.a("TrainingPlanExDetailVM").c(throwable, "setExerciseLoad: ");
  }

  @Override protected void onCleared() {
    disposables.d();
    super.onCleared();
  }

  public Exercicio getExercise() {
    return exercise;
  }

  /**
   * Needs setExercise with a non-null exercise first, because the id is read from it.
   */
  public void markExecuted(boolean checked) {
    String id = exercise.getId();
    disposables.a(GridRepository.getInstance()
        .setPreference(id, checked)
        .j(a8.a_2.b())
        .f(n7.a_2.a())
        .h(TrainingPlanExDetailViewModel::onMarkSuccess, TrainingPlanExDetailViewModel::onMarkError));
  }

  public void publishExercise() {
    exerciseSubject.e(exercise);
  }

  public void setExercise(Exercicio item) {
    this.exercise = item;
  }

  /**
   * Saves the chosen load for this exercise through setBooleanSetting, with the load string as the
   * value.
   */
  public void setExerciseLoad(String load) {
    String id = exercise.getId();
    disposables.a(GridRepository.getInstance()
        .setBooleanSetting(id, load)
        .j(a8.a_2.b())
        .f(n7.a_2.a())
        .h(TrainingPlanExDetailViewModel::onLoadSuccess, TrainingPlanExDetailViewModel::onLoadError));
  }
}
