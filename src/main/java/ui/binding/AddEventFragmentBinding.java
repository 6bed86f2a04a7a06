/*
 * Exposes the add-event form's views as typed fields: the title and description inputs and their
 * containers, the group and type spinners, the grade and title text views, and the form root. It
 * also holds the screen-state include and the view model behind the form. inflate inflates
 * R.layout.add_event_fragment and returns the binding for that layout. That binding's constructor
 * fills these final fields, and its setViewModel supplies the data.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.addevent.AddEventViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.tiper.MaterialSpinner;

import pt.fenbevio.cdup.R;

public abstract class AddEventFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout addEventRoot;
    @NonNull
    public final TextInputLayout addEventDescriptionContainer;
    @NonNull
    public final EditText addEventDescriptionInput;
    @NonNull
    public final TextView addEventGrade;
    @NonNull
    public final MaterialSpinner addEventGroupsSpinner;
    @NonNull
    public final TextInputLayout addEventGradeContainer;

    @NonNull
    public final MaterialSpinner addEventTypesSpinner;
    @NonNull
    public final TextView addEventTitle;
    @NonNull
    public final EditText addEventTitleInput;

    @NonNull
    public final IncludeScreenStateBinding screenState;
    /**
     * Set only through setViewModel; the implementation reads it on every binding pass and from
     * its text listeners, and accepts null in both places.
     */
    @Nullable
    protected AddEventViewModel mViewModel;

    /**
     * The parameters follow the order in which the subclass reads its bindings array, which
     * differs from the field order; addEventTitle is a TextView, while addEventTitleInput is an
     * EditText.
     */
    protected AddEventFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout addEventRoot,
                                      EditText addEventTitleInput, TextInputLayout addEventDescriptionContainer,
                                      MaterialSpinner addEventGroupsSpinner, MaterialSpinner addEventTypesSpinner,
                                      EditText addEventDescriptionInput, TextInputLayout addEventGradeContainer,
                                      TextView addEventGrade, TextView addEventTitle, IncludeScreenStateBinding screenState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEventRoot = addEventRoot;
        this.addEventTitleInput = addEventTitleInput;
        this.addEventDescriptionContainer = addEventDescriptionContainer;
        this.addEventGroupsSpinner = addEventGroupsSpinner;
        this.addEventTypesSpinner = addEventTypesSpinner;
        this.addEventDescriptionInput = addEventDescriptionInput;
        this.addEventGradeContainer = addEventGradeContainer;
        this.addEventGrade = addEventGrade;
        this.addEventTitle = addEventTitle;
        this.screenState = screenState;
    }

    public abstract void setViewModel(@Nullable AddEventViewModel viewModel);

    @NonNull
    public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), so this call behaves the same as the
        // four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddEventFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the binding created for this layout id is a subclass of this
        // type.
        return ViewDataBinding.<AddEventFragmentBinding>inflateInternal(inflater, R.layout.add_event_fragment, root, attachToRoot, component);
    }

}
