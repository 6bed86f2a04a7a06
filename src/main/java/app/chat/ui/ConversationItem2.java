package app.chat.ui;

import pt.fenbevio.grid.data.model.messages.Conversation;

/**
 * Wraps one message for the incoming and outgoing row bindings.
 */
public class ConversationItem2 {
    private final Conversation conversation;

    public ConversationItem2(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return this.conversation;
    }
}
