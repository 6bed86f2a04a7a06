/*
 * A screen where the user writes an absence report for one class and day, attaches images or PDFs,
 * and submits it. newInstance packs the class id, day, earlier documents and text into the
 * arguments, and onCreate reads them back. onCreateView binds the view model. The pendingDocuments
 * LiveData of the view model drives the adapter. Attachments come from a dialog with request 30.
 * They arrive through the camera (request 1) or the file picker (request 0, behind storage
 * permission 100), and each result goes to the view model. Delete taps come back through
 * onItemClick. Submit passes the typed text with the day and class id.
 */
package app.absence;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import app.common.AlertDialogFragment;
import app.util.BundleUtil;
import app.util.FileUtil;

import ui.binding.ReportAbsenceBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import base.BaseListAdapter;
import base.BaseFragment;
import app.logging.Logger;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.DocumentoPending;

public class ReportAbsenceFragment extends BaseFragment
        implements AlertDialogFragment.AlertDialogListener, BaseListAdapter.ItemClickListener<DocumentoPending> {

    private ReportAbsenceViewModel viewModel;

    /**
     * Set by launchCamera and read only in the camera branch of onActivityResult.
     */
    private File cameraFile;

    private ReportAbsenceBinding binding;

    private String classId;
    private String day;
    private PendingDocumentAdapter adapter;

    private List<Documento> absenceDocs;

    private String absenceText;

    /**
     * A null document list is stored as an empty list. The copy into an ArrayList is what
     * putParcelableArrayList accepts.
     */
    public static ReportAbsenceFragment newInstance(String classId,String day, List<Documento> absenceDoc, String absenceText) {
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("day", day);
        args.putParcelableArrayList("absence_docs",absenceDoc!=null?new ArrayList<>(absenceDoc):new ArrayList<>());
        args.putString("absence_text", absenceText);
        ReportAbsenceFragment fragment = new ReportAbsenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it and its document list outlive
        // recreation of the view.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(ReportAbsenceViewModel.class);

        this.classId = BundleUtil.getString(getArguments(), "class_id", "");
        this.day = BundleUtil.getString(getArguments(), "day", "");
        this.absenceDocs = BundleUtil.getParcelableList(getArguments(), "absence_docs");
        this.absenceText = BundleUtil.getString(getArguments(),"absence_text","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {

        binding = ReportAbsenceBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Runs on every view creation. Text held by the view model is reset to the argument each
        // time the view is rebuilt.
        viewModel.reportText.set(absenceText);

        // Tapping statusText submits the report. The retry button of the screen-state layout
        // closes the screen.
        binding.addAttachmentButton.setOnClickListener(this::showPictureDialog);
        binding.statusText.setOnClickListener(this::onSubmitClick);
        binding.includeScreenState.retryButton.setOnClickListener(this::onBackClick);

        adapter = new PendingDocumentAdapter();
        setupRecyclerView(binding.attachmentList, adapter);
        ViewCompat.setNestedScrollingEnabled(binding.attachmentList,false);

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.pendingDocuments.observe(getViewLifecycleOwner(), this::updateDocuments);

        // Adds the documents already attached while the view model has no list; the list in the view
        // model is not cleared first.
        if (viewModel.pendingDocuments.getValue() == null)
        viewModel.addDocuments(absenceDocs);
        // Shown with the submit result.
        binding.includeScreenState.setMessage(ReportAbsenceViewModel.addSuccessMessage);

        return binding.getRoot();
    }

    /**
     * Takes the raw list posted by the view model and hands the same object to the adapter.
     */
    private void updateDocuments(List pendingDocuments) {
        adapter.setItems(pendingDocuments);
    }

    //=========== dialog
    private void showPictureDialog(View view) {
        // Id 30 is the request id that onButtonClick checks. Item 0 is take picture and item 1 is
        // load, matching its inner switch.
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceWithList(30,
                getString(R.string.profile_picture_dialog_title),
                new String[]{getString(R.string.profile_picture_dialog_take), getString(R.string.profile_picture_dialog_load)});
        alertDialog.setListener(this);
        alertDialog.showIfAbsent(getParentFragmentManager());
    }

    /**
     * Dismissing the dialog leaves the attachments unchanged.
     */
    @Override
    public void onCancel(int requestId) {

    }

    @Override
    public void onButtonClick(int requestId, int which) {
        // Only request 30 is handled, and any other request id or item index does nothing.
        switch (requestId) {
            case 30:
                switch (which) {
                    case 0:
                        launchCamera();
                        break;
                    case 1:
                        // Only the file picker needs storage permission; if it is missing, the
                        // result comes back in onRequestPermissionsResult with code 100.
                        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            launchFilePicker();
                        } else {
                            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_rationale_external_storage, 100, binding.getRoot());
                        }
                        break;
                }
                break;

        }
    }

    /**
     * Request code 0 marks a picker result in onActivityResult. Multiple picks can come back through ClipData
     * instead of getData().
     */
    private void launchFilePicker() {
        String[] mimetypes = {"application/pdf", "image/*"};

        // setAction is called twice, and the later ACTION_OPEN_DOCUMENT is the action sent. The
        // extra MIME types list PDF and images for the document picker.
        Intent target = new Intent();
        target.setAction(Intent.ACTION_GET_CONTENT);
        target.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        target.setType("image/*,application/pdf");
        target.setAction(Intent.ACTION_OPEN_DOCUMENT);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The chooser wraps the target, so the chosen app's result returns here with request code
        // 0.
        Intent intent = Intent.createChooser(target, getString(R.string.profile_picture_dialog_load));
        startActivityForResult(intent, 0);
    }

    /**
     * The output file is kept in cameraFile, since the camera returns no data and onActivityResult reads the
     * file from there.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraFile = FileUtil.createPictureFile();
        // The authority must match the one that addCameraFile uses, so both Uris for this file are
        // equal.
        Uri fileUri = FileProvider.getUriForFile(requireContext(), "pt.fenbevio.cdup.provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app handles the capture intent, no activity starts and the user gets no message.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result other than RESULT_OK such as a cancel, are ignored.
        if (requestCode == 0 || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 0: //gallery
                        // A single pick usually comes back in getData. For example, three picks
                        // give a ClipData of three items, the loop builds a three-Uri list, and
                        // one addGalleryUris call adds them all.
                        Uri selectedFile = data.getData();
                        if (selectedFile!=null){
                            viewModel.addGalleryUris(Collections.singletonList(selectedFile));
                        } else {
                            ClipData clipData = data.getClipData();
                            final int count = clipData.getItemCount();
                            List<Uri> selectedFiles = new ArrayList<>();
                            for (int i = 0; i < count; i++) {
                                final ClipData.Item item = clipData.getItemAt(i);
                                selectedFiles.add(item.getUri());
                            }
                            viewModel.addGalleryUris(selectedFiles);
                        }
                        break;
                    case 1: //camera
                        // The camera wrote the picture into the file given as EXTRA_OUTPUT, so
                        // that file is what gets added.
                        viewModel.addCameraFile(cameraFile);
                        break;
                }
            }
        }
    }
    //############### dialog


    private void onSubmitClick(View view) {
        // Reads the text straight from the field, and uses the day and class id from the
        // arguments.
        viewModel.submitAbsence(binding.reportText.getText(),this.day,this.classId);
    }

    private void onBackClick(View view) {
        closeScreen();
    }

    @Override
    public void onItemClick(DocumentoPending item) {
        Logger.tag("ReportAbsenceFragment").debug("onClick() called with: item = [" + item + "]");
        // Removing the row from the adapter first makes it disappear at once. For an uploaded
        // document whose server removal fails, the view model reposts its list, which still holds
        // the item, so the row returns.
        adapter.removeItem(item);
        viewModel.deleteDocument(item,this.day,this.classId);

    }

    @Override
    public void onPause() {
        // The list is emptied on pause, and the listener and items are set again in onResume.
        adapter.clear();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.tag("ReportAbsenceFragment").debug("onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
        switch (requestCode) {
            case 100:
                // Only a GRANTED result opens the picker. Any other result returns without it,
                // after handlePermissionResult has dealt with the denial.
                switch (handlePermissionResult(this.binding.getRoot(), grantResults, R.string.permission_denied_explanation_external_storage, R.string.permission_denied_open_settings)) {
                    case GRANTED:
                        launchFilePicker();
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        setTitle(R.string.title_report_absence);
        // The delete listener is attached only here, so taps between view creation and resume do
        // nothing.
        adapter.setListener(this);
        // Refills the list that onPause cleared.
        if (viewModel.pendingDocuments.getValue() != null) {
            updateDocuments(viewModel.pendingDocuments.getValue());
        }
    }

}
