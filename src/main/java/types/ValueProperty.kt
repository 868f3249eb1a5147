package types

/**
 * Represents a property that has no arguments.
 *
 * @param V the return type of the property
 */
public interface ValueProperty<out V> : Member<V>, Function0<V> {
    /**
     * Narrows the container to a holder invoked with no arguments, like get().
     */
    public override val container: ValueGetter<V>

    /**
     * Returns the current value of this property.
     */
    public fun get(): V

    public interface ValueGetter<out V> : Member.MemberHolder<V>, Function0<V>
}
