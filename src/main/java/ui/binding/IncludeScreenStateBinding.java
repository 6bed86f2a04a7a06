/*
 * Declares the screen-state binding. It holds public final references to the status icon,
 * container, failed, no-network, no-results and message texts, the progress bar and the retry
 * button, plus the status and message values that drive them. The implementing subclass stores
 * those values through setStatus and setMessage and applies them to these views when it rebinds.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import data.Resource;

public abstract class IncludeScreenStateBinding extends ViewDataBinding {


    // basic screen state views
    public final ImageView statusIcon;
    public final ConstraintLayout container;

    public final TextView failedText;
    public final android.widget.ProgressBar progressBar;
    public final TextView noNetworkText;
    public final TextView noResultsText;
    public final TextView messageText;

    public final com.google.android.material.button.MaterialButton retryButton;

    /**
     * Last Resource given to setStatus; its status decides which views are visible, and a null
     * Resource hides all of them.
     */
    protected Resource status;

    /**
     * Text for messageText, set through setMessage and applied independently of the status.
     */
    protected String message;


    protected IncludeScreenStateBinding(Object bindingComponent, View root, int localFieldCount,
                                        ImageView statusIcon, ConstraintLayout container,
                                        TextView failedText, ProgressBar progressBar, TextView noNetworkText, TextView noResultsText, TextView messageText,
                                        MaterialButton retryButton) {

        super(bindingComponent, root, localFieldCount);

        this.statusIcon = statusIcon;
        this.container = container;

        this.failedText = failedText;
        this.progressBar = progressBar;
        this.noNetworkText = noNetworkText;
        this.noResultsText = noResultsText;
        this.messageText = messageText;

        this.retryButton = retryButton;
    }

    public abstract void setStatus(Resource status);

    public abstract void setMessage(String message);
}
