/*
 * Fills one conversation row from the ConversationsList held by the bound ConversationItem. The
 * last message and the name go straight to text views, while the timestamp and thumbnail URL go
 * through adapters.BindingAdapters, with a placeholder drawable for the image. Nothing is
 * observed, so the row changes only when setConversation or invalidateAll sets a bit in
 * mDirtyFlags and the scheduled executeBindings reads the item again.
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
import app.chat.ui.ConversationItem;
import de.hdodenhof.circleimageview.CircleImageView;
import pt.fenbevio.cdup.BR;
import pt.fenbevio.cdup.R;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

public class RowConversationBindingImpl extends RowConversationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image container and the user type have ids but no bound values, so they land at slots 5
     * and 6 and are never written here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.conversation_user_image_container, 5);
        sViewsWithIds.put(R.id.conversation_user_type, 6);
    }

    /**
     * 0x1 means a new item was set and 0x2 means a full invalidate; the initial -1 keeps the row
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RowConversationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root, 1 user image, 2 user name, 3 message, 4 time, 5 image container, 6 user
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RowConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (CircleImageView) bindings[1], (FrameLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[6]);
        this.conversationMessage.setTag(null);
        this.conversationTime.setTag(null);
        this.conversationUserImage.setTag(null);
        this.conversationUserName.setTag(null);
        this.rowConversationRoot.setTag(null);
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
        return false;
    }

    @Override
    public void setConversation(@Nullable ConversationItem Conversation) {
        this.mConversation = Conversation;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.conversation == variableId) {
            setConversation((ConversationItem) variable);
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
        ConversationItem conversation = this.mConversation;
        String conversationMessage = null;
        ConversationsList data = null;
        String conversationTime = null;
        String conversationUserImageUrl = null;
        String conversationUserName = null;
        // 0x3 covers both bits, so a new item and a full refresh take the same path.
        long dirtyFlagsOr0x1L = dirtyFlags & 0x3L;
        if (dirtyFlagsOr0x1L != 0) {
            if (conversation != null) {
                data = conversation.getConversationsList();
            }
            // A null item or a null list leaves all four strings null, which clears both text
            // views and passes a null timestamp and a null URL to the adapters.
            if (data != null) {
                // read conversation.data.getTimestamp()
                conversationTime = data.getTimestamp();
                // read conversation.data.getLastMessage()
                conversationMessage = data.getLastMessage();
                // read conversation.data.getThumbUrl()
                conversationUserImageUrl = data.getThumbUrl();
                // read conversation.data.getName()
                conversationUserName = data.getName();
            }
        }
        if (dirtyFlagsOr0x1L != 0) {
            TextViewBindingAdapter.setText(this.conversationMessage, conversationMessage);
            BindingAdapters.setTimestamp(this.conversationTime, conversationTime);
            // The placeholder drawable is resolved from resources on every pass and handed to
            // loadImage together with the URL.
            BindingAdapters.loadImage(this.conversationUserImage, conversationUserImageUrl, AppCompatResources.getDrawable(this.conversationUserImage.getContext(), R.drawable.user_placeholder));
            TextViewBindingAdapter.setText(this.conversationUserName, conversationUserName);
        }
    }
}
