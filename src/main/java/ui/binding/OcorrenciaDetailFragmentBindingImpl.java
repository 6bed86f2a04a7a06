/*
 * Binds an OccurrenceDetailViewModel to the occurrence detail layout. Its state LiveData decides
 * whether the content container is visible and is forwarded to the included screen-state binding,
 * and its occurrence LiveData fills the day, title and description texts. A LiveData change, a new
 * view model or invalidateAll sets dirty bits and requests a rebind. executeBindings takes and
 * clears them, re-registers the observers it needs and writes only the views tied to the set bits,
 * then runs the included binding in the same pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import data.Resource;
import occurrence.OccurrenceDetailViewModel;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.OcorrenciaView;

public class OcorrenciaDetailFragmentBindingImpl extends OcorrenciaDetailFragmentBinding {
    /**
     * Seven slots: the include_screen_state layout inside the root goes to slot 5, and the view
     * with id ocorrencia_detail_color is looked up by id into slot 6.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // ViewGroups
    private final FrameLayout rootFrame;
    private final ConstraintLayout statusContainer;

    // dirty flags
    private long dirtyFlags = -1L;

    static {

        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{5},
                new int[]{R.layout.include_screen_state});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ocorrencia_detail_color, 6);
    }

    public OcorrenciaDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                OcorrenciaDetailFragmentBindingImpl.sIncludes, OcorrenciaDetailFragmentBindingImpl.sViewsWithIds));
    }

    private OcorrenciaDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots: 0 root FrameLayout, 1 status container, 2 title, 3 day, 4 description, 5 include,
        // 6 color view; the three local fields match the observed slots in onFieldChange.
        super(bindingComponent, root, 3, (android.view.View) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (IncludeScreenStateBinding) bindings[5]);

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        this.statusContainer = (ConstraintLayout) bindings[1];
        this.statusContainer.setTag(null);

        this.dayText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);

        setContainedBinding(this.screenStateIncluded);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L)
                return true;
        }

        if (this.screenStateIncluded.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bits: 1 include, 2 state, 4 occurrence, 8 view model, 16 invalidate. Bit 16 matches
            // masks 26 and 28, so every view is rewritten.
            this.dirtyFlags = 16L;
        }
        this.screenStateIncluded.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot used with updateLiveDataRegistration: 1 state, 2
        // occurrence; 0 is the include.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeScreenState((IncludeScreenStateBinding) object, fieldId);
            case 1:
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<Resource>) object, fieldId);
            case 2:
                return onChangeViewModelOcorrencia((androidx.lifecycle.MutableLiveData<OcorrenciaView>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.screenStateIncluded.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((OccurrenceDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OccurrenceDetailViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            // Bit 8 is in both masks 26 and 28, so a new model re-reads and re-registers both
            // state and occurrence.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int modelStatusGetSuccessTextViewVisibleViewGone = 0;
        String modelOcorrenciaDia = null;
        String modelOcorrenciaTexto = null;
        String modelOcorrenciaTitulo = null;
        Resource modelStatus = null;
        OcorrenciaView modelOcorrencia;

        OccurrenceDetailViewModel model = this.viewModel;

        // 30 is 16|8|4|2; a change of the include alone (bit 1) skips all of this and only runs
        // the include below.
        if ((dirtyFlags & 30L) != 0L) {

            // GONE/VISIBLE OCCURRENCE LAYOUT FOR Success
            if ((dirtyFlags & 26L) != 0L) {

                LiveData<Resource> modelState = null;
                if (model != null) {
                    modelState = model.state;
                }
                // Slot 1 now follows the current model's state, or is dropped when the model is
                // null.
                updateLiveDataRegistration(1, modelState);

                if (modelState != null) {
                    modelStatus = modelState.getValue();
                }

                // Only SUCCESS shows the content; a null state or any other status hides it.
                // Example: RUNNING gives GONE here, and the include then shows its progress bar.
                boolean modelStatusIsSuccess = (modelStatus != null ? modelStatus.getStatus() : null) == Resource.Status.SUCCESS;
                if ((dirtyFlags & 26L) != 0L) {
                    dirtyFlags |= modelStatusIsSuccess ? 64L : 32L;
                }
                modelStatusGetSuccessTextViewVisibleViewGone = modelStatusIsSuccess ? View.VISIBLE : View.GONE;
            }

            // SHOW TEXT
            if ((dirtyFlags & 28L) != 0L) {

                LiveData<OcorrenciaView> modelOccurrence = null;
                if (model != null) {
                    modelOccurrence = model.occurrence;
                }
                updateLiveDataRegistration(2, modelOccurrence);

                // When only bit 2 is set, this branch is skipped and modelOcorrencia stays null.
                // The text writes below use the same mask 28, so they are skipped too and the
                // texts keep their values.
                modelOcorrencia = modelOccurrence != null ? modelOccurrence.getValue() : null;
            } else
                modelOcorrencia = null;


            // BIND VIEWS TEXTS
            if (modelOcorrencia != null) {
                // A null model or null occurrence leaves all three strings null, and those nulls
                // are still passed to the text views below.
                modelOcorrenciaDia = modelOcorrencia.getDia();
                modelOcorrenciaTitulo = modelOcorrencia.getTitulo();
                modelOcorrenciaTexto = modelOcorrencia.getTexto();
            }
        } else
            modelOcorrencia = null;


        // GONE/VISIBLE CONTENT
        if ((dirtyFlags & 26L) != 0L) {
            this.statusContainer.setVisibility(modelStatusGetSuccessTextViewVisibleViewGone);
            // GONE/VISIBLE SCREEN_STATE INCLUDED
            this.screenStateIncluded.setStatus(modelStatus);
        }

        // TEXTS
        if ((dirtyFlags & 28L) != 0L) {
            BindingAdapters.setText(this.dayText, modelOcorrenciaDia);
            BindingAdapters.setText(this.descriptionText, modelOcorrenciaTexto);
            BindingAdapters.setText(this.titleText, modelOcorrenciaTitulo);
        }

        // Runs the include's pending bindings after the setStatus call above, so the new state is
        // applied in this pass.
        executeBindingsOn(this.screenStateIncluded);
    }

    private boolean onChangeIncludeScreenState(IncludeScreenStateBinding includeScreenState, int fieldId) {
        // Only a whole-value change (fieldId 0) marks a bit; returning true lets the base class
        // request a rebind.
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<Resource> LiveData, int fieldId) {
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangeViewModelOcorrencia(androidx.lifecycle.MutableLiveData<OcorrenciaView> LiveData, int fieldId) {
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }
}
