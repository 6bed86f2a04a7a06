package subject;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

/**
 * A {@link Subject} that emits to its current subscribers every item that arrives after they subscribed.
 *
 * <p>
 * The implementation of onXXX methods are technically thread-safe but non-serialized calls
 * to them may lead to non-sensible events for the subscribers.
 *
 * @param <T> the value type
 */
public final class PublishSubject<T> extends Subject<T> {

    /**
     * Constructs a PublishSubject.
     * @param <T> the value type
     * @return the new PublishSubject
     */
    public static <T> PublishSubject<T> create() {
        return new PublishSubject<>();
    }

    /**
     * Constructs a PublishSubject.
     */
    PublishSubject() {
    }

    @Override
    public void onSubscribe(Disposable s) {
        // Once terminated, an upstream subscription is disposed at once, since no further events
        // will be passed on.
        if (subscribers.get() == TERMINATED) {
            s.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Iterates a snapshot array; subscribers added during the loop miss this item, and those
        // removed still see it unless they are disposed.
        for (InnerSubscriber<T> s : subscribers.get()) {
            s.next(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // A second error after termination goes to the global handler instead of being dropped
        // silently.
        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
            return;
        }
        // Written before the swap to TERMINATED so a late subscriber that finds TERMINATED in add
        // can read the error.
        error = t;

        // getAndSet lets exactly one terminal call take the subscriber array; a racing onComplete
        // or onError then sees an empty TERMINATED array.
        for (InnerSubscriber<T> s : subscribers.getAndSet(TERMINATED)) {
            s.error(t);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        for (InnerSubscriber<T> s : subscribers.getAndSet(TERMINATED)) {
            s.complete();
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        InnerSubscriber<T> ps = new InnerSubscriber<>(observer, this);
        // onSubscribe runs before add so the observer can dispose right away; that dispose finds
        // nothing to remove, hence the recheck below.
        observer.onSubscribe(ps);
        if (add(ps)) {
            // if cancellation happened while a successful add, the remove() didn't work
            // so we need to do it again
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            // A failed add means the subject has terminated: late subscribers get the stored
            // error, or completion if there was none.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Tries to add the given subscriber to the subscribers array atomically
     * or returns false if the subject has terminated.
     * @param ps the subscriber to add
     * @return true if successful, false if the subject has terminated
     */
    boolean add(InnerSubscriber<T> ps) {
        // Copy-on-write with a CAS retry loop, so the array is never changed in place and readers
        // need no lock.
        for (;;) {
            InnerSubscriber<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }
            int n = a.length;

            @SuppressWarnings("unchecked") InnerSubscriber<T>[] b = new InnerSubscriber[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given subscriber if it is subscribed to the subject.
     * @param ps the subscriber to remove
     */
    void remove(InnerSubscriber<T> ps) {
        for (;;) {
            InnerSubscriber<T>[] a = subscribers.get();
            // EMPTY and TERMINATED are both zero-length but are told apart by identity; neither
            // one is ever replaced here.
            if (a == TERMINATED || a == EMPTY) {
                return;
            }
            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }
            InnerSubscriber<T>[] b;
            // Removing the last subscriber reuses the shared EMPTY array instead of allocating a
            // zero-length one.
            if (n == 1) {
                b = EMPTY;
            } else {
                b = new InnerSubscriber[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                // Copies the tail past j. For example, with n = 4 and j = 1, elements 2 and 3 go
                // to slots 1 and 2.
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    /**
     * The boolean state is the disposed flag, and set means disposed. Events after disposal are
     * dropped, except errors, which go to the global handler.
     */
    static final class InnerSubscriber<T> extends AtomicBoolean implements Disposable {
        final Observer<? super T> downstream;
        final PublishSubject<T> parent;

        /**
         * Constructs an InnerSubscriber, wraps the actual subscriber and the state.
         * @param actual the actual subscriber
         * @param parent the parent PublishSubject
         */
        InnerSubscriber(Observer<? super T> actual, PublishSubject<T> parent) {
            this.downstream = actual;
            this.parent = parent;
        }

        public boolean isDisposed() {
            return get();
        }

        public void next(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        public void error(Throwable t) {
            if (get()) {
                RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }

        public void complete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // The CAS makes sure only the first dispose call removes this subscriber from the
            // parent.
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }
    }

    /**
     * A sentinel compared by identity; it must stay a different instance from EMPTY even though
     * both have length zero.
     */
    @SuppressWarnings("rawtypes")
    static final InnerSubscriber[] TERMINATED = new InnerSubscriber[0];

    @SuppressWarnings("rawtypes")
    static final InnerSubscriber[] EMPTY = new InnerSubscriber[0];

    Throwable error;
    final AtomicReference<InnerSubscriber<T>[]> subscribers;
    {
        subscribers = new AtomicReference<>(EMPTY);
    }

}
