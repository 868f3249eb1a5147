/*
 * Hands out a value of type T asynchronously as an RxJava Single.
 */
package app.queue;

import io.reactivex.Single;

public interface QueueProvider<T> {
    Single<T> getQueue();
}
