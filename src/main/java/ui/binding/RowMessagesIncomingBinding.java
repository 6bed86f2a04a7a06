/*
 * Holds typed references to the views of the incoming-message row, together with the MessageItem
 * they show. These are the sender avatar and its container, the message container, and the sender
 * name, body and date texts. inflate inflates R.layout.row_messages_incoming and returns the
 * binding for that layout. That binding fills the final fields once, so setMessage can rebind it
 * to successive items without new view lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.MessageItem;
import de.hdodenhof.circleimageview.CircleImageView;
import pt.fenbevio.cdup.R;

/**
 * Binding for one incoming chat message row, driven by a MessageItem.
 */
public abstract class RowMessagesIncomingBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView chatMessageUserAvatar;
    @NonNull
    public final FrameLayout chatMessageUserPhotoContainer;
    @NonNull
    public final FrameLayout constraintlayoutChatMessageContainer;
    @NonNull
    public final TextView textviewChatMessageUserName;
    @NonNull
    public final TextView textviewIncomingMessageBody;
    @NonNull
    public final TextView textviewIncomingMessageDate;
    /**
     * Null until setMessage is called; a null message clears the row's texts in the
     * implementation.
     */
    @Nullable
    protected MessageItem mMessage;

    /**
     * The parameter order follows how the subclass reads its bindings array, starting with the
     * avatar at slot 2.
     */
    protected RowMessagesIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView chatMessageUserAvatar, FrameLayout chatMessageUserPhotoContainer, FrameLayout constraintlayoutChatMessageContainer, TextView textviewChatMessageUserName, TextView textviewIncomingMessageBody, TextView textviewIncomingMessageDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMessageUserAvatar = chatMessageUserAvatar;
        this.chatMessageUserPhotoContainer = chatMessageUserPhotoContainer;
        this.constraintlayoutChatMessageContainer = constraintlayoutChatMessageContainer;
        this.textviewChatMessageUserName = textviewChatMessageUserName;
        this.textviewIncomingMessageBody = textviewIncomingMessageBody;
        this.textviewIncomingMessageDate = textviewIncomingMessageDate;
    }

    public abstract void setMessage(@Nullable MessageItem message);

    @NonNull
    public static RowMessagesIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMessagesIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for R.layout.row_messages_incoming, inflated into root and
        // attached only when attachToRoot is true.
        return ViewDataBinding.<RowMessagesIncomingBinding>inflateInternal(inflater, R.layout.row_messages_incoming, root, attachToRoot, component);
    }

}
