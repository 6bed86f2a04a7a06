/*
 * Delivers a loaded Conversation. It has no error method.
 */
package app.callback;

import pt.fenbevio.grid.data.model.messages.Conversation;

public interface ConversationCallback {
    void onConversationLoaded(Conversation response);
}
