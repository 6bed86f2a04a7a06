/*
 * Loads event groups and saves a new event through the shared repository, reporting progress in
 * the status LiveData as LOADING, then SUCCESS, SAVE_SUCCESS or an error resource. Each request is
 * subscribed on the io scheduler, with results observed on the main thread. Every subscription is
 * kept in one CompositeDisposable, which is disposed when the ViewModel is cleared. name and
 * description are data-binding fields whose current values are read at save time.
 */
package app.addevent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.GridRepository;

import data.Resource;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.EventGroup;

public class AddEventViewModel extends ViewModel {

	private CompositeDisposable disposables;
	/**
	 * Static, so every new ViewModel overwrites it with the same localized text.
	 */
	public static String successMessage;

	public MutableLiveData<Resource> status = new MutableLiveData<>();
	public androidx.databinding.ObservableField<String> name;
	public androidx.databinding.ObservableField<String> description;

	private GridRepository repository;
	private MutableLiveData<List<EventGroup>> groups;

	public AddEventViewModel() {
		successMessage = App.getAppContext().getString(R.string.add_event_success);
		groups = new MutableLiveData<>();
		disposables = new CompositeDisposable();
		repository = GridRepository.getInstance();

		name = new androidx.databinding.ObservableField<>();
		description = new androidx.databinding.ObservableField<>();
	}

	/**
	 * Called from doOnSubscribe, which sits above subscribeOn and so runs on the io thread; that
	 * is why this and the other callbacks use postValue rather than setValue.
	 */
	private void onLoadStarted(Disposable disposable) {
		status.postValue(Resource.LOADING);
	}

	private void onGroupsLoaded(List<EventGroup> list) {
		status.postValue(Resource.SUCCESS);
		groups.postValue(list);
	}

	private void onLoadError(Throwable e) {
		status.postValue(Resource.error(e));
	}

	private void onSaveStarted(Disposable disposable) {
		status.postValue(Resource.LOADING);
	}

	private void onSaveSuccess(BaseResponse r) {
		status.postValue(Resource.SAVE_SUCCESS);
	}

	private void onSaveError(Throwable e) {
		status.postValue(Resource.error(e));
	}

	@Override
	protected void onCleared() {
		// Cancels any load or save still in flight, so no callback posts to status after the
		// ViewModel is gone.
		disposables.dispose();
		super.onCleared();
	}

	public MutableLiveData<List<EventGroup>> getGroups() {
		return groups;
	}

	public void loadGroups() {
		Disposable disposable =
				repository.getEventGroups()
						.doOnSubscribe(d -> onLoadStarted(d))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(list -> onGroupsLoaded(list), e -> onLoadError(e));

		disposables.add(disposable);
	}

	public void saveEvent(String day, String typeId) {
		// Values are read once when the call is made, so later edits don't change a save that has
		// already started.
		String name = this.name.get();
		String description = this.description.get();

		Disposable disposable =
				repository.addEvent(day, typeId, name, description)
						.doOnSubscribe(d -> onSaveStarted(d))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(r -> onSaveSuccess(r), e -> onSaveError(e));
		disposables.add(disposable);
	}
}
