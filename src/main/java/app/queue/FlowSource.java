package app.queue;

import rx.Observable;

/**
 * Supplies a stream of values that may emit many times.
 */
public interface FlowSource<T> {
    Observable<T> getFlow();
}
