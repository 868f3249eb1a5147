package app.queue;

import rx.Single;

/**
 * Supplies a queue asynchronously as a single emitted value.
 */
public interface QueueProvider<T> {
    Single<T> getQueue();
}
