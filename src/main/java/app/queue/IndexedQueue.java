/*
 * A Queue that can also remove at a position, returning an int.
 */
package app.queue;

public interface IndexedQueue<T> extends Queue<T> {
    int pollAt(int index);
}
