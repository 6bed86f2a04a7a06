/*
 * Concrete binding for the class detail layout that turns ClassDetailViewModel state into label
 * text and view visibility, and routes clicks on the link text back to the model. Every trigger
 * sets a bit in mDirtyFlags under the object lock and requests a rebind: setViewModel,
 * invalidateAll, or a change in one of six observed slots. executeBindings then snapshots and
 * clears the bits and runs only the blocks whose mask matches. While binding, it re-registers the
 * observables it reads in slots 1 to 5, and their changes come back through onFieldChange as
 * further bits. The included screen-state binding is invalidated, checked and rebound alongside
 * this one.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.OnClickCallback;
import classdetail.ClassDetailViewModel;
import pt.fenbevio.grid.data.model.ClassDetail;
import pt.fenbevio.grid.data.model.Justificacao;
import adapters.BindingAdapters;
import data.Resource;

/**
 * Implements ClickCallback so that the OnClickCallback built in the constructor with id 1 calls
 * onClick here.
 */
public class ClassDetailFragmentBindingImpl extends ClassDetailFragmentBinding implements OnClickCallback.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0, the root FrameLayout, includes the include_screen_state layout, whose binding
        // lands at index 20 of the 25-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(
                0
                , new String[] {"include_screen_state"}
                , new int[] {20}
                , new int[] {pt.fenbevio.cdup.R.layout.include_screen_state});
        // Views with no bound values are located by id and given indexes 21 to 24, which the
        // constructor casts to colorView, detailsLabel, teachersLabel and teachersList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.class_detail_color, 21);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.class_detail_start, 22);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.class_detail_teachers_label, 23);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.class_detail_teachers, 24);
    }

    // views
    private final FrameLayout includeContainer;
    private final ConstraintLayout detailContainer;
    // listeners
    private final View.OnClickListener onClickListener;

    public ClassDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 25-entry array indexed as set up in
        // the static block; the private constructor only casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ClassDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed slots, matching cases 0 to 5 of onFieldChange; the argument
        // order must follow the superclass constructor exactly, because each index is cast to the
        // type that parameter expects.
        super(bindingComponent, root, 6
                , (View) bindings[21]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[13]
                , (MaterialButton) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (IncludeScreenStateBinding) bindings[20]
        );
        // Clears the tags mapBindings used to find the tagged views; the id-located views at
        // indexes 21 to 24 are not touched here.
        this.dayText.setTag(null);
        this.presenceList.setTag(null);
        this.documentsButton.setTag(null);
        this.subjectLabel.setTag(null);
        this.justificationText.setTag(null);
        this.attachmentList.setTag(null);
        this.justificationStateText.setTag(null);
        this.notesList.setTag(null);
        this.linkText.setTag(null);
        this.modalityText.setTag(null);
        this.notesText.setTag(null);
        this.attendanceText.setTag(null);
        this.summaryLabel.setTag(null);
        this.topicText.setTag(null);
        this.summaryText.setTag(null);
        this.individualSummaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.groupText.setTag(null);
        this.includeContainer = (FrameLayout) bindings[0];
        this.includeContainer.setTag(null);
        this.detailContainer = (ConstraintLayout) bindings[1];
        this.detailContainer.setTag(null);
        // Registers screenState as contained in this binding, so the base class treats it as part
        // of this binding rather than an independent one.
        setContainedBinding(this.screenState);
        setRootTag(root);
        // listeners
        this.onClickListener = new OnClickCallback(this, 1);
        // Starts the first full pass, replacing the all-ones initial flag value with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone forces a full pass, because every block mask in executeBindings includes
            // it, and it is the only bit that attaches the link click listener.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it must be invalidated explicitly.
        screenState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, since its pass runs from this binding's
        // executeBindings.
        if (screenState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the binding id of the viewModel variable
        if (3 == variableId) {
            // A value of any other type throws ClassCastException here instead of being ignored.
            setViewModel((ClassDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ClassDetailViewModel ViewModel) {
        // Stored before the flag is raised, so the pass scheduled below reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every block mask except the listener one, so a new model recomputes
            // all texts and visibilities and moves every registration onto the new model's
            // observables.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding that variable id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 1 hasDocuments, 2 canReportAbsence, 3 hasJustification, 4 classDetail,
        // 5 classState; each handler below sets only the bit of its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((IncludeScreenStateBinding) object, fieldId);
            case 1 :
                return onChangeTopic((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLinkVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeDayObservable((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeDetail((androidx.lifecycle.MutableLiveData<ClassDetail>) object, fieldId);
            case 5 :
                return onChangeSummaryState((androidx.lifecycle.MutableLiveData<Resource>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }

    private boolean onChangeScreenState(IncludeScreenStateBinding ScreenState, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the slot dirty; any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in no mask of executeBindings, so the pass it causes only reruns
                    // executeBindingsOn for the screen-state binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopic(ObservableBoolean Topic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is matched only by mask 0xc2, the hasDocuments block and the three
                    // visibilities it drives.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinkVisibility(androidx.lifecycle.MutableLiveData<Boolean> LinkVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is matched only by mask 0xc4, which recomputes canReportAbsence and the
                    // summaryLabel visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayObservable(ObservableBoolean DayObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 is matched by mask 0xc8, the justification visibility block.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(androidx.lifecycle.MutableLiveData<ClassDetail> Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 is matched by mask 0xd0, which re-reads the class detail and sets all
                    // twelve texts again.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryState(androidx.lifecycle.MutableLiveData<Resource> SummaryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 is matched by mask 0xe0, which recomputes the container visibility and
                    // the screen-state status.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner, so its LiveData is observed on the same
        // lifecycle as this binding's.
        screenState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change arriving mid-pass sets a fresh bit and
        // triggers another pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        ClassDetailViewModel viewModel = this.viewModel;
        // 0 is View.VISIBLE; it only becomes GONE when the class state is not SUCCESS.
        int classStateVisibility = 0;
        String viewModelClassDetailGetValueGetTexto2 = null;
        String viewModelClassDetailGetValueGetDia = null;
        String justificacaoEstadoString = null;
        Resource viewModelClassStateGetValue = null;
        int canReportAbsenceVisibility = 0;
        String observacoesString = null;
        String presencaString = null;
        String sumarioString = null;
        String viewModelClassDetailGetValueGetTexto1 = null;
        String sumarioIndividualString = null;
        String modalidadeString = null;
        String justificacaoString = null;
        String turmaString = null;
        String linkString = null;
        int hasDocumentsVisibility = 0;
        int hasJustificationVisibility = 0;

        // 0xfe covers bits 1 to 7, so a pass caused only by bit 0x1 skips every computation here.
        if ((dirtyFlags & 0xfeL) != 0) {
            // Mask 0xc2 is hasDocuments, viewModel or invalidateAll; for example, setViewModel
            // sets 0x40, and 0x40 & 0xc2 = 0x40, so this block runs.
            long hasDocumentsFlags = dirtyFlags & 0xc2L;
            if (hasDocumentsFlags != 0) {
                ObservableBoolean viewModelHasDocuments = null;
                if (viewModel != null) {
                    // read viewModel.hasDocuments
                    viewModelHasDocuments = viewModel.hasDocuments;
                }
                // Re-registering on each pass moves the observer to the current model's
                // ObservableBoolean, or drops it when the model is null.
                updateRegistration(1, viewModelHasDocuments);
                boolean viewModelHasDocumentsGet = false;
                if (viewModelHasDocuments != null) {
                    // read viewModel.hasDocuments.get()
                    viewModelHasDocumentsGet = viewModelHasDocuments.get();
                }
                if (hasDocumentsFlags != 0) {
                    // Records the outcome in the local flag copy: 0x2000 for true, 0x1000 for
                    // false.
                    dirtyFlags |= viewModelHasDocumentsGet ? 0x2000L : 0x1000L;
                }
                // A null model or null field reads as false, which hides the documents views.
                hasDocumentsVisibility = viewModelHasDocumentsGet ? View.VISIBLE : View.GONE;
            }

            long canReportAbsenceFlags = dirtyFlags & 0xc4L;
            if (canReportAbsenceFlags != 0) {
                LiveData<Boolean> viewModelCanReportAbsence = null;
                if (viewModel != null) {
                    // read viewModel.canReportAbsence
                    viewModelCanReportAbsence = viewModel.canReportAbsence;
                }
                // Slot 2 observes the LiveData; its changes come back through
                // onChangeLinkVisibility.
                updateLiveDataRegistration(2, viewModelCanReportAbsence);
                // read safeUnbox(viewModel.canReportAbsence.getValue())
                boolean canReportAbsence = ViewDataBinding.safeUnbox(viewModelCanReportAbsence != null ? viewModelCanReportAbsence.getValue() : null);
                if (canReportAbsenceFlags != 0) {
                    dirtyFlags |= canReportAbsence ? 0x8000L : 0x4000L;
                }
                canReportAbsenceVisibility = canReportAbsence ? View.VISIBLE : View.GONE;
            }

            long hasJustificationFlags = dirtyFlags & 0xc8L;
            if (hasJustificationFlags != 0) {
                ObservableBoolean viewModelHasJustification = null;
                if (viewModel != null) {
                    // read viewModel.hasJustification
                    viewModelHasJustification = viewModel.hasJustification;
                }
                // Slot 3 tracks hasJustification; its changes come back through
                // onChangeDayObservable.
                updateRegistration(3, viewModelHasJustification);
                boolean viewModelHasJustificationGet = false;
                if (viewModelHasJustification != null) {
                    // read viewModel.hasJustification.get()
                    viewModelHasJustificationGet = viewModelHasJustification.get();
                }
                if (hasJustificationFlags != 0) {
                    dirtyFlags |= viewModelHasJustificationGet ? 0x800L : 0x400L;
                }
                hasJustificationVisibility = viewModelHasJustificationGet ? View.VISIBLE : View.GONE;
            }

            boolean classStateSuccess = true;
            // 0xd0 covers classDetail, viewModel and invalidateAll.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<ClassDetail> viewModelClassDetail = null;
                if (viewModel != null) {
                    // read viewModel.classDetail
                    viewModelClassDetail = viewModel.classDetail;
                }
                updateLiveDataRegistration(4, viewModelClassDetail);

                ClassDetail viewModelClassDetailGetValue = null;
                if (viewModelClassDetail != null) {
                    // read viewModel.classDetail.getValue()
                    viewModelClassDetailGetValue = viewModelClassDetail.getValue();
                }

                String presenca = null;
                String link = null;
                String turma = null;
                String observacoes = null;
                String sumario = null;
                String sumarioIndividual = null;
                String modalidade = null;
                Justificacao justificacao = null;
                // With a null ClassDetail every piece stays null, and the labels below are still
                // formatted, each with a null argument.
                if (viewModelClassDetailGetValue != null) {
                    viewModelClassDetailGetValueGetTexto2 = viewModelClassDetailGetValue.getTexto2();
                    presenca = viewModelClassDetailGetValue.getPresenca();
                    link = viewModelClassDetailGetValue.getLink();
                    turma = viewModelClassDetailGetValue.getTurma();
                    observacoes = viewModelClassDetailGetValue.getObservacoes();
                    viewModelClassDetailGetValueGetTexto1 = viewModelClassDetailGetValue.getTexto1();
                    sumario = viewModelClassDetailGetValue.getSumario();
                    sumarioIndividual = viewModelClassDetailGetValue.getSumarioIndividual();
                    modalidade = viewModelClassDetailGetValue.getModalidade();
                    justificacao = viewModelClassDetailGetValue.getJustificacao();
                    viewModelClassDetailGetValueGetDia = viewModelClassDetailGetValue.getDia();
                }

                // Each label is a string resource formatted with the raw value as its argument,
                // looked up through the target view's own Resources.
                presencaString = this.attendanceText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_presenca, presenca);
                linkString = this.linkText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_link, link);
                turmaString = this.groupText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_turma, turma);
                observacoesString = this.notesText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_obs, observacoes);
                sumarioString = this.summaryText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_sumario, sumario);
                sumarioIndividualString = this.individualSummaryText.getResources()
                        .getString(pt.fenbevio.cdup.R.string.class_detail_sumario_ind, sumarioIndividual);
                modalidadeString = this.modalityText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_modalidade, modalidade);

                String justificacaoTexto = null;
                String justificacaoEstado = null;
                // A missing Justificacao leaves both text and state null, while both labels are
                // still formatted.
                if (justificacao != null) {
                    // read viewModel.classDetail.getValue().getJustificacao().getTexto()
                    justificacaoTexto = justificacao.getTexto();
                    // read viewModel.classDetail.getValue().getJustificacao().getEstado()
                    justificacaoEstado = justificacao.getEstado();
                }
                justificacaoString = this.justificationText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_justificacao, justificacaoTexto);
                justificacaoEstadoString = this.justificationStateText.getResources().getString(pt.fenbevio.cdup.R.string.class_detail_justificacao_estado, justificacaoEstado);
            }

            // 0xe0 covers classState, viewModel and invalidateAll.
            long classStateFlags = dirtyFlags & 0xe0L;
            if (classStateFlags != 0) {
                LiveData<Resource> viewModelClassState = null;
                if (viewModel != null) {
                    // read viewModel.classState
                    viewModelClassState = viewModel.classState;
                }
                // Slot 5: classState changes come back through onChangeSummaryState.
                updateLiveDataRegistration(5, viewModelClassState);

                if (viewModelClassState != null) {
                    // read viewModel.classState.getValue()
                    viewModelClassStateGetValue = viewModelClassState.getValue();
                }

                // read viewModel.classState.getValue().getStatus() == Resource.Status.SUCCESS
                if ((viewModelClassStateGetValue != null ? viewModelClassStateGetValue.getStatus() : null) != Resource.Status.SUCCESS) {
                    classStateSuccess = false;
                }
                if (classStateFlags != 0) {
                    dirtyFlags |= classStateSuccess ? 0x200L : 0x100L;
                }
                if (!classStateSuccess) {
                    classStateVisibility = View.GONE;
                }
            }
        }
        // Each apply block uses the same mask as the block that computed its values, so a local is
        // never applied while still holding its default.
        if ((dirtyFlags & 0xd0L) != 0) {

            // dayText and secondaryText get raw values; the other texts go through BindingAdapters
            // with the formatted labels.
            TextViewBindingAdapter.setText(this.dayText, viewModelClassDetailGetValueGetDia);
            BindingAdapters.setLabelText(this.justificationText, justificacaoString);
            BindingAdapters.setLabelText(this.justificationStateText, justificacaoEstadoString);
            BindingAdapters.setLabelText(this.linkText, linkString);
            BindingAdapters.setLabelText(this.modalityText, modalidadeString);
            BindingAdapters.setLabelText(this.notesText, observacoesString);
            BindingAdapters.setLabelText(this.attendanceText, presencaString);
            // topicText receives the raw getTexto2 value through its own adapter, not a formatted
            // label.
            BindingAdapters.setTopicText(this.topicText, viewModelClassDetailGetValueGetTexto2);
            BindingAdapters.setLabelText(this.summaryText, sumarioString);
            BindingAdapters.setLabelText(this.individualSummaryText, sumarioIndividualString);
            TextViewBindingAdapter.setText(this.secondaryText, viewModelClassDetailGetValueGetTexto1);
            BindingAdapters.setLabelText(this.groupText, turmaString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.presenceList.setVisibility(hasDocumentsVisibility);
            this.documentsButton.setVisibility(hasDocumentsVisibility);
            this.subjectLabel.setVisibility(hasDocumentsVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.justificationText.setVisibility(hasJustificationVisibility);
            this.attachmentList.setVisibility(hasJustificationVisibility);
            this.justificationStateText.setVisibility(hasJustificationVisibility);
            this.notesList.setVisibility(hasJustificationVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Attached only on a full invalidation; the listener reads the model at click time, so
            // it needs no re-attaching when the model changes.
            this.linkText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.summaryLabel.setVisibility(canReportAbsenceVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.detailContainer.setVisibility(classStateVisibility);
            // The included binding receives the raw Resource, null included, and shows the status
            // itself.
            this.screenState.setStatus(viewModelClassStateGetValue);
        }
        // Runs the included binding's pending pass, so a pass triggered only by bit 0x1 still
        // updates the screen state.
        executeBindingsOn(screenState);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ClassDetailViewModel viewModel = this.viewModel;
        // viewModel.classDetail.getValue()
        ClassDetail viewModelClassDetailGetValue = null;
        // viewModel.classDetail != null
        boolean viewModelClassDetailJavaLangObjectNull = false;
        // viewModel.classDetail
        LiveData<ClassDetail> viewModelClassDetail = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since 1 is the only id created here; the model, the classDetail
        // LiveData and its current value are each null-checked, and a null at any step makes the
        // click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelClassDetail = viewModel.classDetail;

            viewModelClassDetailJavaLangObjectNull = (viewModelClassDetail) != (null);
            if (viewModelClassDetailJavaLangObjectNull) {




                viewModelClassDetailGetValue = viewModelClassDetail.getValue();

                boolean viewModelClassDetailGetValueJavaLangObjectNull = false;


                viewModelClassDetailGetValueJavaLangObjectNull = (viewModelClassDetailGetValue) != (null);
                if (viewModelClassDetailGetValueJavaLangObjectNull) {



                    // The link is read at click time, so it follows the latest ClassDetail;
                    // getLink's result is passed on unchecked, null included.
                    viewModel.requestOpenUrl(viewModelClassDetailGetValue.getLink());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenState
        flag 1 (0x2L): viewModel.hasDocuments
        flag 2 (0x4L): viewModel.canReportAbsence
        flag 3 (0x8L): viewModel.hasJustification
        flag 4 (0x10L): viewModel.classDetail
        flag 5 (0x20L): viewModel.classState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.classState.getValue().getStatus() == Resource.Status.SUCCESS
        flag 9 (0x200L): viewModel.classState.getValue().getStatus() == Resource.Status.SUCCESS
        flag 10 (0x400L): viewModel.hasJustification.get()
        flag 11 (0x800L): viewModel.hasJustification.get()
        flag 12 (0x1000L): viewModel.hasDocuments.get()
        flag 13 (0x2000L): viewModel.hasDocuments.get()
        flag 14 (0x4000L): safeUnbox(viewModel.canReportAbsence.getValue())
        flag 15 (0x8000L): safeUnbox(viewModel.canReportAbsence.getValue())
    flag mapping end*/
}
