package types

/**
 * Represents a member: function or property.
 *
 * @param V the type of values produced by the members of this kind
 */
public interface Member<out V> : Callable2<V> {
    public val container: MemberHolder<V>

    /**
     * Lets a holder or getter point back to the member it belongs to.
     */
    public interface MemberOwner<out V> {
        public val member: Member<V>
    }

    /**
     * Holds the member of specific kind.
     */
    public interface MemberHolder<out V> : MemberOwner<V>, ExecutableCallable<V>
}
