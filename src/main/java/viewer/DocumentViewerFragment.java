/*
 * newInstance puts the URL and file type in the fragment arguments. onCreate reads the type and
 * gets the fragment-scoped view model, and onCreateView subscribes to its download stream and
 * starts the download. Each emitted Uri goes to showDocument, which stores it, asks the view model
 * to recompute the two menu flags, and loads the PDF or image view. A change in either flag
 * rebuilds the options menu from the flags' current values, and its two items hand documentUri to
 * other apps. The subscription lives from onCreateView to onDestroyView.
 */
package viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.ui.FullScreenDocumentViewModel;
import base.BaseFragment;
import com.squareup.picasso.Picasso;
import io.reactivex.disposables.Disposable;
import pt.fenbevio.cdup.R;
import ui.binding.FullScreenDocumentBinding;
import app.common.AppUtils;
import app.util.ImageUrls;

/**
 * Downloads one document and shows it in place: a PDF in the PDF view, anything else as an image.
 * A PDF can then be opened in another app and an image shared, from the toolbar menu.
 */
public class DocumentViewerFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate and onCreateView; both sides
     * must use the same constants.
     */
    private static final String KEY_URL = "document_url";
    private static final String KEY_TYPE = "document_type";
    /**
     * Ids of menu items added in code, matched again in onOptionsItemSelected.
     */
    private static final int MENU_SHARE = 1;
    private static final int MENU_OPEN = 2;

    private FullScreenDocumentViewModel viewModel;
    private FullScreenDocumentBinding binding;
    private Disposable downloadSubscription;
    /**
     * Null until showDocument runs for the first time.
     */
    private Uri documentUri;
    private String type;

    public static DocumentViewerFragment newInstance(String url, String type) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TYPE, type);
        DocumentViewerFragment fragment = new DocumentViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(FullScreenDocumentViewModel.class);
        type = requireArguments().getString(KEY_TYPE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FullScreenDocumentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Any change of either flag rebuilds the menu, so items appear once the view model reports
        // them available.
        viewModel.canShareDocument.observe(getViewLifecycleOwner(), can -> requireActivity().invalidateOptionsMenu());
        viewModel.canOpenExternally.observe(getViewLifecycleOwner(), can -> requireActivity().invalidateOptionsMenu());
        downloadSubscription = viewModel.downloadSubject.subscribe(pair -> showDocument(pair.second));
        // A link relative to the server (as class documents come) is completed with its address.
        String url = requireArguments().getString(KEY_URL);
        viewModel.downloadDocument(url != null && url.toLowerCase().startsWith("http") ? url : ImageUrls.buildUrl(url));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showAsSubScreen();
    }

    @Override
    public void onDestroyView() {
        // Disposing here keeps a download that ends after the view is gone from reaching
        // showDocument and the released binding.
        downloadSubscription.dispose();
        super.onDestroyView();
    }

    private void showDocument(Uri uri) {
        documentUri = uri;
        viewModel.updateAvailability(type);
        // Only the type from the arguments picks the viewer; every type the PDF check rejects is
        // loaded as an image by Picasso.
        if (AppUtils.FileTypes.isPdfExtension(type)) {
            binding.pdfView.fromUri(uri).load();
        } else {
            Picasso.get().load(uri).into(binding.photoView);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Boolean.TRUE.equals treats a flag not yet set (null) as false, so no item is added
        // before the view model decides.
        if (Boolean.TRUE.equals(viewModel.canShareDocument.getValue())) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.document_share);
        }
        if (Boolean.TRUE.equals(viewModel.canOpenExternally.getValue())) {
            menu.add(Menu.NONE, MENU_OPEN, Menu.NONE, R.string.document_open);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, documentUri);
            // The read grant lets the chosen app open the content behind documentUri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.app_chooser_title)));
            return true;
        } else if (item.getItemId() == MENU_OPEN) {
            Intent open = new Intent(Intent.ACTION_VIEW);
            open.setDataAndType(documentUri, "application/pdf");
            open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(open, getString(R.string.app_chooser_title)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
