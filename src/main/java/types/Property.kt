package types

/**
 * Represents a property with an accessor returning [Unit].
 */
public interface Property<out V> : Member<V> {
    /**
     * Calling a getter returns Unit, although the member it owns yields V.
     */
    public interface Getter<out V> : Member.MemberOwner<V>, ExecutableCallable<Unit>

    public val getter: Getter<V>
}
