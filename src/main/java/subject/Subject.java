package subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Represents a hot {@code Observable}-like source and consumer of events similar to {@code Subject}s.
 * @param <T> the type of items expected to be observed by this Subject
 */
public abstract class Subject<T> extends Observable<T> implements Observer<T> {
}
