/*
 * Concrete binding for the outgoing message row that copies the name, message, timestamp and photo
 * URL from the MessageItem's Conversation into the row views. It registers no observables, and
 * onFieldChange always returns false. Views therefore update only after setConversation or
 * invalidateAll sets a dirty bit and requests a rebind; changes inside an already bound item are
 * not shown until one of those runs again. executeBindings snapshots and clears the bits and
 * applies all four values whenever either bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.ui.MessageItem;
import pt.fenbevio.grid.data.model.messages.Conversation;
import adapters.BindingAdapters;
import pt.fenbevio.cdup.BR;

public class OutgoingMessageBindingImpl extends OutgoingMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two container views have no bound values and are located by id at indexes 5 and 6 of
        // the 7-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.chat_message_user_photo_container, 5);
        sViewsWithIds.put(pt.fenbevio.cdup.R.id.constraintlayout_chat_message_container, 6);
    }

    // views
    private final ConstraintLayout rootLayout;

    public OutgoingMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OutgoingMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (CircleImageView) bindings[2]
                , (FrameLayout) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.userPhoto.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.messageText.setTag(null);
        this.timestampText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; the single mask 0x3 in executeBindings treats it
            // the same as a new item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setConversation(MessageItem Conversation) {
        this.conversation = Conversation;
        synchronized(this) {
            // Bit 0x1 marks a new item; the requestRebind below schedules executeBindings instead
            // of updating views here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.conversation == variableId) {
            setConversation((MessageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setConversation arriving mid-pass sets a fresh
        // bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItem conversation = this.conversation;
        String conversationName = null;
        String conversationThumbUrl = null;
        String conversationTimestamp = null;
        Conversation conversationConversation = null;
        String conversationMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or null Conversation leaves all four values null, and the views
                // below are still updated with those nulls.
                if (conversation != null) {
                    // read conversation.getConversation()
                    conversationConversation = conversation.getConversation();
                }


                if (conversationConversation != null) {
                    // read conversation.getConversation().getMessage()
                    conversationMessage = conversationConversation.getMessage();
                    // read conversation.getConversation().getTimestamp()
                    conversationTimestamp = conversationConversation.getTimestamp();
                    // read conversation.getConversation().getThumbUrl()
                    conversationThumbUrl = conversationConversation.getThumbUrl();
                    // read conversation.getConversation().getName()
                    conversationName = conversationConversation.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder drawable is resolved from the photo view's context on every pass and
            // handed to loadImage with the URL.
            BindingAdapters.loadImage(this.userPhoto, conversationThumbUrl, AppCompatResources.getDrawable(userPhoto.getContext(), pt.fenbevio.cdup.R.drawable.user_placeholder));
            TextViewBindingAdapter.setText(this.nameText, conversationName);
            TextViewBindingAdapter.setText(this.messageText, conversationMessage);
            BindingAdapters.setTimestamp(this.timestampText, conversationTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conversation
        flag 1 (0x2L): null
    flag mapping end*/
}
