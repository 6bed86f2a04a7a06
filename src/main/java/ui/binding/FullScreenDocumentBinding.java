/*
 * Declares the binding for the full-screen document layout. It keeps final references to the PDF
 * view, the photo view and the included screen-state binding, and a view model that a subclass
 * applies. The static inflate methods build an instance from the full_screen_document_fragment
 * layout, and callers then pass a FullScreenDocumentViewModel to setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

import app.ui.FullScreenDocumentViewModel;
import pt.fenbevio.cdup.R;

public abstract class FullScreenDocumentBinding extends ViewDataBinding {

    // essential bindings
    public final IncludeScreenStateBinding includeScreenState;


    // full screen document views
    public final PDFView pdfView;
    public final PhotoView photoView;

    // full screen document viewmodel
    protected FullScreenDocumentViewModel viewModel;

    protected FullScreenDocumentBinding(Object bindingComponent, View root, int localFieldCount,
                                        PDFView pdfView, PhotoView photoView, IncludeScreenStateBinding includeScreenState) {

        super(bindingComponent, root, localFieldCount);

        this.pdfView = pdfView;
        this.photoView = photoView;

        this.includeScreenState = includeScreenState;
    }

    public abstract void setViewModel(FullScreenDocumentViewModel viewModel);

    public static FullScreenDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullScreenDocumentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {

        return ViewDataBinding.inflateInternal(inflater, R.layout.full_screen_document_fragment, root, attachToRoot, bindingComponent);
    }
}
