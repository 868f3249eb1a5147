/*
 * Declares a source whose values arrive as an RxJava Observable.
 */
package app.queue;

import io.reactivex.Observable;

public interface FlowSource<T> {
    Observable<T> getFlow();
}
