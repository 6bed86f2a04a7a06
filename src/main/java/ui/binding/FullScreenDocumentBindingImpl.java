/*
 * Binds a FullScreenDocumentViewModel to the full-screen document layout. canShareDocument drives
 * the photo view's visibility, canOpenExternally drives the PDF view's, and the status LiveData is
 * forwarded to the included screen-state binding. A LiveData change, a new view model or
 * invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits, re-registers the relevant LiveData observers, reads their values and writes
 * only the views whose bits were set. The included binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

import data.Resource;
import app.ui.FullScreenDocumentViewModel;
import pt.fenbevio.cdup.R;

/**
 * Dirty bits: 1 canShareDocument, 2 canOpenExternally, 4 included binding, 8 status, 16 viewModel,
 * 32 invalidateAll. The masks below combine them; for example, 49 is 32|16|1.
 */
public class FullScreenDocumentBindingImpl extends FullScreenDocumentBinding {
    /**
     * Four binding slots; the include_screen_state layout inside the root (index 0) is placed in
     * slot 3, so the constructor can read it as an IncludeScreenStateBinding.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // ViewGroups
    private final FrameLayout screenStateFrame;

    // dirty flags
    private long dirtyFlags = -1L;

    static {

        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_screen_state"}, new int[]{3},
                new int[]{R.layout.include_screen_state});

        sViewsWithIds = null;
    }

    public FullScreenDocumentBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                FullScreenDocumentBindingImpl.sIncludes, FullScreenDocumentBindingImpl.sViewsWithIds));
    }

    private FullScreenDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot order from mapBindings: 0 is the root FrameLayout, 1 the photo view, 2 the PDF
        // view, 3 the included binding; the four local fields back the slots used in
        // onFieldChange.
        super(bindingComponent, root, 4, (PDFView) bindings[2],
                (PhotoView) bindings[1],
                (IncludeScreenStateBinding) bindings[3]);

        this.screenStateFrame = (FrameLayout) bindings[0];
        this.screenStateFrame.setTag(null);

        this.pdfView.setTag(null);
        this.photoView.setTag(null);

        setContainedBinding(this.includeScreenState);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (this.dirtyFlags != 0L) return true;
        }
        if (this.includeScreenState.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // This is an assignment, not an OR. Bit 32 alone matches every mask in executeBindings
            // (59, 49, 50, 56), so one pass refreshes all three values.
            this.dirtyFlags = 32L;
        }
        this.includeScreenState.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // canShareDocument, 1 canOpenExternally, 3 status; 2 is the included binding.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanShareDocument((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelCanOpenExternally((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeIncludeScreenState((IncludeScreenStateBinding) object, fieldId);
            case 3:
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<Resource>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.includeScreenState.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            setViewModel((FullScreenDocumentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FullScreenDocumentViewModel Variable) {
        // The view model is stored before the bit is set. Bit 16 is in the 49, 50 and 56 masks, so
        // all three LiveData fields are re-read and re-registered on the new model.
        this.viewModel = Variable;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean canOpenExternallyGet;
        boolean canShareDocumentGet;
        int fullScreenDocumentControlsVisibility;
        int fullScreenDocumentPdfViewGoneViewDisplay;
        Resource modelStatus;
        int fullScreenDocumentPhotoViewGoneViewDisplay;

        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being written sets a fresh bit for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FullScreenDocumentViewModel model = this.viewModel;

        modelStatus = null;
        fullScreenDocumentControlsVisibility = 0;
        fullScreenDocumentPdfViewGoneViewDisplay = 0;
        canOpenExternallyGet = false;
        fullScreenDocumentPhotoViewGoneViewDisplay = 0;
        canShareDocumentGet = false;


        // 59 is 32|16|8|2|1, the union of the three masks below; bit 4 (the included binding)
        // alone leaves these values untouched.
        if ((dirtyFlags & 59L) != 0L) {

            // PHOTO VIEW VISIBILITY
            // CASE  > canShareDocument
            if ((dirtyFlags & 49L) != 0L) {

                LiveData<Boolean> modelCanShareDocument = null;
                if (model != null) {
                    modelCanShareDocument = model.canShareDocument;
                }
                // Re-registering slot 0 moves the observer to the current model's LiveData, or
                // drops it when the model is null.
                updateLiveDataRegistration(0, modelCanShareDocument);

                // safeUnbox turns a null Boolean into false, so a null model or an unset LiveData
                // hides the photo view: null gives false, which gives View.GONE.
                canShareDocumentGet = safeUnbox(modelCanShareDocument != null ? modelCanShareDocument.getValue() : null);
                if ((dirtyFlags & 49L) != 0L) {
                    dirtyFlags |= canShareDocumentGet ? 128L : 64L;
                }
                fullScreenDocumentControlsVisibility = canShareDocumentGet ? View.VISIBLE : View.GONE;
            }

            // PDF VIEW VISIBILITY
            // CASE  > canOpenExternally
            if ((dirtyFlags & 50L) != 0L) {

                LiveData<Boolean> modelCanOpenExternally = null;
                if (model != null) {
                    modelCanOpenExternally = model.canOpenExternally;
                }
                // Slot 1 follows canOpenExternally; with a null view model the PDF view gets GONE.
                updateLiveDataRegistration(1, modelCanOpenExternally);

                canOpenExternallyGet = safeUnbox(modelCanOpenExternally != null ? modelCanOpenExternally.getValue() : null);
                if ((dirtyFlags & 50L) != 0L) {
                    dirtyFlags |= canOpenExternallyGet ? 512L : 256L;
                }
                fullScreenDocumentPdfViewGoneViewDisplay = canOpenExternallyGet ? View.VISIBLE : View.GONE;
            }

            // STATUS FOR THE SCREEN STATE
            if ((dirtyFlags & 56L) != 0L) {

                LiveData<Resource> data = null;
                if (model != null) {
                    data = model.status();
                }
                // Slot 3 follows the status LiveData; with a null model modelStatus stays null,
                // and that null is passed to the include.
                updateLiveDataRegistration(3, data);

                if (data != null) {
                    modelStatus = data.getValue();
                }
            }
        }


        // PDF VIEW VISIBLE ONLY IF canOpenExternally
        if ((dirtyFlags & 50L) != 0L)
            this.pdfView.setVisibility(fullScreenDocumentPdfViewGoneViewDisplay);

        // PHOTO VIEW VISIBLE ONLY IF canShareDocument
        if ((dirtyFlags & 49L) != 0L)
            this.photoView.setVisibility(fullScreenDocumentControlsVisibility);


        // setStatus marks the included binding dirty, and executeBindingsOn below applies that
        // status in this same pass, so the two calls must stay in this order.
        if ((dirtyFlags & 56L) != 0L)
            this.includeScreenState.setStatus(modelStatus);

        // Called on every pass, even when no bit of this binding was set, so pending work of the
        // include, such as after its own invalidateAll, is carried out too.
        executeBindingsOn(this.includeScreenState);
    }

    private boolean onChangeViewModelCanShareDocument(androidx.lifecycle.MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 1; returning true lets
        // the base class request a rebind.
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeViewModelCanOpenExternally(androidx.lifecycle.MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    private boolean onChangeIncludeScreenState(IncludeScreenStateBinding includeScreenState, int fieldId) {
        // Sets bit 4, which none of the masks 49, 50 or 56 includes, so the resulting pass writes
        // no view of this layout and only runs the include.
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<Resource> LiveData, int fieldId) {
        if (fieldId != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
        }
    }
}
