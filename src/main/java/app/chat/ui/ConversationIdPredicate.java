package app.chat.ui;

import c8.a1_2;

import java9.util.function.Predicate;

import pt.fenbevio.grid.data.model.messages.ConversationsList;

/**
 * Matches a ConversationsList by thread id in a java9 stream filter. test casts its argument, so
 * any other element type throws ClassCastException.
 */
public final class ConversationIdPredicate implements Predicate {
    public final int threadId;

    public ConversationIdPredicate(int threadId) {
        this.threadId = threadId;
    }

    @Override // java9.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return a1_2.a(this, predicate);
    }

    @Override // java9.util.function.Predicate
    public Predicate negate() {
        return a1_2.b(this);
    }

    @Override // java9.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return a1_2.c(this, predicate);
    }

    @Override // java9.util.function.Predicate
    public final boolean test(Object obj) {
        // This goes through the public static bridge because hasThreadId is private.
        return ConversationsListViewModel.matchesThreadId(this.threadId, (ConversationsList) obj);
    }
}
