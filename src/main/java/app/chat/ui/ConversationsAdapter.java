/*
 * Renders a thread's messages in two row layouts. getItemViewType reads the type that
 * applyDisplayInfo stored on each Conversation, and onCreateViewHolder picks the outgoing or
 * incoming holder from it. Each holder wraps its item in a MessageItem and hands it to its own
 * binding. The item list comes from BaseListAdapter.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.OutgoingMessageBinding;
import ui.binding.RowMessagesIncomingBinding;

import base.BaseListAdapter;

import pt.fenbevio.grid.data.model.messages.Conversation;

public class ConversationsAdapter extends BaseListAdapter<Conversation> {

    private static class OutgoingViewHolder extends BaseListAdapter.BaseViewHolder<Conversation> {
        private final OutgoingMessageBinding binding;

        protected OutgoingViewHolder(OutgoingMessageBinding outgoingMessageBinding) {
            super(outgoingMessageBinding.getRoot());
            this.binding = outgoingMessageBinding;
        }

        @Override
        protected void bind(Conversation conversation, View view) {
            // Outgoing rows bind through setConversation and incoming rows through setMessage,
            // each wrapping the item in MessageItem.
            this.binding.setConversation(new MessageItem(conversation));
            // Applying the binding immediately makes the recycled row show the new message before
            // it is laid out, not one frame later.
            this.binding.executePendingBindings();
        }
    }

    // Outgoing messages use view type 20, all others 10.
    @Override
    public int getItemViewType(int position) {
        // The comparison ignores case, and a message with a null type throws NullPointerException
        // here.
        return this.items.get(position).getType().equalsIgnoreCase(Conversation.OUTGOING) ? 20 : 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any view type other than 20 falls back to the incoming row; views are inflated
        // unattached so the RecyclerView attaches them itself.
        if (viewType != 20) {
            return new IncomingViewHolder(RowMessagesIncomingBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new OutgoingViewHolder(OutgoingMessageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    private static class IncomingViewHolder extends BaseListAdapter.BaseViewHolder<Conversation> {
        private final RowMessagesIncomingBinding binding;

        protected IncomingViewHolder(RowMessagesIncomingBinding rowMessagesIncomingBinding) {
            super(rowMessagesIncomingBinding.getRoot());
            this.binding = rowMessagesIncomingBinding;
        }

        @Override
        protected void bind(Conversation conversation, View view) {
            this.binding.setMessage(new MessageItem(conversation));
            this.binding.executePendingBindings();
        }
    }
}
