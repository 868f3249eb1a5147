package types

/**
 * Represents a property that takes a receiver.
 *
 * @param T the receiver
 * @param V the type of values returned by the property
 */
public interface MemberProperty<T, V> : ReceiverProperty<T, V>, Property<V> {
    /**
     * Narrows the getter to one invoked with a receiver and a value, returning Unit.
     */
    public override val getter: MemberGetter<T, V>

    /**
     * Accessor of a [MemberProperty], called with a receiver and a value.
     *
     * @param T the owner type
     * @param V the type of values passed to this accessor
     */
    public interface MemberGetter<T, V> : Property.Getter<V>, Function2<T, V, Unit>
}
