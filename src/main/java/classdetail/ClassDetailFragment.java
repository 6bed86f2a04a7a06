/*
 * Shows one class on one day: teachers, a time-and-colour header, class documents and
 * absence-justification documents, all fed by LiveData from ClassDetailViewModel, which is asked
 * to load on every view creation. Taps open a teacher profile, the absence report screen, or a
 * document. Images and PDFs go to an in-app viewer, and other types are downloaded and handed to
 * an external app. Bulk download uses the shared MediaDownloader. Without storage permission the
 * list is parked in the view model while permission is requested, and then the result handler or
 * the next onResume downloads or drops it. onPause clears what onResume restores.
 */
package classdetail;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.Documento;
import pt.fenbevio.grid.data.model.PlayStoreApp;
import pt.fenbevio.grid.data.model.Professor;

import app.absence.ReportAbsenceFragment;
import base.BaseListAdapter;
import base.BaseFragment;
import base.PermissionHandler;
import common.BottomSheetAppChooserDialogFragment;
import data.Resource;
import ui.binding.ClassDetailFragmentBinding;
import app.file.DocumentDownloader;
import app.file.DocumentIntents;
import app.file.MediaDownloader;
import app.logging.Logger;
import app.profile.ProfileSimpleFragment;
import app.util.BundleUtil;
import app.util.CollectionUtil;
import app.util.ImageUrls;
import app.util.ViewUtil;
import viewer.DocumentViewerFragment;

public class ClassDetailFragment extends BaseFragment implements MediaDownloader.DownloadListener {

    /**
     * Request code that ties the storage permission request in downloadDocuments to its result in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 110;

    private ClassDetailViewModel viewModel;
    private ClassDetailFragmentBinding binding;
    private TeacherAdapter teacherAdapter;
    private DocumentAdapter documentAdapter;
    private DocumentAdapter justificationDocsAdapter;
    /**
     * Both are read from the arguments in onCreate, with an empty string as default. They are
     * passed to the load and to the absence report screen.
     */
    private String day;
    private String classId;

    /**
     * Holds at most one single-document download, because setting a new one disposes the previous
     * one, so only the latest open request can deliver its result. It is disposed in onPause and
     * replaced on next use.
     */
    private SerialDisposable disposables = new SerialDisposable();
    /**
     * Subscription to the view model's URL events, alive only between onResume and onPause.
     */
    private CompositeDisposable navigationSubscription;

    /**
     * Click listeners are attached in onResume rather than at creation, and the document listener
     * is shared by both document lists.
     */
    private final BaseListAdapter.ItemClickListener<Professor> professorClickListener = (item) ->
            onProfessorClick(item);

    private final BaseListAdapter.ItemClickListener<Documento> documentClickListener = (item) ->
            openDocument(item);

