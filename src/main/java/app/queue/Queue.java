/*
 * Minimal queue contract whose offer reports acceptance, plus poll, isEmpty and clear.
 */
package app.queue;

public interface Queue<T> {
    boolean offer(T item);

    T poll();

    boolean isEmpty();

    void clear();
}
