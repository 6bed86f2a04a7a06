package app.chat.ui;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import data.Resource;

import java.util.List;

import java9.util.Optional;
import java9.util.stream.StreamSupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

import app.repository.GridRepository;

import app.logging.Logger;

import app.webview.BaseListViewModel;

/**
 * Loads the list of chat threads and resolves a deep link against it. Each successful load is
 * published to conversationsLiveData. If a deep-link thread id or user id is still set, the first
 * matching thread is emitted on conversations, and both ids are then cleared so later reloads do
 * not reopen it. The deep-link ids are set by the fragment before the first load.
 */
public class ConversationsListViewModel extends BaseListViewModel {
  private final MutableLiveData<List<ConversationsList>> conversationsLiveData = new MutableLiveData<>();

  /**
   * A PublishSubject, so only subscribers present when a match is emitted receive it.
   */
  public final PublishSubject<ConversationsList> conversations = PublishSubject.create();

  private String deepLinkingId;
  private String deepLinkUserId;

  /**
   * Returns -1 for text that is not a number, including null; for example "42" gives 42 and "abc"
   * gives -1.
   */
  private int parseThreadId(String deepLinkingId) {
    try {
      return Integer.parseInt(deepLinkingId);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * Compares the thread's id with the boxed int, so a null thread id gives NullPointerException.
   */
  private static boolean hasThreadId(int threadId, ConversationsList conversationsList) {
    return conversationsList.getThreadId().equals(threadId);
  }

  private void handleDeepLinking(List<ConversationsList> conversationsLists) {
    Logger.tag("ConversationsListViewM").debug("handleDeepLinking() called with: conversationsLists = [" + conversationsLists + "]");
    int parsedThreadId = parseThreadId(deepLinkingId);
    // A non-empty user id takes priority and matches on getUserId; otherwise the parsed thread id
    // is matched. For example, ids "17" and "" select the first thread with id 17, while "17" and
    // "u5" ignore 17 and match user "u5".
    Optional<ConversationsList> first = StreamSupport.stream(conversationsLists).filter(TextUtils.isEmpty(deepLinkUserId) ? new ConversationIdPredicate(parsedThreadId) : item -> deepLinkUserId.equals(item.getUserId())).findFirst();
    if (first.isPresent()) {
      // Cleared only on a match; when nothing matches, the ids stay set and the next load tries
      // again.
      deepLinkingId = null;
      deepLinkUserId = null;
      conversations.onNext(first.get());
    }
  }

  private void handleError(Throwable throwable) {
    onError(throwable);
  }

  private void handleConversations(List<ConversationsList> conversationsLists) {
    onDataLoaded(conversationsLists);
    this.conversationsLiveData.postValue(conversationsLists);
    // The deep link is tried when either id is non-empty.
    if (!TextUtils
        .isEmpty(deepLinkingId) || !TextUtils.isEmpty(deepLinkUserId)) {
      handleDeepLinking(conversationsLists);
    }
  }

  private void onLoading(Disposable disposable) {
    state.postValue(Resource.LOADING);
  }

  public void loadConversations() {
    disposables.add(GridRepository
            .getInstance()
            .getConversationLists()
            .doOnSubscribe(disposable -> onLoading(disposable))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(conversationsList -> handleConversations(conversationsList), throwable -> handleError(throwable)));
  }

  /**
   * Public entry to the private hasThreadId, used by ConversationIdPredicate.
   */
  public static boolean matchesThreadId(
      int threadId, ConversationsList conversationsList) {
    return hasThreadId(threadId, conversationsList);
  }

  public MutableLiveData<List<ConversationsList>> getConversations() {
    return this.conversationsLiveData;
  }

  public void setDeepLinkingId(String deepLinkingId) {
    Logger.tag("ConversationsListViewM").debug("setDeepLinkingId() called with: string = [" + deepLinkingId + "]");
    this.deepLinkingId = deepLinkingId;
  }

  public void setDeepLinkUserId(String deepLinkUserId) {
    this.deepLinkUserId = deepLinkUserId;
  }
}
