/*
 * Exposes the views of one conversation row as typed fields, together with the ConversationItem
 * they show. These are the message, time, user name and user type texts, the round user image and
 * its container, and the row root. inflate inflates R.layout.row_conversation and returns the
 * binding for that layout. That binding fills these final fields once, so setConversation can
 * rebind it to a new item while the view references stay the same.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.ui.ConversationItem;
import de.hdodenhof.circleimageview.CircleImageView;
import pt.fenbevio.cdup.R;

public abstract class RowConversationBinding extends ViewDataBinding {

    @NonNull
    public final TextView conversationMessage;
    @NonNull
    public final TextView conversationTime;
    @NonNull
    public final CircleImageView conversationUserImage;
    @NonNull
    public final FrameLayout conversationUserImageContainer;
    @NonNull
    public final TextView conversationUserName;
    @NonNull
    public final ConstraintLayout rowConversationRoot;
    @NonNull
    public final TextView conversationUserType;
    /**
     * Null until setConversation is called; the implementation treats a null item like one without
     * data and clears the texts.
     */
    @Nullable
    protected ConversationItem mConversation;

    /**
     * The parameter order follows how the subclass reads its bindings array, starting with the row
     * root at slot 0.
     */
    protected RowConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rowConversationRoot, TextView conversationMessage, TextView conversationTime, CircleImageView conversationUserImage, FrameLayout conversationUserImageContainer, TextView conversationUserName, TextView conversationUserType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationMessage = conversationMessage;
        this.conversationTime = conversationTime;
        this.conversationUserImage = conversationUserImage;
        this.conversationUserImageContainer = conversationUserImageContainer;
        this.conversationUserName = conversationUserName;
        this.rowConversationRoot = rowConversationRoot;
        this.conversationUserType = conversationUserType;
    }

    public abstract void setConversation(@Nullable ConversationItem conversation);

    @NonNull
    public static RowConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for R.layout.row_conversation, inflated into root and
        // attached only when attachToRoot is true.
        return ViewDataBinding.<RowConversationBinding>inflateInternal(inflater, R.layout.row_conversation, root, attachToRoot, component);
    }

}
