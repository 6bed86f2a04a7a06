/*
 * Shows one training exercise from a TrainingPlanExDetailViewModel: texts, a muscle-group icon, an
 * image, observations and a link, with a save button that calls publishExercise. dirtyFlags uses 1
 * for a new view model and 2 for a full invalidation. executeBindings reads the exercise once from
 * the view model and fills every bound view from it. Nothing is observed, so the views change only
 * when setViewModel or invalidateAll schedules a new pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.OnClickCallback;
import adapters.BindingAdapters;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Exercicio;
import app.training.TrainingPlanExDetailViewModel;

public class TrainingPlanExerciseDetailBindingImpl extends TrainingPlanExerciseDetailBinding implements OnClickCallback.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 7 to 9 are views found only by id; slots 1 to 6 are located by their binding tags
        // instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.training_exercise_check, 7);
        viewsWithIds.put(R.id.training_loads_container, 8);
        viewsWithIds.put(R.id.training_loads, 9);
    }

    private final NestedScrollView scrollView;
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public TrainingPlanExerciseDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the scroll view root in 0, the six bound views in 1 to 6 and the three
        // id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private TrainingPlanExerciseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no fields are observed, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0, (ExtendedFloatingActionButton) bindings[3], (CheckedTextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[6], (AutoCompleteTextView) bindings[9], (TextInputLayout) bindings[8]);
        this.saveButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Id 1 is the only click source, passed back to onClick.
        this.clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; together with bit 1 it forms the mask 3 tested in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(TrainingPlanExDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 falls in the mask 3, so the next pass re-reads the exercise.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the same variable id passed to notifyPropertyChanged.
        if (variableId == 3) {
            setViewModel((TrainingPlanExDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Copying the field to a local keeps the null check and the call on the same object.
        TrainingPlanExDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.publishExercise();
        }
    }

    @Override
    protected void executeBindings() {
        String viewmodelExerciceGetExerciseImagem;
        String viewmodelExerciceGetExerciseDesignacao;
        String viewmodelExerciceGetExerciseGrupoMuscular;
        String exerciseDetailObs;
        String exerciseDetailLink;
        String exerciseDetailTexto;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrainingPlanExDetailViewModel viewModel = this.viewModel;
        // 3 is 1|2: a new view model or a full pass both reload every exercise value.
        long viewModelDirtyFlags = 3 & dirtyFlags;
        if (viewModelDirtyFlags != 0) {
            Exercicio viewmodelExerciceGetExercise;
            if (viewModel != null) {
                // The exercise is read once per pass and is not observed, so a later change to it
                // is not shown until another pass is requested.
                viewmodelExerciceGetExercise = viewModel.getExercise();
            } else {
                viewmodelExerciceGetExercise = null;
            }
            if (viewmodelExerciceGetExercise != null) {
                viewmodelExerciceGetExerciseImagem = viewmodelExerciceGetExercise.getImagem();
                viewmodelExerciceGetExerciseDesignacao = viewmodelExerciceGetExercise.getDesignacao();
                viewmodelExerciceGetExerciseGrupoMuscular = viewmodelExerciceGetExercise.getGrupoMuscular();
                exerciseDetailObs = viewmodelExerciceGetExercise.getObs();
                exerciseDetailLink = viewmodelExerciceGetExercise.getLink();
                exerciseDetailTexto = viewmodelExerciceGetExercise.getTexto();
            } else {
                viewmodelExerciceGetExerciseGrupoMuscular = null;
                viewmodelExerciceGetExerciseDesignacao = null;
                viewmodelExerciceGetExerciseImagem = null;
                exerciseDetailObs = null;
                exerciseDetailLink = null;
                exerciseDetailTexto = null;
            }
        } else {
            viewmodelExerciceGetExerciseImagem = null;
            viewmodelExerciceGetExerciseDesignacao = null;
            viewmodelExerciceGetExerciseGrupoMuscular = null;
            exerciseDetailObs = null;
            exerciseDetailLink = null;
            exerciseDetailTexto = null;
        }
        if ((2 & dirtyFlags) != 0) {
            // Attached only on a full pass (bit 2), so setting a new view model does not replace
            // the listener.
            this.saveButton.setOnClickListener(this.clickListener);
        }
        if (viewModelDirtyFlags != 0) {
            // The link goes to the save button through the app's own adapter; the title text shows
            // getTexto and the subtitle getDesignacao.
            BindingAdapters.bindLink(this.saveButton, exerciseDetailLink);
            TextViewBindingAdapter.setText(this.titleText, exerciseDetailTexto);
            TextViewBindingAdapter.setText(this.subtitleText, viewmodelExerciceGetExerciseDesignacao);
            BindingAdapters.bindMuscleGroup(this.leftIcon, viewmodelExerciceGetExerciseGrupoMuscular);
            // The classes drawable is resolved here on every pass and passed to loadImage together
            // with the image value.
            BindingAdapters.loadImage(this.rightIcon, viewmodelExerciceGetExerciseImagem, AppCompatResources.getDrawable(this.rightIcon.getContext(), R.drawable.classes));
            BindingAdapters.bindObservations(this.errorText, exerciseDetailObs);
        }
    }
}
