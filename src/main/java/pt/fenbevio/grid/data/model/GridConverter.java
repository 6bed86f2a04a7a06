/*
 * Turns chat data from the API and push-message payloads into the Conversation and
 * ConversationsList models. toConversation(Chat) expands one chat into one Conversation per
 * message, and every one of them gets the chat's numeric id as its thread id. The RemoteMessage
 * overload builds a single incoming Conversation from the push data map. toConversationList builds
 * one summary row per chat, using the private lastMessage helper for the seen flag and preview
 * text, and drops chats that lack an id or another user. All three paths convert timestamps with
 * DateUtil.formatKindaIso.
 */
package pt.fenbevio.grid.data.model;

import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.messaging.RemoteMessage;

import app.util.CollectionUtil;
import app.util.DateUtil;
import app.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pt.fenbevio.grid.data.model.messages.Chat;
import pt.fenbevio.grid.data.model.messages.Conversation;
import pt.fenbevio.grid.data.model.messages.ConversationsList;
import pt.fenbevio.grid.data.model.messages.GetChat;
import pt.fenbevio.grid.data.model.messages.LastMessage;
import pt.fenbevio.grid.data.model.messages.Message;
import pt.fenbevio.grid.data.model.messages.OtherUser;

/**
 * Converts the chat models received from the API into conversation models.
 */
public class GridConverter {

    /**
     * Returns a pair of (seen, preview text). A chat with no last message gives (true, ""), and
     * one with no other user gives (true, text). When either user id is null, or the sender
     * differs from getUtente1(), the server's getLastMessageWasRead() decides; a message whose
     * sender equals getUtente1() always counts as seen.
     */
    private Pair<Boolean, String> lastMessage(GetChat chat) {
        LastMessage lastMessage = chat.getLastMessage();
        if (lastMessage == null) {
            return new Pair<>(true, "");
        }
        OtherUser otherUser = chat.getOtherUser();
        if (otherUser == null) {
            return new Pair<>(true, lastMessage.getMessage());
        }
        String otherUserId = otherUser.getId();
        String myUserId = chat.getUtente1();
        if (otherUserId == null || myUserId == null) {
            return new Pair<>(chat.getLastMessageWasRead(), lastMessage.getMessage());
        }
        String sender = lastMessage.getSender();
        if (myUserId.equals(sender)) {
            return new Pair<>(true, lastMessage.getMessage());
        } else {
            return new Pair<>(chat.getLastMessageWasRead(), lastMessage.getMessage());
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so a
     * missing key also yields -1: "42" gives 42, while "abc" and null both give -1.
     */
    private int safeParseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

    public List<Conversation> toConversation(Chat chat) {
        if (chat == null) {
            return new ArrayList<>();
        }
        List<Conversation> list = new ArrayList<>();
        // Parsed once before the loop and shared by every message; a non-numeric chat id throws
        // here because nothing catches it.
        int threadId = Integer.parseInt(chat.getId());
        for (Message message : chat.getMessages()) {
            Conversation conversation = new Conversation();
            conversation.setThreadId(threadId);
            conversation.setMessageId(Integer.valueOf(message.getId()));
            conversation.setSenderId(message.getSender());
            conversation.setMessage(message.getMessage());

            String messageDateStr = message.getDate();
            conversation.setTimestamp(DateUtil.formatKindaIso(messageDateStr));
            list.add(conversation);
        }
        return list;
    }

    public Conversation toConversation(RemoteMessage remoteMessage, long timestamp) {
        Map<String, String> rMsgData = remoteMessage.getData();
        Conversation conversation = new Conversation();
        // Lenient parsing, so absent or malformed ids become -1 instead of throwing.
        conversation.setThreadId(safeParseInt(rMsgData.get("thread_id")));
        conversation.setMessageId(safeParseInt(rMsgData.get("message_id")));
        conversation.setSenderId(rMsgData.get("sender_user_id"));
        conversation.setMessage(rMsgData.get("message"));
        // Every conversation built from a push payload is marked INCOMING.
        conversation.setType(Conversation.INCOMING);

        String messageDateStr = rMsgData.get("message_timestamp");
        conversation.setTimestamp(DateUtil.formatKindaIso(messageDateStr));
        return conversation;
    }

    public List<ConversationsList> toConversationList(List<GetChat> chatResponse) {
        if (CollectionUtil.isListEmpty(chatResponse)) {
            return new ArrayList<>();
        }
        List<ConversationsList> conversations = new ArrayList<>();
        for (GetChat chat : chatResponse) {
            // TextUtils.isEmpty covers both null and "", so chats without an id are skipped before
            // Integer.valueOf can see them.
            if (TextUtils.isEmpty(chat.getId())) {
                continue;
            }
            ConversationsList conversation = new ConversationsList();
            conversation.setThreadId(Integer.valueOf(chat.getId()));
            Pair<Boolean, String> lastMessagePair = lastMessage(chat);
            conversation.setSeen(lastMessagePair.first);
            conversation.setLastMessage(lastMessagePair.second);
            OtherUser otherUser = chat.getOtherUser();
            // The row already carries seen and preview values, but it is discarded here and never
            // added when the other user is missing or has an empty id.
            if (otherUser == null || TextUtils.isEmpty(otherUser.getId())) {
                continue;
            }
            conversation.setUserId(otherUser.getId());
            conversation.setName(otherUser.getName());
            conversation.setThumbUrl(ImageUrls.buildUrl(otherUser.getImage()));

            // Prefers the last message's date and falls back to the chat's update time when there
            // is no last message.
            String convoTsdiaStr = chat.getLastMessage() != null
                    ? chat.getLastMessage().getDate()
                    : chat.getTsdiaUpdate();
            conversation.setTimestamp(DateUtil.formatKindaIso(convoTsdiaStr));

            conversations.add(conversation);
        }
        return conversations;
    }

}