    /**
     * Both arguments go into the arguments bundle so they survive recreation; the fragment reads
     * them back in onCreate.
     */
    public static ClassDetailFragment newInstance(String classId,
                                                  String day) {
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("day", day);

        ClassDetailFragment fragment = new ClassDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the loaded detail and the parked download list survive view
        // recreation and configuration changes.
        viewModel = new ViewModelProvider(this).get(ClassDetailViewModel.class);
        classId = BundleUtil.getString(getArguments(), "class_id", "");
        day = BundleUtil.getString(getArguments(), "day", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ClassDetailFragmentBinding.inflate(inflater, container, false);
        // Lets data-bound expressions in the layout observe LiveData against the view's lifecycle
        // rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        teacherAdapter = new TeacherAdapter();
        setupList(binding.teachersList, teacherAdapter);

        // classDetail has three observers (teachers, button state, header), and each new value
        // reaches all of them.
        viewModel.classDetail.observe(getViewLifecycleOwner(), this::updateTeachers);

        // Report-absence availability depends on both the load state and the justification, which
        // arrive as separate posts, so a change to either recomputes it.
        viewModel.classState.observe(getViewLifecycleOwner(), this::onClassStateChanged);
        viewModel.classDetail.observe(getViewLifecycleOwner(), this::updateButtonsState);

        documentAdapter = new DocumentAdapter();
        setupHorizontalList(binding.presenceList, documentAdapter);
        viewModel.documents.observe(getViewLifecycleOwner(), this::updateDocuments);

        justificationDocsAdapter = new DocumentAdapter();
        setupHorizontalList(binding.attachmentList, justificationDocsAdapter);
        viewModel.justificationDocs.observe(getViewLifecycleOwner(), this::updateJustificationDocs);
        viewModel.classDetail.observe(getViewLifecycleOwner(), this::bindClassHeader);

        binding.summaryLabel.setOnClickListener(this::onReportAbsenceClick);
        binding.documentsButton.setOnClickListener(this::onDownloadClick);

        // Runs on every view creation, so coming back to this screen from the back stack reloads
        // the class.
        viewModel.loadClassDetail(day, classId);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        teacherAdapter.clear();
        documentAdapter.clear();
        justificationDocsAdapter.clear();
        // Cancels any single-document download still in flight, so its result does not open an app
        // after the screen is left.
        disposables.dispose();
        // navigationSubscription is only created in onResume, so this assumes onResume ran before the view was
        // destroyed.
        navigationSubscription.dispose();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A download still running when the screen closes must not call back into it.
        MediaDownloader.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.tag("ClassDetailFragment")
                .debug("onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");

        // Any other request code is ignored here.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
            // Maps the raw grant results to one of three outcomes handled below.
            PermissionHandler.Permission result = handlePermissionResult(binding.getRoot(), grantResults,
                    pt.fenbevio.cdup.R.string.permission_denied_explanation_external_storage,
                    pt.fenbevio.cdup.R.string.permission_denied_open_settings);

            switch (result) {
                case INTERRUPTED:
                case DENIED:
                    // A refused permission drops the parked list, so a later grant does not
                    // download it.
                    viewModel.clearDocuments();
                    break;
                case GRANTED:
                    // The permission is now held, so downloadDocuments takes its download branch
                    // and clears the parked list. getDocuments returns a copy, so clearing does
                    // not empty the list being downloaded.
                    downloadDocuments(viewModel.getDocuments());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();

        setToolbarTitle(pt.fenbevio.cdup.R.string.title_class_detail);

        teacherAdapter.setClickListener(professorClickListener);
        documentAdapter.setClickListener(documentClickListener);
        justificationDocsAdapter.setClickListener(documentClickListener);
        // Refills the lists that onPause cleared, from the data the view model still holds.
        if (viewModel.classDetail.getValue() != null) {
            updateTeachers(viewModel.classDetail.getValue());
            updateDocuments(viewModel.documents.getValue());
            updateJustificationDocs(viewModel.justificationDocs.getValue());
        }

        // A new container on each resume, because onPause disposed the previous one and a disposed
        // CompositeDisposable disposes anything added to it. PublishSubject does not replay, so
        // URLs emitted while paused are lost.
        navigationSubscription = new CompositeDisposable();
        navigationSubscription.add(viewModel.openUrlSubject.subscribe(this::openUrl));

        // Resume a download that was waiting for the storage permission
        if (checkPermissionOnResume) {
            // The flag comes from the base class and is reset first, so this check runs once each
            // time it is set.
            checkPermissionOnResume = false;
            // There is no Android 10 shortcut here: the permission itself is checked.
            boolean granted = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (granted) {
                MediaDownloader.getInstance().addListener(this);
                MediaDownloader.getInstance().downloadAll(viewModel.getDocuments());
            }
            // The parked list is dropped whether or not permission was granted, since downloadAll
            // already received a copy.
            viewModel.clearDocuments();
        }
    }

    private void onDownloadClick(View view) {
        // Uses the class's own document list, not the list parked for a permission request.
        downloadDocuments(viewModel.documents.getValue());
    }

    private void downloadDocuments(List<Documento> mediaItemList) {
        Logger.tag("ClassDetailFragment")
                .debug("handleDownloadRequest() called with: mediaItemList = [" + mediaItemList + "]");

        // With nothing to download, it returns before any permission prompt.
        if (CollectionUtil.isListEmpty(mediaItemList)) {
            return;
        }

        // From Android 10 (VERSION_CODES.Q) the write-storage permission is not checked at all.
        // Below it, the permission must already be held.
        boolean canAccessWriteStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (!canAccessWriteStorage) {
            // Parks the list in the view model so it is still there when the permission result
            // arrives or the screen resumes.
            viewModel.addDocuments(mediaItemList);
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    pt.fenbevio.cdup.R.string.image_download_permission_rationale_external_storage,
                    REQUEST_WRITE_EXTERNAL_STORAGE, getView());
        } else {
            // Registers for start, complete and failure callbacks. onComplete and onFailed
            // unregister again, and onDestroy covers a download still running.
            MediaDownloader.getInstance().addListener(this);
            MediaDownloader.getInstance().downloadAll(mediaItemList);

            // On the permission-result path this empties the list parked earlier, and otherwise it
            // leaves nothing behind.
            viewModel.clearDocuments();
        }
    }

    @Override
    public void onDownloadStart() {
        showMessage(getView(),
                getString(pt.fenbevio.cdup.R.string.image_download_stated),
                pt.fenbevio.cdup.R.color.dark_grey);
    }

    @Override
    public void onComplete() {
        showSuccessMessage(getView(), getString(pt.fenbevio.cdup.R.string.image_download_success));
        // Unregistered after the final callback, so each download registers afresh in
        // downloadDocuments or onResume.
        MediaDownloader.getInstance().removeListener(this);
    }

    @Override
    public void onFailed() {
        showErrorMessage(getView(), getString(pt.fenbevio.cdup.R.string.image_download_failed));
        MediaDownloader.getInstance().removeListener(this);
    }

    private void updateTeachers(ClassDetail classDetail) {
        teacherAdapter.setItems(classDetail.getProfessores());
    }

    /**
     * This method and updateButtonsState ignore their argument and recompute from the view model's
     * current values.
     */
    private void onClassStateChanged(Resource classState) {
        viewModel.updateCanReportAbsence();
    }

    private void updateButtonsState(ClassDetail classDetail) {
        viewModel.updateCanReportAbsence();
    }

    private void updateDocuments(List<Documento> documentos) {
        documentAdapter.setItems(documentos);
    }

    private void updateJustificationDocs(List<Documento> justificationDocs) {
        this.justificationDocsAdapter.setItems(justificationDocs);
    }

    private void bindClassHeader(ClassDetail classDetail) {
        String timeRange = App.getAppContext()
                .getString(pt.fenbevio.cdup.R.string.time_range,
                        classDetail.getInicio(), classDetail.getFim());
        // The time_range resource formats the class's start and end values into one label.
        binding.detailsLabel.setText(timeRange);

        // A single empty state set applies the class colour in every state; parseColor throws on a
        // null or malformed colour string, so such a class keeps the layout's colour.
        if (ViewUtil.parseColorOrDefault(classDetail.getCor()) == -1) {
            return;
        }
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}},
                new int[]{Color.parseColor(classDetail.getCor())});

        binding.colorView.setBackgroundTintList(colorStateList);
    }

    private void onReportAbsenceClick(View view) {
        // Passes the justification text when the class already has a justification, or null
        // otherwise, along with the current justification documents. The class detail must be
        // loaded, since its value is dereferenced directly.
        ReportAbsenceFragment fragment = ReportAbsenceFragment.newInstance(
                classId,
                day,
                viewModel.justificationDocs.getValue(),
                viewModel.classDetail.getValue().getJustificacao() != null ? viewModel.classDetail.getValue().getJustificacao().getTexto() : null);

        openFragment(fragment,
                pt.fenbevio.cdup.R.id.container,
                "ReportAbsenceFragment");
    }

    private void onProfessorClick(Professor teacher) {
        Logger.tag("ClassDetailFragment").debug(
                "onClick() professorItemClickListener with: item = [" + teacher + "]");
        // The profile screen is built from the teacher's name and photo only.
        ProfileSimpleFragment fragment = ProfileSimpleFragment.newInstance(-1, "-1", teacher.getNome(), teacher.getFoto());
        openFragment(fragment, pt.fenbevio.cdup.R.id.container, "ProfileSimpleFragment");
    }


    private void openDocument(Documento document) {
        Logger.tag("ClassDetailFragment")
                .debug("handleOpenDocument() called with: item = [" + document + "]");

        DocumentIntents intentResolver = new DocumentIntents(document);
        String mimeType = intentResolver.getMimeType();

        // The MIME type comes from DocumentIntents for this document. With none, there is no
        // viewer or app to pick, so the user gets an error.
        if (TextUtils.isEmpty(mimeType)) {
            showErrorMessage(getView(), getString(pt.fenbevio.cdup.R.string.document_attachment_error));
            return;
        }

        if ("image/*".equals(mimeType) || "application/pdf".equals(mimeType)) {
            DocumentViewerFragment fragment =
                    DocumentViewerFragment.newInstance(document.getLink(), document.getTipo());
            openFragment(fragment, pt.fenbevio.cdup.R.id.container, "FullScreenDocumentFrag");
            return;
        }
        downloadAndOpenDocument(intentResolver, document, mimeType);
    }

    private void downloadAndOpenDocument(DocumentIntents attachmentResolver,
                                         Documento document,
                                         String mimeType) {
        DocumentDownloader downloader = new DocumentDownloader();
        Uri uri = ImageUrls.parseUri(document.getLink());

        // onPause disposes this container, and a disposed SerialDisposable immediately disposes
        // anything set into it, so a new one is needed after a pause.
        if (disposables.isDisposed()) {
            disposables = new SerialDisposable();
        }

        // The download runs on the IO scheduler, and the resulting content URI is handled on the
        // main thread, where the activity or dialog is started.
        disposables.set(downloader.download(uri.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentUri -> showOpenOptions(attachmentResolver, mimeType, contentUri),
                        this::onDocumentError)
        );
    }

    /**
     * Any download failure shows the same attachment error as a missing MIME type.
     */
    private void onDocumentError(Throwable throwable) {
        showErrorMessage(getView(),
                getString(pt.fenbevio.cdup.R.string.document_attachment_error));
    }

    private void showOpenOptions(DocumentIntents attachmentResolver,
                                 String mimeType,
                                 Uri sourceUri) {
        // Builds a view intent for the downloaded content URI.
        Intent intent = attachmentResolver.createViewIntent(sourceUri);

        // Tried in order: a direct start when canResolve accepts the intent, then the system
        // chooser, then store suggestions.
        if (attachmentResolver.canResolve(intent)) {
            startActivity(intent);
        } else if (attachmentResolver.hasResolvers(intent)) {
            // default system provided dialog
            Intent chooserIntent = Intent.createChooser(intent, getString(pt.fenbevio.cdup.R.string.app_chooser_title));
            startActivity(chooserIntent);
        } else {
            // inform the user there's no app to open the attachment
            List<PlayStoreApp> playStoreApps = attachmentResolver.getAppsForMimeType(mimeType);
            BottomSheetAppChooserDialogFragment.newInstance(playStoreApps).show(getParentFragmentManager(), "BottomSheetAppChooserDialogFragment");
        }
    }

    private void openUrl(String url) {
        // Opens a URL emitted by the view model with whatever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
