package app.addevent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.repository.GridRepository;

import resource.Resource;

import java.util.List;

import o7.a_2;
import o7.b_2;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.EventGroup;

/**
 * Holds the group list, the form fields and one status stream shared by loading and saving.
 */
public class AddEventViewModel extends ViewModel {

	private a_2 disposables;
	/**
	 * Static, so every construction overwrites it with the current string resource.
	 */
	public static String successMessage;

	/**
	 * Loading and saving both report here, so an observer sees LOADING for either; SAVE_SUCCESS is
	 * what tells a save apart from a group load.
	 */
	public r_2<Resource> status = new r_2<>();
	public androidx.databinding.ObservableField<String> name;
	public androidx.databinding.ObservableField<String> description;

	private GridRepository repository;
	private r_2<List<EventGroup>> groups;

	public AddEventViewModel() {
		successMessage = App.getAppContext().getString(R.string.add_event_success);
		groups = new r_2<>();
		disposables = new a_2();
		repository = GridRepository.getInstance();

		name = new androidx.databinding.ObservableField<>();
		description = new androidx.databinding.ObservableField<>();
	}

	private void onLoadStarted(b_2 disposable) {
		status.j(Resource.LOADING);
	}

	private void onGroupsLoaded(List<EventGroup> list) {
		status.j(Resource.SUCCESS);
		groups.j(list);
	}

	private void onLoadError(Throwable e) {
		status.j(Resource.error(e));
	}

	private void onSaveStarted(b_2 disposable) {
		status.j(Resource.LOADING);
	}

	private void onSaveSuccess(BaseResponse r) {
		status.j(Resource.SAVE_SUCCESS);
	}

	private void onSaveError(Throwable e) {
		status.j(Resource.error(e));
	}

	@Override
	protected void onCleared() {
		// Disposes pending loads and saves so their callbacks stop once the view model is cleared.
		disposables.d();
		super.onCleared();
	}

	public r_2<List<EventGroup>> getGroups() {
		return groups;
	}

	public void loadGroups() {
		b_2 disposable =
				repository.getEventGroups()
						.c(d -> onLoadStarted(d))
						.j(a8.a_2.b())
						.f(n7.a_2.a())
						.h(list -> onGroupsLoaded(list), e -> onLoadError(e));

		disposables.a(disposable);
	}

	public void saveEvent(String day, String typeId) {
		// Name and description come from the bound fields and may be null if the user typed
		// nothing.
		String name = this.name.get();
		String description = this.description.get();

		b_2 disposable =
				repository.createConversation(day, typeId, name, description)
						.c(d -> onSaveStarted(d))
						.j(a8.a_2.b())
						.f(n7.a_2.a())
						.h(r -> onSaveSuccess(r), e -> onSaveError(e));
		disposables.a(disposable);
	}
}
