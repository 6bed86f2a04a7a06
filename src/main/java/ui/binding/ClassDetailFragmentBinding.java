/*
 * Abstract data-binding holder for the class detail screen layout: each view of the inflated
 * layout is exposed as a public final field, and a ClassDetailViewModel is kept in a protected
 * field for a subclass to read when it binds values. Instances come from the static inflate
 * overloads. The three-argument overload passes the default binding component to the deprecated
 * four-argument one. That overload hands the class_detail_fragment layout to
 * ViewDataBinding.inflateInternal and returns the binding the library builds for it. The model is
 * attached afterwards through the abstract setViewModel, so no view shows model data before that
 * call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import classdetail.ClassDetailViewModel;

public abstract class ClassDetailFragmentBinding extends ViewDataBinding {
  public final View colorView;

  public final TextView dayText;

  public final RecyclerView presenceList;

  public final MaterialButton documentsButton;

  public final TextView subjectLabel;

  public final TextView justificationText;

  public final RecyclerView attachmentList;

  public final TextView justificationStateText;

  public final TextView notesList;

  public final TextView linkText;

  public final TextView modalityText;

  public final TextView notesText;

  public final TextView attendanceText;

  public final TextView summaryLabel;

  public final TextView detailsLabel;

  public final TextView topicText;

  public final TextView summaryText;

  public final TextView individualSummaryText;

  public final RecyclerView teachersList;

  public final TextView teachersLabel;

  public final TextView secondaryText;

  public final TextView groupText;

  /**
   * Binding of the included screen-state layout rather than a plain view; the subclass forwards
   * invalidation, pending-binding checks and the lifecycle owner to it.
   */
  public final IncludeScreenStateBinding screenState;

  /**
   * Null until setViewModel is called, so every read of it in a subclass must tolerate null.
   */
  protected ClassDetailViewModel viewModel;

  /**
   * _localFieldCount sizes the base class's table of observed slots; each view argument is stored
   * unchanged, so the caller decides which inflated view fills which field.
   */
  protected ClassDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View colorView, TextView dayText, RecyclerView presenceList, MaterialButton documentsButton,
      TextView subjectLabel, TextView justificationText, RecyclerView attachmentList,
      TextView justificationStateText, TextView notesList, TextView linkText, TextView modalityText,
      TextView notesText, TextView attendanceText, TextView summaryLabel, TextView detailsLabel,
      TextView topicText, TextView summaryText, TextView individualSummaryText,
      RecyclerView teachersList, TextView teachersLabel, TextView secondaryText, TextView groupText,
      IncludeScreenStateBinding screenState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.dayText = dayText;
    this.presenceList = presenceList;
    this.documentsButton = documentsButton;
    this.subjectLabel = subjectLabel;
    this.justificationText = justificationText;
    this.attachmentList = attachmentList;
    this.justificationStateText = justificationStateText;
    this.notesList = notesList;
    this.linkText = linkText;
    this.modalityText = modalityText;
    this.notesText = notesText;
    this.attendanceText = attendanceText;
    this.summaryLabel = summaryLabel;
    this.detailsLabel = detailsLabel;
    this.topicText = topicText;
    this.summaryText = summaryText;
    this.individualSummaryText = individualSummaryText;
    this.teachersList = teachersList;
    this.teachersLabel = teachersLabel;
    this.secondaryText = secondaryText;
    this.groupText = groupText;
    this.screenState = screenState;
  }

  /**
   * The only way a model reaches this type; what the call triggers is left to the subclass.
   */
  public abstract void setViewModel(ClassDetailViewModel viewModel);

  public static ClassDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default with DataBindingUtil, so callers that
    // never registered one pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; attachToRoot follows LayoutInflater's rule of adding the inflated view to
    // root only when true.
    return ViewDataBinding.<ClassDetailFragmentBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.class_detail_fragment, root, attachToRoot, component);
  }
}
