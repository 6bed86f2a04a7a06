/*
 * Abstract data-binding holder for one outgoing chat message row: the user photo, its container,
 * the message container and the name, message and timestamp texts are public final fields. The
 * bound MessageItem is kept in a protected field for a subclass to read. The inflate overloads
 * inflate row_messages_outgoing through ViewDataBinding.inflateInternal, the shorter one supplying
 * the default binding component. setConversation attaches the item afterwards.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.ui.MessageItem;

public abstract class OutgoingMessageBinding extends ViewDataBinding {
  public final CircleImageView userPhoto;

  public final FrameLayout photoContainer;

  public final ConstraintLayout messageContainer;

  public final TextView nameText;

  public final TextView messageText;

  public final TextView timestampText;

  /**
   * Holds a MessageItem; null until setConversation is called, and read by the subclass on each
   * binding pass.
   */
  protected MessageItem conversation;

  /**
   * Each view argument is stored unchanged; _localFieldCount sizes the base class's table of
   * observed slots.
   */
  protected OutgoingMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userPhoto, FrameLayout photoContainer, ConstraintLayout messageContainer,
      TextView nameText, TextView messageText, TextView timestampText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userPhoto = userPhoto;
    this.photoContainer = photoContainer;
    this.messageContainer = messageContainer;
    this.nameText = nameText;
    this.messageText = messageText;
    this.timestampText = timestampText;
  }

  public abstract void setConversation(MessageItem conversation);

  public static OutgoingMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutgoingMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; the inflated view is added to it only when attachToRoot is true.
    return ViewDataBinding.<OutgoingMessageBinding>inflateInternal(inflater, pt.fenbevio.cdup.R.layout.row_messages_outgoing, root, attachToRoot, component);
  }
}
