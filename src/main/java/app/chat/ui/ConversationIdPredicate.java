/*
 * Adapts a thread-id match to a raw java9 Predicate: test casts its argument to ConversationsList
 * and asks ConversationsListViewModel.matchesThreadId whether its thread id equals the stored one.
 * handleDeepLinking uses it when no deep-link user id is set. Any object of another type makes
 * test throw ClassCastException. and, negate and or only defer to the interface defaults.
 */
package app.chat.ui;

import java9.util.function.Predicate;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

public final class ConversationIdPredicate implements Predicate {
    public final int threadId;

    public ConversationIdPredicate(int threadId) {
        this.threadId = threadId;
    }

    @Override // java9.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java9.util.function.Predicate
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override // java9.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override // java9.util.function.Predicate
    public final boolean test(Object obj) {
        return ConversationsListViewModel.matchesThreadId(this.threadId, (ConversationsList) obj);
    }
}
