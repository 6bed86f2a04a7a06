/*
 * Lists the member's activities, one row each, with the description above the texts of its items,
 * one per line. While resumed, the fragment is registered with GridRepository as the activity
 * listener and asks for a refresh. Results arrive through onSuccess and onError, which fill the
 * adapter or show a toast. onPause passes 2 with the same fragment, pairing with the 1 passed in
 * onResume.
 */
package app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import api.ApiError;
import app.callback.ActivityListCallback;
import app.repository.GridRepository;
import base.BaseListAdapter;
import base.BaseFragment;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Activity;
import pt.fenbevio.grid.data.model.ActivityItem;

/**
 * The member's activities (m=activities, kept in the Activity and ActivityItem tables), each with
 * the texts of its items.
 */
public class ActivitiesFragment extends BaseFragment implements ActivityListCallback {

    /**
     * Created with the fragment, not with the view, so rows set before a view is rebuilt stay in
     * the adapter and are shown by the new list.
     */
    private final ActivitiesAdapter adapter = new ActivitiesAdapter();

    public static ActivitiesFragment newInstance() {
        return new ActivitiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so it is both the list and the returned
        // view.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_activities, container, false);
        setupRecyclerView(list, adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.title_activities);
        // Registers before refreshing, so the result of refreshActivities has this fragment to
        // report to.
        GridRepository.getInstance().setActivityListener(1, this);
        GridRepository.getInstance().refreshActivities();
    }

    @Override
    public void onPause() {
        GridRepository.getInstance().setActivityListener(2, this);
        super.onPause();
    }

    @Override
    public void onSuccess(List<Activity> activities) {
        // A null list is shown as no rows rather than passed on to the adapter.
        adapter.setItems(activities == null ? new ArrayList<>() : activities);
    }

    @Override
    public void onError(ApiError error) {
        // Every error code gets the same message.
        showErrorToast(getContext(), getString(R.string.activities_error));
    }

    static class ActivitiesAdapter extends BaseListAdapter<Activity> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_activity, parent, false));
        }

        static class ViewHolder extends BaseViewHolder<Activity> {
            private final TextView description;
            private final TextView items;

            ViewHolder(View itemView) {
                super(itemView);
                description = itemView.findViewById(R.id.activity_description);
                items = itemView.findViewById(R.id.activity_items);
            }

            @Override
            protected void bind(Activity activity, View itemView) {
                description.setText(activity.getDescription());
                // Item texts are gathered in item order and joined with line breaks. An activity
                // with no item list gets empty text, so a recycled row keeps nothing of its
                // previous activity.
                List<String> texts = new ArrayList<>();
                if (activity.getItems() != null) {
                    for (ActivityItem item : activity.getItems()) {
                        texts.add(item.getTexto());
                    }
                }
                items.setText(TextUtils.join("\n", texts));
            }
        }
    }
}
