/*
 * Wraps one ConversationsList so a conversation row's data binding receives it as a single
 * variable.
 */
package app.chat.ui;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

public class ConversationItem {
    private final ConversationsList conversationsList;

    public ConversationItem(ConversationsList conversationsList) {
        this.conversationsList = conversationsList;
    }

    public ConversationsList getConversationsList() {
        return this.conversationsList;
    }
}
