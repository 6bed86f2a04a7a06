/*
 * Abstract data-binding holder for the training plan exercise detail screen: the save button,
 * completion check, title and subtitle texts, two icons, error text and the exercise input with
 * its TextInputLayout are public final fields. A TrainingPlanExDetailViewModel is kept in a
 * protected field for a subclass to bind. The static inflate overloads inflate
 * training_plan_exercise_detail_fragment through ViewDataBinding.inflateInternal, the shorter one
 * passing the default binding component to the deprecated one. The model is attached afterwards
 * through the abstract setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.training.TrainingPlanExDetailViewModel;

public abstract class TrainingPlanExerciseDetailBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton saveButton;

  public final CheckedTextView completedCheck;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView errorText;

  public final AutoCompleteTextView exerciseInput;

  public final TextInputLayout exerciseLayout;

  /**
   * Null until setViewModel is called.
   */
  protected TrainingPlanExDetailViewModel viewModel;

  /**
   * Each view argument is stored unchanged; _localFieldCount sizes the base class's table of
   * observed slots.
   */
  protected TrainingPlanExerciseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFloatingActionButton saveButton, CheckedTextView completedCheck,
      TextView titleText, TextView subtitleText, ImageView leftIcon, ImageView rightIcon,
      TextView errorText, AutoCompleteTextView exerciseInput, TextInputLayout exerciseLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.completedCheck = completedCheck;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.errorText = errorText;
    this.exerciseInput = exerciseInput;
    this.exerciseLayout = exerciseLayout;
  }

  public abstract void setViewModel(TrainingPlanExDetailViewModel viewModel);

  public static TrainingPlanExerciseDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainingPlanExerciseDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<TrainingPlanExerciseDetailBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.training_plan_exercise_detail_fragment, root, attachToRoot, component);
  }
}
