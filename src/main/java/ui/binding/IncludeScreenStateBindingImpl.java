/*
 * Shows the screen state of a Resource. Its status picks which of the icon, failed text, progress
 * bar, no-network text, no-results text, message text and retry button are visible, and a separate
 * message string fills the message text. setStatus and setMessage store their value, set a dirty
 * bit and request a rebind. executeBindings takes and clears the bits and writes only the views
 * that depend on them. The binding observes no LiveData itself, so its containing binding calls
 * setStatus whenever its own data changes.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import data.Resource;
import pt.fenbevio.cdup.BR;

public class IncludeScreenStateBindingImpl extends IncludeScreenStateBinding {
    /**
     * Both are null: the views are found only through their tags, and no layout is included.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // dirty flags
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public IncludeScreenStateBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Eight slots: 0 container, 1 no-network text, 2 progress bar, 3 no-results text, 4 failed
        // text, 5 status icon, 6 message text, 7 retry button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                IncludeScreenStateBindingImpl.sIncludes, IncludeScreenStateBindingImpl.sViewsWithIds));
    }

    private IncludeScreenStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Zero local fields means nothing here is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[5],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[4],
                (ProgressBar) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (MaterialButton) bindings[7]);

        this.statusIcon.setTag(null);
        this.container.setTag(null);

        this.failedText.setTag(null);
        this.progressBar.setTag(null);
        this.noNetworkText.setTag(null);
        this.noResultsText.setTag(null);
        this.messageText.setTag(null);

        this.retryButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // Bit 4 is part of both masks, 6 for the visibilities and 5 for the message text, so
            // an invalidation rewrites every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR ids select the variable; an unknown id returns false so the caller can tell the value
        // was not applied.
        if (BR.status == variableId) {
            setStatus((Resource) variable);
        } else if (BR.message == variableId) {
            setMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setStatus(Resource status) {
        this.status = status;
        synchronized (this) {
            // Bit 2 only triggers the visibility block (mask 6), not the message text.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMessage(String Variable) {
        this.message = Variable;
        synchronized (this) {
            // Bit 1 only triggers the message text (mask 5) and leaves the visibilities as they
            // are.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean modelStatusGetNoNetwork, modelStatusGetNoResults, modelStatusGetSuccessSubmit, modelStatusGetRunning;
        boolean modelStatusGetFailed;
        Resource.Status modelStatusGetStatus;
        int modelStatusGetRunningViewGoneViewDisplay, modelStatusGetSuccessSubmitViewVisibleViewGone,
                modelStatusGetNoNetworkTextViewVisibleViewGone, modelStatusGetNoResultsTextViewVisibleViewGone,
                modelStatusGetFailedTextViewVisibleViewGone;
        Resource modelStatus;
        String messageValue;

        synchronized (this) {
            // Copy-and-clear under the lock keeps setter calls made during the pass from being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        messageValue = this.message;
        modelStatus = this.status;


        modelStatusGetSuccessSubmitViewVisibleViewGone = 0;
        modelStatusGetNoNetworkTextViewVisibleViewGone = 0;
        modelStatusGetFailedTextViewVisibleViewGone = 0;
        modelStatusGetRunningViewGoneViewDisplay = 0;
        modelStatusGetNoResultsTextViewVisibleViewGone = 0;


        // 6 is 4|2, so this runs on invalidateAll or a new status. A null Resource gives a null
        // status, every comparison below is false, and all seven views become GONE.
        if ((dirtyFlags & 6L) != 0L) {

            if (modelStatus != null)
                modelStatusGetStatus = modelStatus.getStatus();
            else
                modelStatusGetStatus = null;

            // SHOW/HIDE FOR STATE NO_RESULTS
            modelStatusGetNoResults = modelStatusGetStatus == Resource.Status.NO_RESULTS;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= modelStatusGetNoResults ? 256L : 128L;
            }
            // SHOW/HIDE FOR SUCCESS SUBMIT
            modelStatusGetSuccessSubmit = modelStatusGetStatus == Resource.Status.SUCCESS_SUBMIT;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= modelStatusGetSuccessSubmit ? 1024L : 512L;
            }
            // SHOW/HIDE FOR STATE NO_NETWORK
            modelStatusGetNoNetwork = modelStatusGetStatus == Resource.Status.NO_NETWORK;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= modelStatusGetNoNetwork ? 16L : 8L;
            }
            // SHOW/HIDE FOR FAILED OR NOT FAILED
            modelStatusGetFailed = modelStatusGetStatus == Resource.Status.FAILED;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= modelStatusGetFailed ? 64L : 32L;
            }
            // SHOW/HIDE FOR STATE RUNNING
            modelStatusGetRunning = modelStatusGetStatus == Resource.Status.RUNNING;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= modelStatusGetRunning ? 4096L : 2048L;
            }


            // SHOW/HIDE NO RESULTS MSG
            modelStatusGetNoResultsTextViewVisibleViewGone = (modelStatusGetNoResults) ? View.VISIBLE : View.GONE;
            // SHOW/HIDE ICON, MESSAGE AND RETRY BUTTON FOR SUCCESS SUBMIT
            modelStatusGetSuccessSubmitViewVisibleViewGone = (modelStatusGetSuccessSubmit) ? View.VISIBLE : View.GONE;
            // SHOW/HIDE NO NETWORK MSG
            modelStatusGetNoNetworkTextViewVisibleViewGone = (modelStatusGetNoNetwork) ? View.VISIBLE : View.GONE;
            // SHOW/HIDE FAILED MSG
            modelStatusGetFailedTextViewVisibleViewGone = (modelStatusGetFailed) ? View.VISIBLE : View.GONE;
            // SHOW/HIDE PROGRESS LOADER
            modelStatusGetRunningViewGoneViewDisplay = (modelStatusGetRunning) ? View.VISIBLE : View.GONE;
        }


        if ((dirtyFlags & 6L) != 0L) {
            // Each status selects one state. For RUNNING only the progress bar is visible. For
            // SUCCESS_SUBMIT the status icon, message text and retry button share one visibility.
            // Any status not tested above, such as SUCCESS, hides all seven views.
            this.statusIcon.setVisibility(modelStatusGetSuccessSubmitViewVisibleViewGone);
            this.failedText.setVisibility(modelStatusGetFailedTextViewVisibleViewGone);
            this.progressBar.setVisibility(modelStatusGetRunningViewGoneViewDisplay);
            this.noNetworkText.setVisibility(modelStatusGetNoNetworkTextViewVisibleViewGone);
            this.noResultsText.setVisibility(modelStatusGetNoResultsTextViewVisibleViewGone);
            // The message text is shown only for SUCCESS_SUBMIT, even when setMessage has supplied
            // text.
            this.messageText.setVisibility(modelStatusGetSuccessSubmitViewVisibleViewGone);
            this.retryButton.setVisibility(modelStatusGetSuccessSubmitViewVisibleViewGone);
        }
        // 5 is 4|1, so the text is rewritten on invalidateAll or a new message, whatever the
        // status. A message set while the view is hidden is already in place once SUCCESS_SUBMIT
        // shows it.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.messageText, messageValue);
        }
    }
}
