/*
 * Fills an incoming-message row from the Conversation returned by the bound MessageItem. The
 * sender name and body go straight to text views, while the avatar URL and timestamp go through
 * adapters.BindingAdapters, with a placeholder drawable for the avatar. No values are observed:
 * setMessage and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * reads the item once per pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.BindingAdapters;
import app.chat.ui.MessageItem;
import de.hdodenhof.circleimageview.CircleImageView;
import pt.fenbevio.cdup.BR;
import pt.fenbevio.cdup.R;

import pt.fenbevio.grid.data.model.messages.Conversation;

public class RowMessagesIncomingBindingImpl extends RowMessagesIncomingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two containers have ids but no bound values, so they land at slots 5 and 6 and are
        // never written here.
        sViewsWithIds.put(R.id.chat_message_user_photo_container, 5);
        sViewsWithIds.put(R.id.constraintlayout_chat_message_container, 6);
    }

    /**
     * 0x1 means a new message was set and 0x2 means a full invalidate; the initial -1 keeps the
     * row pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public RowMessagesIncomingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 sender name, 2 avatar, 3 body, 4 date, 5 photo container, 6 message
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowMessagesIncomingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, because the row reads plain getters and registers nothing.
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (FrameLayout) bindings[5], (FrameLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.chatMessageUserAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root has no id but carried a binding tag, so it is kept as a private field only to
        // clear that tag.
        this.mboundView0.setTag(null);
        this.textviewChatMessageUserName.setTag(null);
        this.textviewIncomingMessageBody.setTag(null);
        this.textviewIncomingMessageDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed slots to report changes.
        return false;
    }

    @Override
    public void setMessage(@Nullable MessageItem Message) {
        this.mMessage = Message;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.message == variableId) {
            setMessage((MessageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageItem message = this.mMessage;
        String chatMessageUserAvatarUserAvatarUrl = null;
        Conversation data = null;
        String textviewChatMessageUserNameDataName = null;
        String textviewIncomingMessageBodyDataMessage = null;
        String textviewIncomingMessageDateDataTimestamp = null;
        // 0x3 covers both bits, so a new message and a full refresh rebuild all four values the
        // same way.
        long dirtyFlagsOr0x1L = dirtyFlags & 0x3L;
        if (dirtyFlagsOr0x1L != 0) {
            if (message != null) {
                data = message.getConversation();
            }
            // Example: a message whose getConversation returns null leaves all four values null,
            // so both name and body are cleared and the adapters receive a null URL and timestamp.
            if (data != null) {
                // read message.data.getThumbUrl()
                chatMessageUserAvatarUserAvatarUrl = data.getThumbUrl();
                // read message.data.getName()
                textviewChatMessageUserNameDataName = data.getName();
                // read message.data.getMessage()
                textviewIncomingMessageBodyDataMessage = data.getMessage();
                // read message.data.getTimestamp()
                textviewIncomingMessageDateDataTimestamp = data.getTimestamp();
            }
        }
        if (dirtyFlagsOr0x1L != 0) {
            // The avatar goes through loadAvatar with a placeholder that is resolved again on
            // every pass; the timestamp formatting is left to setTimestamp.
            BindingAdapters.loadAvatar(this.chatMessageUserAvatar, chatMessageUserAvatarUserAvatarUrl, AppCompatResources.getDrawable(this.chatMessageUserAvatar.getContext(), R.drawable.user_placeholder));
            TextViewBindingAdapter.setText(this.textviewChatMessageUserName, textviewChatMessageUserNameDataName);
            TextViewBindingAdapter.setText(this.textviewIncomingMessageBody, textviewIncomingMessageBodyDataMessage);
            BindingAdapters.setTimestamp(this.textviewIncomingMessageDate, textviewIncomingMessageDateDataTimestamp);
        }
    }
}
