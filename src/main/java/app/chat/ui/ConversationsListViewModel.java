package app.chat.ui;

import android.text.TextUtils;

import androidx.lifecycle.r_2;

import ja.Resource;

import java.util.List;

import java9.util.Optional;
import java9.util.stream.StreamSupport;

import o7.Disposable;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

import app.repository.GridRepository;

import app.logging.Logger;

import app.webview.DayEventsViewModel;

public class ConversationsListViewModel extends DayEventsViewModel {
  private final r_2<List<ConversationsList>> conversationsLiveData = new r_2<>();

  public final b8.a_2<ConversationsList> conversations = b8.a_2.m();

  private String deepLinkingId;

  /**
   * A null or non-numeric id gives -1, which matches only a thread whose id is -1.
   */
  private int parseThreadId(String deepLinkingId) {
    try {
      return Integer.parseInt(deepLinkingId);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  private static boolean hasThreadId(int threadId, ConversationsList conversationsList) {
    // The int is boxed for equals, and a null thread id throws NullPointerException.
    return conversationsList.getThreadId().equals(threadId);
  }

  private void handleDeepLinking2(List<ConversationsList> conversationsLists) {
    Logger.tag("ConversationsListViewM").debug("handleDeepLinking() called with: conversationsLists = [" + conversationsLists + "]");
    int parsedThreadId = parseThreadId(deepLinkingId);
    Optional<ConversationsList> first = StreamSupport.stream(conversationsLists).filter(new ConversationIdPredicate(parsedThreadId)).findFirst();
    if (first.isPresent()) {
      // Clearing the id on a match stops later reloads from opening the thread again. Without a
      // match, the id is kept and retried on the next load.
      deepLinkingId = null;
      // ConversationsListFragment subscribes to conversations and routes the match to onItemClick.
      conversations.e(first.get());
    }
  }

  private void handleError(Throwable throwable) {
    onError(throwable);
  }

  private void handleConversations(List<ConversationsList> conversationsLists) {
    onDataLoaded(conversationsLists);
    this.conversationsLiveData.j(conversationsLists);
    // TextUtils.isEmpty covers null and "", and "" is the fragment's default, meaning no deep
    // link.
    if (!TextUtils
        .isEmpty(deepLinkingId)) {
      handleDeepLinking2(conversationsLists);
    }
  }

  /**
   * Sets state to LOADING. It receives the request's Disposable, not an error.
   */
  private void handleLoadError(Disposable disposable) {
    state.j(Resource.LOADING);
  }

  public void loadConversations() {
    disposables.a(GridRepository
            .getInstance()
            .getConversationLists()
            .c(disposable -> handleLoadError(disposable))
        .j(a8.a_2.b())
        .f(n7.a_2.a())
        .h(conversationsList -> handleConversations(conversationsList), throwable -> handleError(throwable)));
  }

  /**
   * Public so ConversationIdPredicate can reach the private hasThreadId.
   */
  public static boolean matchesThreadId(
      int threadId, ConversationsList conversationsList) {
    return hasThreadId(threadId, conversationsList);
  }

  public r_2<List<ConversationsList>> getConversations() {
    return this.conversationsLiveData;
  }

  public void setDeepLinkingId2(String deepLinkingId) {
    Logger.tag("ConversationsListViewM").debug("setDeepLinkingId() called with: string = [" + deepLinkingId + "]");
    this.deepLinkingId = deepLinkingId;
  }
}
