/*
 * Abstract data-binding holder for the conversation screen layout: the message list, message
 * input, send button, divider, two containers and the included screen-state binding are public
 * final fields, and a ConversationDetailViewModel is kept for a subclass to bind. Instances come
 * from the static inflate overloads. The shorter overload adds the default binding component and
 * delegates to the deprecated one, which inflates conversation_fragment through
 * ViewDataBinding.inflateInternal. The model arrives later through the abstract setViewModel.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ConversationDetailViewModel;

public abstract class ConversationFragmentBinding extends ViewDataBinding {
  public final View dividerView;

  public final EditText messageInput;

  public final RecyclerView messagesList;

  public final ImageButton sendButton;

  public final ConstraintLayout inputContainer;

  public final IncludeScreenStateBinding screenState;

  public final ConstraintLayout contentContainer;

  /**
   * Null until setViewModel is called.
   */
  protected ConversationDetailViewModel viewModel;

  /**
   * Each view argument is stored as given; _localFieldCount sizes the base class's table of
   * observed slots.
   */
  protected ConversationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, EditText messageInput, RecyclerView messagesList, ImageButton sendButton,
      ConstraintLayout inputContainer, IncludeScreenStateBinding screenState,
      ConstraintLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.messageInput = messageInput;
    this.messagesList = messagesList;
    this.sendButton = sendButton;
    this.inputContainer = inputContainer;
    this.screenState = screenState;
    this.contentContainer = contentContainer;
  }

  public abstract void setViewModel(ConversationDetailViewModel viewModel);

  public static ConversationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ConversationFragmentBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.conversation_fragment, root, attachToRoot, component);
  }
}
