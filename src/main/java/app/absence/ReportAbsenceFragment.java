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
import androidx.core.view.f0_2;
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

import base.BaseAdapter2;
import base.BaseFragment;
import log.Logger;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.DocumentoPending;

/**
 * Screen for reporting an absence with a description and photo or file attachments; deleting an
 * attachment goes through onItemClick.
 */
public class ReportAbsenceFragment extends BaseFragment
        implements AlertDialogFragment.AlertDialogListener, BaseAdapter2.OnItemClickListener<DocumentoPending> {

    private ReportAbsenceViewModel viewModel;

    private File cameraFile;

    private ReportAbsenceBinding binding;

    private String classId;
    private String day;
    private PendingDocumentAdapter adapter;

    private List<Documento> absenceDocs;

    private String absenceText;

    /**
     * A null document list is stored as an empty list, so addDocuments can loop over it without a
     * null check.
     */
    public static ReportAbsenceFragment newInstance(String classId,String day, List<Documento> absenceDoc, String absenceText) {
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("day", day);
        args.putParcelableArrayList("absence_docs",absenceDoc!=null?new ArrayList<>(absenceDoc):new ArrayList<>());
        args.putString("absence_text", absenceText);
        ReportAbsenceFragment fragment = new ReportAbsenceFragment();
        fragment.b2(args);
        return fragment;
    }

    @Override
    public void T0(@Nullable Bundle savedInstanceState) {
        super.T0(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(ReportAbsenceViewModel.class);

        // Missing strings default to "", so later calls get empty values, not null.
        this.classId = BundleUtil.getString(Q(), "class_id", "");
        this.day = BundleUtil.getString(Q(), "day", "");
        this.absenceDocs = BundleUtil.getParcelableList(Q(), "absence_docs");
        this.absenceText = BundleUtil.getString(Q(),"absence_text","");
    }

    @Override
    public View X0(LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {

        binding = ReportAbsenceBinding.inflate(inflater, container, false);
        binding.S(x0());
        binding.setViewModel(viewModel);
        // Fills the two-way bound field with the text passed in before the view shows.
        viewModel.documentName.h(absenceText);

        binding.addAttachmentButton.setOnClickListener(this::showPictureDialog);
        binding.statusText.setOnClickListener(this::onSubmitClick);
        binding.includeScreenState.backButton.setOnClickListener(this::onBackClick);

        adapter = new PendingDocumentAdapter();
        setupRecyclerView(binding.attachmentList, adapter);
        // Turns off nested scrolling for the list.
        f0_2.E0(binding.attachmentList,false);

        // Observes with the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel.pendingDocuments.f(x0(), this::updateDocuments);

        // Adds the documents already attached each time the view is created; the list in the view
        // model is not cleared first.
        viewModel.addDocuments(absenceDocs);

        return binding.A();
    }

    private void updateDocuments(List pendingDocuments) {
        adapter.setItems(pendingDocuments);
    }

    //=========== dialog
    private void showPictureDialog(View view) {
        // Request id 30 is what onButtonClick checks; option 0 opens the camera and option 1 opens
        // the file picker.
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceWithList(30,
                s0(R.string.profile_picture_dialog_title),
                new String[]{s0(R.string.profile_picture_dialog_take), s0(R.string.profile_picture_dialog_load)});
        alertDialog.setListener(this);
        alertDialog.showIfAbsent(g0());
    }

    @Override
    public void onCancel2(int requestId) {

    }

    @Override
    public void onButtonClick(int requestId, int which) {
        switch (requestId) {
            case 30:
                switch (which) {
                    case 0:
                        launchCamera();
                        break;
                    case 1:
                        // Only the file picker needs storage permission; if it is missing, the
                        // result comes back in n1 with code 100.
                        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            launchFilePicker();
                        } else {
                            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, R.string.permission_rationale_external_storage, 100, binding.A());
                        }
                        break;
                }
                break;

        }
    }

    /**
     * Request code 0 marks a picker result in O0. Multiple picks can come back through ClipData
     * instead of getData().
     */
    private void launchFilePicker() {
        String[] mimetypes = {"application/pdf", "image/*"};

        Intent target = new Intent();
        target.setAction(Intent.ACTION_GET_CONTENT);
        target.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

        // setType and ACTION_OPEN_DOCUMENT replace the GET_CONTENT action set above; the mime
        // types stay in EXTRA_MIME_TYPES.
        target.setType("image/*,application/pdf");
        target.setAction(Intent.ACTION_OPEN_DOCUMENT);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent intent = Intent.createChooser(target, s0(R.string.profile_picture_dialog_load));
        startActivityForResult(intent, 0);
    }

    /**
     * The output file is kept in cameraFile, since the camera returns no data and O0 reads the
     * file from there.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraFile = FileUtil.createPictureFile();
        Uri fileUri = FileProvider.getUriForFile(S(), "pt.fenbevio.cdup.provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starts nothing if no app can take pictures; the file made above is then never used.
        if (intent.resolveActivity(S().getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void O0(int requestCode, int resultCode, Intent data) {
        super.O0(requestCode, resultCode, data);
        if (requestCode == 0 || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    // A single pick comes back as getData(); several picks come back in ClipData.
                    case 0: //gallery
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
                        viewModel.addCameraFile(cameraFile);
                        break;
                }
            }
        }
    }
    //############### dialog


    private void onSubmitClick(View view) {
        viewModel.submitAbsence(binding.descriptionInput.getText(),this.day,this.classId);
    }

    private void onBackClick(View view) {
        goBack();
    }

    @Override
    public void onItemClick(DocumentoPending item) {
        Logger.tag("ReportAbsenceFragment").d("onClick() called with: item = [" + item + "]");
        adapter.removeItem(item);
        viewModel.deleteDocument(item,this.day,this.classId);

    }

    /**
     * Clears the adapter before the view goes away.
     */
    @Override
    public void j1() {
        adapter.clear();
        super.j1();
    }

    @Override
    public void n1(int requestCode, String[] permissions, int[] grantResults) {
        Logger.tag("ReportAbsenceFragment").d("onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
        switch (requestCode) {
            case 100:
                // Only GRANTED opens the picker; any other result just returns.
                switch (handlePermissionResult(this.binding.A(), grantResults, R.string.permission_denied_explanation_external_storage, R.string.permission_denied_open_settings)) {
                    case GRANTED:
                        launchFilePicker();
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void o1() {
        super.o1();
        setupToolbar();
        setTitle(R.string.title_report_absence);
        // Set on resume so delete taps reach onItemClick.
        adapter.setListener(this);
    }

}
