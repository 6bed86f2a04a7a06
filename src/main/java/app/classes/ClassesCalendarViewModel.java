/*
 * Loads a facility's class calendar off the main thread and hands it to the UI. load picks the
 * current or previous calendar request by mode, and subscribe runs that request on the io
 * scheduler and delivers the outcome on the main thread. A result goes into classesByDay and a
 * failure into errorSubject. setInstalacaoId and setMode have to be called before load, and
 * pending requests are disposed by clearDisposables or when the view model is cleared.
 */
package app.classes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import pt.fenbevio.grid.data.model.Classes;

import app.repository.GridRepository;

public class ClassesCalendarViewModel extends ViewModel {

  /**
   * A PublishSubject passes errors only to its current subscribers and keeps none for later ones.
   */
  public final PublishSubject<Exception> errorSubject = PublishSubject.create();
  protected final CompositeDisposable disposables = new CompositeDisposable();

  final MutableLiveData<LinkedHashMap<Integer, ArrayList<Classes>>> classesByDay = new MutableLiveData<>();

  private int instalacaoId;
  private int mode;

  private void publishClasses(LinkedHashMap<Integer, ArrayList<Classes>> classes) {
    // setValue is allowed here because observeOn delivers results on the main thread.
    this.classesByDay.setValue(classes);
  }

  private void publishError(Throwable e) {
    this.errorSubject.onNext((Exception) e);
  }

  @Override
  protected void onCleared() {
    this.clearDisposables();
    super.onCleared();
  }

  public void clearDisposables() {
    disposables.clear();
  }

  public void subscribe(Single<LinkedHashMap<Integer, ArrayList<Classes>>> task) {
    Disposable disposable = task.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(next -> publishClasses(next), error -> publishError(error));
    disposables.add(disposable);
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
    subscribe(GridRepository.getInstance().getPrevClassCalendar(instalacaoId));
  }

  public void setInstalacaoId(int instalacaoId) {
    this.instalacaoId = instalacaoId;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }
}
