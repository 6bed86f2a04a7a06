/*
 * Abstract data-binding base for the report absence screen. It holds final references to the
 * guideline, the add-attachment button, the container, the report text field and its input layout,
 * the attachment list, the status text and the nested screen-state binding, plus a slot for the
 * view model. The static inflate methods inflate the report absence layout through the data
 * binding library and return the concrete subclass, which implements setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.absence.ReportAbsenceViewModel;

public abstract class ReportAbsenceBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button addAttachmentButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText reportText;

  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextInputLayout reportTextLayout;

  @NonNull
  public final IncludeScreenStateBinding includeScreenState;

  /**
   * Filled only by the subclass's setViewModel; each binding pass reads it fresh and copes with
   * null.
   */
  protected ReportAbsenceViewModel mViewModel;

  protected ReportAbsenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Button addAttachmentButton, ConstraintLayout container,
      EditText reportText, RecyclerView attachmentList, TextView statusText,
      TextInputLayout reportTextLayout, IncludeScreenStateBinding includeScreenState) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.addAttachmentButton = addAttachmentButton;
    this.container = container;
    this.reportText = reportText;
    this.attachmentList = attachmentList;
    this.statusText = statusText;
    this.reportTextLayout = reportTextLayout;
    this.includeScreenState = includeScreenState;
  }

  public abstract void setViewModel(@Nullable ReportAbsenceViewModel viewModel);

  @NonNull
  public static ReportAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportAbsenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and casts the binding it creates to this type.
    return ViewDataBinding.<ReportAbsenceBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.report_absence_fragment, root, attachToRoot, component);
  }
}
