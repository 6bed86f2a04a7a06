/*
 * Holds one chat thread's messages for the detail screen. It loads them from GridRepository, tags
 * each with an incoming or outgoing type and a thumbnail in applyDisplayInfo, and publishes the
 * list through conversationsLiveData. sendMessage posts the input text, and the server's reply
 * replaces the whole list; failures reach the screen through sendResult. Each successful load or
 * send is followed by markAsRead, which then asks NotificationManager to refresh the chat count.
 * The thread id, counterpart id and counterpart thumbnail must be set before any request, because
 * the requests and applyDisplayInfo read them and the id defaults to 0.
 */
package app.chat.ui;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import app.util.ImageUrls;

import data.Resource;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.disposables.Disposable;

import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.messages.Conversation;

import app.manager.NotificationManager;
import app.manager.SessionManager;

import app.repository.GridRepository;

import app.logging.Logger;

import app.webview.BaseListViewModel;

/**
 * Thread id, counterpart id and thumbnails are plain fields set through setters, so they must be
 * set before loadConversations or sendMessage runs.
 */
public class ConversationDetailViewModel extends BaseListViewModel {
    private int threadId;
    private String counterpartThumbUrl;
    private String counterpartId;
    /**
     * Always set with postValue, so values may be published from the io or main thread.
     */
    private final MutableLiveData<List<Conversation>> conversationsLiveData = new MutableLiveData<>();

    /**
     * Carries false when a send fails and true when the input was empty; a successful send emits
     * nothing here and only refreshes the list.
     */
    public final PublishSubject<Boolean> sendResult = PublishSubject.create();

    /**
     * Stays null when the session has no profile, so outgoing messages then get a null thumbnail.
     */
    private String ownThumbUrl = null;
    public ObservableField<String> messageText = new ObservableField<>();

    public ConversationDetailViewModel() {
        Perfil perfil = SessionManager.getInstance().getProfile();
        if (perfil != null) {
            this.ownThumbUrl = ImageUrls.buildUrl(perfil.getFoto());
        }
    }

    /**
     * Maps applyDisplayInfo over the server's list and collects it into a Single; the Conversation
     * objects are changed in place, not copied.
     */
    private Single<List<Conversation>> prepareNewConversations(List<Conversation> conversations) {
        return Observable.fromIterable(conversations).map(this::applyDisplayInfo).toList();
    }

    private Single<List<Conversation>> prepareConversations(List<Conversation> conversations) {
        return Observable.fromIterable(conversations).map(this::applyDisplayInfo).toList();
    }

    /**
     * Runs on the main thread after observeOn, and the load also counts as reading the thread.
     */
    private void handleLoadedConversations(List<Conversation> conversations) {
        onDataLoaded(conversations);
        conversationsLiveData.postValue(conversations);
        markAsRead();
    }

    private void handleSendMessageSuccess(String message, List<Conversation> conversations) {
        Logger.tag("ConversationViewModel").debug("handleSendMessageSuccess() called with: message = [" + message + "]");
        onDataLoaded(conversations);
        conversationsLiveData.postValue(conversations);
        markAsRead();
    }

    private void forwardSendSuccess(String message, List<Conversation> conversations) {
        handleSendMessageSuccess(message, conversations);
    }

    private void handleSendMessageError(String message, Throwable throwable) {
        Logger.tag("ConversationViewModel").debug("handleSendMessageError() called with: message = [" + message + "], throwable = [" + throwable + "]");
        sendResult.onNext(Boolean.FALSE);
    }

    private void forwardSendError(String message, Throwable throwable) {
        handleSendMessageError(message, throwable);
    }

    private void handleLoadError(Throwable throwable) {
        onError(throwable);
    }

    /**
     * The disposable argument is ignored; only the LOADING state is posted.
     */
    private void onLoading(Disposable disposable) {
        state.postValue(Resource.LOADING);
    }

    private static void logMarkAsRead(BaseResponse baseResponse) {
        Logger.tag("ConversationViewModel").debug("markAsRead() %s", baseResponse);
    }

    private static void logMarkAsReadError(Throwable throwable) {
        Logger.tag("ConversationViewModel").error(throwable, "markAsRead()");
    }

    /**
     * Uses the current threadId, so before setThreadId it targets thread 0; the result is not
     * moved to the main thread and is only logged.
     */
    public void markAsRead() {
        Disposable disposable = GridRepository.getInstance().markChatAsRead(threadId)
                .subscribeOn(Schedulers.io())
                // The server's unread count has dropped: the chat badge asks for it again.
                .doOnSuccess(baseResponse -> NotificationManager.getInstance().observeChatCount())
                .subscribe(baseResponse -> logMarkAsRead(baseResponse), throwable -> logMarkAsReadError(throwable));
        disposables.add(disposable);
    }

    public void sendMessage() {
        String sendMessage = this.messageText.get();
        // Null, empty and whitespace-only input such as "   " is not sent, and true is emitted so
        // the fragment shows no error.
        if (TextUtils.isEmpty(sendMessage) || TextUtils.isEmpty(sendMessage.trim())) {
            this.sendResult.onNext(Boolean.TRUE);
            return;
        }

        // The input is cleared before the request starts, so the field is already empty while the
        // send is in flight and is not refilled if it fails.
        this.messageText.set("");

        disposables.add(GridRepository.getInstance().sendChatMessage(this.threadId, sendMessage)
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap(conversations -> prepareNewConversations(conversations))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> forwardSendSuccess(sendMessage, list), throwable -> forwardSendError(sendMessage, throwable)));
    }

    public void setCounterpartThumbUrl(String counterpartThumbUrl) {
        this.counterpartThumbUrl = counterpartThumbUrl;
    }

    public void setCounterpartId(String counterpartId) {
        this.counterpartId = counterpartId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    /**
     * A message whose sender id equals counterpartId becomes INCOMING with the counterpart's
     * thumbnail; any other, including the user's own, becomes OUTGOING with ownThumbUrl. For
     * example, with counterpartId "7", a sender "7" is incoming and a sender "3" is outgoing. A
     * null sender id throws NullPointerException. The fragment also calls this for pushed messages
     * on the caller's thread.
     */
    public Conversation applyDisplayInfo(Conversation conversation) {
        String thumbUrl;
        if (conversation.getSenderId().equals(this.counterpartId)) {
            conversation.setType(Conversation.INCOMING);
            thumbUrl = this.counterpartThumbUrl;
        } else {
            conversation.setType(Conversation.OUTGOING);
            thumbUrl = this.ownThumbUrl;
        }
        conversation.setThumbUrl(thumbUrl);
        return conversation;
    }

    /**
     * Posts LOADING when subscribed, prepares the list on the io scheduler, then delivers to
     * handleLoadedConversations or to onError on the main thread.
     */
    public void loadConversations() {
        disposables.add(GridRepository
                .getInstance()
                .getConversations(this.threadId)
                .doOnSubscribe(disposable -> onLoading(disposable))
                .subscribeOn(Schedulers.io())
                .flatMap(conversations -> prepareConversations(conversations))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> handleLoadedConversations(list), throwable -> handleLoadError(throwable)));
    }

    public MutableLiveData<List<Conversation>> getConversations() {
        return this.conversationsLiveData;
    }
}
