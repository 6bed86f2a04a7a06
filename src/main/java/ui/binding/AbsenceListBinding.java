/*
 * Abstract data-binding base for the absence list screen. It keeps final references to the
 * calendar, the recycler list, the app bar, the collapsing toolbar and the nested screen-state
 * binding, and holds a view model for subclasses to bind. The static inflate methods inflate the
 * absence list layout through the data binding library, which returns the concrete subclass that
 * implements setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import absence.AbsenceListViewModel;

public abstract class AbsenceListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCalendarView calendar;

  @NonNull
  public final RecyclerView absenceList;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final IncludeScreenStateBinding includeScreenState;

  /**
   * Filled only through the subclass's setViewModel and null until then; each binding pass reads
   * it fresh.
   */
  protected AbsenceListViewModel mViewModel;

  protected AbsenceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView calendar, RecyclerView absenceList, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, IncludeScreenStateBinding includeScreenState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.absenceList = absenceList;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.includeScreenState = includeScreenState;
  }

  public abstract void setViewModel(@Nullable AbsenceListViewModel viewModel);

  @NonNull
  public static AbsenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AbsenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and casts the binding it creates to this type.
    return ViewDataBinding.<AbsenceListBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.absence_list_fragment, root, attachToRoot, component);
  }
}
