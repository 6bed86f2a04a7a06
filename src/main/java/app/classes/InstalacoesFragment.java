/*
 * Lists the facilities passed in its arguments and opens the class calendar of the one that is
 * tapped. onViewCreated reads the list, and showInstalacoes decides what happens next. With no
 * facilities it opens the calendar for id 0, and with exactly one it opens that calendar straight
 * away. With two or more it fills the adapter, whose taps reach onItemClick only between onResume
 * and onStop.
 */
package app.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.util.BundleUtil;
import app.util.CollectionUtil;
import base.BaseListAdapter;
import base.BaseFragment;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Instalacoes;

public class InstalacoesFragment extends BaseFragment implements BaseListAdapter.ItemClickListener<Instalacoes> {

    private InstalacoesAdapter adapter;

    public static InstalacoesFragment newInstance(List<Instalacoes> instalacoes) {
        Bundle b = new Bundle();
        // Bundle stores parcelable lists only as ArrayList, so the list is copied into one, and a
        // null list throws here.
        b.putParcelableArrayList("key_instalacoes", new ArrayList<>(instalacoes));
        InstalacoesFragment fragment = new InstalacoesFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private void openCalendar(int instalacaoId) {
        showFragment(ClassesCalendarFragment.newInstance(instalacaoId, 1),
                R.id.container, "ClassesCalendarFragment", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts empty and receives its rows in showInstalacoes once the view exists.
        adapter = new InstalacoesAdapter(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classes_instalacoes, container, false);

        View recyclerView = createRecyclerView(view, R.id.instalacoes_list, adapter);

        attachScrollingView(recyclerView);

        return view;
    }

    @Override
    public void onItemClick(Instalacoes instalacoes) {
        // The facility key is the id the calendar loads with.
        openCalendar(instalacoes.getKey());
    }

    public void showInstalacoes(List<Instalacoes> instalacoes) {
        // show empty content if no instalacoes are returned
        // if there is only one instalacao open its calendar by default


        if (CollectionUtil.isListEmpty(instalacoes)) {
            // Example: an empty or null list shows state 3 and still opens the calendar with id 0,
            // the same id ClassesCalendarFragment falls back to without arguments.
            setContentState(3);
            openCalendar(0);
        } else if (instalacoes.size() == 1) {
            // A single facility skips the list and leaves the content state unchanged.
            openCalendar(instalacoes.get(0).getKey());
        } else {
            // Only two or more facilities reach this branch, so the condition always yields state
            // 5.
            setContentState(!CollectionUtil.isListEmpty(instalacoes) ? 5 : 3);
            adapter.setItems(instalacoes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setListener(this);
        setToolbarTitle(R.string.title_training_instalacoes);
    }

    @Override
    public void onStop() {
        // Removing the listener on stop means taps on the hidden list open nothing.
        adapter.removeListener();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<Instalacoes> instalacoes = BundleUtil.getParcelableList(getArguments(), "key_instalacoes");
        showInstalacoes(instalacoes);
    }
}
