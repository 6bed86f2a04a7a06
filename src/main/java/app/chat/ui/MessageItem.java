/*
 * Wraps one Conversation so the incoming and outgoing message row bindings receive it as a single
 * variable.
 */
package app.chat.ui;

import pt.fenbevio.grid.data.model.messages.Conversation;

public class MessageItem {
    private final Conversation conversation;

    public MessageItem(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return this.conversation;
    }
}
