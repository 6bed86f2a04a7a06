package app.chat.ui;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.r_2;

import app.util.ImageUrls;

import ja.Resource;

import java.util.List;

import l7.i_2;

import o7.Disposable;

import pt.fenbevio.grid.data.model.BaseResponse;
import pt.fenbevio.grid.data.model.Perfil;
import pt.fenbevio.grid.data.model.messages.Conversation;

import app.manager.SessionManager;

import app.repository.GridRepository;

import app.logging.Logger;

import app.webview.DayEventsViewModel;

/**
 * Holds one thread's messages and labels each as incoming or outgoing for the adapter.
 */
public class ConversationDetailViewModel extends DayEventsViewModel {
    private int threadId;
    private String counterpartThumbUrl;
    private String counterpartId;
    private final r_2<List<Conversation>> conversationsLiveData = new r_2<>();

    public final b8.a_2<Boolean> sendResult = b8.a_2.m();

    private String ownThumbUrl = null;
    public ObservableField<String> messageText = new ObservableField<>();

    public ConversationDetailViewModel() {
        Perfil perfil = SessionManager.getInstance().getProfile();
        if (perfil != null) {
            // Without a profile, ownThumbUrl stays null, and outgoing messages get a null thumb
            // URL.
            this.ownThumbUrl = ImageUrls.buildUrl(perfil.getFoto());
        }
    }

    /**
     * Both prepare methods run applyDisplayInfo on every item, in place.
     */
    private i_2 prepareNewConversations(List<Conversation> conversations) {
        return l7.a_2.d(conversations).f(this::applyDisplayInfo).j();
    }

    private i_2 prepareConversations(List<Conversation> conversations) {
        return l7.a_2.d(conversations).f(this::applyDisplayInfo).j();
    }

    private void handleLoadedConversations(List<Conversation> conversations) {
        onDataLoaded(conversations);
        conversationsLiveData.j(conversations);
        // Every successful load also acknowledges the thread.
        markAsRead2();
    }

    private void handleSendMessageSuccess2(String message, List<Conversation> conversations) {
        Logger.tag("ConversationViewModel").debug("handleSendMessageSuccess() called with: message = [" + message + "]");
        onDataLoaded(conversations);
        conversationsLiveData.j(conversations);
        markAsRead2();
    }

    private void forwardSendSuccess(String message, List<Conversation> conversations) {
        handleSendMessageSuccess2(message, conversations);
    }

    private void handleSendMessageError2(String message, Throwable throwable) {
        Logger.tag("ConversationViewModel").debug("handleSendMessageError() called with: message = [" + message + "], throwable = [" + throwable + "]");
        sendResult.e(Boolean.FALSE);
    }

    private void forwardSendError(String message, Throwable throwable) {
        handleSendMessageError2(message, throwable);
    }

    private void handleLoadError(Throwable throwable) {
        onError(throwable);
    }

    /**
     * Sets state to LOADING. It receives the request's Disposable, not an error.
     */
    private void handleRequestError(Disposable disposable) {
        state.j(Resource.LOADING);
    }

    private static void logMarkAsRead(BaseResponse baseResponse) {
        Logger.tag("ConversationViewModel").debug("markAsRead() %s", baseResponse);
    }

    private static void logMarkAsReadError(Throwable throwable) {
        Logger.tag("ConversationViewModel").error(throwable, "markAsRead()");
    }

    public void markAsRead2() {
        // Errors here are only logged and never reach state or sendResult.
        Disposable disposable = GridRepository.getInstance().acknowledgeItem(threadId)
                .j(a8.a_2.b())
                .h(baseResponse -> logMarkAsRead(baseResponse), throwable -> logMarkAsReadError(throwable));
        disposables.a(disposable);
    }

    public void sendMessage() {
        String sendMessage = this.messageText.get();
        // Null, empty or whitespace-only text emits TRUE without any request, so the fragment
        // shows no error.
        if (TextUtils.isEmpty(sendMessage) || TextUtils.isEmpty(sendMessage.trim())) {
            this.sendResult.e(Boolean.TRUE);
            return;
        }

        // The input is cleared before the request, so a failed send loses the text and emits FALSE
        // through forwardSendError.
        this.messageText.set("");

        disposables.a(GridRepository.getInstance().loadConversations(this.threadId, sendMessage)
            .j(a8.a_2.b())
            .j(a8.a_2.b())
            .d(conversations -> prepareNewConversations(conversations))
            .f(n7.a_2.a())
            .h(list -> forwardSendSuccess(sendMessage, list), throwable -> forwardSendError(sendMessage, throwable)));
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

    public Conversation applyDisplayInfo(Conversation conversation) {
        String thumbUrl;
        // Any sender that does not equal counterpartId counts as outgoing, including when
        // counterpartId is the "" default. A null sender id throws NullPointerException.
        if (conversation.getSenderId().equals(this.counterpartId)) {
            conversation.setType("incoming");
            thumbUrl = this.counterpartThumbUrl;
        } else {
            conversation.setType("outgoing");
            thumbUrl = this.ownThumbUrl;
        }
        // Mutates and returns the same object.
        conversation.setThumbUrl(thumbUrl);
        return conversation;
    }

    public void loadConversations() {
        disposables.a(GridRepository
                .getInstance()
                .getConversations(this.threadId)
                .c(disposable -> handleRequestError(disposable))
                .j(a8.a_2.b())
                .d(conversations -> prepareConversations(conversations))
                .f(n7.a_2.a())
                .h(list -> handleLoadedConversations(list), throwable -> handleLoadError(throwable)));
    }

    public r_2<List<Conversation>> getConversations() {
        return this.conversationsLiveData;
    }
}
