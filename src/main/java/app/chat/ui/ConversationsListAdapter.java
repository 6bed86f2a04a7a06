/*
 * Renders the list of chat threads using a single row layout. Each ConversationsList is wrapped in
 * a ConversationItem and set on the row binding, and the pending bindings are run at once. Since
 * no view type is overridden, every row uses the one holder type.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;

import ui.binding.RowConversationBinding;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

public class ConversationsListAdapter extends BaseListAdapter<ConversationsList> {

    private static class ConversationsListViewHolder extends BaseListAdapter.BaseViewHolder<ConversationsList> {
        private RowConversationBinding binding;

        protected ConversationsListViewHolder(RowConversationBinding rowConversationBinding) {
            super(rowConversationBinding.getRoot());
            this.binding = rowConversationBinding;
        }

        @Override
        protected void bind(ConversationsList conversationsList, View view) {
            this.binding.setConversation(new ConversationItem(conversationsList));
            this.binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ConversationsListViewHolder(RowConversationBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
