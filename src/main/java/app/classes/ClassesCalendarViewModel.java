package app.classes;

import androidx.lifecycle.r_2;
import androidx.lifecycle.z_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import l7.e_2;

import pt.fenbevio.grid.data.model.Classes;

import app.repository.GridRepository;

/**
 * Loads the class calendar on a background scheduler and publishes it on the main thread. Errors
 * are pushed to errorSubject.
 */
public class ClassesCalendarViewModel extends z_2 {

  public final b8.a_2<Exception> errorSubject = b8.a_2.m();
  protected final o7.a_2 disposables = new o7.a_2();

  final r_2<LinkedHashMap<Integer, ArrayList<Classes>>> classesByDay = new r_2<>();

  private int instalacaoId;
  private int mode;

  private void publishClasses(LinkedHashMap<Integer, ArrayList<Classes>> classes) {
    this.classesByDay.j(classes);
  }

  private void publishError(Throwable e) {
    // The cast assumes every stream error is an Exception. An Error would throw here.
    this.errorSubject.e((Exception) e);
  }

  /**
   * When the view model is cleared, the active loads are disposed.
   */
  @Override
  protected void j() {
    this.clearDisposables();
    super.j();
  }

  public void clearDisposables() {
    disposables.d();
  }

  public void subscribe(e_2<LinkedHashMap<Integer, ArrayList<Classes>>> task) {
    o7.b_2 disposable = task.j(a8.a_2.b())
            .f(n7.a_2.a())
            .h(next -> publishClasses(next), error -> publishError(error));
    disposables.a(disposable);
  }


  public void load() {
    // Any mode other than 2 loads the current calendar.
    if (mode != 2) {
      this.loadCurrent();
    } else {
      this.loadPrevious();
    }
  }

  public void loadCurrent() {
    subscribe(GridRepository.getInstance().getClassCalendar(instalacaoId));
  }

  public void loadPrevious() {
    subscribe(GridRepository.getInstance().getClassCalendarWeek(instalacaoId));
  }

  public void setInstalacaoId(int instalacaoId) {
    this.instalacaoId = instalacaoId;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
