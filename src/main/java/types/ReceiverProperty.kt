package types

/**
 * Represents a property whose value is read from a receiver.
 *
 * @param T the receiver
 * @param V the type of values returned by the property
 */
public interface ReceiverProperty<T, out V> : Member<V>, Function1<T, V> {
    /**
     * Narrows the container to a holder that takes the same receiver type T as get.
     */
    public override val container: ReceiverGetter<T, V>

    public fun get(receiver: T): V

    public interface ReceiverGetter<T, out V> : Member.MemberHolder<V>, Function1<T, V>
}
